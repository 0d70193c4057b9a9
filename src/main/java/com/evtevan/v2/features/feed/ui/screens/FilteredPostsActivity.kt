/*
 * Shows one category's posts of a city, page or user as a scrolling list, and passes what the user
 * does on them to a FeedViewModel. The activity reads a PageCategory from its intent and builds
 * the toolbar, loader and RecyclerView. While started, it then collects three kinds of view-model
 * output: UI state, one-off actions and maps of reactions keyed by post id. UI state and load
 * events fill the EventSection adapter through showPosts, while per-post events go to the small
 * private EventSection extensions at the end, which forward to FeedItemUtils or to the section's
 * reaction methods. Callbacks from the list, toolbar and dialogs become FeedAction2 or popup
 * actions sent through onUserAction.
 */
package com.evtevan.v2.features.feed.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.album.mapper.ItemDataMapper
import app.client.ShortcutBottomSheet
import app.config.MediaSource
import app.content.ContentBase
import app.content.ContentItem
import app.content.PostCategory
import app.content.PostInteractionData
import app.decoration2.LinearSpacingDecoration
import app.either.getOrNull
import app.event.FeedViewModel
import app.event.FilteredPostsUiState
import app.extensions.consumeMap
import app.extensions.getParcelableCompat
import app.extensions.setInvisible
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.feed.AppliedReaction
import app.feed.ApplyingPostReaction
import app.feed.FailedPostReaction
import app.feed.FeedAction2
import app.feed.NavigationEvent
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostEffect
import app.feed.PostFeedState
import app.feed.RemovedPostReaction
import app.feed.RemovingPostReaction
import app.feed.ShareAction
import callbacks.EventAdapterRef
import callbacks.EventListCallbacks
import app.feed.events.PostCreationCaller
import app.feed.impression.ImpressionTracker
import app.feed2.EventSection
import app.feed2.FeedItemUtils
import feedlist.setFeedItemsWithHeader
import feed.model.Builder
import interest.ItemClickListener
import callbacks.ItemCallbacks
import reactions.ReactionListener
import app.image3.ImageLoader
import app.insights.StatEvent
import app.injection2.SaveStateFactory
import filters.FilterListener
import controller.ItemController
import app.media.ReactionType
import app.media.Shareable
import app.mycity.vhu.VHUFilterItem as FilterItem
import app.pagepost.ui.AbstractPagePostActivity
import app.pagepost.ui.wrapWithRestoreFlow
import shortcut.ShortcutLauncher
import shortcuts.ShortcutListener
import app.shortcuts.ShortcutMode
import app.shortcuts2.ShortcutTarget
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.ui.binding.RecyclerScreenBinding
import loading.AnimatorBuilder
import loading.ScreenLoadingAnimator
import app.ui2.ScrollDirection
import app.ui2.toTextHolder
import dialogs.DialogResultCallback
import feed.model.ItemData
import feed.model.PageCategory
import feed.model.Timestamped
import graphics.utils.dpToPx
import mapper.StateMapper
import paging.EndlessScrollListener
import reactions.ReactionListHost
import reactionstate.ReactionUpdate
import app.imaging.ReactionEvent
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import javax.inject.Inject
import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The activity is itself the list's click, link and reaction listener, and the shortcut, filter
 * and dialog-result target. The lateinit fields below are set in overridden setup steps, so filter
 * and binding must be assigned by readArguments and createContentView before the toolbar and list
 * are set up.
 */
