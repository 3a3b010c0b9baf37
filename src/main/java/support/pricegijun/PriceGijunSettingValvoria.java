/*
 * Wraps one Subscription as a parcelable setting value. The value is fixed at construction. copy
 * and copy$default make a new wrapper, and mask bit 1 keeps the current subscription. Parceling
 * passes the whole subscription to writeParcelable and readParcelable.
 */
package support.pricegijun;

import app.plan.Subscription;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class PriceGijunSettingValvoria implements Parcelable {
    /**
     * hashCode calls valvoria.hashCode(), so it requires a non-null subscription.
     */
    private final Subscription valvoria;

    public PriceGijunSettingValvoria(Subscription valvoria) {
        this.valvoria = valvoria;
    }

    public final Subscription getValvoria() {
        return this.valvoria;
    }

    // The phone picked, as the dialogs name it.
    public final Subscription getProduct() {
        return this.valvoria;
    }

    public final PriceGijunSettingValvoria copy(final Subscription valvoria) {
        return new PriceGijunSettingValvoria(valvoria);
    }

    /**
     * With mask bit 1 set, the given subscription is ignored and the new wrapper holds this one's.
     */
    public static PriceGijunSettingValvoria copy$default(PriceGijunSettingValvoria setting, Subscription valvoria, int mask, Object marker) {
        if ((mask & 1) != 0) {
            valvoria = setting.valvoria;
        }

        return setting.copy(valvoria);
    }

    @Override
    public String toString() {
        return "MidaNoGijunSettingValvoria(valvoria=" + this.valvoria + ")";
    }

    @Override
    public int hashCode() {
        return this.valvoria.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PriceGijunSettingValvoria)) {
            return false;
        } else {
            PriceGijunSettingValvoria that = (PriceGijunSettingValvoria)other;
            // areEqual compares through the subscription's own equals and treats two nulls as
            // equal.
            return Intrinsics.areEqual(this.valvoria, that.valvoria);
        }
    }

    public static final class ValvoriaCreator implements Parcelable.Creator<PriceGijunSettingValvoria> {
        @Override
        public final PriceGijunSettingValvoria createFromParcel(Parcel parcel) {
            // The class loader that loaded this class is passed so readParcelable can find the
            // subscription's creator. The cast fails if the parcel holds a different Parcelable
            // type.
            return new PriceGijunSettingValvoria((Subscription)parcel.readParcelable(PriceGijunSettingValvoria.class.getClassLoader()));
        }

        @Override
        public final PriceGijunSettingValvoria[] newArray(int size) {
            return new PriceGijunSettingValvoria[size];
        }
    }

    public static final int SIZE = 8;
    public static final Parcelable.Creator<PriceGijunSettingValvoria> CREATOR = new ValvoriaCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name with the data, and ValvoriaCreator's
        // readParcelable uses it to rebuild the object.
        dest.writeParcelable(this.valvoria, flags);
    }
}
