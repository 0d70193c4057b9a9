/*
 * Implements NotificationService by delegating every call to a Retrofit-generated implementation
 * of the same interface, which is built the first time any method needs it.
 */
package app.notification2

import app.notifications.model.SetFCMBody
import retrofit2.Retrofit
import java.util.HashMap

/**
 * The class holds the Retrofit instance rather than a created service, so constructing it does no
 * proxy work. retrofit.create runs once, inside the lazy block.
 */
class LazyRetrofitService(retrofit: Retrofit) : NotificationService {

    // The Retrofit service is only created on first use.
    private val service: NotificationService by lazy { retrofit.create(NotificationService::class.java) }

    /**
     * Each method forwards its arguments and result unchanged. Whichever runs first triggers
     * creation, and Kotlin's default lazy synchronizes this so concurrent first calls share one
     * instance.
     */
    override suspend fun getNotifications() = service.getNotifications()
    override suspend fun getUnreadCount() = service.getUnreadCount()
    override suspend fun markAllAsRead() = service.markAllAsRead()
    override suspend fun deleteNotification(value: String) = service.deleteNotification(value)
    override suspend fun setFcmToken(body: SetFCMBody) = service.setFcmToken(body)
    override suspend fun removeFcmToken() = service.removeFcmToken()
    override suspend fun sendTestPushNotification() = service.sendTestPushNotification()
    override suspend fun fetchNotificationsForFilter(query: app.pagination.QueryParameterMap) = service.fetchNotificationsForFilter(query)
    override suspend fun getNotificationSettings() = service.getNotificationSettings()
    override suspend fun updateNotifications(map: HashMap<String, String>) = service.updateNotifications(map)
}
