/*
 * Applies a public-page update to the current user: it gets the user id from the injected id use
 * case, then sends that id and the update to the remote API and returns the resulting user. If the
 * id lookup fails, that failure is returned and the API is never called.
 */
package app.city.usecase

import api2.RemoteApi
import api2.UpdateNullableUser
import app.account.requests.GetUserIdUseCase
import app.account.requests.PublicPageUpdates
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.User
import kotlinx.coroutines.CoroutineDispatcher

class ChangeUserPasswordUseCaseImpl (
    override val dispatcher: CoroutineDispatcher,
    private val userIdUseCase: GetUserIdUseCase,
    private val userRepository: RemoteApi,

    ):  PublicPageUpdates{
    override val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher


    /**
     * The when needs no else branch, so the action type must be sealed. Adding a new action
     * subtype means adding a branch here.
     */
    override suspend fun execute(requestArgs: PublicPageUpdates.PublicPageUpdateAction): Either<Failure, User>{
        return when(requestArgs){
            is PublicPageUpdates.PublicPageUpdateAction.PublicPageUpdate -> when(val userId = userIdUseCase(UseCase.UnitValue)) {
                is Either.Left -> Either.Left(userId.value)
                is Either.Right -> userRepository.fetchItem(UpdateNullableUser(userId.value, requestArgs.update))

            }
        }




    }


}
