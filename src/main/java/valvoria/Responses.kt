/*
 * Decodes list replies that carry a result flag, a message and a LIST array. Every field has a
 * default, so a reply missing a key still decodes, with result "Y", an empty message or an empty
 * list. The event and series lists decode each element through a private serializer that hands all
 * work to the serializer object nested in the element's type.
 */
package valvoria

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import valvoria.response2.ValvoriaDetailEventResponse
import valvoria.response2.ValvoriaSeriesResponse

@Serializable
data class BookmarkListResponse(
    val result: String = "Y",
    val message: String = "",
    @SerialName("LIST") val list: List<JsonObject> = emptyList(),
)

@Serializable
data class MobileEventsResponse(
    val result: String = "Y",
    val message: String = "",
    @SerialName("LIST") val list: List<@Serializable(EventSerializer::class) ValvoriaDetailEventResponse> = emptyList(),
)

@Serializable
data class PhoneSeriesResponse(
    val result: String = "Y",
    val message: String = "",
    @SerialName("LIST") val list: List<@Serializable(SeriesSerializer::class) ValvoriaSeriesResponse> = emptyList(),
)

@Suppress("UNCHECKED_CAST")
private object EventSerializer : KSerializer<ValvoriaDetailEventResponse> by
    (ValvoriaDetailEventResponse.ValvoriaDetailEventResponseSerializer.INSTANCE as KSerializer<ValvoriaDetailEventResponse>)

@Suppress("UNCHECKED_CAST")
private object SeriesSerializer : KSerializer<ValvoriaSeriesResponse> by
    (ValvoriaSeriesResponse.ValvoriaSeriesResponseSerializer.INSTANCE as KSerializer<ValvoriaSeriesResponse>)
