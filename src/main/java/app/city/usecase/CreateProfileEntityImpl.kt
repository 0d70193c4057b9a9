/*
 * Accepts a pending member invitation. The pending entity becomes a MemberInvitation that pairs
 * its id with the matching entity type value, GetUserIdUseCase then supplies a user id, and both
 * go to RemoteApi.acceptMemberInvitation as AcceptMemberInvitationParams.
 */
package app.city.usecase

import api2.AcceptMemberInvitationParams
import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.PendingPermissions
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.Entity
import app.model.permission.id
import app.privilege.PrivilegeModel.PrivilegedEntity.EntityType.CITY
import app.privilege.PrivilegeModel.PrivilegedEntity.EntityType.ORGANIZATION
import app.privilege.PrivilegeModel.PrivilegedEntity.EntityType.PAGE
import app.privilege.PrivilegeModel.PrivilegedEntity.EntityType.WEBSITE
import app.user.model.MemberInvitation
import kotlinx.coroutines.CoroutineDispatcher

class CreateProfileEntityImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi,
) : PendingPermissions {

    override suspend fun execute(params: PendingPermissions.PendingPermissionAction): Either<Failure, Unit> {
        // Each of the four Entity cases maps to one type value: City to CITY, Organization to
        // ORGANIZATION, Page to PAGE, Website to WEBSITE. This runs before the action is
        // inspected, so the invitation is built on every call.
        val privilegedEntity = when (params.pendingPermission) {
            is Entity.City -> MemberInvitation(params.pendingPermission.id, CITY.value)
            is Entity.Organization -> MemberInvitation(
                params.pendingPermission.id,
                ORGANIZATION.value
            )
            is Entity.Page -> MemberInvitation(params.pendingPermission.id, PAGE.value)
            is Entity.Website -> MemberInvitation(params.pendingPermission.id, WEBSITE.value)
        }

        // PendingPermissionRequest is the only branch, and its result is the Unit Either from
        // acceptMemberInvitation, chained after the id lookup with flatMap.
        return when (params) {
            is PendingPermissions.PendingPermissionAction.PendingPermissionRequest -> userIdUseCase.execute(ApiContract.UnitValue).flatMap { id ->
                userRepository.acceptMemberInvitation(
                    AcceptMemberInvitationParams(id, privilegedEntity)
                )
            }
        }
    }
}
