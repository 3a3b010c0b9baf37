package app.pricedetail;

import kotlin.jvm.internal.Intrinsics;

import app.phone.ValvoriaSpec;

/**
 * Value type: equality and hash both use valvoriaSpec and selectColorIdx, so two states with the
 * same spec and color index are interchangeable.
 */
public final class MidaNoDetailState {
    private final ValvoriaSpec valvoriaSpec;
    private final int selectColorIdx;
    public static final int defaultValvoriaSpec = ValvoriaSpec.$stable;

    public MidaNoDetailState(ValvoriaSpec valvoriaSpec, int selectColorIdx) {
        super();
        this.valvoriaSpec = valvoriaSpec;
        this.selectColorIdx = selectColorIdx;
    }

    public final ValvoriaSpec getValvoriaSpec() {
        return this.valvoriaSpec;
    }

    public final int getSelectColorIdx() {
        return this.selectColorIdx;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MidaNoDetailState)) {
            return false;
        } else {
            MidaNoDetailState that = (MidaNoDetailState) other;
            if (!Intrinsics.areEqual(this.valvoriaSpec, that.valvoriaSpec)) {
                return false;
            } else {
                return this.selectColorIdx == that.selectColorIdx;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: a spec hash of 7 and index 2 give 7 * 31 + 2 = 219. This and toString
        // dereference valvoriaSpec, so a null spec throws NullPointerException.
        return this.valvoriaSpec.hashCode() * 31 + Integer.hashCode(this.selectColorIdx);
    }

    @Override
    public String toString() {
        String spec = this.valvoriaSpec.toString();
        int colorIdx = this.selectColorIdx;
        return "MidaNoDetailValvoriaSpecState(valvoriaSpec=" + spec + ", selectColorIdx=" + colorIdx + ")";
    }
}
