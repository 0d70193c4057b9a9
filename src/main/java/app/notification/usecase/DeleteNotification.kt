package app.notification.usecase

import app.either.Either
import app.messages.CanceledEventModel
import app.notifications.NotificationsRepository
import app.tracking.TrackingEventD
import ei.J_2

class DeleteNotification constructor(
    override val dispatcher: J_2,
    private val notificationsRepository: NotificationsRepository
) : TrackingEventD<TrackingEventD.Params, Unit> {
    /**
     * Only params.id reaches the repository. Its result, failure included, is returned without
     * mapping.
     */
    override suspend operator fun invoke(params: TrackingEventD.Params): Either<CanceledEventModel, Unit> =
        notificationsRepository.deleteNotification(params.id)
}
