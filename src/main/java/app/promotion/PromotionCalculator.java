/*
 * Picks and prices promotions for a plan. computeEndDate turns a promotion's unit and duration
 * into an end date: MONTH runs to the last day of the month duration − 1 months after the start,
 * and KEEP ends at the start. findApplicablePromotion walks a list in order and returns the first
 * promotion whose end date reaches a target date string. getApplicableDiscount and
 * calculateDiscountAmount fall back to the plan's count when none matches. filterByYogumje and
 * mergePromotions prepare such lists, and the two discount methods turn units into an amount
 * rounded down, to a multiple of 10 for every carrier except MMobile.
 */
package app.promotion;

import app.carrier.Carrier;
import kotlin.collections.CollectionsKt;
import app.plan.ParcelItem;
import app.plan.PlanInfo3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class PromotionCalculator {
    public static final Calendar getEndDate(PromotionData promotionData, Calendar calendar) {
        return computeEndDate(promotionData, calendar);
    }

    public static final int calculateDiscountAmount(PlanInfo3 data, Calendar currentCal, String targetDate,
                                                    Carrier telecom, double unitsPerAmount, double amountPerUnit) {
        List list = data.getItems();

        PromotionData applicablePromotion = findApplicablePromotion(list, currentCal, targetDate);
        
        // Uses the matched promotion's amount, or the plan's count when no promotion covers
        // targetDate.
        double units = (applicablePromotion != null)
                ? applicablePromotion.getAmount()
                : data.getCount();

        // Example: units 30000, unitsPerAmount 1.1 and amountPerUnit 1 give floor(27272.7) =
        // 27272, and for a carrier other than MMobile the next step cuts it to 27270.
        double amount = Math.floor((units / unitsPerAmount) * amountPerUnit);
        if (telecom != Carrier.MMobile) {
            amount = Math.floor(amount / 10) * 10;
        }

        return (int) amount;
    }

    public static final boolean isAnyZero(int value1, int value2) {
        return (value1 == 0) || (value2 == 0);
    }

    public static final ParcelItem createRequest(PromotionData promotionData) {
        ParcelItem request = new ParcelItem();
        int duration = promotionData.getDuration();
        
        switch (promotionData.getUnit()) {
            case MONTH -> {
                // MONTH requests take size duration − 2, so a 12-month promotion gives 10.
                int savePeriodIndex = duration - 2;
                request.setSize(savePeriodIndex);
            }
            case KEEP -> {
                request.setSize(-1);
                request.setPosition(-1);
            }
            default -> {
                // Any unit other than MONTH or KEEP throws.
                throw new NoWhenBranchMatchedException();
            }
        }

        return request;
    }

    private static final Calendar computeEndDate(PromotionData promotionData, Calendar calendar) {
        // Starts from the current time and copies fields down to the second, so the milliseconds
        // stay those of the current time; the comparator in mergePromotions clears them.
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        endCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        endCalendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
        endCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        endCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        endCalendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND));

        switch (promotionData.getUnit()) {
            case MONTH -> {
                // Example: start 2024-01-15 with duration 3 adds 2 months to reach 2024-03-15,
                // then moves to the last day, 2024-03-31; duration 1 stays in the start month.
                endCalendar.add(Calendar.MONTH, promotionData.getDuration() - 1);
                endCalendar.set(Calendar.DATE, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            // KEEP leaves the copied start time unchanged.
            case KEEP -> {
            }
            default -> {
                throw new NoWhenBranchMatchedException();
            }
        }

        return endCalendar;
    }

    public static final int calculateFirstDiscount(PlanInfo3 data, Carrier telecom,
                                                   double unitsPerAmount, double amountPerUnit) {
        // Reads the count, not the amount, of the first item, so the list must not be empty; the
        // rounding matches calculateDiscountAmount.
        double floor = Math.floor((((PromotionData) data.getItems().get(0)).getCount() / unitsPerAmount)
                * amountPerUnit);
        if (telecom != Carrier.MMobile) {
            floor = Math.floor(floor / 10) * 10;
        }

        return (int) floor;
    }

    /**
     * Returns the first KEEP promotion in list order, or null if there is none.
     */
    public static final PromotionData findKeepPromotion(List promotionDataList) {
        Object storedDiscountPlan = null;
        for(Object value : promotionDataList) {
            if(((PromotionData)value).getUnit() == PromotionUnit.KEEP) {
                storedDiscountPlan = value;
                break;
            }
        }

        return (PromotionData) storedDiscountPlan;
    }

    /** Gets the applicable discount amount for the given date, or default count if none apply. */
    public static final int getApplicableDiscount(PlanInfo3 data, Calendar currentCal, String targetDate) {
        List list = data.getItems();

        PromotionData applicablePromotion = findApplicablePromotion(list, currentCal, targetDate);
        // Makes the same choice as calculateDiscountAmount but returns units without conversion.
        return (applicablePromotion != null) ? applicablePromotion.getAmount() : data.getCount();
    }

    /** Returns the first promotion that still applies at the given target date, or null if none does. */
    private static PromotionData findApplicablePromotion(List list, Calendar currentYear,
                                                         String yakjungEnd) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.YEAR, currentYear.get(Calendar.YEAR));
        today.set(Calendar.MONTH, currentYear.get(Calendar.MONTH));
        today.set(Calendar.DATE, currentYear.get(Calendar.DATE));
        today.set(Calendar.HOUR_OF_DAY, currentYear.get(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, currentYear.get(Calendar.MINUTE));
        today.set(Calendar.SECOND, currentYear.get(Calendar.SECOND));

        boolean has년;
        // With 년 the target carries its own year, read from the first two characters, and its
        // month comes from characters 4–5 (0-based); without 년 only the month is given, in the
        // first two characters.
        has년 = yakjungEnd.contains("년");

        // Read even without 년, so the target must have at least two characters.
        String yearStr = yakjungEnd.substring(0, 2);

        // The first match in list order wins, so on a list from mergePromotions the
        // earliest-ending covering promotion is chosen and KEEP entries act as the fallback.
        for (Object o : list) {
            PromotionData promo = (PromotionData) o;
            Calendar promoEndDate = computeEndDate(promo, today);

            boolean nextYear = promoEndDate.get(Calendar.YEAR) > today.get(Calendar.YEAR);
            boolean condition;

            if (promo.getUnit() == PromotionUnit.KEEP) {
                // KEEP always matches.
                condition = true;
            } else if (has년) {
                String endYearStr = promoEndDate.get(Calendar.YEAR) + "";
                String tempStr = endYearStr.substring(2, 4);
                // Matches when the target's two-digit year is before the end year's last two
                // digits (2025 gives "25"), or equals them and the target month is not after the
                // end month.
                condition = Integer.parseInt(yearStr) < Integer.parseInt(tempStr) || (yearStr.equals(tempStr) && parseMonth(yakjungEnd) <= promoEndDate.get(Calendar.MONTH) + 1);
            } else {
                // Calendar months are 0-based, hence the + 1. An end date in a later year than
                // today adds 12 more: an end of 2025-02-28 gives 1 + 13 = 14, so every target
                // month 1–12 matches, while 2024-06-30 gives 6, so target month 7 does not.
                condition = nextYear ? parseMonth(yakjungEnd) <= promoEndDate.get(Calendar.MONTH) + 13 : parseMonth(yakjungEnd) <= promoEndDate.get(Calendar.MONTH) + 1;
            }

            if (condition) {
                return promo;
            }
        }

        return null;
    }

    /** Extracts the month number from the target date string. */
    private static int parseMonth(String yakjungEnd) {
        String monthStr;
        int month;

        // parseInt throws NumberFormatException when the chosen characters are not digits.
        if (yakjungEnd.contains("년")) {
            monthStr = yakjungEnd.substring(4, 6);
            month = Integer.parseInt(monthStr);
        } else {
            monthStr = yakjungEnd.substring(0, 2);
            month = Integer.parseInt(monthStr);
        }
        return month;
    }

    public static final List filterByYogumje(String yogumjeIdx, List promotionDataList) {
        ArrayList arrayList = new ArrayList();

        for (Object o : promotionDataList) {
            PromotionData obj = (PromotionData) o;
            // An empty index list matches any yogumjeIdx; the result is a new list in the input
            // order.
            if (obj.getYogumjeIdxList().isEmpty() || obj.getYogumjeIdxList().contains(yogumjeIdx)) {
                arrayList.add(o);
            }
        }

        return arrayList;
    }

    /** Sorts the promotions by their end date and appends the keep promotions. */
    public static final List mergePromotions(List promotionDataList, List keepPromotionDataList) {
        // Sorts by end date counted from the same current time; the keep list is then appended in
        // its own order, unsorted.
        List list = CollectionsKt.toMutableList(
                CollectionsKt.sortedWith(
                        promotionDataList, new Comparator() {
                            @Override
                            public final int compare(Object first, Object second) {
                                // One calendar serves both end dates, so they share a start.
                                Calendar calendar = Calendar.getInstance();
                                Calendar firstEnd = getEndDate((PromotionData) first, calendar);
                                Calendar secondEnd = getEndDate((PromotionData) second, calendar);
                                // Clears the milliseconds, which come from two separate
                                // Calendar.getInstance calls and can differ, so equal end dates
                                // compare as 0.
                                firstEnd.set(Calendar.MILLISECOND, 0);
                                secondEnd.set(Calendar.MILLISECOND, 0);
                                return firstEnd.compareTo(secondEnd);
                            }
                        }));
        list.addAll(keepPromotionDataList);
        return list;
    }
}
