/*
 * Answer of adding consult data; an absent result field defaults to "Y".
 */
package consult

import kotlinx.serialization.Serializable

@Serializable
data class AddConsultDataResponse(
    val result: String = "Y",
    val message: String = "",
)
