package app.cardissue

import app.card.model.CardData

/** Hears of a card sheet's loaded card before the sheet shows it. */
interface CardDataCallback {
    fun onCardData(cardData: CardData)
}
