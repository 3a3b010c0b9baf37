package remote

import api.MonkeyPhoneApi
import app.card.model.CardData
import app.card.model.CardSwitchFavorite
import app.card.model.FavoriteCardDataList
import app.card.model.SimpleCardDataList
import app.card.model.WholeCardDataList
import elleno.CardMapper

/** The card calls over the shared API, each reply turned into the app's card models by CardMapper. */
class CardRemoteDataSource(private val api: MonkeyPhoneApi) {

    /** The discount cards of a type (dcd_type) for a carrier pair (tk_idx), with their promotions. */
    suspend fun loadCardList(tkIdx: Int, type: String): SimpleCardDataList =
        CardMapper.toCardSummary(api.getDiscountCardList(mapOf("tk_idx" to tkIdx.toString(), "dcd_type" to type)).unwrap())

    /** One discount card's detail by its index. */
    suspend fun loadCard(code: Int): CardData =
        CardMapper.toCardDetail(api.getDiscountCardDetail(code.toString()).unwrap())

    /** Bookmarks a card for a member, or drops the bookmark it has. */
    suspend fun sendCardSwitch(memberIdx: String, cardIdx: String): CardSwitchFavorite =
        CardMapper.toCardPair(api.switchFavoriteCard(mapOf("m_idx" to memberIdx, "dcd_idx" to cardIdx)).unwrap())

    /** The cards a member bookmarked; the server asks for the member only. */
    suspend fun requestPromotion(memberIdx: String, type: String): FavoriteCardDataList =
        CardMapper.toCardGroup(api.getFavoriteCards(memberIdx).unwrap())

    /** The card images and leaflets for a carrier pair (tk_idx). */
    suspend fun loadCardImages(tkIdx: String): WholeCardDataList =
        CardMapper.toCardList(api.getCardList(mapOf("tk_idx" to tkIdx)).unwrap())
}
