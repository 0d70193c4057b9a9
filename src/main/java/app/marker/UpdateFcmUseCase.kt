package app.marker

import app.either.Either
import app.failure.Failure
import app.fcmtoken.LocalFcmTokenSource
import app.imaging.ApiContract
import fcm.SetFcmTokenUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Sends the push token that this device keeps to the server for the signed-in user. Without a kept
 * token there is nothing to send, and that is no failure.
 */
class UpdateFcmUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val tokenSource: LocalFcmTokenSource,
    private val setFcmTokenUseCase: SetFcmTokenUseCase,
) : HeaderMarker {

    override suspend fun executeInScope(params: ApiContract.UnitValue): Either<Failure, Unit> =
        withContext(dispatcher) {
            when (val token = tokenSource.getToken()) {
                is Either.Left -> Either.Right(Unit)
                is Either.Right -> when (val result = setFcmTokenUseCase(SetFcmTokenUseCase.Params(token.value.orEmpty()))) {
                    is Either.Left -> Either.Left(result.value as Failure)
                    is Either.Right -> Either.Right(Unit)
                }
            }
        }
}
