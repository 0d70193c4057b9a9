/*
 * Sealed family of kotlinx.serialization models for notifications, where each subclass is picked
 * by the discriminator value in its @SerialName. Every variant carries the same three fields: id
 * read from "_id", receivedAt, and readAt read from "markedAsReadAt". The other fields are
 * specific to each variant and are kept as plain strings.
 */
package app.notifications.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.notifications.data.model.NotificationDTO")
sealed interface NotificationDTO {
    /**
     * Every field except readAt is required, so input missing any of them fails to decode; readAt
     * becomes null when absent.
     */
    @Serializable
    @SerialName("event-canceled")
    data class CanceledEvent(
        @SerialName("_id") val id: String,
        val receivedAt: String,
        @SerialName("markedAsReadAt") val readAt: String? = null,
        val canceledAt: String,
        val eventId: String,
        val name: String,
        val organizerId: String,
        val organizerName: String,
    ) : NotificationDTO

    /**
     * Only addressNumber and readAt may be missing from the input; the colors, icon and
     * collectionDate are taken as raw strings.
     */
    @Serializable
    @SerialName("garbage-reminder")
    data class GarbageReminder(
        @SerialName("_id") val id: String,
        val receivedAt: String,
        @SerialName("markedAsReadAt") val readAt: String? = null,
        val addressNumber: String? = null,
        val backgroundColor: String,
        val cityId: String,
        val collectionDate: String,
        val color: String,
        val displayName: String,
        val garbageAreaId: String,
        val icon: String,
        val street: String,
    ) : NotificationDTO

    /**
     * The smallest variant, holding only free text in title and body beside the common fields.
     */
    @Serializable
    @SerialName("generic-with-title-and-body")
    data class Generic(
        @SerialName("_id") val id: String,
        val receivedAt: String,
        @SerialName("markedAsReadAt") val readAt: String? = null,
        val body: String,
        val title: String,
    ) : NotificationDTO

    /**
     * resourceType is a plain string, so any value decodes; nothing here restricts it to known
     * resource kinds.
     */
    @Serializable
    @SerialName("member-invitation-sent")
    data class MemberInvitation(
        @SerialName("_id") val id: String,
        val receivedAt: String,
        @SerialName("markedAsReadAt") val readAt: String? = null,
        val invitedAt: String,
        val inviterId: String,
        val inviterName: String,
        val resourceId: String,
        val resourceName: String,
        val resourceType: String,
    ) : NotificationDTO

    /**
     * status is an unchecked string, and resolveMessage may be absent, in which case it becomes
     * null.
     */
    @Serializable
    @SerialName("page-non-profit-application-status-changed")
    data class NonProfitApplication(
        @SerialName("_id") val id: String,
        val receivedAt: String,
        @SerialName("markedAsReadAt") val readAt: String? = null,
        val nonProfitApplicationId: String,
        val pageId: String,
        val pageName: String,
        val resolvedAt: String,
        val status: String,
        val resolveMessage: String? = null,
    ) : NotificationDTO

    /**
     * Apart from the common fields, only postId, publisherId and publisherName are required;
     * content is read from "plainTextContentPreview".
     */
    @Serializable
    @SerialName("post-published")
    data class PublishedPost(
        @SerialName("_id") val id: String,
        val receivedAt: String,
        @SerialName("markedAsReadAt") val readAt: String? = null,
        val postId: String,
        val publisherId: String,
        val publisherName: String,
        @SerialName("plainTextContentPreview") val content: String? = null,
        val publishedAt: String? = null,
        val resourceName: String? = null,
        val resourceType: String? = null,
    ) : NotificationDTO

    /**
     * Both sides of the relation carry an id, a name and a type string, and all of them are
     * required.
     */
    @Serializable
    @SerialName("relation-request-sent")
    data class RelationRequest(
        @SerialName("_id") val id: String,
        val receivedAt: String,
        @SerialName("markedAsReadAt") val readAt: String? = null,
        val initiatedAt: String,
        val initiatorId: String,
        val initiatorName: String,
        val initiatorType: String,
        val receiverId: String,
        val receiverName: String,
        val receiverType: String,
    ) : NotificationDTO

    // Only type takes part in equals, hashCode and toString; the other fields are still serialized.
    @Serializable
    @SerialName("com.evtevan.v2.features.notifications.data.model.NotificationDTO.NotImplemented")
    data class NotImplemented(
        private val type: String,
    ) : NotificationDTO {
        /**
         * These body properties have backing fields, so they are still serialized, and their
         * initializers make them optional on decode.
         */
        val id: String = ""
        val receivedAt: String = ""
        val readAt: String? = null
    }
}
