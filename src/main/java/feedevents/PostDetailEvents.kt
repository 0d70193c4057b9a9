package feedevents

import android.view.View
import app.media.Shareable

/** A comment was added to the post. */
data class CommentAddedEvent(private val postId: String, private val comment: String, private val animate: Boolean) :
    PostDetailEvent {
    fun postId() = postId
    fun comment() = comment
    fun animate() = animate
}

/** The post's comment count changed. */
data class CountUpdateEvent(private val postId: String, private val count: Int, private val animate: Boolean) :
    PostDetailEvent {
    fun postId() = postId
    fun count() = count
    fun animate() = animate
}

/** The post got a new entry (an answer to one of its items). */
data class EntryAddedEvent(private val postId: String, private val entry: String) : PostDetailEvent {
    fun postId() = postId
    fun entry() = entry
}

/** The page the post was published on changed (its name or picture). */
data class PageChangeEvent(private val postId: String, private val page: String) : PostDetailEvent {
    fun postId() = postId
    fun page() = page
}

/** Where the detail screen goes next: the overview, or a page (with the post it came from). */
sealed interface PageNavigationEvent : PostDetailEvent {
    sealed interface Target : PageNavigationEvent {
        data object Overview : Target

        data class Page(private val pageId: String, private val target: String) : Target {
            fun pageId() = pageId
            fun target() = target
        }
    }
}

/** Share the item on behalf of the page. */
data class SharePageAction(val pageId: String, val shareable: Shareable)

/** Open the share options for the item at the anchor. */
data class ShowMenuAction(val anchor: View, val shareable: Shareable)
