package pricedetail

import app.support.price.PriceChange

/**
 * A model's support prices on a day, as the detail lists them: the day, the plan rows, the release
 * price before and after ("18" when it can't be confirmed) and the partner code the rows are for
 * (none when the shop has no partner for the carrier).
 */
data class SupportPriceDetail(
    val date: String,
    val items: List<PriceChange>,
    val previousPrice: String,
    val changedPrice: String,
    val partnerCode: String?,
)
