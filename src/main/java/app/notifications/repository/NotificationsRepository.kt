package app.notifications.repository

import app.either.Either
import app.failure.Failure
import app.mapper6.CanceledEventMapper
import app.mapper6.EventItemMapper
import app.network.error.ItemsPage
import app.network.error.PaginationInfoMapper
import app.notification2.LazyRetrofitService
import app.notifications.NotificationsDataSource
import app.notifications.NotificationsRequest
import app.notifications.model.BadgeDTO
import app.notifications.model.SetFCMBody
import app.tracking.DeviceTracking

/**
 * Each call inside with(notificationsService) resolves to the service first, because the with
 * receiver is the innermost implicit receiver. If the service lacked a same-named member, the call
 * would fall back to this class's own method and recurse.
 */
internal class NotificationsRepository(
    private val notificationsService: LazyRetrofitService,
    private val badgeMapper: CanceledEventMapper,
    private val notificationMapper: EventItemMapper,
) : NotificationsDataSource {

    override suspend fun fetchBadges(): Either<Failure, BadgeDTO> = with(notificationsService) {
        fetchBadges()
    }

    override suspend fun fetchNotifications(): Either<Failure, NotificationContainer> =
        with(notificationsService) {
            // A failure is rewrapped unchanged. Only a success body goes to badgeMapper, and its
            // Either is returned as is.
            when (val notificationsDTO = fetchNotifications()) {
                is Either.Left -> Either.Left(notificationsDTO.value)
                is Either.Right -> badgeMapper.map(notificationsDTO.value)
            }
        }

    override suspend fun fetchUnreadCount(): Either<Failure, UnreadCount> = with(notificationsService) {
        fetchUnreadCount()
    }

    override suspend fun markNotificationRead(notificationId: String): Either<Failure, Unit> = with(notificationsService) {
        markNotificationRead(notificationId)
    }

    /**
     * Only fcmToken from the registration is sent to the service.
     */
    override suspend fun registerDevice(registration: DeviceTracking.Registration) = with(notificationsService) {
        registerDevice(SetFCMBody(fcmToken = registration.fcmToken))
    }

    override suspend fun clearNotifications() = with(notificationsService) {
        clearNotifications()
    }

    override suspend fun fetchNotificationsForFilter(request: NotificationsRequest): Either<Failure, ItemsPage<Notification>> = with(notificationsService) {
        // Either step failing returns its Left. Pagination comes from the raw response, the items
        // from the mapped list.
        when (val notifications = fetchNotificationsForFilter(request.build())) {
            is Either.Left -> Either.Left(notifications.value)
            is Either.Right -> when (val notificationList = notificationMapper.mapList(notifications.value.data)) {
                is Either.Left -> Either.Left(notificationList.value)
                is Either.Right -> Either.Right(
                    ItemsPage(notificationList.value, PaginationInfoMapper.toPaginationInfo(notifications.value))
                )
            }
        }
    }
}
