package penalty.compare.calc;

import app.carrier.Carrier;

import java.util.List;

import penalty.cable.PenaltyCompareItem;

/**
 * What leaving a phone contract early costs after a number of months, 공시 against 선택약정.
 * Lump-sum support (subsidy, store support, instalment and rental support) comes back in full in
 * the first six months and after that in the share of the period left; a monthly discount comes
 * back as what was received so far, likewise in full for six months and then in the share of the
 * period left. Nothing is owed once the period is over.
 */
public final class PhoneCompareItemFactory {
    /** Months after which the returned amount starts to shrink. */
    static final int FULL_RETURN_MONTHS = 6;
    /** Contract months of the device support. */
    static final int SUPPORT_MONTHS = 24;

    /** One cost of the comparison; each factory method fills its own. */
    public static final class Cost {
        int basicCost, premiumCost, extraCost, addonCost;

        public int getBasicCost() { return basicCost; }
        public int getPremiumCost() { return premiumCost; }
        public int getExtraCost() { return extraCost; }
        public int getAddonCost() { return addonCost; }
    }

    private PhoneCompareItemFactory() {}

    static int lumpReturn(int amount, int month, int period, int fullMonths) {
        if (month >= period) return 0;
        return month <= fullMonths ? amount : (int) ((long) amount * (period - month) / period);
    }

    static int monthlyReturn(int monthly, int month, int period, int fullMonths) {
        if (month >= period) return 0;
        long received = (long) monthly * month;
        return (int) (month <= fullMonths ? received : received * (period - month) / period);
    }

    /** 공시: the subsidy and the store's support, both returned. */
    public static Cost createBasic(int month, int subsidy, int storeSupport, Carrier carrier, Carrier subCarrier) {
        Cost cost = new Cost();
        cost.basicCost = lumpReturn(subsidy + storeSupport, month, SUPPORT_MONTHS, FULL_RETURN_MONTHS);
        return cost;
    }

    /** 공시: the instalment and rental support, returned like the subsidy. */
    public static Cost createPremium(int month, int installmentSupport, int rentalSupport, Carrier carrier, Carrier subCarrier) {
        Cost cost = new Cost();
        cost.premiumCost = lumpReturn(installmentSupport + rentalSupport, month, SUPPORT_MONTHS, FULL_RETURN_MONTHS);
        return cost;
    }

    /** The plan's monthly fee discount over its contract months. */
    public static Cost createExtra(int month, int monthlyDiscount, Carrier carrier, Carrier subCarrier, int contractMonths) {
        Cost cost = new Cost();
        cost.extraCost = monthlyReturn(monthlyDiscount, month, contractMonths, FULL_RETURN_MONTHS);
        return cost;
    }

    /**
     * Month by month from fromMonth to toMonth, what leaving then costs, added to items, which is
     * returned. Under 공시 (gongsi) the first amount is the subsidy, returned with the store's
     * support; the installment and rental support are the conversion support. Under 선택약정 it is
     * the monthly choice discount, over the agreement's months (rentalMonths). Both return the
     * monthly plan discount over the contract's months. Lump sums and discounts come back in full
     * for fullReturnMonths; the lump sums run over supportMonths. phone3G, like the carriers, sets
     * no rule apart here.
     */
    public static List<PenaltyCompareItem> buildItems(int first, int monthlyDiscount, int storeSupport, int installmentSupport, int rentalSupport,
            int fromMonth, int toMonth, Carrier carrier, Carrier subCarrier, int fullReturnMonths, int supportMonths, boolean gongsi,
            boolean phone3G, int contractMonths, int rentalMonths, List<PenaltyCompareItem> items) {
        for (int month = fromMonth; month <= toMonth; month++) {
            int monthly = monthlyReturn(monthlyDiscount, month, contractMonths, fullReturnMonths);
            items.add(gongsi
                    ? new PenaltyCompareItem(month, lumpReturn(first + storeSupport, month, supportMonths, fullReturnMonths), 0, monthly,
                            lumpReturn(installmentSupport + rentalSupport, month, supportMonths, fullReturnMonths), true)
                    : new PenaltyCompareItem(month, 0, monthlyReturn(first, month, rentalMonths, fullReturnMonths), monthly, 0, false));
        }
        return items;
    }

    /**
     * buildItems with Kotlin's default arguments: bits 4, 8 and 16 of mask leave the store,
     * installment and rental support at 0, bits 512 and 1024 the full-return and support months at
     * FULL_RETURN_MONTHS and SUPPORT_MONTHS.
     */
    public static List<PenaltyCompareItem> buildItemsWithDefaults(int first, int monthlyDiscount, int storeSupport, int installmentSupport,
            int rentalSupport, int fromMonth, int toMonth, Carrier carrier, Carrier subCarrier, int fullReturnMonths, int supportMonths,
            boolean gongsi, boolean phone3G, int contractMonths, int rentalMonths, List<PenaltyCompareItem> items, int mask, Object marker) {
        return buildItems(first, monthlyDiscount, (mask & 4) != 0 ? 0 : storeSupport, (mask & 8) != 0 ? 0 : installmentSupport,
                (mask & 16) != 0 ? 0 : rentalSupport, fromMonth, toMonth, carrier, subCarrier,
                (mask & 512) != 0 ? FULL_RETURN_MONTHS : fullReturnMonths, (mask & 1024) != 0 ? SUPPORT_MONTHS : supportMonths,
                gongsi, phone3G, contractMonths, rentalMonths, items);
    }

    /** 선택약정: the monthly fee discount over the agreement's months. */
    public static Cost createAddon(int month, int monthlyDiscount, Carrier carrier, Carrier subCarrier, int agreementMonths) {
        Cost cost = new Cost();
        cost.addonCost = monthlyReturn(monthlyDiscount, month, agreementMonths, FULL_RETURN_MONTHS);
        return cost;
    }
}
