/*
 * Shows a refreshable, endlessly scrolling list of posts from ReactionsViewModel and forwards
 * every tap, reaction, share and menu request to that view model as an action or event. Results
 * come back on two channels: observeState collects a state flow, which either shows the loader or
 * renders the feed items, and a one-shot event flow, which updates single posts in the
 * EventSection adapter (expand, delete, edit, reactions) or triggers navigation and publish
 * dialogs. Pending and completed reaction maps are collected too and applied to the adapter by
 * post id. The lateinit bindings and scroll listener are set in createView and setupRecyclerView,
 * so those hooks must run before onStart or any collector touches them.
 */
package com.evtevan.v2.features.feed.ui.screens

import kotlinx.coroutines.flow.distinctUntilChanged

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
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.extensions.observeChanges
import app.extensions.readableName
import app.extensions.setGone
import app.extensions.setInvisible
import app.extensions.setVisible
import app.either.orNull
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import app.feed.AppliedReaction3 as AppliedReaction
import app.feed.ApplyingReaction3 as ApplyingReaction
import app.feed.FailedReaction3 as FailedReaction
import app.feed.OpenCreateResourcePost
import app.feed.FeedEvent2 as FeedEvent
import app.feed.NavigationEvent
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostEffect
import app.feed.ReactionAction
import app.feed.RemovedReaction3 as RemovedReaction
import app.feed.RemovingReaction3 as RemovingReaction
import app.feed.ShareAction
import app.feed.SocialPost
import app.imaging.ReactionEvent
import app.content.PostCategory
import app.content.PostInteractionData
import feed.model.PageCategory
import feed.model.OwnSelection
import feed.model.Timestamped
import feed.model.ItemData
import app.feed2.EventSection
import loading.LoadingAnimatorConfig
import loading.ScreenLoadingAnimator
import app.ui.binding.ToolbarRecyclerBinding
import app.ui.binding.IconTwoTextBinding
import app.event.ReactionsViewModel
import app.event.LikedPostsUiState
import callbacks.EventAdapterRef
import callbacks.EventListCallbacks
import reactions.ReactionListHost
import app.feed.events.PostCreationCaller
import dialogs.DialogResultCallback
import controller.ItemController
import app.feed.ItemListener
import mapper.StateMapper
import app.feed.impression.ImpressionTracker
import paging.EndlessScrollListener
import graphics.utils.dpToPx
import app.decoration2.LinearSpacingDecoration
import app.ui.images.loadDrawable
import app.mycity.vhu.VHUFilterItem as FilterItem
import app.ui.ErrorAndLoadingHelper
import app.ui.AndroidUtils
import app.album.mapper.ItemDataMapper
import app.image3.ImageLoader
import app.pagepost.ui.BasePostListActivity
import app.pagepost.ui.scopedTo
import app.injection2.SaveStateFactory
import shortcut.ShortcutLauncher
import app.insights.StatEvent
import app.ui2.ScrollDirection
import app.media.ReactionType
import app.media.Shareable
import app.ui2.TextHolder

/**
 * Implements several callback interfaces, so the adapter, toolbar, dialogs and post-creation flow
 * all report back to this one instance.
 */
