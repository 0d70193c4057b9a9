package app.city.usecase

import api2.RemoteApi
import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import kotlinx.coroutines.CoroutineDispatcher

class CurrentUserIdUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : GetUserIdUseCase {

    /**
     * The id stored for the signed-in user; a Left when none is stored yet.
     */
    override suspend fun execute(params: ApiContract.UnitValue): Either<Failure, String> =
        userRepository.getStoredToken()
}
