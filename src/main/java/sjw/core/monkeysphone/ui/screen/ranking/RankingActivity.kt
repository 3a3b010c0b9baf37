/*
 * Hosts the ranking screen, with its Compose UI driven by RankingViewModel, and turns the UI's
 * RankingEvent callbacks into dialogs or navigation. Print, sort and spec dialogs read the view
 * model's filter, period and sort state. A ranking item click opens the mobile detail screen right
 * away, or first asks for a carrier in all-telecom mode. In that mode a plan lookup is started and
 * its UiState events are collected until the plan is ready. composeView is created in onCreate,
 * and the PhotoHost methods depend on it existing.
 */
package sjw.core.monkeysphone.ui.screen.ranking

import model.RankingItem
import theme.Theme
import viewmodel.RankingViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.carrier.Carrier
import app.dialog.PrintFormFragment
import extensions.collectWith
import picker.ListDialog
import parser.RankingParser.PeriodType
import app.picker.ModelPickerDialog
import app.plan.ArrayUtil.listOf
import app.plan.PlanInfo
import app.plan.PlanSummary
import app.plan.ProductItem
import app.plan.UiState
import app.print.SpecDialogFragment
import ranking.RankingContent
import ranking.RankingEvent
import app.core.monkeysphone.R
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import app.ui.PhotoHost
import app.ui.ProgressDialog
import app.ui.ToastUtil

/**
 * As a PhotoHost it exposes the Compose view as the preview and passes preview visibility to the
 * view model.
 */
class RankingActivity : BaseRankingActivity(), PhotoHost {

    private lateinit var composeView: ComposeView
    private val rankingViewModel: RankingViewModel by viewModels()
    private var printDialog: PrintFormFragment? = null
    private val progressDialog by lazy { ProgressDialog(this) }
    /**
     * Sequence number of carrier selections; a UiState collector acts only while its own number is
     * still the latest.
     */
    private var carrierSelectionCount = 0

