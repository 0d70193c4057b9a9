/*
 * Builds and updates a feed list. buildFeed lays out shortcuts, official posts, a channel strip
 * and posts, while submitPosts shows an optional header, a create-post row and posts. Later calls
 * insert posts, filter by channel or redraw single rows with a payload found by post id. Rows
 * reach listeners and views through the host getters, each null until its setter runs. Post-row
 * taps pass through one internal listener, which forwards them to the post, page and menu
 * listeners or opens files, images and links through the navigator host.
 */
package adapters

import com.evtevan.cities.R
import items.AdapterItem
import android.content.res.Configuration
import android.view.View
import adapters.ItemAdapter
import app.adapter.media.CarouselItem
import app.vhu.items.ItemPageLink
import app.vhu.items.VhuHorizontalItem
import contracts.ReportingView
import contracts.StatusProvider
import contracts.StatusView
import contracts.TitleProvider
import contracts.TitleView
import app.ui.vhu.EmptyStateModel
import app.extensions.forEachIndexed
import app.feed2.BaseDelegate
import app.feed2.BaseFeedAdapter
import feed.FeedHost
import app.feed2.VhuItemDelegate
import feedmodel.CarouselData
import app.gallery.vhu.VhuDelegate
import graphics.utils.dpToPx
import controller.ItemController
import controller.ItemHost
import hosts.ItemPageHost
import app.config.ImageSource2
import callbacks.ItemCallbacks
import links.ItemSource
import actions.ItemWithLinkHost
import app.shortcuts.ShortcutArgsProvider
import app.pages.validation.EventsListener
import app.pages.validation.ListenerHolder
import app.listing.UpdateType
import app.mycity.vhu.VHUFilterItem as FilterItem
import app.mycity.vhu.HorizontalUiModel
import app.mycity.vhu.VHUMyCityPageShortcut as VhuMyCityPageShortcut
import app.mycity.vhu.selectChannel
import app.navigation.NavigationNode
import posts.PostHost
import reactions.ReactionsHost
import reactions.applyReactionRemove
import reactions.updateReactionAll
import share.ShareData
import sharing.ShareListener
import shortcuts.ShortcutEntry
import app.shortcuts.ShortcutHost
import app.shortcuts.ShortcutItem
import app.shortcuts.ShortcutListener
import app.shortcuts.ShortcutMode
import app.ui2.TextHolder
import app.ui.list.CardLayout.CardPosition
import app.ui.list.ContentCardItem
import app.ui.list.DividerItem
import app.ui.list.SectionHeaderData
import app.ui.list.SectionHeaderItem
import downloads.DownloadState
import feedactions.FeedActions
import feedactions.FeedHeaderListener
import java.io.File
import menu.PostMenuListener
import app.cities.sections.PostSelectionItem
import app.shortcuts.PostSelectionPopUpListener
import app.shortcuts.PostSelectionProvider
import postactions.PostInteractionHost
import postactions.PostInteractionListener
import postfilter.FeedHeader
import postfilter.PostItem
import postmenu.PostMenuHost
import posts.PostsAction
import posts.PostsEvent
import posts.SelectReaction
import app.content.PostFile
import app.content.PostInteractionData
import app.content.StatusHolder
import app.image.ImageV2
import app.media.ReactionType
import feed.model.Timestamped
import postfilter.PostMenuData

