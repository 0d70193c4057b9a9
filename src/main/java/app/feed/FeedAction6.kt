/*
 * Lists the actions a feed screen can dispatch: the object actions carry no data, while the data
 * classes name the page, post or event they act on.
 */
package app.feed

sealed interface FeedAction6 {
    data class PostCreated(val pageId: String, val postId: String) : FeedAction6

    data object CreateArticle : FeedAction6
    data object CreateEvent : FeedAction6
    data object CreatePost : FeedAction6
    data object Reload : FeedAction6
    data object LoadMore : FeedAction6
    data object OpenSettings : FeedAction6

    data class ToggleInterested(val eventId: String, val interested: Boolean) : FeedAction6

    data class TogglePostContent(val postId: String, val extended: Boolean) : FeedAction6
}
