package app.discount;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import promotion.DiscountCondition;
import promotion.PromotionType;
import promotion.PromotionType2;

/**
 * One discount a plan offers: a fixed amount, or a percentage when its type is PERCENT, taken
 * count times. mode names the discount type (GONGSI, CHOICE) it goes with; common items go with
 * every type.
 *
 * A carrier promotion (PromotionResponseParser) is one too: its name is the promotion's title,
 * its options (texts) and prices by step run in parallel, the price indexes name the plans it
 * applies to, and its condition tells when a plan change keeps it.
 */
public class DiscountItem implements Parcelable {
    private String name;
    private String type;
    private int amount;
    private int count;
    private final String mode;
    private final boolean common;

    private String idx = "";
    private String terms = "";
    private String policies = "";
    private String extra = "";
    private String selected = "";
    private PromotionType promotionType = PromotionType.NONE;
    private boolean penalty;
    private ArrayList<String> priceList = new ArrayList<>();
    private ArrayList<String> conditions = new ArrayList<>();
    private ArrayList<String> priceIdxList = new ArrayList<>();
    private ArrayList<String> discountTypes = new ArrayList<>();
    private PromotionType2 target = PromotionType2.ALL;
    private DiscountCondition condition = DiscountCondition.ALWAYS;

    public DiscountItem(String name, String type, int amount, int count, String mode, boolean common) {
        this.name = name;
        this.type = type;
        this.amount = amount;
        this.count = count;
        this.mode = mode;
        this.common = common;
    }

    /** Its type (PERCENT or a fixed amount) is "" until set: the quote compares it by name. */
    public DiscountItem() {
        this("", "", 0, 0, null, false);
    }

    public DiscountItem(String idx, String title, String terms, String policies, String extra, int amount, String selected,
            PromotionType type, boolean penalty, ArrayList<String> priceList, ArrayList<String> conditions,
            ArrayList<String> priceIdxList, ArrayList<String> discountTypes, PromotionType2 target, DiscountCondition condition) {
        this(title, "", amount, 0, null, false);
        this.idx = idx;
        this.terms = terms;
        this.policies = policies;
        this.extra = extra;
        this.selected = selected;
        this.promotionType = type;
        this.penalty = penalty;
        this.priceList = priceList;
        this.conditions = conditions;
        this.priceIdxList = priceIdxList;
        this.discountTypes = discountTypes;
        this.target = target;
        this.condition = condition;
    }

    public DiscountItem(DiscountItem other) {
        this(other.name, other.type, other.amount, other.count, other.mode, other.common);
        idx = other.idx;
        terms = other.terms;
        policies = other.policies;
        extra = other.extra;
        selected = other.selected;
        promotionType = other.promotionType;
        penalty = other.penalty;
        priceList = new ArrayList<>(other.priceList);
        conditions = new ArrayList<>(other.conditions);
        priceIdxList = new ArrayList<>(other.priceIdxList);
        discountTypes = new ArrayList<>(other.discountTypes);
        target = other.target;
        condition = other.condition;
    }

    protected DiscountItem(Parcel in) {
        this(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(), in.readInt() != 0);
        idx = in.readString();
        terms = in.readString();
        policies = in.readString();
        extra = in.readString();
        selected = in.readString();
        promotionType = PromotionType.valueOf(in.readString());
        penalty = in.readInt() != 0;
        in.readStringList(priceList);
        in.readStringList(conditions);
        in.readStringList(priceIdxList);
        in.readStringList(discountTypes);
        target = PromotionType2.valueOf(in.readString());
        condition = DiscountCondition.valueOf(in.readString());
    }

    public String getName() { return name; }
    public String getType() { return type; }
    public void setDiscountType(String type) { this.type = type; }
    /** The amount, with 10% VAT added and rounded to tens when withVat is set. */
    public int getAmount(boolean withVat) {
        return withVat ? (int) (Math.round((amount + amount / 10) / 10.0) * 10) : amount;
    }
    public void setAmount(int amount) { this.amount = amount; }
    /** The amount without VAT (getAmount(false)), as the forms read it. */
    public int getAmount() { return amount; }
    public int getValue() { return amount; }
    public int getCount() { return count; }
    /** The count the line is applied with, as the forms read it. */
    public int getAppliedCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean isCommon() { return common; }
    public boolean isGlobal() { return common; }

