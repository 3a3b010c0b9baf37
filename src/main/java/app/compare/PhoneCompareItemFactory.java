package app.compare;

import app.carrier.Carrier;

/**
 * What leaving a contract after a number of months costs: each benefit is paid back in proportion
 * to the part of its period still to run (24 months unless a period is given).
 */
public class PhoneCompareItemFactory {
    public static class Item {
        int cost;

        Item(int amount, int months, int period) {
            cost = period <= 0 ? 0 : (int) ((long) amount * (period - months) / period);
        }

        public int getBasicCost() { return cost; }
        public int getPremiumCost() { return cost; }
        public int getExtraCost() { return cost; }
        public int getAddonCost() { return cost; }
    }

    public static Item createBasic(int months, int deductAmount, int discountBase, Carrier carrier, Carrier subCarrier) {
        return new Item(deductAmount + discountBase, months, 24);
    }

    public static Item createPremium(int months, int installmentFee, int rentalFee, Carrier carrier, Carrier subCarrier) {
        return new Item(installmentFee + rentalFee, months, 24);
    }

    public static Item createExtra(int months, int extraDiscount, Carrier carrier, Carrier subCarrier, int period) {
        return new Item(extraDiscount, months, period);
    }

    public static Item createAddon(int months, int addon, Carrier carrier, Carrier subCarrier, int period) {
        return new Item(addon, months, period);
    }
}