class FeedAdapter(
    items: List<AdapterItem> = emptyList(),
    listeners: Any? = null,
    diffEnabled: Boolean = false
) : BaseFeedAdapter(items, listeners, diffEnabled),
    FeedHost, ShortcutHost, ItemHost, ListenerHolder, ItemWithLinkHost,
    StatusProvider, ItemSource, TitleProvider, PostInteractionHost, PostMenuHost, reactions.ContextItem,
    PostSelectionProvider {

    /** Told of the like and reaction taps on the post rows. */
    override var reactionListener: reactions.ReactionListener? = null

    private var shortcutListener: ShortcutListener? = null
    private var shareListener: ShareListener? = null
    private var reportingView: ReportingView? = null
    private var postHost: PostHost? = null
    private var eventsListener: EventsListener? = null
    private var itemCallbacks: ItemCallbacks? = null
    private var itemController: ItemController? = null
    private var titleView: TitleView? = null
    private var statusView: StatusView? = null
    private var reactionsHost: ReactionsHost? = null
    private var shortcutArgs: ShortcutArgsProvider? = null
    private var pageHost: ItemPageHost? = null

    /**
     * Rows fetch these at the moment they need them, so a setter called later takes effect on the
     * next lookup.
     */
    override fun getListener() = shortcutListener
    override fun getShortcutArgs() = shortcutArgs
    override fun getPostHost() = postHost
    override fun getEventsListener() = eventsListener
    override fun getItemCallbacks() = itemCallbacks
    override fun getController() = itemController
    override fun getTitleView() = titleView
    override fun getStatusView() = statusView
    override fun getReportingView() = reportingView
    override fun getReactionsHost() = reactionsHost
    override fun getAdapter(): ItemAdapter = this

    fun onConfigurationChanged(configuration: Configuration) {
        // Only VhuItemDelegate rows are told to redo their layout params; other rows are left as
        // they are and nothing is rebuilt.
        for (h in getCurrentItems()) {
            if (h !is VhuItemDelegate) continue
            updateItem(h, UpdateType.UPDATE_LAYOUT_PARAMS)
        }
    }

    fun setShortcutListener(listener: ShortcutListener?) {
        shortcutListener = listener
    }

    fun setItemController(itemController: ItemController?) {
        this.itemController = itemController
    }

    fun setShortcutArgs(args: ShortcutArgsProvider?) {
        shortcutArgs = args
    }

    fun setTitleView(view: TitleView?) {
        titleView = view
    }

    fun setStatusView(view: StatusView?) {
        statusView = view
    }

    fun setReportingView(view: ReportingView?) {
        reportingView = view
    }

    fun setReactionsHost(host: ReactionsHost?) {
        reactionsHost = host
    }

    fun setPostHost(host: PostHost?) {
        postHost = host
    }

    fun setEventsListener(listener: EventsListener?) {
        eventsListener = listener
    }

    fun setItemCallbacks(callbacks: ItemCallbacks?) {
        itemCallbacks = callbacks
    }

    fun setPageHost(host: ItemPageHost?) {
        pageHost = host
    }

    fun setShareListener(listener: ShareListener?) {
        shareListener = listener
    }

    /** Builds the whole list: shortcuts, official posts, channel filter and posts. */
    fun buildFeed(
        parentNode: NavigationNode.ParentNode?,
        officialPosts: List<Any>,
        posts: List<Any>,
        channels: List<FilterItem>,
        officialPostsTitle: TextHolder,
    ) {
        // Rows are collected first and shown with one setItems call, and their order on screen is
        // the order of the four steps below.
        val items = mutableListOf<AdapterItem>()

        // The first three steps may add nothing: a null parent node, no official posts, or a
        // channel list that needs no strip. addPosts adds at least the empty-state card.
        addOfficialShortcuts(parentNode, items)
        addOfficialPosts(officialPosts, items, officialPostsTitle)
        addChannelFilter(channels, items)
        addPosts(posts, items)

        setItems(items)
    }

    /** Inserts the posts before the first post item, or shows an empty state when there are none. */
    fun updateFeed(channels: List<FilterItem>, posts: List<Any>) {
        hideLayouts(2131493151)

        // The first BaseDelegate row is the insertion point, and with none the posts go after the
        // last row. For example, 5 rows with the first BaseDelegate at 3 put the new posts at 3,
        // above the ones already there.
        val index = getCurrentItems().indexOfFirst { it is BaseDelegate<*> }
            .let { if (it == -1) itemCount else it }

        // With no posts, the empty-state card goes through addItem rather than being inserted at
        // index.
        if (posts.isEmpty()) {
            addItem(ContentCardItem(
                EmptyStateModel(
                    icon = ImageSource2(R.drawable.ic_feed_base),
                    title = TextHolder(R.string.vhu_feed_empty_title),
                )
            ))
        } else {
            insertItems(index, wrapItems(posts))
        }
    }

    /** Selects the channel in the filter strip and clears the items below it. */
    fun filterByChannel(channelId: String) {
        // Only the first channel strip is used; with none, the method returns before any row
        // changes.
        val channelItem = getCurrentItems()
            .filterIsInstance<VhuHorizontalItem>()
            .firstOrNull() ?: return

        // selectChannel works on the strip's current chips, and a new strip built from the result
        // replaces the old one through updateItem.
        val filteredChips = channelItem.getModel().items.selectChannel(channelId)
        updateItem(VhuHorizontalItem(HorizontalUiModel(filteredChips)), UpdateType.UPDATE)

        // Every row from the first post row or content card down is removed. For example, 9 rows
        // with the first post at 4 lose 5 rows, positions 4 to 8. With neither kind of row, index
        // is itemCount and nothing is removed.
        val index = getCurrentItems()
            .indexOfFirst { it is BaseDelegate<*> || it is ContentCardItem }
            .let { if (it == -1) itemCount else it }

        removeRange(index, itemCount - index)
        addItem(VhuDelegate(ShareData(true)))
    }

    private fun addOfficialShortcuts(
        parentNode: NavigationNode.ParentNode?,
        items: MutableList<AdapterItem>,
    ) {
        // Leaf nodes are kept, and a parent node is kept only if it has shortcut nodes of its own.
        // A null parentNode adds nothing.
        val shortcuts = parentNode
            ?.getShortcutNodes()
            ?.filter { it is NavigationNode.LeafNode || (it is NavigationNode.ParentNode && it.getShortcutNodes().isNotEmpty()) }
            ?: return

        // The project's forEachIndexed is called with 2 and passes each call an index, the
        // shortcut, lastIndex and size. addShortcutItem turns these into a card position and a
        // divider.
        shortcuts.forEachIndexed(2) { index, shortcut, lastIndex, size ->
            addShortcutItem(items, index, shortcut, lastIndex, size)
        }

        // With more than two shortcuts, a view-all row is added with LastPosition.
        if (shortcuts.size > 2) {
            items.add(
                ShortcutItem(ShortcutEntry(
                    position = CardPosition.LastPosition,
                    label = TextHolder(R.string.shortcuts_show_all),
                    mode = ShortcutMode.VIEW_ALL_SHORTCUTS,
                ))
            )
        }
    }

    private fun addShortcutItem(
        items: MutableList<AdapterItem>,
        index: Int,
        shortcut: NavigationNode,
        lastIndex: Int,
        size: Int,
    ) {
        // STYLER picks the position from lastIndex and index. When size exceeds lastIndex, a
        // LastPosition becomes MiddlePosition. For example, lastIndex 2 and size 5 turn any
        // LastPosition into MiddlePosition.
        val cardPosition = CardPosition.STYLER.create(lastIndex, index)
        val position = if (size > lastIndex && cardPosition == CardPosition.LastPosition)
            CardPosition.MiddlePosition else cardPosition

        items.add(ItemPageLink(VhuMyCityPageShortcut(position, shortcut)))

        // A 16 dp divider follows each row except the one at lastIndex - 1. For example, lastIndex
        // 2 puts a divider after index 0 only.
        if (index != lastIndex - 1) {
            items.add(DividerItem(16.dpToPx()))
        }
    }

    private fun addOfficialPosts(
        officialPosts: List<Any>,
        items: MutableList<AdapterItem>,
        titleHolder: TextHolder,
    ) {
        // The header and the carousel are added together or not at all, and all official posts
        // share the one carousel.
        if (officialPosts.isEmpty()) return

        items.add(SectionHeaderItem(SectionHeaderData(text = titleHolder)))
        items.add(CarouselItem(CarouselData(posts = officialPosts)))
    }

    private fun addChannelFilter(channels: List<FilterItem>, items: MutableList<AdapterItem>) {
        // The strip is left out when there are no channels or the single channel has id all. For
        // example, [all] adds no strip, while [all, news] adds one.
        if (channels.isEmpty()) return
        if (channels.size == 1 && channels.firstOrNull()?.id == "all") return
        items.add(VhuHorizontalItem(HorizontalUiModel(channels)))
    }

    private fun addPosts(posts: List<Any>, items: MutableList<AdapterItem>) {
        // No posts gives one empty-state card; otherwise wrapItems turns the posts into rows.
        if (posts.isEmpty()) {
            items.add(ContentCardItem(
                EmptyStateModel(
                    icon = ImageSource2(R.drawable.ic_feed_base),
                    title = TextHolder(R.string.vhu_feed_empty_title),
                )
            ))
        } else {
            items.addAll(wrapItems(posts))
        }
    }

    // The home feed's listeners and the changes it applies to single posts.

    private var postListener: PostInteractionListener? = null
    /**
     * Null until their setters run; while null, a call through them is skipped.
     */
    private var pageListener: FeedActions? = null
    private var headerListener: FeedHeaderListener? = null
    private var menuListener: PostMenuListener? = null

    /** The post rows' taps go to the home feed's listeners: like and reactions, share, the page, the post and its menu. */
    fun setPostListener(listener: PostInteractionListener?) {
        // Installs rowListener as both the reaction listener and the item callbacks, replacing
        // anything set through setItemCallbacks. Calling setItemCallbacks afterwards replaces
        // rowListener in turn and cuts these listeners off from row taps.
        postListener = listener
        reactionListener = rowListener
        itemCallbacks = rowListener
    }

    /**
     * Reads the listener fields at each tap, so setting or clearing them later needs no new
     * install.
     */
    private val rowListener = object : reactions.ReactionListener, ItemCallbacks {
        override fun addReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) {
            // A tap without interaction data is dropped. LIKE becomes a like toggle, true here and
            // false in removeReaction; every other reaction type is a selection or a removal.
            val data = postInteractionData ?: return
            if (reactionType == ReactionType.LIKE) postListener?.onLikeToggled(true, pageId, postId, data)
            else postListener?.onReactionSelected(pageId, postId, reactionType, data)
        }

        override fun removeReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) {
            val data = postInteractionData ?: return
            if (reactionType == ReactionType.LIKE) postListener?.onLikeToggled(false, pageId, postId, data)
            else postListener?.onReactionRemoved(pageId, postId, reactionType, data)
        }

        override fun onPostDetailClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {
            // Detail taps and page taps go to the page listener, not the post listener, and pass
            // only ids.
            pageListener?.onPostClicked(pageId, postId)
        }

        override fun onPageClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {
            pageListener?.onPageClicked(pageId)
        }

        override fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
            postListener?.onShareClicked(pageId, postId, postInteractionData, anchor)
        }

        override fun onPostMenuClicked(anchor: View, postMenuData: Timestamped, postInteractionData: PostInteractionData) {
            // Without a creation time the menu is not opened. Otherwise the menu data is built
            // from the item's id, name and times.
            val createdAt = postMenuData.createdAt ?: return
            menuListener?.onPostMenuClicked(anchor, PostMenuData(postMenuData.id, postMenuData.name, "", createdAt = createdAt, updatedAt = postMenuData.updatedAt), postInteractionData)
        }

        override fun onPostEditClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {}
        // This reaches the post listener only when it is a BasePostsFragment; any other listener
        // gets nothing.
        override fun onPostResourceClicked(postId: String, postResource: StatusHolder, postInteractionData: PostInteractionData) {
            (postListener as? base.BasePostsFragment)?.onPostResourceClicked(postId, postResource, postInteractionData)
        }
        override fun onCommentsClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {}
        // Files, images and links open only when a navigator host with a router is set. The state
        // passed along is built with the screen from setNavigatorHost.
        override fun onFileClicked(file: PostFile.Item, pageId: String, postId: String, postInteractionData: PostInteractionData) {
            navigatorHost?.let { it.router?.openFile(it, file, pageId, postId, postInteractionData.toState(screen)) }
        }
        override fun onImageClicked(image: ImageV2, allImages: List<ImageV2>, pageId: String, postId: String, postInteractionData: PostInteractionData) {
            navigatorHost?.let { it.router?.openImage(it, image, allImages, pageId, postId, postInteractionData.toState(screen)) }
        }
        override fun onExpandToggled(expanded: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {}
        override fun onLinkClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, url: String) {
            navigatorHost?.let { it.router?.openLink(it, pageId, postId, postInteractionData.toState(screen), url) }
        }
    }

    fun setPageListener(listener: FeedActions?) {
        pageListener = listener
    }

    fun setHeaderListener(listener: FeedHeaderListener?) {
        headerListener = listener
    }

    fun setMenuListener(listener: PostMenuListener?) {
        menuListener = listener
    }

    private var navigatorHost: app.share.BasePostCreationFragment? = null
    /**
     * USER_FEED until setNavigatorHost names another screen.
     */
    private var screen = app.insights.StatEvent.Screen.USER_FEED

    /** The feed screen whose navigator opens a post's photos, files and links, and the screen they are logged under. */
    fun setNavigatorHost(host: app.share.BasePostCreationFragment?, screen: app.insights.StatEvent.Screen) {
        navigatorHost = host
        this.screen = screen
    }

    /** Whether the user may post on a page: the feed then starts with the row that creates a post. */
    var canCreatePost = false

    /** The create-post row asks the feed for a new post. */
    override val postSelectionPopUpListener: PostSelectionPopUpListener = object : PostSelectionPopUpListener {
        override fun onShowPostSelectionPopUpClicked(anchor: View) {
            pageListener?.onCreatePostClicked()
        }
    }

    /** Shows the posts in place of the current rows; the header, when given, is the selected city. */
    override fun submitPosts(posts: List<PostItem>, header: FeedHeader?) {
        // Rows are ordered header, create-post row, then posts or the empty-state card, and they
        // replace the list in one setItems call. The header's lambda reads headerListener when
        // tapped, so a listener set later still receives the tap.
        val items = mutableListOf<AdapterItem>()
        header?.let { items.add(postfilter.FeedHeaderItem(it) { headerListener?.onCitySelectorClicked() }) }
        // canCreatePost is read only here, so a change to it shows at the next submitPosts.
        if (canCreatePost) items.add(PostSelectionItem())
        addPosts(posts, items)
        setItems(items)
    }

    /** The position of the row that shows the post with this id (a post row's name; its id is the page's), or -1. */
    private fun positionOfPost(postId: String): Int = getCurrentItems().indexOfFirst {
        ((it as? BaseDelegate<*>)?.getItemState() as? feed.model.ItemData)?.name == postId
    }

    /** Redraws the post's row with the change as its payload; nothing when the post is not shown. */
    private fun updatePost(postId: String, change: Any) {
        // The payload lets the row rebind only the change. A post that is not shown gets no update
        // and no error.
        val position = positionOfPost(postId)
        if (position >= 0) notifyItemChanged(position, change)
    }

    fun removePost(postId: String) {
        // Only the first row matching the id is removed; -1 leaves the list as it is.
        val position = positionOfPost(postId)
        if (position >= 0) removeItem(position)
    }

    fun hidePost(postId: String) = removePost(postId)

    fun markSaved(postId: String) = updatePost(postId, PostChange.Saved(true))

    fun markUnsaved(postId: String) = updatePost(postId, PostChange.Saved(false))

    fun markReported(postId: String, reason: String) = updatePost(postId, PostChange.Reported(reason))

    override fun applyAction(action: PostsAction) {
        // SelectReaction goes to the post's row as its payload. Actions other than the two listed
        // are ignored.
        when (action) {
            is SelectReaction -> updatePost(action.postId, action)
            // The post's row shows the like given or taken back, so that its next tap takes it back or gives it: the
            // reaction helpers' removal step sets a reaction on a row (BindableItem.removeReaction adds it), updateReactionAll takes it off.
            is PostsAction.SetLiked -> if (action.liked) applyReactionRemove(this, action.postId, ReactionType.LIKE, false)
                else updateReactionAll(this, action.postId, ReactionType.LIKE, false)
            else -> Unit
        }
    }

    /**
     * The update is sent to every current row with no matching here; for example, 12 rows get 12
     * notifications.
     */
    fun updateFollow(update: PostsEvent.FollowUpdate) = getCurrentItems().forEachIndexed { position, _ ->
        notifyItemChanged(position, update)
    }

    fun updateFilter(filter: String?) {
        if (filter != null) filterByChannel(filter)
    }

    /**
     * As in updateFollow, every row gets the payload. The payload carries the page id because it
     * is not aimed at a single row.
     */
    fun mutePage(pageId: String) = getCurrentItems().forEachIndexed { position, _ ->
        notifyItemChanged(position, PostChange.Muted(pageId, true))
    }

    fun unmutePage(pageId: String) = getCurrentItems().forEachIndexed { position, _ ->
        notifyItemChanged(position, PostChange.Muted(pageId, false))
    }

    /**
     * The row is found by matching fileId against post names, the same way as a post id, and is
     * redrawn with the download state as its payload.
     */
    fun setDownloadProgress(fileId: String, progress: Int, animate: Boolean) =
        updatePost(fileId, DownloadState.Progress(progress))

    fun setDownloadResult(fileId: String, result: File?, animate: Boolean) =
        updatePost(fileId, DownloadState.Finished(result))

    /** The payloads a post row is redrawn with when only one of its marks changes. */
    sealed interface PostChange {
        // These are data classes, so two payloads with the same values compare equal.
        data class Saved(val saved: Boolean) : PostChange
        data class Reported(val reason: String) : PostChange
        data class Muted(val pageId: String, val muted: Boolean) : PostChange
    }
}
