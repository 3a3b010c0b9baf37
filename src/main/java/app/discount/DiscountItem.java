package app.discount;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One discount a plan offers: a fixed amount, or a percentage when its type is PERCENT, taken
 * count times. mode names the discount type (GONGSI, CHOICE) it goes with; common items go with
 * every type.
 */
public class DiscountItem implements Parcelable {
    private final String name;
    private final String type;
    private final int amount;
    private int count;
    private final String mode;
    private final boolean common;

    public DiscountItem(String name, String type, int amount, int count, String mode, boolean common) {
        this.name = name;
        this.type = type;
        this.amount = amount;
        this.count = count;
        this.mode = mode;
        this.common = common;
    }

    public DiscountItem(DiscountItem other) {
        this(other.name, other.type, other.amount, other.count, other.mode, other.common);
    }

    protected DiscountItem(Parcel in) {
        this(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(), in.readInt() != 0);
    }

    public String getName() { return name; }
    public String getType() { return type; }
    /** The amount, with 10% VAT added and rounded to tens when withVat is set. */
    public int getAmount(boolean withVat) {
        return withVat ? (int) (Math.round((amount + amount / 10) / 10.0) * 10) : amount;
    }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean isCommon() { return common; }

    public boolean supportsMode(String discountMode) {
        return mode != null && mode.equals(discountMode);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(amount);
        dest.writeInt(count);
        dest.writeString(mode);
        dest.writeInt(common ? 1 : 0);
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
