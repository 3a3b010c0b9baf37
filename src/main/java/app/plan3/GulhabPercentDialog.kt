/*
 * Shows a row of tappable cards listing bundle discount percentages for the name passed in.
 * Whether that name contains "온가족" decides the card count (4 or 5), the title, the top margin, the
 * notice visibility and the percent formula. setupBaseState must run first so gulhabName and
 * childCount are set before setupWindowDefaults builds the cards. Tapping a card sends its percent
 * and a label to OnPercentClickListener and then closes the dialog.
 */
package app.plan3

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.core.monkeysphone.R
import app.ui.dialog.SimpleBindingDialogFragment
import app.layout.binding.DialogGulhabPercentListBinding
import app.ui.StringUtil
import extensions.setVisible
import kotlin.math.max
import kotlin.math.min

/**
 * GulhabPercentDialog 결합 할인 퍼센트 표시 다이얼로그
 */
class GulhabPercentDialog : SimpleBindingDialogFragment<DialogGulhabPercentListBinding>(DialogGulhabPercentListBinding::inflate) {
    companion object {
        private val KEY_PREFIX = javaClass.name
        private val KEY_GULHAB_NAME = "${KEY_PREFIX}_KEY_GULHAB_PRECENT_LIST_NAME"

        fun newInstance(gulhabName: String): GulhabPercentDialog {
            return GulhabPercentDialog().apply {
                arguments = bundleOf(
                    KEY_GULHAB_NAME to gulhabName
                )
            }
        }
    }

    private var onClickListener: OnPercentClickListener? = null
    private lateinit var gulhabName: String
    /**
     * The default of 5 is replaced in setupBaseState by 4 for "온가족" names.
     */
    private var childCount = 5

    override fun setupBaseState() {
        gulhabName = requireArguments().getString(KEY_GULHAB_NAME).orEmpty()
        childCount = if (gulhabName.contains("온가족")) 4 else 5
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun setupBaseCreate() {
        // The dialog can be closed only by choosing a card.
        isCanceledOnTouchOutsideEnabled = false
    }

    override fun setupWindowDefaults() = with(binding) {
        val params = llGulhabPercentList.layoutParams as ConstraintLayout.LayoutParams

        // Only the "온가족" layout gets a top margin, equal to detail_option_padding.
        params.topMargin = if (gulhabName.contains("온가족")) {
            requireContext().resources.getDimensionPixelSize(
                app.core.monkeysphone.R.dimen.detail_option_padding
            )
        } else {
            0
        }

        // Each card gets width 0 and weight 1, so all cards share the row equally, and every card
        // after the first is spaced by detail_row_unit.
        repeat(childCount) { i ->
            val layoutItem = createPercentItem(i) as ConstraintLayout
            layoutItem.layoutParams = LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f
            )

            if (i > 0) {
                (layoutItem.layoutParams as LinearLayout.LayoutParams).leftMargin =
                    requireContext().resources.getDimensionPixelSize(
                        app.core.monkeysphone.R.dimen.detail_row_unit
                    )
            }

            llGulhabPercentList.addView(layoutItem)
        }
    }

    override fun setupListeners() = with(binding) {
        // The family notice is hidden for "온가족" names and shown otherwise.
        tvGulhabPercentListFamilyNotice.setVisible(gulhabName.contains("온가족").not())
    }

    fun createPercentItem(position: Int): View {
        val layoutPercent = View.inflate(context, app.core.monkeysphone.R.layout.item_gulhab_percent, null)
        val totalYear = layoutPercent.findViewById<TextView>(app.core.monkeysphone.R.id.tv_percent_year)
        val totalPercent = layoutPercent.findViewById<TextView>(app.core.monkeysphone.R.id.tv_percent_value)
        val txtDiscount = layoutPercent.findViewById<TextView>(app.core.monkeysphone.R.id.tv_percent_discount)

        var percent: Int
        // For "온가족", years = (position+1)*10, with the label capped at 30 and percent =
        // max((position-1)*10, 0). Positions 0 to 2 give 0%, 0% and 10% with "10/20/30년 미만".
        // Position 3 adds 10 to both values, giving 30% with "30년 이상" and a 50% discount note,
        // because limitYears is taken before years grows.
        if (gulhabName.contains("온가족")) {
            var years = (position + 1) * 10
            val limitYears = min(years, 30)
            percent = max((position - 1) * 10, 0)
            when (position) {
                3 -> {
                    percent += 10
                    years += 10
                    totalYear.text = "${limitYears}년 이상"
                }
                else -> {
                    totalYear.text = "${limitYears}년 미만"
                }
            }
            binding.tvGulhabPercentListTitle.text = "온가족할인"
            txtDiscount.text = "(순액 요금제 외 ${years}%)"
        } else {
            // Position p gives (p+1) people at 10 + 5p percent. For example, p=4 gives "5인 결합" at
            // 30% with a 50% note.
            percent = position *  5 + 10
            totalYear.text = "${(position + 1)}인 결합"
            txtDiscount.text = "(5G 요금제 외 ${(position + 1) * 10}%)"
            binding.tvGulhabPercentListTitle.text = "구 가족 결합"
            // The stored name is replaced, so the label passed to the listener starts with "구 가족".
            gulhabName = "구 가족"
        }
        totalPercent.text = "$percent%"

        layoutPercent.setOnClickListener {
            if (it == layoutPercent) {
                // The listener must be set before a card is tapped, because the !! throws on null.
                // The label sent is the name followed by the card's year text.
                onClickListener!!.onPercentSelected(
                    percent,
                    "${gulhabName} ${totalYear.text}"
                )
                dismiss()
            }
        }

        return layoutPercent
    }

    fun setOnPercentClickListener(onGulhabClickLitener: OnPercentClickListener) {
        onClickListener = onGulhabClickLitener
    }

    override fun getDialogHeight(): Int {
        val windowManager = dialog?.window?.windowManager
        // The height is half the screen height.
        return StringUtil.getScreenHeight(windowManager) / 2
    }

    override fun getDialogWidth(): Int {
        val windowManager = dialog?.window?.windowManager
        // The width is the screen width less gulhab_percent_margin, or the full width if the
        // dialog has no context.
        return StringUtil.getScreenWidth(windowManager) -
                (context?.resources?.getDimensionPixelSize(
                    R.dimen.gulhab_percent_margin
                ) ?: 0)

    }

    fun interface OnPercentClickListener {
        fun onPercentSelected(percent: Int, gulhabName: String)
    }
}
