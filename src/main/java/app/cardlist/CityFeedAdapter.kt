/*
 * Feeds a city screen's list: the city card, an optional connect row, up to three shortcut cards,
 * official posts, a channel filter row and the posts. Content lives in fields. Most setters change
 * one field and call rebuildCityRows, which waits for a card with a city and then has
 * buildCityPage replace the whole data set. Other methods patch single rows in place, mainly the
 * connect and channel rows. Listener and state fields are only stored and handed to rows through
 * the host interfaces' getters. Several overrides forward to FeedItemUtils, follow or reactions
 * helpers with this adapter as the target.
 */
package app.cardlist

import app.R
import app.adapter.media.CarouselItem
import app.citydetail.VHUCityDetailConnect as CityDetailConnect
import app.citydetail.VHUCityDetailHeader as CityDetailHeader
import app.citydetail.create
import app.config.ImageSource2
import app.content.ContentItem
import app.content.UserPostReactions
import app.extensions.forEachIndexed
import app.feed.HasItemListener
import app.feed.ItemListener
import app.feed2.BaseCompositeDelegate
import app.feed2.BaseDelegate
import app.feed2.BaseFeedAdapter
import app.feed2.FeedItemUtils
import app.feed2.NodeBuilder
import app.feed2.PageItem
import app.listing.UpdateType
import app.mycity.vhu.VHUFilterItem as FilterItem
import app.mycity.vhu.HorizontalUiModel
import app.mycity.vhu.VHUMyCityPageShortcut as VhuMyCityPageShortcut
import app.mycity.vhu.selectChannel
import app.navigation.NavigationNode.LeafNode
import app.navigation.NavigationNode.ParentNode
import app.share2.MenuState
import app.shortcuts.ShortcutHost
import app.shortcuts.ShortcutItem
import app.shortcuts.ShortcutListener
import app.shortcuts.ShortcutMode
import app.shortcuts.ViewAllShortcutsData
import app.ui.list.CardLayout.CardPosition
import app.ui.list.ContentCardItem
import app.ui.list.DividerItem
import app.ui.list.SectionHeaderData
import app.ui.list.SectionHeaderItem
import app.ui.vhu.EmptyStateModel
import app.ui2.TextHolder
import app.vhu.items.ItemPageLink
import app.vhu.items.VhuHorizontalItem
import app.insights.StatEvent
import feed.model.Builder
import feed.model.CreateContentState
import feed.model.ItemData
import feed.model.buildItems
import feed.model.toItems
import feed.model.OfficialPostsData
import graphics.utils.dpToPx
import app.pages.validation.EventsListener
import app.pages.validation.ListenerHolder
import callbacks.EventAdapterRef
import follow.FollowController
import controller.ItemController
import paging.ItemControllerProvider
import controller.ItemHost
import paging.Paginator
import paging.ScrollListener
import contracts.ReportingView
import contracts.StatusProvider
import contracts.StatusView
import contracts.TitleProvider
import contracts.TitleView
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import links.ItemWithMenuHost
import app.shortcuts.ShortcutArgsProvider
import app.shortcuts.ContentStreamFetcher
import app.posteditor.PostEditorHost
import app.posteditor.PostEditorOps
import reactions.DialogState
import reactions.applyReactionAdd
import reactions.applyReactionRemove
import reactions.removeAnimatedReaction
import reactions.removeAnimatedReactionFor
import reactions.updateReactionAll
import app.media.ReactionType
import adapters.ItemAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import items.AdapterItem
import cityactions.CityActionListener
import citycard.CityCardListener
import filtering.FilterEventHandler
import navigation.NavigationEventHandler
import postactions.PostClickListener
import postactions.PostEventHandler
import sharing.ShareEventHandler
import app.content.PostCategory
import citycards.CityCard
import shortcutmodels.ShortcutModel
import updates.ItemUpdate
import app.feed.FeedEvent
import feedhandlers.FeedEventHandler
import navigation.ItemEventHandler

