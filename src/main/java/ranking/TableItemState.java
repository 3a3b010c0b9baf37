/*
 * Immutable description of one table column: its title, its width weight and whether it is shown,
 * with value-based equality over all three fields.
 */
package ranking;

import kotlin.jvm.internal.Intrinsics;

public final class TableItemState {
    private final boolean isShow;
    private final String title;
    private final float weight;

    public TableItemState(String title, float weight, boolean isShow) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.weight = weight;
        this.isShow = isShow;
    }

    public final String getTitle() {
        return this.title;
    }

    public final float getWeight() {
        return this.weight;
    }

    public final boolean isShow() {
        return this.isShow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableItemState)) {
            return false;
        }
        TableItemState tableItemState = (TableItemState) obj;
        if (!Intrinsics.areEqual(this.title, tableItemState.title)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // hashCode's use of floatToIntBits, so equal objects always hash alike.
        if (Float.compare(this.weight, tableItemState.weight) != 0) {
            return false;
        }
        return this.isShow == tableItemState.isShow;
    }

    @Override
    public int hashCode() {
        // Folds the title, weight bits and show flag with factor 31, in the same field order
        // equals checks.
        return (((this.title.hashCode() * 31) + Float.floatToIntBits(this.weight)) * 31) + Boolean.hashCode(this.isShow);
    }

    @Override
    public String toString() {
        return "TableItemState(title=" + this.title + ", weight=" + this.weight + ", isShow=" + this.isShow + ")";
    }
}
