package api2

import app.user.model.MemberInvitation

/**
 * Same fields as DeclineMemberInvitation; only the type tells accept from decline.
 */
data class AcceptMemberInvitation(
    val userId: String,
    val memberInvitationDTO: MemberInvitation,
)

/** The accept request under the name its use case builds it by. */
typealias AcceptMemberInvitationParams = AcceptMemberInvitation
