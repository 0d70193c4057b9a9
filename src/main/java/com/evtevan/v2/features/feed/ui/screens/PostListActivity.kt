/*
 * Shows a page's feed of posts for one period, past or current, and keeps the list in step with a
 * PostListViewModel. Taps and gestures from the adapter, toolbar and swipe-refresh are turned into
 * actions passed to viewModel.dispatch. Results come back on two paths: a state flow that switches
 * between the loader and the post list, and event and change streams that patch single adapter
 * items. The base class calls the setup hooks. setUpToolbar reads period and emptyBinding, so
 * restorePeriod must have found a period and createContentView must have run before it. The scroll
 * listener's total and loading flag are set again on each page load.
 */
package com.evtevan.v2.features.feed.ui.screens

import adapters.setItems
import app.insights.StatEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import databinding.ActivityPostListBinding
import databinding.LayoutEmptyStateBinding
import decorations.SpacingItemDecoration
import dimensions.dp
import app.extensions.getSerializableCompat
import app.extensions.gone
import app.extensions.invisible
import app.extensions.observeChanges
import app.extensions.readableName
import app.extensions.visible
import feedbase.FeedBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import feedevents.CommentChangeEvent
import feedevents.DialogEvent
import app.feed.FeedEvent
import feedevents.LikeChangeEvent
import feedevents.MenuRequested
import app.feed.NavigationEvent
import feedevents.PostChangeEvent
import feedevents.PostListAction
import feedevents.PostListEvent
import feedevents.PostRemovalEvent
import feedevents.PostUpdateEvent
import feedevents.ShareClicked
import feedevents.ShareRequested
import app.media.PlaylistSection
import app.media.ReactionType
import feedmodel.ShareableInterface
import feedviewmodel.PostListState
import feedviewmodel.PostListViewModel
import app.mycity.vhu.VHUFilterItem as FilterItem
import app.image3.ImageLoader
import app.album.mapper.ItemDataMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import listeners.CategoryClickListener
import filters.FilterListener
import loading.LoadingConfig
import loading.ScreenLoadingAnimator
import navigation.NavigationEventHandler
import pendingchanges.PendingChange
import postactions.PostActions
import postactions.PostActionsHost
import postadapter.PostListAdapter
import app.content.PostCategory
import app.content.PostInteractionData
import postlist.PostFilter
import postlist.PostFilterType
import postlist.PostItem
import postlist.PostMenuData
import postmenu.MenuFactory
import app.either.valueOrNull
import paging.EndlessScrollListener
import mapper.StateMapper
import shortcut.ShortcutLauncher
import timber.log.Timber
import listeners.ToolbarListener
import app.feed.impression.ImpressionTracker
import app.ui2.ScrollDirection
import app.ui2.TextHolder
import viewmodelfactory.ViewModelProviderFactory

/**
 * Implements the listener interfaces so the adapter and toolbar can call back into this activity.
 * Most callbacks turn into a view-model action.
 */
