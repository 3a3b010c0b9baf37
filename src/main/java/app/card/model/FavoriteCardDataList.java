/*
 * Immutable wrapper around one non-null List whose equality, hash and text form all come from that
 * list; copy and copy$default produce a new wrapper around either a given list or the current one.
 */
package app.card.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FavoriteCardDataList {

    private final List list;

    public FavoriteCardDataList(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    /**
     * Bit 1 of mask keeps the current list instead of the argument. The same list reference is stored
     * again, not a new list.
     */
    public static FavoriteCardDataList copy$default(FavoriteCardDataList favoriteCardDataList, List list, int mask, Object marker) {
        if ((mask & 1) != 0) {
            list = favoriteCardDataList.list;
        }
        return favoriteCardDataList.copy(list);
    }

    public final FavoriteCardDataList copy(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return new FavoriteCardDataList(list);
    }

    public final List getList() {
        return this.list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteCardDataList)) {
            return false;
        }
        // Equality is the list's own equals, so for standard List types two wrappers match when
        // their elements are equal and in the same order.
        return Intrinsics.areEqual(this.list, ((FavoriteCardDataList) obj).list);
    }

    public int hashCode() {
        // Uses the list's hash so it stays consistent with equals.
        return this.list.hashCode();
    }

    public String toString() {
        return "FavoriteCardDataList(list=" + this.list + ")";
    }
}
