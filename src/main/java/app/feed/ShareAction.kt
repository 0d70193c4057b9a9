package app.feed

import android.view.View
import app.media.Shareable

/**
 * Extends all of these interfaces so one share action can be passed wherever any of these state,
 * event or action types is expected.
 */
sealed interface ShareAction : 
    EventState,
    ArticleState,
    FeedState2,
    ContactState,
    PostFeedState,
    FeedEvent,
    PageSelectionState,
    FeedState,
    FeedEvent2,
    FeedAction4,
    ContentState,
    PostState,
    FeedState3
{
    sealed interface ShareOption : ShareAction {
        data class Share(
            val anchor: View,
            val isAdmin: Boolean,
            val shareable: Shareable,
        ) : ShareOption

        data class PageSelection(
            val shareable: Shareable,
        ) : ShareOption {
            /**
             * The selection of the page to share on. The selection screen loads the pages the user
             * may post on itself, so neither canPublish nor a page list is kept.
             */
            constructor(shareable: Shareable, canPublish: Boolean, pages: List<*>?) : this(shareable)
        }
    }

    data class CreateResourcePost(
        val entityId: String,
        val shareable: Shareable
    ) : ShareAction

    companion object {
        /** Sharing an item without an anchor: the user picks the page to share it on. */
        operator fun invoke(shareable: Shareable): ShareAction = ShareOption.PageSelection(shareable)
    }
}
