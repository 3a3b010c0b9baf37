package viewmodel

import androidx.lifecycle.ViewModel
import app.carrier.Carrier

/** The ranking screen's state as its carrier tabs set it. */
class RankingViewModel : ViewModel() {
    /** The carrier the ranking is filtered by: the last carrier tab tapped, none at the start. */
    var filter: Carrier? = null
        private set

    /** True while the "all" tab is selected, as at the start. */
    var isAllTelecomMode = true
        private set

    fun selectCarrier(carrier: Carrier) {
        filter = carrier
    }

    fun setAllSelected(allSelected: Boolean) {
        isAllTelecomMode = allSelected
    }
}
