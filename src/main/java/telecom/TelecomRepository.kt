package telecom

import api.MonkeyPhoneApi
import app.model.SelectableItem
import kotlinx.serialization.json.JsonPrimitive
import valvoria.response2.ValvoriaCategoryResponse
import valvoria.response2.ValvoriaDataResponse
import valvoria.response2.ValvoriaDetailDataResponse
import valvoria.response2.ValvoriaSeriesResponse
import valvoria.response2.ValvoriaSpecDataResponse

/** The telecom calls of the component's graph, over the shared API: the phone search's lists, picks and favourites. */
class TelecomRepository(private val api: MonkeyPhoneApi) {

    /** The product indexes a member marked as favourites in one service ("VALVORIA" for phones). */
    suspend fun getBookmarks(memberIdx: String, serviceType: String): Set<String> =
        api.getBookmarkList(memberIdx, serviceType).unwrap().list
            .mapNotNull { (it["productIdx"] as? JsonPrimitive)?.content }.toSet()

    suspend fun saveBookmark(memberIdx: String, serviceType: String, productIdx: String) =
        api.saveBookmark(memberIdx, serviceType, productIdx).unwrap()

    suspend fun deleteBookmark(memberIdx: String, serviceType: String, productIdx: String) =
        api.deleteBookmark(memberIdx, serviceType, productIdx).unwrap()

    /** A carrier's devices under the search's filters, with their prices under the carrier's plan. */
    suspend fun getMobileTrendList(params: Map<String, String>): List<ValvoriaDataResponse> =
        api.getMobileTrendList(params).unwrap().list.map { it as ValvoriaDataResponse }

    /** The devices by spec (the compare screens' list, no carrier prices). */
    suspend fun getMobileSpecList(params: Map<String, String>): List<ValvoriaSpecDataResponse> =
        api.getMobileSpecList(params).unwrap().list.map { it as ValvoriaSpecDataResponse }

    /** The makers a carrier sells, in their order. */
    suspend fun getMobileMakers(telecomIdx: String, showAllMaker: String): List<SelectableItem> =
        api.getMobileMakers(telecomIdx, showAllMaker).unwrap().list.map {
            val maker = it as ValvoriaCategoryResponse
            SelectableItem(maker.idx, maker.name, maker.order)
        }

    /** A maker's phone series. */
    suspend fun getPhoneSeries(makerIdx: String, telecomIdx: String): List<SelectableItem> =
        api.getPhoneSeries(makerIdx, telecomIdx).unwrap().list.map { series: ValvoriaSeriesResponse ->
            SelectableItem(series.idx, series.title, series.order)
        }

    /** One device as a carrier sells it (model, type, release price, default plan, events). */
    suspend fun getMobileDetail(params: Map<String, String>): ValvoriaDetailDataResponse =
        api.getMobileDetail(params).unwrap().list.first() as ValvoriaDetailDataResponse
}