/**
 * The three constructor arguments go unchanged to BaseFeedAdapter; the first buildCityPage call
 * replaces whatever rows they produced, since updateDataSet swaps the whole list.
 */
class CityFeedAdapter(
    items: List<Any> = emptyList(),
    extra: Any? = null,
    flag: Boolean = false
) : BaseFeedAdapter(items, extra, flag), ItemControllerProvider, HasItemListener, NodeBuilder,
    EventAdapterRef, ShortcutHost, ItemHost, ListenerHolder, ItemWithLinkHost, StatusProvider,
    ItemWithMenuHost, TitleProvider, ItemEventHandler, FeedEventHandler, ContentStreamFetcher, PostEditorHost, reactions.ContextItem {

    /**
     * Returned by getController; only setTabListener changes it.
     */
    private var tabListener: ItemController? = null
    /**
     * Returned by getItemListener; set through setEmptyState.
     */
    private var emptyState: ItemListener? = null
    private var scrollListener: ScrollListener? = null
    private var paginator: Paginator? = null
    /**
     * Returned by getTitleView; set through setHeaderState.
     */
    private var headerState: TitleView? = null
    /**
     * Returned by getStatusView; set through setLinkState.
     */
    private var linkState: StatusView? = null
    /**
     * Returned by getItemCallbacks; set through setBookmarkState.
     */
    private var bookmarkState: ItemCallbacks? = null
    /**
     * Returned by getLikeState; set through setLikeState.
     */
    private var likeState: EventsListener? = null
    /**
     * Served by both getCommentState and the shortcutArgsProvider property, so the two always
     * yield the same object.
     */
    private var commentState: ShortcutArgsProvider? = null
    /**
     * Returned by getListener. Its type comes from app.shortcuts, while screenShortcutListener's
     * type comes from shortcuts, so the two are set separately.
     */
    private var shortcutsListener: ShortcutListener? = null
    private var menuState: MenuState? = null
    /**
     * Returned by getShareState; set through setShareState.
     */
    private var shareState: ReportingView? = null
    /**
     * Returned by getDialogState; set through setDialogState.
     */
    private var dialogState: DialogState? = null
    /**
     * Returned by getFollowController; set through setFollowController.
     */
    private var followController: FollowController? = null

    /** The city screen's listeners; each stays null until its setter is called. */
    var postActionListener: PostClickListener? = null
        private set
    var cityActionListener: CityActionListener? = null
        private set
    var navigationHandler: NavigationEventHandler? = null
        private set
    var screenShortcutListener: shortcuts.ShortcutListener? = null
        private set
    var cityCardListener: CityCardListener? = null
        private set
    var postEventListener: PostEventHandler? = null
        private set
    var itemActionListener: Any? = null
        private set
    var shareHandler: ShareEventHandler? = null
        private set
    /** Told of the like and reaction taps on the post rows. */
    override var reactionListener: reactions.ReactionListener? = null
        private set
    var filterListener: FilterEventHandler? = null
        private set
    var postMenuListener: PostClickListener? = null
        private set
    var linkListener: PostClickListener? = null
        private set
    var mediaListener: PostClickListener? = null
        private set
    var commentListener: PostClickListener? = null
        private set

    /**
     * These setters only store the reference; unlike the content setters below, they rebuild no
     * rows.
     */
    fun setPostActionListener(listener: PostClickListener?) { postActionListener = listener }
    fun setCityActionListener(listener: CityActionListener?) { cityActionListener = listener }
    fun setNavigationHandler(handler: NavigationEventHandler?) { navigationHandler = handler }
    fun setShortcutListener(listener: shortcuts.ShortcutListener?) { screenShortcutListener = listener }
    fun setCityCardListener(listener: CityCardListener?) { cityCardListener = listener }
    fun setPostEventListener(listener: PostEventHandler?) { postEventListener = listener }
    fun setItemActionListener(listener: Any?) { itemActionListener = listener }
    fun setShareHandler(handler: ShareEventHandler?) { shareHandler = handler }
    fun setReactionListener(listener: reactions.ReactionListener?) { reactionListener = listener }
    fun setFilterListener(listener: FilterEventHandler?) { filterListener = listener }
    fun setPostMenuListener(listener: PostClickListener?) { postMenuListener = listener }
    fun setLinkListener(listener: PostClickListener?) { linkListener = listener }
    fun setMediaListener(listener: PostClickListener?) { mediaListener = listener }
    fun setCommentListener(listener: PostClickListener?) { commentListener = listener }

    /**
     * The city screen's content: the header parts and the posts below them. Every change is kept
     * here and the rows are rebuilt from it, header first, then the posts in their order.
     */
    private var headerCard: CityCard? = null
    /**
     * Only its tree is used, as the parent node for the shortcut cards.
     */
    private var headerTab: ShortcutModel.Group? = null
    private var upcomingEvents: List<PostCategory> = emptyList()
    private var recentPages: List<PostCategory> = emptyList()
    private var categories: List<PostCategory> = emptyList()
    private var shortcutUpdates: List<ItemUpdate> = emptyList()
    /**
     * Handed to buildCityPage as the channel row's filters.
     */
    private var filterItems: List<FilterItem> = emptyList()
    /**
     * Turned into the official posts carousel, with an empty set of connected page ids.
     */
    private var officialPosts: List<ContentItem> = emptyList()
    /**
     * Posts in load order: addPosts appends to it and showPosts replaces it. Ids are not checked
     * for duplicates.
     */
    private val posts = mutableListOf<ContentItem>()
    /** Ids of pinned posts; a pinned post is listed before the others. */
    private val pinnedPostIds = linkedSetOf<String>()
    /**
     * Changed only by markSaved and markUnsaved, and neither of them refreshes any row.
     */
    val savedPostIds = mutableSetOf<String>()
    /**
     * Holds the last count given for each post id; updating it refreshes no row.
     */
    val commentCounts = mutableMapOf<String, Int>()
    /** Updates applied by label; a revert drops the label's update again. */
    val appliedUpdates = linkedMapOf<String, Any>()

    /** A tap on a post's row opens the post. */
    init {
        // The listener returns true only for rows whose composite delegate holds ItemData, so
        // clicks on any other row are reported as unhandled and are not forwarded.
        addListener(FlexibleAdapter.OnItemClickListener { _, position ->
            val post = (getItem(position) as? BaseCompositeDelegate<*, *>)?.itemState as? ItemData
            post?.let { postActionListener?.onPostClicked(it.pageId, it.postId) }
            post != null
        })
    }

    /**
     * The rows come from buildCityPage: the city's card, the connect row when the user was not
     * connected to the city, its shortcut tree, the filters and the posts as the city feed's items.
     * Nothing is shown before the city has loaded.
     */
    private fun rebuildCityRows() {
        // Without a card, or with a card that has no city, the current rows stay as they are.
        // Posts added in the meantime are kept and appear on the first rebuild after a card with a
        // city arrives.
        val card = headerCard ?: return
        val city = card.city ?: return
        // Sorting by a Boolean puts true (pinned) before false, and the sort is stable, so each
        // group keeps its load order: posts a, b, c with c pinned become c, a, b. Only the ids of
        // posts with a reaction go into UserPostReactions; the stored reaction types are not
        // passed.
        val feedItems = posts.sortedByDescending { it.id in pinnedPostIds }
            .buildItems(sourceId = card.id, userPostReactions = UserPostReactions(postReactions.keys), screen = StatEvent.Screen.CITY_FEED)
        // The connect state comes from the card, and buildCityPage adds the connect row only when
        // it is false.
        buildCityPage(city.create(isConnected = card.isConnected), headerTab?.tree, officialPosts.toItems(card.id, connectedPageIds = emptySet()), feedItems, filterItems)
    }

    /**
     * Stores the header parts together and rebuilds once, where the single setters below would
     * each rebuild. Categories, filters, official posts and posts are left as they were.
     */
    fun bindHeader(
        card: CityCard,
        headerTab: ShortcutModel.Group,
        upcomingEvents: List<PostCategory>,
        recentPages: List<PostCategory>,
        shortcuts: List<ItemUpdate>,
    ) {
        headerCard = card
        this.headerTab = headerTab
        this.upcomingEvents = upcomingEvents
        this.recentPages = recentPages
        shortcutUpdates = shortcuts
        rebuildCityRows()
    }

    /**
     * Each of these replaces one part and rebuilds all rows at once, so several calls in a row
     * rebuild several times.
     */
    fun setHeaderInfo(info: CityCard) { headerCard = info; rebuildCityRows() }
    fun setUpcomingEvents(events: List<PostCategory>) { upcomingEvents = events; rebuildCityRows() }
    fun setPages(pages: List<PostCategory>) { recentPages = pages; rebuildCityRows() }
    fun setCategories(categories: List<PostCategory>) { this.categories = categories; rebuildCityRows() }
    fun setShortcuts(shortcuts: List<ItemUpdate>) { shortcutUpdates = shortcuts; rebuildCityRows() }
    fun updateFilters(filters: List<FilterItem>) { filterItems = filters; rebuildCityRows() }
    fun setOfficialPosts(posts: List<ContentItem>) { officialPosts = posts; rebuildCityRows() }

    /**
     * Appends after the existing posts. A duplicate id is added again, and removePost later drops
     * every copy.
     */
    fun addPosts(newPosts: List<ContentItem>) { posts.addAll(newPosts); rebuildCityRows() }

    /** Replaces all posts; the card becomes the header. */
    fun showPosts(card: CityCard, newPosts: List<ContentItem>) {
        // Pins and reactions are kept, so a pinned id still moves to the top if the new list holds
        // it.
        headerCard = card
        posts.clear()
        posts.addAll(newPosts)
        rebuildCityRows()
    }

    /**
     * Rebuilds only when at least one post had the id.
     */
    fun removePost(postId: String) { if (posts.removeAll { it.id == postId }) rebuildCityRows() }

    /**
     * Replaces only the first post with this id and keeps its place; an unknown id changes nothing
     * and skips the rebuild.
     */
    fun updatePost(postId: String, post: ContentItem) {
        val index = posts.indexOfFirst { it.id == postId }
        if (index < 0) return
        posts[index] = post
        rebuildCityRows()
    }

    fun replacePost(post: ContentItem) = updatePost(post.id, post)

    /**
     * Both rebuild only when the set changed. An id pinned before its post is loaded is kept and
     * takes effect once the post arrives.
     */
    fun pin(postId: String) { if (pinnedPostIds.add(postId)) rebuildCityRows() }
    fun unpin(postId: String) { if (pinnedPostIds.remove(postId)) rebuildCityRows() }
    fun markSaved(postId: String) { savedPostIds.add(postId) }
    fun markUnsaved(postId: String) { savedPostIds.remove(postId) }
    fun updateCommentCount(postId: String, count: Int) { commentCounts[postId] = count }

    /**
     * Stores the value under its label and refreshes every row, whatever the label.
     */
    fun applyUpdate(label: String, value: Any, animate: Boolean) { appliedUpdates[label] = value; notifyDataSetChanged() }
    /**
     * Drops the label only while it still holds this value, so a stale revert leaves a newer
     * update in place: apply x=1, apply x=2, revert x=1 keeps 2. All rows are refreshed either
     * way.
     */
    fun revertUpdate(label: String, value: Any, animate: Boolean) { if (appliedUpdates[label] == value) appliedUpdates.remove(label); notifyDataSetChanged() }

    /** The reaction shown on each post, by post id. */
    val postReactions = mutableMapOf<String, ReactionType>()

    /** The posts' rows show the reactions given (as liked), and none where a reaction was taken back. */
    override fun applyReactions(reactions: Map<String, ReactionType?>) {
        // An empty map changes nothing and triggers no rebuild.
        if (reactions.isEmpty()) return
        // A null type removes the post's entry; any other type replaces it. Only the keys of this
        // map reach the rows on rebuild.
        reactions.forEach { (postId, type) -> if (type == null) postReactions.remove(postId) else postReactions[postId] = type }
        rebuildCityRows()
    }

    /**
     * Only a post's modification or deletion is acted on; every other event is ignored.
     */
    override fun onFeedEvent(event: FeedEvent) {
        when (event) {
            is FeedEvent.PostModified -> updatePost(event.postId, event.newContent)
            is FeedEvent.PostDeleted -> removePost(event.postId)
            else -> Unit
        }
    }

    /**
     * Counts every row, header rows included, not only posts.
     */
    fun totalCount(): Int = itemCount
    /**
     * Counts the rows whose view type equals the given layout id.
     */
    fun countOfType(layoutRes: Int): Int = getItemCountOfTypes(layoutRes)

    /**
     * An empty list yields the empty-state card alone; otherwise the list is wrapped by toItems,
     * which uses FeedItemUtils.wrapItems.
     */
    private fun addFeedSection(list: List<Any>, result: MutableList<Any>) {
        if (list.isEmpty()) result.add(ContentCardItem(EmptyStateModel(ImageSource2(R.drawable.empty_state_image), TextHolder(R.string.nothing_to_show))))
        result.addAll(toItems(list))
    }

    /**
     * Adds nothing for no filters or for a single filter with id "all", and otherwise one
     * horizontal row with every filter: [all] gives no row, and [all, sports] gives one.
     */
    private fun addChannelSection(list: List<Any>, result: MutableList<Any>) {
        if (list.isNotEmpty()) {
            if (list.size == 1 && (list.firstOrNull() as FilterItem?)?.id == "all") {
                return
            } else {
                result.add(VhuHorizontalItem(HorizontalUiModel(list)))
            }
        }
    }

    /**
     * No official posts means no header and no carousel; otherwise the header sits above one
     * carousel that holds them all.
     */
    private fun addOfficialPostsSection(list: List<Any?>, result: MutableList<Any>) {
        if (list.isEmpty()) return
        result.add(SectionHeaderItem(item = SectionHeaderData(R.string.official_posts)))
        result.add(CarouselItem(item = OfficialPostsData(list)))
    }

    /**
     * No shortcut tree means no shortcut cards.
     */
    private fun addCityPostsSection(parentNode: ParentNode?, list: MutableList<Any>) {
        if (parentNode == null) return
        // Leaf nodes always count; a parent node counts only when it has children of its own.
        val visibleNodes = parentNode.shortcutNodes.filter { it is LeafNode || (it is ParentNode && it.shortcutNodes.isNotEmpty()) }
        // At most three shortcuts are shown; the last one stays a middle card when more exist
        visibleNodes.forEachIndexed(3) { index, item, count, total ->
            val cardPosition = CardPosition.STYLER.create(count, index)
            // When more nodes exist than are shown, the card that would close the group stays a
            // middle card so that the view-all card below can close it. With five visible nodes,
            // the third card turns from last to middle.
            val position = if (total > count && cardPosition == CardPosition.LastPosition) {
                CardPosition.MiddlePosition
            } else {
                cardPosition
            }
            list.add(ItemPageLink(item = VhuMyCityPageShortcut(position, item)))

            // A 16 dp divider goes between the shown cards, but not after the last one.
            if (index != count - 1) {
                list.add(DividerItem(dpToPx(16)))
            }
        }

        // The view-all card takes the last position and appears only when there are more than
        // three visible nodes.
        if (visibleNodes.size > 3) {
            list.add(ShortcutItem(data = ViewAllShortcutsData(CardPosition.LastPosition, TextHolder(R.string.all_city_posts), ShortcutMode.VIEW_ALL_SHORTCUTS)))
        }
    }

    /**
     * This and the other ReactionType overrides each forward to one reactions helper with this
     * adapter; here the helper is removeAnimatedReaction.
     */
    override fun showActionMessage(id: String, reactionType: ReactionType) {
        removeAnimatedReaction(this, id, reactionType)
    }

    override fun getItemListener(): ItemListener? {
        return emptyState
    }

    /**
     * The follow-related overrides pass this adapter and the id to the matching function in the
     * follow package.
     */
    override fun handleError(id: String) {
        follow.handleError(this, id)
    }

    override fun setFollowStatus(id: String, enabled: Boolean) {
        follow.setFollowStatus(this, id, enabled)
    }

    override fun getLikeState(): EventsListener? {
        return likeState
    }

    override fun getFollowController(): FollowController? {
        return followController
    }

    override fun getScrollListener(): ScrollListener? {
        return scrollListener
    }

    /**
     * Clears the busy flag on the first connect row and refreshes that row without animation; if
     * there is no connect row, nothing happens.
     */
    fun updateEntityCollapsed(entityId: String) {
        val items = this.currentItems
        val delegates = items.filterIsInstance<ConnectItemDelegate>()
        val connectItemDelegate = delegates.firstOrNull() ?: return
        val item = connectItemDelegate.item.copy(isDoingApiCall = false)
        val connectItemDelegate2 = ConnectItemDelegate(item)
        this.updateItem(connectItemDelegate2, UpdateType.UPDATE)
    }

    override fun toItems(list: List<Any>): List<Any> {
        return FeedItemUtils.wrapItems(this, list)
    }

    fun submitItems(list: List<Any?>) {
        FeedItemUtils.replaceFeedItems(this, list)
    }

    /**
     * Clears the busy flag and marks the connect row connected, with animation. The row itself
     * stays until updateCityHeader removes it.
     */
    fun updateEntityExpanded(entityId: String) {
        val items = this.currentItems
        val delegates = items.filterIsInstance<ConnectItemDelegate>()
        val connectItemDelegate = delegates.firstOrNull() ?: return
        val item = connectItemDelegate.item
        val copy = item.copy(isDoingApiCall = false, isConnected = true)
        val animation = UpdateType.UPDATE_ANIMATED
        val connectItemDelegate2 = ConnectItemDelegate(copy)
        this.updateItem(connectItemDelegate2, animation)
    }

    /**
     * Works like updateEntityExpanded, but marks the row as not connected.
     */
    fun updateEntityAnimated(entityId: String) {
        val items = this.currentItems
        val delegates = items.filterIsInstance<ConnectItemDelegate>()
        val connectItemDelegate = delegates.firstOrNull() ?: return
        val item = connectItemDelegate.item
        val copy = item.copy(isDoingApiCall = false, isConnected = false)
        val animation = UpdateType.UPDATE_ANIMATED
        val connectItemDelegate2 = ConnectItemDelegate(copy)
        this.updateItem(connectItemDelegate2, animation)
    }

    /**
     * Reads the second row directly, so the list must hold at least two rows. The connect row is
     * expected there, right after the city card, as buildCityPage places it.
     */
    fun updateCityHeader(cityVHU: CityDetailHeader, isConnected: Boolean) {
        val items = this.currentItems
        val secondItem = items[1]
        // Connected while a connect row is shown: the row is removed.
        if (isConnected && secondItem is ConnectItemDelegate) {
            this.removeItem(1)
            return
        }
        // Not connected and no connect row: a fresh one, neither busy nor connected, goes in at
        // index 1. The other two combinations change nothing.
        if (!isConnected && secondItem !is ConnectItemDelegate) {
            val connectItemDelegate = ConnectItemDelegate(CityDetailConnect(cityVHU.entityId, false, false))
            this.addItem(1, connectItemDelegate)
        }
    }

    fun applyFilters(set: Set<Any>) {
        FeedItemUtils.updateConnectedPages(this, set)
    }

    /**
     * Marks the connect row busy without animation. setEntityBookmarked does the same, and the
     * updateEntity methods above clear the flag again.
     */
    fun setEntityLiked(entityId: String) {
        val items = this.currentItems
        val delegates = items.filterIsInstance<ConnectItemDelegate>()
        val connectItemDelegate = delegates.firstOrNull() ?: return
        val item = connectItemDelegate.item
        val copy = item.copy(isDoingApiCall = true)
        val connectItemDelegate2 = ConnectItemDelegate(copy)
        this.updateItem(connectItemDelegate2, UpdateType.UPDATE)
    }

    override fun getItemCallbacks(): ItemCallbacks? {
        return bookmarkState
    }

    fun setEntityBookmarked(entityId: String) {
        val items = this.currentItems
        val delegates = items.filterIsInstance<ConnectItemDelegate>()
        val connectItemDelegate = delegates.firstOrNull() ?: return
        val item = connectItemDelegate.item
        val copy = item.copy(isDoingApiCall = true)
        val connectItemDelegate2 = ConnectItemDelegate(copy)
        this.updateItem(connectItemDelegate2, UpdateType.UPDATE)
    }

    /**
     * The FeedItemUtils helper named in each of these methods decides what changes; this adapter
     * only passes itself and the id.
     */
    fun onSearchQuery(id: String) {
        FeedItemUtils.updateItemsForPost(this, id)
    }

    override fun getShareState(): ReportingView? {
        return shareState
    }

    fun onSortChanged(id: String) {
        FeedItemUtils.removeItemAndJoinRange(this, id)
    }

    override fun getItemForRow(builder: Builder): AdapterItem {
        return FeedItemUtils.wrapItem(this, builder)
    }

    fun onTabSelected(id: String) {
        FeedItemUtils.markPostSelected(this, id)
    }

    fun onDataLoaded(id: String, content: ContentItem) {
        FeedItemUtils.updateItemContent(this, id, content)
    }

    override fun getStatusView(): StatusView? {
        return linkState
    }

    fun onPageOpened(id: String) {
        FeedItemUtils.clearPostSelection(this, id)
    }

    fun onPageClosed(id: String) {
        FeedItemUtils.markPostActive(this, id)
    }

    fun setShortcutsListener(listener: ShortcutListener?) {
        shortcutsListener = listener
    }

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun showToastMessage(id: String, reactionType: ReactionType, enabled: Boolean) {
        applyReactionAdd(this, id, reactionType, enabled)
    }

    fun setEmptyState(listener: ItemListener?) {
        emptyState = listener
    }

    /**
     * The adapter serves as its own lifecycle host.
     */
    override fun getLifecycleHost(): ItemAdapter {
        return this
    }

    /**
     * Rows are built in a fixed order: city card, connect row when not connected, shortcuts,
     * official posts, channels, then posts.
     */
    fun buildCityPage(cityVHU: CityDetailHeader, parentNode: ParentNode?, officialPosts: List<Any?>, feedItems: List<Any>, channels: List<Any>) {
        val list: MutableList<Any> = ArrayList()
        list.add(CityCardDelegate(cityVHU))
        if (!cityVHU.isConnected) {
            addCityHeader(cityVHU, list)
        }
        addCityPostsSection(parentNode, list)
        addOfficialPostsSection(officialPosts, list)
        addChannelSection(channels, list)
        addFeedSection(feedItems, list)
        // Only IFlexible entries survive the filter, and the result replaces the whole data set.
        updateDataSet(list.filterIsInstance<IFlexible<*>>())
    }

    fun setMenuState(listener: MenuState?) {
        menuState = listener
    }

    override fun getTitleView(): TitleView? {
        return headerState
    }

    fun setShareState(listener: ReportingView?) {
        shareState = listener
    }

    /**
     * Posts go in before the first BaseDelegate row, or at mainItemCount when there is none. With
     * no posts, an empty-state card is appended at the end instead.
     */
    fun updateChannelsAndPosts(channels: List<Any>, posts: List<Any>) {
        val items = this.currentItems
        val index = items.indexOfFirst { it is BaseDelegate }.takeIf { it != -1 } ?: mainItemCount
        if (posts.isEmpty()) {
            this.appendItem(ContentCardItem(EmptyStateModel(ImageSource2(R.drawable.empty_state_image), TextHolder(R.string.nothing_to_show))))
        } else {
            addItems(index, this.toItems(posts).filterIsInstance<IFlexible<*>>())
        }
    }

    fun removeChannel(channelId: String) {
        val items = this.currentItems
        val horizontalItems = items.filterIsInstance<VhuHorizontalItem>()
        // Returns at once when no channel row exists.
        val vhuHorizontalItem = horizontalItems.firstOrNull() ?: return
        val list = vhuHorizontalItem.model.filters
        // The channel row is rebuilt from selectChannel's result and refreshed without animation.
        val selectedFilters = selectChannel(list, channelId)
        val horizontalUiModel = HorizontalUiModel(selectedFilters)
        val vhuHorizontalItem2 = VhuHorizontalItem(horizontalUiModel)
        val update = UpdateType.UPDATE
        this.updateItem(vhuHorizontalItem2, update)
        val updatedItems = this.currentItems
        // Removes everything from the first post or empty-state row up to mainItemCount: with
        // mainItemCount 10 and that row at index 4, six rows go. With no such row, the count is
        // zero.
        var index = updatedItems.indexOfFirst { it is BaseDelegate || it is ContentCardItem }
        if (index == -1) index = mainItemCount
        val count = mainItemCount - index
        removeRange(index, count)
    }

    override fun getListener(): ShortcutListener? {
        return shortcutsListener
    }

    override fun showErrorMessage(id: String, reactionType: ReactionType) {
        removeAnimatedReactionFor(this, id, reactionType)
    }

    fun setFollowController(controller: FollowController?) {
        followController = controller
    }

    override fun onFollowChanged(id: String) {
        follow.onFollowChanged(this, id)
    }

    fun setTabListener(listener: ItemController?) {
        tabListener = listener
    }

    fun setLikeState(listener: EventsListener?) {
        likeState = listener
    }

    fun setLinkState(state: StatusView?) {
        linkState = state
    }

    override fun getCommentState(): ShortcutArgsProvider? {
        return commentState
    }

    fun setBookmarkState(listener: ItemCallbacks?) {
        bookmarkState = listener
    }

    fun setDialogState(listener: DialogState?) {
        dialogState = listener
    }

    override fun getDialogState(): DialogState? {
        return dialogState
    }

    fun setCommentState(listener: ShortcutArgsProvider?) {
        commentState = listener
    }

    /** The shortcut rows report their taps to the comment state's listener. */
    override val shortcutArgsProvider get() = commentState

    /** The city card's buttons report to the screen's city actions. */
    override fun getPostEditorOps(): PostEditorOps? = cityActionListener

    fun setPaginator(listener: Paginator?) {
        paginator = listener
    }

    fun setHeaderState(state: TitleView?) {
        headerState = state
    }

    override fun showDialogMessage(id: String, reactionType: ReactionType, enabled: Boolean) {
        applyReactionRemove(this, id, reactionType, enabled)
    }

    /**
     * Goes through FeedItemUtils.setFeedItemsWithHeader rather than rebuildCityRows, so the stored
     * posts and header fields stay unchanged, and a later rebuild replaces these rows.
     */
    override fun onBindItems(list: List<Any>, state: CreateContentState?) {
        FeedItemUtils.setFeedItemsWithHeader(this, list, state)
    }

    override fun onFilterRemoved(id: String) {
        follow.onFilterRemoved(this, id)
    }

    override fun getController(): ItemController? {
        return tabListener
    }

    override fun onSelectionChanged(id: String) {
        follow.onSelectionChanged(this, id)
    }

    override fun showBlockingMessage(id: String, reactionType: ReactionType, enabled: Boolean) {
        updateReactionAll(this, id, reactionType, enabled)
    }

    override fun buildPageRequest(state: CreateContentState): PageItem {
        return FeedItemUtils.wrapVhuItem(this, state)
    }

    /**
     * Copies the id, busy flag and connected flag from the header; buildCityPage calls this only
     * when the header is not connected.
     */
    private fun addCityHeader(cityVHU: CityDetailHeader, list: MutableList<Any>) {
        list.add(ConnectItemDelegate(CityDetailConnect(cityVHU.entityId, cityVHU.isDoingApiCall, cityVHU.isConnected)))
    }
}
