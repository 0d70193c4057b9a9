/*
 * Holds one snapshot of the feed screen in private vals, each read through a same-named function;
 * Membership answers whether a page id belongs to the user's connected pages.
 */
package viewmodel

import announcements.EventAnnouncement
import app.media.Shareable
import calendar.CalendarEvent
import feedconfig.FeedConfig
import shortcutmodel.Shortcut

/** What the city feed screen shows: its sections and posts, and whether it is loading or refreshing. */
class CityFeedState(
    private val isLoading: Boolean,
    private val isRefreshing: Boolean,
    private val feedConfig: FeedConfig?,
    private val shortcutGroup: Shortcut.Group,
    private val announcements: List<EventAnnouncement>,
    private val latestPosts: List<Shareable>,
    private val events: List<CalendarEvent>,
    private val membership: Membership?,
) {
    fun isLoading(): Boolean = isLoading
    fun isRefreshing(): Boolean = isRefreshing
    fun feedConfig(): FeedConfig? = feedConfig
    fun shortcutGroup(): Shortcut.Group = shortcutGroup
    fun announcements(): List<EventAnnouncement> = announcements
    fun latestPosts(): List<Shareable> = latestPosts
    fun events(): List<CalendarEvent> = events
    fun membership(): Membership? = membership

    /**
     * Prints only the feed config's status and the post and event counts, leaving shortcuts,
     * announcements and membership out; a null config prints as null.
     */
    override fun toString(): String =
        "CityFeedState(isLoading=$isLoading, isRefreshing=$isRefreshing, feedConfig=${feedConfig?.status()}, " +
            "latestPosts=${latestPosts.size}, events=${events.size})"

    /** The pages the user is connected with. */
    class Membership(private val pageIds: Set<String>) {
        /**
         * Exact set lookup: with ids {a, b}, a gives true and c gives false.
         */
        fun isMemberOf(pageId: String): Boolean = pageId in pageIds
    }
}
