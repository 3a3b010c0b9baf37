package price

import api.MonkeyPhoneApi
import app.carrier.Carrier
import app.model.PriceNotice
import app.support.price.MidaNoDailyChanges
import app.support.price.PriceChange
import kotlinx.serialization.json.JsonPrimitive
import midano.MidaNoDailyChangeReponse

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
