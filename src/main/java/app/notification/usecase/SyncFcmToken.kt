/*
 * Registers the device token with the notifications repository and then syncs the same token
 * through FcmRepository, so both calls must succeed for the result to be a Right.
 */
package app.notification.usecase

import app.either.Either
import app.fcm.FcmRepository
import app.messages.CanceledEventModel
import app.notifications.NotificationsRepository
import app.tracking.DeviceTracking
import app.tracking.TrackingEventG
import fcm.SetFcmTokenUseCase
import kotlinx.coroutines.CoroutineDispatcher

class SyncFcmToken constructor(
    override val dispatcher: CoroutineDispatcher,
    private val notificationsRepository: NotificationsRepository,
    private val fcmRepository: FcmRepository
) : SetFcmTokenUseCase {
    override suspend operator fun invoke(params: TrackingEventG.Params): Either<CanceledEventModel, Unit> {
        // Registration comes first, and a failure returns its error at once without calling
        // syncToken.
        return when (val result = notificationsRepository.registerDevice(DeviceTracking.Registration(params.token))) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                // A Left from the sync is passed on, and its success value is dropped in favour of
                // Unit.
                when (val resultSync = fcmRepository.syncToken(params.token)) {
                    is Either.Left -> Either.Left(resultSync.value)
                    is Either.Right -> Either.Right(Unit)
                }
            }
        }
    }
}
