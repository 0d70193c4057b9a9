/*
 * Gathers feed actions under one interface: argument-free commands as data objects, the rest as
 * data classes with ids.
 */
package app.feed

interface FeedAction3 {
    /**
     * Data objects are singletons whose toString prints their name.
     */
    data object Reload : FeedAction3
    data object Refresh : FeedAction3
    data object LoadMore : FeedAction3
    data class AdministratedPageChanged(val pageId: String) : FeedAction3
    data class TogglePostContent(val postId: String, val extended: Boolean) : FeedAction3
    data class ToggleInterested(val eventId: String, val interested: Boolean) : FeedAction3
    data object CreatePost : FeedAction3
    data object CreateEvent : FeedAction3
    data object CreateArticle : FeedAction3
    data class PostCreated(val pageId: String, val postId: String) : FeedAction3
}
