/*
 * Holds one life-service product of a quote together with how many are taken and when they are
 * paid, and moves it through an Android Parcel: writeToParcel writes the item, the count and the
 * timing in that order, and CREATOR hands the Parcel to the protected constructor, which reads
 * them back in the same order.
 */
package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/** A life-service product on a quote: how many are taken and when they are paid. */
public class DataEntry implements Parcelable {
    private final PlanItem item;
    private int count;
    private PaymentTiming timing = PaymentTiming.NONE;

    public DataEntry(PlanItem item) {
        this.item = item;
    }

    public DataEntry(DataEntry other) {
        item = other.item;
        count = other.count;
        timing = other.timing;
    }

    /**
     * Reads must follow writeToParcel's order exactly; a change to one side needs the same change
     * to the other, or every later value is read from the wrong place.
     */
    protected DataEntry(Parcel in) {
        item = (PlanItem) in.readSerializable();
        count = in.readInt();
        timing = (PaymentTiming) in.readSerializable();
    }

    public PlanItem getItem() { return item; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public PaymentTiming getTiming() { return timing; }
    public void setTiming(PaymentTiming timing) { this.timing = timing; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(item);
        dest.writeInt(count);
        dest.writeSerializable(timing);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<DataEntry> CREATOR = new Creator<DataEntry>() {
        @Override
        public DataEntry createFromParcel(Parcel in) { return new DataEntry(in); }

        @Override
        public DataEntry[] newArray(int size) { return new DataEntry[size]; }
    };
}
