package card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DiscountCardListResponse(
    val result: String = "Y",
    val message: String = "",
    @SerialName("LIST") val list: List<JsonObject> = emptyList(),
)

