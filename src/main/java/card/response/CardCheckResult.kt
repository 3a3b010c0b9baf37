package card.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The shop's registered discount cards among the asked ones: "Y" when there are any, and their types. */
@Serializable
data class CardCheckResult(
    @SerialName("result") val flag: String = "N",
    @SerialName("LIST") val cards: List<@Serializable(with = CardTypeSerializer::class) CardCheckDataResponse> = emptyList(),
)

@Suppress("UNCHECKED_CAST")
internal object CardTypeSerializer : KSerializer<CardCheckDataResponse> by
    (CardCheckDataResponse.CardCheckDataResponseSerializer.INSTANCE as KSerializer<CardCheckDataResponse>)
