/*
 * Parcelable pair of optional PriceDate values that mark the start and end of a period. Either
 * date may be null; hashCode and equals handle that, and the parcel form writes a 1 or 0 presence
 * flag before each date so the reader knows whether a date follows. New values come from copy or
 * copy$default, where mask bits 1 and 2 keep the current start or end date.
 */
package support.pricegijun;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.date.PriceDate;

public final class PriceGijunSettingDate implements Parcelable {
    private final PriceDate startDate;
    private final PriceDate endDate;

    public PriceGijunSettingDate(PriceDate startDate, PriceDate endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    // Bits 1 and 2 of the mask leave the start and end date unset.
    public PriceGijunSettingDate(PriceDate startDate, PriceDate endDate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : startDate, (mask & 2) != 0 ? null : endDate);
    }

    public final PriceDate getStartDate() {
        return this.startDate;
    }

    public final PriceDate getEndDate() {
        return this.endDate;
    }

    public final PriceGijunSettingDate copy(final PriceDate startDate, final PriceDate endDate) {
        return new PriceGijunSettingDate(startDate, endDate);
    }

    /**
     * For example, mask 2 keeps this setting's end date and takes the given start date, and mask 3
     * returns an equal copy.
     */
    public static PriceGijunSettingDate copy$default(PriceGijunSettingDate setting, PriceDate startDate, PriceDate endDate, int mask, Object marker) {
        if ((mask & 1) != 0) {
            startDate = setting.startDate;
        }

        if ((mask & 2) != 0) {
            endDate = setting.endDate;
        }

        return setting.copy(startDate, endDate);
    }

    @Override
    public String toString() {
        return "MidaNoGijunSettingDate(startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }

    @Override
    public int hashCode() {
        // A null date contributes 0, so a setting with both dates null hashes to 0.
        int result = ((this.startDate == null ? 0 : this.startDate.hashCode()) * 31);
        return (this.endDate == null ? 0 : this.endDate.hashCode()) + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PriceGijunSettingDate)) {
            return false;
        } else {
            PriceGijunSettingDate that = (PriceGijunSettingDate)other;
            // areEqual treats two nulls as equal, so two settings without dates compare equal.
            if (!Intrinsics.areEqual(this.startDate, that.startDate)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.endDate, that.endDate);
            }
        }
    }

    public static final class DateCreator implements Parcelable.Creator<PriceGijunSettingDate> {
        @Override
        public final PriceGijunSettingDate createFromParcel(Parcel parcel) {
            // A 0 flag means the start date was null and no date data follows for it.
            int hasStart = parcel.readInt();
            PriceDate start;
            PriceDate end;
            if (hasStart == 0) {
                start = null;
            } else {
                start = PriceDate.CREATOR.createFromParcel(parcel);
            }

            // The end flag is read only after any start date has been consumed, matching the write
            // order.
            if (parcel.readInt() == 0) {
                end = null;
            } else {
                end = PriceDate.CREATOR.createFromParcel(parcel);
            }

            return new PriceGijunSettingDate(start, end);
        }

        @Override
        public final PriceGijunSettingDate[] newArray(int size) {
            return new PriceGijunSettingDate[size];
        }
    }

    public static final Parcelable.Creator<PriceGijunSettingDate> CREATOR = new DateCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        PriceDate start = this.startDate;
        if (start == null) {
            // No date data follows a 0 flag, which is why the reader must check the flag first.
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            start.writeToParcel(dest, flags);
        }

        PriceDate end = this.endDate;
        if (end == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            end.writeToParcel(dest, flags);
        }
    }
}
