/*
 * Use case whose result is the repository's fetchNotifications() result as is, with its type
 * inferred from that call and expected to match TrackingEventF's NotificationsResponse output.
 */
package app.notification.usecase

import app.imaging.ApiContract
import app.notifications.NotificationsRepository
import app.notifications.NotificationsResponse
import app.tracking.TrackingEventF
import kotlinx.coroutines.CoroutineDispatcher

class FetchNotifications constructor(
    override val dispatcher: CoroutineDispatcher,
    private val notificationsRepository: NotificationsRepository
) : TrackingEventF<ApiContract.UnitValue, NotificationsResponse> {
    override suspend operator fun invoke(params: ApiContract.UnitValue) = notificationsRepository.fetchNotifications()
}
