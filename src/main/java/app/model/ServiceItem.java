/*
 * Names a service with an availability category and moves it through Android parcels as two
 * strings, the name and the enum constant's name.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceItem implements Parcelable {

    String name;
    /**
     * ALWAYS is the default for new items and the fallback when a parcel holds an unreadable
     * availability.
     */
    Availability availability = Availability.ALWAYS;

    public enum Availability {
        ALWAYS,
        MAIN,
        BOTH,
        LEVY,
        GRANT
    }

    public String getName() {
        return name;
    }

    public Availability getAvailability() {
        return availability;
    }

    public void setName(String s) {
        name = s;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int parcelFlags) {
        out.writeString(name);
        // Written by name rather than ordinal, so reordering the constants keeps older parcels
        // readable.
        out.writeString(availability.name());
    }

    public ServiceItem() {
    }

    public ServiceItem(Parcel p) {
        name = p.readString();
        try {
            // valueOf throws for a null or unknown name; catching the exception keeps the item
            // readable, with ALWAYS instead.
            availability = Availability.valueOf(p.readString());
        } catch (Exception e) {
            availability = Availability.ALWAYS;
        }
    }

    public static final Parcelable.Creator<ServiceItem> CREATOR = new Parcelable.Creator<ServiceItem>() {
        @Override
        public ServiceItem createFromParcel(Parcel in) {
            return new ServiceItem(in);
        }

        @Override
        public ServiceItem[] newArray(int size) {
            return new ServiceItem[size];
        }
    };
}
