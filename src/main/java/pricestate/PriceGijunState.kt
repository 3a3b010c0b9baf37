/*
 * Carries the setting dialog's criterion across a Parcel. writeToParcel and createFromParcel must
 * visit the five fields in the same order. The type travels as its enum name, and the other four
 * travel as parcelables read back with this class's loader.
 */
package pricestate

import android.os.Parcel
import android.os.Parcelable
import pricegijun.PriceGijunSettingTelecom
import support.pricegijun.PriceGijunSettingChange
import support.pricegijun.PriceGijunSettingDate
import support.pricegijun.PriceGijunSettingType
import support.pricegijun.PriceGijunSettingValvoria

/**
 * The simple setting dialog's criterion: which one (its tab, none yet when null) and the values of
 * each (the period, the carriers, the phone, the kinds of change).
 */
data class PriceGijunState(
    val type: PriceGijunSettingType? = null,
    val date: PriceGijunSettingDate? = null,
    val telecom: PriceGijunSettingTelecom = PriceGijunSettingTelecom(),
    val valvoria: PriceGijunSettingValvoria? = null,
    val change: PriceGijunSettingChange = PriceGijunSettingChange(HashMap()).apply { fillDefaults() },
) : Parcelable {
    // The order is type, date, telecom, valvoria, change, and createFromParcel reads in exactly
    // this order, so a change here must be mirrored there.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null type writes a null string, which reads back as a null type.
        dest.writeString(type?.name)
        dest.writeParcelable(date, flags)
        dest.writeParcelable(telecom, flags)
        dest.writeParcelable(valvoria, flags)
        dest.writeParcelable(change, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceGijunState> {
        private val loader = PriceGijunState::class.java.classLoader

        /**
         * telecom and change are asserted non-null because their fields are non-null. A name that
         * isn't a PriceGijunSettingType constant makes valueOf throw.
         */
        override fun createFromParcel(source: Parcel) = PriceGijunState(
            source.readString()?.let { PriceGijunSettingType.valueOf(it) }, source.readParcelable(loader),
            source.readParcelable(loader)!!, source.readParcelable(loader), source.readParcelable(loader)!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<PriceGijunState>(size)
    }
}
