package app.plan;

/**
 * Life-service (상조) products that a carrier bundles with a phone line: KT sells the Kyowon and
 * Boram ones, LG the Daemyung one. The total price is in the product name; the monthly prices
 * (with and without the carrier discount) are not part of the first commit and stay 0 until the
 * catalogue is known.
 */
public enum PlanItem {
    KYOWON85V3("교원라이프 85V3", "교원라이프", 850000, 0, 0),
    BORAM120("보람 120", "보람", 1200000, 0, 0),
    BORAM85N("보람 85N", "보람", 850000, 0, 0),
    DAEMYEONG("대명U라이프", "대명U라이프", 0, 0, 0);

    private final String name;
    private final String shortName;
    private final int totalPrice;
    private final int price;
    private final int netPrice;

    PlanItem(String name, String shortName, int totalPrice, int price, int netPrice) {
        this.name = name;
        this.shortName = shortName;
        this.totalPrice = totalPrice;
        this.price = price;
        this.netPrice = netPrice;
    }

    /** Set 1 holds KT's products, set 0 LG's. */
    public static PlanItem[] itemsFor(int set) {
        return set == 1 ? new PlanItem[]{KYOWON85V3, BORAM120, BORAM85N} : new PlanItem[]{DAEMYEONG};
    }

    public String getName() { return name; }

    /** The company part of the name, as a prefix to strip when withSeparator is set. */
    public String getShortName(boolean withSeparator) {
        return withSeparator ? shortName + " " : shortName;
    }

    public int getTotalPrice() { return totalPrice; }
    public int getPrice() { return price; }
    public int getNetPrice() { return netPrice; }
}
