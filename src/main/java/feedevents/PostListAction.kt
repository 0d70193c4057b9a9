package feedevents

import android.view.View
import app.media.ReactionType
import feedmodel.ShareableInterface

/** What the user does on a page's post list, sent by the screen to its view model. */
sealed interface PostListAction {
    data object LoadMore : PostListAction
    data object Refresh : PostListAction
    data class ReactionPicked(val postId: String, val reactionType: ReactionType) : PostListAction
    data class ReactionRemoved(val postId: String, val reactionType: ReactionType) : PostListAction
    data class ActionClicked(val pageId: String, val postId: String) : PostListAction
    data class HideToggled(val entityId: String, val isHidden: Boolean) : PostListAction
    data class FollowToggled(val postId: String, val isFollowing: Boolean) : PostListAction
}

/** Share the item on behalf of the page. */
data class ShareRequested(val pageId: String, val shareable: ShareableInterface) : PostListAction

/** Open the share options for the item. */
data class ShareClicked(val shareable: ShareableInterface) : PostListAction

/** Open a post's menu at the anchor. */
data class MenuRequested(val anchor: View, val shareableInterface: ShareableInterface) : PostListAction
