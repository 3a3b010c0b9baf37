package card.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The discount cards of a type for a carrier pair (discountCard/modeListDiscountCard), with their promotions, as elleno.CardMapper reads them. */
@Serializable
data class SimpleCardListResponse(
    val result: String = "N",
    @SerialName("LIST") val list: List<CardDetailResponse> = emptyList(),
    @SerialName("DCP_LIST") val cardPromotionList: List<@Serializable(CardPromotionSerializer::class) CardPromotionResponse> = emptyList(),
    @SerialName("DCPA_LIST") val cardPromotionAddList: List<CardPromotionAdd> = emptyList(),
)

/** One card of the list: its index and texts, spending tiers (month = threshold, money = discount) and sort values. */
@Serializable
data class CardDetailResponse(
    @SerialName("dcd_idx") val idx: String = "",
    @SerialName("DCD_title") val title: String = "",
    @SerialName("DCD_description") val description: String = "",
    @SerialName("DCD_content") val content: String = "",
    @SerialName("DCD_subtitle") val subtitle: String = "",
    @SerialName("DCD_name") val name: String = "",
    @SerialName("DCD_tag") val tag: String = "",
    @SerialName("DCD_keywords") val keywords: String? = null,
    @SerialName("DCD_count") val count: Int = 0,
    @SerialName("DCD_ratio") val ratio: Int = 0,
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
)

/** A promotion's extra tier: the promotion's index, the spending it needs and the discount it adds. */
@Serializable
data class CardPromotionAdd(
    @SerialName("DCPL_dcp_idx") val idx: String = "",
    @SerialName("DCPL_promotion_result") val price: String = "",
    @SerialName("DCPL_promotion_discount") val amount: String = "0",
)

@Suppress("UNCHECKED_CAST")
private object CardPromotionSerializer : KSerializer<CardPromotionResponse> by
    (CardPromotionResponse.CardPromotionResponseSerializer.INSTANCE as KSerializer<CardPromotionResponse>)
