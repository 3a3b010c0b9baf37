package price

import api.MonkeyPhoneApi
import app.carrier.Carrier
import app.model.PriceNotice
import app.support.price.MidaNoDailyChanges
import app.support.price.PriceChange
import kotlinx.serialization.json.JsonPrimitive
import midano.MidaNoDailyChangeReponse
import midano.MidaNoDetailDalmelinChangeResponse
import app.phone.ValvoriaSpec
import app.ui.StringUtil
import pricedetail.SupportPriceDetail
import sjw.core.monkeysphone.data.exception.EmptyResponseBodyException
import valvoria.response2.ValvoriaDetailDataResponse

/** The price calls of the component's graph, over the shared API. */
class PriceRepository(private val api: MonkeyPhoneApi) {

    /** The subsidy notification's texts: the first row of the subsidy words (empty texts without one). */
    suspend fun fetchPriceNotice(): PriceNotice {
        val row = api.getGongsiWords().unwrap().list.firstOrNull()
        fun text(key: String) = (row?.get(key) as? JsonPrimitive)?.content ?: ""
        return PriceNotice(text("GW_important_notice"), text("GW_normal_notice"), text("GW_guide_notice"),
            text("GW_greeting"), text("GW_img_path"))
    }

    /** The support-price changes of one day (yyyy-MM-dd); rows of a carrier code the app doesn't know are left out. */
    suspend fun fetchDailyChanges(date: String): MidaNoDailyChanges {
        val reply = api.getChulgongPartList(mapOf("chGhDate" to date)).unwrap()
        return MidaNoDailyChanges(reply.result, reply.changes.mapNotNull { it.toPriceChange() })
    }

    /** A model as a carrier (its numeric code) sells it; EmptyResponseBodyException when the carrier has none. */
    suspend fun fetchModel(telecomIdx: String, modelCode: String): ValvoriaDetailDataResponse =
        api.getMobileDetail(mapOf("tk_idx" to telecomIdx, "MD_model" to modelCode)).unwrap().list
            .firstOrNull() as? ValvoriaDetailDataResponse ?: throw EmptyResponseBodyException()

    /** The model's spec and colours, with its network type, release price and maker beside the spec. */
    suspend fun fetchCompareSpec(model: ValvoriaDetailDataResponse): ValvoriaSpec {
        val spec = ValvoriaSpec.from(api.getPhoneSpecDetail(model.psIdx).unwrap())
        spec.spec?.setModelInfo(model.mdType, StringUtil.formatPrice(model.mdReleasePrice) + "원", model.mkName)
        return spec
    }

    /**
     * A model's plan rows on a day (yyyy-MM-dd) under its carriers, with its release day and price before and
     * after; the rows are for the carrier's code, none when the day has no reply for it.
     */
    suspend fun fetchSupportPriceDetail(carrier: Carrier, subCarrier: Carrier?, modelCode: String, modelName: String, date: String): SupportPriceDetail {
        val telecomIdx = Carrier.getNumericCodeForPair(carrier, subCarrier)
        val model = fetchModel(telecomIdx, modelCode)
        val reply = api.getChulgongDetails(mapOf("md_idx" to model.mdIdx, "tk_idx" to telecomIdx, "chGhDate" to date)).unwrap()
        val rows = reply.yogumjes.filterIsInstance<MidaNoDetailDalmelinChangeResponse>().map {
            PriceChange(carrier, subCarrier, modelName, modelCode, it.yogumjeName,
                gongsiPrice = it.changeGongsi, prevGongsiPrice = it.beforeGongsi,
                conversionPrice = it.changeConversion, prevConversionPrice = it.beforeConversion,
                gongsiUp = (it.changeGongsi.toIntOrNull() ?: 0) > (it.beforeGongsi.toIntOrNull() ?: 0),
                gongsiDown = (it.changeGongsi.toIntOrNull() ?: 0) < (it.beforeGongsi.toIntOrNull() ?: 0),
                conversionUp = (it.changeConversion.toIntOrNull() ?: 0) > (it.beforeConversion.toIntOrNull() ?: 0),
                conversionDown = (it.changeConversion.toIntOrNull() ?: 0) < (it.beforeConversion.toIntOrNull() ?: 0))
        }
        return SupportPriceDetail(reply.chulgoDate, rows, reply.chulgoPrePrice, reply.chulgoPrice, telecomIdx.takeIf { reply.result == "Y" })
    }
}

/** One change row as the screens show it: flags are "Y"; MCH_none marks a subsidy that can't be confirmed. */
fun MidaNoDailyChangeReponse.toPriceChange(): PriceChange? {
    val carriers = Carrier.parseCarriers(tkIdx)
    return PriceChange(
        carrier = carriers[0] ?: return null, subCarrier = carriers.getOrNull(1),
        modelName = psName, modelNumber = modelName, dalmelinText = yogumje,
        chulgoPrice = chulgoPrice, prevChulgoPrice = chulgoPrePrice,
        gongsiPrice = gongsiPrice, prevGongsiPrice = gongsiPrePrice,
        conversionPrice = conversionPrice, prevConversionPrice = conversionPrePrice,
        isNew = newRelease == "Y", chulgoDown = chulgoDown == "Y", chulgoUnconfirmed = gongsiNotCheckable == "Y",
        gongsiUp = gongsiUp == "Y", gongsiDown = gongsiDown == "Y", gongsiConfirmable = gongsiCheckable == "Y",
        conversionUp = conversionUp == "Y", conversionDown = conversionDown == "Y",
        conversionConfirmable = conversionCheckable == "Y", conversionUnconfirmed = conversionNotCheckable == "Y",
        conversionSupported = conversionSupport == "Y", conversionUnsupported = conversionNotSupport == "Y",
    )
}
