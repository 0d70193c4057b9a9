package app.notifications

import app.either.Either
import app.failure.Failure
import app.network.error.ItemsPage
import app.notifications.model.BadgeDTO
import app.notifications.repository.NotificationContainer
import app.notifications.repository.UnreadCount
import app.tracking.DeviceTracking

/** The user's notifications at the server: the list, the unread count, reading, clearing and the device's push token. */
interface NotificationsDataSource {

    suspend fun fetchBadges(): Either<Failure, BadgeDTO>

    suspend fun fetchNotifications(): Either<Failure, NotificationContainer>

    suspend fun fetchUnreadCount(): Either<Failure, UnreadCount>

    suspend fun markNotificationRead(notificationId: String): Either<Failure, Unit>

    suspend fun registerDevice(registration: DeviceTracking.Registration): Either<Failure, Unit>

    suspend fun clearNotifications(): Either<Failure, Unit>

    suspend fun fetchNotificationsForFilter(request: NotificationsRequest): Either<Failure, ItemsPage>

    /** Unregisters this device's push token at the server. */
    suspend fun resetNotificationPrefs(): Either<Failure, Unit>

    /** Asks the server to send a test push to this device's registered token. */
    suspend fun sendTestPushNotification(): Either<Failure, Unit>
}

/** The name the notification use cases give the data source. */
typealias NotificationsRepository = NotificationsDataSource

/** One page of notifications, as the use cases hand it on. */
typealias NotificationsResponse = ItemsPage
