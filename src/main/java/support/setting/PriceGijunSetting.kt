package support.setting

import android.os.Parcel
import android.os.Parcelable
import pricegijun.PriceGijunSettingTelecom
import support.pricegijun.PriceGijunSettingChange
import support.pricegijun.PriceGijunSettingDate
import support.pricegijun.PriceGijunSettingValvoria

/**
 * The support-price criteria picked in the detail setting dialog: the period (none: the recent
 * year), the carriers, the phone (none: all) and the kinds of change. The defaults pick nothing.
 */
data class PriceGijunSetting(
    val dateSetting: PriceGijunSettingDate? = null,
    val telecomSetting: PriceGijunSettingTelecom = PriceGijunSettingTelecom(),
    val valvoriaSetting: PriceGijunSettingValvoria? = null,
    val changeSetting: PriceGijunSettingChange = PriceGijunSettingChange(HashMap()).apply { fillDefaults() },
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(dateSetting, flags)
        dest.writeParcelable(telecomSetting, flags)
        dest.writeParcelable(valvoriaSetting, flags)
        dest.writeParcelable(changeSetting, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceGijunSetting> {
        private val loader = PriceGijunSetting::class.java.classLoader

        override fun createFromParcel(source: Parcel) = PriceGijunSetting(
            source.readParcelable(loader), source.readParcelable(loader)!!, source.readParcelable(loader), source.readParcelable(loader)!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<PriceGijunSetting>(size)
    }
}
