package app.feed

import app.model.permission.Community

sealed interface FeedEvent {
    data object Reload : FeedEvent
    /**
     * Carries the whole city object, while ListEvent.CitySelected carries only its id.
     */
    data class CitySelected(val cityConnection: Community.City) : FeedEvent
    data class PostCreated(val pageId: String, val postId: String) : FeedEvent
}
