package app.plan;

import android.graphics.Color;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.ui.StringUtil;

/**
 * Life-service (상조) products that a carrier bundles with a phone line: KT sells the Kyowon and
 * Boram ones, LG the Daemyung one. The total price is in the product name; the monthly prices
 * (with and without the carrier discount), the number of discounted bills and the product texts
 * are not part of the first commit and stay 0 or empty until the catalogue is known.
 */
public enum PlanItem {
    KYOWON85V3("교원라이프 85V3", "교원라이프", 850000, 0, 0, Carrier.KT, R.drawable.ic_product_kyowon_x72, Color.rgb(0x1e, 0x88, 0xe5)),
    BORAM120("보람 120", "보람", 1200000, 0, 0, Carrier.KT, R.drawable.ic_product_bo120_x72, Color.rgb(0x43, 0xa0, 0x47)),
    BORAM85N("보람 85N", "보람", 850000, 0, 0, Carrier.KT, R.drawable.ic_product_bo85n_x72, Color.rgb(0xfb, 0x8c, 0x00)),
    DAEMYEONG("대명U라이프", "대명U라이프", 0, 0, 0, Carrier.LG, R.drawable.ic_product_daemyeong_x72, Color.rgb(0x8e, 0x24, 0xaa));

    private final String name;
    private final String shortName;
    private final int totalPrice;
    private final int price;
    private final int netPrice;
    private final Carrier telecom;
    private final int iconRes;
    /** The product's colour on its tab and code marks. */
    public final int color;

    PlanItem(String name, String shortName, int totalPrice, int price, int netPrice, Carrier telecom, int iconRes, int color) {
        this.name = name;
        this.shortName = shortName;
        this.totalPrice = totalPrice;
        this.price = price;
        this.netPrice = netPrice;
        this.telecom = telecom;
        this.iconRes = iconRes;
        this.color = color;
    }

    /** Set 1 holds KT's products, set 0 LG's. */
    public static PlanItem[] itemsFor(int set) {
        return set == 1 ? new PlanItem[]{KYOWON85V3, BORAM120, BORAM85N} : new PlanItem[]{DAEMYEONG};
    }

    /** The companies of a set's products, as one label ("교원라이프/보람" for KT's). */
    public static String getTypeLabel(int set) {
        return set == 1 ? KYOWON85V3.getShortName(false) + "/" + BORAM120.getShortName(false) : DAEMYEONG.getShortName(false);
    }

    public String getName() { return name; }

    /** The company part of the name, as a prefix to strip when withSeparator is set. */
    public String getShortName(boolean withSeparator) {
        return withSeparator ? shortName + " " : shortName;
    }

    /** The life-service listing the product is shown under: its full name, or its company. */
    public String getLifeType(boolean full) {
        return full ? name : shortName;
    }

    public Carrier getTelecom() { return telecom; }
    public int getIconRes() { return iconRes; }
    public int getTotalPrice() { return totalPrice; }
    public int getPrice() { return price; }
    public int getNetPrice() { return netPrice; }

    /** The monthly price as shown, with the carrier discount (net) or without it. */
    public String formatPriceText(boolean net) {
        return "월 " + StringUtil.formatNumber(net ? netPrice : price) + "원";
    }

    /** How many bills the discount runs over (not in the first commit). */
    public int getVisitCount() { return 0; }

    /** The carrier's discount on each bill: netPrice less price, as PlanSummary.getDataValue takes price with the discount. */
    public int getMonthlyDiscount() { return netPrice - price; }

    /** The discount over all the bills it runs over. */
    public int getTotalDiscount() { return getMonthlyDiscount() * getVisitCount(); }

    /** The product's line under its title; none is known. */
    public String getSubtitle() { return null; }

    /** The product's description; none is known. */
    public String getDescription() { return ""; }
}
