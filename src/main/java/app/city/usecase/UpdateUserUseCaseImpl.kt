/*
 * Applies an own-page update to the current user in three steps. It fetches the user id, maps the
 * action's domain update to a DTO, and then sends both to the remote API as a user update. Each
 * step can return a Left that ends the chain, so the API is only called when the lookup and the
 * mapping both succeed.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.OwnPageUpdates
import app.city.mapping.OnboardingMapper
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.User
import kotlinx.coroutines.CoroutineDispatcher

class UpdateUserUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi,
    private val updateUserMapper: OnboardingMapper,
) : OwnPageUpdates {

    override val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher

    override suspend fun execute(requestArgs: OwnPageUpdates.PageUpdateAction): Either<Failure, User>{
        return when(requestArgs){
            is OwnPageUpdates.PageUpdateAction.PageUpdate -> when(val userId = userIdUseCase(UseCase.UnitValue)){
                is Either.Left -> Either.Left(userId.value)
                is Either.Right -> when(val update = updateUserMapper.toDto(requestArgs.update)){
                    is Either.Left -> Either.Left(update.value)
                    is Either.Right -> userRepository.updateUser(app.user.model.UserUpdate(userId.value, update.value))


                }
            }

        }
    }
}
