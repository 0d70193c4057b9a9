/*
 * Hosts the main user feed: it turns feed view-model state and one-off events into updates of a
 * single FeedAdapter, and turns taps in that adapter back into PostsAction dispatches. Both the
 * full state stream and PostsLoaded events go through dispatchApplyPosts, which swaps between the
 * list and the empty view and rebuilds the city header. Other events change one post in place,
 * such as save, hide, report, mute, follow, delete or download progress. An activity-scoped shared
 * view model carries the new-posts flag, so the dot shown here and the value held there stay the
 * same. The view-model factories and mappers are lateinit, so they must be injected before the
 * view models are first read.
 */
package app.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BasePostsFragment
import base.scopedTo
import bottomsheets.SelectionBottomSheet
import browser.LinkOpener
import listeners.CategoryClickListener
import cityselection.CitySelection
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity
import databinding.FragmentFeedBinding
import databinding.ViewEmptyFeedBinding
import deeplinks.LinkTarget
import downloads.DownloadState
import downloads.UrlMapper
import app.extensions.observeEach
import app.extensions.readableName
import app.extensions.setShown
import feedactions.FeedActions
import feedactions.FeedHeaderListener
import adapters.FeedAdapter
import feedlist.FeedItemDecoration
import app.feed4.HomeUiState as FeedState
import app.feed4.FeedViewModel
import app.ui.images.loadIcon
import images.ImageMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import mainfeed.FeedSharedViewModel
import mainfeed.SharedFeedAction
import mainfeed.SharedFeedEvent
import mainfeed.SharedFeedState
import paging.EndlessScrollListener
import postactions.PostEventHandler
import postactions.PostInteractionHost
import postactions.PostInteractionListener
import app.media.ReactionType
import app.media.Shareable
import app.content.PostCategory
import app.content.PostInteractionData
import postfilter.CategoryFilter
import postfilter.FeedHeader
import postfilter.FilteredPostsQuery
import postfilter.PostItem
import postfilter.PostMenuData
import postmenu.PostMenuHost
import menu.PostMenuListener
import app.feed.NavigationEvent
import app.feed.PostDeleted
import posts.PostInteractionEvent
import posts.PostsAction
import posts.PostsEvent
import posts.ProgressEvent
import app.feed.RemoveReaction
import posts.SelectReaction
import posts.ShareEvent
import posts.SharePost
import posts.ShareToPage
import posts.ShowShareOptions
import app.either.orNull
import scrolling.ScrollToTopTarget
import selection.SelectableItem
import mapper.StateMapper as ShareableMapper
import sharehandling.ShareEventHandler
import timber.log.Timber
import app.insights.StatEvent
import app.ui2.ScrollDirection
import uicommon.TextResource
import viewmodels.GenericViewModelFactory
import app.feed.impression.ImpressionTracker as VisibilityTracker

