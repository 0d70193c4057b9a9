/*
 * Keeps the feed as one flat list of rows and draws each row in one of two ways. submit builds the
 * content rows and setFilters the filter rows; rebuild joins them, drops hidden posts, hands the
 * models of the remaining post rows to an inner home feed adapter and refreshes the whole list.
 * Rows with a model get their view type, holder and binding from that inner adapter at a
 * translated position. All other rows are plain TextViews bound here. The update methods record
 * state by id and rebind only the matching post row. submit and setFilters may come in either
 * order, as each rebuild joins the latest of both.
 */
package adapter

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import actions.PostActionListener
import feedactions.FeedActions
import postactions.PostInteractionListener
import announcements.EventAnnouncement
import adapters.setItems
import app.content.PostInteractionData
import app.media.ReactionType
import app.feed2.FeedItemUtils
import app.media.Shareable
import app.mycity.vhu.VHUFilterItem
import calendar.CalendarEvent
import com.evtevan.cities.R
import common.UiText
import feed.model.Builder
import filters.FilterClickListener
import interactions.PostUpdateTarget
import listeners.CategoryClickListener
import menu.PostMenuListener
import notifications.NotificationToggleListener
import postremoval.RemovablePosts
import sections.SectionAction
import sections.SectionActionListener
import shortcutmodel.Shortcut
import shortcutmodel.ShortcutClickListener

/**
 * The city feed's rows: its shortcuts, category filters, language hint, announcements, events and
 * latest posts. Section rows (headers, shortcuts, filters, hint) use item_feed_section, the others
 * item_feed_post; a tap goes to the listener of its row (a post opens on a tap and is shared on a
 * long tap). A post or announcement whose model came along is drawn by the home feed's row for it.
 */
class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PostUpdateTarget, RemovablePosts {

    /**
     * The home feed's adapter, which makes and binds the rows of the posts' models. A row's like,
     * reaction, share and detail taps go to the post action listener, its menu button to the post
     * menu listener.
     */
    private val postRows = adapters.FeedAdapter().apply {
        // Forwards likes, reaction picks and shares from model-drawn rows to the post action
        // listener, read when the tap happens; a removed reaction is not passed on.
        setPostListener(object : PostInteractionListener {
            override fun onReactionSelected(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
                postActionListener?.onReactionSelected(pageId, postId, reactionType, postInteractionData)
            }
            override fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {}
            override fun onLikeToggled(liked: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {
                postActionListener?.onLikeToggled(liked, pageId, postId, postInteractionData)
            }
            override fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
                postActionListener?.onShareClicked(pageId, postId, postInteractionData, anchor)
            }
        })
        // Of the page actions only a post click is forwarded, as onOpenPost; the others do nothing
        // here.
        setPageListener(object : FeedActions {
            override fun onPostClicked(pageId: String, postId: String) { postActionListener?.onOpenPost(pageId, postId) }
            override fun onCreatePostClicked() {}
            override fun onPageClicked(pageId: String) {}
            override fun onFollowToggled(entityId: String, state: Boolean) {}
            override fun onShareToPage(shareable: Shareable, pageId: String) {}
            override fun onShare(shareable: Shareable) {}
            override fun onRetryClicked() {}
        })
    }

    /**
     * Each listener may be null; a tap whose listener is unset does nothing, since every call goes
     * through a safe call.
     */
    private var sectionListener: SectionActionListener? = null
    private var shortcutListener: ShortcutClickListener? = null
    private var filterListener: FilterClickListener? = null
    private var categoryListener: CategoryClickListener? = null
    private var postActionListener: PostActionListener? = null
    private var postMenuListener: PostMenuListener? = null
    private var notificationListener: NotificationToggleListener? = null

    /**
     * Kept apart from content so that setFilters can rebuild without a new submit.
     */
    private var filters: List<VHUFilterItem> = emptyList()
    /**
     * The rows of the latest submit, without filters and with hidden posts still in.
     */
    private var content: List<Row> = emptyList()
    /**
     * What is shown: content with the filters spliced in and hidden posts dropped; every position
     * in this class indexes this list.
     */
    private var rows: List<Row> = emptyList()

