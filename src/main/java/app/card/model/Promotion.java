package app.card.model;

import app.plan.BannerItem;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One promotion of an affiliated card: its id and title, the plan-condition text, the months it
 * runs, the devices it covers, the card names it is limited to, and its spending tiers (each a
 * BannerItem: threshold in priority, discount in width).
 */
public class Promotion {
    private String idx;
    private String title;
    private String simpleText;
    private int discountTerm;
    private String valvoriaText;
    private String[] listName;
    private ArrayList<BannerItem> items;

    public Promotion(String idx, String title, String simpleText, int discountTerm, String valvoriaText, String[] listName, ArrayList<BannerItem> items) {
        this.idx = idx;
        this.title = title;
        this.simpleText = simpleText;
        this.discountTerm = discountTerm;
        this.valvoriaText = valvoriaText;
        this.listName = listName;
        this.items = items;
    }

    // Each set bit of mask leaves its argument at the default: null, or 0 for the months.
    public Promotion(String idx, String title, String simpleText, int discountTerm, String valvoriaText, String[] listName, ArrayList<BannerItem> items, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : idx, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : simpleText,
                (mask & 8) != 0 ? 0 : discountTerm, (mask & 16) != 0 ? null : valvoriaText,
                (mask & 32) != 0 ? null : listName, (mask & 64) != 0 ? null : items);
    }

    public String getIdx() { return idx; }
    public void setIdx(String idx) { this.idx = idx; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSimpleText() { return simpleText; }
    public void setSimpleText(String simpleText) { this.simpleText = simpleText; }
    public int getDiscountTerm() { return discountTerm; }
    public void setDiscountTerm(int discountTerm) { this.discountTerm = discountTerm; }
    public String getValvoriaText() { return valvoriaText; }
    public void setValvoriaText(String valvoriaText) { this.valvoriaText = valvoriaText; }
    public String[] getListName() { return listName; }
    public void setListName(String[] listName) { this.listName = listName; }
    public ArrayList<BannerItem> getItems() { return items; }
    /** What a chosen promotion gives a card: its months (the discount term) and its name (the title). */
    public int getDiscount() { return discountTerm; }
    public String getDiscountKind() { return title; }
    public void setItems(ArrayList<BannerItem> items) { this.items = items; }
}
