/*
 * Decoded replies with defaults for missing keys; FindIdResponse also reads the m_id key into
 * memberId.
 */
package member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FindIdResponse(
    val result: String = "Y",
    val message: String = "",
    @SerialName("m_id") val memberId: String = "",
)

@Serializable
data class FindPasswordResponse(
    val result: String = "Y",
    val message: String = "",
)
