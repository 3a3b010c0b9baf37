/*
 * Immutable, parcelable item that pairs a display name with a PriceGijunChangeType and a selected
 * flag. Callers never change an item in place. They make new ones through copy or copy$default,
 * where mask bits 1, 2 and 4 keep the old name, type or selected value instead of the argument.
 * writeToParcel and ChangeItemCreator must use the same field order: name, type name, then
 * selected as 1 or 0.
 */
package support.pricegijun;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class PriceGijunChangeItem implements Parcelable {
    private final String name;
    private final PriceGijunChangeType type;
    private final boolean selected;

    public PriceGijunChangeItem(String name, PriceGijunChangeType type, boolean selected) {
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    // Bit 4 of the mask means "selected" falls back to false.
    public PriceGijunChangeItem(String name, PriceGijunChangeType type, boolean selected, int mask, DefaultConstructorMarker marker) {
        this(name, type, (mask & 4) != 0 ? false : selected);
    }

    public final String getName() {
        return this.name;
    }

    public final PriceGijunChangeType getType() {
        return this.type;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    /**
     * Returns "Y" for a selected item and the empty string otherwise.
     */
    public final String getSelectedMark() {
        return this.selected ? "Y" : "";
    }

    public final PriceGijunChangeItem copy(
        final String name,
        final PriceGijunChangeType type,
        final boolean selected
    ) {
        return new PriceGijunChangeItem(name, type, selected);
    }

    /**
     * Each set mask bit replaces the matching argument with this item's value. For example, mask 3
     * keeps name and type and takes the given selected, and mask 7 returns an equal copy.
     */
    public static PriceGijunChangeItem copy$default(
        PriceGijunChangeItem item,
        String name,
        PriceGijunChangeType type,
        boolean selected,
        int mask,
        Object object
    ) {
        if ((mask & 1) != 0) {
            name = item.name;
        }

        if ((mask & 2) != 0) {
            type = item.type;
        }

        if ((mask & 4) != 0) {
            selected = item.selected;
        }

        return item.copy(name, type, selected);
    }

    @Override
    public String toString() {
        return "MidaNoGijunChangeItem(name=" + this.name + ", type=" + this.type + ", isSelected=" + this.selected + ")";
    }

    @Override
    public int hashCode() {
        // Name and type must be non-null, since their hashCode is called directly. The same three
        // fields feed equals, so equal items hash alike.
        int result = ((this.name.hashCode() * 31 + this.type.hashCode()) * 31);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two items that differ only
        // in selection hash 6 apart.
        return Boolean.hashCode(this.selected) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PriceGijunChangeItem)) {
            return false;
        } else {
            PriceGijunChangeItem that = (PriceGijunChangeItem)other;
            if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else {
                return this.selected == that.selected;
            }
        }
    }

    public static final class ChangeItemCreator implements Parcelable.Creator<PriceGijunChangeItem> {
        @Override
        public final PriceGijunChangeItem createFromParcel(Parcel parcel) {
            // Reads in the order writeToParcel writes. valueOf throws if the type name read is not
            // a constant of PriceGijunChangeType.
            return new PriceGijunChangeItem(
                parcel.readString(),
                PriceGijunChangeType.valueOf(parcel.readString()),
                parcel.readInt() != 0);
        }

        @Override
        public final PriceGijunChangeItem[] newArray(int size) {
            return new PriceGijunChangeItem[size];
        }
    }

    public static final int SIZE = 8;
    public static final Parcelable.Creator<PriceGijunChangeItem> CREATOR = new ChangeItemCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type.name());
        // The reader treats any nonzero value as selected.
        dest.writeInt(this.selected ? 1 : 0);
    }
}