    /** What changed on posts and pages since they were submitted, by id. */
    private val postUpdates = mutableMapOf<String, Any?>()
    private val reactions = mutableMapOf<String, Any?>()
    private val savedPosts = mutableSetOf<String>()
    /**
     * Ids dropped by hidePost; the set is never cleared, so a post stays hidden through later
     * submits.
     */
    private val hiddenPosts = mutableSetOf<String>()
    private val followed = mutableMapOf<String, Boolean>()
    private val notified = mutableMapOf<String, Boolean>()

    /**
     * One entry per shown row; layoutOf maps each kind to one of the two layouts.
     */
    sealed interface Row {
        data class Header(val title: Int, val action: SectionAction?) : Row
        data class ShortcutGroupRow(val group: Shortcut.Group) : Row
        data class ShortcutRow(val shortcut: Shortcut.Item) : Row
        data class FilterRow(val filter: VHUFilterItem) : Row
        data class HintRow(val hint: UiText) : Row
        data class AnnouncementRow(val announcement: EventAnnouncement) : Row
        data class EventRow(val event: CalendarEvent) : Row
        data class PostRow(val post: Shareable) : Row
    }

    fun setSectionListener(listener: SectionActionListener?) { sectionListener = listener }
    fun setShortcutListener(listener: ShortcutClickListener?) { shortcutListener = listener }
    fun setFilterListener(listener: FilterClickListener?) { filterListener = listener }
    fun setCategoryListener(listener: CategoryClickListener?) { categoryListener = listener }
    fun setPostActionListener(listener: PostActionListener?) { postActionListener = listener }
    /**
     * The listener also goes to the inner adapter, so the menu buttons of model-drawn rows reach
     * it.
     */
    fun setPostMenuListener(listener: PostMenuListener?) { postMenuListener = listener; postRows.setMenuListener(listener) }
    fun setNotificationListener(listener: NotificationToggleListener?) { notificationListener = listener }

    /** Reactions, shares, pages, media and articles of the posts go to the post action listener. */
    fun setReactionListener(listener: PostActionListener?) = setPostActionListener(listener)
    /**
     * Each of these sets the same single field, so whichever is called last decides the listener
     * for all of them.
     */
    fun setShareListener(listener: PostActionListener?) = setPostActionListener(listener)
    fun setPageListener(listener: PostActionListener?) = setPostActionListener(listener)
    fun setMediaListener(listener: PostActionListener?) = setPostActionListener(listener)
    fun setArticleListener(listener: PostActionListener?) = setPostActionListener(listener)
    fun setNavigatorHost(host: app.share.BasePostCreationFragment?, screen: app.insights.StatEvent.Screen) = postRows.setNavigatorHost(host, screen)

    /**
     * Replaces the filters and rebuilds at once, keeping the current content.
     */
    fun setFilters(filters: List<VHUFilterItem>) {
        this.filters = filters
        rebuild()
    }

