package insurance.model

import app.promotion.ContractInfo
import app.promotion.InsuranceCategory

/** One insurance plan of a category (code), for iOS or Android phones. */
data class InsuranceItemSelection(
    val code: String = "",
    val category: InsuranceCategory? = null,
    val contract: ContractInfo = ContractInfo(),
)
