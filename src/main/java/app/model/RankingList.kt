package app.model

import model.RankingItem

/** The ranking as the server last sent it, with the time it was counted. */
data class RankingList(val updatedAt: String? = null, val items: List<RankingItem>)
