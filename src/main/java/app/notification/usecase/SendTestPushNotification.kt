package app.notification.usecase

import app.either.Either
import app.imaging.ApiContract
import app.messages.CanceledEventModel
import app.notifications.NotificationsRepository
import app.tracking.TrackingEventF
import kotlinx.coroutines.CoroutineDispatcher

/** The push diagnostics' test: the server sends a push to this device's registered token. */
class SendTestPushNotification constructor(
    override val dispatcher: CoroutineDispatcher,
    private val notificationsRepository: NotificationsRepository
) : TrackingEventF<ApiContract.UnitValue, Unit> {
    override suspend operator fun invoke(params: ApiContract.UnitValue): Either<CanceledEventModel, Unit> =
        notificationsRepository.sendTestPushNotification()
}
