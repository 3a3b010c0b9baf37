package insurance.model

import app.promotion.ContractInfo
import app.promotion.InsuranceCategory
import insurance.InsurancePromotion

/** One insurance plan of a category (code), for iOS or Android phones. */
data class InsuranceItemSelection(
    val code: String = "",
    val category: InsuranceCategory? = null,
    val contract: ContractInfo = ContractInfo(),
) {
    /**
     * One plan as the server lists it (DtoMappersKt.toDetailDto): its category name is the code, its
     * type the phone family, and the rest the contract the picker hands on (factory-price range
     * included). Nothing reads the plan's standard text, product idx or promotions here.
     */
    constructor(
        idx: String, title: String, type: InsuranceCategory, price: Int, content: String, category: String?,
        simpleContent: String, standard: String, chulgoMorePrice: String, chulgoMoreRangeType: String,
        chulgoLessPrice: String, chulgoLessRangeType: String, pIdx: String, promotions: List<InsurancePromotion>,
    ) : this(category ?: "", type, ContractInfo().apply {
        setContractCode(idx)
        name = title
        setTitle(simpleContent)
        setText(content)
        setDiscount(price)
        categoryName = category
        osType = type
        setPriceRange(chulgoMorePrice.toIntOrNull(), chulgoMoreRangeType, chulgoLessPrice.toIntOrNull(), chulgoLessRangeType)
    })
}
