/*
 * Retrofit endpoints for the user's notifications, device push tokens and notification settings,
 * with paths relative to the client's base URL. Every call suspends and declares an Either result,
 * with a Failure on the left.
 */
package app.notification2

import app.either.Either
import app.failure.Failure
import app.network.dto.PagedListDTO
import app.notifications.model.BadgeDTO
import app.notifications.model.NotificationDTO
import app.notifications.model.SetFCMBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import app.pagination.QueryParameterMap
import java.util.HashMap

interface NotificationService {
    @GET("notifications")
    suspend fun getNotifications(): Either<Failure, PagedListDTO<NotificationDTO>>

    @GET("notifications/badge")
    suspend fun getUnreadCount(): Either<Failure, BadgeDTO>

    @POST("notifications/mark-all-as-read")
    suspend fun markAllAsRead(): Either<Failure, Unit>

    /**
     * The id fills the {notificationId} segment of the path.
     */
    @DELETE("notifications/{notificationId}")
    suspend fun deleteNotification(@Path("notificationId") value: String): Either<Failure, Unit>

    @POST("notifications/device-tokens")
    suspend fun setFcmToken(@Body body: SetFCMBody): Either<Failure, Unit>

    /**
     * Same path as setFcmToken, but called with DELETE and no body.
     */
    @DELETE("notifications/device-tokens")
    suspend fun removeFcmToken(): Either<Failure, Unit>

    @POST("notifications/device-tokens/test")
    suspend fun sendTestPushNotification(): Either<Failure, Unit>

    /**
     * Same GET as getNotifications, plus the map's entries as query parameters; encoded = true
     * makes Retrofit send them without encoding them again, so the values must already be encoded.
     */
    @GET("notifications")
    suspend fun fetchNotificationsForFilter(@QueryMap(encoded = true) query: QueryParameterMap): Either<Failure, PagedListDTO<NotificationDTO>>

    @GET("notifications/settings")
    suspend fun getNotificationSettings(): Either<Failure, Map<String, String>>

    /**
     * Sends the map as the request body, keyed like the map that getNotificationSettings returns.
     */
    @PATCH("notifications/settings")
    suspend fun updateNotifications(@Body map: HashMap<String, String>): Either<Failure, Unit>
}
