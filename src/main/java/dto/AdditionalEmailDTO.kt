/*
 * Serializable email entry made of an id, an email address and a name.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.shared.data.model.AdditionalEmailDTO")
data class AdditionalEmailDTO(

    @SerialName("_id")
    val id: String,

    val email: String,

    val name: String,

) {}