    /**
     * Builds the content rows in section order: shortcut header, group and shortcuts; the hint;
     * announcement header and announcements; event header and events; then posts with no header.
     * For example 2 shortcuts, no announcements, 1 event and 3 posts give Header, Group, Shortcut,
     * Shortcut, Hint, Header, Event, Post, Post, Post, which is 10 rows before filters.
     */
    fun submit(
        shortcutGroup: Shortcut.Group,
        announcements: List<EventAnnouncement>,
        latestPosts: List<Shareable>,
        events: List<CalendarEvent>,
        hint: UiText,
    ) {
        val content = mutableListOf<Row>()
        if (shortcutGroup.items.isNotEmpty()) {
            content += Row.Header(R.string.feed_shortcuts, SectionAction.VIEW_ALL_SHORTCUTS)
            content += Row.ShortcutGroupRow(shortcutGroup)
            shortcutGroup.items.forEach { content += Row.ShortcutRow(it) }
        }
        // The hint row is always added, which gives rebuild its anchor for the filters.
        content += Row.HintRow(hint)
        if (announcements.isNotEmpty()) {
            content += Row.Header(R.string.feed_announcements, null)
            announcements.forEach { content += Row.AnnouncementRow(it) }
        }
        if (events.isNotEmpty()) {
            content += Row.Header(R.string.feed_events, SectionAction.VIEW_ALL_EVENTS)
            events.forEach { content += Row.EventRow(it) }
        }
        latestPosts.forEach { content += Row.PostRow(it) }
        this.content = content
        rebuild()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun rebuild() {
        val filterRows = filters.map { Row.FilterRow(it) }
        // The filters go after the shortcuts and before the hint, as the sections read.
        val hintIndex = content.indexOfFirst { it is Row.HintRow }.takeIf { it >= 0 } ?: 0
        // Example: with content Header, Group, Shortcut, Hint, Post the hint is at index 3, so two
        // filters give Header, Group, Shortcut, Filter, Filter, Hint, Post. Before the first
        // submit there is no hint, the index falls back to 0 and the filters are the only rows.
        // Rows without a post always survive the hidden filter, since their id is null.
        rows = (content.take(hintIndex) + filterRows + content.drop(hintIndex))
            .filterNot { postOf(it)?.shareableId in hiddenPosts }
        // The inner adapter gets the shown model rows in display order, so its position n is the
        // nth model row here, which is what postRowOf counts; it must be set before the refresh
        // below.
        postRows.setItems(rows.mapNotNull { modelOf(it) }.map { FeedItemUtils.wrapItem(postRows, it) })
        // A splice or a hidden post shifts positions, so the whole list is refreshed rather than
        // single rows.
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row so text taken from resources is read again under the new configuration.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateConfiguration(configuration: Configuration) = notifyDataSetChanged()

    fun itemTotal(): Int = itemCount

    /** The number of rows shown with the layout layoutRes. */
    fun countOf(layoutRes: Int): Int = rows.count { layoutOf(it) == layoutRes }

    /**
     * Records the update, then looks in content, hidden posts included, for cached posts with this
     * id and a different model. Only a Builder with such matches sets models and rebuilds, since a
     * new model can move a row into the inner adapter; any other update only rebinds the row.
     */
    override fun updatePost(postId: String, update: Any?) {
        postUpdates[postId] = update
        // A post's new model replaces the one its row was drawn from.
        val stale = content.mapNotNull { postOf(it) as? Shareable.ContentCache }
            .filter { it.shareableId == postId && it.post != update }
        if (update is Builder && stale.isNotEmpty()) {
            // Sets the model on the cached post object itself, so anything holding that same
            // object sees it.
            stale.forEach { it.post = update }
            rebuild()
        } else notifyPost(postId)
    }

    override fun removePost(postId: String) = hidePost(postId)

    /**
     * The id is kept, so the row is dropped now and by every later rebuild.
     */
    fun hidePost(postId: String) {
        hiddenPosts += postId
        rebuild()
    }

    fun updateReaction(postId: String, reaction: Any?) {
        reactions[postId] = reaction
        notifyPost(postId)
    }

    /**
     * Rebinds so a post row drawn here turns its id bold; unmarkSaved undoes it the same way.
     */
    fun markSaved(postId: String) {
        savedPosts += postId
        notifyPost(postId)
    }

    fun unmarkSaved(postId: String) {
        savedPosts -= postId
        notifyPost(postId)
    }

    /**
     * Stores the state and rebinds the post row whose id equals entityId, if there is one.
     */
    fun updateFollow(entityId: String, enabled: Boolean, animate: Boolean) {
        followed[entityId] = enabled
        notifyPost(entityId)
    }

    fun updateNotify(entityId: String, enabled: Boolean, animate: Boolean) {
        notified[entityId] = enabled
        notifyPost(entityId)
    }

    fun onFollowed(entityId: String) = updateFollow(entityId, true, true)

    fun onUnfollowed(entityId: String) = updateFollow(entityId, false, true)

    /**
     * Rebinds only the first row carrying this post; with no such row, for example a hidden post,
     * nothing happens.
     */
    private fun notifyPost(postId: String) {
        val position = rows.indexOfFirst { postOf(it)?.shareableId == postId }
        if (position >= 0) notifyItemChanged(position)
    }

    /** The post of a post or announcement row. */
    private fun postOf(row: Row): Shareable? = (row as? Row.PostRow)?.post ?: (row as? Row.AnnouncementRow)?.announcement?.post

    /**
     * A row has a model only when its post is a ContentCache holding one; that alone decides which
     * adapter draws it.
     */
    private fun modelOf(row: Row) = (postOf(row) as? Shareable.ContentCache)?.post

    /** The position among the rows the home feed's adapter draws, or -1 for a row drawn here. */
    private fun postRowOf(position: Int): Int =
        if (modelOf(rows[position]) == null) -1 else rows.take(position).count { modelOf(it) != null }

    /**
     * countOf(item_feed_post) therefore counts post, announcement and event rows whether or not
     * the inner adapter draws them.
     */
    private fun layoutOf(row: Row): Int = when (row) {
        is Row.PostRow, is Row.AnnouncementRow, is Row.EventRow -> R.layout.item_feed_post
        else -> R.layout.item_feed_section
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Rows drawn here use their layout id as view type; model rows use the inner adapter's type at
     * their translated position. Example: a model row at position 5 with two model rows above it
     * asks the inner adapter about position 2.
     */
    override fun getItemViewType(position: Int): Int =
        postRowOf(position).let { if (it < 0) layoutOf(rows[position]) else postRows.getItemViewType(it) }

    /**
     * Any type other than the two layout ids is taken as the inner adapter's, so its types must
     * differ from them; both layouts need a TextView root or the cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType != R.layout.item_feed_post && viewType != R.layout.item_feed_section) postRows.onCreateViewHolder(parent, viewType)
        else RowHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false) as TextView)

    /** The home feed's rows take their file cards from the list's shared pool, through their adapter's list. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = postRows.onAttachedToRecyclerView(recyclerView)

    /**
     * Model rows are bound by the inner adapter at their translated position with no payloads; the
     * click handlers set afterwards replace any it put on the item view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is RowHolder) {
            postRows.onBindViewHolder(holder, postRowOf(position), mutableListOf<Any>())
            // Only post and announcement rows can carry a model, so a post is found here.
            val post = postOf(rows[position])!!
            // The page id is passed empty; the row knows only the post's id.
            holder.itemView.setOnClickListener { postActionListener?.onOpenPost("", post.shareableId) }
            holder.itemView.setOnLongClickListener { postActionListener?.onShare(post); true }
            return
        }
        val row = rows[position]
        val view = holder.text
        val context = view.context
        // Holders are reused, so the previous row's style and handlers are cleared first, or a
        // plain row could stay bold or keep a stale tap.
        view.setTypeface(null, Typeface.NORMAL)
        view.setOnClickListener(null)
        view.setOnLongClickListener(null)
        when (row) {
            is Row.Header -> {
                view.text = context.getString(row.title)
                // A header is tappable only when its section has an action, as the shortcut and
                // event headers do.
                row.action?.let { action -> view.setOnClickListener { sectionListener?.onSectionAction(action) } }
            }
            is Row.ShortcutGroupRow -> {
                view.text = row.group.name
                view.setOnClickListener { shortcutListener?.onShortcutGroupClicked(row.group) }
            }
            is Row.ShortcutRow -> {
                view.text = row.shortcut.name
                view.setOnClickListener { shortcutListener?.onShortcutClicked(row.shortcut) }
            }
            is Row.FilterRow -> {
                view.text = row.filter.label.resolve(context)
                if (row.filter.isSelected) view.setTypeface(null, Typeface.BOLD)
                view.setOnClickListener { filterListener?.onFilterClicked(row.filter) }
            }
            is Row.HintRow -> view.text = row.hint.resolve(context)
            is Row.AnnouncementRow -> view.text = row.announcement.post.shareableId
            is Row.EventRow -> view.text = row.event.title
            is Row.PostRow -> {
                val postId = row.post.shareableId
                view.text = postId
                if (postId in savedPosts) view.setTypeface(null, Typeface.BOLD)
                // A tap opens the post with an empty page id; a long tap shares it and consumes
                // the long press.
                view.setOnClickListener { postActionListener?.onOpenPost("", postId) }
                view.setOnLongClickListener {
                    postActionListener?.onShare(row.post)
                    true
                }
            }
        }
    }

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
