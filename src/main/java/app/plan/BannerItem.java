/*
 * Mutable Parcelable that holds one banner entry: title, URL, priority, width, height and a
 * DiscountType2. Setters fill it in, and the no-argument constructor leaves every field at its
 * default. writeToParcel and the Parcel constructor form a pair that must handle the fields in
 * exactly the same order, and CREATOR is what Android uses to call that constructor.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * title is read as the option name.
 */
public class BannerItem implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
        @Override
        public BannerItem createFromParcel(Parcel parcel) {
            return new BannerItem(parcel);
        }

        @Override
        public BannerItem[] newArray(int i) {
            return new BannerItem[i];
        }
    };
    int height;
    int priority;
    String title;
    DiscountType2 type;
    String url;
    int width;

    public BannerItem() {
    }

    public DiscountType2 getType() {
        return this.type;
    }

    public String getOptionName() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel carries no file descriptors.
        return 0;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setType(DiscountType2 type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is title, url, priority, width, height, type; a new field must be added
        // here and in the reading constructor together, or every later read shifts.
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeInt(this.priority);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        // The enum travels as a Serializable, and the read side casts it back to DiscountType2.
        parcel.writeSerializable(this.type);
    }

    public BannerItem(Parcel parcel) {
        this.title = parcel.readString();
        this.url = parcel.readString();
        this.priority = parcel.readInt();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        // A null type written on the other side comes back as null, and the cast then yields null.
        this.type = (DiscountType2) parcel.readSerializable();
    }
}