class FeedFragment : BasePostsFragment(), ScrollToTopTarget, CategoryClickListener, PostInteractionListener,
    PostEventHandler, FeedActions, FeedHeaderListener, PostMenuListener, ShareEventHandler,
    SwipeRefreshLayout.OnRefreshListener {

    lateinit var viewModelFactory: FeedViewModel.Factory
    /**
     * Fragment-scoped view model; the lambda reads viewModelFactory lazily, so the factory has to
     * be injected before the first access of viewModel.
     */
    override val viewModel: FeedViewModel by viewModels { GenericViewModelFactory(viewModelFactory) }
    lateinit var sharedViewModelFactory: FeedSharedViewModel.Factory
    /**
     * Scoped to the hosting activity, so every fragment in that activity that asks for
     * FeedSharedViewModel gets this same instance and sees the same new-posts flag.
     */
    private val sharedViewModel: FeedSharedViewModel by activityViewModels {
        GenericViewModelFactory(sharedViewModelFactory)
    }
    lateinit var imageMapper: ImageMapper
    lateinit var urlMapper: UrlMapper
    override lateinit var shareableMapper: ShareableMapper

    lateinit var binding: FragmentFeedBinding
    /**
     * Bound to the flEmptyView container inside binding rather than inflated separately, so it is
     * only valid after onCreateView has run.
     */
    lateinit var emptyBinding: ViewEmptyFeedBinding
    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The fragment instance itself serves as the lock object handed to the base class.
     */
    override val selfLock: Any = this
    private val feedType = StatEvent.Screen.USER_FEED
    /**
     * One adapter receives all the fragment's listener roles (post, page, header, menu,
     * navigator), so every tap inside the list reaches one of this fragment's overrides.
     */
    private val postActions = FeedAdapter().apply {
        setPostListener(this@FeedFragment)
        setPageListener(this@FeedFragment)
        setHeaderListener(this@FeedFragment)
        setMenuListener(this@FeedFragment)
        setNavigatorHost(this@FeedFragment, feedType)
    }
    override val postInteractions: PostInteractionHost = postActions
    /**
     * Takes the same adapter object as the menu host; the cast needs FeedAdapter to implement
     * PostMenuHost, or construction of the fragment throws ClassCastException.
     */
    override val postInteractionsHost: PostMenuHost = postInteractions as PostMenuHost
    override val feedActions: FeedActions = this

    /**
     * Logs every event and then routes it by type; most branches change the adapter directly for
     * one post, while PostsLoaded replaces the whole list just as a state change does.
     */
    private val eventCollector = FlowCollector<PostsEvent> { event ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.readableName()} $event
        """.trimIndent(),
        )

        when (event) {
            is PostsEvent.ActionApplied -> {
                applyFirstAction(event)
            }
            is PostsEvent.OpenMedia -> {
                openMediaUrl(event)
            }
            is PostsEvent.OpenFile -> {
               openFileUrl(event)
            }
            is PostsEvent.Share -> {
                handleShare(event)
            }
            is PostsEvent.PostsLoaded -> {
                dispatchApplyPosts(event.items, event.cities, event.selectedCity)
            }
            is PostsEvent.FilterChanged -> {
                handleFilterChange(event)
            }
            is PostsEvent.SaveChanged -> {
                handleSaveChange(event)
            }
            is PostsEvent.PostHidden -> {
                handleHideChange(event)
            }
            is PostsEvent.PostReported -> {
                handleReportChange(event)
            }
            is PostsEvent.FollowChanged -> {
                handleFollowChange(event)
            }
            is PostDeleted -> {
                handleDeleteChange(event)
            }
            is PostsEvent.MuteChanged -> {
                handleMuteChange(event)
            }
            is PostsEvent.NewPostsAvailable -> {
                handleNewPostsEvent(event)
            }
            is PostInteractionEvent -> handlePostInteractionEvent(event)
            is ProgressEvent -> when (event) {
                is ProgressEvent.Dialog.Hide -> hideProgress(this@FeedFragment)
                is ProgressEvent.Dialog.Show -> showProgress(this@FeedFragment, false, event.title, event.message)
            }
            is NavigationEvent -> handleNavigationEvent(event)
            is ShareEvent -> handleShareEvent(event)
        }
    }

    /**
     * Runs on every state emission: entries that are not PostItem are dropped before being
     * submitted, so other item kinds in state.items never reach the adapter.
     */
    private val stateCollector = FlowCollector<FeedState> { state ->
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent(),
        )

        // The create-post entry is enabled only while the state holds an administrated page; a
        // null page turns it off on the next emission.
        postActions.canCreatePost = state.currentAdministratedPage != null
        dispatchApplyPosts(
            state.items.mapNotNull { it as? PostItem },
            state.cities,
            state.selectedCity,
        )
    }

    private val sharedEventCollector = FlowCollector<SharedFeedEvent> { event ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.readableName()} $event
        """.trimIndent(),
        )

        // Only NewPostsChanged matters here; other shared events are logged and ignored.
        if (event is SharedFeedEvent.NewPostsChanged) setNewPostsDotVisible(event.available)
    }

    private val sharedStateCollector = FlowCollector<SharedFeedState> { state ->
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent(),
        )

        // Reapplies the dot on each shared state emission, which restores it after the collectors
        // restart on STARTED.
        setNewPostsDotVisible(state.hasNewPosts)
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectFeed(this)
    }

    private fun initArguments() {
    }

    /**
     * Hook in to create your view.  Make sure that you initialize
     * all the necessary state here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentFeedBinding.inflate(inflater)
        emptyBinding = ViewEmptyFeedBinding.bind(binding.flEmptyView)

        return binding.root
    }

    /**
     * Hook in to initialize the Fragment prior to view creation.
     */
    override fun onCreate(c: Bundle?) = super.onCreate(c).also {
        // Has no effect, because initArguments has an empty body.
        initArguments()
    }

    override fun setupRecyclerView(bundle: Bundle?) {
        // Must be assigned before the scroll listener below, since EndlessScrollListener is built
        // around this manager.
        layoutManager = LinearLayoutManager(context)
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                // Each time the listener reports that more is needed, in either direction, a
                // LoadMore is dispatched; the direction is not passed on.
                viewModel.dispatch(PostsAction.LoadMore)
            }
        }

        binding.rvItems.run {
            addItemDecoration(FeedItemDecoration())
            addOnScrollListener(scrollListener)
            // Inside run, a bare layoutManager means the RecyclerView's property, so the
            // fragment's field needs the qualified name here.
            layoutManager = this@FeedFragment.layoutManager
            setAdapter(postActions)
        }
    }

    override fun setupListeners() {
        binding.srlRefresh.setOnRefreshListener(this)

        binding.ivNotifications.setOnClickListener {
            context?.let { NotificationCenterActivity.start(it) }
        }
    }

    override fun onViewStateRestored(state: Bundle?) =
        super.onViewStateRestored(state).also {
            // The refresh spinner is reset from the view model after the view is rebuilt, so a
            // refresh still in flight shows its spinner again.
            binding.srlRefresh.isRefreshing = viewModel.currentState.isRefreshing
        }

    override fun setupObservers() {
        // The state collector starts in its own child launch because repeatOnLifecycle suspends
        // until the lifecycle is destroyed; code placed after it would not run while the fragment
        // is alive.
        lifecycleScope.launch {
            launch {
                viewModel.state
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .scopedTo(this@FeedFragment)
                    .collect(stateCollector)
            }

            // All collectors in this block are cancelled when the lifecycle drops below STARTED
            // and launched again when it returns, so events emitted while stopped are not
            // collected here.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.interactionUpdates.observeEach { applyInteractionUpdates(it) } }
                launch { viewModel.downloadStates.observeEach { applyDownloadStates(it) } }
                launch { viewModel.events.collect(eventCollector) }
                launch { sharedViewModel.state.collect(sharedStateCollector) }
                launch { sharedViewModel.events.collect(sharedEventCollector) }
            }
        }
    }

    override fun setupViews(bundle: Bundle?) {
        binding.clToolbar.setBackgroundColor(themeColors().backgroundColor)
        binding.ivSearch.loadIcon(R.drawable.ic_search)
        binding.ivNotifications.loadIcon(R.drawable.ic_notifications)
        // The new-posts dot starts hidden until a state or event reports new posts.
        binding.dvNewPosts.setHidden(true)
        emptyBinding.tvMessage.setText(R.string.label_feed_no_content)
        emptyBinding.ivIcon.loadIcon(R.drawable.ic_compose_feed)
    }

    override fun onRefresh() {
        // Posting to the list's queue runs the Refresh dispatch on a later main-thread pass, after
        // the swipe gesture currently being handled has finished.
        binding.rvItems.post {
            viewModel.dispatch(PostsAction.Refresh)
        }
    }

    override fun scrollToTop() {
        // Stops any fling first; otherwise the running scroll would carry the list away again
        // after the jump to position 0.
        binding.rvItems.stopScroll()
        layoutManager.scrollToPosition(0)
        // Expands the collapsing header as well, so the top of the feed is fully visible.
        binding.ablHeader.setExpanded(true)
    }

    override fun trackingSource() = feedType

    override fun onCreatePostClicked() {
        viewModel.dispatch(PostsAction.CreatePost)
    }

    /** A post created from the feed: the feed reloads, tells that it is created, then offers the cities to publish it to. */
    override fun onPostCreated(pageId: String, postId: String) {
        viewModel.dispatch(PostsAction.Refresh)
        onSuccess(this)
        // Uses the view lifecycle scope, so if the view is destroyed within the 1500 ms delay, the
        // coroutine is cancelled and onConfirm is never called.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1500)
            onConfirm(this@FeedFragment, false, pageId, postId)
        }
    }

    override fun onPostMenuClicked(
        anchor: View,
        postMenuData: PostMenuData,
        postInteractionData: PostInteractionData,
    ) {
        // The menu sheet opens only when the mapper gives a value for the tracking event; on a
        // failed mapping, orNull returns null and the tap does nothing.
        pageInfoMapper().map(postInteractionData.toTrackingEvent(feedType)).orNull()?.let {
            com.evtevan.v2.features.feed.ui.screens.PostMenuSheet.show(
                fragment = this,
                broadcastTypeInfo = postMenuData.postId,
                authorInfo = postMenuData.pageId,
                pageInfo = it,
                broadcastState = postMenuData.isOwnPost,
                detailState = postMenuData.canEdit,
                deleteState = viewModel.currentState
                    .menuState(postMenuData.pageId),
                anchor = anchor,
                publishedAt = postMenuData.createdAt,
            )
        }
    }

    override fun onSearchClicked() {
        viewModel.dispatch(PostsAction.OpenSearch)
    }

    override fun onHeaderClicked() {
        viewModel.dispatch(PostsAction.HeaderClicked)
    }

    override fun onPostClicked(pageId: String, postId: String) {
        viewModel.dispatch(PostsAction.OpenPost(pageId, postId))
    }

    override fun onFollowToggled(entityId: String, state: Boolean) {
        viewModel.dispatch(PostsAction.SetFollowing(entityId, state))
    }

    override fun onReactionSelected(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        // The base class handles the reaction first, and the view model is told afterwards; the
        // like and remove handlers below follow the same order.
        super.onReactionSelected(pageId, postId, reactionType, postInteractionData)
        viewModel.dispatch(SelectReaction(postId, reactionType))
    }

    override fun onLikeToggled(liked: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        super.onLikeToggled(liked, pageId, postId, postInteractionData)
        viewModel.dispatch(PostsAction.SetLiked(postId, liked))
    }

    override fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        super.onReactionRemoved(pageId, postId, reactionType, postInteractionData)
        viewModel.dispatch(RemoveReaction(postId, reactionType))
    }

    override fun onShareToPage(shareable: Shareable, pageId: String) {
        viewModel.dispatch(ShareToPage(pageId, shareable))
    }

    override fun onPageClicked(pageId: String) {
        viewModel.dispatch(PostsAction.OpenPage(pageId))
    }

    override fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
        super.onShareClicked(pageId, postId, postInteractionData, anchor)
        // The anchor view goes into the action, so the share options can be placed next to the
        // tapped share button.
        viewModel.dispatch(ShowShareOptions(anchor, Shareable.ContentCache(postId)))
    }

    override fun onShare(shareable: Shareable) {
        viewModel.dispatch(SharePost(shareable))
    }

    override fun onCategoryClicked(category: PostCategory) {
        // When the fragment is detached and context is null, the tap is ignored and no activity
        // starts.
        context?.let {
            FilteredPostsActivity.start(
                it,
                FilteredPostsQuery(
                    baseFeedQueryInfo = CategoryFilter,
                    categoryInfo = category.id,
                    categoryType = category.displayName(),
                ),
            )
        }
    }

    override fun onRetryClicked() {
        viewModel.dispatch(PostsAction.Retry)
    }

    override fun onCitySelectorClicked() {
        // Passes the cities of the current state; onDialogAction later indexes this same list by
        // position.
        handleDialog(viewModel.currentState.cities)
    }

    override fun onDialogResult(dialog: androidx.fragment.app.DialogFragment, requestCode: Int) {
        super.onDialogResult(dialog, requestCode)
    }

    /** The city selector reports the position of the chosen city; the feed switches to that city. */
    override fun onDialogAction(dialog: androidx.fragment.app.DialogFragment?, pos: Int) {
        // A position outside the current city list, for example 5 in a list of 3, makes getOrNull
        // return null, so no SelectCity is dispatched.
        if (dialog is SelectionBottomSheet) viewModel.currentState.cities.getOrNull(pos)?.let { viewModel.dispatch(PostsAction.SelectCity(it.id)) }
        super.onDialogAction(dialog, pos)
    }

    override fun setupVisibilityTracking() {
        // The tracker is bound to this RecyclerView and tagged with the user-feed screen, so
        // impressions report the same screen value as feedType.
        val c = impressionTracker()
        binding.rvItems.run {
            setVisibilityTracker(
                VisibilityTracker(
                    this,
                    c,
                    StatEvent.Screen.USER_FEED,
                ),
            )
        }
    }

    private fun handleSaveChange(event: PostsEvent.SaveChanged) {
        // The saved flag picks the adapter call: true marks the post saved, false marks it
        // unsaved.
        if (event.saved) postActions.markSaved(event.postId)
        else postActions.markUnsaved(event.postId)
    }

    private fun handleHideChange(event: PostsEvent.PostHidden) {
        postActions.hidePost(event.postId)
    }

    private fun handleReportChange(event: PostsEvent.PostReported) {
        postActions.markReported(event.postId, event.reason)
    }

    private fun applyDownloadStates(states: Map<String, DownloadState>) {
        // Each map entry pairs a key with its download state; progress and finished results are
        // forwarded separately to the adapter under that key.
        for ((key, value) in states) {
            when (value) {
                is DownloadState.Progress -> postActions.setDownloadProgress(key, value.progress, false)
                is DownloadState.Finished -> postActions.setDownloadResult(key, value.result, false)
            }
        }
    }

    private fun handleDialog(list: List<CitySelection.Option>) {
        // With no cities there is nothing to choose from, so the sheet is not shown at all.
        if (list.isEmpty()) return

        SelectionBottomSheet.show(
            this,
            list.map {
                // Each option becomes a selectable row with id and name; the image is mapped only
                // when present and is null otherwise.
                SelectableItem(
                    it.id,
                    it.name,
                    it.image?.let(imageMapper::map).orNull(),
                )
            },
            TextResource(R.string.title_general_error),
            TextResource(R.string.dialog_error_loading_proposal_message),
        )
    }

    private fun applyFirstAction(event: PostsEvent.ActionApplied) {
        postActions.applyAction(event.action)
    }

    private fun openMediaUrl(event: PostsEvent.OpenMedia) {
        // Builds a media link from the media id and the source URL and opens it; nothing happens
        // while the fragment has no context.
        context?.let { context ->
            LinkOpener.open(
                context,
                CitiesApplication.getInstance().linkFactory().create(
                    LinkTarget.Media(event.mediaId),
                    event.source.url,
                ),
            )
        }
    }

    private fun openFileUrl(event: PostsEvent.OpenFile) {
        // Same flow as openMediaUrl, but the link target is the file id.
        context?.let { context ->
            LinkOpener.open(
                context,
                CitiesApplication.getInstance().linkFactory().create(
                    LinkTarget.File(event.fileId),
                    event.source.url,
                ),
            )
        }
    }

    private fun handleShare(event: PostsEvent.Share) {
        // The content is shared with this fragment's share source as the origin.
        shareContent(this, event.content, shareSource())
    }

    private fun handleFollowChange(event: PostsEvent.FollowChanged) {
        postActions.updateFollow(event.update)
    }

    private fun handleDeleteChange(event: PostDeleted) = postActions.removePost(event.postId)

    private fun handleFilterChange(event: PostsEvent.FilterChanged) = postActions.updateFilter(event.filter)

    private fun handleMuteChange(event: PostsEvent.MuteChanged) {
        // The muted flag picks mute or unmute for every post of that page in the adapter.
        if (event.muted) {
            postActions.mutePage(event.pageId)
        } else {
            postActions.unmutePage(event.pageId)
        }
    }

    /**
     * Called for both state emissions and PostsLoaded events; list holds the posts, list1 is used
     * only for its size, and negotiationState is the selected city that the header is built from.
     */
    private fun dispatchApplyPosts(
        list: List<PostItem>,
        list1: List<Any>,
        negotiationState: CitySelection.Option?,
    ) {
        // Any list update ends the pull-to-refresh spinner, even when the list comes back empty.
        binding.srlRefresh.isRefreshing = false

        binding.srlRefresh.run {
            // The list and the empty view are toggled on the same condition, so exactly one of
            // them is shown: 0 posts shows the empty view, 1 or more shows the list.
            setShown(list.isNotEmpty())
        }

        binding.flEmptyView.setShown(list.isEmpty())

        postActions.submitPosts(
            list,
            negotiationState?.let {
                FeedHeader(
                    it,
                    headerExpanded = true,
                    showLabels = list1.size > 1,
                )
            },
        )

        // After the new list is laid out, a list that was at the top is pinned to position 0
        // again, so items inserted above it come into view; a user scrolled further down keeps
        // their position.
        binding.rvItems.post {
            if (layoutManager.findFirstVisibleItemPosition() == 0) layoutManager.scrollToPosition(0)
        }
    }

    private fun handleNewPostsEvent(event: PostsEvent.NewPostsAvailable) {
        setNewPostsDotVisible(event.available)
        // The flag is set locally and also pushed to the shared view model, so other observers in
        // the activity see it; the shared collectors then set the same value again.
        sharedViewModel.dispatch(SharedFeedAction.SetNewPosts(event.available))
    }

    private fun setNewPostsDotVisible(visible: Boolean) {
        if (visible) binding.dvNewPosts.show()
        else binding.dvNewPosts.hide()
    }
}
