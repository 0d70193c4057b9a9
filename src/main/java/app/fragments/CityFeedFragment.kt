/*
 * Runs the city feed screen, where one FeedAdapter shows shortcuts, announcements, latest posts
 * and events, and routes every item callback back to this fragment. User actions from those
 * callbacks go to the view model as CityFeedAction or shared action objects. Results come back on
 * two paths: a state flow that redraws the whole feed, and an event flow that patches single
 * posts, loading UI, filters and access prompts. The parent fragment's shared view model supplies
 * the selected city connection. The city id used by the shortcut screens is taken from that
 * connection, so navigation that needs it works only after the first connection has been
 * collected.
 */
package app.fragments

import access.AccessHandler
import actions.PostActionListener
import adapter.FeedAdapter
import adapter.FeedItemDecoration
import analytics.AnalyticsTracker
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import announcements.EventAnnouncement
import base.FeedBaseFragment
import base.scopedTo
import calendar.CalendarEvent
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity
import com.evtevan.v2.features.feed.ui.screens.PostMenuPopup
import app.ui2.ScrollDirection
import common.UiText
import connections.CityConnections
import app.media.ReactionType
import app.media.Shareable
import databinding.FragmentCityFeedBinding
import databinding.LayoutCountdownBinding
import app.pages.EntityType
import events.AccessEvent
import events.CityFeedAction
import events.CityFeedEvent
import events.PostInteractionEvent
import events.PostRemovalEvent
import events.ReactionChanged
import events.ReactionSelected
import events.ShareAsPage
import events.SharePost
import events.SharedFeedEvent
import events.ShowShareMenu
import app.extensions.appLocale
import app.extensions.gone
import app.extensions.invisible
import app.extensions.observeUpdates
import app.extensions.typeName
import app.extensions.visible
import factory.SimpleViewModelFactory
import feedconfig.FeedConfig
import app.mycity.vhu.VHUFilterItem as FilterItem
import listeners.CategoryClickListener
import filters.FilterClickListener
import app.image3.ImageLoader
import app.feed.impression.ImpressionTracker
import interactions.PostUpdateHandler
import interactions.PostUpdateTarget
import interactions.dispatchPostEvent
import interactions.dispatchPostUpdates
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.locale.Language
import loading.LoadingConfig
import loading.ScreenLoadingAnimator
import model.FilteredPostsArgs
import model.PostMenuData
import notifications.NotificationToggleListener
import paging.EndlessScrollListener
import paging.PaginationHelper
import menu.PostMenuListener
import postremoval.RemovablePosts
import app.content.PostCategory
import app.content.PostInteractionData
import removal.PostRemovalHandler
import removal.dispatchRemovalEvent
import app.either.valueOrNull
import scrolling.ScrollToTopTarget
import sections.SectionAction
import sections.SectionActionListener
import sharing.ShareableMapper
import shortcuthandling.ShortcutHandler
import shortcutlist.ShortcutsScreen
import shortcutmodel.Shortcut
import shortcutmodel.ShortcutClickListener
import timber.log.Timber
import app.insights.StatEvent
import graphics.utils.dpToPx
import updates.EntityChange
import viewmodel.CityFeedState
import app.cityoverview.CityFeedViewModel
import viewmodel.SharedFeedViewModel

/**
 * Implements the listener interfaces so that one instance serves as the adapter's callback target
 * for every item kind and as the handler for post updates, removals and scroll-to-top.
 */
