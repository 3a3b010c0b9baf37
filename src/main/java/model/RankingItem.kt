package model

import app.carrier.Carrier

/**
 * One phone of the sales ranking: its place, carrier pair, model, release price and the plan the
 * quote screen opens it with.
 */
data class RankingItem(
    val rank: Int,
    val telecom: Carrier,
    val subTelecom: Carrier?,
    val deviceId: String,
    val deviceCode: String,
    val modelName: String,
    val releasePrice: Int,
    val phoneModelIdx: String,
    val dalmelinIdx: String,
)
