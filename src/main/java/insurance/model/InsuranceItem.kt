package insurance.model

/** One insurance category of the saved contract: a chip in the picker, with its optional extra. */
data class InsuranceItem(
    val code: String = "",
    val name: String = "",
    val detail: String = "",
    val description: String = "",
    val priceText: String = "",
    val categoryName: String = "",
)
