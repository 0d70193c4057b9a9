/*
 * Declares the one-shot messages that the city feed's view model sends: loaded content and
 * filters, the loader switching on or off, and changes to a post or an entity, keyed by id. Each
 * message declared here keeps its values private and exposes them through accessor methods of the
 * same name.
 */
package events

import announcements.EventAnnouncement
import app.media.Shareable
import app.mycity.vhu.VHUFilterItem
import calendar.CalendarEvent
import feedconfig.FeedConfig
import shortcutmodel.Shortcut

/** What the city feed's view model tells its screen once. */
interface CityFeedEvent {

    /** The feed's content, loaded. */
    class ContentLoaded(
        private val feedConfig: FeedConfig,
        private val shortcutGroup: Shortcut.Group,
        private val announcements: List<EventAnnouncement>,
        private val latestPosts: List<Shareable>,
        private val events: List<CalendarEvent>,
    ) : CityFeedEvent {
        /**
         * ContentLoaded is a plain class, not a data class. Two instances with equal contents are
         * therefore not equal, and it has no generated toString or copy.
         */
        fun feedConfig(): FeedConfig = feedConfig
        fun shortcutGroup(): Shortcut.Group = shortcutGroup
        fun announcements(): List<EventAnnouncement> = announcements
        fun latestPosts(): List<Shareable> = latestPosts
        fun events(): List<CalendarEvent> = events
    }

    /** Loading started (showLoader) or ended. */
    data class LoadingStateChanged(private val showLoader: Boolean) : CityFeedEvent {
        fun showLoader(): Boolean = showLoader
    }

    data class FiltersLoaded(private val filters: List<VHUFilterItem>) : CityFeedEvent {
        fun filters(): List<VHUFilterItem> = filters
    }

    data class PostRemoved(private val postId: String) : CityFeedEvent {
        fun postId(): String = postId
    }

    /**
     * update, like reaction below, has no fixed type and may be null, so the receiver decides what
     * the change holds.
     */
    data class PostChanged(private val postId: String, private val update: Any?) : CityFeedEvent {
        fun postId(): String = postId
        fun update(): Any? = update
    }

    data class PostHidden(private val postId: String) : CityFeedEvent {
        fun postId(): String = postId
    }

    data class FollowChanged(private val entityId: String, private val isFollowed: Boolean) : CityFeedEvent {
        fun entityId(): String = entityId
        fun isFollowed(): Boolean = isFollowed
    }

    data class ReactionUpdated(private val postId: String, private val reaction: Any?) : CityFeedEvent {
        fun postId(): String = postId
        fun reaction(): Any? = reaction
    }

    data class SavedChanged(private val postId: String, private val isSaved: Boolean) : CityFeedEvent {
        fun postId(): String = postId
        fun isSaved(): Boolean = isSaved
    }
}
