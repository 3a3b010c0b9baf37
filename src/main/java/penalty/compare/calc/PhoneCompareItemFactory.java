package penalty.compare.calc;

import app.carrier.Carrier;

import java.util.ArrayList;
import java.util.List;

import penalty.cable.PenaltyCompareItem;

/**
 * What leaving a phone contract early costs after a number of months, 공시 against 선택약정.
 * Lump-sum support (subsidy, store support, instalment and rental support) comes back in full in
 * the first six months and after that in the share of the period left; a monthly discount comes
 * back as what was received so far, likewise in full for six months and then in the share of the
 * period left (the SK rule of the cable penalty). Nothing is owed once the period is over.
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

    static int lumpReturn(int amount, int month, int period) {
        if (month >= period) return 0;
        return month <= FULL_RETURN_MONTHS ? amount : (int) ((long) amount * (period - month) / period);
    }

    static int monthlyReturn(int monthly, int month, int period) {
        if (month >= period) return 0;
        long received = (long) monthly * month;
        return (int) (month <= FULL_RETURN_MONTHS ? received : received * (period - month) / period);
    }

    /** 공시: the subsidy and the store's support, both returned. */
    public static Cost createBasic(int month, int subsidy, int storeSupport, Carrier carrier, Carrier subCarrier) {
        Cost cost = new Cost();
        cost.basicCost = lumpReturn(subsidy + storeSupport, month, SUPPORT_MONTHS);
        return cost;
    }

    /** 공시: the instalment and rental support, returned like the subsidy. */
    public static Cost createPremium(int month, int installmentSupport, int rentalSupport, Carrier carrier, Carrier subCarrier) {
        Cost cost = new Cost();
        cost.premiumCost = lumpReturn(installmentSupport + rentalSupport, month, SUPPORT_MONTHS);
        return cost;
    }

    /** The plan's monthly fee discount over its contract months. */
    public static Cost createExtra(int month, int monthlyDiscount, Carrier carrier, Carrier subCarrier, int contractMonths) {
        Cost cost = new Cost();
        cost.extraCost = monthlyReturn(monthlyDiscount, month, contractMonths);
        return cost;
    }

    /**
     * Month by month from fromMonth to toMonth, what leaving then costs. Under 공시 (gongsi) the
     * first amount is the subsidy, returned with the store's support; the installment and rental
     * support are the conversion support. Under 선택약정 it is the monthly choice discount, over the
     * agreement's months (rentalMonths). Both return the monthly plan discount over the contract's
     * months.
     */
    public static List<PenaltyCompareItem> buildItems(int first, int monthlyDiscount, int storeSupport, int installmentSupport, int rentalSupport,
            int fromMonth, int toMonth, Carrier carrier, Carrier subCarrier, boolean gongsi, int contractMonths, int rentalMonths) {
        List<PenaltyCompareItem> items = new ArrayList<>();
        for (int month = fromMonth; month <= toMonth; month++) {
            int monthly = createExtra(month, monthlyDiscount, carrier, subCarrier, contractMonths).getExtraCost();
            items.add(gongsi
                    ? new PenaltyCompareItem(month, createBasic(month, first, storeSupport, carrier, subCarrier).getBasicCost(), 0, monthly,
                            createPremium(month, installmentSupport, rentalSupport, carrier, subCarrier).getPremiumCost(), true)
                    : new PenaltyCompareItem(month, 0, createAddon(month, first, carrier, subCarrier, rentalMonths).getAddonCost(), monthly, 0, false));
        }
        return items;
    }

    /** 선택약정: the monthly fee discount over the agreement's months. */
    public static Cost createAddon(int month, int monthlyDiscount, Carrier carrier, Carrier subCarrier, int agreementMonths) {
        Cost cost = new Cost();
        cost.addonCost = monthlyReturn(monthlyDiscount, month, agreementMonths);
        return cost;
    }
}
