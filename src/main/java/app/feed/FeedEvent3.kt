/*
 * Closed set of feed events: a reload, a chosen city, or a newly created post.
 */
package app.feed

import app.model.permission.Community

sealed interface FeedEvent3 {
    data object Reload : FeedEvent3
    data class CitySelected(val cityConnection: Community.City) : FeedEvent3
    data class PostCreated(val pageId: String, val postId: String) : FeedEvent3
}
