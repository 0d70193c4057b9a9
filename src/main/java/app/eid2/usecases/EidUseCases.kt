package app.eid2.usecases

import api2.ConnectEidParams
import api2.RegisterEidParams
import api2.RemoteApi
import app.eid.auth.EidUser
import app.either.Either
import app.failure.Failure
import app.imaging.SessionStore
import app.user.model2.AuthResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Registers a new account from the eID code through the user repository. */
class CreateNewUserUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : CreateNewUserUseCase {

    override suspend fun execute(params: CreateNewUserUseCase.Params): Either<Failure, AuthResponse> =
        withContext(dispatcher) { userRepository.getUserConnection(RegisterEidParams(params.code)) }
}

/** Connects the eID that the code stands for with the signed-in account. */
class ConnectEidUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val userRepository: RemoteApi,
) : ConnectEidUseCase {

    override suspend fun execute(params: ConnectEidUseCase.Params): Either<Failure, EidUser> =
        withContext(dispatcher) { userRepository.getUserConnectionsList(ConnectEidParams(params.ref)) }
}

/** Keeps the id of the user that the eID flow resolved as the session's user. */
class UpdateTempDataUseCaseImpl(private val sessionStore: SessionStore) : UpdateTempDataUseCase {

    override suspend fun execute(params: UpdateTempDataUseCase.Params): Either<Failure, Unit> {
        sessionStore.setUserId(params.id)
        return Either.Right(Unit)
    }
}

/** Drops the user id that the eID flow kept, when that user did not end up signed in. */
class ClearTempDataUseCaseImpl(private val sessionStore: SessionStore) : ClearTempDataUseCase {

    override suspend fun execute(params: ClearTempDataUseCase.Params): Either<Failure, Unit> {
        sessionStore.setUserId(null)
        return Either.Right(Unit)
    }
}
