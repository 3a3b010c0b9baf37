/*
 * Immutable wrapper around one non-null List; equals, hashCode and toString delegate to that list,
 * and copy or copy$default build a new wrapper around either a given list or the current one.
 */
package app.card.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WholeCardDataList {

    private final List list;

    public WholeCardDataList(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    /**
     * Bit 1 of mask keeps the current list instead of the argument. The copy shares the same list
     * reference.
     */
    public static WholeCardDataList copy$default(WholeCardDataList wholeCardDataList, List list, int mask, Object marker) {
        if ((mask & 1) != 0) {
            list = wholeCardDataList.list;
        }
        return wholeCardDataList.copy(list);
    }

    public final WholeCardDataList copy(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return new WholeCardDataList(list);
    }

    public final List getList() {
        return this.list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WholeCardDataList)) {
            return false;
        }
        // Delegates to the list's equals, so wrappers over lists with equal contents compare equal
        // even when they are different list objects.
        return Intrinsics.areEqual(this.list, ((WholeCardDataList) obj).list);
    }

    public int hashCode() {
        // Taken from the list, so if the stored list is mutable and changes, the hash changes with
        // it.
        return this.list.hashCode();
    }

    public String toString() {
        return "WholeCardDataList(list=" + this.list + ")";
    }
}
