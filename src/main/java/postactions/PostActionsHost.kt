/*
 * The screen side of a post list: the list reports reaction, follow, menu, share and hide taps
 * here, each post tap carrying the page and post ids plus the PostInteractionData to log under
 * pageType.
 */
package postactions

import android.view.View
import app.content.PostInteractionData
import app.insights.StatEvent
import app.media.ReactionType
import feedmodel.ShareableInterface
import mapper.StateMapper
import postlist.PostMenuData
import postmenu.MenuFactory

/** A screen that shows a post list and takes the taps on its posts. */
interface PostActionsHost {
    /**
     * The list this host listens to; PostActions.setPostListener takes a host of this type.
     */
    val postActions: PostActions

    val menuFactory: MenuFactory

    val shareableMapper: StateMapper

    /** The screen the post interactions are logged under. */
    val pageType: StatEvent.Screen

    fun onReactionPicked(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData)

    fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData)

    fun onFollowToggled(isFollowing: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData)

    /**
     * Menu taps arrive here per the MenuFactory contract; anchor is the view that was tapped.
     */
    fun onMenuClick(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View)

    fun onShareRequested(shareable: ShareableInterface, pageId: String)

    fun onShareClick(shareable: ShareableInterface)

    fun onHideToggled(entityId: String, isHidden: Boolean)

    fun showPostMenu(anchor: View, postMenuData: PostMenuData, postInteractionData: PostInteractionData)

    fun openLikedPosts()
}
