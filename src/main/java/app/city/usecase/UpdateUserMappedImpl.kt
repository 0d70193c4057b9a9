/*
 * Updates a user record. It takes the id from GetUserIdUseCase, maps the requested update to a DTO
 * with OnboardingMapper, and sends both as a UserUpdate to RemoteApi.updateUser, returning the
 * resulting User.
 */
package app.city.usecase

import api2.RemoteApi
import app.user.model.UserUpdate
import app.account.requests.GetUserIdUseCase
import app.account.requests.PageUpdates
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.model.permission.User
import app.imaging.ApiContract
import app.city.mapping.OnboardingMapper
import kotlinx.coroutines.CoroutineDispatcher

class UpdateUserMappedImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi,
    private val updateUserMapper: OnboardingMapper,
) : PageUpdates {

    /**
     * toDto also returns an Either, so the two flatMap calls nest: updateUser is reached only when
     * both the id lookup and the mapping succeed.
     */
    override suspend fun execute(params: PageUpdates.PageUpdateAction): Either<Failure, User> =
        when (params) {
            is PageUpdates.PageUpdateAction.PageUpdateRequest -> userIdUseCase.execute(ApiContract.UnitValue).flatMap { id ->
                updateUserMapper.toDto(params.update).flatMap { dto ->
                    userRepository.updateUser(
                        UserUpdate(id, dto)
                    )
                }
            }
        }
}
