package notifications

import app.either.Either
import app.imaging.UseCase
import app.messages.CanceledEventModel

/**
 * Unregisters this device's push token from the server and forgets it locally, before a logout or
 * an environment switch.
 */
interface RemoveFcmTokenUseCase {

    suspend fun execute(params: UseCase.NoParams): Either<CanceledEventModel, Unit>
}
