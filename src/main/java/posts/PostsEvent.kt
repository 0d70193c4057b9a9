package posts

import app.feed.ShareAction
import app.media.Shareable
import app.ui2.TextHolder
import cityselection.CitySelection
import postfilter.PostItem

/**
 * What the home feed's view model tells its screen to do once; the state carries the rest.
 */
interface PostsEvent {
    /** An action whose result the list shows at once, before the server confirms it. */
    data class ActionApplied(val action: PostsAction) : PostsEvent
    data class OpenMedia(val mediaId: String, val source: Source) : PostsEvent
    data class OpenFile(val fileId: String, val source: Source) : PostsEvent
    data class Share(val content: Shareable) : PostsEvent
    data class PostsLoaded(
        val items: List<PostItem>,
        val cities: List<CitySelection.Option>,
        val selectedCity: CitySelection.Option?,
    ) : PostsEvent
    data class FilterChanged(val filter: String?) : PostsEvent
    data class SaveChanged(val postId: String, val saved: Boolean) : PostsEvent
    data class PostHidden(val postId: String) : PostsEvent
    data class PostReported(val postId: String, val reason: String) : PostsEvent
    data class FollowChanged(val update: FollowUpdate) : PostsEvent
    data class MuteChanged(val pageId: String, val muted: Boolean) : PostsEvent
    data class NewPostsAvailable(val available: Boolean) : PostsEvent

    /** Where a media item or file of a post is fetched from. */
    data class Source(val url: String)

    /** The follow state of a page or user after a follow toggle. */
    data class FollowUpdate(val entityId: String, val following: Boolean)
}

/** A post or page that the screen opens. */
sealed interface PostInteractionEvent : PostsEvent {
    data class OpenPost(val pageId: String, val postId: String) : PostInteractionEvent
    data class OpenPage(val pageId: String) : PostInteractionEvent
    data object OpenSearch : PostInteractionEvent
    /** A new post of the page the user administrates. */
    data class CreatePost(val pageId: String) : PostInteractionEvent
}

/** The blocking progress dialog of a running request. */
sealed interface ProgressEvent : PostsEvent {
    sealed interface Dialog : ProgressEvent {
        data class Show(val title: TextHolder, val message: TextHolder?) : Dialog
        data object Hide : Dialog
    }
}

/** A share step: the share sheet, the choice of a page, or a new post about the shared item. */
data class ShareEvent(val action: ShareAction) : PostsEvent
