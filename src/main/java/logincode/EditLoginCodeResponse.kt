/*
 * Decodes a reply's result and message, each defaulted when its key is missing.
 */
package logincode

import kotlinx.serialization.Serializable

@Serializable
data class EditLoginCodeResponse(
    val result: String = "Y",
    val message: String = "",
)
