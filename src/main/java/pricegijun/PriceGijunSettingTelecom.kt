package pricegijun

import android.os.Parcel
import android.os.Parcelable
import app.carrier.Carrier
import support.pricegijun.PriceGijunTelecomItem

/**
 * The carriers of the support-price criteria, in the order of the dialogs' carrier row (index 0 to
 * 7: SK, KT, LG, 7M, MM, UM, Hello on KT, Hello on LG). "All" is none picked, or every one.
 */
data class PriceGijunSettingTelecom(val items: List<PriceGijunTelecomItem> = defaults()) : Parcelable {
    /** Some carriers are picked, but not all. */
    val hasSelection: Boolean get() = items.any { it.isSelected } && !isAllSelected()

    fun isAllSelected(): Boolean = items.isNotEmpty() && items.all { it.isSelected }

    fun hasSingleSelection(): Boolean = items.count { it.isSelected } == 1

    fun toggle(index: Int) {
        items.getOrNull(index)?.let { it.isSelected = !it.isSelected }
    }

    fun clear() = items.forEach { it.isSelected = false }

    /** A copy holding only the carriers picked. */
    fun selectedOnly(): PriceGijunSettingTelecom = PriceGijunSettingTelecom(items.filter { it.isSelected }.map { it.copy(it.name, it.telecom, it.subTelecom, true) })

    /** The picked carriers' names, comma-separated ("" with none). */
    fun summaryText(): String = items.filter { it.isSelected }.joinToString(", ") { it.name }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(items)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceGijunSettingTelecom> {
        fun defaults(): List<PriceGijunTelecomItem> = listOf(
            PriceGijunTelecomItem("SK", Carrier.SKT, null, false), PriceGijunTelecomItem("KT", Carrier.KT, null, false),
            PriceGijunTelecomItem("LG", Carrier.LG, null, false), PriceGijunTelecomItem("7M", Carrier.Telink, null, false),
            PriceGijunTelecomItem("MM", Carrier.MMobile, null, false), PriceGijunTelecomItem("UM", Carrier.UMobi, null, false),
            PriceGijunTelecomItem("헬로(KT)", Carrier.Hello, Carrier.KT, false), PriceGijunTelecomItem("헬로(LG)", Carrier.Hello, Carrier.LG, false),
        )

        override fun createFromParcel(source: Parcel) =
            PriceGijunSettingTelecom(source.createTypedArrayList(PriceGijunTelecomItem.CREATOR)!!)

        override fun newArray(size: Int) = arrayOfNulls<PriceGijunSettingTelecom>(size)
    }
}
