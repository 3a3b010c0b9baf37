/*
 * Answers of the inquiry and FAQ calls; absent fields take their defaults, and the FAQ rows arrive
 * under the JSON key "LIST".
 */
package customer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class WriteInquiryResponse(
    val result: String = "Y",
    val message: String = "",
)

@Serializable
data class FaqQuestionsResponse(
    val result: String = "Y",
    val message: String = "",
    @SerialName("LIST") val list: List<JsonObject> = emptyList(),
)
