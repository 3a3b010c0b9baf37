package app.plan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A package feature (IoT, CCTV) chosen with a home bundle, priced per unit and counted by quantity.
 * It is ready once its choice is complete; excluded entries stay out of the cart totals.
 */
public class FeatureItem extends Telecom {
    int unitPrice;
    boolean ready;
    boolean excluded;

    public FeatureItem() {
    }

    public FeatureItem(FeatureItem other) {
        super(other);
        unitPrice = other.unitPrice;
        ready = other.ready;
        excluded = other.excluded;
        // A package's chosen options go with it (the picker's tab switch and a reload copy it).
        setServiceOptions(new java.util.HashSet(other.getServiceOptions()));
    }

    protected FeatureItem(Parcel parcel) {
        super(parcel);
        unitPrice = parcel.readInt();
        ready = parcel.readInt() != 0;
        excluded = parcel.readInt() != 0;
        setServiceOptions(new java.util.HashSet(parcel.createTypedArrayList(ServiceOption.CREATOR)));
    }

    public int getUnitPrice() { return unitPrice; }
    public void setUnitPrice(int unitPrice) { this.unitPrice = unitPrice; }
    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public void setExcluded(boolean excluded) { this.excluded = excluded; }
    /** The package's chosen options (hub and devices), as the form's IoT line reads them. */
    public java.util.HashSet getIotOptions() { return getServiceOptions(); }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(unitPrice);
        parcel.writeInt(ready ? 1 : 0);
        parcel.writeInt(excluded ? 1 : 0);
        // A package's chosen options travel with it (to the quote and back, a screen's saved state).
        parcel.writeTypedList(new java.util.ArrayList<ServiceOption>(getServiceOptions()));
    }

    public static final Parcelable.Creator<FeatureItem> CREATOR = new Parcelable.Creator<FeatureItem>() {
        @Override
        public FeatureItem createFromParcel(Parcel source) { return new FeatureItem(source); }

        @Override
        public FeatureItem[] newArray(int size) { return new FeatureItem[size]; }
    };
}
