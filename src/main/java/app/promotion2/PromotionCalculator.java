/*
 * Works out how much data a plan grants in a period once its promotions are applied. Each
 * PromotionData is turned into an end date by applyPromotionToCalendar, which branches on type
 * (JOIN_MONTH versus any other) and unit (MONTH, DAY, COUNT, KEEP). The public calculators first
 * pick one promotion: calcPromotionDataAmount takes the earliest-ending one through
 * selectNearestPromotion, while calcDataForTargetDate and calcDataForLastDate take the one
 * covering a target month string through findPromotionForDate. They then prorate counts over days
 * with calcDataAmount or calcDataAmountRounded. Nothing is stored between calls, and every date
 * calculation works on a fresh Calendar, so the caller's Calendar is never modified.
 */
package app.promotion2;

import app.carrier.Carrier;
import app.plan.ParcelItem;
import app.plan.PlanInfo3;
import app.promotion.ProductOption;
import app.promotion.PromotionData;
import app.promotion.PromotionType;
import app.promotion.PromotionUnit;
import app.plan.parser.CardViewKind.PreUsageState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Declared abstract and holds only static methods, so it acts as a namespace and cannot be
 * instantiated.
 */
public abstract class PromotionCalculator {

    /**
     * Public entry to the private end-date calculation; the comparator in mergeSortedPromotions
     * sorts through it.
     */
    public static final Calendar applyPromotion(PromotionData promotionData, Calendar calendar) {
        return applyPromotionToCalendar(promotionData, calendar);
    }

