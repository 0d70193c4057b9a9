package app.feed2

import contracts.NavigationActions
import contracts.NavigationProvider
import contracts.ReportingView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import interest.ClickSource
import callbacks.EventAdapterRef
import interest.ItemClickListener
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import reactions.ReactionListener
import reactions.BindableItem
import feed.model.Builder
import app.media.ReactionType
import app.feed.SocialPost
import app.content.ContentItem
import reactions.ReactionListHost
import app.listing.Listing
import app.listing.UpdateType

/**
 * View holders copy clickListener and linkListener from this adapter through the ClickSource and
 * ItemWithLinkHost casts. Assign them before the holders set up their listeners.
 */
class EventSection(
    items: MutableList<Any?> = mutableListOf(),
    selection: Any? = null,
    flag: Boolean = false,
) : BaseFeedAdapter(items, selection, flag), NavigationProvider, EventAdapterRef, ClickSource,
    NodeBuilder, ItemWithLinkHost, ReactionListHost {
    override val sectionCallback: ReportingView? = null

    private var sectionState: NavigationActions? = null

    override var clickListener: ItemClickListener? = null

    override var linkListener: ItemCallbacks? = null
    override fun getItemCallbacks() = linkListener

    override var reactionListener: ReactionListener? = null

    /**
     * Points to this adapter itself.
     */
    override val adapter: FlexibleAdapter<IFlexible<*>>? = this

    override fun getNavigationActions(): NavigationActions? {
        return sectionState
    }

    /** The adapter's rows are the listing whose post cards take the reaction changes. */
    override fun getListing(): Listing = object : Listing {
        override val currentItems: List<Any>
            get() = this@EventSection.currentItems

        override fun updateItem(item: Any, updateType: UpdateType) {
            (item as? IFlexible<*>)?.let { this@EventSection.updateItem(it, updateType) }
        }
    }

    /** The listeners the rows take: the event interest taps, the post card taps and the reactions. */
    fun setPostListener(listener: ItemClickListener?) {
        clickListener = listener
    }

    fun setShareListener(listener: ItemCallbacks?) {
        linkListener = listener
    }

    fun setMenuListener(listener: ReactionListener?) {
        reactionListener = listener
    }

    /** The post's text is shown in full. */
    fun expandPost(postId: String) = FeedItemUtils.markPostSelected(this, postId)

    /** The post's text is collapsed. */
    fun collapsePost(postId: String) = FeedItemUtils.updateItemsForPost(this, postId)

    /** The post is gone: its row is dropped. */
    fun addByKey(postId: String) = removePost(postId)

    fun removeByKey(postId: String) = collapsePost(postId)

    fun removePost(postId: String) = FeedItemUtils.removeItemAndJoinRange(this, postId)

    /** The post's content changed: its rows show the new content. */
    fun setKeyedState(postId: String, newContent: ContentItem) = FeedItemUtils.updateItemContent(this, postId, newContent)

    /** A reaction was applied to the post. */
    fun putDetails(postId: String, reactionType: ReactionType, animated: Boolean) =
        onReactionApplied(postId, reactionType, animated)

    /** A reaction was removed from the post. */
    fun putDetailsWithFlag(postId: String, reactionType: ReactionType, animated: Boolean) =
        onReactionRemoved(postId, reactionType, animated)

    /** A reaction is being applied to the post. */
    fun putDetailsChecked(postId: String, reactionType: ReactionType) = onReactionApplying(postId, reactionType)

    /** A reaction is being removed from the post. */
    fun removeDetails(postId: String, reactionType: ReactionType) = onReactionRemoving(postId, reactionType)

    /** A reaction call on the post ended without a change: its pending mark is cleared. */
    fun setItemFlag(postId: String, reactionType: ReactionType, animated: Boolean) =
        updateReactionAll(postId, reactionType, animated)

    /** The rows of these posts in place of the current ones. */
    fun replaceItems(items: List<Builder>) = setFeedItems(items)

    /** The rows of a further page of posts: a post already shown gets its row replaced, the others go after the last row. */
    fun replaceAll(items: List<SocialPost>) {
        val added = mutableListOf<IFlexible<*>>()
        wrapItems(items).forEach { row ->
            val id = (row as? BindableItem<*>)?.entity?.id
            val position = currentItems.indexOfFirst { id != null && (it as? BindableItem<*>)?.entity?.id == id }
            if (position >= 0) updateItem(position, row, UpdateType.UPDATE) else added.add(row)
        }
        addItems(itemCount, added)
    }

    /** The number of rows shown with the layout. */
    fun countItemsOfLayout(layoutRes: Int): Int = currentItems.count { it.layoutRes == layoutRes }
}
