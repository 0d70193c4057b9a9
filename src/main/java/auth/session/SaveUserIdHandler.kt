/*
 * Saves a user id through SaveUserIdUseCase, then triggers the FCM update through HeaderMarker,
 * and reports success.
 */
package auth.session

import app.account.requests.SaveUserIdUseCase
import app.either.Either
import app.failure.Failure
import app.either.right
import app.imaging.ApiContract.UnitValue
import app.marker.HeaderMarker
import kotlinx.coroutines.CoroutineDispatcher
import operations.SaveUserIdOperation

/**
 * Speichert die User-Id und aktualisiert danach den FCM-Token.
 */
class SaveUserIdHandler(
    override val dispatcher: CoroutineDispatcher,
    private val saveUserIdUseCase: SaveUserIdUseCase,
    private val updateFcmUseCase: HeaderMarker,
) : SaveUserIdOperation {

    override suspend fun execute(input: SaveUserIdOperation.Input): Either<Failure, Unit> {
        // Whatever executeInScope yields is not inspected, so the FCM update still runs and
        // Right(Unit) is returned.
        saveUserIdUseCase.executeInScope(SaveUserIdUseCase.Input(input.value))
        updateFcmUseCase.executeInScope(UnitValue)
        return right(Unit)
    }
}