    /**
     * composeView is lateinit, so calling this before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override fun getPreviewView(): View = composeView

    override fun setPreviewVisible(visible: Boolean) {
        rankingViewModel.setPreviewState(visible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        composeView = ComposeView(this).apply {
            // The composition is disposed when the lifecycle of the view tree it is attached to is
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Read once per composition, so RankingContent and the layout params below use the
                // same value in each pass.
                val isPhotoMode = rankingViewModel.isPhotoMode
                Theme {
                    RankingContent(
                        viewModel = rankingViewModel,
                        isPhotoMode = isPhotoMode,
                        onEvent = { event ->
                            when (event) {
                                is RankingEvent.ShowPrint -> showPrintDialog()
                                RankingEvent.ShowSort -> showSortDialog()
                                is RankingEvent.ShowDetail -> showDetailDialog(event.item)
                                is RankingEvent.ItemClick -> onRankingItemClick(event.item)
                            }
                        }
                    )
                }
                // Reassigned on every composition, so the view switches between a fixed
                // paper-shaped box and full screen when photo mode changes.
                composeView.layoutParams = computePreviewLayoutParams(isPhotoMode)
            }
        }
        setContentView(composeView)
    }

    private fun computePreviewLayoutParams(isPhotoMode: Boolean): ViewGroup.LayoutParams {
        val r = resources
        // The height is a sum of dimension resources, with dp_60 counted three times and dp_7 ten
        // times. In photo mode the width is truncated by toInt, so a 990 px height gives a 699 px
        // width.
        val heightSize = (r.getDimensionPixelSize(R.dimen.dp_121)
                + r.getDimensionPixelSize(R.dimen.text_size_20)
                + r.getDimensionPixelSize(R.dimen.dp_60)
                + r.getDimensionPixelSize(R.dimen.dp_60) * 2
                + r.getDimensionPixelSize(R.dimen.dp_15)
                + r.getDimensionPixelSize(R.dimen.text_size_12)
                + r.getDimensionPixelSize(R.dimen.dp_10)
                + r.getDimensionPixelSize(R.dimen.dp_5)
                + r.getDimensionPixelSize(R.dimen.dp_7) * 10)
        // In photo mode the width follows the A4 paper ratio (210 x 297)
        return if (isPhotoMode) FrameLayout.LayoutParams((heightSize * 0.7070707f).toInt(), heightSize)
        else FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    private fun showPrintDialog() {
        // The print form is built once and reused; only its notice title is reset before each
        // show.
        if (printDialog == null)
            printDialog = PrintFormFragment.Companion.PrintFormFactory(true).build() as PrintFormFragment
        // A null filter name falls back to a default label in the title.
        val filter = rankingViewModel.filter.name ?: "전체"
        // The period label becomes the third part of the title, joined to the others with " / ".
        val periodName = when (rankingViewModel.periodType()) {
            PeriodType.REAR_TIME -> "실시간"
            PeriodType.DAY -> "일간"
            PeriodType.WEEK -> "주간"
            PeriodType.MONTH -> "월간"
        }
        printDialog?.setNoticeForm("랭킹 / $filter / $periodName", this)
        printDialog?.show(supportFragmentManager, PrintFormFragment::class.java.simpleName)
    }

    private fun showDetailDialog(item: RankingItem) {
        val dialog = SpecDialogFragment.newInstance(
            rankingViewModel.filter, item.subTelecom, item.deviceId, item.deviceCode, false)
        dialog.show(supportFragmentManager, SpecDialogFragment::class.java.simpleName)
    }

    private fun showSortDialog() {
        val items = resources.getStringArray(R.array.rank_order)
        val dialog = ListDialog
            .Builder(
                listOf(*items)
            ).build()
        // position indexes the same array the list was built from, so the chosen label is the
        // exact string stored as the sort option.
        dialog.setOnItemClickListener { parent, view, position, id ->
            val item = items[position]
            rankingViewModel.setSortOption(item)
            // Reloads with the current all-telecom flag, so re-sorting keeps the telecom mode
            // unchanged.
            rankingViewModel.reload(
                rankingViewModel.uiState.value.isAllTelecomMode()
            )
        }
        dialog.show(supportFragmentManager, ListDialog::class.java.simpleName)
    }

    private fun onRankingItemClick(item: RankingItem) {
        // In all-telecom mode the item has no carrier yet, so the user picks one and the plan is
        // resolved asynchronously. Otherwise the item's own telecom and plan indices are enough to
        // open the detail screen.
        if (rankingViewModel.uiState.value.isAllTelecomMode()) {
            val dialog = ModelPickerDialog.Companion.Builder().build()
            dialog.setClickListener(object : ModelPickerDialog.ClickListener {
                override fun onCarrierSelected(
                    fragmentManager: DialogFragment?,
                    selectedTelecom: Carrier,
                    selectedSubTelecom: Carrier?
                ) {
                    // Each callback stores its own number before collecting. After two selections
                    // the first collector holds 1 while the count is 2, so it ignores every later
                    // event.
                    val selection = ++carrierSelectionCount
                    rankingViewModel.selectPlan(selectedTelecom, selectedSubTelecom, item.deviceId)
                    this@RankingActivity.collectWith(rankingViewModel.uiEvents) { uiEvent ->
                        // Only the collector of the latest carrier selection handles events.
                        if (selection != carrierSelectionCount) return@collectWith
                        // Loading shows the progress dialog; Success and Error both dismiss it.
                        when (uiEvent) {
                            UiState.Loading -> {
                                progressDialog.show()
                            }

                            is UiState.Success<*> -> {
                                val summary = PlanSummary()
                                val phoneState = rankingViewModel.phoneState.value
                                if (phoneState != null)
                                    // Device info comes from the first phone item only when
                                    // phoneState is present; price info always comes from the
                                    // success payload.
                                    summary.setDeviceInfo(phoneState.items[0] as ProductItem)
                                summary.setPriceInfo(uiEvent.value as PlanInfo)
                                // Any open detail activity is finished first; together with
                                // FLAG_ACTIVITY_SINGLE_TOP, this keeps a single detail screen on
                                // the stack.
                                MobileDetailActivity.getCurrentActivity()?.finish()
                                val intent = MobileDetailActivity.DetailIntentBuilder(
                                    selectedTelecom,
                                    selectedSubTelecom
                                ).apply {
                                    setPhoneModelIdx(summary.getDeviceColor())
                                    setDalmelinIdx(summary.getPriceCode())
                                    setCustomizeDalmelin(summary.isOnSale())
                                    setFreeSms(summary.getCountLabel())
                                    setPhoneColorIndex(0)
                                    setActivity(RankingActivity::class.java.simpleName)
                                }
                                    .toIntent(this@RankingActivity)
                                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                                // The picker dialog handed to the callback is closed only after
                                // navigation has started.
                                fragmentManager!!.dismiss()
                                progressDialog.dismiss()
                            }

                            is UiState.Error -> {
                                ToastUtil.showToast(
                                    this@RankingActivity,
                                    "선택하신 통신사에는 해당 단말기가 없습니다."
                                )
                                progressDialog.dismiss()
                            }

                            // Idle needs no UI change.
                            UiState.Idle -> null
                        }
                    }
                }
            })
            // Nothing else happens here; the rest of the flow runs from the carrier selection
            // callback above.
            dialog.show(supportFragmentManager, SpecDialogFragment::class.java.simpleName)
        } else {
            // The item already carries the telecom, plan and model indices, so no lookup is
            // needed.
            val intent = MobileDetailActivity.DetailIntentBuilder(item.telecom, item.subTelecom)
                .apply {
                    setPhoneModelIdx(item.phoneModelIdx)
                    setDalmelinIdx(item.dalmelinIdx)
                    setDiscountModeType(rankingViewModel.discountModeOf(item))
                    // The unit suffix is stripped and the rest parsed, so text such as "36개월"
                    // becomes 36; any other non-digit text makes toInt throw
                    // NumberFormatException.
                    setHalbuMonth(rankingViewModel.periodText().replace("개월", "").toInt())
                    setYakjungMonth(24)
                    setActivity(RankingActivity::class.java.simpleName)
                }
                .toIntent(this)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }
}
