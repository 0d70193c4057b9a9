/*
 * Adapter for a page's post list. Rows built by wrapItems either replace the list or are appended.
 * Each per-post change finds the row by the Identifiable id of its item state, then notifies it
 * with a typed payload, or removes it and adds it again. Unknown ids are ignored throughout.
 */
package postadapter

import app.feed2.BaseDelegate
import app.feed2.BaseFeedAdapter
import app.feed2.NodeBuilder
import feedevents.PostReaction
import filters.FilterListener
import listeners.CategoryClickListener
import pendingchanges.PendingChange
import postactions.PostActions
import postactions.PostActionsHost
import postlist.PostItem
import postmenu.MenuFactory
import reactions.Identifiable

/**
 * The rows of a page's post list. Changes to one post (reactions, likes, comments, hides) redraw
 * that post's row with the change as its payload.
 */
class PostListAdapter : BaseFeedAdapter(emptyList(), null, false), NodeBuilder, PostActions, MenuFactory {

    private var postListener: PostActionsHost? = null
    private var categoryListener: CategoryClickListener? = null
    private var filterListener: FilterListener? = null

    override fun setPostListener(listener: PostActionsHost?) {
        postListener = listener
    }

    fun setCategoryListener(listener: CategoryClickListener?) {
        categoryListener = listener
    }

    fun setFilterListener(listener: FilterListener?) {
        filterListener = listener
    }

    fun setItems(posts: List<PostItem>) = updateDataSet(wrapItems(posts))

    /**
     * Appends at position itemCount, after the current last row: with 10 rows, the new ones start
     * at position 10.
     */
    fun addItems(posts: List<PostItem>) = addItems(itemCount, wrapItems(posts))

    /** How many rows use the layout. */
    fun countItemsOfType(layoutRes: Int): Int = getCurrentItems().count { it.layoutRes == layoutRes }

    /** The position of the row that shows the post with this id, or -1. */
    private fun positionOfPost(postId: String): Int = getCurrentItems().indexOfFirst {
        ((it as? BaseDelegate<*>)?.getItemState() as? Identifiable)?.id == postId
    }

    private fun update(postId: String, change: Any) {
        val position = positionOfPost(postId)
        if (position >= 0) notifyItemChanged(position, change)
    }

    /**
     * All reaction calls send the reaction itself as payload, keyed by its postId, so the adapter
     * treats adding and removing alike.
     */
    override fun applyReaction(reaction: PostReaction) = update(reaction.postId, reaction)

    fun addReaction(reaction: PostReaction) = update(reaction.postId, reaction)

    fun removeReaction(reaction: PostReaction) = update(reaction.postId, reaction)

    fun addReactionChange(reaction: PostReaction) = update(reaction.postId, reaction)

    fun removeReactionChange(reaction: PostReaction) = update(reaction.postId, reaction)

    /**
     * The payload is the post id string itself.
     */
    fun updateShare(postId: String) = update(postId, postId)

    fun updateLike(postId: String, liked: Boolean, animate: Boolean) = update(postId, PendingChange.LikeChange(liked))

    /**
     * Post-state and filter hides both send StateChange, so the row sees them alike; animate is
     * not passed on.
     */
    fun updatePostState(postId: String, hidden: Boolean, animate: Boolean) = update(postId, PendingChange.StateChange(hidden))

    fun updateFilter(postId: String, hidden: Boolean) = update(postId, PendingChange.StateChange(hidden))

    /**
     * A bare Int payload carries the comment count.
     */
    fun updateComments(postId: String, count: Int) = update(postId, count)

    /** Puts the edited post in place of the shown one. */
    fun updatePost(postId: String, post: PostItem, animate: Boolean) {
        // Removing before adding keeps the new row at the same position; if the post is absent,
        // nothing is inserted.
        val position = positionOfPost(postId)
        if (position >= 0) {
            removeItem(position)
            addItem(position, wrapItems(listOf(post)).first())
        }
    }

    /**
     * deleted does not affect the outcome: the row is removed either way.
     */
    fun removePost(postId: String, deleted: Boolean) {
        val position = positionOfPost(postId)
        if (position >= 0) removeItem(position)
    }
}
