package app.feed

interface FeedAction {
    /**
     * Data objects are singletons with a generated toString, so match them by equality or type.
     */
    data object Reload : FeedAction
    data object Refresh : FeedAction
    data object LoadMore : FeedAction
    data class AdministratedPageChanged(val pageId: String) : FeedAction
    data class TogglePostContent(val postId: String, val extended: Boolean) : FeedAction
    data class ToggleInterested(val eventId: String, val interested: Boolean) : FeedAction
    data object CreatePost : FeedAction
    data object CreateEvent : FeedAction
    data object CreateArticle : FeedAction
    data class PostCreated(val pageId: String, val postId: String) : FeedAction
}
