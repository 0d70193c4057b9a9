/*
 * Closed set of feed events for refresh, reload and paging, interest in an event, a newly created
 * post, expanding or collapsing post content, and choosing a channel filter. Data objects carry no
 * payload. Data classes carry the ids and flags their event needs and print a shortened label in
 * place of the class name.
 */
package app.feed

import app.mycity.vhu.VHUFilterItem as FilterItem

sealed interface FeedEvent4 {
    data object RefreshEvent : FeedEvent4 {
        override fun toString(): String = "Refresh"
    }

    data object ReloadEvent : FeedEvent4 {
        override fun toString(): String = "Reload"
    }

    data object LoadMoreEvent : FeedEvent4 {
        override fun toString(): String = "LoadMore"
    }

    /**
     * interested is carried as a value, so the event states the flag to apply to eventId.
     */
    data class ToggleInterestedEvent(val eventId: String, val interested: Boolean) : FeedEvent4 {
        override fun toString(): String = "ToggleInterested(eventId=$eventId, interested=$interested)"
    }


    data class PostCreatedEvent(val pageId: String, val postId: String) : FeedEvent4 {
        override fun toString(): String = "PostCreated(pageId=$pageId, postId=$postId)"
    }

    /**
     * extended is the requested state of the post's content for postId.
     */
    data class TogglePostContentEvent(val postId: String, val extended: Boolean) : FeedEvent4 {
        override fun toString(): String = "TogglePostContent(postId=$postId, extended=$extended)"
    }

    /**
     * Typed to the Channel subtype of VHUFilterItem, so only a channel filter can be selected
     * through this event.
     */
    data class ChannelSelectedEvent(val filterItem: FilterItem.Channel) : FeedEvent4 {
        override fun toString(): String = "ChannelSelected(filterItem=$filterItem)"
    }
}