class FilteredPostsActivity : AbstractPagePostActivity(), EventListCallbacks,
    ShortcutListener, ItemController, DialogResultCallback, PostCreationCaller,
    FilterListener {

    companion object {
        /**
         * The category travels as a parcelable extra under the key "item", the same key
         * readArguments reads back; under any other key readArguments finds nothing and returns
         * false.
         */
        fun start(context: Context, params: PageCategory) {
            val i = Intent(context, FilteredPostsActivity::class.java)
            i.putExtra("item", params)
            context.startActivity(i)
        }

        /** Opens the posts of the type's city or page in its category. */
        fun start(context: Context, type: postdata.FilteredPostsType) = start(context, type.toPageCategory())
    }

    /**
     * Read when viewModel is first accessed, inside the SaveStateFactory lambda, so injection must
     * have run by then.
     */
    @Inject
    lateinit var viewModelFactory: FeedViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var analyticsTracker: ErrorAndLoadingHelper

    @Inject
    lateinit var shareProvider: ShortcutLauncher

    @Inject
    lateinit var preferencesStore: ItemDataMapper

    @Inject
    override lateinit var shareableMapper: StateMapper

    override val callbackTarget: Any = this

    /**
     * Created lazily from the activity's ViewModelStore; the factory lambda runs only on first
     * access.
     */
    override val viewModel: FeedViewModel by viewModels(factoryProducer = {
        SaveStateFactory(
            viewModelFactory
        )
    })

    private lateinit var binding: RecyclerScreenBinding

    private lateinit var scrollListener: EndlessScrollListener

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Casts the same adapter that postActions returns; the cast throws a ClassCastException if
     * EventSection is not a ReactionListHost.
     */
    override val postsDelegate: ReactionListHost
        get() = postActions as ReactionListHost

    /**
     * Built at construction, before injection, with the activity as the section's click, link and
     * reaction listener; setupRecyclerView later attaches it to the RecyclerView.
     */
    private val adapter =
        EventSection().apply {
            setClickListener(this@FilteredPostsActivity)
            setLinkListener(this@FilteredPostsActivity)
            setReactionListener(this@FilteredPostsActivity)
        }

    override val postActions: EventAdapterRef
        get() = adapter

    /**
     * Handles each distinct UI state. While loading, only the loader is shown and the list is left
     * as it was. Otherwise the feed items that are ItemData are kept, the rest are dropped, and
     * the result goes to showPosts.
     */
    private val stateCollector =
        FlowCollector<FilteredPostsUiState> { state ->
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
            )

            if (state.isLoading) {
                screenLoadingAnimator.show()
            } else {
                // For example, a state with five feed items of which three are ItemData shows
                // those three posts.
                val posts: List<ItemData> = state.feedItems.mapNotNull { it as? ItemData }
                showPosts(posts)
            }
        }

    /**
     * Dispatches one-off view-model actions by type. The when has no else branch, so an action of
     * any other type is only logged.
     */
    private val eventCollector =
        FlowCollector<Any> { event ->
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent()
            )
            when (event) {
                is PostFeedState.InitialDataLoaded -> {
                    // Pull-to-refresh is switched off whenever a Loading event arrives and is
                    // switched back on only here, once the first data has come.
                    binding.refreshLayout.isEnabled = true
                    showPosts(event.posts)
                }

                is PostFeedState.Loading -> {
                    // Stops any running refresh spinner, since the screen loader is used instead.
                    // The list is hidden only when a load starts and is made visible again in
                    // showPosts.
                    binding.refreshLayout.isRefreshing = false
                    binding.refreshLayout.isEnabled = false
                    if (event.loading) {
                        binding.rvItems.setInvisible()
                        screenLoadingAnimator.show()
                    } else {
                        screenLoadingAnimator.hide()
                    }
                }

                is PostFeedState.PagedDataLoaded -> {
                    // A further page is appended through FeedItemUtils.appendItems, keeping only
                    // the Builder entries, rather than replacing the rows already shown.
                    adapter.replaceAll(event.data)
                    scrollListener.setLoadingEnabled(false)
                }

                is ShareAction -> handleDialog(event)

                is PostEffect ->
                    when (event) {
                        is PostEffect.PublishEffect.PostCreatedEffect -> onSuccess(
                            this@FilteredPostsActivity
                        )

                        is PostEffect.PublishEffect.PublishToCitiesEffect ->
                            onConfirm(
                                this@FilteredPostsActivity, false, event.pageId, event.postId
                            )

                        is PostEffect.PublishEffect.Publishing -> Unit
                    }

                is NavigationEvent -> handleNavigation(event)

                is AppliedReaction -> handlePostUpdated(event)

                is RemovedPostReaction -> handleShareEvent(event)

                is RemovingPostReaction -> handleVisibilityEvent(event)

                is ApplyingPostReaction -> handleCommentEvent(event)

                is FailedPostReaction -> handleFilterChanged(event)

                is PostFeedState.PostContentToggled -> handleLoadingEvent(event)

                is PostFeedState.PostDeleted -> handleErrorEvent(event)

                is PostFeedState.PostModified -> handlePostRemoved(event)

                is PostFeedState.PostContentState -> handleSaveEvent(event)
            }
        }

    /** The reactions the user made on posts elsewhere, as the view model's bus records them. */
    private val FeedViewModel.userPostReactions: MutableMap<String, ReactionEvent>
        get() = reactions

    /**
     * Set only by readArguments. setupToolbarAndLoader reads it for the title, so the arguments
     * must be read first.
     */
    private lateinit var filter: PageCategory

    /**
     * Assigned only when the category's entity scope is a city. For any other scope it stays
     * uninitialized, which onModeChanged checks with isInitialized.
     */
    private lateinit var cityId: String

    override fun injectDependencies() {
        CitiesApplication.getInstance()
            .appComponent
            .injectFilteredPosts(this)
    }

    /**
     * Returns false when the bundle is null or holds no PageCategory under "item"; filter then
     * stays unset.
     */
    override fun readArguments(bundle: Bundle?): Boolean =
        bundle?.getParcelableCompat("item", PageCategory::class.java)?.let {
            filter = it
            (it.entityScope as? PageCategory.EntityScope.CityScope)?.let { scope -> cityId = scope.id }
            true
        } ?: false

    override fun createContentView(): View {
        binding = RecyclerScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Places the loader at the top centre of contentFrame with a 32 dp first margin. binding must
     * already be inflated by createContentView.
     */
    override fun setupToolbarAndLoader(bundle: Bundle?) {
        screenLoadingAnimator.setLoadingView(
            binding.contentFrame,
            AnimatorBuilder.Builder()
                .gravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .margins(intArrayOf(32.dpToPx(), 0, 0, 0))
                .build()
        )
        binding.toolbar.setTitle(filter.categoryName.toTextHolder())
    }

    override fun setupListeners() {
        binding.toolbar.setToolbarListener(this)
        // A pull resets the endless-scroll listener before asking the view model to reload.
        binding.refreshLayout.setOnRefreshListener {
            scrollListener.reset()
            viewModel.onUserAction(FeedAction2.Reload)
        }
    }

    /**
     * Must run before any state or event reaches showPosts or PagedDataLoaded, because both read
     * the lateinit scrollListener.
     */
    override fun setupRecyclerView(bundle: Bundle?) {
        layoutManager = LinearLayoutManager(this)

        binding.rvItems.apply {
            addItemDecoration(
                LinearSpacingDecoration(
                    intArrayOf(
                        16.dpToPx(),
                        0,
                        0,
                        0
                    ), false, false
                )
            )
            // The qualified names pick the activity's layoutManager and adapter, not the
            // RecyclerView properties of the same names that are being assigned.
            layoutManager = this@FilteredPostsActivity.layoutManager
            adapter = this@FilteredPostsActivity.adapter
            AndroidUtils.disableItemAnimator(this)
        }
        scrollListener = object : EndlessScrollListener(layoutManager) {
            // Whenever the listener calls onLoadMore, LoadMore is sent; the direction is not used.
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.onUserAction(FeedAction2.LoadMore)
            }
        }
        binding.rvItems.addOnScrollListener(scrollListener)
    }

    override fun bindFeedItems() {
        val rv = binding.rvItems
        // Impressions are logged under the screen that matches the view model's item source: city,
        // page or user feed. The when covers these three MediaSource kinds, with the same mapping
        // postInteractionMapper uses.
        val tracker =
            ImpressionTracker(
                rv, logFileManager,
                when (viewModel.itemSource) {
                    is MediaSource.City -> StatEvent.Screen.CITY_FEED
                    is MediaSource.Page -> StatEvent.Screen.PAGE_FEED
                    is MediaSource.User -> StatEvent.Screen.USER_FEED
                }
            )

        attachImpressionTracker(tracker)
    }

    override fun observeState() {
        // UI state gets its own child coroutine because repeatOnLifecycle below suspends until the
        // lifecycle is destroyed; flowWithLifecycle pauses this collection whenever the activity
        // is below STARTED.
        lifecycleScope.launch {
            launch {
                // distinctUntilChanged drops a state equal to the one before it, so a repeated
                // state does not rebuild the list.
                viewModel.uiState
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .wrapWithRestoreFlow(this@FilteredPostsActivity)
                    .collect(stateCollector)
            }
            // The three inner collectors start each time the activity reaches STARTED and are
            // cancelled when it drops below, so actions and reaction maps are handled only in that
            // window.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.userPostReactions.consumeMap { handleReactionsUpdated(it) }
                }
                launch {
                    viewModel.reactions.consumeMap { handleReactionMap(it) }
                }
                launch { viewModel.actionFlow.collect(eventCollector) }
            }
        }
    }

    override fun onPostCreated(pageId: String, postId: String) =
        viewModel.onUserAction(FeedAction2.PostCreated(pageId, postId))

    /**
     * Each reaction and toggle callback lets the base class handle it first, then sends the
     * matching FeedAction2 keyed by postId. pageId and the interaction data are used only by the
     * base class.
     */
    override fun onReactionApplied(
        pageId: String, postId: String,
        reactionType: ReactionType, postInteractionData: PostInteractionData
    ) {
        super.onReactionApplied(pageId, postId, reactionType, postInteractionData)
        viewModel.onUserAction(FeedAction2.ApplyReaction(postId, reactionType))
    }

    override fun onReactionRemoved(
        pageId: String, postId: String,
        reactionType: ReactionType, postInteractionData: PostInteractionData
    ) {
        super.onReactionRemoved(pageId, postId, reactionType, postInteractionData)
        viewModel.onUserAction(FeedAction2.RemoveReaction(postId, reactionType))
    }

    override fun onPostContentToggled(
        extended: Boolean, pageId: String,
        postId: String, postInteractionData: PostInteractionData
    ) {
        super.onPostContentToggled(extended, pageId, postId, postInteractionData)
        viewModel.onUserAction(FeedAction2.TogglePostContent(postId, extended))
    }

    override fun onPageSelectionRequested(shareable: Shareable) {
        viewModel.onUserAction(OpenPageSelectionPopUp(shareable))
    }

    override fun onCreatePostClicked(shareable: Shareable, pageId: String) {
        viewModel.onUserAction(OpenCreateResourcePost(pageId, shareable))
    }

    override fun onShareClicked(
        pageId: String, postId: String,
        postInteractionData: PostInteractionData, anchor: View
    ) {
        super.onShareClicked(pageId, postId, postInteractionData, anchor)
        // The share popup is anchored on the tapped view and refers to the post by its id through
        // Shareable.ContentCache.
        viewModel.onUserAction(OpenSharePopUp(anchor, Shareable.ContentCache(postId)))
    }

    /** A page of feed entries: those that are post models are shown. */
    @JvmName("showEntries")
    private fun showPosts(posts: List<ContentBase>) = showPosts(posts.filterIsInstance<ItemData>())

    /**
     * Both showPosts overloads erase to showPosts(List) on the JVM, so the ContentBase overload
     * needs its own JvmName; that overload keeps only ItemData entries and delegates here.
     */
    private fun showPosts(posts: List<ItemData>) {
        screenLoadingAnimator.hide()
        setFeedItemsWithHeader(adapter, posts)
        // 2131493210 is a layout resource id
        scrollListener.setVisibleItemCount(adapter.itemCount - adapter.offset(R.layout.item_feed_section))
        scrollListener.setLoadingEnabled(false)
        // Undoes the setInvisible done when a load starts.
        binding.rvItems.setVisible()
    }

    override fun onCategorySelected(category: PostCategory) {
    }

    override fun onFilterSelected(filterItem: FilterItem) {
    }

    override fun onInterestToggled(entityId: String, interested: Boolean) =
        viewModel.onUserAction(FeedAction2.ToggleInterested(entityId, interested))

    override fun onPostMenuRequested(
        anchor: View, postMenuData: Timestamped, postInteractionData: PostInteractionData
    ) {
        // The menu opens only when the interaction state maps to a post context; if the mapping
        // yields null, nothing is shown.
        val s = postInteractionData.toState(postInteractionMapper)
        postContextParcelMapper(s).getOrNull()?.let { context ->
            val permissions = viewModel.state.userPermissions
            // Missing permissions count as no permission, because only an explicit true passes.
            PostMenuDialogFragment.show(
                this, postMenuData.id, postMenuData.name, context,
                postMenuData.updatedAt, postMenuData.createdAt,
                permissions?.hasPermissionFor(postMenuData.id) == true, anchor
            )
        }
    }

    override fun onModeChanged(type: ShortcutMode) {
        // Viewing all shortcuts opens a city-targeted bottom sheet for cityId, when a city is known.
        when (type) {
            ShortcutMode.VIEW_ALL_SHORTCUTS ->
                if (::cityId.isInitialized) ShortcutBottomSheet.showInActivity(this, ShortcutTarget.CITY, cityId)

            // The default mode needs no action; the when lists both modes.
            ShortcutMode.DEFAULT -> {}
        }
    }

    private fun handleLoadingEvent(d: PostFeedState.PostContentToggled) {
        // An extended post is marked selected; a collapsed post has its rows updated through
        // updateItemsForPost.
        if (d.extended) adapter.selectKey(d.postId)
        else adapter.removeByKey(d.postId)
    }

    private fun handleErrorEvent(e: PostFeedState.PostDeleted) {
        adapter.addByKey(e.postId)
    }

    private fun handlePostRemoved(f: PostFeedState.PostModified) {
        // Replaces the content of the rows whose post id matches.
        adapter.setKeyedState(f.postId, f.newContent)
    }

    private fun handlePostUpdated(d: AppliedReaction) {
        adapter.putDetailsFlag(d.postId, d.reactionType, d.animated)
    }

    /**
     * Puts the reaction into its in-flight state. AppliedReaction or FailedPostReaction events
     * later update the same post through other handlers here.
     */
    private fun handleCommentEvent(e: ApplyingPostReaction) {
        adapter.putItemDetails(e.postId, e.reactionType)
    }

    private fun handleFilterChanged(f: FailedPostReaction) {
        // A failed reaction is redrawn without animation, because animated is passed as false.
        adapter.putDetailsChecked(f.postId, f.reactionType, false)
    }

    private fun handleShareEvent(g: RemovedPostReaction) {
        // A finished removal is animated only when the event asks for it.
        adapter.putDetailsWithFlag(g.postId, g.reactionType, g.animated)
    }

    private fun handleVisibilityEvent(h: RemovingPostReaction) {
        adapter.putDetails(h.postId, h.reactionType)
    }

    private fun handleSaveEvent(g: PostFeedState.PostContentState) {
        // A PostContentState event with extended true marks the post active; with extended false
        // its selection is cleared.
        if (g.extended) adapter.expandKey(g.postId)
        else adapter.toggleKey(g.postId)
    }

    /**
     * Uses the same source-to-screen mapping as the impression tracker, and onPostMenuRequested
     * passes it to toState.
     */
    override val postInteractionMapper: StatEvent.Screen
        get() = when (viewModel.itemSource) {
            is MediaSource.City -> StatEvent.Screen.CITY_FEED
            is MediaSource.Page -> StatEvent.Screen.PAGE_FEED
            is MediaSource.User -> StatEvent.Screen.USER_FEED
        }

    /**
     * Applies reaction changes keyed by post id, always without animation. For example, a map of
     * one entry, p1 mapped to Applied, puts that entry's reactionType on post p1, and a Removed
     * entry takes it off. An empty map changes nothing.
     */
    private fun handleReactionMap(it: Map<String, ReactionUpdate>) {
        for ((key, value) in it) {
            when (value) {
                is ReactionUpdate.Applied -> adapter.putDetailsFlag(key, value.reactionType, false)
                is ReactionUpdate.Removed -> adapter.putDetailsWithFlag(key, value.reactionType, false)
            }
        }
    }
}

