/*
 * Immutable pair of a non-null result string and a non-null List, with equality, hashing and
 * toString over both fields. copy$default picks each field from the arguments or the current
 * instance by mask and then calls copy. copy checks for null again and constructs a new instance.
 */
package app.card.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SimpleCardDataList {

    private final String result;

    private final List list;

    public SimpleCardDataList(String result, List list) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(list, "list");
        this.result = result;
        this.list = list;
    }

    /**
     * Each set bit in mask keeps the current field: 1 keeps result, 2 keeps list. The list reference
     * is shared with the copy, not duplicated.
     */
    public static SimpleCardDataList copy$default(SimpleCardDataList simpleCardDataList, String result, List list, int mask, Object marker) {
        if ((mask & 1) != 0) {
            result = simpleCardDataList.result;
        }
        if ((mask & 2) != 0) {
            list = simpleCardDataList.list;
        }
        return simpleCardDataList.copy(result, list);
    }

    public final SimpleCardDataList copy(String result, List list) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(list, "list");
        return new SimpleCardDataList(result, list);
    }

    public final List getList() {
        return this.list;
    }

    public final String getResult() {
        return this.result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleCardDataList)) {
            return false;
        }
        SimpleCardDataList simpleCardDataList = (SimpleCardDataList) obj;
        // Both the result text and the list contents must be equal; under the List equals
        // contract, a different list type with equal elements still matches.
        return Intrinsics.areEqual(this.result, simpleCardDataList.result) && Intrinsics.areEqual(this.list, simpleCardDataList.list);
    }

    public int hashCode() {
        // 31 * result hash + list hash, consistent with equals.
        return (this.result.hashCode() * 31) + this.list.hashCode();
    }

    public String toString() {
        return "SimpleCardDataList(result=" + this.result + ", list=" + this.list + ")";
    }
}
