/*
 * Closed set of list events: paging, channel filter choice, per-item toggles, reload, city choice
 * and newly created posts.
 */
package app.feed

import app.mycity.vhu.VHUFilterItem as FilterItem

sealed interface ListEvent {
    data object LoadMore : ListEvent {
        override fun toString(): String = "LoadMore"
    }

    data class ChannelSelected(val filterItem: FilterItem) : ListEvent
    /**
     * Carries the requested interested value with the event id.
     */
    data class ToggleInterested(val eventId: String, val interested: Boolean) : ListEvent
    data class TogglePostContent(val postId: String, val extended: Boolean) : ListEvent
    data object Reload : ListEvent {
        override fun toString(): String = "Reload"
    }
    /**
     * Unlike FeedEvent3.CitySelected, this identifies the city only by its id string.
     */
    data class CitySelected(val cityId: String) : ListEvent
    data class PostCreated(val pageId: String, val postId: String) : ListEvent
}