class CityFeedFragment : FeedBaseFragment(), ScrollToTopTarget, PostActionListener, PostUpdateHandler,
    SectionActionListener, FilterClickListener, PostMenuListener, ShortcutClickListener,
    PostRemovalHandler, NotificationToggleListener, CategoryClickListener {

    /**
     * The delegate is lazy, so the factory lambda runs on first access; viewModelFactory must
     * already be injected by then or the lateinit read throws.
     */
    override val viewModel: CityFeedViewModel by viewModels {
        SimpleViewModelFactory(viewModelFactory)
    }

    // Shared with the parent fragment, which owns the selected city connection and filters
    val sharedViewModel: SharedFeedViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    ) {
        // The factory is only used if the parent does not yet hold a SharedFeedViewModel;
        // otherwise the existing parent-scoped instance is returned.
        SimpleViewModelFactory(sharedViewModelFactory)
    }

    /**
     * Built once when the fragment is constructed and kept across view recreation; every listener
     * points back at this fragment, so adapter callbacks arrive at the overrides below.
     */
    private val postsPresenter: FeedAdapter = FeedAdapter().apply {
        setSectionListener(this@CityFeedFragment)
        setShortcutListener(this@CityFeedFragment)
        setFilterListener(this@CityFeedFragment)
        setCategoryListener(this@CityFeedFragment)
        setPostActionListener(this@CityFeedFragment)
        setPostMenuListener(this@CityFeedFragment)
        setNotificationListener(this@CityFeedFragment)
        setReactionListener(this@CityFeedFragment)
        setShareListener(this@CityFeedFragment)
        setPageListener(this@CityFeedFragment)
        setMediaListener(this@CityFeedFragment)
        setArticleListener(this@CityFeedFragment)
        setNavigatorHost(this@CityFeedFragment, StatEvent.Screen.CITY_FEED)
    }

    /**
     * Post updates and removals are applied straight to the adapter; removablePosts casts the same
     * object, so the adapter must also implement RemovablePosts or construction fails.
     */
    override val postUpdateTarget: PostUpdateTarget = postsPresenter
    override val removablePosts: RemovablePosts = postUpdateTarget as RemovablePosts

    @Inject
    lateinit var viewModelFactory: CityFeedViewModel.Factory

    @Inject
    lateinit var sharedViewModelFactory: SharedFeedViewModel.Factory

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var paginationHelper: PaginationHelper

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var shortcutHandler: ShortcutHandler

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    override lateinit var shareableMapper: ShareableMapper

    /**
     * binding and placeholderBinding are set in onCreateView; layoutManager and scrollListener are
     * set in setupRecyclerView and are read by the collectors, scrollToTop and showContent.
     */
    private lateinit var binding: FragmentCityFeedBinding
    private lateinit var placeholderBinding: LayoutCountdownBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * Assigned only by cityIdCollector, so onSectionAction and onShortcutGroupClicked throw
     * UninitializedPropertyAccessException if the user reaches them before the first connection is
     * emitted.
     */
    private lateinit var cityConnection: CityConnections.Connection

    /**
     * The fragment instance itself serves as the lock object and is exposed to the base class as
     * callbackOwner.
     */
    private val syncLock: Any = this

    override val callbackOwner: Any get() = syncLock

    /**
     * Stores the connection before sending CityChanged, so shortcut navigation already sees the
     * new city while the view model reloads.
     */
    private val cityIdCollector = FlowCollector<CityConnections.Connection> { connection ->
        Timber.i("CityId changed: ")
        cityConnection = connection
        viewModel.onUserAction(CityFeedAction.CityChanged(connection.cityId()))
    }

    /**
     * Shows the loader while loading; otherwise it renders by feed status once a FeedConfig is
     * present. Closed and Open render identically, and a non-loading state with no config changes
     * nothing on screen.
     */
    private val stateCollector = FlowCollector<CityFeedState> { state ->
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
        )

        if (state.isLoading()) {
            screenLoadingAnimator.show()
        } else if (state.feedConfig() != null) {
            // feedConfig() is read again with !! inside the branches, which relies on it returning
            // the same non-null value each time within one state.
            when (val it = state.feedConfig()!!.status()) {
                is FeedConfig.Status.Hidden -> showHiddenFeed(it)
                is FeedConfig.Status.Closed -> showContent(
                    state.shortcutGroup(),
                    state.announcements(),
                    state.latestPosts(),
                    state.events(),
                    state.feedConfig()!!
                )

                is FeedConfig.Status.Open -> {
                    showContent(
                        state.shortcutGroup(),
                        state.announcements(),
                        state.latestPosts(),
                        state.events(),
                        state.feedConfig()!!
                    )
                }
            }
        }
    }

    /**
     * Logs each event, then dispatches by type: post interaction and removal events go to the
     * shared dispatch helpers, and the rest update the adapter, loader, refresh control or access
     * UI directly.
     */
    private val eventCollector = FlowCollector<CityFeedEvent> { event ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.typeName()} $event
        """.trimIndent()
        )
        when (event) {
            is PostInteractionEvent -> handlePostEvent(event)
            is CityFeedEvent.PostRemoved -> onPostRemoved(event)
            is CityFeedEvent.PostChanged -> onPostChanged(event)

            is CityFeedEvent.ContentLoaded -> {
                // Pull-to-refresh is switched off by LoadingStateChanged and is enabled again only
                // here, once content has arrived.
                binding.swipeRefresh.isEnabled = true

                // Uses the same status dispatch as the state collector, but with the event's own
                // payload, so an event can redraw the feed without a state change.
                when (val vsAllPostsState = event.feedConfig().status()) {
                    is FeedConfig.Status.Hidden -> showHiddenFeed(vsAllPostsState)

                    is FeedConfig.Status.Open -> showContent(
                        event.shortcutGroup(),
                        event.announcements(),
                        event.latestPosts(),
                        event.events(),
                        event.feedConfig()
                    )
                    is FeedConfig.Status.Closed -> showContent(
                        event.shortcutGroup(),
                        event.announcements(),
                        event.latestPosts(),
                        event.events(),
                        event.feedConfig()
                    )
                }
            }

            is CityFeedEvent.LoadingStateChanged -> {
                // Every loading change stops the refresh spinner and disables swiping. With the
                // loader, the list becomes invisible (it keeps its layout). Without it, only the
                // loader hides and the list stays as it was until showContent makes it visible.
                binding.swipeRefresh.isRefreshing = false
                binding.swipeRefresh.isEnabled = false
                if (event.showLoader()) {
                    binding.rvItems.invisible()
                    screenLoadingAnimator.show()
                } else {
                    screenLoadingAnimator.hide()
                }
            }
            is CityFeedEvent.FiltersLoaded -> {
                // Clears the pagination loading flag after filters are applied, so the next scroll
                // to the end can ask for more again.
                postsPresenter.setFilters(event.filters())
                scrollListener.setLoading(false)
            }
            is CityFeedEvent.FollowChanged -> onFollowChanged(event)
            is CityFeedEvent.PostHidden -> onPostHidden(event)
            is CityFeedEvent.ReactionUpdated -> onReactionUpdated(event)
            is CityFeedEvent.SavedChanged -> onSavedChanged(event)
            is AccessEvent -> {
                // The fragment itself is the AccessHandler. Info shows the info sheet; Prompt
                // passes false along with the event's reason and target id.
                val handler: AccessHandler = this@CityFeedFragment
                when (event) {
                    is AccessEvent.Restricted.Info -> handler.showAccessInfo(handler)
                    is AccessEvent.Restricted.Prompt -> handler.showAccessPrompt(
                        handler,
                        false,
                        event.reason(),
                        event.targetId()
                    )
                }
            }
            is SharedFeedEvent -> handleSharedEvent(event)
            is PostRemovalEvent -> handleRemovalEvent(event)
        }
    }

    /**
     * Sets a single layout manager that scrollToTop and the endless scroll listener share. Item
     * animations are turned off so adapter patches redraw without animation.
     */
    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        with(binding.rvItems) {
            addItemDecoration(FeedItemDecoration())
            layoutManager = this@CityFeedFragment.layoutManager
            adapter = postsPresenter
            itemAnimator = null
            // Runs once before the next draw, when the list's height is known, and sets bottom
            // padding to three quarters of it; for example, a 1600 px tall list gets 1200 px of
            // bottom padding.
            doOnPreDraw { view ->
                view.setPadding(
                    view.paddingLeft, view.paddingTop, view.paddingRight,
                    (binding.rvItems.height * 0.75).toInt()
                )
            }
        }

        // The scroll direction is ignored: any load-more trigger sends the same LoadMore action,
        // and the listener's loading flag is reset only in showContent or on FiltersLoaded.
        scrollListener = object : EndlessScrollListener(this.layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.onUserAction(CityFeedAction.LoadMore)
            }
        }

        binding.rvItems.addOnScrollListener(scrollListener)
    }

    override fun injectDependencies() {
        CitiesApplication.instance().appComponent.injectCityFeed(this)
    }

    /**
     * The countdown layout is bound from a view inside the inflated root, so both bindings share
     * one view tree.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCityFeedBinding.inflate(inflater, container, false)
        placeholderBinding = LayoutCountdownBinding.bind(binding.clCountdown)
        return binding.root
    }

    override val feedType: StatEvent.Screen = StatEvent.Screen.CITY_FEED

    /**
     * A swipe only sends Refresh; the spinner is stopped later by a LoadingStateChanged event.
     */
    override fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            refreshFeed()
        }
    }

    /**
     * State is collected in its own coroutine through flowWithLifecycle. Updates, the city
     * connection and events sit in repeatOnLifecycle, so those four collectors are cancelled on
     * stop and started again on each return to STARTED.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            launch {
                viewModel.state()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .scopedTo(this@CityFeedFragment)
                    .collect(stateCollector)
            }
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.postUpdates().observeUpdates { applyPostUpdates(it) }
                }
                launch {
                    viewModel.entityUpdates().observeUpdates { applyEntityChanges(it) }
                }
                launch {
                    sharedViewModel.selectedConnection().collect(cityIdCollector)
                }
                launch {
                    viewModel.events().collect(eventCollector)
                }
            }
        }
    }

    /**
     * The adapter is told about configuration changes because it outlives views and keeps its own
     * configuration-dependent layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        postsPresenter.updateConfiguration(newConfig)
    }

    /**
     * Attaches the shared loading animation to the root view with a 32 dp value as the first
     * margin entry.
     */
    override fun setupLoadingIndicator(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(
            binding.root,
            LoadingConfig.Builder()
                .gravity(49)
                .margins(intArrayOf(32.dpToPx(), 0, 0, 0))
                .build()
        )
    }

    /**
     * After a restore, the refresh spinner copies the view model's refreshing flag, so a refresh
     * that was running before recreation still shows.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding.swipeRefresh.isRefreshing = viewModel.currentState().isRefreshing()
    }

    /**
     * Runs the base share handling first, then asks the view model for a share menu anchored at
     * the tapped view, identified only by the post id.
     */
    override fun onShareClicked(
        pageId: String,
        postId: String,
        postInteractionData: PostInteractionData,
        anchor: View
    ) {
        super.onShareClicked(pageId, postId, postInteractionData, anchor)
        viewModel.onUserAction(
            ShowShareMenu(
                anchor,
                Shareable.ContentCache(postId)
            )
        )
    }

    /**
     * Forwards the entity id and the new on/off value unchanged; the adapter's view is later
     * patched through entityUpdates.
     */
    override fun onNotificationsToggled(entityId: String, notificationsOnOff: Boolean) {
        viewModel.onUserAction(CityFeedAction.ToggleNotifications(entityId, notificationsOnOff))
    }

    /**
     * Impressions are measured on the feed list and reported under the city feed screen name.
     */
    override fun setupImpressionTracking() {
        setImpressionTracker(
            ImpressionTracker(binding.rvItems, this@CityFeedFragment.impressionReporter(), StatEvent.Screen.CITY_FEED)
        )
    }

    /**
     * The base class handles the like first; the view model gets only the post id and the new
     * value.
     */
    override fun onLikeToggled(
        like: Boolean,
        pageId: String,
        postId: String,
        postInteractionData: PostInteractionData
    ) {
        super.onLikeToggled(like, pageId, postId, postInteractionData)
        viewModel.onUserAction(
            CityFeedAction.ToggleLike(
                postId,
                like
            )
        )
    }

    /**
     * Resolves menu options for this post's context; when none can be built (valueOrNull is null),
     * no popup appears. The member flag is false when membership is unknown, otherwise it tells
     * whether the user belongs to the post's page.
     */
    override fun onPostMenuClicked(
        anchor: View,
        postMenuData: PostMenuData,
        postInteractionData: PostInteractionData
    ) {
        val postContext = postInteractionData.toContext(StatEvent.Screen.CITY_FEED)
        val menuOptions = postMenuOptions().optionsFor(postContext).valueOrNull() ?: return
        val membership = viewModel.currentState().membership()

        PostMenuPopup.show(
            this,
            postMenuData.pageId(),
            postMenuData.postId(),
            menuOptions,
            postMenuData.createdAt(),
            postMenuData.updatedAt(),
            membership != null && membership.isMemberOf(postMenuData.pageId()),
            anchor
        )
    }

    /**
     * Sent when a reaction is first picked, as opposed to onReactionChanged below, which sends
     * ReactionChanged.
     */
    override fun onReactionSelected(
        pageId: String,
        postId: String,
        reactionType: ReactionType,
        postInteractionData: PostInteractionData
    ) {
        super.onReactionSelected(pageId, postId, reactionType, postInteractionData)
        viewModel.onUserAction(
            ReactionSelected(
                postId,
                reactionType
            )
        )
    }

    /**
     * Same flow as onReactionSelected, but the view model receives ReactionChanged for a reaction
     * that replaces an existing one.
     */
    override fun onReactionChanged(
        pageId: String,
        postId: String,
        reactionType: ReactionType,
        postInteractionData: PostInteractionData
    ) {
        super.onReactionChanged(pageId, postId, reactionType, postInteractionData)
        viewModel.onUserAction(
            ReactionChanged(
                postId,
                reactionType
            )
        )
    }

    override fun onOpenPost(pageId: String, postId: String) {
        viewModel.onUserAction(CityFeedAction.OpenPost(pageId, postId))
    }

    /**
     * Shortcut items are handled by the injected ShortcutHandler with this fragment as host, not
     * by the view model.
     */
    override fun onShortcutClicked(shortcut: Shortcut.Item) {
        shortcutHandler.handle(this, shortcut)
    }

    /**
     * Stopping the scroll first prevents an ongoing fling from moving the list again after the
     * jump to position 0.
     */
    override fun scrollToTop() {
        binding.rvItems.stopScroll()
        layoutManager.scrollToPosition(0)
    }

    /**
     * Only VIEW_ALL_SHORTCUTS has behaviour here; every other section action is ignored.
     */
    override fun onSectionAction(type: SectionAction) {
        when (type) {
            SectionAction.VIEW_ALL_SHORTCUTS -> {
                ShortcutsScreen.open(
                    this,
                    EntityType.CITY,
                    cityConnection.cityId()
                )
            }
            else -> {}
        }
    }

    /**
     * Opens the shortcuts screen for the current city, scoped to the tapped group's id.
     */
    override fun onShortcutGroupClicked(shortcut: Shortcut.Group) {
        ShortcutsScreen.open(
            this,
            EntityType.CITY,
            cityConnection.cityId(),
            shortcut.groupId()
        )
    }

    override fun onFilterClicked(filterItem: FilterItem) {
        viewModel.onUserAction(CityFeedAction.FilterSelected(filterItem))
    }

    override fun onShare(shareable: Shareable) {
        viewModel.onUserAction(SharePost(shareable))
    }

    override fun onShareAsPage(
        shareable: Shareable,
        pageId: String
    ) {
        viewModel.onUserAction(
            ShareAsPage(
                pageId,
                shareable
            )
        )
    }

    /**
     * Opens filtered posts only when the fragment has a context, the shared view model has
     * filters, one filter's connection is active and that connection has an entity id; if any of
     * these is missing, the tap does nothing.
     */
    override fun onCategoryClicked(category: PostCategory) {
        val context = context ?: return
        val postFilters = sharedViewModel.filterState().filters() ?: return

        val champFilter = postFilters.firstOrNull { it.connection().isActive() } ?: return
        val teamId = champFilter.connection().entityId() ?: return

        FilteredPostsActivity.start(
            context,
            FilteredPostsArgs(
                FilteredPostsArgs.Filter.Connection(teamId),
                category.title(),
                category.filterKey(),
            )
        )
    }

    /**
     * Always attaches an empty arguments Bundle; the fragment reads no arguments of its own.
     */
    companion object Factory {
        fun newInstance() = CityFeedFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Hides both the list and the countdown view; the status value passed in is not read.
     */
    private fun showHiddenFeed(it: FeedConfig.Status.Hidden) {
        binding.rvItems.gone()
        binding.clCountdown.gone()
    }

    /**
     * Hides the loader, hands the full content to the adapter, then updates pagination before
     * showing the list. The item offset counts items that are not section headers; for example, 25
     * items with 3 sections give 22. vsAllState.settings() may be null, and then the language hint
     * falls back to the generic text.
     */
    private fun showContent(
        state: Shortcut.Group,
        eventAnnouncements: List<EventAnnouncement>,
        latest: List<Shareable>,
        events: List<CalendarEvent>,
        vsAllState: FeedConfig
    ) {
        screenLoadingAnimator.hide()
        val data = vsAllState.settings()

        postsPresenter.submit(
            state,
            eventAnnouncements,
            latest,
            events,
            languageHint(data?.languages())
        )

        scrollListener.setItemOffset(postsPresenter.itemTotal() - postsPresenter.countOf(R.layout.item_feed_section))
        scrollListener.setLoading(false)

        binding.rvItems.visible()
        binding.clCountdown.gone()
    }

    // Builds the hint in the app language, naming the feed language that matches it
    private fun languageHint(teams: List<Language>?): UiText {
        val context = context ?: return UiText(R.string.feed_language_hint_any)

        val currentLocale: Locale = appLocale()
        // Copies the current configuration with the app locale set, so that the string created
        // below comes from the app's chosen language rather than the device locale.
        val default = Configuration(context.resources.configuration)
        default.setLocale(currentLocale)

        val teamWithThisLocale = teams?.firstOrNull {
            Locale(it.code().substringBefore("-")).language == currentLocale.language
        } ?: return UiText(R.string.feed_language_hint_any)

        val translistedContext = context.createConfigurationContext(default)

        return UiText(
            translistedContext.getString(
                R.string.feed_language_hint,
                teamWithThisLocale.displayName()
            )
        )
    }

    /**
     * Swipe-to-refresh and any other refresh path go through this single action.
     */
    private fun refreshFeed() {
        viewModel.onUserAction(CityFeedAction.Refresh)
    }

    private fun onPostChanged(event: CityFeedEvent.PostChanged) {
        postsPresenter.updatePost(event.postId(), event.update())
    }

    private fun onPostRemoved(event: CityFeedEvent.PostRemoved) {
        postsPresenter.removePost(event.postId())
    }

    /**
     * Public so callers outside the flow collectors can push post updates. The map goes to the
     * shared dispatchPostUpdates helper of PostUpdateHandler.
     */
    fun applyPostUpdates(updatedPosts: Map<String, *>) {
        dispatchPostUpdates(updatedPosts)
    }

    /**
     * Each key is an entity id. Follow and Notify changes patch the adapter with false as the
     * third argument, unlike onFollowChanged, which uses the adapter's dedicated follow methods.
     */
    private fun applyEntityChanges(postsById: Map<String, EntityChange>) {
        postsById.forEach { (key, value) ->
            when (value) {
                is EntityChange.Follow -> {
                    postsPresenter.updateFollow(
                        key,
                        value.enabled(),
                        false
                    )
                }
                is EntityChange.Notify -> {
                    postsPresenter.updateNotify(
                        key,
                        value.enabled(),
                        false
                    )
                }
            }
        }
    }

    /**
     * Picks the adapter call from the event's followed flag for the given entity.
     */
    private fun onFollowChanged(event: CityFeedEvent.FollowChanged) {
        if (event.isFollowed()) {
            postsPresenter.onFollowed(event.entityId())
        } else {
            postsPresenter.onUnfollowed(event.entityId())
        }
    }

    /**
     * Hides a single post in the adapter by id, without a full resubmit.
     */
    private fun onPostHidden(event: CityFeedEvent.PostHidden) {
        postsPresenter.hidePost(event.postId())
    }

    /**
     * Replaces only the reaction of the matching post; the rest of the feed is left as submitted.
     */
    private fun onReactionUpdated(event: CityFeedEvent.ReactionUpdated) {
        postsPresenter.updateReaction(event.postId(), event.reaction())
    }

    /**
     * Picks the adapter call from the event's saved flag for the given post.
     */
    private fun onSavedChanged(event: CityFeedEvent.SavedChanged) {
        if (event.isSaved()) {
            postsPresenter.markSaved(event.postId())
        } else {
            postsPresenter.unmarkSaved(event.postId())
        }
    }

    /**
     * Public entry point that sends the event through the shared dispatchPostEvent helper.
     */
    fun handlePostEvent(event: PostInteractionEvent) {
        dispatchPostEvent(event)
    }

    /**
     * Public entry point that sends removal events through dispatchRemovalEvent, which works on
     * the removablePosts target defined above.
     */
    fun handleRemovalEvent(event: PostRemovalEvent) {
        dispatchRemovalEvent(event)
    }
}
