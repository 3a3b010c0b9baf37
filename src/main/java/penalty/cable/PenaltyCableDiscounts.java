/*
 * Holds eleven lists of discount entries, each an outer list of inner lists of Parcelable items,
 * and carries them across Android Parcels. writeToParcel flattens the lists in a fixed order as
 * size-prefixed runs, and the nested Creator rebuilds them by reading the same sequence back. The
 * constructor's argument order, the write order and the read order must therefore stay in step.
 * equals, hashCode and toString cover every list in that same order, so the class compares by
 * contents. The constructor stores the lists by reference without copying, so later changes to
 * them show through the getters and change the hash.
 */
package penalty.cable;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class PenaltyCableDiscounts implements Parcelable {

    /**
     * Each list field holds inner lists whose elements writeToParcel casts to Parcelable; an
     * element of any other type fails with ClassCastException only when the object is parcelled.
     */
    private final List netDiscounts;
    private final List wifiDiscounts;
    private final List televiDiscounts;
    private final List settopDiscounts;
    private final List phoneDiscounts;
    private final List valvoriaDiscounts;
    private final List iotPackageDiscounts;
    private final List iotDalmelinDiscounts;
    private final List iotValvoriaDiscounts;
    private final List cctvDiscounts;
    private final List cctvValvoriaDiscounts;

    public static final int SIZE = 8;
    /**
     * CREATOR is the static field the Android Parcelable contract looks up by name to rebuild
     * instances, so it has to stay public, static and final.
     */
    public static final Parcelable.Creator<PenaltyCableDiscounts> CREATOR = new PenaltyCableDiscounts.Creator();

    /**
     * Stores each argument as given, with no null check and no copy; the parameter order is the
     * same order writeToParcel writes and createFromParcel reads, which lets the Creator pass its
     * rebuilt lists straight through.
     */
    public PenaltyCableDiscounts(List netDiscounts, List wifiDiscounts, List televiDiscounts, List settopDiscounts, List phoneDiscounts, List valvoriaDiscounts, List iotPackageDiscounts, List iotDalmelinDiscounts, List iotValvoriaDiscounts, List cctvDiscounts, List cctvValvoriaDiscounts) {
        super();
        this.netDiscounts = netDiscounts;
        this.wifiDiscounts = wifiDiscounts;
        this.televiDiscounts = televiDiscounts;
        this.settopDiscounts = settopDiscounts;
        this.phoneDiscounts = phoneDiscounts;
        this.valvoriaDiscounts = valvoriaDiscounts;
        this.iotPackageDiscounts = iotPackageDiscounts;
        this.iotDalmelinDiscounts = iotDalmelinDiscounts;
        this.iotValvoriaDiscounts = iotValvoriaDiscounts;
        this.cctvDiscounts = cctvDiscounts;
        this.cctvValvoriaDiscounts = cctvValvoriaDiscounts;
    }

    /**
     * Returns the stored list itself, so a caller that mutates it changes this object's equality
     * and hash code.
     */
    public final List getNetDiscounts() {
        return this.netDiscounts;
    }

    public final List getWifiDiscounts() {
        return this.wifiDiscounts;
    }

    public final List getTeleviDiscounts() {
        return this.televiDiscounts;
    }

    public final List getSettopDiscounts() {
        return this.settopDiscounts;
    }

    public final List getPhoneDiscounts() {
        return this.phoneDiscounts;
    }

    public final List getValvoriaDiscounts() {
        return this.valvoriaDiscounts;
    }

    public final List getIotPackageDiscounts() {
        return this.iotPackageDiscounts;
    }

    public final List getIotDalmelinDiscounts() {
        return this.iotDalmelinDiscounts;
    }

    public final List getIotValvoriaDiscounts() {
        return this.iotValvoriaDiscounts;
    }

    @Override
    public String toString() {
        // Concatenation renders each list through its own toString and prints null for a null list
        // rather than failing.
        return "PenaltyCableDiscounts(netDiscounts=" + this.netDiscounts + ", wifiDiscounts=" + this.wifiDiscounts + ", televiDiscounts=" + this.televiDiscounts + ", settopDiscounts=" + this.settopDiscounts + ", phoneDiscounts=" + this.phoneDiscounts + ", valvoriaDiscounts=" + this.valvoriaDiscounts + ", iotPackageDiscounts=" + this.iotPackageDiscounts + ", iotDalmelinDiscounts=" + this.iotDalmelinDiscounts + ", iotValvoriaDiscounts=" + this.iotValvoriaDiscounts + ", cctvDiscounts=" + this.cctvDiscounts + ", cctvValvoriaDiscounts=" + this.cctvValvoriaDiscounts + ")";
    }

    @Override
    public int hashCode() {
        // Folds the lists' hash codes with multiplier 31 in field order, so the same list placed
        // in a different field gives a different hash. A null list throws NullPointerException
        // here even though equals accepts nulls, and overflow simply wraps as int arithmetic does.
        int result = this.netDiscounts.hashCode();
        result = result * 31 + this.wifiDiscounts.hashCode();
        result = result * 31 + this.televiDiscounts.hashCode();
        result = result * 31 + this.settopDiscounts.hashCode();
        result = result * 31 + this.phoneDiscounts.hashCode();
        result = result * 31 + this.valvoriaDiscounts.hashCode();
        result = result * 31 + this.iotPackageDiscounts.hashCode();
        result = result * 31 + this.iotDalmelinDiscounts.hashCode();
        result = result * 31 + this.iotValvoriaDiscounts.hashCode();
        result = result * 31 + this.cctvDiscounts.hashCode();
        result = result * 31 + this.cctvValvoriaDiscounts.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits all eleven field comparisons.
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof is an exact type check; a null argument also fails it
        // and returns false.
        if (!(other instanceof PenaltyCableDiscounts)) {
            return false;
        }
        PenaltyCableDiscounts that = (PenaltyCableDiscounts) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so lists
        // compare element by element; the first differing field ends the check.
        if (!Intrinsics.areEqual(this.netDiscounts, that.netDiscounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wifiDiscounts, that.wifiDiscounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.televiDiscounts, that.televiDiscounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.settopDiscounts, that.settopDiscounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneDiscounts, that.phoneDiscounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valvoriaDiscounts, that.valvoriaDiscounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iotPackageDiscounts, that.iotPackageDiscounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iotDalmelinDiscounts, that.iotDalmelinDiscounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iotValvoriaDiscounts, that.iotValvoriaDiscounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cctvDiscounts, that.cctvDiscounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cctvValvoriaDiscounts, that.cctvValvoriaDiscounts)) {
            return false;
        }
        return true;
    }

    @Override
    public final int describeContents() {
        // Returning 0 reports no special contents such as file descriptors in the flattened data.
        return 0;
    }

    // Each list is written as its size followed by every inner list (size, then its parcelables).
    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        // The outer size goes first so the reader knows how many inner runs follow; a null list
        // throws NullPointerException here. Example: [[a, b], []] is written as 2, 2, a, b, 0.
        dest.writeInt(this.netDiscounts.size());
        for (List inner : (List<List>) this.netDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                // writeParcelable records each item's class name before its contents so
                // readParcelable can recreate it; parcelableFlags passes through unchanged, and a
                // null item is recorded as null.
                dest.writeParcelable(item, parcelableFlags);
            }
        }

        // Same size-then-runs layout as the block above; no field tags are written, so the reader
        // relies on position alone and every block must keep this order.
        dest.writeInt(this.wifiDiscounts.size());
        for (List inner : (List<List>) this.wifiDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                dest.writeParcelable(item, parcelableFlags);
            }
        }

        dest.writeInt(this.televiDiscounts.size());
        for (List inner : (List<List>) this.televiDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                dest.writeParcelable(item, parcelableFlags);
            }
        }

        dest.writeInt(this.settopDiscounts.size());
        for (List inner : (List<List>) this.settopDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                dest.writeParcelable(item, parcelableFlags);
            }
        }

        dest.writeInt(this.phoneDiscounts.size());
        for (List inner : (List<List>) this.phoneDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                dest.writeParcelable(item, parcelableFlags);
            }
        }

        dest.writeInt(this.valvoriaDiscounts.size());
        for (List inner : (List<List>) this.valvoriaDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                dest.writeParcelable(item, parcelableFlags);
            }
        }

        dest.writeInt(this.iotPackageDiscounts.size());
        for (List inner : (List<List>) this.iotPackageDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                dest.writeParcelable(item, parcelableFlags);
            }
        }

        dest.writeInt(this.iotDalmelinDiscounts.size());
        for (List inner : (List<List>) this.iotDalmelinDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                dest.writeParcelable(item, parcelableFlags);
            }
        }

        dest.writeInt(this.iotValvoriaDiscounts.size());
        for (List inner : (List<List>) this.iotValvoriaDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                dest.writeParcelable(item, parcelableFlags);
            }
        }

        dest.writeInt(this.cctvDiscounts.size());
        for (List inner : (List<List>) this.cctvDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                dest.writeParcelable(item, parcelableFlags);
            }
        }

        // Last block; anything added after it has to be read after the cctvValvoriaDiscounts block
        // in createFromParcel as well.
        dest.writeInt(this.cctvValvoriaDiscounts.size());
        for (List inner : (List<List>) this.cctvValvoriaDiscounts) {
            dest.writeInt(inner.size());
            for (Parcelable item : (List<Parcelable>) inner) {
                dest.writeParcelable(item, parcelableFlags);
            }
        }
    }

    /**
     * Reads the eleven blocks back in the order writeToParcel wrote them and hands the rebuilt
     * lists to the constructor. No version or block count is stored, so a change to the layout on
     * one side makes the other side misread the data.
     */
    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final PenaltyCableDiscounts createFromParcel(Parcel parcel) {
            // Reads the outer count written first; a negative value makes the ArrayList
            // constructor throw IllegalArgumentException before the loop runs. Tracing the bytes
            // 2, 2, a, b, 0 yields [[a, b], []].
            int netSize = parcel.readInt();
            ArrayList netDiscounts = new ArrayList(netSize);
            for (int i = 0; i != netSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                // The inner loop runs exactly innerSize times, one readParcelable for each item
                // that was written.
                for (int j = 0; j != innerSize; j++) {
                    // Items are instantiated with this class's loader, so every item class must be
                    // visible to it; a null recorded by writeParcelable comes back as a null
                    // element.
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                // The inner list is added only after all its items are read, keeping the stream
                // position and the list structure aligned.
                netDiscounts.add(inner);
            }

            // Each remaining block repeats the same two-level read; each must consume exactly what
            // the matching write produced, or every later block is misread.
            int wifiSize = parcel.readInt();
            ArrayList wifiDiscounts = new ArrayList(wifiSize);
            for (int i = 0; i != wifiSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                for (int j = 0; j != innerSize; j++) {
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                wifiDiscounts.add(inner);
            }

            int televiSize = parcel.readInt();
            ArrayList televiDiscounts = new ArrayList(televiSize);
            for (int i = 0; i != televiSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                for (int j = 0; j != innerSize; j++) {
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                televiDiscounts.add(inner);
            }

            int settopSize = parcel.readInt();
            ArrayList settopDiscounts = new ArrayList(settopSize);
            for (int i = 0; i != settopSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                for (int j = 0; j != innerSize; j++) {
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                settopDiscounts.add(inner);
            }

            int phoneSize = parcel.readInt();
            ArrayList phoneDiscounts = new ArrayList(phoneSize);
            for (int i = 0; i != phoneSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                for (int j = 0; j != innerSize; j++) {
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                phoneDiscounts.add(inner);
            }

            int valvoriaSize = parcel.readInt();
            ArrayList valvoriaDiscounts = new ArrayList(valvoriaSize);
            for (int i = 0; i != valvoriaSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                for (int j = 0; j != innerSize; j++) {
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                valvoriaDiscounts.add(inner);
            }

            int iotPackageSize = parcel.readInt();
            ArrayList iotPackageDiscounts = new ArrayList(iotPackageSize);
            for (int i = 0; i != iotPackageSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                for (int j = 0; j != innerSize; j++) {
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                iotPackageDiscounts.add(inner);
            }

            int iotDalmelinSize = parcel.readInt();
            ArrayList iotDalmelinDiscounts = new ArrayList(iotDalmelinSize);
            for (int i = 0; i != iotDalmelinSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                for (int j = 0; j != innerSize; j++) {
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                iotDalmelinDiscounts.add(inner);
            }

            int iotValvoriaSize = parcel.readInt();
            ArrayList iotValvoriaDiscounts = new ArrayList(iotValvoriaSize);
            for (int i = 0; i != iotValvoriaSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                for (int j = 0; j != innerSize; j++) {
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                iotValvoriaDiscounts.add(inner);
            }

            int cctvSize = parcel.readInt();
            ArrayList cctvDiscounts = new ArrayList(cctvSize);
            for (int i = 0; i != cctvSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                for (int j = 0; j != innerSize; j++) {
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                cctvDiscounts.add(inner);
            }

            // Last block read; its position has to match the last block written.
            int cctvValvoriaSize = parcel.readInt();
            ArrayList cctvValvoriaDiscounts = new ArrayList(cctvValvoriaSize);
            for (int i = 0; i != cctvValvoriaSize; i++) {
                int innerSize = parcel.readInt();
                ArrayList inner = new ArrayList(innerSize);
                for (int j = 0; j != innerSize; j++) {
                    inner.add(parcel.readParcelable(PenaltyCableDiscounts.class.getClassLoader()));
                }
                cctvValvoriaDiscounts.add(inner);
            }

            // Arguments follow the constructor's parameter order, which is the read order above;
            // the lists are fresh ArrayLists, mutable by whoever later gets them.
            return new PenaltyCableDiscounts(netDiscounts, wifiDiscounts, televiDiscounts, settopDiscounts, phoneDiscounts, valvoriaDiscounts, iotPackageDiscounts, iotDalmelinDiscounts, iotValvoriaDiscounts, cctvDiscounts, cctvValvoriaDiscounts);
        }

        @Override
        public final PenaltyCableDiscounts[] newArray(int size) {
            // Required by Parcelable.Creator for typed arrays; every slot starts as null.
            return new PenaltyCableDiscounts[size];
        }
    }

}