    /**
     * Turns duration and unit into a ParcelItem of size and position. JOIN_MONTH uses duration-1,
     * and any other type uses duration-2 for MONTH and COUNT. For example, a MONTH promotion with
     * duration 3 gets size 2 under JOIN_MONTH and size 1 otherwise; KEEP sets both fields to -1.
     * Fields a branch leaves unset keep whatever a new ParcelItem holds.
     */
    public static final ParcelItem buildPromotionOffsets(PromotionData promotionData) {
        Intrinsics.checkNotNullParameter(promotionData, "promotionData");
        ParcelItem parcelItem = new ParcelItem();
        int duration = promotionData.getDuration();
        if (promotionData.getType() == PromotionType.JOIN_MONTH) {
            PromotionUnit unit = promotionData.getUnit();
            // Switching on a null unit throws NullPointerException before any case runs; the
            // default case only catches enum values not listed here.
            switch (unit) {
                case MONTH: // MONTH 분기
                    parcelItem.setSize(duration - 1);
                    break;
                case DAY: // DAY 분기
                    parcelItem.setPosition(duration - 1);
                    break;
                case COUNT: // COUNT 분기
                    parcelItem.setSize(duration - 1);
                    break;
                case KEEP: // KEEP 분기
                    parcelItem.setSize(-1);
                    parcelItem.setPosition(-1);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            PromotionUnit unit2 = promotionData.getUnit();
            switch (unit2) {
                case MONTH: // MONTH 분기
                    parcelItem.setSize(duration - 2);
                    break;
                case DAY: // DAY 분기
                    // Unlike the JOIN_MONTH DAY case, this one also forces size to -1 next to the
                    // position.
                    parcelItem.setSize(-1);
                    parcelItem.setPosition(duration - 1);
                    break;
                case COUNT: // COUNT 분기
                    parcelItem.setSize(duration - 2);
                    break;
                case KEEP: // KEEP 분기
                    parcelItem.setSize(-1);
                    parcelItem.setPosition(-1);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return parcelItem;
    }

    /**
     * Returns a new Calendar at the promotion's last day. JOIN_MONTH periods start counting from
     * the next month, while other types count the current month or day as the first one. KEEP
     * returns the start moment unchanged.
     */
    private static final Calendar applyPromotionToCalendar(PromotionData promotionData, Calendar calendar) {
        Calendar calApply = Calendar.getInstance();
        // Copies the fields down to the second into a fresh instance, so the argument is never
        // changed. The milliseconds, however, come from the moment getInstance ran.
        calApply.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        PromotionType promotionTypeOfData = promotionData.getType();
        PromotionType promotionType = PromotionType.JOIN_MONTH;
        if (promotionTypeOfData == promotionType) {
            PromotionUnit promotionUnit = promotionData.getUnit();
            switch (promotionUnit) {
                case MONTH: // MONTH 분기
                    int months = promotionData.getDuration();
                    // Calendar.add clamps an overflowing day, for example Jan 31 plus 1 month
                    // gives Feb 28 or 29; the next line then moves to that month's last day
                    // anyway. Example: Jan 15 with 2 gives Mar 31.
                    calApply.add(Calendar.MONTH, months);
                    calApply.set(Calendar.DAY_OF_MONTH, calApply.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case DAY: // DAY 분기
                    int days = promotionData.getDuration();
                    // The end date is the first of next month plus days-1. Example: Jan 15 with 10
                    // days goes to Feb 1, then Feb 10.
                    calApply.add(Calendar.MONTH, 1);
                    calApply.set(Calendar.DAY_OF_MONTH, 1);
                    calApply.add(Calendar.DAY_OF_MONTH, days - 1);
                    break;
                case COUNT: // COUNT 분기
                    int count = promotionData.getDuration();
                    calApply.add(Calendar.MONTH, count);
                    calApply.set(Calendar.DAY_OF_MONTH, calApply.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                // KEEP has no end, so the returned date equals the start.
                case KEEP: // KEEP 분기
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            PromotionUnit promotionUnit2 = promotionData.getUnit();
            switch (promotionUnit2) {
                case MONTH: // MONTH 분기
                    int months = promotionData.getDuration();
                    // The current month counts as month one, so Jan 15 with 3 months ends on Mar
                    // 31.
                    calApply.add(Calendar.MONTH, months - 1);
                    calApply.set(Calendar.DAY_OF_MONTH, calApply.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case DAY: // DAY 분기
                    int days = promotionData.getDuration();
                    // The start day counts as day one, so Jan 15 with 10 days ends on Jan 24.
                    calApply.add(Calendar.DAY_OF_MONTH, days - 1);
                    break;
                case COUNT: // COUNT 분기
                    int count = promotionData.getDuration();
                    calApply.add(Calendar.MONTH, count - 1);
                    calApply.set(Calendar.DAY_OF_MONTH, calApply.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case KEEP: // KEEP 분기
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        Intrinsics.checkNotNullExpressionValue(calApply, "apply(...)");
        return calApply;
    }

    /**
     * Builds the midnight boundary date from the plan detail's size and position. From Mar 10:
     * size 0 with position -1 gives Apr 1; size 0 with position 6 gives Apr 7; size 2 gives Jun 1.
     * Any other combination just adds position days, so size 0 with position 3 gives Mar 13.
     */
    private static final Calendar calcBillingBoundary(PlanInfo3 planInfo, Calendar calendar) {
        Calendar calApply = Calendar.getInstance();
        // Hour, minute and second are zeroed, but the milliseconds of the getInstance moment
        // remain. This matters for the before/after tests in calcDataForLastDate.
        calApply.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        if (planInfo.getDetail().getSize() == 0 && planInfo.getDetail().getPosition() == -1) {
            calApply.add(Calendar.MONTH, 1);
            calApply.set(Calendar.DAY_OF_MONTH, 1);
        } else if (planInfo.getDetail().getSize() == 0 && planInfo.getDetail().getPosition() == 6) {
            calApply.add(Calendar.MONTH, 1);
            calApply.set(Calendar.DAY_OF_MONTH, 1);
            calApply.add(Calendar.DAY_OF_MONTH, planInfo.getDetail().getPosition());
        } else if (planInfo.getDetail().getSize() > 0) {
            calApply.add(Calendar.MONTH, 1);
            calApply.add(Calendar.MONTH, planInfo.getDetail().getSize());
            calApply.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            calApply.add(Calendar.DAY_OF_MONTH, planInfo.getDetail().getPosition());
        }
        Intrinsics.checkNotNullExpressionValue(calApply, "apply(...)");
        return calApply;
    }

    /**
     * Removes duplicate ProductOptions keyed by the (getText, getMonthLabel) pair, keeping the last
     * occurrence of each. Example: [A1, B, A2], with A1 and A2 sharing a key, returns [B, A2].
     * Every element must be a ProductOption. The result is a reversed view over the working list,
     * not a copy.
     */
    public static final List distinctByItem(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // 뒤쪽 항목을 우선으로 중복을 제거한 뒤 원래 순서로 되돌린다.
        Iterable iterable = CollectionsKt.reversed(list);
        final HashSet<Pair<Object, Object>> set = new HashSet<>();
        final ArrayList<ProductOption> arrayList = new ArrayList<>();
        for (Object item : iterable) {
            ProductOption productOption = (ProductOption) item;
            // Kotlin Pair compares both components with equals, so two options match only when
            // both text and month label are equal, and null parts are allowed.
            Pair<Object, Object> pair = new Pair<>(productOption.getText(), productOption.getMonthLabel());
            if (set.add(pair)) {
                arrayList.add(productOption);
            }
        }
        // Reversing again restores the original relative order of the kept items.
        return CollectionsKt.asReversed(arrayList);
    }

    /**
     * Returns the first KEEP-unit entry in list order, or null when there is none or the list is
     * empty. A non-PromotionData element throws ClassCastException.
     */
    public static final PromotionData findKeepPromotion(List promotionDataList) {
        Intrinsics.checkNotNullParameter(promotionDataList, "promotionDataList");
        Iterator it = promotionDataList.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            if (((PromotionData) next).getUnit() == PromotionUnit.KEEP) {
                return (PromotionData) next;
            }
        }
    }

    /**
     * For modes other than PRE_MONTH and PRE_DAY, including a null mode, this prorates count by
     * days/totalDays and truncates toward zero. Other carriers then floor the result to a multiple
     * of 10. Example: count 1000, totalDays 30, days 7 gives 233.3, so 233 for MMobile and 230 for
     * others. For the two PRE modes the count comes back unprorated.
     */
    public static final int calcDataAmount(PlanInfo3 data, Carrier telecom, double totalDays, double days) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(telecom, "telecom");
        int amount;
        if (data.getMode() != PreUsageState.PRE_MONTH && data.getMode() != PreUsageState.PRE_DAY) {
            amount = (int) ((data.getCount() / totalDays) * days);
            // MMobile 외 통신사는 10 단위로 절사한다.
            if (telecom != Carrier.MMobile) {
                amount = (amount / 10) * 10;
            }
        } else {
            amount = data.getCount();
        }
        return amount;
    }

    /**
     * Does the same proration as calcDataAmount but ignores the mode, so PRE_MONTH and PRE_DAY
     * plans are prorated too. MMobile truncates the double directly; other carriers truncate, then
     * floor to a multiple of 10.
     */
    private static final int calcDataAmountRounded(PlanInfo3 planInfo, Carrier carrier, double totalDays, double days) {
        return (int) ((carrier != Carrier.MMobile ? (((int) ((planInfo.getCount() / totalDays) * days)) / 10) * 10 : (planInfo.getCount() / totalDays) * days));
    }

    /**
     * When the plan has items, this returns the count of the last item whose plan-index list
     * contains yogumjeIdx or is empty. That only holds if some item in the list has unit KEEP;
     * otherwise, or when nothing matches, the plan's own count is returned. Example: with A (empty
     * list, count 5) and B (KEEP, list [x], count 9), "y" yields 5 and "x" yields 9.
     */
    public static final int getEffectiveDataAmount(String yogumjeIdx, PlanInfo3 bugaServiceData) {
        Intrinsics.checkNotNullParameter(yogumjeIdx, "yogumjeIdx");
        Intrinsics.checkNotNullParameter(bugaServiceData, "bugaServiceData");
        if (bugaServiceData.hasItems()) {
            Iterable<PromotionData> iterable = bugaServiceData.getItems();
            Intrinsics.checkNotNullExpressionValue(iterable, "getPromotionDataList(...)");
            PromotionData matchingPromotion = null;
            for (PromotionData promotionData : iterable) {
                if (promotionData.getYogumjeIdxList().contains(yogumjeIdx) || promotionData.getYogumjeIdxList().isEmpty()) {
                    List promotionDataList = bugaServiceData.getItems();
                    Intrinsics.checkNotNullExpressionValue(promotionDataList, "getPromotionDataList(...)");
                    PromotionData promotionKeepPromotion = findKeepPromotion(promotionDataList);
                    // findKeepPromotion returns only KEEP entries, so this condition means only
                    // that the list holds at least one KEEP item. That is the same for every loop
                    // pass.
                    if (promotionKeepPromotion != null && promotionKeepPromotion.getUnit() == PromotionUnit.KEEP) {
                        matchingPromotion = promotionData;
                    }
                }
            }
            return matchingPromotion != null ? matchingPromotion.getCount() : bugaServiceData.getCount();
        }
        return bugaServiceData.getCount();
    }

    private static final int parseMonth(String str) {
        return StringsKt.contains((CharSequence) str, "\ub144", false) ? Integer.parseInt(str.substring(4, 6)) : Integer.parseInt(str.substring(0, 2));
    }

    /**
     * Walks the list in order and returns the first KEEP entry, or the first entry whose end date
     * is not before the target month. If none qualifies it falls back to the last entry. An empty
     * list returns null, which the callers then dereference, so they need a non-empty list.
     */
    private static final PromotionData findPromotionForDate(List list, Calendar calendar, String targetDate) {
        Calendar calApply = Calendar.getInstance();
        calApply.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

        boolean hasYearMark = StringsKt.contains((CharSequence) targetDate, "\ub144", false);
        // Taken even without the year mark, but it is only read in the year-marked branch, where
        // characters 0 to 1 are the two-digit year.
        String yearPrefix = targetDate.substring(0, 2);
        Intrinsics.checkNotNullExpressionValue(yearPrefix, "substring(...)");
        for (Object next : list) {
            PromotionData promotionData2 = (PromotionData) next;
            Intrinsics.checkNotNull(calApply);
            Calendar calApply2 = applyPromotionToCalendar(promotionData2, calApply);
            // True when the end date lies in a later calendar year than the start. Only one year
            // of shift is allowed for in the month comparison below.
            boolean endsNextYear = calApply2.get(Calendar.YEAR) > calApply.get(Calendar.YEAR);

            if (promotionData2.getUnit() == PromotionUnit.KEEP) {
                return promotionData2;
            } else if (hasYearMark) {
                // Takes the last two digits of a four-digit year, for example 2025 gives "25", so
                // it can be compared with the target's two-digit prefix.
                String yearStr = String.valueOf(calApply2.get(Calendar.YEAR)).substring(2, 4);
                Intrinsics.checkNotNullExpressionValue(yearStr, "substring(...)");
                if (Integer.parseInt(yearPrefix) < Integer.parseInt(yearStr) || (Intrinsics.areEqual(yearPrefix, yearStr) && parseMonth(targetDate) <= calApply2.get(Calendar.MONTH) + 1)) {
                    return promotionData2;
                }
            } else if (endsNextYear ? parseMonth(targetDate) <= calApply2.get(Calendar.MONTH) + 13 : parseMonth(targetDate) <= calApply2.get(Calendar.MONTH) + 1) {
                return promotionData2;
            }
        }
        // No entry reached the target month, so the last listed promotion is used.
        return (PromotionData) CollectionsKt.lastOrNull(list);
    }

    /**
     * Returns the entry right after promotionData when it is JOIN_DAY, otherwise null. indexOf
     * finds the first equal element. If promotionData is absent, the index becomes 0, so the
     * list's first entry is returned when it is JOIN_DAY.
     */
    private static final PromotionData findFollowingDayPromotion(PromotionData promotionData, List list) {
        PromotionData promotionData2 = (PromotionData) CollectionsKt.getOrNull(list, list.indexOf(promotionData) + 1);
        return (promotionData2 == null || promotionData2.getType() != PromotionType.JOIN_DAY) ? null : promotionData2;
    }

    /**
     * Returns the data amount for the current period. A JOIN_MONTH KEEP anywhere in the items
     * returns the plan count at once. Otherwise the promotion ending soonest is prorated according
     * to the plan's mode, and -1 means no candidate was found.
     */
    public static final int calcPromotionDataAmount(PlanInfo3 bugaServiceData, Carrier telecom, double totalDays, double days, Calendar currentCal) {
        Intrinsics.checkNotNullParameter(bugaServiceData, "bugaServiceData");
        Intrinsics.checkNotNullParameter(telecom, "telecom");
        Intrinsics.checkNotNullParameter(currentCal, "currentCal");
        List<PromotionData> promotionDataList = bugaServiceData.getItems();
        Intrinsics.checkNotNullExpressionValue(promotionDataList, "getPromotionDataList(...)");
        if (containsJoinMonthKeep(promotionDataList)) {
            return bugaServiceData.getCount();
        }
        List<PromotionData> promotionDataList2 = bugaServiceData.getItems();
        Intrinsics.checkNotNullExpressionValue(promotionDataList2, "getPromotionDataList(...)");
        // startIndex 1 starts the comparison loop after the first candidate, which already seeds
        // the result.
        PromotionData promotionDataSelectNearestPromotion = selectNearestPromotion(promotionDataList2, currentCal, 1);
        if (promotionDataSelectNearestPromotion == null) {
            return -1;
        }
        // The copy carries the promotion's count, so proration of promotion data never changes the
        // caller's plan.
        PlanInfo3 planInfoCopy = new PlanInfo3(bugaServiceData);
        planInfoCopy.setCount(promotionDataSelectNearestPromotion.getCount());
        if (bugaServiceData.getMode() == PreUsageState.NONE) {
            if (promotionDataSelectNearestPromotion.getType() == PromotionType.JOIN_MONTH) {
                // A JOIN_MONTH promotion that is not KEEP prorates the plan's own count, not the
                // promotion's.
                return promotionDataSelectNearestPromotion.getUnit() == PromotionUnit.KEEP ? bugaServiceData.getCount() : calcDataAmount(bugaServiceData, telecom, totalDays, days);
            }
            switch (promotionDataSelectNearestPromotion.getUnit()) {
                case MONTH:
                    return calcDataAmount(planInfoCopy, telecom, totalDays, days);
                case DAY: {
                    // Example: totalDays 30, days 20, duration 7 gives promotionEndDay 17 and
                    // remainingDays 13. The result is the full promotion count (calcDataAmount
                    // over 7 of 7 days) plus the plan count prorated over 13 of 30 days. With
                    // duration 25 the end is 35, which is at least 30, so only the promotion count
                    // times 20/25 is returned.
                    double promotionEndDay = totalDays - days + promotionDataSelectNearestPromotion.getDuration();
                    double remainingDays = totalDays - promotionEndDay;
                    if (promotionEndDay >= totalDays) {
                        return calcDataAmount(planInfoCopy, telecom, promotionDataSelectNearestPromotion.getDuration(), days);
                    }
                    int promotionAmount = calcDataAmount(planInfoCopy, telecom, promotionDataSelectNearestPromotion.getDuration(), promotionDataSelectNearestPromotion.getDuration());
                    return calcDataAmount(bugaServiceData, telecom, totalDays, remainingDays) + promotionAmount;
                }
                // COUNT, and a JOIN_DAY KEEP returned by selectNearestPromotion, prorate the
                // promotion count over the same days as MONTH.
                default:
                    return calcDataAmount(planInfoCopy, telecom, totalDays, days);
            }
        }
        PreUsageState preUsageState = bugaServiceData.getMode();
        if (preUsageState == PreUsageState.PRE_MONTH) {
            return promotionDataSelectNearestPromotion.getType() == PromotionType.JOIN_MONTH ? bugaServiceData.getCount() : promotionDataSelectNearestPromotion.getCount();
        }
        if (preUsageState == PreUsageState.PRE_DAY) {
            return promotionDataSelectNearestPromotion.getCount();
        }
        // Any mode other than NONE, PRE_MONTH and PRE_DAY, including null, yields 0.
        return 0;
    }

    /**
     * Returns the data amount for the month named by targetDate. The promotion covering that month
     * decides the result. MONTH and COUNT units give its whole count while the period lasts, KEEP
     * gives its count, and DAY splits the month between the promotion and what follows. Outside
     * the period the plan count applies.
     */
    public static final int calcDataForTargetDate(PlanInfo3 bugaServiceData, Carrier telecom, Calendar currentCal, String targetDate) {
        Intrinsics.checkNotNullParameter(bugaServiceData, "bugaServiceData");
        Intrinsics.checkNotNullParameter(telecom, "telecom");
        Intrinsics.checkNotNullParameter(currentCal, "currentCal");
        Intrinsics.checkNotNullParameter(targetDate, "targetDate");
        List<PromotionData> promotionDataList = bugaServiceData.getItems();
        Intrinsics.checkNotNullExpressionValue(promotionDataList, "getPromotionDataList(...)");
        PromotionData promotionDataFindPromotionForDate = findPromotionForDate(promotionDataList, currentCal, targetDate);
        // Both flags and the end date below are computed from the same promotion and start
        // calendar, so they stay consistent with each other.
        boolean zIsWithinPromotionPeriod = isWithinPromotionPeriod(promotionDataFindPromotionForDate, currentCal, targetDate);
        boolean zIsEndingInMonth = isEndingInMonth(promotionDataFindPromotionForDate, currentCal, targetDate);
        List<PromotionData> promotionDataList2 = bugaServiceData.getItems();
        Intrinsics.checkNotNullExpressionValue(promotionDataList2, "getPromotionDataList(...)");
        // A JOIN_DAY entry right after the chosen one supplies the count for days past the end
        // when a DAY promotion ends inside the target month.
        PromotionData promotionDataFindFollowingDayPromotion = findFollowingDayPromotion(promotionDataFindPromotionForDate, promotionDataList2);
        PlanInfo3 planInfoCopy = new PlanInfo3(bugaServiceData);
        planInfoCopy.setCount(promotionDataFindPromotionForDate.getCount());
        Calendar calApplyPromotionToCalendar = applyPromotionToCalendar(promotionDataFindPromotionForDate, currentCal);
        if (bugaServiceData.getMode() == PreUsageState.NONE) {
            PromotionUnit promotionUnit = promotionDataFindPromotionForDate.getUnit();
            switch (promotionUnit) {
                case MONTH: // MONTH || COUNT 분기
                case COUNT:
                    return zIsWithinPromotionPeriod ? promotionDataFindPromotionForDate.getCount() : bugaServiceData.getCount();
                case DAY: // DAY 분기
                    if (!zIsWithinPromotionPeriod) {
                        return bugaServiceData.getCount();
                    }
                    // The period covers the target month but ends in another month, so the whole
                    // promotion count applies.
                    if (!zIsEndingInMonth) {
                        return promotionDataFindPromotionForDate.getCount();
                    }
                    // The days argument is the end date's day of month, prorated over the
                    // promotion duration. Example: duration 10 ending on Apr 10 with count 1000
                    // gives 1000. The remaining 20 days of April then take plan count 3000 × 20/30
                    // = 2000, for 3000 in total.
                    int iCalcDataAmount = calcDataAmount(planInfoCopy, telecom, promotionDataFindPromotionForDate.getDuration(), calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH));
                    if (promotionDataFindFollowingDayPromotion != null) {
                        PlanInfo3 planInfoB = new PlanInfo3(bugaServiceData);
                        planInfoB.setCount(promotionDataFindFollowingDayPromotion.getCount());
                        // Reassigning the parameter makes the following remainder calculation use
                        // the next promotion's count instead of the plan's.
                        bugaServiceData = planInfoB;
                    }
                    return iCalcDataAmount + calcDataAmount(bugaServiceData, telecom,
                            calApplyPromotionToCalendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                            calApplyPromotionToCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH)
                    );
                case KEEP: // KEEP 분기
                    return promotionDataFindPromotionForDate.getCount();
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        PreUsageState preUsageState = bugaServiceData.getMode();
        // Modes other than PRE_DAY, and a null mode, skip this switch and reach the shared
        // handling below.
        if (preUsageState != null) {
            switch (preUsageState) {
                case PRE_DAY:
                    PromotionUnit promotionUnit2 = promotionDataFindPromotionForDate.getUnit();
                    switch (promotionUnit2) {
                        case MONTH: // MONTH || COUNT
                        case COUNT:
                            return zIsWithinPromotionPeriod ? promotionDataFindPromotionForDate.getCount() : bugaServiceData.getCount();
                        case DAY: // DAY
                            if (!zIsWithinPromotionPeriod) {
                                return bugaServiceData.getCount();
                            }
                            if (zIsEndingInMonth) {
                                int currentDay = currentCal.get(Calendar.DAY_OF_MONTH);
                                int promotionEndDay = calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH);
                                // The promotion already ended before today's day of month, so
                                // nothing is left to grant.
                                if (currentDay > promotionEndDay) {
                                    return 0;
                                }
                                // promotionDays plus remainingDays always equals the end month's
                                // day count while currentDay ≤ promotionEndDay. Example: current
                                // 5, end 12, 30-day month gives 8 + 22 = 30.
                                int promotionDays = Math.abs(promotionEndDay - currentDay) + 1;
                                int remainingDays = Math.abs(calApplyPromotionToCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - promotionEndDay + (currentDay - 1));
                                double totalDays = promotionDays + remainingDays;
                                int iCalcDataAmountRounded = calcDataAmountRounded(planInfoCopy, telecom, totalDays, promotionDays);
                                if (promotionDataFindFollowingDayPromotion != null) {
                                    PlanInfo3 planInfoB = new PlanInfo3(bugaServiceData);
                                    planInfoB.setCount(promotionDataFindFollowingDayPromotion.getCount());
                                    bugaServiceData = planInfoB;
                                }
                                return calcDataAmountRounded(bugaServiceData, telecom, totalDays, remainingDays) + iCalcDataAmountRounded;
                            } else {
                                return promotionDataFindPromotionForDate.getCount();
                            }
                        case KEEP: // KEEP
                            return promotionDataFindPromotionForDate.getCount();
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                default:
                    break;
            }
        }
        // Handles every mode other than NONE and PRE_DAY, including null, with the same unit rules
        // but using the rounding proration.
        PromotionUnit promotionUnit4 = promotionDataFindPromotionForDate.getUnit();
        switch (promotionUnit4) {
            case MONTH: // MONTH || COUNT
            case COUNT:
                return zIsWithinPromotionPeriod ? promotionDataFindPromotionForDate.getCount() : bugaServiceData.getCount();
            case DAY: // DAY
                if (!zIsWithinPromotionPeriod) {
                    return bugaServiceData.getCount();
                }
                if (zIsEndingInMonth) {
                    // Example: end on Apr 10 in a 30-day month with promotion count 900 gives 900
                    // × 10/30 = 300. A plan count of 3000 then adds 3000 × 20/30 = 2000.
                    int iCalcDataAmountRounded5 = calcDataAmountRounded(planInfoCopy, telecom, calApplyPromotionToCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH));
                    if (promotionDataFindFollowingDayPromotion != null) {
                        PlanInfo3 planInfoB3 = new PlanInfo3(bugaServiceData);
                        planInfoB3.setCount(promotionDataFindFollowingDayPromotion.getCount());
                        bugaServiceData = planInfoB3;
                    }
                    return iCalcDataAmountRounded5 + calcDataAmountRounded(bugaServiceData, telecom,
                            calApplyPromotionToCalendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                            calApplyPromotionToCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH)
                    );
                }
                return promotionDataFindPromotionForDate.getCount();
            case KEEP: // KEEP
                return promotionDataFindPromotionForDate.getCount();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the amount up to the billing boundary. It compares the promotion end (current time
     * of day) with the boundary (midnight of the boundary date). An end before the boundary mixes
     * promotion and plan or following amounts. An end after it prorates only the promotion copy,
     * and equal instants are handled by the last branch.
     */
    public static final int calcDataForLastDate(PlanInfo3 bugaServiceData, Carrier telecom, Calendar currentCalendar, String lastDate) {
        Intrinsics.checkNotNullParameter(bugaServiceData, "bugaServiceData");
        Intrinsics.checkNotNullParameter(telecom, "telecom");
        Intrinsics.checkNotNullParameter(currentCalendar, "currentCalendar");
        Intrinsics.checkNotNullParameter(lastDate, "lastDate");
        List<PromotionData> promotionDataList = bugaServiceData.getItems();
        Intrinsics.checkNotNullExpressionValue(promotionDataList, "getPromotionDataList(...)");
        PromotionData promotionDataFindPromotionForDate = findPromotionForDate(promotionDataList, currentCalendar, lastDate);
        PlanInfo3 planInfoCopy = new PlanInfo3(bugaServiceData);
        planInfoCopy.setCount(promotionDataFindPromotionForDate.getCount());
        Calendar calApplyPromotionToCalendar = applyPromotionToCalendar(promotionDataFindPromotionForDate, currentCalendar);
        Calendar calCalcBillingBoundary = calcBillingBoundary(bugaServiceData, currentCalendar);

        // Calendar.before and after compare instants to the millisecond, so the final else runs
        // only when both instants are exactly equal.
        if (calApplyPromotionToCalendar.before(calCalcBillingBoundary)) {
            if (isWithinPromotionPeriod(promotionDataFindPromotionForDate, currentCalendar, lastDate)) {
                PreUsageState preUsageState = bugaServiceData.getMode();
                if (preUsageState == PreUsageState.NONE) {
                    if (promotionDataFindPromotionForDate.getUnit() == PromotionUnit.KEEP) {
                        return calcDataAmount(planInfoCopy, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH));
                    }
                    // Example: boundary Apr 20 in a 30-day month, end Apr 10. The promotion count
                    // is prorated by 10/30, then the plan count by the 10 days left before the
                    // boundary.
                    int iCalcDataAmount = calcDataAmount(planInfoCopy, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH));
                    return iCalcDataAmount + calcDataAmount(bugaServiceData, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH) - calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH));
                }
                // Reached for every mode except NONE and PRE_DAY. The plan part runs to the
                // boundary day only for a DAY unit with a detail position other than -1; otherwise
                // it runs to the month's last day.
                if (preUsageState != PreUsageState.PRE_DAY) {
                    int iCalcDataAmountRounded = calcDataAmountRounded(planInfoCopy, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH));

                    return iCalcDataAmountRounded + (promotionDataFindPromotionForDate.getUnit() == PromotionUnit.DAY && bugaServiceData.getDetail().getPosition() != -1
                            ? calcDataAmountRounded(bugaServiceData, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH) - calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH))
                            : calcDataAmountRounded(bugaServiceData, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH) - calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH))
                    );
                }
                int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
                int promotionEndDay = calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH);
                // This tests today against the boundary day, not against the promotion's end day.
                if (currentDay > calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH)) {
                    return 0;
                }
                int promotionDays = Math.abs(promotionEndDay - currentDay) + 1;
                // Both parts are prorated over the boundary month's day count. Example: current 3,
                // end 10, boundary 20 gives 8 promotion days and 10 plan days.
                int remainingDays = Math.abs(calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH) - calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH));
                return calcDataAmountRounded(planInfoCopy, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), promotionDays)
                        + calcDataAmountRounded(bugaServiceData, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), remainingDays);
            }
            // Outside the period under PRE_DAY, a KEEP promotion gives its whole count only if its
            // day of month is not after the boundary day, otherwise 0. In other modes its count is
            // prorated by the boundary day.
            if (promotionDataFindPromotionForDate.getUnit() == PromotionUnit.KEEP) {
                return bugaServiceData.getMode() == PreUsageState.PRE_DAY ? calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH) <= calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH) ? planInfoCopy.getCount() : 0 : calcDataAmount(planInfoCopy, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH));
            }
            return calcDataAmount(bugaServiceData, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH));
        }
        if (calApplyPromotionToCalendar.after(calCalcBillingBoundary)) {
            // In PRE_DAY the promotion count is prorated from today through the boundary day
            // inclusive. A DAY unit uses the rounding proration; other units use calcDataAmount,
            // which returns the count unprorated under PRE_MONTH.
            return bugaServiceData.getMode() == PreUsageState.PRE_DAY ? calcDataAmountRounded(planInfoCopy, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), Math.abs(calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH) - currentCalendar.get(Calendar.DAY_OF_MONTH)) + 1) : promotionDataFindPromotionForDate.getUnit() == PromotionUnit.DAY ? calcDataAmountRounded(planInfoCopy, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH)) : calcDataAmount(planInfoCopy, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH));
        } else {
            // Equal instants use the end date's month length for non-PRE_DAY modes, and the end
            // day instead of the boundary day for the PRE_DAY day span.
            return bugaServiceData.getMode() == PreUsageState.PRE_DAY ? calcDataAmountRounded(planInfoCopy, telecom, calCalcBillingBoundary.getActualMaximum(Calendar.DAY_OF_MONTH), Math.abs(calApplyPromotionToCalendar.get(Calendar.DAY_OF_MONTH) - currentCalendar.get(Calendar.DAY_OF_MONTH)) + 1) : promotionDataFindPromotionForDate.getUnit() == PromotionUnit.DAY ? calcDataAmountRounded(planInfoCopy, telecom, calApplyPromotionToCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH)) : calcDataAmount(planInfoCopy, telecom, calApplyPromotionToCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), calCalcBillingBoundary.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * 프로모션 데이터 중 현재 프로모션 데이터와 조건이 가장 가깝게 적용되는(가까운 미래의) 프로모션 데이터를 가져옵니다.
     */
    private static final PromotionData selectNearestPromotion(List promotionDataList, Calendar currentCal, int startIndex) {
        try {
            // A lone JOIN_DAY KEEP is returned as is; otherwise KEEP entries are dropped before
            // any comparison.
            if (isSingleJoinDayKeep(promotionDataList)) return (PromotionData) promotionDataList.get(0);

            ArrayList arrayList = new ArrayList();
            for (Object obj : promotionDataList) {
                if (((PromotionData) obj).getUnit() != PromotionUnit.KEEP) {
                    arrayList.add(obj);
                }
            }
            // With exactly one candidate there is no need to compute any end dates.
            if (arrayList.size() == 1) return (PromotionData) arrayList.get(0);

            PromotionData p1 = (PromotionData) arrayList.get(0);
            Calendar calApply = applyPromotionToCalendar(p1, currentCal);
            int size = arrayList.size();
            PromotionData result = p1;
            for (int i = startIndex; i < size; i++) {
                Object promotionData2 = arrayList.get(i);
                PromotionData p2 = (PromotionData) promotionData2;
                Calendar tempP2 = applyPromotionToCalendar(p2, currentCal);
                // Only a strictly earlier end replaces the current pick, so on equal ends the
                // entry listed first wins. Example: ends Mar 31, Feb 10, Feb 10 picks the second.
                if (calApply.after(tempP2)) {
                    result = p2;
                    calApply = tempP2;
                }
            }
            return result;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Keeps, in order and in a new list, every entry whose plan-index list is empty or contains
     * yogumjeIdx.
     */
    public static final List filterPromotionsByPlan(String yogumjeIdx, List promotionDataList) {
        Intrinsics.checkNotNullParameter(yogumjeIdx, "yogumjeIdx");
        Intrinsics.checkNotNullParameter(promotionDataList, "promotionDataList");
        ArrayList arrayList = new ArrayList();
        for (Object next : promotionDataList) {
            PromotionData promotionData = (PromotionData) next;
            if (promotionData.getYogumjeIdxList().isEmpty() || promotionData.getYogumjeIdxList().contains(yogumjeIdx)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Compares the parsed month with Calendar's zero-based month plus one, and ignores the year.
     * Example: "03..." matches any March.
     */
    public static final boolean isSameMonth(String month, Calendar currentCal) {
        Intrinsics.checkNotNullParameter(month, "month");
        Intrinsics.checkNotNullParameter(currentCal, "currentCal");
        return parseMonth(month) == currentCal.get(Calendar.MONTH) + 1;
    }

    /**
     * Tells whether the target month is not after the promotion's end month. With a year mark the
     * two-digit years are compared first, then months. Without it, the month test passes, or any
     * month passes when the end lies in a later year than the start. Example: Nov 2024 to Jan 2025
     * accepts "12" through the year test even though 12 > 1.
     */
    private static final boolean isWithinPromotionPeriod(PromotionData promotionData, Calendar calendar, String str) {
        Calendar calApplyPromotionToCalendar = applyPromotionToCalendar(promotionData, calendar);
        if (StringsKt.contains((CharSequence) str, "\ub144", false)) {
            String strSubstring = str.substring(0, 2);
            Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
            int year = Integer.parseInt(strSubstring);
            String strSubstring2 = str.substring(4, 6);
            Intrinsics.checkNotNullExpressionValue(strSubstring2, "substring(...)");
            int month = Integer.parseInt(strSubstring2);
            String yearStr = String.valueOf(calApplyPromotionToCalendar.get(Calendar.YEAR)).substring(2, 4);
            Intrinsics.checkNotNullExpressionValue(yearStr, "substring(...)");
            if (year < Integer.parseInt(yearStr) || (year == Integer.parseInt(yearStr) && month <= calApplyPromotionToCalendar.get(Calendar.MONTH) + 1)) {
                return true;
            }
        } else {
            String strSubstring3 = str.substring(0, 2);
            Intrinsics.checkNotNullExpressionValue(strSubstring3, "substring(...)");
            if (Integer.parseInt(strSubstring3) <= calApplyPromotionToCalendar.get(Calendar.MONTH) + 1 || calendar.get(Calendar.YEAR) < calApplyPromotionToCalendar.get(Calendar.YEAR)) {
                return true;
            }
        }

        return false;
    }

    private static final boolean containsJoinMonthKeep(List list) {
        boolean found;
        // A List is always a Collection, so this test only lets an empty list skip the loop and
        // return false.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    PromotionData promotionData = (PromotionData) it.next();
                    // The loop stops at the first JOIN_MONTH entry with unit KEEP.
                    if (promotionData.getType() == PromotionType.JOIN_MONTH && promotionData.getUnit() == PromotionUnit.KEEP) {
                        found = true;
                        break;
                    }
                } else {
                    found = false;
                    break;
                }
            }
        } else {
            found = false;
        }
        return found;
    }

    private static final boolean isSingleJoinDayKeep(List list) {
        // Only a one-element list qualifies; an empty list fails the size test before get(0) could
        // throw.
        return list.size() == 1 && ((PromotionData) list.get(0)).getType() == PromotionType.JOIN_DAY && ((PromotionData) list.get(0)).getUnit() == PromotionUnit.KEEP;
    }

    /**
     * Tells whether a non-MONTH promotion ends in the target month, ignoring years. It repeats the
     * DAY end-date formula of applyPromotionToCalendar for every non-MONTH unit, COUNT and KEEP
     * included. Example: JOIN_MONTH with duration 10 from Jan 15 ends Feb 10, so only a target
     * month of 2 returns true.
     */
    private static final boolean isEndingInMonth(PromotionData promotionData, Calendar calendar, String str) {
        Calendar calApply = Calendar.getInstance();
        calApply.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

        int duration = promotionData.getDuration();
        int monthVal = parseMonth(str);

        if (promotionData.getType() == PromotionType.JOIN_MONTH) {
            if (promotionData.getUnit() == PromotionUnit.MONTH) return false;

            calApply.add(Calendar.MONTH, 1);
            calApply.set(Calendar.DAY_OF_MONTH, 1);
            calApply.add(Calendar.DAY_OF_MONTH, duration - 1);

            // Field 2 is Calendar.MONTH, and the string round trip returns the same zero-based
            // month plus one.
            return Integer.parseInt(String.valueOf(calApply.get(2) + 1)) == monthVal;
        }

        if (promotionData.getUnit() == PromotionUnit.MONTH) return false;
        calApply.add(Calendar.DAY_OF_MONTH, duration - 1);
        return Integer.parseInt(String.valueOf(calApply.get(2) + 1)) == monthVal;
    }

    /**
     * Sorts promotionDataList by end date ascending, then appends keepPromotionDataList as given.
     * Each comparison computes both ends from one reference time, to the second. The sort is
     * stable, and the inputs are not changed.
     */
    public static final List mergeSortedPromotions(List promotionDataList, List keepPromotionDataList) {
        Intrinsics.checkNotNullParameter(promotionDataList, "promotionDataList");
        Intrinsics.checkNotNullParameter(keepPromotionDataList, "keepPromotionDataList");
        List<PromotionData> mutableList = CollectionsKt.toMutableList(CollectionsKt.sortedWith(promotionDataList, new Comparator() {
            @Override public final int compare(Object first, Object second) {
                PromotionData promotionData = (PromotionData) first;
                // A single reference instant is shared by both sides, so the end dates differ only
                // by promotion.
                Calendar calApply = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calApply, "getInstance(...)");
                Calendar calApplyPromotion = PromotionCalculator.applyPromotion(promotionData, calApply);
                PromotionData promotionData2 = (PromotionData) second;
                Calendar calApplyPromotion2 = PromotionCalculator.applyPromotion(promotionData2, calApply);
                // Each applyPromotion call takes its milliseconds from its own getInstance moment,
                // so clearing them keeps equal end dates comparing as equal.
                calApplyPromotion.set(Calendar.MILLISECOND, 0);
                calApplyPromotion2.set(Calendar.MILLISECOND, 0);
                return ComparisonsKt.compareValues(calApplyPromotion, calApplyPromotion2);
            }
        }));
        // KEEP entries go after the sorted ones, in their given order and unsorted.
        mutableList.addAll(keepPromotionDataList);
        return mutableList;
    }
}
