/*
 * Mutable Parcelable record of a product: identifying strings, display texts, six boolean flags,
 * and two string arrays for tags and categories. Setters fill it in and getters read it back, with
 * getTitle and getPhoneNumber returning an empty string for absent values. writeToParcel and the
 * Parcel constructor move all nineteen fields in one fixed order, so the two must always change
 * together.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;
import app.ui.StringUtil;

public class ProductDetail implements Parcelable {
    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel parcel) {
            return new ProductDetail(parcel);
        }

        @Override
        public ProductDetail[] newArray(int i) {
            return new ProductDetail[i];
        }
    };
    /**
     * Both arrays start as ten null slots. The Parcel constructor replaces them with arrays of
     * whatever length was written, or null if null was written.
     */
    private String[] categories = new String[10];
    private String detail;
    /**
     * footnote and message have setters but no getters here; they are only carried through the
     * Parcel.
     */
    private String footnote;
    private String id;
    private String imageUrl;
    private String message;
    private String name;
    private String phoneNumber;
    private String summary;
    private String[] tags = new String[10];
    private String code;
    private String title;
    private String type;
    /**
     * Six flags, each false until set; they cross the Parcel as the ints 1 or 0.
     */
    private boolean active;
    private boolean hidden;
    private boolean recommended;
    private boolean newItem;
    private boolean exclusive;
    private boolean discounted;

    public ProductDetail() {
    }

    public void setRecommended(boolean value) {
        this.recommended = value;
    }

    public void setNewItem(boolean value) {
        this.newItem = value;
    }

    public void setExclusive(boolean value) {
        this.exclusive = value;
    }

    public void setDiscounted(boolean value) {
        this.discounted = value;
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setCode(String value) {
        this.code = value;
    }

    /**
     * A null title reads as an empty string, so callers need no null check; the other text
     * getters, apart from getPhoneNumber, return the raw field, null included.
     */
    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the array itself rather than a copy, so writes into it change this object; it may be
     * null after setTags(null) or after reading a null array from a Parcel.
     */
    public String[] getTags() {
        return this.tags;
    }

    public String[] getCategories() {
        return this.categories;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getPhoneNumber() {
        // Anything StringUtil.isEmpty treats as empty comes back as an empty string; any other
        // number is returned unchanged.
        return StringUtil.isEmpty(this.phoneNumber) ? "" : this.phoneNumber;
    }

    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.code;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isRecommended() {
        return this.recommended;
    }

    public boolean isNewItem() {
        return this.newItem;
    }

    public boolean isExclusive() {
        return this.exclusive;
    }

    public boolean isDiscounted() {
        return this.discounted;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setSummary(String value) {
        this.summary = value;
    }

    public void setDetail(String value) {
        this.detail = value;
    }

    public void setFootnote(String value) {
        this.footnote = value;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public void setType(String value) {
        this.type = value;
    }

    /**
     * Stores the caller's array by reference in place of the ten-slot default; any length, or
     * null, is accepted.
     */
    public void setTags(String[] values) {
        this.tags = values;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The fixed order is ten strings from id to footnote, then the six flags, then message,
        // tags and categories.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.code);
        parcel.writeString(this.type);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.title);
        parcel.writeString(this.summary);
        parcel.writeString(this.detail);
        parcel.writeString(this.footnote);
        // The flag order is exclusive, active, recommended, newItem, discounted, hidden, matching
        // the reads in the Parcel constructor.
        parcel.writeInt(this.exclusive ? 1 : 0);
        parcel.writeInt(this.active ? 1 : 0);
        parcel.writeInt(this.recommended ? 1 : 0);
        parcel.writeInt(this.newItem ? 1 : 0);
        parcel.writeInt(this.discounted ? 1 : 0);
        parcel.writeInt(this.hidden ? 1 : 0);
        parcel.writeString(this.message);
        parcel.writeStringArray(this.tags);
        parcel.writeStringArray(this.categories);
    }

    public void setCategories(String[] values) {
        this.categories = values;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    public ProductDetail(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.code = parcel.readString();
        this.type = parcel.readString();
        this.imageUrl = parcel.readString();
        this.phoneNumber = parcel.readString();
        this.title = parcel.readString();
        this.summary = parcel.readString();
        this.detail = parcel.readString();
        this.footnote = parcel.readString();
        // Only the value 1 reads as true; any other int, such as 0 or 2, becomes false.
        this.exclusive = parcel.readInt() == 1;
        this.active = parcel.readInt() == 1;
        this.recommended = parcel.readInt() == 1;
        this.newItem = parcel.readInt() == 1;
        this.discounted = parcel.readInt() == 1;
        this.hidden = parcel.readInt() == 1;
        // message is read after the flags because it was written after them.
        this.message = parcel.readString();
        // These reads allocate new tags and categories arrays sized to what was written.
        this.tags = parcel.createStringArray();
        this.categories = parcel.createStringArray();
    }
}
