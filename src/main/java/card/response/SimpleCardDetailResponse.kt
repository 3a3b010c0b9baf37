/*
 * Decodes one discount card's detail JSON, with kotlinx.serialization mapping each key to a
 * property and filling the default when a key is absent. Amounts and tiers stay strings, so any
 * number parsing happens in the reader. The nullable fields keep a missing key apart from an empty
 * one. minPayAmt alone defaults to "0" rather than empty, so an absent minimum payment decodes as
 * zero. The two promotion lists decode their elements through the private serializers below.
 */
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
    @SerialName("dcd_idx") val idx: String = "",
    @SerialName("DCD_card_group") val cardGroup: String = "",
    @SerialName("DCD_img_url") val imgUrl: String? = null,
    @SerialName("DCD_name") val name: String = "",
    @SerialName("DCD_fee_text") val feeText: String = "",
    @SerialName("DCD_min_pay_amt") val minPayAmt: String = "0",
    @SerialName("DCD_annual_fee") val annualFee: String = "",
    @SerialName("DCD_interest") val interest: String = "",
    @SerialName("DCD_tel") val tel: String = "",
    @SerialName("DCD_ars") val ars: String = "",
    @SerialName("DCD_card_qr_img_url") val cardQrCodeImgUrl: String = "",
    @SerialName("DCD_submit_qr_img_url") val submitQrCodeImgUrl: String = "",
    @SerialName("DCD_check_qr_img_url") val checkQrCodeImgUrl: String = "",
    @SerialName("DCD_url_link") val urlLink: String = "",
    @SerialName("DCD_prmtn_bnfts") val prmtnBnfts: String = "",
    @SerialName("DCD_benefit") val benefit: String = "",
    @SerialName("DCD_benefit_plus") val benefitPlus: String = "",
    @SerialName("DCD_month_list") val monthList: List<String> = emptyList(),
    @SerialName("DCD_base_select_month") val baseSelectMonth: String? = null,
)

@Suppress("UNCHECKED_CAST")
private object PromotionSerializer : KSerializer<CardDetailPromotionResponse> by
    (CardDetailPromotionResponse.CardDetailPromotionResponseSerializer.INSTANCE as KSerializer<CardDetailPromotionResponse>)

/**
 * Same delegation for the add-promotion list, whose elements use their own nested generated
 * serializer.
 */
@Suppress("UNCHECKED_CAST")
private object AddPromotionSerializer : KSerializer<CardDetailAddPromotionResponse> by
    (CardDetailAddPromotionResponse.CardDetailAddPromotionResponseSerializer.INSTANCE as KSerializer<CardDetailAddPromotionResponse>)
