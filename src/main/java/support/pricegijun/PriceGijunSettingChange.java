/*
 * Holds which price-change kinds are picked, as a HashMap from PriceGijunChangeType to
 * PriceGijunChangeItem, and answers questions about the selection. The map is shared, not copied:
 * the getters return it directly, and toggleChange and fillDefaults modify it in place, while
 * selectedOnly and deselectAll build new instances. Items are immutable, so a selection change
 * replaces the map entry with a new item. The mask constructor or fillDefaults give all eight
 * kinds unselected, which deselectAll needs because it looks up every kind. Parceling writes the
 * entry count, then each key's name followed by its item.
 */
package support.pricegijun;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PriceGijunSettingChange implements Parcelable {
    private final HashMap<PriceGijunChangeType, PriceGijunChangeItem> changes;

    public PriceGijunSettingChange(HashMap<PriceGijunChangeType, PriceGijunChangeItem> changes) {
        this.changes = changes;
    }

    /**
     * Returns the live map, so changes made through it are seen by this instance.
     */
    public final HashMap<PriceGijunChangeType, PriceGijunChangeItem> getChanges() {
        return this.changes;
    }

    /**
     * Returns the same map instance as getChanges.
     */
    public final HashMap<PriceGijunChangeType, PriceGijunChangeItem> getItems() {
        return this.changes;
    }

    // Some kinds are picked, but not all ("all" otherwise).
    public final boolean getHasSelection() {
        // Example: with three items and one selected, isNoneSelected is false, so this returns
        // true. With none or all three selected it returns false.
        return !isNoneSelected();
    }

    /**
     * Delegates to joinSelectedNames, so the text is empty when nothing is selected.
     */
    public final String summaryText() {
        return joinSelectedNames();
    }

    // A copy holding only the picked kinds.
    public final PriceGijunSettingChange selectedOnly() {
        // Selected items go into the new map as the same instances. An empty or all-unselected map
        // gives an empty result.
        HashMap<PriceGijunChangeType, PriceGijunChangeItem> picked = new HashMap<>();
        for (Map.Entry<PriceGijunChangeType, PriceGijunChangeItem> entry : this.changes.entrySet()) {
            if (entry.getValue().isSelected()) {
                picked.put(entry.getKey(), entry.getValue());
            }
        }
        return new PriceGijunSettingChange(picked);
    }

    public final void toggleChange(PriceGijunChangeType type) {
        final PriceGijunChangeItem item = this.changes.get(type);
        // A type with no entry is ignored without error.
        if (item != null) {
            // Mask 3 keeps the old name and type and takes the flipped flag, so a selected item
            // becomes unselected and the reverse. The put replaces the entry in the shared map.
            this.changes.put(type, PriceGijunChangeItem.copy$default(item, (String)null, (PriceGijunChangeType)null, item.isSelected() ^ true, 3, (Object)null));
        }

    }

    public final String joinSelectedNames() {
        final StringBuilder builder = new StringBuilder();
        // Names come out in the HashMap's iteration order, which is not tied to the enum's
        // declaration order.
        Iterator<Map.Entry<PriceGijunChangeType, PriceGijunChangeItem>> iterator = this.changes.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<PriceGijunChangeType, PriceGijunChangeItem> entry = iterator.next();
            if (entry.getValue().isSelected()) {
                // A separator goes only before the second and later names. Selected names A and B
                // give "A, B", and a single name gets no comma.
                if (builder.length() > 0) {
                    builder.append(", ");
                }

                builder.append(entry.getValue().getName());
            }
        }

        return builder.toString();
    }

    // True when every item is selected or when none is.
    public final boolean isNoneSelected() {
        Map<PriceGijunChangeType, PriceGijunChangeItem> items = this.changes;
        // An empty map counts as true.
        boolean empty = items.isEmpty();
        boolean result = true;
        if (!empty) {
            Iterator<Map.Entry<PriceGijunChangeType, PriceGijunChangeItem>> iterator = items.entrySet().iterator();

            // The first pass stops at the first unselected item. Reaching the end means every item
            // is selected, so true is returned.
            do {
                if (!iterator.hasNext()) {
                    return result;
                }
            } while(iterator.next().getValue().isSelected());

            Iterator<Map.Entry<PriceGijunChangeType, PriceGijunChangeItem>> selectedIterator = items.entrySet().iterator();

            // The second pass looks for any selected item. Finding none means nothing is selected
            // and returns true. For example, with one selected and one unselected item, this pass
            // finds the selected one and the result becomes false.
            do {
                if (!selectedIterator.hasNext()) {
                    return result;
                }
            } while(!selectedIterator.next().getValue().isSelected());

            result = false;
        }

        return result;
    }

    public final boolean hasAnySelected() {
        Map<PriceGijunChangeType, PriceGijunChangeItem> items = this.changes;
        boolean empty = items.isEmpty();
        // An empty map gives false. Otherwise the loop stops at the first selected item and true
        // is returned.
        boolean result = false;
        if (!empty) {
            Iterator<Map.Entry<PriceGijunChangeType, PriceGijunChangeItem>> iterator = items.entrySet().iterator();

            do {
                if (!iterator.hasNext()) {
                    return result;
                }
            } while(!iterator.next().getValue().isSelected());

            result = true;
        }

        return result;
    }

    public final boolean hasSingleSelection() {
        Map<PriceGijunChangeType, PriceGijunChangeItem> items = this.changes;
        // Selected entries are gathered only to count them. Exactly one gives true; zero, or two
        // or more, give false.
        Map<PriceGijunChangeType, PriceGijunChangeItem> selected = new LinkedHashMap<>();
        Iterator<Map.Entry<PriceGijunChangeType, PriceGijunChangeItem>> iterator = items.entrySet().iterator();

        Map.Entry<PriceGijunChangeType, PriceGijunChangeItem> entry;
        while(iterator.hasNext()) {
            entry = iterator.next();
            if (entry.getValue().isSelected()) {
                selected.put(entry.getKey(), entry.getValue());
            }
        }

        return selected.size() == 1;
    }

    // Copies every item into a new map; selections are kept as they are.
    public final PriceGijunSettingChange deselectAll() {
        // MapsKt.getValue throws NoSuchElementException when a kind is missing, so the map must
        // hold all eight kinds, as fillDefaults or the mask constructor provide. Mask 7 takes
        // name, type and selected from each old item.
        return new PriceGijunSettingChange(
            MapsKt.hashMapOf(
                TuplesKt.to(
                    PriceGijunChangeType.GONGSI_UP,
                    PriceGijunChangeItem.copy$default(MapsKt.getValue(this.changes, PriceGijunChangeType.GONGSI_UP), (String)null, (PriceGijunChangeType)null, false, 7, (Object)null)
                ),
                TuplesKt.to(
                    PriceGijunChangeType.GONGSI_DOWN,
                    PriceGijunChangeItem.copy$default(MapsKt.getValue(this.changes, PriceGijunChangeType.GONGSI_DOWN), (String)null, (PriceGijunChangeType)null, false, 7, (Object)null)
                ),
                TuplesKt.to(
                    PriceGijunChangeType.CHULGO_DOWN,
                    PriceGijunChangeItem.copy$default(MapsKt.getValue(this.changes, PriceGijunChangeType.CHULGO_DOWN), (String)null, (PriceGijunChangeType)null, false, 7, (Object)null)
                ),
                TuplesKt.to(
                    PriceGijunChangeType.NEW,
                    PriceGijunChangeItem.copy$default(MapsKt.getValue(this.changes, PriceGijunChangeType.NEW), (String)null, (PriceGijunChangeType)null, false, 7, (Object)null)
                ),
                TuplesKt.to(
                    PriceGijunChangeType.CONVERSION_UP,
                    PriceGijunChangeItem.copy$default(MapsKt.getValue(this.changes, PriceGijunChangeType.CONVERSION_UP), (String)null, (PriceGijunChangeType)null, false, 7, (Object)null)
                ),
                TuplesKt.to(
                    PriceGijunChangeType.CONVERSION_DOWN,
                    PriceGijunChangeItem.copy$default(MapsKt.getValue(this.changes, PriceGijunChangeType.CONVERSION_DOWN), (String)null, (PriceGijunChangeType)null, false, 7, (Object)null)
                ),
                TuplesKt.to(
                    PriceGijunChangeType.CONVERSION_NOT_SUPPORT,
                    PriceGijunChangeItem.copy$default(MapsKt.getValue(this.changes, PriceGijunChangeType.CONVERSION_NOT_SUPPORT), (String)null, (PriceGijunChangeType)null, false, 7, (Object)null)
                ),
                TuplesKt.to(
                    PriceGijunChangeType.CONVERSION_SUPPORT,
                    PriceGijunChangeItem.copy$default(MapsKt.getValue(this.changes, PriceGijunChangeType.CONVERSION_SUPPORT), (String)null, (PriceGijunChangeType)null, false, 7, (Object)null)
                )
            )
        );
    }

    public final void fillDefaults() {
        // Overwrites each of the eight kinds with a fresh item carrying its display name. Mask 4
        // in the item constructor forces selected to false, so every kind ends up unselected.
        this.changes.put(PriceGijunChangeType.GONGSI_UP, new PriceGijunChangeItem("공시 상승", PriceGijunChangeType.GONGSI_UP, false, 4, (DefaultConstructorMarker)null));
        this.changes.put(PriceGijunChangeType.GONGSI_DOWN, new PriceGijunChangeItem("공시 하락", PriceGijunChangeType.GONGSI_DOWN, false, 4, (DefaultConstructorMarker)null));
        this.changes.put(PriceGijunChangeType.CHULGO_DOWN, new PriceGijunChangeItem("출고가 인하", PriceGijunChangeType.CHULGO_DOWN, false, 4, (DefaultConstructorMarker)null));
        this.changes.put(PriceGijunChangeType.NEW, new PriceGijunChangeItem("NEW 출시", PriceGijunChangeType.NEW, false, 4, (DefaultConstructorMarker)null));
        this.changes.put(PriceGijunChangeType.CONVERSION_UP, new PriceGijunChangeItem("전환 상승", PriceGijunChangeType.CONVERSION_UP, false, 4, (DefaultConstructorMarker)null));
        this.changes.put(PriceGijunChangeType.CONVERSION_DOWN, new PriceGijunChangeItem("전환 하락", PriceGijunChangeType.CONVERSION_DOWN, false, 4, (DefaultConstructorMarker)null));
        this.changes.put(PriceGijunChangeType.CONVERSION_NOT_SUPPORT, new PriceGijunChangeItem("전환 미지원", PriceGijunChangeType.CONVERSION_NOT_SUPPORT, false, 4, (DefaultConstructorMarker)null));
        this.changes.put(PriceGijunChangeType.CONVERSION_SUPPORT, new PriceGijunChangeItem("전환 지원", PriceGijunChangeType.CONVERSION_SUPPORT, false, 4, (DefaultConstructorMarker)null));
    }

    // Bit 1 of the mask replaces the given map with the default, unselected items.
    public PriceGijunSettingChange(HashMap<PriceGijunChangeType, PriceGijunChangeItem> changes, int mask, DefaultConstructorMarker marker) {
        // The default map repeats the names and kinds that fillDefaults writes, so the two must
        // change together when a kind or name changes.
        this((mask & 1) != 0
            ? MapsKt.hashMapOf(
                TuplesKt.to(PriceGijunChangeType.GONGSI_UP, new PriceGijunChangeItem("공시 상승", PriceGijunChangeType.GONGSI_UP, false, 4, (DefaultConstructorMarker)null)),
                TuplesKt.to(PriceGijunChangeType.GONGSI_DOWN, new PriceGijunChangeItem("공시 하락", PriceGijunChangeType.GONGSI_DOWN, false, 4, (DefaultConstructorMarker)null)),
                TuplesKt.to(PriceGijunChangeType.CHULGO_DOWN, new PriceGijunChangeItem("출고가 인하", PriceGijunChangeType.CHULGO_DOWN, false, 4, (DefaultConstructorMarker)null)),
                TuplesKt.to(PriceGijunChangeType.NEW, new PriceGijunChangeItem("NEW 출시", PriceGijunChangeType.NEW, false, 4, (DefaultConstructorMarker)null)),
                TuplesKt.to(PriceGijunChangeType.CONVERSION_UP, new PriceGijunChangeItem("전환 상승", PriceGijunChangeType.CONVERSION_UP, false, 4, (DefaultConstructorMarker)null)),
                TuplesKt.to(PriceGijunChangeType.CONVERSION_DOWN, new PriceGijunChangeItem("전환 하락", PriceGijunChangeType.CONVERSION_DOWN, false, 4, (DefaultConstructorMarker)null)),
                TuplesKt.to(PriceGijunChangeType.CONVERSION_NOT_SUPPORT, new PriceGijunChangeItem("전환 미지원", PriceGijunChangeType.CONVERSION_NOT_SUPPORT, false, 4, (DefaultConstructorMarker)null)),
                TuplesKt.to(PriceGijunChangeType.CONVERSION_SUPPORT, new PriceGijunChangeItem("전환 지원", PriceGijunChangeType.CONVERSION_SUPPORT, false, 4, (DefaultConstructorMarker)null))
            )
            : changes);
    }

    public final PriceGijunSettingChange copy(final HashMap<PriceGijunChangeType, PriceGijunChangeItem> changes) {
        return new PriceGijunSettingChange(changes);
    }

    /**
     * Mask bit 1 keeps this setting's own map, and the copy then shares that same map instance.
     */
    public static PriceGijunSettingChange copy$default(PriceGijunSettingChange setting, HashMap<PriceGijunChangeType, PriceGijunChangeItem> changes, int mask, Object marker) {
        if ((mask & 1) != 0) {
            changes = setting.changes;
        }

        return setting.copy(changes);
    }

    @Override
    public String toString() {
        return "MidaNoGijunSettingChange(changes=" + this.changes + ")";
    }

    @Override
    public int hashCode() {
        // Equality and hash follow the map contents, so they change when toggleChange or
        // fillDefaults modify the map in place.
        return this.changes.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PriceGijunSettingChange)) {
            return false;
        } else {
            PriceGijunSettingChange that = (PriceGijunSettingChange)other;
            return Intrinsics.areEqual(this.changes, that.changes);
        }
    }

    public static final class SettingChangeCreator implements Parcelable.Creator<PriceGijunSettingChange> {
        @Override
        public final PriceGijunSettingChange createFromParcel(Parcel parcel) {
            // Reads the count that writeToParcel writes first. A negative count makes the HashMap
            // constructor throw.
            int size = parcel.readInt();
            final HashMap<PriceGijunChangeType, PriceGijunChangeItem> changes = new HashMap<>(size);
            // The zero check is needed because the do-while would otherwise read one entry before
            // testing. For size 2 the loop reads two key-item pairs, with next going 1 then 2.
            if (size != 0) {
                int index = 0;

                int next;
                PriceGijunChangeType type;
                do {
                    next = index + 1;
                    // Each key name comes before its item, whose fields then follow in
                    // PriceGijunChangeItem's own order.
                    type = PriceGijunChangeType.valueOf(parcel.readString());
                    changes.put(type, PriceGijunChangeItem.CREATOR.createFromParcel(parcel));
                    index = next;
                } while(next != size);
            }

            return new PriceGijunSettingChange(changes);
        }

        @Override
        public final PriceGijunSettingChange[] newArray(int size) {
            return new PriceGijunSettingChange[size];
        }
    }

    public static final int SIZE = 8;
    public static final Parcelable.Creator<PriceGijunSettingChange> CREATOR = new SettingChangeCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        HashMap<PriceGijunChangeType, PriceGijunChangeItem> items = this.changes;
        // The count goes first so the reader knows how many key-item pairs follow.
        dest.writeInt(items.size());
        Iterator<Map.Entry<PriceGijunChangeType, PriceGijunChangeItem>> iterator = items.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<PriceGijunChangeType, PriceGijunChangeItem> entry = iterator.next();
            dest.writeString(entry.getKey().name());
            // The item also writes its own type, so each entry carries the type twice: once as the
            // key and once inside the item.
            entry.getValue().writeToParcel(dest, flags);
        }

    }
}
