/*
 * Adapter for the post detail screen. submitPosts wraps posts into rows; each apply call finds the
 * post's row and calls notifyItemChanged with the change as payload, so the row redraws only that
 * part. Reaction and item callbacks reach the screen through the registered hosts, cast to the
 * interfaces the post card needs.
 */
package postadapter

import app.feed2.BaseDelegate
import app.feed2.BaseFeedAdapter
import app.feed2.NodeBuilder
import actions.ItemWithLinkHost
import callbacks.ItemCallbacks
import feedevents.PostReaction
import pendingchanges.PendingChange
import postactions.PostActionHandler
import postactions.PostActionHost
import postmenu.PostMenuHandler
import postmenu.PostMenuHost
import postmodels.FeedPost
import reactions.Identifiable

/**
 * The rows of the post detail screen: the post, redrawn with each change (reaction, like, comment,
 * count) as its payload.
 */
class PostDetailAdapter : BaseFeedAdapter(emptyList(), null, false), NodeBuilder, PostActionHandler, PostMenuHandler,
    reactions.ContextItem, ItemWithLinkHost {

    /**
     * Null until set; a host that lacks the interface cast to below also gives null there.
     */
    private var postListener: PostActionHost? = null
    private var menuListener: PostMenuHost? = null
    private var shareListener: PostActionHost? = null

    fun setPostListener(listener: PostActionHost?) {
        postListener = listener
    }

    fun setMenuListener(listener: PostMenuHost?) {
        menuListener = listener
    }

    fun setShareListener(listener: PostActionHost?) {
        shareListener = listener
    }

    /** The post card's reaction taps go to the screen. */
    override val reactionListener: reactions.ReactionListener? get() = postListener as? reactions.ReactionListener

    /** The post card's share, menu, page and link taps go to the screen. */
    override fun getItemCallbacks(): ItemCallbacks? = shareListener as? ItemCallbacks

    override fun submitPosts(posts: List<FeedPost>) = updateDataSet(wrapItems(posts))

    override fun clearItems() = clear()

    /**
     * Linear scan, first match only; rows that are not a BaseDelegate or whose state is not
     * Identifiable are skipped, and an unknown id changes nothing. For example, with ids [a, b,
     * c], applyCount("b", 5) gives notifyItemChanged(1, 5).
     */
    private fun update(postId: String, change: Any) {
        val position = getCurrentItems().indexOfFirst {
            ((it as? BaseDelegate<*>)?.getItemState() as? Identifiable)?.id == postId
        }
        if (position >= 0) notifyItemChanged(position, change)
    }

    override fun applyReaction(postId: String, reaction: PostReaction) = update(postId, reaction)

    override fun applyComment(postId: String, comment: String, animate: Boolean) = update(postId, comment)

    override fun applyPage(postId: String, page: String) = update(postId, page)

    /**
     * Wrapped in LikeChange so the Boolean is recognisable as a like among payloads; animate, here
     * and in the other apply calls, is not passed on.
     */
    override fun applyLike(postId: String, liked: Boolean, animate: Boolean) = update(postId, PendingChange.LikeChange(liked))

    override fun applyCount(postId: String, count: Int, animate: Boolean) = update(postId, count)

    override fun applyEntry(postId: String, entry: String) = update(postId, entry)
}
