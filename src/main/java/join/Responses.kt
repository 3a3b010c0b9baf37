/*
 * Decoded replies of three calls: each reads result and message, taking the defaults when a key is
 * missing, and only EanseTermsResponse adds a LIST of raw JSON objects.
 */
package join

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class EanseTermsResponse(
    val result: String = "Y",
    val message: String = "",
    @SerialName("LIST") val list: List<JsonObject> = emptyList(),
)

@Serializable
data class EanseConsultJoinCheckResponse(
    val result: String = "Y",
    val message: String = "",
)

@Serializable
data class EanseConsultJoinAddResponse(
    val result: String = "Y",
    val message: String = "",
)
