/*
 * Models statistics log entries as one sealed, kotlinx-serializable hierarchy split into
 * interactions, impressions and user-session events. When an entry is encoded through the
 * LogEntryDTO type, the concrete class's SerialName becomes the type discriminator value, such as
 * "page_visit", so the decoder can pick the matching subclass. Field-level SerialName annotations
 * map Kotlin property names to different JSON keys. Both post variants share PostContext. All
 * timestamps stay as raw strings and are never parsed here.
 */
package statistics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.statistics.data.model.LogEntryDTO")
sealed interface LogEntryDTO {

    @Serializable
    @SerialName("com.evtevan.v2.features.statistics.data.model.LogEntryDTO.Interaction")
    sealed interface Interaction: LogEntryDTO {

        /**
         * Has no properties, so it serializes only its discriminator. Equality is by identity, so
         * two separately decoded instances are never equal, unlike the data classes beside it.
         */
        @Serializable
        @SerialName("com.evtevan.v2.features.statistics.data.model.LogEntryDTO.Interaction.NotImplemented")
        class NotImplemented: Interaction {

            override fun equals(other: Any?): Boolean {
                return this === other
            }

            /**
             * Identity hash keeps hashCode consistent with the identity-based equals.
             */
            override fun hashCode(): Int {
                return System.identityHashCode(this)
            }
        }

        /**
         * Discriminator "post_engagement"; the property timeStamp is read from and written to the
         * key "occurredAt".
         */
        @Serializable
        @SerialName("post_engagement")
        data class Post(

            val context: PostContext,

            val engagementType: String,

            @SerialName("occurredAt")
            val timeStamp: String,

            val pageId: String,

            val postId: String
        ): Interaction
    }

    @Serializable
    @SerialName("com.evtevan.v2.features.statistics.data.model.LogEntryDTO.Impression")
    sealed interface Impression: LogEntryDTO {

        /**
         * Each visit kind has its own nested Context, because the connection flag's JSON key
         * differs per kind: "isUserConnectedToCity" here and "isUserConnectedToPage" for pages.
         */
        @Serializable
        @SerialName("city_visit")
        data class City(

            val context: Context,

            val cityId: String,

            @SerialName("visitedAt")
            val timeStamp: String
        ): Impression {

            @Serializable
            @SerialName("com.evtevan.v2.features.statistics.data.model.LogEntryDTO.Impression.City.Context")
            data class Context(

                @SerialName("isUserConnectedToCity")
                val connectedWith: Boolean
            )
        }

        @Serializable
        @SerialName("page_visit")
        data class Page(

            val context: Context,

            val pageId: String,

            @SerialName("visitedAt")
            val timeStamp: String
        ): Impression {

            @Serializable
            @SerialName("com.evtevan.v2.features.statistics.data.model.LogEntryDTO.Impression.Page.Context")
            data class Context(

                @SerialName("isUserConnectedToPage")
                val connectedWith: Boolean
            )
        }

        /**
         * Carries the same fields as Interaction.Post except engagementType, with its time under
         * "viewedAt".
         */
        @Serializable
        @SerialName("post_view")
        data class Post(
            
            val context: PostContext,

            val pageId: String,

            val postId: String,

            @SerialName("viewedAt")
            val timeStamp: String
        ): Impression

        @Serializable
        @SerialName("com.evtevan.v2.features.statistics.data.model.LogEntryDTO.Impression.NotImplemented")
        class NotImplemented: Impression {

            override fun equals(other: Any?): Boolean {
                return this === other
            }

            override fun hashCode(): Int {
                return System.identityHashCode(this)
            }
        }
    }

    @Serializable
    @SerialName("com.evtevan.v2.features.statistics.data.model.LogEntryDTO.UserSession")
    sealed interface UserSession: LogEntryDTO {

        @Serializable
        @SerialName("user_session_start")
        data class Start(

            @SerialName("sessionStartedAt")
            val timeStamp: String
        ): UserSession

        /**
         * Repeats the session start time, so an end entry can be read without pairing it with its
         * Start entry.
         */
        @Serializable
        @SerialName("user_session_end")
        data class End(

            @SerialName("sessionEndedAt")
            val endedAt: String,

            @SerialName("sessionStartedAt")
            val startedAt: String
        ): UserSession
    }

    /**
     * cityId and sharedIn default to null, so input that lacks those keys still decodes.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.statistics.data.model.LogEntryDTO.PostContext")
    data class PostContext(

        @SerialName("isPostRecommended")
        val isRecommended: Boolean,

        @SerialName("isUserConnectedToPage")
        val connectedWithPage: Boolean,

        @SerialName("screenClass")
        val screen: String,

        val cityId: String? = null,

        @SerialName("sharedInResourcePost")
        val sharedIn: String? = null
    )
}
