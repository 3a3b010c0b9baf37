package insurance.state

import app.carrier.Carrier
import app.insurance.InsuranceInfo
import app.promotion.InsuranceCategory
import insurance.FilterMode
import insurance.model.InsuranceItem
import insurance.model.InsuranceItemSelection

/** What the insurance picker shows; InsuranceViewModel fills it, InsuranceDialog draws it. */
data class InsuranceUiState(
    val telecom: Carrier? = null,
    val subTelecom: Carrier? = null,
    val insuranceType: InsuranceCategory? = null,
    val enableCategoryKeyword: String = "",
    val modeRental: Boolean = false,
    val basicCategory: String = "",
    val phoneName: String = "",
    val phoneMaker: String = "",
    val phoneSpecIdx: String = "",
    val phoneFactoryPrice: Int = 0,
    val filterMode: FilterMode = FilterMode.ALL,
    val isLoading: Boolean = true,
    val items: List<InsuranceItem> = emptyList(),
    val filteredItems: List<InsuranceItem> = emptyList(),
    val initialSelectedIndex: Int = 0,
    val selectedIndex: Int = 0,
    val filteredIosInsurances: List<InsuranceItemSelection> = emptyList(),
    val filteredAndroidInsurances: List<InsuranceItemSelection> = emptyList(),
    val insuranceInfo: InsuranceInfo? = null,
    val isDiscountApplied: Boolean = false,
) {
    /** The contract has no categories, so there is nothing to choose between. */
    val showAll: Boolean get() = items.isEmpty()
}
