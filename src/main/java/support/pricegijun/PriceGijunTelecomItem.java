/*
 * Parcelable item for a telecom choice: a display name, a main Carrier, an optional sub Carrier
 * and a selected flag. Only selected can change in place, through setSelected. The other fields
 * change only through copy or copy$default, where mask bits 1, 2, 4 and 8 keep the current name,
 * telecom, sub telecom and flag. getTelecomLabel picks a Carrier numeric code based on whether a
 * sub telecom is set. The parcel form writes the sub telecom behind a presence flag.
 */
package support.pricegijun;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.carrier.Carrier;

public final class PriceGijunTelecomItem implements Parcelable {
    private final String name;
    private final Carrier telecom;
    private final Carrier subTelecom;
    /**
     * Because selected feeds hashCode and equals, flipping it changes the item's hash. An item
     * should not be toggled while it is held in a hash-based set or used as a map key.
     */
    private boolean selected;

    public PriceGijunTelecomItem(String name, Carrier telecom, Carrier subTelecom, boolean selected) {
        this.name = name;
        this.telecom = telecom;
        this.subTelecom = subTelecom;
        this.selected = selected;
    }

    // Bits 4 and 8 of the mask default the sub telecom to null and "selected" to false.
    public PriceGijunTelecomItem(String name, Carrier telecom, Carrier subTelecom, boolean selected, int mask, DefaultConstructorMarker marker) {
        this(name, telecom, (mask & 4) != 0 ? null : subTelecom, (mask & 8) != 0 ? false : selected);
    }

    public final String getName() {
        return this.name;
    }

    public final Carrier getTelecom() {
        return this.telecom;
    }

    public final Carrier getSubTelecom() {
        return this.subTelecom;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getTelecomLabel() {
        String label;
        // Without a sub telecom the label comes from the main carrier alone; with one, it comes
        // from the pair.
        if (this.subTelecom == null) {
            label = Carrier.getNumericCode(this.telecom);
        } else {
            label = Carrier.getNumericCodeForPair(this.telecom, this.subTelecom);
        }

        return label;
    }

    public final PriceGijunTelecomItem copy(
        final String name,
        final Carrier telecom,
        final Carrier subTelecom,
        final boolean selected
    ) {
        return new PriceGijunTelecomItem(name, telecom, subTelecom, selected);
    }

    /**
     * For example, mask 7 keeps name, telecom and sub telecom and takes the given flag, and mask
     * 15 returns an equal copy.
     */
    public static PriceGijunTelecomItem copy$default(
        PriceGijunTelecomItem item,
        String name,
        Carrier telecom,
        Carrier subTelecom,
        boolean selected,
        int mask,
        Object object
    ) {
        if ((mask & 1) != 0) {
            name = item.name;
        }

        if ((mask & 2) != 0) {
            telecom = item.telecom;
        }

        if ((mask & 4) != 0) {
            subTelecom = item.subTelecom;
        }

        if ((mask & 8) != 0) {
            selected = item.selected;
        }

        return item.copy(name, telecom, subTelecom, selected);
    }

    @Override
    public String toString() {
        return "MidaNoGijunTelecomItem(name=" + this.name + ", telecom=" + this.telecom + ", subTelecom=" + this.subTelecom + ", isSelected=" + this.selected + ")";
    }

    @Override
    public int hashCode() {
        // Name and telecom must be non-null, since their hashCode is called directly. A null sub
        // telecom adds 0.
        int base = (this.name.hashCode() * 31 + this.telecom.hashCode()) * 31;
        Carrier sub = this.subTelecom;
        int result = base;
        if (sub != null) {
            result = base + sub.hashCode();
        }

        // Each field step multiplies the running total by 31 before adding. selected adds 1231 for
        // true or 1237 for false.
        return Boolean.hashCode(this.selected) + result * 31;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PriceGijunTelecomItem)) {
            return false;
        } else {
            PriceGijunTelecomItem that = (PriceGijunTelecomItem)other;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (this.telecom != that.telecom) {
                return false;
            } else if (this.subTelecom != that.subTelecom) {
                return false;
            } else {
                return this.selected == that.selected;
            }
        }
    }

    public static final class TelecomItemCreator implements Parcelable.Creator<PriceGijunTelecomItem> {
        @Override
        public final PriceGijunTelecomItem createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            // valueOf rebuilds the carrier from the name writeToParcel stored and throws if no
            // constant has that name.
            Carrier telecom = Carrier.valueOf(parcel.readString());
            Carrier subTelecom = null;
            // A nonzero flag means a sub telecom name follows; zero leaves it null.
            if (parcel.readInt() != 0) {
                subTelecom = Carrier.valueOf(parcel.readString());
            }

            boolean selected;
            // Any nonzero int reads as selected.
            if (parcel.readInt() != 0) {
                selected = true;
            } else {
                selected = false;
            }

            return new PriceGijunTelecomItem(name, telecom, subTelecom, selected);
        }

        @Override
        public final PriceGijunTelecomItem[] newArray(int size) {
            return new PriceGijunTelecomItem[size];
        }
    }

    public static final int SIZE = 8;
    public static final Parcelable.Creator<PriceGijunTelecomItem> CREATOR = new TelecomItemCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.telecom.name());
        Carrier sub = this.subTelecom;
        // A 0 alone marks a missing sub telecom; a 1 is followed by its name, matching the
        // reader's check.
        if (sub == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(sub.name());
        }

        // Written last, after the optional sub telecom, as the reader expects.
        dest.writeInt(this.selected ? 1 : 0);
    }
}
