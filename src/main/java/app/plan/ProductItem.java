/*
 * Carries a device product on top of Subscription's fields. It adds a second name and code, a URL,
 * a category, a memo, a rank, a count, hidden and enabled flags and a NetworkType. Instances come
 * from the full constructor, which turns a type string into a NetworkType, or from a Parcel.
 * writeToParcel appends this class's fields after Subscription's in one fixed order that the
 * Parcel constructor reads back, so the two must change together. Several accessors are aliases:
 * getPhone, getLabel and getColor all return name2, and getSerial and getModelCode both return
 * getCode.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductItem extends Subscription implements Parcelable, Sellable, Resolver {

    private String name2;
    private String code2;
    private String url;

    private DeviceType category;
    private boolean hidden;

    private int rank;
    private int count2;

    private NetworkType type = NetworkType.NONE;
    private String memo;
    private boolean enabled = false;

    public ProductItem() {
    }

    /**
     * The hidden argument is a boxed Boolean unboxed into the primitive field, so it must not be
     * null; the count argument is stored as count2.
     */
    public ProductItem(String name, String code, String address, String phoneNumber, String description,
                       DeviceType deviceType, String name2, DeviceType category, int count, Boolean hidden,
                       String code2, String url, String typeText, String memo, boolean enabled, int rank) {
        super(name, code, address, phoneNumber, description, deviceType);
        this.name2 = name2;
        this.category = category;
        this.count2 = count;
        this.hidden = hidden;
        this.code2 = code2;
        this.url = url;
        // valueOf throws for a null or unknown name, and either exception is caught and leaves
        // NONE; for example, a null typeText yields NetworkType.NONE.
        try {
            this.type = NetworkType.valueOf(typeText);
        } catch (Exception e) {
            this.type = NetworkType.NONE;
        }
        this.memo = memo;
        this.enabled = enabled;
        this.rank = rank;

    }

    public ProductItem(String name) {
        super(name);
        this.enabled = false;
        this.type = NetworkType.NONE;
    }

    public DeviceType getCategory() {
        return category;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setCode2(String code2) {
        this.code2 = code2;
    }

    public void setType(NetworkType type) {
        this.type = type;
    }

    public void setCategory(DeviceType category) {
        this.category = category;
    }

    @Override
    public String getPhone() {
        return name2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMemo() {
        return memo;
    }

    public String getUrl() {
        return url;
    }

    public int getCount2() {
        return count2;
    }

    public boolean isHidden() {
        return hidden;
    }

    public int getRank() {
        return rank;
    }

    public String getLabel() {
        return name2;
    }

    /** The device's model name, the spec name the device lookup gives as its title (the not-bought marker 미구매 is in it). */
    public String getModel() {
        return getTitle();
    }

    /**
     * Writes Subscription's fields first, then this class's in the exact order the Parcel
     * constructor reads them, with booleans sent as ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name2);
        dest.writeInt(count2);
        dest.writeString(code2);
        dest.writeString(url);
        dest.writeSerializable(category);

        // Inverted encoding: true is written as 0 and false as 1, matching the == 0 test on read.
        dest.writeInt(enabled ? 0 : 1);
        // A null type is written as NONE's name, so the reader's valueOf gets a constant name
        // instead of null.
        dest.writeString((type == null ? NetworkType.NONE : type).name());
        dest.writeString(memo);
        dest.writeInt(hidden ? 0 : 1);
        dest.writeInt(rank);
    }

    public String getCode2() {
        return code2;
    }

    /** The model code (MD_model, the same field as getCode): the quote sends it as md_model and checks it for excluded and unlocked (자급제) models. */
    public String getSerial() {
        return getCode();
    }

    /** The model code under the name the compare screen's requests use (one field with getCode). */
    public String getModelCode() {
        return getCode();
    }

    /** The model idx (MD_idx, one field with getLabel): the quote's model reads it as its device colour, by which the ranking and spec screens open a quote. */
    public String getColor() {
        return name2;
    }

    public NetworkType getType() {
        return type;
    }


    /**
     * Must read super's fields first and then mirror writeToParcel field by field; any mismatch
     * shifts every later read.
     */
    public ProductItem(Parcel in) {
        super(in);
        enabled = false;
        type = NetworkType.NONE;
        name2 = in.readString();
        count2 = in.readInt();
        code2 = in.readString();
        url = in.readString();
        // The cast relies on writeToParcel having stored a DeviceType with writeSerializable; a
        // null category comes back as null.
        category = (DeviceType) in.readSerializable();

        enabled = in.readInt() == 0;
        try {
            // Falls back to NONE if the stored string is null or names no NetworkType constant.
            type = NetworkType.valueOf(in.readString());
        } catch (Exception e) {
            type = NetworkType.NONE;
        }
        memo = in.readString();
        hidden = in.readInt() == 0;
        rank = in.readInt();
    }

    /**
     * Lets Parcel rebuild ProductItem instances and arrays by delegating to the Parcel
     * constructor.
     */
    public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel in) {
            return new ProductItem(in);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };

}
