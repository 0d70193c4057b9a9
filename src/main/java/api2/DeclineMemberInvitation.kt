/*
 * Carries the user id and the invitation being declined, together.
 */
package api2

import app.user.model.MemberInvitation

data class DeclineMemberInvitation(
    val userId: String,
    val memberInvitationDTO: MemberInvitation,
)
