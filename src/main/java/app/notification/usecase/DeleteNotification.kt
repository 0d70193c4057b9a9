/*
 * Use case that forwards params.id to notificationsRepository.markNotificationRead and returns
 * that Either unchanged, with Unit on success; the dispatcher is exposed for the TrackingEventD
 * contract.
 */
package app.notification.usecase

import app.either.Either
import app.messages.CanceledEventModel
import app.notifications.NotificationsRepository
import app.tracking.TrackingEventD
import kotlinx.coroutines.CoroutineDispatcher

class DeleteNotification constructor(
    override val dispatcher: CoroutineDispatcher,
    private val notificationsRepository: NotificationsRepository
) : TrackingEventD<TrackingEventD.Params, Unit> {
    override suspend operator fun invoke(params: TrackingEventD.Params): Either<CanceledEventModel, Unit> =
        notificationsRepository.markNotificationRead(params.id)
}