/*
 * The list updates the screen hands its adapter: the rows of a post are found by the post's id.
 */

private fun EventSection.setClickListener(listener: ItemClickListener?) {
    // Stores the listener on the section; passing null leaves the section with no click listener.
    clickListener = listener
}

private fun EventSection.setLinkListener(listener: ItemCallbacks?) {
    linkListener = listener
}

private fun EventSection.setReactionListener(listener: ReactionListener?) {
    reactionListener = listener
}

/** A further page of entries goes after the loaded rows. */
private fun EventSection.replaceAll(data: List<ContentBase>) =
    FeedItemUtils.appendItems(this, data.filterIsInstance<Builder>())

/** How many rows of this layout the list holds besides the posts. */
private fun EventSection.offset(layoutRes: Int): Int = currentItems.count { it.layoutRes == layoutRes }

/**
 * Used for PostContentToggled events whose extended flag is true.
 */
private fun EventSection.selectKey(postId: String) = FeedItemUtils.markPostSelected(this, postId)

/**
 * Used for PostContentToggled events whose extended flag is false.
 */
private fun EventSection.removeByKey(postId: String) = FeedItemUtils.updateItemsForPost(this, postId)

/** A deleted post's rows leave the list. */
private fun EventSection.addByKey(postId: String) = FeedItemUtils.removeItemAndJoinRange(this, postId)

