/*
 * A member invitation's serialized form: entityId and entityScope go out as resourceId and
 * resourceType, under a fixed serial name.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.user.data.model.MemberInvitationDTO")
data class MemberInvitation(
    @SerialName("resourceId")
    val entityId: String,
    @SerialName("resourceType")
    val entityScope: String
)
