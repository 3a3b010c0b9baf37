/*
 * Immutable record of one model's support-price change, parceled compactly: the carrier and
 * optional sub-carrier as enum ordinals, the nine text fields as one string list and the twelve
 * flags as one boolean array. createFromParcel unpacks those by position into the constructor, so
 * texts(), flags() and its indices must change together.
 */
package app.support.price

import android.os.Parcel
import android.os.Parcelable
import app.carrier.Carrier

/**
 * One model's support-price change on a day: release (출고), public subsidy (공시) and conversion
 * (전환) prices now and before, as the server sends them ("18" cannot be confirmed, "8" is not
 * supported), and the flags of the change notices.
 */
data class PriceChange(
    val carrier: Carrier,
    val subCarrier: Carrier? = null,
    val modelName: String = "",
    val modelNumber: String = "",
    val dalmelinText: String = "",
    val chulgoPrice: String = "",
    val prevChulgoPrice: String = "",
    val gongsiPrice: String = "",
    val prevGongsiPrice: String = "",
    val conversionPrice: String = "",
    val prevConversionPrice: String = "",
    val isNew: Boolean = false,
    val chulgoDown: Boolean = false,
    val chulgoUnconfirmed: Boolean = false,
    val gongsiUp: Boolean = false,
    val gongsiDown: Boolean = false,
    val gongsiConfirmable: Boolean = false,
    val conversionUp: Boolean = false,
    val conversionDown: Boolean = false,
    val conversionConfirmable: Boolean = false,
    val conversionUnconfirmed: Boolean = false,
    val conversionSupported: Boolean = false,
    val conversionUnsupported: Boolean = false,
) : Parcelable {
    /**
     * Position i here is t[i] when read back: modelName is 0, chulgoPrice 3, prevConversionPrice
     * 8.
     */
    private fun texts() = listOf(modelName, modelNumber, dalmelinText, chulgoPrice, prevChulgoPrice, gongsiPrice,
        prevGongsiPrice, conversionPrice, prevConversionPrice)

    /**
     * Position i here is f[i] when read back, from isNew at 0 to conversionUnsupported at 11.
     */
    private fun flags() = booleanArrayOf(isNew, chulgoDown, chulgoUnconfirmed, gongsiUp, gongsiDown, gongsiConfirmable,
        conversionUp, conversionDown, conversionConfirmable, conversionUnconfirmed, conversionSupported, conversionUnsupported)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Ordinals tie the parcel to Carrier's constant order; reading indexes Carrier.values()
        // with them.
        dest.writeInt(carrier.ordinal)
        // -1 marks a missing sub-carrier, since ordinals start at 0.
        dest.writeInt(subCarrier?.ordinal ?: -1)
        dest.writeStringList(texts())
        dest.writeBooleanArray(flags())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceChange> {
        override fun createFromParcel(source: Parcel): PriceChange {
            val carrier = Carrier.values()[source.readInt()]
            val subCarrier = source.readInt().let { if (it < 0) null else Carrier.values()[it] }
            // !! holds because writeToParcel always writes a non-null list and array here.
            val t = source.createStringArrayList()!!
            val f = source.createBooleanArray()!!
            return PriceChange(carrier, subCarrier, t[0], t[1], t[2], t[3], t[4], t[5], t[6], t[7], t[8],
                f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11])
        }

        override fun newArray(size: Int) = arrayOfNulls<PriceChange>(size)
    }
}
