package app.card.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point or card benefit on a quote: its name, label and unit, the amount used, the points
 * available and the minimum that must be held before any are used.
 */
public class CardInfo implements Parcelable {
    private String name = "";
    private String cardCode = "";
    private String label = "";
    private String unit = "";
    private int amount;
    private int available;
    private int minimum;
    // The discount card the quote applies (light, after, service and storage cards): which card and
    // benefit it is, what it gives and the limits it sets.
    private int id;
    private int type;
    private String imageUrl = "";
    private String promotionCode = "";
    private String benefitCode = "";
    private int benefitValue;
    private int benefitDetail;
    private int discount;
    private String discountKind = "";
    private String condition = "";
    private String description = "";
    private String cardNumber = "";
    private String autoPayType = "";
    private int monthlyLimit;
    private int requiredUsage;
    private int installmentMonths;
    private String[] excludedModels = new String[0];
    private String[] restrictedModels = new String[0];

    public CardInfo() {
    }

    public CardInfo(String name, String label, String unit, int available, int benefitValue, int minimum) {
        this.name = name;
        this.label = label;
        this.unit = unit;
        this.available = available;
        this.benefitValue = benefitValue;
        this.minimum = minimum;
    }

    /** A copy that a trial quote can change without touching the original. */
    public CardInfo(CardInfo src) {
        this(src.name, src.label, src.unit, src.available, src.benefitValue, src.minimum);
        amount = src.amount;
        cardCode = src.cardCode;
        copyCard(src);
    }

    private void copyCard(CardInfo src) {
        id = src.id; type = src.type; imageUrl = src.imageUrl; promotionCode = src.promotionCode; benefitCode = src.benefitCode;
        benefitValue = src.benefitValue; benefitDetail = src.benefitDetail; discount = src.discount; discountKind = src.discountKind;
        condition = src.condition; description = src.description; cardNumber = src.cardNumber; autoPayType = src.autoPayType;
        monthlyLimit = src.monthlyLimit; requiredUsage = src.requiredUsage; installmentMonths = src.installmentMonths;
        excludedModels = src.excludedModels; restrictedModels = src.restrictedModels;
    }

    protected CardInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt());
        amount = in.readInt();
        cardCode = in.readString();
        int[] numbers = in.createIntArray();
        id = numbers[0]; type = numbers[1]; benefitDetail = numbers[2]; discount = numbers[3];
        monthlyLimit = numbers[4]; requiredUsage = numbers[5]; installmentMonths = numbers[6];
        String[] texts = in.createStringArray();
        imageUrl = texts[0]; promotionCode = texts[1]; benefitCode = texts[2]; discountKind = texts[3]; condition = texts[4];
        description = texts[5]; cardNumber = texts[6]; autoPayType = texts[7];
        excludedModels = in.createStringArray();
        restrictedModels = in.createStringArray();
    }

    /** A copy the card sheet edits; only its result is handed on. */
    public CardInfo copy() { return new CardInfo(this); }

    /** Drops what a chosen promotion set: its extra discount, months, name and card names. */
    public void reset() {
        benefitDetail = 0;
        discount = 0;
        discountKind = "";
        restrictedModels = new String[0];
    }

    public String getName() { return name; }
    public String getCardCode() { return cardCode; }
    public void setCardCode(String cardCode) { this.cardCode = cardCode; }
    public String getLabel() { return label; }
    public String getUnit() { return unit; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getAvailable() { return available; }
    /** The card's monthly discount, as the quote's price and notices read it and a saved quote keeps it (its count): one value with benefitValue. */
    public int getCount() { return benefitValue; }
    public int getMinimum() { return minimum; }
    public void setMinimum(int minimum) { this.minimum = minimum; }
    public void setName(String name) { this.name = name; }
    /** What is left of the monthly discount (benefitValue) after the points used (the amount). */
    public void setAvailable(int available) { this.available = available; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public void setPromotionCode(String promotionCode) { this.promotionCode = promotionCode; }
    public String getBenefitCode() { return benefitCode; }
    public int getBenefitValue() { return benefitValue; }
    public void setBenefitValue(int benefitValue) { this.benefitValue = benefitValue; }
    /** A chosen promotion's extra monthly discount. */
    public int getBenefitDetail() { return benefitDetail; }
    public void setBenefitDetail(int benefitDetail) { this.benefitDetail = benefitDetail; }
    /** A chosen promotion's months. */
    public int getDiscount() { return discount; }
    public void setDiscount(int discount) { this.discount = discount; }
    /** A chosen promotion's name. */
    public String getDiscountKind() { return discountKind; }
    public void setDiscountKind(String discountKind) { this.discountKind = discountKind; }
    public String getCondition() { return condition; }
    public void setCondition(String condition) { this.condition = condition; }
    public String getDescription() { return description; }
    public String getCardNumber() { return cardNumber; }
    public String getAutoPayType() { return autoPayType; }
    public void setAutoPayType(String autoPayType) { this.autoPayType = autoPayType; }
    /** The chosen tier's full monthly discount, which a saved quote keeps as the card's level; also the limit a service card takes off its add-ons. */
    public int getLimit() { return monthlyLimit; }
    public int getMonthlyLimit() { return monthlyLimit; }
    public void setMonthlyLimit(int monthlyLimit) { this.monthlyLimit = monthlyLimit; }
    public int getRequiredUsage() { return requiredUsage; }
    public int getInstallmentMonths() { return installmentMonths; }
    // What a saved quote reads back into its cards (DetailItem.readSaved); the card sheet sets the
    // chosen card's type code as its number.
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public void setLimit(int limit) { this.monthlyLimit = limit; }
    public void setCount(int count) { this.benefitValue = count; }
    public void setInstallmentMonths(int installmentMonths) { this.installmentMonths = installmentMonths; }
    public void setBenefitCode(String benefitCode) { this.benefitCode = benefitCode; }
    public String[] getExcludedModels() { return excludedModels; }
    public String[] getRestrictedModels() { return restrictedModels; }
    public void setRestrictedModels(String[] restrictedModels) { this.restrictedModels = restrictedModels; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(unit);
        dest.writeInt(available);
        dest.writeInt(benefitValue);
        dest.writeInt(minimum);
        dest.writeInt(amount);
        dest.writeString(cardCode);
        dest.writeIntArray(new int[]{id, type, benefitDetail, discount, monthlyLimit, requiredUsage, installmentMonths});
        dest.writeStringArray(new String[]{imageUrl, promotionCode, benefitCode, discountKind, condition, description, cardNumber, autoPayType});
        dest.writeStringArray(excludedModels);
        dest.writeStringArray(restrictedModels);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) { return new CardInfo(in); }

        @Override
        public CardInfo[] newArray(int size) { return new CardInfo[size]; }
    };
}
