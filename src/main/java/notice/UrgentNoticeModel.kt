package notice

import android.os.Parcel
import android.os.Parcelable
import app.notice.ListItem
import cyvovik.ItemType

/**
 * A row of the urgent-notice dialog: the notice ([carrier]), whether the row is its title or its
 * opened content, whether it is still unread ([isChecked]) and whether its content is open.
 */
data class UrgentNoticeModel @JvmOverloads constructor(
    val carrier: ListItem,
    val itemType: ItemType = ItemType.TITLE,
    var isChecked: Boolean = true,
    var isExpanded: Boolean = false,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(carrier, flags)
        out.writeString(itemType.name)
        out.writeInt(if (isChecked) 1 else 0)
        out.writeInt(if (isExpanded) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UrgentNoticeModel> {
        override fun createFromParcel(parcel: Parcel) = UrgentNoticeModel(
            @Suppress("DEPRECATION") parcel.readParcelable(ListItem::class.java.classLoader)!!,
            ItemType.valueOf(parcel.readString()!!),
            parcel.readInt() == 1,
            parcel.readInt() == 1,
        )

        override fun newArray(size: Int) = arrayOfNulls<UrgentNoticeModel>(size)
    }
}
