package dialog.preset

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.carrier.Carrier
import app.core.monkeysphone.R
import app.layout.binding.FeeItem
import app.plan.OrderDetail
import app.plan.ProductOrder
import app.plan.DetailItem as SavePhoneData
import app.zaltalix.ZaltaLixDialog.OnSelectOverwriteDataListener as OnSaveListener
import app.ui.MessageDialog
import app.ui.StringUtil

/**
 * Adapter for the "overwrite data" dialog.
 *
 * Displays a list of previously saved items. A click asks for confirmation in a message dialog
 * and then passes the chosen item to the [OnSaveListener].
 */
class OverwriteListAdapter() : RecyclerView.Adapter<OverwriteListAdapter.OverwriteHolder>() {

    /** Dismiss callback of the owning dialog; stored but not invoked by this adapter. */
    private var dismissListener: PresetOverwriteListDialogFragment.DismissListener? = null

    /** Start-activity callback of the owning dialog; stored but not invoked by this adapter. */
    private var startActivityListener: PresetOverwriteListDialogFragment.StartActivityListener? = null

    /** Callback fired when a saved item is chosen to overwrite the current data. */
    private var dataSelectedListener: OnSaveListener? = null

    /** True for mobile (phone) presets, false for cable presets. */
    private var mobile = false

    /** Saved presets to show. */
    private var dataList: ArrayList<OrderDetail>? = null

    /**
     * The mode flag fixes the holder type for every row and is later passed on as the mobile flag
     * when a row is confirmed.
     */
    constructor(mobile: Boolean, dataList: ArrayList<OrderDetail>) : this() {
        this.mobile = mobile
        this.dataList = dataList
    }

    /**
     * Registers the dialog's dismiss and start-activity callbacks. They are stored but not invoked by this adapter.
     */
    fun setDismissListeners(
        onPresetOverwriteListDialogFragmentDismiss: PresetOverwriteListDialogFragment.DismissListener,
        onPresetOverwriteListDialogFragmentStartActivity: PresetOverwriteListDialogFragment.StartActivityListener
    ) {
        this.dismissListener = onPresetOverwriteListDialogFragmentDismiss
        this.startActivityListener = onPresetOverwriteListDialogFragmentStartActivity
    }

    /** Registers the listener fired when a saved item is chosen as overwrite data. */
    fun setDataSelectedListener(onDataSelected: OnSaveListener) {
        dataSelectedListener = onDataSelected
    }

    /** Returns the number of saved presets to overwrite. */
    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return if (dataList == null) 0 else dataList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OverwriteHolder {
        // getItemViewType is not overridden, so all rows share one view type and the holder kind
        // depends only on the adapter's mode.
        val holder: OverwriteHolder = if (mobile) PhoneHolder(FeeItem.inflate(LayoutInflater.from(parent.context))) else CableHolder(
            FeeItem.inflate(LayoutInflater.from(parent.context))
        )
        // The click is wired once per holder rather than per bind, so it always acts on whatever
        // data the holder was last bound to.
        holder.itemView.setOnClickListener { view: View ->
            onItemClick(holder, this, view)
        }
        // The listener is copied into the holder at creation time. Only holders created after
        // setDataSelectedListener receive it.
        if (dataSelectedListener != null) {
            holder.setDataSelectedListener(dataSelectedListener!!)
        }
        holder.setClickListener(object : ItemClickListener {})
        holder.setMobile(mobile)

        //상단 전용 아이템들을 표시하지 않는다.
        holder.binding.topLabel.visibility = View.GONE
        holder.binding.topLine.visibility = View.GONE
        holder.binding.topBadge.visibility = View.GONE
        holder.binding.topLine.visibility = View.GONE
        return holder
    }

    override fun onBindViewHolder(holder: OverwriteHolder, position: Int) {
        // This is reached only when getItemCount is above zero, which requires a non-null list.
        holder.bind(dataList!![position])
    }

    /** Click callback handed to each holder; stored but not invoked. */
    interface ItemClickListener

    /**
     * Shared ViewHolder for items in the overwrite-data list.
     */
    abstract class OverwriteHolder(val binding: FeeItem) : RecyclerView.ViewHolder(binding.root) {
        /** Saved data currently being displayed. */
        private var data: OrderDetail? = null

        /** Callback fired when this item is chosen as the overwrite data. */
        private var dataSelectedListener: OnSaveListener? = null

        /** Click callback; stored only. */
        private var clickListener: ItemClickListener? = null

        /** True for mobile (phone) presets, false for cable presets. */
        private var mobile = false