    /** Whether it goes with this discount type: a plan discount's mode, or a promotion's discount types (PP_promo_discount_type). */
    public boolean supportsMode(String discountMode) {
        return mode != null && mode.equals(discountMode) || discountTypes.contains(discountMode);
    }

    // The same under the names the plan compare reads: a discount of the mode or of every mode, its unit the type.
    public boolean isApplicable(String discountMode) { return supportsMode(discountMode); }
    public boolean isAlwaysApplied() { return isCommon(); }
    public String getUnit() { return getType(); }
    public boolean matches(String discountMode) { return supportsMode(discountMode); }

    public String getKey() { return idx; }
    public String getId() { return idx; }
    public void setIdx(String idx) { this.idx = idx; }
    public void setTitle(String title) { name = title; }
    public String getTitle() { return name; }
    public String getDescription() { return terms; }
    /** The discount's notes as a printed page lists them under its name: its terms, then its policies. */
    public java.util.List<CharSequence> getNotes() {
        java.util.ArrayList<CharSequence> notes = new java.util.ArrayList<>();
        if (terms != null && !terms.isEmpty()) notes.add(terms);
        if (policies != null && !policies.isEmpty()) notes.add(policies);
        return notes;
    }
    public void setExtraText(String text) { extra = text; }
    /** The text of the option picked. */
    public String getText() { return selected; }
    public void setText(String text) { selected = text; }
    public PromotionType getPromotionType() { return promotionType; }
    public DiscountCondition getApplyMode() { return condition; }
    public ArrayList<String> getPriceList() { return priceList; }
    /** The amounts the line offers to pick from (its price list), as the quote's save reads them. */
    public ArrayList<String> getChoices() { return priceList; }
    public ArrayList<String> getOptions() { return conditions; }
    public ArrayList<String> getNames() { return priceIdxList; }

    /** A promotion with no pop-up and no discount to pick (PromotionType.NONE) applies as given. */
    public boolean isDefault() { return promotionType == PromotionType.NONE; }
    /** A promotion with a penalty (PP_penalty) stands out in the quote's list. */
    public boolean isHighlighted() { return penalty; }
    public boolean isAlways() { return condition == DiscountCondition.ALWAYS; }
    /** Without prices to pick from, the amount is typed in (and a saved one taken as it is). */
    public boolean isAmountInput() { return priceList.isEmpty() || (priceList.size() == 1 && priceList.get(0).isEmpty()); }
    public boolean isManual() { return isAmountInput(); }
    /** Whether it applies to the plan with this price index. */
    public boolean appliesTo(String priceIdx) { return priceIdxList.contains(priceIdx); }
    /** Whether it applies under this discount type. */
    public boolean isApplicableTo(String discountType) { return discountTypes.contains(discountType); }

    /**
     * Picks option index: a DISCOUNT takes that step's price as its amount, other kinds none; an
     * index off the list keeps no amount.
     */
    public void setSelectedIndex(int index) {
        amount = promotionType == PromotionType.DISCOUNT && index >= 0 && index < priceList.size()
                ? Integer.parseInt(priceList.get(index)) : 0;
    }
    public void setSelectedName(String name) { selected = name; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(amount);
        dest.writeInt(count);
        dest.writeString(mode);
        dest.writeInt(common ? 1 : 0);
        dest.writeString(idx);
        dest.writeString(terms);
        dest.writeString(policies);
        dest.writeString(extra);
        dest.writeString(selected);
        dest.writeString(promotionType.name());
        dest.writeInt(penalty ? 1 : 0);
        dest.writeStringList(priceList);
        dest.writeStringList(conditions);
        dest.writeStringList(priceIdxList);
        dest.writeStringList(discountTypes);
        dest.writeString(target.name());
        dest.writeString(condition.name());
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<DiscountItem> CREATOR = new Creator<DiscountItem>() {
        @Override
        public DiscountItem createFromParcel(Parcel in) { return new DiscountItem(in); }

        @Override
        public DiscountItem[] newArray(int size) { return new DiscountItem[size]; }
    };
}
