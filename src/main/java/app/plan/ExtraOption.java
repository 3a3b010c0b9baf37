package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extra line option chosen with a home bundle, priced per unit and counted by quantity.
 * It is ready once its choice is complete; excluded entries stay out of the cart totals.
 */
public class ExtraOption extends Telecom {
    int unitPrice;
    boolean ready;
    boolean excluded;

    public ExtraOption() {
    }

    public ExtraOption(ExtraOption other) {
        super(other);
        unitPrice = other.unitPrice;
        ready = other.ready;
        excluded = other.excluded;
    }

    protected ExtraOption(Parcel parcel) {
        super(parcel);
        unitPrice = parcel.readInt();
        ready = parcel.readInt() != 0;
        excluded = parcel.readInt() != 0;
    }

    public int getUnitPrice() { return unitPrice; }
    public void setUnitPrice(int unitPrice) { this.unitPrice = unitPrice; }
    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public void setExcluded(boolean excluded) { this.excluded = excluded; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(unitPrice);
        parcel.writeInt(ready ? 1 : 0);
        parcel.writeInt(excluded ? 1 : 0);
    }

    public static final Parcelable.Creator<ExtraOption> CREATOR = new Parcelable.Creator<ExtraOption>() {
        @Override
        public ExtraOption createFromParcel(Parcel source) { return new ExtraOption(source); }

        @Override
        public ExtraOption[] newArray(int size) { return new ExtraOption[size]; }
    };
}