class PostListActivity :
    FeedBaseActivity(),
    PostActionsHost,
    CategoryClickListener,
    ToolbarListener,
    NavigationEventHandler,
    FilterListener {

    /**
     * Read by the lazy viewModels delegate on first access, so injectDependencies must run before
     * anything touches viewModel.
     */
    @Inject
    lateinit var viewModelFactory: PostListViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var postImageLoader: ImageLoader

    @Inject
    lateinit var themeProvider: ErrorAndLoadingHelper

    @Inject
    lateinit var imageLoader: ShortcutLauncher

    @Inject
    lateinit var dispatcher: ItemDataMapper

    @Inject
    override lateinit var shareableMapper: StateMapper

    /**
     * Holds a reference to this activity; getBackgroundIcon returns it unchanged.
     */
    private val lock: Any = this

    override val viewModel: PostListViewModel by viewModels { ViewModelProviderFactory(viewModelFactory) }

    override val pageType: StatEvent.Screen = StatEvent.Screen.PAGE_FEED

    private lateinit var binding: ActivityPostListBinding
    private lateinit var emptyBinding: LayoutEmptyStateBinding

    private lateinit var scrollListener: EndlessScrollListener

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Built during construction with this activity registered as post, category and filter
     * listener. The same object also backs postActions and menuFactory.
     */
    private val adapter =
        PostListAdapter().apply {
            setPostListener(this@PostListActivity)
            setCategoryListener(this@PostListActivity)
            setFilterListener(this@PostListActivity)
        }

    override val postActions: PostActions = adapter
    /**
     * The cast throws ClassCastException during construction if the adapter does not implement
     * MenuFactory.
     */
    override val menuFactory: MenuFactory = postActions as MenuFactory

    /**
     * Assigned only in restorePeriod; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var period: PlaylistSection

    override fun injectDependencies() {
        CitiesApplication.instance().appComponent.injectPostList(this)
    }

    override fun getBackgroundIcon(): Any {
        return lock
    }

    override fun applyBackground() {
        binding.root.setBackgroundColor(themeColors().backgroundColor)
    }

    override fun openCategory(category: PostCategory) {
        // The page id comes from the "id" extra that start puts in the intent; checkNotNull throws
        // IllegalStateException when that extra is absent.
        FilteredPostsActivity.start(
            this,
            PostFilter(
                PostFilterType.CATEGORY,
                category.id,
                category.displayName(),
                pageId = checkNotNull(intent.getStringExtra("id"))
            )
        )
    }

    override fun openLikedPosts() {
        // The tracker watches the current list under the LIKED_POSTS screen and is passed to
        // gotoLikedPosts.
        val postList = ImpressionTracker(
            binding.rvItems,
            logFileManager,
            StatEvent.Screen.LIKED_POSTS
        )
        gotoLikedPosts(postList)
    }

    override fun onShareRequested(shareable: ShareableInterface, pageId: String) {
        viewModel.dispatch(ShareRequested(pageId, shareable))
    }

    override fun onReactionPicked(
        pageId: String,
        postId: String,
        reactionType: ReactionType,
        postInteractionData: PostInteractionData
    ) {
        // The base handling runs first; the view model then gets only the post id and reaction
        // type, while pageId and the interaction data go only to super.
        super.onReactionPicked(pageId, postId, reactionType, postInteractionData)
        viewModel.dispatch(PostListAction.ReactionPicked(postId, reactionType))
    }

    override fun onReactionRemoved(
        pageId: String,
        postId: String,
        reactionType: ReactionType,
        postInteractionData: PostInteractionData
    ) {
        super.onReactionRemoved(pageId, postId, reactionType, postInteractionData)
        viewModel.dispatch(PostListAction.ReactionRemoved(postId, reactionType))
    }

    override fun onAction(pageId: String, postId: String) {
        viewModel.dispatch(PostListAction.ActionClicked(pageId, postId))
    }

    override fun onHideToggled(entityId: String, isHidden: Boolean) {
        viewModel.dispatch(PostListAction.HideToggled(entityId, isHidden))
    }

    override fun onFollowToggled(
        isFollowing: Boolean,
        pageId: String,
        postId: String,
        postInteractionData: PostInteractionData
    ) {
        // The dispatched action carries the post id and the new following flag; pageId is used
        // only by super.
        super.onFollowToggled(isFollowing, pageId, postId, postInteractionData)
        viewModel.dispatch(
            PostListAction.FollowToggled(
                postId,
                isFollowing
            )
        )
    }

    override fun onFilterSelected(filterItem: FilterItem) {
    }

    override fun onShareClick(shareable: ShareableInterface) {
        viewModel.dispatch(ShareClicked(shareable))
    }

    override fun createContentView(): View {
        binding = ActivityPostListBinding.inflate(layoutInflater)
        // Binds the llEmpty view that is already inside the inflated layout, so both bindings
        // refer to one view tree. setUpToolbar needs emptyBinding, so this must run first.
        emptyBinding = LayoutEmptyStateBinding.bind(binding.llEmpty)
        return binding.root
    }

    override fun restorePeriod(bundle: Bundle?): Boolean {
        // Reads the same "period" key that start writes. A null bundle or a missing key returns
        // false and leaves period unassigned.
        val period =
            bundle?.getSerializableCompat(
                "period",
                PlaylistSection::class.java
            )

        if (period != null) {
            this.period = period
            return true
        }

        return false
    }

    override fun setUpList(bundle: Bundle?) {
        // The same layout manager instance serves the RecyclerView and the endless scroll
        // listener, so both see the same visible positions.
        layoutManager = LinearLayoutManager(this)

        with(binding.rvItems) {
            addItemDecoration(
                SpacingItemDecoration(
                    intArrayOf(16.dp, 0, 0, 0),
                    false,
                    false
                )
            )
            // The qualified name is required because inside with(binding.rvItems) a bare
            // layoutManager would mean the RecyclerView's own property.
            layoutManager = this@PostListActivity.layoutManager
            adapter = this@PostListActivity.adapter
        }

        AndroidUtils.disableItemAnimator(binding.rvItems)

        // Any load-more signal dispatches LoadMore whatever its direction. The listener's loading
        // flag is cleared again in showPosts and on NextPageLoaded.
        scrollListener = object : EndlessScrollListener(layoutManager) {

            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.dispatch(PostListAction.LoadMore)
            }
        }

        binding.rvItems.addOnScrollListener(scrollListener)
    }

    override fun setUpToolbar(bundle: Bundle?) {
        // PAST selects the past title and the past empty message; every other period gets the
        // default ones.
        binding.toolbar.setTitle(
            TextHolder(
                if (period == PlaylistSection.PAST) {
                    R.string.feed__title_past
                } else {
                    R.string.feed__title
                }
            )
        )

        emptyBinding.ivIcon.setImage(R.drawable.no_content)

        with(emptyBinding.tvMessage) {
            text =
                if (period == PlaylistSection.PAST) {
                    getString(R.string.feed__past_empty_state)
                } else {
                    getString(R.string.feed__empty_state)
                }
        }

        screenLoadingAnimator.setup(
            binding.loadingContainer,
            LoadingConfig.Builder()
                .gravity(49)
                .margins(intArrayOf(32.dp, 0, 0, 0))
                .build()
        )
    }

    override fun bindListeners() {
        binding.toolbar.setToolbarListener(this)

        // A pull-to-refresh goes through reloadFeed, so paging state is reset before the refresh
        // action is sent.
        binding.srlItems.setOnRefreshListener { reloadFeed() }
    }

    override fun onMenuClick(
        pageId: String,
        postId: String,
        postInteractionData: PostInteractionData,
        anchor: View
    ) {
        super.onMenuClick(pageId, postId, postInteractionData, anchor)

        viewModel.dispatch(
            MenuRequested(
                anchor = anchor,
                shareableInterface = ShareableInterface.Post(postId)
            )
        )
    }

    override fun onStart() {
        super.onStart()

        // The state collector never touches isRefreshing, so the spinner is synced here from the
        // current state each time the screen starts.
        binding.srlItems.isRefreshing = viewModel.currentState().isRefreshing()
    }

    override fun observeState() {
        // repeatOnLifecycle suspends its coroutine until the lifecycle is destroyed. The state
        // flow is collected in a sibling launch so it is not blocked behind it.
        lifecycleScope.launch {
            launch {
                // The state flow collects only while at least STARTED. distinctUntilChanged drops
                // a state equal to the previous one, so an unchanged state does not re-render the
                // list.
                wrapWithRestoreFlow(
                    viewModel.stateFlow()
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                        .distinctUntilChanged(),
                    this@PostListActivity
                ).collect(stateCollector)
            }

            // These three streams are cancelled when the lifecycle drops below STARTED and
            // restarted from scratch when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.postChanges().observeChanges { reactions ->
                        handleReactionsUpdate(reactions)
                    }
                }
                launch {
                    viewModel.pendingChanges().observeChanges { reactionsMap ->
                        onReactionsLoaded(reactionsMap)
                    }
                }
                launch {
                    viewModel.events().collect(eventCollector)
                }
            }
        }
    }

    private fun reloadFeed() {
        // The listener is reset before Refresh is dispatched so its page counting starts over for
        // the reloaded list.
        scrollListener.reset()

        viewModel.dispatch(PostListAction.Refresh)
    }

    companion object Launcher {
        fun start(context: Context, pageId: String, period: PlaylistSection) {
            val intent = Intent(context, PostListActivity::class.java)

            // "id" is read back by openCategory and "period" by restorePeriod; the keys must stay
            // in step.
            intent.putExtra("id", pageId)
            intent.putExtra("period", period)

            context.startActivity(intent)
        }
    }

    override fun showPostMenu(
        anchor: View,
        postMenuData: PostMenuData,
        postInteractionData: PostInteractionData
    ) {
        // The interaction data is re-tagged for the PAGE_FEED screen before being mapped to a
        // parcelable form.
        val pageScreenType = postInteractionData.forScreen(StatEvent.Screen.PAGE_FEED)
        // If the mapping produces no value the method returns and no menu is shown.
        val parcelableAnalytics = postContextParcelMapper.map(pageScreenType).valueOrNull() ?: return

        // The moderation flag is true only when moderation rights exist and canModerate returns
        // true; null rights give false.
        PostMenuDialogFragment.show(
            this,
            postMenuData.postId(),
            postMenuData.creatorId(),
            parcelableAnalytics,
            postMenuData.createdAt(),
            postMenuData.updatedAt(),
            viewModel.currentState().moderationRights()?.canModerate(postMenuData.postId()) == true,
            anchor
        )
    }

    /**
     * A loading state shows the loader and leaves the list alone. Any other state keeps only
     * PostItem entries, dropping other item types, and renders them through showPosts.
     */
    private val stateCollector =
        FlowCollector<PostListState> {
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $it
        """.trimIndent()
            )

            if (it.isLoading()) {
                screenLoadingAnimator.show()
            } else {
                showPosts(it.items().filterIsInstance<PostItem>())
            }
        }

    private val eventCollector =
        FlowCollector<PostListEvent> {
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${it::class.readableName()} $it
        """.trimIndent()
            )
            // Events that match none of these branches are ignored.
            when (it) {
                is FeedEvent -> handleFeedEvent(it)

                is PostListEvent.PostsLoaded -> {
                    binding.srlItems.isEnabled = true

                    showPosts(it.posts())
                }
                is PostListEvent.ReloadStarted -> {
                    // The spinner stops and swipe-refresh stays disabled until a PostsLoaded event
                    // enables it again.
                    binding.srlItems.isRefreshing = false
                    binding.srlItems.isEnabled = false

                    // A resetting reload hides the list and empty view, clears the adapter and
                    // shows the loader. Otherwise the current items stay on screen and the loader
                    // is hidden.
                    if (it.resetList()) {
                        binding.llEmpty.invisible()
                        binding.rvItems.invisible()

                        adapter.clear()

                        screenLoadingAnimator.show()
                    } else {
                        screenLoadingAnimator.hide()
                    }
                }
                is PostListEvent.NextPageLoaded -> {
                    // New posts are appended, and the loading flag is cleared so the scroll
                    // listener may ask for the next page.
                    adapter.addItems(it.posts())
                    scrollListener.setLoading(false)
                }

                is PostListEvent.ReactionEvent -> {
                    handleReactionEvent(it)
                }

                is PostListEvent.ShareEvent -> {
                    handleShareEvent(it)
                }

                is PostListEvent.FilterEvent -> {
                    handleFilterEvent(it)
                }

                is LikeChangeEvent -> handleLikeChange(it)

                is CommentChangeEvent -> handleCommentChange(it)

                is PostChangeEvent -> applyPostChange(it)

                is PostUpdateEvent -> applyPostUpdate(it)

                is PostRemovalEvent -> applyPostRemoval(it)

                is PostListEvent.ReactionChange -> applyReactionChange(it)

                is DialogEvent -> {
                    // Only Success and Confirm are handled; any other dialog result does nothing
                    // here.
                    when (it) {
                        is DialogEvent.Result.Success -> onSuccess(this@PostListActivity)
                        is DialogEvent.Result.Confirm ->
                            onConfirm(
                                this@PostListActivity,
                                false,
                                it.callback(),
                                it.answer()
                            )
                    }
                }

                is NavigationEvent -> {
                    handleNavigationEvent(it)
                }
            }
        }

    private fun handleReactionEvent(event: PostListEvent.ReactionEvent) {
        // The same event type drives both directions; isAdded picks between adding and removing
        // the reaction data.
        if (event.isAdded()) {
            adapter.addReaction(event.data())
        } else {
            adapter.removeReaction(event.data())
        }
    }

    private fun handleShareEvent(event: PostListEvent.ShareEvent) {
        adapter.updateShare(event.data())
    }

    private fun onReactionsLoaded(reactionsMap: Map<String, PendingChange>) {
        // Each map key is passed to the adapter as the item id. Both kinds of pending change are
        // applied without animation.
        for ((key, value) in reactionsMap) {
            when (value) {
                is PendingChange.LikeChange -> adapter.updateLike(key, value.value(), false)
                is PendingChange.StateChange -> adapter.updatePostState(key, value.value(), false)
            }
        }
    }

    private fun handleFilterEvent(event: PostListEvent.FilterEvent) {
        // The filter id and its data are handed on unchanged to the adapter.
        adapter.updateFilter(event.id(), event.data())
    }

    private fun handleLikeChange(event: LikeChangeEvent) {
        adapter.updateLike(event.id(), event.value(), event.animate())
    }

    private fun handleCommentChange(event: CommentChangeEvent) {
        adapter.updateComments(event.id(), event.value())
    }

    private fun applyPostChange(event: PostChangeEvent) {
        // Unlike a state update, a whole-post change is always applied without animation.
        adapter.updatePost(event.id(), event.value(), false)
    }

    private fun applyPostUpdate(event: PostUpdateEvent) {
        // The event decides whether the state change is animated, while applyPostChange never
        // animates.
        adapter.updatePostState(event.id(), event.value(), event.animate())
    }

    private fun applyPostRemoval(event: PostRemovalEvent) {
        adapter.removePost(event.id(), event.value())
    }

    private fun applyReactionChange(event: PostListEvent.ReactionChange) {
        if (event.isAdded()) {
            adapter.addReactionChange(event.data())
        } else {
            adapter.removeReactionChange(event.data())
        }
    }

    private fun showPosts(postInteractions: List<PostItem>) {
        // The loader is hidden on every path, including when the list is empty.
        screenLoadingAnimator.hide()

        // On an empty list the method returns before setItems, so the adapter keeps whatever it
        // held and the scroll listener's total and loading flag are left unchanged.
        if (postInteractions.isEmpty()) {
            binding.llEmpty.visible()
            binding.rvItems.gone()
            return
        }

        // The adapter's items are replaced before its count is read. For example, 12 rows of which
        // 2 are feed sections give the listener a total of 10.
        adapter.setItems(postInteractions)

        // Items of this layout type are not posts, so they are left out of the count
        scrollListener.setTotalItems(adapter.itemCount - adapter.countItemsOfType(R.layout.item_feed_section))
        // Clearing the flag lets the scroll listener ask for another page once the user nears the
        // end.
        scrollListener.setLoading(false)

        binding.llEmpty.gone()
        binding.rvItems.visible()
    }
}