/**
 * Used for PostModified events, with the event's new content.
 */
private fun EventSection.setKeyedState(postId: String, newContent: ContentItem) =
    FeedItemUtils.updateItemContent(this, postId, newContent)

/**
 * Used for PostContentState events whose extended flag is true.
 */
private fun EventSection.expandKey(postId: String) = FeedItemUtils.markPostActive(this, postId)

/**
 * Used for PostContentState events whose extended flag is false.
 */
private fun EventSection.toggleKey(postId: String) = FeedItemUtils.clearPostSelection(this, postId)

/** The reaction is now on the post. */
private fun EventSection.putDetailsFlag(postId: String, reactionType: ReactionType, animated: Boolean) =
    onReactionApplied(postId, reactionType, animated)

/** The reaction is being put on the post. */
private fun EventSection.putItemDetails(postId: String, reactionType: ReactionType) =
    onReactionApplying(postId, reactionType)

/** The reaction request failed: the post shows the reaction as before. */
private fun EventSection.putDetailsChecked(postId: String, reactionType: ReactionType, animated: Boolean) =
    updateReactionAll(postId, reactionType, animated)

/** The reaction is now off the post. */
private fun EventSection.putDetailsWithFlag(postId: String, reactionType: ReactionType, animated: Boolean) =
    onReactionRemoved(postId, reactionType, animated)

/** The reaction is being taken off the post. */
private fun EventSection.putDetails(postId: String, reactionType: ReactionType) =
    onReactionRemoving(postId, reactionType)
