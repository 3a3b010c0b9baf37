package app.support.price

import app.carrier.Carrier

/**
 * One model's support-price change on a day: release (출고), public subsidy (공시) and conversion
 * (전환) prices now and before, as the server sends them ("18" cannot be confirmed, "8" is not
 * supported), and the flags of the change notices.
 */
data class PriceChange(
    val carrier: Carrier,
    val subCarrier: Carrier? = null,
    val modelName: String = "",
    val modelNumber: String = "",
    val dalmelinText: String = "",
    val chulgoPrice: String = "",
    val prevChulgoPrice: String = "",
    val gongsiPrice: String = "",
    val prevGongsiPrice: String = "",
    val conversionPrice: String = "",
    val prevConversionPrice: String = "",
    val isNew: Boolean = false,
    val chulgoDown: Boolean = false,
    val chulgoUnconfirmed: Boolean = false,
    val gongsiUp: Boolean = false,
    val gongsiDown: Boolean = false,
    val gongsiConfirmable: Boolean = false,
    val conversionUp: Boolean = false,
    val conversionDown: Boolean = false,
    val conversionConfirmable: Boolean = false,
    val conversionUnconfirmed: Boolean = false,
    val conversionSupported: Boolean = false,
    val conversionUnsupported: Boolean = false,
)
