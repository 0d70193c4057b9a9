/*
 * Resets notification preferences on the repository and, only when that succeeds, clears the token
 * held in SessionStore. The class can be invoked directly with UnitValue or through the
 * RemoveFcmTokenUseCase execute entry point.
 */
package app.notification.usecase

import app.either.Either
import app.imaging.ApiContract
import app.imaging.UseCase
import app.imaging.SessionStore
import app.messages.CanceledEventModel
import app.notifications.NotificationsRepository
import app.tracking.TrackingEventE
import kotlinx.coroutines.CoroutineDispatcher
import notifications.RemoveFcmTokenUseCase

class ResetNotificationPrefs constructor(
    override val dispatcher: CoroutineDispatcher,
    private val notificationsRepository: NotificationsRepository,
    private val sharedPrefs: SessionStore
) : TrackingEventE<ApiContract.UnitValue, Unit>, RemoveFcmTokenUseCase {
    /**
     * NoParams is mapped to UnitValue so both interfaces share a single implementation.
     */
    override suspend fun execute(params: UseCase.NoParams) = invoke(ApiContract.UnitValue)

    override suspend operator fun invoke(params: ApiContract.UnitValue): Either<CanceledEventModel, Unit> {
        return when (val result = notificationsRepository.resetNotificationPrefs()) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                // Clearing happens only after a Right, so a failed reset returns its Left and
                // leaves the stored token untouched.
                sharedPrefs.setToken(null)
                Either.Right(Unit)
            }
        }
    }
}
