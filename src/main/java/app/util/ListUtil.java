/*
 * Regroups form items so those sharing a category sit together, keeping their first order inside
 * each group.
 */
package app.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.plan.FormItem;

public final class ListUtil {
    private ListUtil() {
    }

    /** The forms brought together by group (category), groups in the order they first appear. */
    public static List<FormItem> sortByGroup(List<FormItem> list) {
        // LinkedHashMap keeps groups in first-seen order: categories A, B, A come out as A, A, B.
        Map<String, List<FormItem>> groups = new LinkedHashMap<>();
        for (FormItem item : list) {
            // A null category forms its own group, since this map accepts a null key.
            List<FormItem> group = groups.get(item.getCategory());
            if (group == null) {
                group = new ArrayList<>();
                groups.put(item.getCategory(), group);
            }
            group.add(item);
        }
        List<FormItem> sorted = new ArrayList<>();
        for (List<FormItem> group : groups.values()) {
            sorted.addAll(group);
        }
        return sorted;
    }
}
