/*
 * Describes push notification payloads as a sealed family that kotlinx.serialization decodes
 * polymorphically. The class discriminator in each payload picks the variant whose SerialName
 * matches it. That variant's properties are then read from the remaining fields.
 */
package app.notifications.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.notifications.data.model.PushNotificationDTO")
sealed interface PushNotificationDTO {

    @Serializable
    @SerialName("garbage-reminder")
    data class GarbageReminderV2(
        val addressNumber: String? = null,
        val cityId: String,
        val garbageAreaId: String,
        val street: String,
    ) : PushNotificationDTO

    /**
     * This tag differs from the one above only by an underscore instead of a hyphen, so both
     * reminder formats can be decoded side by side.
     */
    @Serializable
    @SerialName("garbage_reminder")
    data class GarbageReminderV1(
        @SerialName("entityid")
        val entityId: String,
        @SerialName("garbage_calendarid")
        val garbageCalendarId: String,
        @SerialName("garbage_calendar_name")
        val garbageCalendarName: String,
    ) : PushNotificationDTO

    @Serializable
    @SerialName("event-canceled")
    data class CanceledEvent(
        val eventId: String,
    ) : PushNotificationDTO

    @Serializable
    @SerialName("generic-with-title-and-body")
    data class Generic(
        val body: String,
        val title: String,
    ) : PushNotificationDTO

    @Serializable
    @SerialName("relation-request-sent")
    data class RelationRequest(
        val initiatorType: String,
        val receiverType: String,
        val receiverId: String,
        val initiatorId: String
    ) : PushNotificationDTO

    /**
     * A data object has no fields, so the discriminator alone selects it.
     */
    @Serializable
    @SerialName("member-invitation-sent")
    data object MemberInvitation : PushNotificationDTO

    @Serializable
    @SerialName("post-published")
    data class PublishedPost(
        val postId: String
    ) : PushNotificationDTO

    @Serializable
    @SerialName("page-non-profit-application-status-changed")
    data object NonProfitStatus : PushNotificationDTO

    @Serializable
    @SerialName("reports")
    data class Report(
        val reportId: String
    ) : PushNotificationDTO

    /**
     * Only a payload whose discriminator is exactly this long qualified string decodes here.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.notifications.data.model.PushNotificationDTO.NotImplemented")
    data class NotImplemented(
        val type: String
    ) : PushNotificationDTO
}
