/*
 * Binds a list of preview entries to a RecyclerView, choosing a header or a regular row layout for
 * each item and highlighting at most one selected row. Each item is cast to PreviewListData to
 * pick its view type and to pass its title, icon and header flag to ItemViewHolder.bindItem.
 * Clicking a regular row moves selectedPosition, redraws the old and new rows, then passes that
 * item's title and image URL to the onClickList callback.
 */
package preview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import data.PreviewContentData
import data.PreviewListData
import app.core.monkeysphone.R
import extension.loadUrl

/**
 * 미리보기 리스트를 위한 Adapter
 * [PreviewListData] 클래스를 이용
 */

class PreviewAdapter(
    private val itemList: List<*>,
    private val onClickList: (String, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val defaultViewType = 1
    private val headerViewType = 0
    /**
     * Adapter position of the highlighted row; -1 means no row is selected, so bind() highlights
     * nothing until the first click.
     */
    private var selectedPosition = -1


    /**
     * ViewType을 지정
     *
     * @param position 아이템의 리스트상 위치
     * @return 헤더 타입이면 Integer '0' 아니면 Integer '1'을 반환한다.
     */
    override fun getItemViewType(position: Int): Int {
        // Every element is cast here, so itemList must hold only PreviewListData. The header flag
        // alone decides which layout onCreateViewHolder inflates.
        val data = itemList[position] as PreviewListData

        return if (data.isHeader) headerViewType
        else defaultViewType
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        bind(itemHolder, position)
    }

    /**
     * 각 아이템의 홀더와 포지션을 입력받아
     * [PreviewListData] 클래스의 데이터를 각 리스트별로
     * 화상에 바인딩 한다.
     */
    fun bind(holder: ItemViewHolder, pos: Int) {
        // The selected flag is recomputed from selectedPosition on every bind, so a recycled
        // holder does not carry over an old highlight.
        val data = itemList[pos] as PreviewListData
        holder.bindItem(
            data.title,
            data.icon,
            data.isHeader,
            selectedPosition == pos
        )
    }

    /**
     * 리스트의 각 아이템 홀더를 생성한다.
     *
     * @param parent 부모 뷰
     * @param viewType ViewType (헤더 아니면 0 / 디폴트 1)
     * @return 각 리스트 아이템의 ItemViewHolder 값을 전달
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        // Inflating with a null parent drops the layout's root params, which is why explicit
        // LayoutParams are assigned right after.
        val view = LayoutInflater.from(parent.context)
            // setting viewHolder
            .inflate(
                if (viewType == headerViewType)
                    R.layout.item_image_list_header
                else
                    R.layout.item_image_list,
                null
            )

        // Item Click Listener
        val itemHolder = ItemViewHolder(view)
        // -1 is MATCH_PARENT for the width. The height comes from the item_list_height dimension,
        // so headers and rows share one fixed height.
        itemHolder.itemView.layoutParams =
            ViewGroup.LayoutParams(
                -1,
                parent.context.resources.getDimensionPixelSize(R.dimen.item_list_height)
            )

        // Only regular rows get a click listener, so a header can never become the selected row.
        if (viewType == defaultViewType) {
            itemHolder.itemView.setOnClickListener {

                // 이전에 선택된 아이템을 선택해제 상태로 UI 변경
                val prev = selectedPosition
                // bindingAdapterPosition is read at click time rather than at creation, because
                // one holder is reused for many positions.
                selectedPosition = itemHolder.bindingAdapterPosition

                // Both positions are notified so bind() runs again for each. For example, moving
                // from 2 to 5 clears row 2 and highlights row 5, while clicking 5 again notifies
                // row 5 twice.
                this@PreviewAdapter.notifyItemChanged(prev) // 선택해제 상태 UI 변경
                this@PreviewAdapter.notifyItemChanged(selectedPosition) // 선택상태 UI 변경

                // The callback runs after the highlight update and receives the clicked item's
                // title and image URL.
                onClickList((itemList[itemHolder.bindingAdapterPosition] as PreviewContentData).title, (itemList[itemHolder.bindingAdapterPosition] as PreviewContentData).imgUrl)
            }
        }

        return itemHolder
    }

    /**
     * adapter 리스트UI의 각 아이템에 관련된 ViewHolder 클래스
     */
    class ItemViewHolder(
        private val mView: View,
        private val tvTitle: TextView = mView.findViewById(R.id.title),
        private val ivIcon: ImageView = mView.findViewById(R.id.icon)
    ) : RecyclerView.ViewHolder(mView) {

        fun bindItem(
            title: String,
            icon: String,
            headerMode: Boolean,
            selected: Boolean
        ) {
            tvTitle.text = title
            ivIcon.loadUrl(icon)

            applySelection(headerMode, selected)
        }

        /**
         * Selection takes priority over header styling. A selected row gets the dark background, a
         * white icon tint and white text. Otherwise a header gets a flat light background, a
         * regular row gets the list selector drawable, and the text turns dark.
         */
        fun applySelection(headerMode: Boolean, selected: Boolean) {
            itemView.run {
                if (selected) {

                    setBackgroundColor(
                        Color.argb(255, 51, 51, 51)
                    )

                    ivIcon.setColorFilter(
                        Color.argb(255, 255, 255, 255)
                    )
                    tvTitle.setTextColor(
                        Color.argb(255, 255, 255, 255)
                    )

                } else {

                    if (headerMode) {
                        setBackgroundColor(
                            Color.argb(255, 234, 234, 234)
                        )
                    } else {
                        setBackgroundResource(
                            R.drawable.default_list_selector
                        )
                    }

                    // A filter color with zero alpha leaves the icon untinted, which undoes the
                    // white tint left by an earlier selected bind.
                    ivIcon.setColorFilter(
                        Color.argb(0, 0, 0, 0)
                    )
                    tvTitle.setTextColor(
                        Color.argb(255, 51, 51, 51)
                    )
                }
            }
        }
    }
}
