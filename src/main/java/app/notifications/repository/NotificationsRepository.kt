/*
 * Implements NotificationsDataSource as a thin layer over a LazyRetrofitService. Most methods
 * forward one service call and return its Either untouched. The methods that produce domain values
 * first check the service result: a Left is rewrapped and returned, and only a Right goes through
 * a mapper. fetchBadges and fetchUnreadCount make the same getUnreadCount call; the first returns
 * the raw BadgeDTO and the second maps it with badgeMapper. Both paged reads combine the mapped
 * items with pagination info taken from the whole raw response. Apart from the three injected
 * collaborators, no state is kept between calls.
 */
package app.notifications.repository

import app.mapping3.mapList
import app.either.Either
import app.either.map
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
 * Each call inside with(notificationsService) names one of the service's own methods, so it goes
 * to the service and not back into this class.
 */
internal class NotificationsRepository(
    private val notificationsService: LazyRetrofitService,
    private val badgeMapper: CanceledEventMapper,
    private val notificationMapper: EventItemMapper,
) : NotificationsDataSource {

    /**
     * The BadgeDTO result comes back unmapped. fetchUnreadCount below makes the same service call
     * and adds the badgeMapper step.
     */
    override suspend fun fetchBadges(): Either<Failure, BadgeDTO> = with(notificationsService) {
        getUnreadCount()
    }

    override suspend fun fetchNotifications(): Either<Failure, NotificationContainer> =
        with(notificationsService) {
            // A failure is rewrapped unchanged. Pagination comes from the raw response, the items
            // from the mapped list.
            when (val notificationsDTO = getNotifications()) {
                is Either.Left -> Either.Left(notificationsDTO.value)
                is Either.Right -> notificationMapper.mapList(notificationsDTO.value.data).map {
                    ItemsPage(it, PaginationInfoMapper.toPaginationInfo(notificationsDTO.value))
                }
            }
        }

    override suspend fun fetchUnreadCount(): Either<Failure, UnreadCount> = with(notificationsService) {
        // Only a success body goes to badgeMapper, and its Either is returned as is.
        when (val badge = getUnreadCount()) {
            is Either.Left -> Either.Left(badge.value)
            is Either.Right -> badgeMapper.map(badge.value)
        }
    }

    /**
     * Marking a notification as read is done by the service's deleteNotification with the same id,
     * so nothing is kept locally.
     */
    override suspend fun markNotificationRead(notificationId: String): Either<Failure, Unit> = with(notificationsService) {
        deleteNotification(notificationId)
    }

    /**
     * Only the FCM token is read from the registration, and it is wrapped in SetFCMBody as the
     * request body.
     */
    override suspend fun registerDevice(registration: DeviceTracking.Registration) = with(notificationsService) {
        setFcmToken(SetFCMBody(fcm = registration.fcmToken))
    }

    /**
     * Clearing is done by the service's markAllAsRead, with no local state to reset.
     */
    override suspend fun clearNotifications() = with(notificationsService) {
        markAllAsRead()
    }

    /**
     * Resetting preferences here amounts to removing the FCM token on the service side.
     */
    override suspend fun resetNotificationPrefs() = with(notificationsService) {
        removeFcmToken()
    }

    override suspend fun sendTestPushNotification() = with(notificationsService) {
        sendTestPushNotification()
    }

    /**
     * Follows the same steps as fetchNotifications, written as nested whens. A service Left is
     * returned first, then an item-mapping Left. Only when both succeed is an ItemsPage built,
     * with pagination read from the full response rather than from its data list. The request is
     * turned into query params before the call.
     */
    override suspend fun fetchNotificationsForFilter(request: NotificationsRequest): Either<Failure, ItemsPage> = with(notificationsService) {
        when (val notifications = fetchNotificationsForFilter(request.toQueryParams())) {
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
