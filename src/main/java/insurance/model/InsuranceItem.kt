package insurance.model

import app.insurance.InsuranceInfo
import app.promotion.InsuranceCategory

/**
 * One insurance category of the saved contract: a chip in the picker, with its optional extra
 * (DtoMappersKt.toItemDto hands in code, name, price, category, content and note in this order).
 */
data class InsuranceItem(
    val code: String = "",
    val name: String = "",
    val priceText: String = "",
    val categoryName: String = "",
    val detail: String = "",
    val description: String = "",
) {
    /** The extra cover as the older picker reads it; without an extra it has no code. */
    val insuranceInfo: InsuranceInfo
        get() = InsuranceInfo(if (detail.isEmpty()) "" else code, detail, 0).apply {
            description = this@InsuranceItem.description
            price = priceText.toIntOrNull() ?: 0
            category = if (categoryName.isEmpty()) null else InsuranceCategory.valueOf(categoryName)
        }
}
