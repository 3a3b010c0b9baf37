package promotion;

import java.util.ArrayList;

/** A carrier promotion: its texts, its prices by step and the conditions that pick a step. */
public class DiscountItem {
    private String idx = "";
    private String title = "";
    private String terms = "";
    private String policies = "";
    private String extra = "";
    private int amount;
    private String selected = "";
    private PromotionType type = PromotionType.NONE;
    private boolean penalty;
    private ArrayList<String> priceList = new ArrayList<>();
    private ArrayList<String> conditions = new ArrayList<>();
    private ArrayList<String> priceIdxList = new ArrayList<>();
    private ArrayList<String> discountTypes = new ArrayList<>();
    private PromotionType2 target = PromotionType2.ALL;
    private DiscountCondition condition = DiscountCondition.ALWAYS;

    public DiscountItem() {
    }

    public DiscountItem(String idx, String title, String terms, String policies, String extra, int amount, String selected,
            PromotionType type, boolean penalty, ArrayList<String> priceList, ArrayList<String> conditions,
            ArrayList<String> priceIdxList, ArrayList<String> discountTypes, PromotionType2 target, DiscountCondition condition) {
        this.idx = idx;
        this.title = title;
        this.terms = terms;
        this.policies = policies;
        this.extra = extra;
        this.amount = amount;
        this.selected = selected;
        this.type = type;
        this.penalty = penalty;
        this.priceList = priceList;
        this.conditions = conditions;
        this.priceIdxList = priceIdxList;
        this.discountTypes = discountTypes;
        this.target = target;
        this.condition = condition;
    }

    public void setIdx(String idx) { this.idx = idx; }
    public void setTitle(String title) { this.title = title; }
    public ArrayList<String> getPriceList() { return priceList; }
    public PromotionType getType() { return type; }
}
