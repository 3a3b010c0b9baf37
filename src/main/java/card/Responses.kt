package card

import card.response.CardCheckDataResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DiscountCardListResponse(
    val result: String = "Y",
    val message: String = "",
    @SerialName("LIST") val list: List<JsonObject> = emptyList(),
)

/** The cards registered for the chosen discount cards, as the form builder checks them: flag is "Y" when there are any. */
@Serializable
data class SelectDiscountCardsResponse(
    @SerialName("result") val flag: String = "N",
    val message: String = "",
    @SerialName("LIST") val cards: List<@Serializable(with = CardCheckSerializer::class) CardCheckDataResponse> = emptyList(),
)

/** The hand-written serializer of the Java CardCheckDataResponse, for the Kotlin responses that hold it. */
@Suppress("UNCHECKED_CAST")
object CardCheckSerializer : KSerializer<CardCheckDataResponse> by (CardCheckDataResponse.Companion.serializer() as KSerializer<CardCheckDataResponse>)
