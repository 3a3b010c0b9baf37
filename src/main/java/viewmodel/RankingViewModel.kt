package viewmodel

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import app.carrier.Carrier
import app.core.monkeysphone.R
import app.model.RankingList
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

    private fun sorted(items: List<RankingItem>): List<RankingItem> {
        val options = getApplication<Application>().resources.getStringArray(R.array.rank_order)
        return when (options.indexOf(sortOption)) {
            1 -> items.sortedBy { it.releasePrice }
            2 -> items.sortedByDescending { it.releasePrice }
            else -> items.sortedBy { it.rank }
        }
    }
}
