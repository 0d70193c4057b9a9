/*
 * Use case that ignores its UnitValue argument and returns the Either from
 * notificationsRepository.clearNotifications() unchanged; the dispatcher is exposed to satisfy the
 * TrackingEventC contract.
 */
package app.notification.usecase

import app.either.Either
import app.imaging.ApiContract
import app.messages.CanceledEventModel
import app.notifications.NotificationsRepository
import app.tracking.TrackingEventC
import kotlinx.coroutines.CoroutineDispatcher

class ClearNotifications constructor(
    override val dispatcher: CoroutineDispatcher,
    private val notificationsRepository: NotificationsRepository
) : TrackingEventC<ApiContract.UnitValue, Unit> {
    override suspend operator fun invoke(params: ApiContract.UnitValue): Either<CanceledEventModel, Unit> =
        notificationsRepository.clearNotifications()
}
