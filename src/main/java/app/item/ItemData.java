/*
 * Holds one related product's code, name, amount, start and end date strings and memo, fixed at
 * construction, and carries them across Android parcels. writeToParcel and CREATOR must use the
 * same field order, because a parcel stores values by position and has no names.
 */
package app.item;

import android.os.Parcel;
import android.os.Parcelable;

/** A product related to a quote (a gift or service) with its amount and validity dates. */
public class ItemData implements Parcelable {
    private final String code;
    private final String name;
    private final int amount;
    private final String startDate;
    private final String endDate;
    private final String memo;

    public ItemData(String code, String name, int amount, String startDate, String endDate, String memo) {
        this.code = code;
        this.name = name;
        this.amount = amount;
        this.startDate = startDate;
        this.endDate = endDate;
        this.memo = memo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes code, name, amount, startDate, endDate, memo; reordering here without changing
        // createFromParcel would silently shift values between fields.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(amount);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(memo);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
        @Override
        public ItemData createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so these reads follow the write
            // order exactly.
            return new ItemData(in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ItemData[] newArray(int size) { return new ItemData[size]; }
    };
}
