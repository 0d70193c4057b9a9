/*
 * Models the analytics events the app records: session start and end, impressions of a city, page
 * or post, and interactions with a post. Every event carries a timestamp and a computed isValid
 * check. Session events always pass it, while the others fail when a required id is blank.
 * PostContext describes where a post was shown and converts to PostInteractionData. Screen and
 * EngagementType map to and from string codes through lookup maps built once per enum.
 */
package app.insights

import app.content.PostInteractionData
import java.time.ZonedDateTime

sealed interface StatEvent {
    val timeStamp: ZonedDateTime

    /**
     * Computed on each read rather than stored, and the rule differs per subtype.
     */
    val isValid: Boolean

    sealed interface SessionEvent : StatEvent {
        data class Start(
            override val timeStamp: ZonedDateTime,
        ) : SessionEvent {
            override val isValid: Boolean
                get() = true
        }

        /**
         * Carries both the end time and the start time, so one event is enough to measure a
         * session, e.g. a start at 10:00 and an end at 10:05 span five minutes.
         */
        data class End(
            override val timeStamp: ZonedDateTime,
            val startedAt: ZonedDateTime,
        ) : SessionEvent {
            override val isValid: Boolean
                get() = true
        }
    }

    sealed interface Impression : StatEvent {
        data class CityImpression(
            override val timeStamp: ZonedDateTime,
            val context: Context,
            val cityId: String,
        ) : Impression {
            /**
             * This Context and PageImpression's Context have the same shape but are distinct
             * types, so one cannot be passed where the other is expected.
             */
            data class Context(val connectedWith: Boolean)

            /**
             * isNotBlank rejects both empty and whitespace-only ids, e.g. " " fails.
             */
            override val isValid: Boolean
                get() = cityId.isNotBlank()

            override fun toString() = "CityImpression(cityId=$cityId, context=$context, timeStamp=$timeStamp)"

            companion object {
                /** The impression's context under the name the My City screen builds it by. */
                fun CityContext(connectedWith: Boolean) = Context(connectedWith)
            }
        }

        data class PageImpression(
            override val timeStamp: ZonedDateTime,
            val context: Context,
            val pageId: String,
        ) : Impression {
            data class Context(val connectedWith: Boolean)

            override val isValid: Boolean
                get() = pageId.isNotBlank()

            override fun toString() = "PageImpression(pageId=$pageId, context=$context, timeStamp=$timeStamp)"
        }

        data class PostImpression(
            override val timeStamp: ZonedDateTime,
            val context: PostContext,
            val pageId: String,
            val postId: String,
        ) : Impression {
            /**
             * Both ids must be non-blank, so a post id paired with a blank page id still fails.
             */
            override val isValid: Boolean
                get() = pageId.isNotBlank() && postId.isNotBlank()

            override fun toString() =
                "PostImpression(postId=$postId, pageId=$pageId, context=$context, timeStamp=$timeStamp)"
        }
    }

    sealed interface Interaction : StatEvent {
        data class PostInteraction(
            override val timeStamp: ZonedDateTime,
            val context: PostContext,
            val engagementType: EngagementType,
            val pageId: String,
            val postId: String,
        ) : Interaction {
            /** The form the navigators log with: the same fields under their names there. */
            constructor(
                postContext: PostContext,
                dateTime: ZonedDateTime,
                engagementType: EngagementType,
                pageId: String,
                postId: String,
            ) : this(dateTime, postContext, engagementType, pageId, postId)

            /**
             * Uses the same rule as PostImpression; engagementType and context are not checked.
             */
            override val isValid: Boolean
                get() = pageId.isNotBlank() && postId.isNotBlank()

            override fun toString() =
                "PostInteraction(postId=$postId, engagementType=$engagementType, context=$context, " +
                    "pageId=$pageId, timeStamp=$timeStamp)"

            enum class EngagementType(
                val string: String,
            ) {
                DETAIL("detail_action"),
                EXPAND("expand_action"),
                FILE("file_action"),
                IMAGE("image_action"),
                LINK("link_action"),
                PAGE("page_action"),
                REACTION("reaction_action"),
                RESOURCE("resource_action"),
                SHARE("share_action"),
                ;

                internal companion object {
                    /**
                     * Keyed by each constant's string code; the codes are all distinct, so no
                     * entry is overwritten.
                     */
                    private val map = EngagementType.entries.associateBy { it.string }

                    /**
                     * Returns null for any unmatched code, including a difference only in case,
                     * e.g. "Detail_action" finds nothing.
                     */
                    fun fromString(string: String) = map[string]
                }
            }
        }
    }

    /**
     * cityId and sharedIn default to null, so callers may omit them.
     */
    data class PostContext(
        val isRecommended: Boolean,
        val connectedWithPage: Boolean,
        val screen: Screen,
        val cityId: String? = null,
        val sharedIn: String? = null,
    ) {
        /**
         * Copies every field except screen, so the screen does not reach PostInteractionData.
         */
        fun toParams() = PostInteractionData(
            isRecommended = isRecommended,
            connectedWithPage = connectedWithPage,
            cityId = cityId,
            sharedIn = sharedIn,
        )
    }

    /**
     * Codes do not always follow constant names, e.g. LIKED_POSTS maps to "user_liked_posts", so
     * lookups by code must go through fromString rather than valueOf.
     */
    enum class Screen(
        val string: String,
    ) {
        CITY_FEED("city_feed"),
        LIKED_POSTS("user_liked_posts"),
        PAGE_FEED("page_feed"),
        POST_DETAIL("post_detail"),
        USER_FEED("user_feed"),
        ;

        internal companion object {
            private val map = Screen.entries.associateBy { it.string }

            fun fromString(string: String) = map[string]
        }
    }

    companion object {
        /** A post's context under the names the search rows give its two flags. */
        fun PostContext(isDetail: Boolean, isNotification: Boolean, screen: Screen): PostContext =
            StatEvent.PostContext(isRecommended = isDetail, connectedWithPage = isNotification, screen = screen)

        /**
         * Maps interactions to isRecommended and isEventFeed to connectedWithPage, passes cityId
         * through and leaves sharedIn null.
         */
        fun PostContext(interactions: Boolean, isEventFeed: Boolean, screen: Screen, cityId: String? = null): PostContext =
            StatEvent.PostContext(isRecommended = interactions, connectedWithPage = isEventFeed, screen = screen, cityId = cityId)
    }
}
