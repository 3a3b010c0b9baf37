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
    private int count;
    private int minimum;

    public CardInfo() {
    }

    public CardInfo(String name, String label, String unit, int available, int count, int minimum) {
        this.name = name;
        this.label = label;
        this.unit = unit;
        this.available = available;
        this.count = count;
        this.minimum = minimum;
    }

    /** A copy that a trial quote can change without touching the original. */
    public CardInfo(CardInfo src) {
        this(src.name, src.label, src.unit, src.available, src.count, src.minimum);
        amount = src.amount;
        cardCode = src.cardCode;
    }

    protected CardInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt());
        amount = in.readInt();
        cardCode = in.readString();
    }

    public String getName() { return name; }
    public String getCardCode() { return cardCode; }
    public void setCardCode(String cardCode) { this.cardCode = cardCode; }
    public String getLabel() { return label; }
    public String getUnit() { return unit; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getAvailable() { return available; }
    public int getCount() { return count; }
    public int getMinimum() { return minimum; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(unit);
        dest.writeInt(available);
        dest.writeInt(count);
        dest.writeInt(minimum);
        dest.writeInt(amount);
        dest.writeString(cardCode);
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
