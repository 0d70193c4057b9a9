/*
 * Serializable payload holding one eid code, read and written under JSON key "code".
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectEidByCode(
    @SerialName("code")
    val eidCode: String,
)
