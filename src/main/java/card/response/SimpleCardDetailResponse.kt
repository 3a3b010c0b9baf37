package card.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One discount card's detail (discountCard/modeDetailData), as elleno.CardMapper reads it. */
@Serializable
data class SimpleCardDetailResponse(
    @SerialName("DCD_type") val type: String = "",
    @SerialName("DCD_prmtn_title") val prmtnTitle: String = "",
    @SerialName("DCD_discount_value") val discountValue: String = "",
    @SerialName("DCD_discount_type") val discountType: String = "",
    @SerialName("DCD_auto_transfer") val autoTransfer: String = "",
    @SerialName("DCD_exclusive_valvoria") val exclusiveValvoria: String = "",
    @SerialName("DCD_exclusive_valvoria_arr") val exclusiveValvoriaArr: String? = null,
    @SerialName("DCD_min_payment_type") val minPaymentType: String? = null,
    @SerialName("DCD_month1") val month1: String = "",
    @SerialName("DCD_month2") val month2: String = "",
    @SerialName("DCD_month3") val month3: String = "",
    @SerialName("DCD_month4") val month4: String = "",
    @SerialName("DCD_month5") val month5: String = "",
    @SerialName("DCD_month6") val month6: String = "",
    @SerialName("DCD_money1") val money1: String = "",
    @SerialName("DCD_money2") val money2: String = "",
    @SerialName("DCD_money3") val money3: String = "",
    @SerialName("DCD_money4") val money4: String = "",
    @SerialName("DCD_money5") val money5: String = "",
    @SerialName("DCD_money6") val money6: String = "",
    @SerialName("DCP_LIST") val cardPromotionList: List<@Serializable(PromotionSerializer::class) CardDetailPromotionResponse> = emptyList(),
    @SerialName("DCPA_LIST") val cardPromotionAddList: List<@Serializable(AddPromotionSerializer::class) CardDetailAddPromotionResponse> = emptyList(),
)

@Suppress("UNCHECKED_CAST")
private object PromotionSerializer : KSerializer<CardDetailPromotionResponse> by
    (CardDetailPromotionResponse.CardDetailPromotionResponseSerializer.INSTANCE as KSerializer<CardDetailPromotionResponse>)

@Suppress("UNCHECKED_CAST")
private object AddPromotionSerializer : KSerializer<CardDetailAddPromotionResponse> by
    (CardDetailAddPromotionResponse.CardDetailAddPromotionResponseSerializer.INSTANCE as KSerializer<CardDetailAddPromotionResponse>)
