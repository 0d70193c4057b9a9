package pageevents

import app.feed.FeedAction4
import app.insights.PageStatistics
import feed.model.FeedItem

/** The page was followed: the follow button and the selection show the new connection. */
data object FollowedEvent : FeedAction4

/** The page was unfollowed. */
data object UnfollowedEvent : FeedAction4

/** A dialog of the page screen was dismissed. */
data object DismissedEvent : FeedAction4

/** The page screen is ready for input. */
data object ReadyEvent : FeedAction4

/** A placeholder stands where content is still loading. */
data object PlaceholderEvent : FeedAction4

/** The page's statistics were loaded. */
data class PageEvent(val statistics: PageStatistics) : FeedAction4

/** The page's feed items were loaded. */
data class PageLoaded(val items: List<FeedItem>) : FeedAction4
