/*
 * Two server reply shapes: a bare status (default "Y") with a message, and the same plus raw JSON
 * rows under the key LIST.
 */
package textbaustein

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class TextBausteinResponse(
    val result: String = "Y",
    val message: String = "",
)

@Serializable
data class TextBausteinListResponse(
    val result: String = "Y",
    val message: String = "",
    @SerialName("LIST") val list: List<JsonObject> = emptyList(),
)
