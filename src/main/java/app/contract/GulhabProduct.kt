/*
 * Models a combined-plan product on the SKB carrier. Its first item's share is set from keywords
 * in that item's name, plus a fixed addition when frugal pricing is on. distributeShare sets the
 * name-based share after the base class distributes shares, and getExtraAmount adds frugalDiscount
 * to that share, so distributeShare must run first for the override to show up. The two frugal
 * fields are carried through the copy constructor and through the parcel, where they follow the
 * base class's fields.
 */
package app.contract

import android.os.Parcel
import android.os.Parcelable
import app.carrier.Carrier
import app.plan.CartItem
import app.plan.PlanInfo
import app.ui.StringUtil
import java.util.Arrays

class GulhabProduct : BasePlan2 {

    var frugalEnabled = false
    var frugalType = MobileCarrier.SEVEN_MOBILE

    /**
     * Requires a non-null source; the !! throws otherwise.
     */
    constructor(other: GulhabProduct?) : super(other) {
        frugalEnabled = other!!.frugalEnabled
        frugalType = other.frugalType
    }

    constructor(dataPlanItems: Array<PlanInfo?>?, currentData: CartItem?, dataAtSelection: CartItem?) : super(Carrier.SKB, null, Carrier.SKB, "알뜰한 결합", dataPlanItems, arrayOf(currentData), arrayOf(dataAtSelection))

    /**
     * Reads in the same order writeToParcel writes: base fields, then the inverted flag, then the
     * serializable type, so a stored 0 maps back to enabled.
     */
    constructor(parcel: Parcel?) : super(parcel) {
        frugalEnabled = parcel != null && parcel.readInt() == 0
        frugalType = parcel?.readSerializable() as MobileCarrier
    }

    fun isFmc(): Boolean {
        return true
    }

    override fun distributeShare() {
        super.distributeShare()

        // Runs only when the first item is applicable. The checks run in order, so a name
        // containing both 광랜 and 기가 gets 4000, and a name matching none keeps the share the base
        // class set.
        if (isApplicable(items[0])) {
            if (items[0].name.contains("광랜")) {
                itemShares[0] = 4000
            } else if (items[0].name.contains("기가") && items[0].name.contains("라이트")) {
                itemShares[0] = 10000
            } else if (items[0].name.contains("기가") && !items[0].name.contains("라이트")) {
                itemShares[0] = 12000
            }
        }
    }

    fun getItemKind(): Int {
        return 1
    }

    override fun copy(): BasePlan {
        return GulhabProduct(this)
    }

    fun getMinimumLevel(): Int {
        return 0
    }

    fun getMaximumLevel(): Int {
        return 0
    }

    override fun getPlans(): Array<PlanInfo?> {
        Arrays.fill(super.getPlans(), null)
        return super.getPlans()
    }

    /**
     * Added to itemShares[0] in getExtraAmount: a 기가 라이트 item with frugal pricing on gives 10000 + 1000 =
     * 11000.
     */
    val frugalDiscount: Int
        get() = if (isApplicable(items[0]) && frugalEnabled) 1000 else 0

    fun isApplicable(currentData: CartItem?): Boolean {
        return currentData != null && !StringUtil.isEmpty(items[0].code) && currentData.isEligible(name)
    }

    override fun getExtraAmount(): Int {
        return itemShares[0] + frugalDiscount
    }

    override fun isApplicable(dalmelin: PlanInfo?): Boolean {
        return dalmelin != null && dalmelin.isAvailable(carrier, name)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Stored inverted: 0 means enabled
        dest.writeInt(if (frugalEnabled) 0 else 1)
        dest.writeSerializable(frugalType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GulhabProduct> = object : Parcelable.Creator<GulhabProduct> {
            override fun createFromParcel(source: Parcel): GulhabProduct {
                return GulhabProduct(source)
            }

            override fun newArray(size: Int): Array<GulhabProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