class LikedPostsActivity :
    BasePostListActivity(),
    EventListCallbacks,
    ItemListener,
    DialogResultCallback,
    PostCreationCaller,
    ItemController {

    /**
     * These stay unset until injectDependencies runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: ReactionsViewModel.Factory
    @Inject lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var toolbarStyler: ErrorAndLoadingHelper
    @Inject lateinit var dateFormatter: ShortcutLauncher
    @Inject lateinit var preferences: ItemDataMapper
    @Inject override lateinit var shareableMapper: StateMapper

    /**
     * Set in createView and read by onStart, the listeners and every observer.
     */
    private lateinit var binding: ToolbarRecyclerBinding
    private lateinit var emptyBinding: IconTwoTextBinding
    /**
     * Set in setupRecyclerView; renderPosts and the PagedDataLoaded branch call it, so events that
     * arrive before setup would throw.
     */
    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var layoutManager: LinearLayoutManager

    companion object {
        /**
         * Starts the screen with a plain intent and no extras, so it needs no arguments.
         */
        fun start(context: Context) {
            val starter = Intent(context, LikedPostsActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * The lock exposed to the base class is this activity instance itself.
     */
    private val ownLock: Any = this
    override val lock: Any get() = ownLock
    /**
     * Created lazily on first access through SaveStateFactory, which wraps the injected factory,
     * so the first access has to come after injection.
     */
    override val viewModel: ReactionsViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    /**
     * Built during construction; the adapter's post, share and menu callbacks all point back to
     * this activity.
     */
    private val adapter = EventSection().apply {
        setPostListener(this@LikedPostsActivity)
        setShareListener(this@LikedPostsActivity)
        setMenuListener(this@LikedPostsActivity)
    }

    override fun injectDependencies() {
        CitiesApplication.get().appComponent.injectLikedPosts(this)
    }

    /**
     * The property getter for viewModel and this function would both compile to getViewModel() on
     * the JVM, so the function's JVM name is changed to postListViewModel.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("postListViewModel")
    override fun getViewModel() = viewModel

    override fun getFeedType(): StatEvent.Screen = StatEvent.Screen.LIKED_POSTS

    override val postActions: EventAdapterRef get() = adapter
    override fun getPostsDelegate(): ReactionListHost = adapter

    override fun onStart() {
        super.onStart()
        // Restores the refresh spinner from the current state, because FeedLoading events clear it
        // and a restarted screen would otherwise lose it.
        binding.refreshLayout.isRefreshing = viewModel.readOnlyState.isRefreshing
    }

    override fun createView(): View {
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        emptyBinding = IconTwoTextBinding.bind(binding.llEmpty)
        return binding.root
    }

    override fun setupListeners() {
        binding.toolbar.setToolbarListener(this)
        binding.toolbar.title = TextHolder(R.string.user_profile_liked_posts)
        // A pull-to-refresh sends the same Reload action as onPostEvent.
        binding.refreshLayout.setOnRefreshListener(this::requestRefresh)
    }

    /**
     * Opens the filtered list for the tapped category, with OwnSelection and the category's id and
     * localized name.
     */
    override fun onDetailClicked(category: PostCategory) = FilteredPostsActivity.start(
            this,
            PageCategory(
                OwnSelection,
                category.id,
                category.getLocalizedName()
            )
        )

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(this)
        binding.rvItems.apply {
            // Only the first value of the spacing array is non-zero (16dp); the two false flags
            // are passed through to LinearSpacingDecoration unchanged.
            addItemDecoration(
                LinearSpacingDecoration(intArrayOf(16.dpToPx(), 0, 0, 0), false, false)
            )
            layoutManager = this@LikedPostsActivity.layoutManager
            adapter = this@LikedPostsActivity.adapter
            AndroidUtils.disableItemAnimator(this)
        }
        // Every load-more callback sends LoadMore, whichever ScrollDirection is reported.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.onEvent(ReactionAction.LoadMore)
            }
        }
        binding.rvItems.addOnScrollListener(scrollListener)
    }

    override fun onBindFeedItems() {
        // Binds impression logging to this RecyclerView and tags it with the LIKED_POSTS screen.
        val impressionTracker = ImpressionTracker(
            binding.rvItems,
            logFileManager,
            StatEvent.Screen.LIKED_POSTS
        )
        attachImpressionTracker(
            impressionTracker
        )
    }

    override fun setupToolbarAndLoader(savedInstanceState: Bundle?) {
        with(emptyBinding) {
            icon.loadDrawable(R.drawable.il_no_events_posts)
            title.text = getString(R.string.my_lives_empty_title)
            subtitle.text = getString(R.string.my_lives_empty_description)
        }
        // Shows the loader inside loadingContainer, with 64dp as the first margin value and the
        // other margins at zero.
        screenLoadingAnimator.show(
            binding.loadingContainer,
            LoadingAnimatorConfig.Builder()
                .setDuration(49)
                .setMargin(intArrayOf(64.dpToPx(), 0, 0, 0))
                .build()
        )
    }

    override fun onPostEvent() = viewModel.onEvent(ReactionAction.Reload)

    /**
     * The first inner launch collects state only while STARTED, and distinctUntilChanged skips
     * states equal to the previous one, so an identical state does not re-render.
     * repeatOnLifecycle restarts the three inner collectors each time the screen reaches STARTED
     * and cancels them on stop, so reaction updates and events are not handled while the screen is
     * stopped.
     */
    override fun observeState() {
        lifecycleScope.launch {
            launch {
                viewModel.readOnlyStateFlow
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
                    .scopedTo(this@LikedPostsActivity)
                    .collect(stateObserver)
            }
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.pendingReactions.observeChanges { reactions -> onReactionsChanged(reactions) } }
                launch { viewModel.completedReactions.observeChanges { reactions -> reactions.applyReactions() } }
                launch { viewModel.events.collect(eventObserver) }
            }
        }
    }

    /**
     * A loading state shows the loader and returns early, so items are rendered only from
     * non-loading states; elements that are not ItemData are dropped.
     */
    private val stateObserver = FlowCollector<LikedPostsUiState> { state ->
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
        )
        if (state.isLoading) {
            screenLoadingAnimator.showLoader()
            return@FlowCollector
        }
        state.feedItems.filterIsInstance<ItemData>().renderPosts()
    }

    private val eventObserver = FlowCollector<FeedEvent> { event ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.readableName} $event
        """.trimIndent()
        )
        // Event types not matched below fall through to the final else and are ignored.
        when (event) {
            is NavigationEvent -> onNavigationEvent(event)
            is FeedEvent.InitialDataLoaded -> {
                // Refresh is enabled only once initial data has arrived; every FeedLoading event
                // disables it again.
                binding.refreshLayout.isEnabled = true
                event.posts.renderPosts()
            }
            is FeedEvent.FeedLoading -> {
                // Stops any running refresh spinner first, whether loading starts or ends.
                binding.refreshLayout.isRefreshing = false
                binding.refreshLayout.isEnabled = false
                // While loading, both the empty view and the list become invisible (they keep
                // their space) and only the loader shows; when loading ends, the loader is only
                // hidden, and rendering is left to InitialDataLoaded or a later state.
                if (event.loading) {
                    binding.llEmpty.setInvisible()
                    binding.rvItems.setInvisible()
                    screenLoadingAnimator.showLoader()
                } else {
                    screenLoadingAnimator.hide()
                }
            }
            is FeedEvent.PagedDataLoaded -> adapter.replaceAll(event.data).also {
                scrollListener.setLoadingEnabled(false)
            }
            is FeedEvent.PostContentToggled -> event.handlePostVisibility()
            is FeedEvent.PostDeleted -> event.handlePostUpdate()
            is FeedEvent.PostModified -> event.handleTextUpdate()
            is AppliedReaction -> event.applyFilterUpdate()
            is ApplyingReaction -> event.handleVideoUpdate()
            is FailedReaction -> event.applyReactionUpdate()
            is RemovedReaction -> event.applyStateUpdate()
            is RemovingReaction -> event.handleSpecialUpdate()
            is FeedEvent.PostContentChange -> event.applyBookmark()
            is PostEffect -> when (event) {
                is PostEffect.PublishEffect.PostCreatedEffect -> onSuccess(this@LikedPostsActivity)
                is PostEffect.PublishEffect.PublishToCitiesEffect -> onConfirm(
                    this@LikedPostsActivity,
                    false,
                    event.pageId,
                    event.postId
                )
                is PostEffect.PublishEffect.Publishing -> Unit
            }
            is ShareAction -> handleFeedAction(event)
            else -> Unit
        }
    }

    /**
     * Expands or collapses the post with postId according to extended.
     */
    private fun FeedEvent.PostContentToggled.handlePostVisibility() = if (extended)
        adapter.expandPost(postId)
    else
        adapter.collapsePost(postId)

    /**
     * Adds the post key when isExtended is true and removes it when it is false.
     */
    private fun FeedEvent.PostContentChange.applyBookmark() = if (isExtended)
        adapter.addByKey(postId)
    else
        adapter.removeByKey(postId)

    private fun FeedEvent.PostDeleted.handlePostUpdate() = adapter.removePost(postId)

    // The map keys are post ids.
    private fun Map<String, ReactionEvent>.applyReactions() = forEach { (postId, event) ->
        when (event) {
            is ReactionEvent.Apply -> adapter.putDetails(postId, event.reactionType, false)
            is ReactionEvent.Remove -> adapter.putDetailsWithFlag(postId, event.reactionType, false)
        }
    }

    /**
     * Replaces the stored content of the post with postId by newContent.
     */
    private fun FeedEvent.PostModified.handleTextUpdate() {
        adapter.setKeyedState(postId, newContent)
    }

    /**
     * Each reaction event below calls the adapter with its postId and reactionType. Applied and
     * removed events pass their own animated flag, while FailedReaction always passes false.
     */
    private fun RemovingReaction.handleSpecialUpdate() =
        adapter.removeDetails(postId, reactionType)

    private fun ApplyingReaction.handleVideoUpdate() =
        adapter.putDetailsChecked(postId, reactionType)

    private fun FailedReaction.applyReactionUpdate() = adapter.setItemFlag(postId, reactionType, false)

    private fun RemovedReaction.applyStateUpdate() =
        adapter.putDetailsWithFlag(postId, reactionType, animated)

    private fun AppliedReaction.applyFilterUpdate() = adapter.putDetails(postId, reactionType, animated)

    /**
     * This List<SocialPost> overload and the List<ItemData> one below erase to the same JVM
     * signature, so this one gets its own JVM name; it keeps only the ItemData elements and
     * delegates.
     */
    @JvmName("renderFeedPosts")
    private fun List<SocialPost>.renderPosts() = filterIsInstance<ItemData>().renderPosts()

    /**
     * Always hides the loader first. An empty list shows the empty view, hides the list and
     * returns without touching the adapter, so the adapter keeps its previous items while hidden.
     */
    private fun List<ItemData>.renderPosts() {
        screenLoadingAnimator.hide()
        if (size == 0) {
            binding.llEmpty.setVisible()
            binding.rvItems.setGone()
            return
        }
        // The visible count excludes section rows: for example, 12 adapter items of which 2 use
        // item_feed_section gives 10.
        adapter.replaceItems(this)
        // 2131493210 is a layout resource id
        scrollListener.setVisibleItemCount(
            adapter.itemCount - adapter.countItemsOfLayout(R.layout.item_feed_section)
        )
        scrollListener.setLoadingEnabled(false)
        binding.llEmpty.setGone()
        binding.rvItems.setVisible()
    }

    /**
     * Reload goes through the same action as onPostEvent.
     */
    private fun requestRefresh() = viewModel.onEvent(ReactionAction.Reload)

    /**
     * Sharing to a chosen page becomes an OpenCreateResourcePost event that carries the page id
     * and the shareable.
     */
    override fun onClick(
        shareable: Shareable,
        pageId: String
    ) = viewModel.onEvent(OpenCreateResourcePost(pageId, shareable))

    /**
     * Share first opens page selection, and the chosen page comes back through onClick.
     */
    override fun onShare(shareable: Shareable) = viewModel.onEvent(
        OpenPageSelectionPopUp(shareable)
    )

    override fun onPostClicked(
        pageId: String,
        postId: String
    ) = viewModel.onEvent(ReactionAction.OpenPost(pageId, postId))

    override fun onMore(
        anchor: View,
        postMenuData: Timestamped,
        postInteractionData: PostInteractionData
    ) {
        // If the interaction data cannot be mapped to a post context, the menu is not shown at
        // all.
        val eventContext = postInteractionData.toEventContext(StatEvent.Screen.LIKED_POSTS)
        val postContext = postContextMapper.map(eventContext).orNull() ?: return
        // Permissions are looked up in the current state by the post id from postMenuData.
        PostMenuDialogFragment.show(
            this,
            postMenuData.id,
            postMenuData.name,
            postContext,
            postMenuData.createdAt,
            postMenuData.updatedAt,
            viewModel.readOnlyState.getUserPermissions(postMenuData.id),
            anchor
        )
    }

    override fun onRemoveInterest(
        entityId: String,
        interested: Boolean
    ) = viewModel.onEvent(ReactionAction.ToggleInterested(entityId, interested))

    override fun onContentToggled(
        expanded: Boolean,
        pageId: String,
        postId: String,
        postInteractionData: PostInteractionData
    ) {
        // The base class handles the toggle first; the view model then records the new expanded
        // state, which comes back as a PostContentToggled event.
        super.onContentToggled(expanded, pageId, postId, postInteractionData)
        viewModel.onEvent(ReactionAction.TogglePostContent(postId, expanded))
    }

    override fun onReactionAdded(
        pageId: String,
        postId: String,
        reactionType: ReactionType,
        postInteractionData: PostInteractionData
    ) {
        // The base class runs first, then ApplyReaction goes to the view model, whose reaction
        // events update the adapter.
        super.onReactionAdded(pageId, postId, reactionType, postInteractionData)
        viewModel.onEvent(ReactionAction.ApplyReaction(postId, reactionType))
    }

    override fun onReactionRemoved(
        pageId: String,
        postId: String,
        reactionType: ReactionType,
        postInteractionData: PostInteractionData
    ) {
        // Same order as onReactionAdded: the base class runs first, then RemoveReaction is sent.
        super.onReactionRemoved(pageId, postId, reactionType, postInteractionData)
        viewModel.onEvent(
            ReactionAction.RemoveReaction(postId, reactionType)
        )
    }

    override fun onPostCreated(
        pageId: String,
        postId: String,
        postInteractionData: PostInteractionData,
        anchor: View
    ) {
        // The qualifier picks BasePostListActivity's implementation from among this class's
        // supertypes.
        super<BasePostListActivity>.onPostCreated(pageId, postId, postInteractionData, anchor)
        // Builds a ContentCache shareable from the post id and opens the share pop-up anchored to
        // the tapped view.
        val shareable = Shareable.ContentCache(postId)
        val action = OpenSharePopUp(anchor, shareable)
        viewModel.onEvent(action)
    }

    /**
     * Filter selections are ignored on this screen.
     */
    override fun onFilterSelected(filterItem: FilterItem) {}

}