        init {
            // The row is given match-parent width and wrap-content height here because it is
            // inflated without a parent view.
            itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        /** Binds a saved preset to this item, updating the UI to show its details. */
        fun bind(data: OrderDetail) {
            // The data is stored first because bindIcon and showDetails both read it from this
            // field.
            this.data = data
            //브랜드에 의해 결정되는 이미지 등을 불러옴
            bindIcon()
            // A blank address falls back to a placeholder title.
            binding.tvTitle.text = if (StringUtil.isEmpty(
                    data.address
                )
            ) "제목없음" else data.address
            showDetails()
        }

        /** Shows a confirmation dialog and overwrites data on confirm */
        fun showOverwriteConfirm(z1: Boolean) {
            val dialog = MessageDialog(itemView.context)
            // This must only run after bind; otherwise data is null and the non-null assertion
            // throws.
            dialog.setTopText(data!!.address + " / \n해당 데이터에 덮어쓰시겠습니까?")
            dialog.setPositiveButton { view: View? ->
                if (dataSelectedListener != null) {
                    // With no listener registered, confirming only closes the dialog. The flag
                    // passed here is the adapter's mobile flag.
                    dataSelectedListener!!.onSelectOverwriteData(data!!, z1)
                }
                dialog.dismiss()
            }
            dialog.setNegativeButton(null)
            dialog.show()
        }

        /** Applies the phone-mode flag to this item. */
        fun setMobile(mobile: Boolean) {
            this.mobile = mobile
        }

        /** Registers the callback fired when this item is chosen as overwrite data. */
        fun setDataSelectedListener(listener: OnSaveListener) {
            dataSelectedListener = listener
        }

        /** Registers the click callback. */
        fun setClickListener(listener: ItemClickListener) {
            clickListener = listener
        }

        /** Returns the "label | value" detail lines for [order]. */
        protected abstract fun getDetails(order: OrderDetail?): Array<String>

        /** Populates the detail TextView from [getDetails], keeping leading labels styled. */
        private fun showDetails() {
            // Blank entries are skipped, so an optional line such as the cable CCTV caption simply
            // disappears.
            val infos = getDetails(data)
            val ssb = SpannableStringBuilder()

            for (i in infos.indices) {
                if (StringUtil.isEmpty(infos[i])) continue

                if (i > 0) ssb.append("\n")

                val info = infos[i]
                val subStyle = SpannableString(info)
                //정보의 start~label끝까지
                val last = info.indexOf("|") + 1
                subStyle.setSpan(ForegroundColorSpan(0xFFAAAAAA.toInt()), 0, last, 0)
                subStyle.setSpan(RelativeSizeSpan(1.2f), 0, last, 0)
                subStyle.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    last,
                    0
                )

                //미적용 항목은 값도 회색으로 표시
                if (info.contains("미적용")) {
                    // Entries marked "미적용" also grey out the value, from the end of the label to
                    // the end of the string.
                    subStyle.setSpan(
                        ForegroundColorSpan(0xFFAAAAAA.toInt()),
                        last,
                        info.length,
                        0
                    )
                }

                ssb.append(subStyle)
            }
            binding.tvDetails.text = ssb
        }

        /** Binds carrier logo icons for the main product and optional target carrier. */
        private fun bindIcon() {
            // A null carrier gets the default icon from iconResource.
            val productResId = iconResource(data!!.carrier)
            binding.ivCarrier.setImageResource(productResId)

            //번호이동타입에서 대상 사업자아이콘 보여주기
            if (data!!.targetCarrier == null) binding.ivTargetCarrier.visibility =
                View.GONE else {
                // A target-carrier icon is shown only when targetCarrier is set. Carriers other
                // than SKT and KT share the last icon.
                binding.ivTargetCarrier.setImageResource(
                    when (data!!.targetCarrier) {
                        Carrier.SKT -> R.drawable.ic_sub_skt
                        Carrier.KT -> R.drawable.ic_sub_kt
                        else -> R.drawable.ic_sub_lg
                    }
                )
                binding.ivTargetCarrier.visibility = View.VISIBLE
            }
        }

        /** Maps [carrier] to its secondary logo resource, with a default icon when it is null. */
        protected fun iconResource(carrier: Carrier?): Int {
            return if (carrier == null) R.drawable.ml_icon_none else carrier.secondaryResId
        }
    }

    /** ViewHolder for full cable (internet/TV/IoT) presets. */
    class CableHolder(binding: FeeItem) : OverwriteHolder(binding) {
        override fun getDetails(order: OrderDetail?): Array<String> {
            // A null order yields no lines, so the detail text ends up empty.
            if (order == null) {
                return arrayOf()
            } else {
                val tvTitle =
                    if (Carrier.isSkTelecom(order.carrier) || order.carrier === Carrier.LG) "스마트홈" else if (order.carrier === Carrier.Hello) "CCTV" else "IOT"
                // The order must be a ProductOrder; any other OrderDetail throws
                // ClassCastException.
                val productOrder: ProductOrder = order as ProductOrder
                val caption =
                    productOrder.description

                // An empty caption becomes "", which showDetails skips.
                return arrayOf<String>(
                    "인터넷 | " + productOrder.name,
                    "TV | " + productOrder.code,
                    tvTitle + " | " + productOrder.imageUrl,
                    "전화 | " + productOrder.label,
                    if (StringUtil.isEmpty(
                            caption
                        )
                    ) "" else "CCTV | " + caption,
                )
            }
        }
    }

    /** ViewHolder for mobile presets, showing phone, plan and discount details. */
    class PhoneHolder(binding: FeeItem) : OverwriteHolder(binding) {
        override fun getDetails(order: OrderDetail?): Array<String> {
            // All four slots are always filled, so every phone row shows four lines.
            val infos = arrayOf("", "", "", "")
            // The order must be a non-null SavePhoneData, or the cast throws.
            val plan: SavePhoneData = order as SavePhoneData

            //단말기 내용
            val phoneFee = plan.deviceText

            //요금제 내용
            val planFee = plan.planText

            //자사,타사가입추가프로모션
            val supportPlan = plan.supportText

            //추가할인정보
            val discount = plan.discountText

            infos[0] = "단말기 | " + phoneFee
            infos[1] = "요금제 | " + planFee
            infos[2] = "지원금 | " + supportPlan
            infos[3] = "추가 할인 정보 | " + discount
            return infos
        }
    }

    companion object {
        /** Handles a click on a preset row by asking to overwrite it. */
        private fun onItemClick(holder: OverwriteHolder, adapter: OverwriteListAdapter, view: View) {
            // The confirm dialog receives the adapter's mode flag, which reaches
            // OnSelectOverwriteDataListener.onSelectOverwriteData unchanged.
            holder.showOverwriteConfirm(adapter.mobile)
        }
    }
}
