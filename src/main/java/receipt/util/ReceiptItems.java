/*
 * Static helpers over a map from String keys to ItemGroup values, where each group's getLists
 * holds lists of PlanInfo2 entries. Each helper walks the same map → group → list → entry nesting
 * in the map's iteration order and differs only in what it does with each entry: filtering,
 * copying, converting or joining into text. toItemInfos and summarizeTitles return null when an
 * IndexOutOfBoundsException is raised during the walk.
 */
package receipt.util;

import app.plan.FormItem;
import app.plan.PlanInfo2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import receipt.model.ItemGroup;

import app.result.ResultFailure;
import app.result.ResultUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReceiptItems {

    /**
     * Returns a new flat list that is never null; a null map gives an empty list. Entries with
     * count 0 or below are left out. Kept entries are the same objects held in the map, not
     * copies.
     */
    public static final ArrayList collectPositiveItems(Map map) {
        ArrayList arrayList = new ArrayList();
        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Iterator it = ((ItemGroup) entry.getValue()).getLists().iterator();
                while (it.hasNext()) {
                    for (PlanInfo2 planInfo : (List<PlanInfo2>) it.next()) {
                        if (planInfo.getCount() > 0) {
                            arrayList.add(planInfo);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Rebuilds each group from new lists holding PlanInfo2 objects made with the copy constructor,
     * so the result shares no list or PlanInfo2 object with the source. The LinkedHashMap keeps
     * the source's key order.
     */
    public static final Map copyItemGroups(Map map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Object result;
        try {
            if (map != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    ItemGroup group = (ItemGroup) entry.getValue();
                    int size = group.getLists().size();
                    // Pre-filled with one empty list per source list so that set(index) below has
                    // a slot to replace; for three source lists, slots 0 to 2 are created here and
                    // overwritten in the loop.
                    ArrayList arrayList = new ArrayList(size);
                    for (int i = 0; i < size; i++) {
                        arrayList.add(new ArrayList());
                    }
                    ItemGroup copy = new ItemGroup(arrayList);
                    Iterator it = group.getLists().iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        int nextIndex = index + 1;
                        Iterable<PlanInfo2> iterable = (List) it.next();
                        ArrayList arrayList2 = new ArrayList();
                        for (PlanInfo2 planInfo : iterable) {
                            arrayList2.add(new PlanInfo2(planInfo));
                        }
                        copy.getLists().set(index, arrayList2);
                        index = nextIndex;
                    }
                    linkedHashMap.put(key, copy);
                }
            } else {
                map = null;
            }
            result = ResultUtil.wrap(map);
        } catch (Throwable throwable) {
            result = ResultUtil.wrap(ResultFailure.createFailure(throwable));
        }
        // With no exception, the rebuilt map is returned. When ResultUtil reports the result as
        // not successful, every remaining branch below returns null, whatever the exception type.
        if (ResultUtil.isSuccess(result)) {
            return linkedHashMap;
        }
        Throwable error = ResultUtil.getThrowableOrNull(result);
        if (error instanceof IndexOutOfBoundsException) {
            return null;
        }
        if (error instanceof NullPointerException) {
            return null;
        }
        if (ResultUtil.isSuccess(result)) {
            return (Map) result;
        }
        return null;
    }

    /**
     * Converts every entry, including those with count 0, into a FormItem. A null map gives an
     * empty list.
     */
    public static final ArrayList<FormItem> toItemInfos(Map map) {
        ArrayList<FormItem> arrayList = new ArrayList();
        if (map == null) {
            return arrayList;
        }
        try {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Iterator it = ((ItemGroup) entry.getValue()).getLists().iterator();
                while (it.hasNext()) {
                    for (PlanInfo2 planInfo : (List<PlanInfo2>) it.next()) {
                        // After construction, copies is set from the count and category is
                        // overwritten with the label, so the final category comes from getLabel,
                        // not getCategory.
                        FormItem formItem = new FormItem(String.valueOf(planInfo.getPosition()), planInfo.getId(), planInfo.getCategory(), true);
                        formItem.setCopies(planInfo.getCount());
                        formItem.setCategory(planInfo.getLabel());
                        arrayList.add(formItem);
                    }
                }
            }
            return arrayList;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Joins the titles of entries with positive counts using ", ", appending " N장" when a count
     * exceeds 1. A null or empty map gives an empty string; an id that is empty falls back to the
     * label.
     */
    public static final String summarizeTitles(Map map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            try {
                if (map.isEmpty()) {
                    return "";
                }
                Iterator it = map.entrySet().iterator();
                int totalCount = 0;
                // totalCount is the running number of positive entries up to and including the
                // current list; addedCount is how many have been written. Example: list A holds x
                // (count 1) and y (count 3), list B holds z (count 2). A raises totalCount to 2
                // and writes "x, y 3장"; B raises it to 3, adds ", " and writes "z 2장", giving "x,
                // y 3장, z 2장".
                int addedCount = 0;
                while (it.hasNext()) {
                    Iterator it2 = ((ItemGroup) ((Map.Entry) it.next()).getValue()).getLists().iterator();
                    while (it2.hasNext()) {
                        Iterable<PlanInfo2> iterable = (List) it2.next();
                        for (PlanInfo2 planInfo : iterable) {
                            if (planInfo.getCount() > 0) {
                                totalCount++;
                            }
                        }
                        // Separator between lists: added only when something was already written
                        // and this list has a positive entry still to write, so lists without one
                        // add no stray comma.
                        if (addedCount > 0 && totalCount > addedCount) {
                            sb.append(", ");
                        }
                        for (PlanInfo2 planInfo2 : iterable) {
                            if (planInfo2.getCount() > 0) {
                                addedCount++;
                                CharSequence title = planInfo2.getId();
                                Intrinsics.checkNotNullExpressionValue(title, "getId(...)");
                                if (title.length() == 0) {
                                    sb.append(planInfo2.getLabel());
                                } else {
                                    sb.append(planInfo2.getId());
                                }
                                if (planInfo2.getCount() > 1) {
                                    sb.append(" ").append(planInfo2.getCount()).append("장");
                                }
                                // Inside one list this holds until its last positive entry, after
                                // which addedCount equals totalCount and no trailing comma is
                                // written.
                                if (addedCount != totalCount) {
                                    sb.append(", ");
                                }
                            }
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }
        return sb.toString();
    }
}
