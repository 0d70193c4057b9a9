/*
 * Builds a MemberInvitation from the pending entity and sends it with the current user's id to
 * RemoteApi.fetchGroup, wrapped in DeclineMemberInvitation.
 */
package app.city.usecase

import api2.DeclineMemberInvitation
import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.PendingPermissionsAlt
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.messages.Notification
import app.model.permission.Entity
import app.user.model.MemberInvitation
import kotlinx.coroutines.CoroutineDispatcher

class ConnectEntityUseCaseImpl(override val dispatcher: CoroutineDispatcher, private val userIdUseCase: GetUserIdUseCase, private val userRepository: RemoteApi) : PendingPermissionsAlt {
    override suspend fun execute(params: PendingPermissionsAlt.PendingPermissionAltAction): Either<Failure, Unit> {
        // Each of the four Entity kinds maps to its matching ResourceType value, paired with the
        // entity's id; with no else branch, a new Entity subtype needs a branch here for this to
        // compile.
        val invitation = when (val entity = params.pendingPermission) {
            is Entity.City -> MemberInvitation(entity.id, Notification.MemberInvitation.ResourceType.CITY.value)
            is Entity.Organization -> MemberInvitation(entity.id, Notification.MemberInvitation.ResourceType.ORGANIZATION.value)
            is Entity.Page -> MemberInvitation(entity.id, Notification.MemberInvitation.ResourceType.PAGE.value)
            is Entity.Website -> MemberInvitation(entity.id, Notification.MemberInvitation.ResourceType.WEBSITE.value)
        }
        // Only one action subtype is handled, and the invitation above is built before the user id
        // is known, even when that lookup fails.
        return when (params) {
            is PendingPermissionsAlt.PendingPermissionAltAction.PendingPermissionAltRequest -> {
                // A Left from the user id lookup is returned unchanged and no request is sent.
                val userId = when (val userIdResult = userIdUseCase.execute(ApiContract.UnitValue)) {
                    is Either.Left -> return Either.Left(userIdResult.value)
                    is Either.Right -> userIdResult.value
                }
                userRepository.fetchGroup(DeclineMemberInvitation(userId, invitation))
            }
        }
    }
}
