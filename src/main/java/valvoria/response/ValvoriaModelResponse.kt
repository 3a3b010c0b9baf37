package valvoria.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One model of a phone spec (LIST element of ValvoriaModelsResponse). */
@Serializable
data class ValvoriaModelResponse(
    @SerialName("MD_idx") val mdIdx: String = "",
    @SerialName("MD_model") val mdModel: String = "",
    @SerialName("MD_name") val mdName: String = "",
)
