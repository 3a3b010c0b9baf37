/*
 * Immutable pair of a result string and a list of changes, with equality, hashing and text form
 * all based on those two values.
 */
package app.support.price;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MidaNoDailyChanges {

    /**
     * The element type is not fixed here, so equality depends on how the list and its items
     * implement equals.
     */
    private final List changes;

    private final String result;

    /**
     * Both arguments are checked for null up front, which lets hashCode call the fields' own
     * hashCode without a null guard.
     */
    public MidaNoDailyChanges(String result, List changes) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(changes, "changes");
        this.result = result;
        this.changes = changes;
    }

    public final List getChanges() {
        return this.changes;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MidaNoDailyChanges)) {
            return false;
        }
        MidaNoDailyChanges midaNoDailyChanges = (MidaNoDailyChanges) obj;
        if (!Intrinsics.areEqual(this.result, midaNoDailyChanges.result)) {
            return false;
        }
        return Intrinsics.areEqual(this.changes, midaNoDailyChanges.changes);
    }

    @Override
    public int hashCode() {
        // Multiplies the result hash by 31 and adds the changes hash, covering the same two fields
        // that equals compares.
        return (this.result.hashCode() * 31) + this.changes.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MidaNoDailyChanges(result=");
        sb.append(this.result);
        sb.append(", changes=");
        sb.append(this.changes);
        sb.append(')');
        return sb.toString();
    }
}
