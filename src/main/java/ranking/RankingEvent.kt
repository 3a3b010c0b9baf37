package ranking

import model.RankingItem

/** What the ranking content asks its screen to do. */
sealed class RankingEvent {
    object ShowPrint : RankingEvent()
    object ShowSort : RankingEvent()
    data class ShowDetail(val item: RankingItem) : RankingEvent()
    data class ItemClick(val item: RankingItem) : RankingEvent()
}
