package viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import app.carrier.Carrier
import app.core.monkeysphone.R
import app.model.RankingList
import app.plan.DiscountType
import app.plan.ProductItem
import app.plan.UiState
import app.plan.parser.HttpRequest
import app.plan.parser.PhoneSpecResponseParser
import app.plan.parser.PlanParser
import app.plan.parser.PlanResponse
import app.plan.parser.ServerRequest
import app.ui.ScreenTitles
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.RankingItem
import parser.RankingParser
import parser.RankingParser.PeriodType
import ranking.RankingUiState

/**
 * The sales ranking: all carriers or the carrier tab picked, for the period picked, sorted by the
 * order picked (rank, release price up or down). It loads the real-time ranking of all carriers
 * at the start.
 */
class RankingViewModel(application: Application) : AndroidViewModel(application) {
    private val state = MutableStateFlow(RankingUiState(true, RankingList(null, emptyList())))
    val uiState: StateFlow<RankingUiState> = state

    /** True while the screen is captured for printing. */
    var isPhotoMode by mutableStateOf(false)
        private set

    /** The carrier of the carrier tabs: the last one tapped, the first main carrier before that. */
    var filter: Carrier = Carrier.getMainCarriers()[0]
        private set

    private val events = MutableSharedFlow<UiState<Any>>(extraBufferCapacity = 4)

    /** The plan load of a phone picked under other carriers: loading, its plan (a PlanInfo), or an error. */
    val uiEvents: SharedFlow<UiState<Any>> = events

    private val phones = MutableStateFlow<PlanResponse?>(null)

    /** The models (ProductItem) of the phone last picked under other carriers. */
    val phoneState: StateFlow<PlanResponse?> = phones

    private var period = PeriodType.REAR_TIME
    private var sortOption: String? = null

    init {
        reload(true)
    }

    fun setPreviewState(visible: Boolean) {
        isPhotoMode = visible
    }

    fun periodType(): PeriodType = period

    fun setPeriod(type: PeriodType) {
        period = type
        reload(state.value.isAllTelecomMode)
    }

    /** One of the rank_order labels; it applies from the next load. */
    fun setSortOption(option: String) {
        sortOption = option
    }

    fun selectCarrier(carrier: Carrier) {
        filter = carrier
    }

    fun setAllSelected(allSelected: Boolean) {
        reload(allSelected)
    }

    fun reload(allTelecomMode: Boolean) {
        val request = RankingParser.request(getApplication(), period, if (allTelecomMode) null else filter)
        request.setResultListener { _, response ->
            if (response != null && response.status == "Y") {
                val list = response.items[0] as RankingList
                state.value = RankingUiState(allTelecomMode, list.copy(items = sorted(list.items)))
            }
        }
        request.execute(false)
    }

    /** The quote opens a ranked phone in the quote's default discount mode (공시지원금): the ranking names none. */
    fun discountModeOf(item: RankingItem): DiscountType = DiscountType.GONGSI

    /** The instalment period the quote opens with: the quote's default 24 months, as the ranking names none. */
    fun periodText(): String = "24개월"

    /**
     * Loads the phone [deviceId] (a spec index) under the carriers picked: its models first, then
     * the plan of the first model. Emits Loading, then Success with the plan or an Error.
     */
    fun selectPlan(telecom: Carrier, subTelecom: Carrier?, deviceId: String) {
        events.tryEmit(UiState.Loading)
        val tkIdx = Carrier.getNumericCodeForPair(telecom, subTelecom)
        val app = getApplication<Application>()
        val mode = PhoneSpecResponseParser.RequestMode.GET_MODEL_BY_SPEC_IDX
        val models = object : PhoneSpecResponseParser(app, mode, false) {
            override fun onResponse(status: Int, response: PlanResponse?) = Unit
        }
        post(models, ScreenTitles.getValvoriaTitle(app, mode, false), mapOf("ps_idx" to deviceId, "tk_idx" to tkIdx)) { reply ->
            val model = reply?.items?.firstOrNull() as? ProductItem
            if (reply?.status != "Y" || model == null) {
                events.tryEmit(UiState.Error(IllegalStateException("no model of $deviceId for $tkIdx")))
                return@post
            }
            phones.value = reply
            val plans = object : PlanParser(app, ListType.DALMELIN_VIEW, false) {
                override fun onResponse(status: Int, response: PlanResponse?) = Unit
            }
            post(plans, ScreenTitles.getDalmelinTitle(app, PlanParser.ListType.DALMELIN_VIEW, false),
                mapOf("tk_idx" to tkIdx, "md_model" to model.code)) { planReply ->
                val plan = planReply?.items?.firstOrNull()
                events.tryEmit(
                    if (planReply?.status == "Y" && plan != null) UiState.Success(plan)
                    else UiState.Error(IllegalStateException("no plan of ${model.code} for $tkIdx"))
                )
            }
        }
    }

    /** Posts one form request, parsed by [parser]; a failed call answers null. */
    private fun post(parser: ServerRequest, url: String, params: Map<String, String>, onReply: (PlanResponse?) -> Unit) {
        val request = HttpRequest(url)
        request.setResponseParser(parser)
        params.forEach { (key, value) -> request.addParam(key, value) }
        request.setResultListener { _, response -> onReply(response) }
        request.setOnFailure { onReply(null) }
        request.execute(false)
    }

    private fun sorted(items: List<RankingItem>): List<RankingItem> {
        val options = getApplication<Application>().resources.getStringArray(R.array.rank_order)
        return when (options.indexOf(sortOption)) {
            1 -> items.sortedBy { it.releasePrice }
            2 -> items.sortedByDescending { it.releasePrice }
            else -> items.sortedBy { it.rank }
        }
    }
}
