/*
 * Changes a password in two steps: GetUserIdUseCase supplies an id, then that id and the old and
 * new passwords from the request go to RemoteApi.changePassword wrapped in a ChangePasswordDTO.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.PasswordChanges
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.imaging.ApiContract
import app.user.model.ChangePasswordDTO
import kotlinx.coroutines.CoroutineDispatcher

class AddUserLinkImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi,
) : PasswordChanges {

    /**
     * The when has one branch, PasswordChangeRequest, and the Either it returns is the one from
     * changePassword, reached through flatMap only after the id lookup yields a value.
     */
    override suspend fun execute(params: PasswordChanges.PasswordChangeAction): Either<Failure, Unit> =
        when (params) {
            is PasswordChanges.PasswordChangeAction.PasswordChangeRequest -> {
                userIdUseCase.execute(ApiContract.UnitValue).flatMap { id ->
                    userRepository.changePassword(
                        ChangePasswordDTO(
                            id,
                            ChangePasswordDTO.Passwords(params.oldPassword, params.newPassword)
                        )
                    )
                }
            }
        }
}
