/*
 * Sets the current user's primary city. Once the user id is fetched, it is packed with the
 * action's city id into params and sent to the remote API. The result is Unit, or the failure from
 * the lookup or the API call.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.account.requests.SetPrimaryCityUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import user.SetPrimaryCityParams

class UpdateUserSettingsUseCaseImpl (
        override val dispatcher: CoroutineDispatcher,
        private val userIdUseCase: GetUserIdUseCase,
        private val userRepository: RemoteApi
        ): SetPrimaryCityUseCase{
    override val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher

    override suspend fun execute(requestArgs: SetPrimaryCityUseCase.Action): Either<Failure, Unit>{
        // The when has no else branch, so SetCity must cover every action. A new action subtype
        // won't compile until a branch is added here.
        return when(requestArgs){
            is SetPrimaryCityUseCase.Action.SetCity -> when(val userId = userIdUseCase(UseCase.UnitValue)){
                is Either.Left -> Either.Left(userId.value)
                is Either.Right ->  {
                    // The user id sits on the params object itself, while the city id goes into
                    // its nested Body.
                    val params = SetPrimaryCityParams(userId.value, SetPrimaryCityParams.Body(requestArgs.cityId))

                    userRepository.changeUserPassword(params)


                }
            }
        }

    }

}
