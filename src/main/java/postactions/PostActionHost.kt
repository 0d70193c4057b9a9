package postactions

import app.content.PostCategory
import app.insights.StatEvent
import app.media.Shareable
import feedevents.PostReaction
import mapper.StateMapper
import postmenu.PostMenuHandler

/** A screen that shows one post and takes the taps on it. */
interface PostActionHost {
    /** The object the screen's callbacks synchronise on. */
    val lock: Any

    val shareableMapper: StateMapper

    /** The screen the post interactions are logged under. */
    val postInteractionMapper: StatEvent.Screen

    val actionHandler: PostActionHandler

    val menuHandler: PostMenuHandler

    fun onShare(shareable: Shareable, pageId: String)

    fun onShareRequested(shareable: Shareable)

    fun onFollowChanged(entityId: String, isFollowed: Boolean)

    fun onCategorySelected(category: PostCategory)

    /** The reactions given on the screen, by post id, shown on the post. */
    fun onMapChanged(reactions: Map<String, PostReaction>) =
        reactions.forEach { (postId, reaction) -> actionHandler.applyReaction(postId, reaction) }
}
