package app.notification.usecase

import app.either.Either
import app.fcm.FcmRepository
import app.messages.CanceledEventModel
import app.notifications.NotificationsRepository
import app.tracking.TrackingEventG
import ei.J_2

class SyncFcmToken constructor(
    override val dispatcher: J_2,
    private val notificationsRepository: NotificationsRepository,
    private val fcmRepository: FcmRepository
) : TrackingEventG<TrackingEventG.Params, Unit> {
    override suspend operator fun invoke(params: TrackingEventG.Params): Either<CanceledEventModel, Unit> {
        // Preparation runs first. If it fails, the FCM sync is never attempted.
        return when (val result = notificationsRepository.prepareToken(params)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                // Only the first failure is returned. A successful sync's value is discarded as
                // Unit.
                when (val resultSync = fcmRepository.syncToken(params.token)) {
                    is Either.Left -> Either.Left(resultSync.value)
                    is Either.Right -> Either.Right(Unit)
                }
            }
        }
    }
}
