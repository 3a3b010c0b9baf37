package insurance

import app.carrier.Carrier
import app.insurance.InsuranceInfo
import app.promotion.ContractInfo
import app.promotion.InsuranceCategory

/** What InsuranceViewModel tells InsuranceDialog besides its state. */
sealed interface InsuranceEvent {
    data object Loading : InsuranceEvent
    data object Completed : InsuranceEvent

    /** The picked plan with what the dialog checks before handing it over. */
    data class Submit(
        val insurance: ContractInfo,
        val basicCategory: String,
        val category: InsuranceCategory?,
        val telecom: Carrier,
        val isDiscount: Boolean,
        val isForRent: Boolean,
        val isChangeNewCategoryConfirmNeeded: Boolean,
        val insuranceInfo: InsuranceInfo?,
    ) : InsuranceEvent

    /** The new filter and the names of the categories it leaves visible. */
    data class FilterChanged(val mode: FilterMode, val categories: List<String>) : InsuranceEvent
}

data class ShowMessageEvent(val message: String?) : InsuranceEvent

data class ShowToastEvent(val message: String?) : InsuranceEvent
