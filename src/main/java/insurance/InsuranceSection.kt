package insurance

import insurance.model.InsuranceItem
import insurance.model.InsuranceItemSelection

/** A carrier's insurance plans as the server lists them (DtoMappersKt.toSectionDto), each under its category. */
data class InsuranceSection(val result: String, val resultMessage: String, val insurances: List<InsuranceItemSelection>)

/** A plan's promotion: its price off for a number of months (DtoMappersKt.toSummaryDto). */
data class InsurancePromotion(val idx: String, val insIdx: String, val promotionPrice: Int, val promotionMonth: String, val pIdx: String)

/** A titled group of insurance categories (DtoMappersKt.toGroupDto); no call of the app fetches one. */
data class InsuranceGroup(val title: String, val subtitle: String, val category: String, val items: List<InsuranceItem>)
