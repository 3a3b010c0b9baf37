/*
 * Shows a full-screen bottom sheet listing the day's subsidy changes and notices, dated in Korea
 * time. newInstance puts the holiday flag into the arguments. bindViews builds the date header and
 * attaches the list adapter. observeViewModel then reacts to two streams from NoticeViewModel:
 * hideToday decides whether the title is a dismiss-for-today toggle or a dated heading, and
 * uiState drives the loading dialog, the notice texts, the change list and the shared status
 * TextView. The status TextView tvMidaNoNotificationLoadOrEmpty is reused for the empty, holiday
 * and error messages, so whichever branch writes last sets what it shows.
 */
package app.midano.notice

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.core.monkeysphone.R
import app.layout.binding.DialogMidaNoNotificationBinding
import app.plan.UiState
import app.ui.PrefStore
import app.ui.StringUtil
import app.ui.ToastUtil
import app.model.PriceNotice
import datetime.DateTimeUtils
import extensions.Navigator
import app.text.TextColorUtils
import util.ViewUtils
import extension.ImageLoader
import app.contact.inquiry.DividerDecoration as ListDividerDecoration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class MidaNoNotificationDialog :
    BaseBottomSheetFragment<DialogMidaNoNotificationBinding>(DialogMidaNoNotificationBinding::inflate) {

    /**
     * Scoped to this fragment, so it lives as long as the dialog and is shared by both observers.
     */
    override val viewModel: NoticeViewModel by viewModels()

    /**
     * Built on first access, which is normally bindViews assigning it to the RecyclerView; Success
     * later reuses the same instance for submitList.
     */
    private val adapter: NoticeAdapter by lazy {
        createAdapter()
    }

    companion object {
        /**
         * The only holiday input is this Boolean stored under NoticeViewModel.Key.holiday; the
         * Success branch later asks viewModel.isHoliday() whether to show the extra notice.
         */
        fun newInstance(isHoliday: Boolean): MidaNoNotificationDialog {
            return MidaNoNotificationDialog().apply {
                val args = bundleOf(NoticeViewModel.Key.holiday to isHoliday)
                arguments = args
            }
        }
    }

    override fun getThemeResId(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Width and height both return MATCH_PARENT, so the sheet fills the window in both directions.
     */
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun createAdapter(): NoticeAdapter {
        return NoticeAdapter()
    }

    override fun setupCloseButton() {
        val closeButton = binding.ivMidaNoNotificationClose
        ViewUtils.setOnClick(closeButton) { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) = dismiss()

    /**
     * Flips the title view's selected state, stores the matching flag under the "mainPopup" key
     * and closes the sheet. Example: an unselected title becomes selected and "N" is saved; a
     * second visit with it selected saves "Y".
     */
    private fun toggleMainPopup(view: View) {
        val viewSelected = view.isSelected
        ViewUtils.setSelected(view, !viewSelected)
        // A selected view means the popup is hidden for today
        val isSelected = if (view.isSelected) "N" else "Y"
        val requireContext = requireContext()
        PrefStore.savePopupOpened(requireContext, "mainPopup", isSelected)
        dismiss()
    }

    /**
     * Each text field is shown with its text when non-empty and hidden when empty. The image is
     * made invisible instead of hidden, and is loaded only when it has a URL.
     */
    private fun bindPriceNotice(notice: PriceNotice) {
        if (notice.importantNotice.isEmpty()) {
            val f = binding.tvSupprtPriceNotificationImportantNotice
            ViewUtils.hide(f)
        } else {
            val f2 = binding.tvSupprtPriceNotificationImportantNotice
            f2.text = notice.importantNotice
            val show = binding.tvSupprtPriceNotificationImportantNotice
            ViewUtils.show(show)
        }
        // The wrapper holding the normal and guide notices is hidden only when both are empty; if
        // either has text, the wrapper stays visible and the per-field checks below decide which
        // child shows.
        if (notice.normalNotice.isEmpty() && notice.guideNotice.isEmpty()) {
            val f3 = binding.llMidaNoNotificationNormalGuideNotice
            ViewUtils.hide(f3)
        } else {
            val show2 = binding.llMidaNoNotificationNormalGuideNotice
            ViewUtils.show(show2)
        }
        // With no normal notice, the guide notice's top margin is set to 0 so it starts at the top
        // of the wrapper.
        if (notice.normalNotice.isEmpty()) {
            val f4 = binding.tvMidaNoNotificationNormalNotice
            ViewUtils.hide(f4)
            val marginLp: LinearLayout.LayoutParams =
                binding.tvMidaNoNotificationGuideNotice.layoutParams as LinearLayout.LayoutParams
            marginLp.topMargin = 0
            val noticeNoticeText = binding.tvMidaNoNotificationGuideNotice
            noticeNoticeText.layoutParams = marginLp
        } else {
            val f5 = binding.tvMidaNoNotificationNormalNotice
            f5.text = notice.normalNotice
            val show3 = binding.tvMidaNoNotificationNormalNotice
            ViewUtils.show(show3)
        }
        if (notice.guideNotice.isEmpty()) {
            val f6: TextView = binding.tvMidaNoNotificationGuideNotice
            ViewUtils.hide(f6)
        } else {
            val g: TextView = binding.tvMidaNoNotificationGuideNotice
            g.text = notice.guideNotice
            val show4: TextView = binding.tvMidaNoNotificationGuideNotice
            ViewUtils.show(show4)
        }
        if (notice.greeting.isEmpty()) {
            val f7: TextView = binding.tvMidaNoNotificationGreeting
            ViewUtils.hide(f7)
        } else {
            val k: TextView = binding.tvMidaNoNotificationGreeting
            k.text = notice.greeting
            val show5: TextView = binding.tvMidaNoNotificationGreeting
            ViewUtils.show(show5)
        }
        if (notice.imageUrl.isEmpty()) {
            val f8: ImageView = binding.ivMidaNoNotificaitonMonkey
            ViewUtils.invisible(f8)
        } else {
            val imageView: ImageView = binding.ivMidaNoNotificaitonMonkey
            ImageLoader.load(imageView, notice.imageUrl)
            val d: ImageView = binding.ivMidaNoNotificaitonMonkey
            ViewUtils.show(d)
        }
    }

    /**
     * Used when the day's change list is empty; it overwrites whatever the status TextView held
     * before.
     */
    private fun showEmptyMessage() {
        val m: TextView = binding.tvMidaNoNotificationLoadOrEmpty
        m.text = "변동 사항이 없습니다."
        val show: TextView = binding.tvMidaNoNotificationLoadOrEmpty
        ViewUtils.show(show)
    }

    /**
     * Writes into the same status TextView as showEmptyMessage, centred, bold, highlighted and
     * sized from detail_text_large scaled to the window. Success calls it after the empty check,
     * so on a holiday this text replaces the empty message.
     */
    private fun showNoticeMessage() {
        binding.tvMidaNoNotificationLoadOrEmpty.setGravity(Gravity.CENTER)
        binding.tvMidaNoNotificationLoadOrEmpty.text = "[※ 중 요 ※]\n일요일은 공시지원금 확인 및 반영이 되지 않습니다.\n" +
                "월요일 오전 10시에 정상반영 되오니 상담 시 주의바랍니다."
        val message: TextView = binding.tvMidaNoNotificationLoadOrEmpty
        message.setTypeface(message.typeface, Typeface.BOLD)
        val message2: TextView = binding.tvMidaNoNotificationLoadOrEmpty
        TextColorUtils.setColor(message2, R.color.detail_highlight_text)
        // The size passed is in dip units, computed by StringUtil.scaledTextSize from a pixel
        // dimension.
        binding.tvMidaNoNotificationLoadOrEmpty.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            StringUtil.scaledTextSize(
                requireContext(),
                requireActivity().windowManager,
                resources.getDimensionPixelSize(R.dimen.detail_text_large)
            )
        )
        val show2: TextView = binding.tvMidaNoNotificationLoadOrEmpty
        ViewUtils.show(show2)
    }

    override fun observeViewModel() {
        val hideToday = viewModel.hideToday
        // When hideToday is true, the title becomes a tappable label with a check drawable that
        // calls toggleMainPopup. Otherwise it shows today's date in Korea time inside a heading
        // pattern, with no click handler set here.
        Navigator.observe(this, hideToday) { hidden ->
            if (hidden) {
                binding.tvMidaNoNotificationTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_hide_today, 0, 0, 0)
                binding.tvMidaNoNotificationTitle.compoundDrawablePadding =
                    requireContext().resources.getDimensionPixelSize(R.dimen.spacing_small)
                binding.tvMidaNoNotificationTitle.text = "오늘 하루 보지 않기"
                binding.tvMidaNoNotificationTitle.setTypeface(binding.tvMidaNoNotificationTitle.typeface, Typeface.NORMAL)
                ViewUtils.setOnClick(binding.tvMidaNoNotificationTitle) { view -> toggleMainPopup(view) }
            } else {
                // Locale.KOREA together with the literal Korean unit characters in the pattern
                // keeps the date text the same on any device locale.
                val pattern = DateTimeFormatter.ofPattern("yyyy년 MM월 dd일 공시지원금 변동사항", Locale.KOREA)
                val now = LocalDateTime.now()
                val koreaTime = DateTimeUtils.toKoreaTime(now)
                val formatted = pattern.format(koreaTime)
                binding.tvMidaNoNotificationTitle.text = formatted
            }
        }
        val uiState = viewModel.uiState
        // Loading only shows the loading dialog; both Success and Error dismiss it before touching
        // the views. Idle does nothing.
        Navigator.observe(this, uiState) { state ->
            when (state) {
                UiState.Idle -> Unit
                UiState.Loading -> loadingDialog.show()
                is UiState.Success -> {
                    loadingDialog.dismiss()
                    // The status text is hidden first, so it appears again only if the empty,
                    // holiday or error branch writes to it.
                    val f: TextView = binding.tvMidaNoNotificationLoadOrEmpty
                    ViewUtils.hide(f)
                    val notice = state.value.notice
                    bindPriceNotice(notice)
                    val priceNotice = state.value.dailyChanges
                    // An empty change list shows the empty message and the adapter keeps its
                    // current list. A non-empty list goes to the adapter.
                    if (priceNotice.changes.isEmpty()) {
                        showEmptyMessage()
                    } else {
                        val list = priceNotice.changes
                        adapter.submitList(list)
                    }
                    // Checked after the list branch so the holiday text wins over the empty
                    // message on the shared TextView.
                    val isHoliday = viewModel.isHoliday()
                    if (isHoliday) {
                        showNoticeMessage()
                    }
                }
                is UiState.Error -> {
                    loadingDialog.dismiss()
                    val requireContext3: Context = requireContext()
                    ToastUtil.showToast(requireContext3, "공시 푸시 정보를 불러올 수 없습니다.")
                    binding.tvMidaNoNotificationLoadOrEmpty.text = "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
                    ViewUtils.show(binding.tvMidaNoNotificationLoadOrEmpty)
                }
            }
        }
    }

    override fun bindViews() {
        val now = LocalDateTime.now()
        val koreaTime = DateTimeUtils.toKoreaTime(now)
        // The pattern gives exactly 13 characters, for example "2024년 05월 03일": 4 + 1 + 1 + 2 + 1
        // + 1 + 2 + 1. That is why the span below starts at index 13.
        val pattern = DateTimeFormatter.ofPattern("yyyy년 MM월 dd일", Locale.KOREA)
        val todayDate = pattern.format(koreaTime)
        // trimIndent drops the shared leading spaces and the first and last blank lines, leaving
        // the date, a newline and the label.
        val headerText = """
            $todayDate
            변동사항
            """.trimIndent()
        binding.tvMidaNoNotificationDate.text = headerText
        val createColorSpan = binding.tvMidaNoNotificationDate.text
        val spannable = createColorSpan as Spannable
        val color = ContextCompat.getColor(requireContext(), R.color.notice_date_highlight)
        val colorSpan = ForegroundColorSpan(color)
        val endIndex = spannable.length
        // Colors everything after the 13-character date
        spannable.setSpan(colorSpan, 13, endIndex, 33)
        val dateText = binding.tvMidaNoNotificationDate
        val height = dateText.layoutParams as ConstraintLayout.LayoutParams
        val screenHeight = StringUtil.getScreenHeight(requireActivity().windowManager)
        val titleHeight = binding.tvMidaNoNotificationTitle.height
        // The date header takes a quarter of the screen below the title
        val dialogHeight = (screenHeight - titleHeight) * 0.25
        height.height = dialogHeight.toInt()
        dateText.layoutParams = height
        val f: View = binding.layoutMidaNoHeader.tvMidaNoHeaderCategoryDetail
        ViewUtils.hide(f)
        // Resource 0 removes the header container's background.
        binding.layoutMidaNoHeader.clMidaNoHeaderContainer.setBackgroundResource(0)
        val noticeRecyclerView: RecyclerView = binding.rvMidaNoNotification
        noticeRecyclerView.adapter = adapter
        // Nested scrolling is turned off so the list scrolls together with the enclosing layout
        // instead of on its own.
        noticeRecyclerView.isNestedScrollingEnabled = false
        val requireContext2: Context = requireContext()
        val divider = ListDividerDecoration(requireContext2)
        // Each bindViews call adds another divider decoration; it is not removed anywhere in this
        // class.
        noticeRecyclerView.addItemDecoration(divider)
    }
}
