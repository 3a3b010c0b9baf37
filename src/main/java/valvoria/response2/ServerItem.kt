package valvoria.response2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One event that matches a phone (`matching_events` of ValvoriaDetailDataResponse). */
@Serializable
data class ServerItem(
    @SerialName("PE_idx") val code: String = "",
    @SerialName("PE_title") val name: String = "",
    @SerialName("PE_amount") val amount: String = "",
    @SerialName("PE_start_date") val startDate: String = "",
    @SerialName("PE_end_date") val endDate: String = "",
    @SerialName("PE_memo") val memo: String = "",
)
