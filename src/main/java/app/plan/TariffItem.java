/*
 * Describes one tariff line (name, count, ServiceType kind, numeric code, selected and visible
 * flags) and passes it between Android components as a Parcelable. The four-argument constructor
 * delegates with a null kind and code 0, and count is the only field with a setter. The parcel
 * holds name, count, kind, code, selected and visible in that order, and the Parcel constructor
 * must read them back in the same order.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

public class TariffItem implements Parcelable {
    public static final Creator<TariffItem> CREATOR = new Creator<TariffItem>() {
        @Override
        public TariffItem createFromParcel(Parcel in) {
            return new TariffItem(in);
        }

        @Override
        public TariffItem[] newArray(int size) {
            return new TariffItem[size];
        }
    };
    String name;
    int count;
    ServiceType kind;
    int code;
    boolean selected;
    boolean visible;
    // Read by ServiceDetail's sums; nothing in the tree sets them yet.
    boolean discount;
    boolean mandatory;

    public TariffItem(String name, int count, boolean selected, boolean visible) {
        // Delegates to the full constructor with no kind and code 0.
        this(null, 0, name, count, selected, visible);
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isDiscount() {
        return discount;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeSerializable(kind);
        dest.writeInt(code);
        // Booleans are written inverted, with 0 for true and 1 for false. The Parcel constructor
        // decodes them with == 0, so both sides must change together.
        dest.writeInt(selected ? 0 : 1);
        dest.writeInt(visible ? 0 : 1);
    }

    public TariffItem(ServiceType kind, int itemCode, String name, int count, boolean selected, boolean visible) {
        this.kind = kind;
        this.code = itemCode;
        this.name = name;
        this.count = count;
        this.selected = selected;
        this.visible = visible;
    }

    public TariffItem(Parcel in) {
        name = in.readString();
        count = in.readInt();
        // The kind is written with writeSerializable, so it is read back the same way and cast to
        // ServiceType.
        kind = (ServiceType) in.readSerializable();
        code = in.readInt();
        selected = in.readInt() == 0;
        visible = in.readInt() == 0;
    }
}
