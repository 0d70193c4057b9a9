/*
 * Looks up a user by the input's value through the remote API and reduces the outcome to success
 * or failure. On success the fetched value is dropped and Unit is returned. On failure the Left's
 * failure is rewrapped in a new Left.
 */
package app.city.usecase

import api2.RemoteApi
import app.account.requests.SaveUserIdUseCase
import app.either.Either
import app.failure.Failure
import app.either.right
import app.imaging.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class CreateUserUseCaseImpl (
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,

    ):  SaveUserIdUseCase{
    override val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher


    override suspend fun execute(requestArgs: SaveUserIdUseCase.Input): Either<Failure, Unit>{
        return when(val userId = userRepository.fetchByName(requestArgs.value)) {
            is Either.Left -> Either.Left(userId.value)
            is Either.Right -> right(Unit)
        }

    }


}
