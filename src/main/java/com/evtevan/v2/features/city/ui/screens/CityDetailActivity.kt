/*
 * Shows one city's detail screen: a header card with shortcuts, upcoming events and pages, above a
 * post feed in a RecyclerView that pages in more posts as the user scrolls. User actions from the
 * toolbar, the list rows and the pull-to-refresh gesture become intents sent to
 * CityDetailViewModel, or open other screens directly. The results come back on two paths. A state
 * flow shows the loader or binds the header. A one-shot event flow patches single posts, reloads
 * the feed, navigates or asks for login. One CityFeedAdapter instance is the list adapter, the
 * listener target for every row and the item and feed event handler seen by the base class.
 * binding, layoutManager and scrollListener are lateinit and set in createContentView and
 * initViews, so the collectors that touch them must not receive anything before those calls.
 */
package com.evtevan.v2.features.city.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFeedActivity
import base.withScreen
import cityactions.CityActionListener
import citycard.CityCardListener
import controller.ItemController
import citycards.CityCard
import citydetail.CityDetailState
import citydetail.CityDetailViewModel
import cityevents.AddReaction
import cityevents.CategoriesUpdated
import cityevents.ChangeReaction
import cityevents.CityDetailEvent
import cityevents.CityDetailIntent
import app.feed.FeedEvent
import cityevents.HeaderInfoUpdated
import cityevents.LoginEvent
import cityevents.MuteEntity
import app.feed.NavigationEvent
import cityevents.PagesUpdated
import cityevents.Share
import cityevents.ShareAsPage
import cityevents.ShareEvent
import cityevents.ShortcutsUpdated
import cityevents.ShowShareOptions
import cityevents.UnmuteEntity
import cityevents.UpcomingEventsUpdated
import app.cardlist.CityFeedAdapter
import app.feed.ItemListener
import app.model.permission.UserConnection
import cityfeed.CityFeedItemDecoration
import citysettings.CityInfoActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.events.ui.screens.EventListActivity
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity
import com.evtevan.v2.features.feed.ui.screens.PostMenuPopup
import com.evtevan.v2.features.map.ui.screens.MapActivity
import com.evtevan.v2.features.page.ui.screens.AllPagesActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.search.ui.screens.SearchActivity
import app.ui2.ScrollDirection
import common.toToolbarTitle
import databinding.ActivityCityDetailBinding
import graphics.utils.dpToPx
import entities.FeedEntity
import app.config.AppEnvironment
import app.filters.SearchScope as EventScope
import app.extensions.consumeMap
import app.extensions.hide
import app.extensions.logName
import app.extensions.show
import feedhandlers.FeedEventHandler
import feedtracking.FeedTracking
import filtering.FilterEventHandler
import app.mycity.vhu.VHUFilterItem as FilterItem
import app.media.ReactionType
import app.media.Shareable
import itemactions.ItemActionHandler
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import loading.LoadingConfig as LoadingViewConfig
import loading.ScreenLoadingAnimator
import navigation.ItemEventHandler
import navigation.NavigationEventHandler
import organizations.OrganizationProvider
import playbackmanagement.FeedMediaPlayerManager
import postactions.PostClickListener
import postactions.PostEventHandler
import postactions.PostInteractionListener
import postdata.FilteredPostsType
import postdata.PostMenuData
import menu.PostMenuListener
import app.content.ContentItem
import app.content.PostCategory
import app.content.PostInteractionData
import app.either.valueOrNull
import paging.EndlessScrollListener
import search2.Target as SearchScope
import sharemapping.ShareableMapper
import sharing.ShareEventHandler
import shortcuthandling.ShortcutHandler
import shortcutmodels.ShortcutModel
import shortcuts.ShortcutListener
import app.navigation.NavigationNode
import app.shortcuts.ShortcutArgsProvider
import com.evtevan.v2.features.my_city.ui.screens.MyCityCitiesActivity
import services.ServicesFragment
import shortcut.ShortcutLauncher
import shortcuts.ShortcutSectionType
import shortcutscope.ShortcutScope
import shortcutscreens.ShortcutsActivity
import timber.log.Timber
import uihelpers.DataLoadingErrorHelper
import uihelpers.setupDefaults
import updates.ItemUpdate
import app.injection2.SaveStateFactory as InjectingViewModelFactory

class CityDetailActivity :
    BaseFeedActivity(),
    PostClickListener,
    CityActionListener,
    NavigationEventHandler,
    ShortcutListener,
    CityCardListener,
    PostInteractionListener,
    ItemActionHandler,
    ShareEventHandler,
    FilterEventHandler,
    PostMenuListener,
    PostEventHandler,
    ItemController,
    ShortcutArgsProvider {
    companion object Launcher {
        /** The companion under the name the shortcut launcher calls it by. */
        val launcher get() = this

        /**
         * Puts the city id under the "id" extra; launch delegates here, so both entry points build
         * the same intent.
         */
        fun start(
            context: Context,
            cityId: String,
        ) {
            val intent = Intent(context, CityDetailActivity::class.java)
            intent.putExtra("id", cityId)
            context.startActivity(intent)
        }

        /** The same, under the name the relation list calls. */
        fun launch(context: Context, cityId: String) = start(context, cityId)
    }

    /**
     * Read by the viewModels delegate on the first access to viewModel, so that access must come
     * after inject() has filled this field.
     */
    @Inject lateinit var viewModelFactory: CityDetailViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var appEnvironment: AppEnvironment

    @Inject
    lateinit var dataLoadingErrorHelper: DataLoadingErrorHelper

    @Inject
    lateinit var shortcutHandler: ShortcutHandler

    /**
     * Nullable and defaulted to null, so the activity still builds if nothing is bound for it.
     */
    @Inject var organization: OrganizationProvider? = null

    @Inject
    override lateinit var shareableMapper: ShareableMapper

    override val lifecycleHost: Any = this

    private lateinit var binding: ActivityCityDetailBinding
    /**
     * Created lazily by the activity's ViewModelProvider and kept across configuration changes;
     * the injected factory is wrapped before use.
     */
    override val viewModel: CityDetailViewModel by
        viewModels {
            InjectingViewModelFactory(viewModelFactory)
        }

    /**
     * The same CITY_FEED screen tag is passed to the media player manager and used to key feed
     * cards in onPostMenuClicked.
     */
    override val screen = FeedTracking.Screen.CITY_FEED

    /**
     * Both are assigned in initViews; showHeader and the PostsLoaded event use scrollListener, so
     * they depend on initViews having run.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener

    private var countDownTimer: CountDownTimer? = null

    override fun inject() {
        CitiesApplication.Companion
            .instance()
            .appComponent
            .injectCityDetail(this)
    }

    /**
     * Inflating here sets binding, which every later view setup and collector reads.
     */
    override fun createContentView(): View {
        binding = ActivityCityDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The adapter is a field built during construction, so it already exists when it is attached
     * here.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(this)
        binding.rvItems.apply {
            addItemDecoration(CityFeedItemDecoration())
            layoutManager = this@CityDetailActivity.layoutManager
            this.adapter = this@CityDetailActivity.adapter
            setupDefaults()
            // Leave room below the last item so it can be scrolled up to the top
            doOnPreDraw { view ->
                view.updatePadding(bottom = (binding.rvItems.height * 0.75).toInt())
            }
        }

        // Asks for the next page in either scroll direction. showHeader and the PostsLoaded event
        // clear the listener's loading flag, so a later threshold crossing can ask again.
        layoutManager.let {
            scrollListener =
                object : EndlessScrollListener(it) {
                    override fun onLoadMore(direction: ScrollDirection) {
                        viewModel.onIntent(CityDetailIntent.LoadMore)
                    }
                }
        }

        binding.rvItems.addOnScrollListener(scrollListener)
    }

    /**
     * The toolbar calls back into this activity, which implements its listener; a pull-to-refresh
     * sends Refresh, unlike reloadFeed, which sends Reload.
     */
    override fun initListeners() {
        with(binding) {
            toolbar.setToolbarListener(this@CityDetailActivity)

            refreshLayout.setOnRefreshListener { viewModel.onIntent(CityDetailIntent.Refresh) }

            // The search area comes from the current city card; before a card is loaded it is null
            // and only the city id scopes the search.
            buttonOpenSearch.setOnClickListener {
                SearchActivity.start(
                    this@CityDetailActivity,
                    SearchScope.City(viewModel.cityId, viewModel.currentState.cityCard?.searchAreaId),
                )
            }
        }
    }

    /**
     * Only the first margin entry is non-zero: 32 dp converted to pixels for the device density.
     */
    override fun applyStyle(savedInstanceState: Bundle?) {
        binding.root.setBackgroundColor(themeColors().background)
        screenLoadingAnimator.attach(
            binding.loadingContainer,
            LoadingViewConfig
                .Builder()
                .gravity(49)
                .margins(intArrayOf(dpToPx(32), 0, 0, 0))
                .build(),
        )
    }

    /**
     * Binds video playback to the feed list and tags it with the city screen.
     */
    override fun initMediaPlayback() {
        mediaPlayerManager =
            FeedMediaPlayerManager(
                binding.rvItems,
                playerProvider(),
                FeedTracking.Screen.CITY_FEED,
            )
    }

    override fun onCityCardClosed() {
    }

    /**
     * The state collector is launched as its own child first, because repeatOnLifecycle suspends
     * the outer coroutine until the lifecycle is destroyed. Any code placed after that call would
     * not run while the screen is in use.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            launch {
                // Collects only while STARTED, and distinctUntilChanged drops a state equal to the
                // previous one, so the header is not rebound for a repeated state.
                viewModel.stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
                    .withScreen(this@CityDetailActivity)
                    .collect(stateCollector)
            }
            // These three collectors are cancelled on stop and started again on start, so they
            // receive nothing while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { with(viewModel) { reactionUpdates.consumeMap { handleReactions(it) } } }
                // Each entry maps a label to an applied or reverted update, which
                // onShortcutsLoaded forwards to the adapter.
                launch { with(viewModel) { itemUpdates.consumeMap { onShortcutsLoaded(it) } } }
                launch { with(viewModel) { events.collect(eventCollector) } }
            }
        }
    }

    /**
     * Built during construction, before onCreate. It only stores references to this activity for
     * each callback type, so no view is touched here.
     */
    private val adapter: CityFeedAdapter =
        CityFeedAdapter().apply {
            setPostActionListener(this@CityDetailActivity)
            setCityActionListener(this@CityDetailActivity)
            setNavigationHandler(this@CityDetailActivity)
            setShortcutListener(this@CityDetailActivity)
            // The "view all" card of the shortcuts hands on its mode as the section's action.
            setShortcutsListener { onShortcutSectionAction(it) }
            // The connect row's button connects to the city, or (once connected) leaves it.
            setEmptyState(object : ItemListener {
                // The UserConnection argument is not read; only a tap versus a long press chooses
                // the connect flag.
                override fun onItemClick(item: UserConnection) = viewModel.onIntent(CityDetailIntent.ConnectionChanged(true))
                override fun onItemLongClick(item: UserConnection) = viewModel.onIntent(CityDetailIntent.ConnectionChanged(false))
            })
            setCityCardListener(this@CityDetailActivity)
            setPostEventListener(this@CityDetailActivity)
            setItemActionListener(this@CityDetailActivity)
            setShareHandler(this@CityDetailActivity)
            setReactionListener(this@CityDetailActivity)
            setTabListener(this@CityDetailActivity)
            setPostMenuListener(this@CityDetailActivity)
            setLinkListener(this@CityDetailActivity)
            // The post rows' taps (share, comments, the page's name, the menu) come to the screen.
            setBookmarkState(this@CityDetailActivity)
            setMediaListener(this@CityDetailActivity)
            setCommentListener(this@CityDetailActivity)
            setCommentState(this@CityDetailActivity)
        }

    /**
     * The same adapter object, seen as the item event handler the base class asks for.
     */
    private val eventAdapter: ItemEventHandler = adapter

    override val itemEventHandler: ItemEventHandler
        get() = eventAdapter

    /**
     * This cast runs during construction, so the adapter must implement FeedEventHandler or the
     * activity cannot be created.
     */
    override val feedEventHandler: FeedEventHandler = eventAdapter as FeedEventHandler

    /**
     * The state collector never sets the refresh spinner, so it is brought back in line with the
     * view model's refreshing flag each time the screen starts.
     */
    override fun onStart() {
        super.onStart()

        binding.refreshLayout.isRefreshing = viewModel.currentState.isRefreshing
    }

    /**
     * The timer is cancelled before the base class stops.
     */
    override fun onStop() {
        stopCountDown()

        super.onStop()
    }

    /**
     * The base class handles the result first; only result code 6 then closes the screen.
     */
    override fun onDialogResult(
        dialog: androidx.fragment.app.DialogFragment,
        resultCode: Int,
    ) {
        super.onDialogResult(dialog, resultCode)

        if (resultCode == 6) finish()
    }

    /**
     * Cancels any running timer and drops the reference. It is called on stop and each time a
     * header is bound.
     */
    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     ****************************************** Reacting to viewmodel state changes
     */

    private val stateCollector =
        FlowCollector<CityDetailState> { state ->
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent(),
            )

            // Loading is checked first and returns early. For example, a state with isLoading true
            // and a card set only shows the loader. A state with neither flag set leaves the
            // screen unchanged.
            when {
                state.isLoading -> {
                    screenLoadingAnimator.showLoading()
                    return@FlowCollector
                }

                state.cityCard != null -> {
                    // The toolbar title is set from the card's name on every state that carries a
                    // card.
                    binding.toolbar.title = state.cityCard.details.name.toToolbarTitle()
                    stopCountDown()
                    showHeader(
                        card = state.cityCard,
                        headerTab = state.headerTab,
                        upcomingEvents = state.upcomingEvents,
                        recentPages = state.recentPages,
                        shortcuts = state.shortcuts,
                    )
                }
            }
        }

    /**
     * Hides the loader, binds the header sections, then points the scroll listener past the header
     * rows. For example, 12 items of which 1 is a header row gives an offset of 11. Clearing the
     * loading flag lets paging start, and the list is shown again because a LoadingStateChanged
     * event may have hidden it.
     */
    private fun showHeader(
        card: CityCard,
        headerTab: ShortcutModel.Group,
        upcomingEvents: List<PostCategory>,
        recentPages: List<PostCategory>,
        shortcuts: List<ItemUpdate>,
    ) {
        screenLoadingAnimator.hideLoading()
        adapter.bindHeader(
            card,
            headerTab,
            upcomingEvents,
            recentPages,
            shortcuts,
        )

        scrollListener.setItemOffset(adapter.totalCount() - adapter.countOfType(R.layout.item_city_header))
        scrollListener.setLoading(false)

        binding.rvItems.show()
    }

    private val eventCollector =
        FlowCollector<CityDetailEvent> { event ->
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${event::class.logName()} $event
        """.trimIndent(),
            )

            // One-shot events from the view model, applied directly to the adapter or handed to
            // the base class's navigation, login, feed and share handlers.
            when (event) {
                is CityDetailEvent.LoadFailed -> {
                    screenLoadingAnimator.hideLoading()
                    // The loader is hidden first so the error does not show on top of it.
                    dataLoadingErrorHelper.showError(this)
                }

                is CityDetailEvent.PostRemoved ->
                    adapter.removePost(
                        event.postId,
                    )

                is CityDetailEvent.PostUpdated -> adapter.updatePost(event.postId, event.post)

                is CityDetailEvent.Reloaded -> {
                    // Pull-to-refresh comes back here after a LoadingStateChanged event turned it
                    // off.
                    binding.refreshLayout.apply {
                        isEnabled = true
                        isRefreshing = false
                    }
                    binding.toolbar.title = event.card.details.name.toToolbarTitle()
                    stopCountDown()
                    showHeader(
                        card = event.card,
                        headerTab = event.headerTab,
                        upcomingEvents = event.upcomingEvents,
                        recentPages = event.recentPages,
                        shortcuts = event.shortcuts,
                    )
                }

                is CityDetailEvent.LoadingStateChanged -> {
                    // Any loading change turns pull-to-refresh off until a Reloaded event turns it
                    // on again. While loading, the list stays hidden until showHeader shows it.
                    binding.refreshLayout.apply {
                        isRefreshing = false
                        isEnabled = false
                    }

                    if (event.isLoading) {
                        binding.rvItems.hide()
                        screenLoadingAnimator.showLoading()
                    } else {
                        screenLoadingAnimator.hideLoading()
                    }
                }

                is CityDetailEvent.PostsLoaded -> {
                    // New posts are appended and remembered in the feed item store, which
                    // onPostMenuClicked searches. Clearing the loading flag lets the endless
                    // listener ask for the next page.
                    adapter.addPosts(
                        event.posts,
                    )
                    feedItemStore().remember(event.posts)
                    scrollListener.setLoading(false)
                }

                is CityDetailEvent.PinChanged -> {
                    if (event.isPinned) {
                        adapter.pin(event.postId)
                    } else {
                        adapter.unpin(event.postId)
                    }
                }

                is CityDetailEvent.PostChanged -> {
                    adapter.replacePost(
                        event.post,
                    )
                }

                is CityDetailEvent.CommentCountChanged -> {
                    adapter.updateCommentCount(event.postId, event.count)
                }

                is CityDetailEvent.OfficialPostsLoaded -> adapter.setOfficialPosts(event.posts)

                is CityDetailEvent.FeedRefreshed -> {
                    binding.refreshLayout.isRefreshing = false

                    // Posts replace the feed only when a city card is already in the state;
                    // otherwise they are remembered but not shown.
                    viewModel.currentState.cityCard?.let { adapter.showPosts(it, event.posts) }
                    feedItemStore().remember(event.posts)
                    adapter.updateFilters(event.filters)
                }

                is CityDetailEvent.ConnectionChanged -> when {
                    // The in-progress flag is checked before the connected flag, so a call still
                    // in flight takes priority whatever the connection value is.
                    event.isDoingApiCall -> adapter.setEntityLiked(viewModel.cityId)
                    event.isConnected -> adapter.updateEntityExpanded(viewModel.cityId)
                    else -> adapter.updateEntityAnimated(viewModel.cityId)
                }

                is CityDetailEvent.SaveChanged -> {
                    if (event.isSaved) {
                        adapter.markSaved(event.postId)
                    } else {
                        adapter.markUnsaved(event.postId)
                    }
                }

                is UpcomingEventsUpdated -> adapter.setUpcomingEvents(event.events)
                is PagesUpdated ->
                    adapter.apply {
                        // After pages or categories are replaced, the current filters from the
                        // state are applied to the adapter again.
                        setPages(event.pages)
                        updateFilters(viewModel.currentState.filters)
                    }

                is ShortcutsUpdated -> adapter.setShortcuts(event.shortcuts)

                is CategoriesUpdated ->
                    adapter.apply {
                        setCategories(event.categories)
                        updateFilters(viewModel.currentState.filters)
                    }

                is HeaderInfoUpdated -> adapter.setHeaderInfo(event.info)
                is NavigationEvent -> handleNavigation(event)
                is LoginEvent ->
                    when (event) {
                        is LoginEvent.Prompt.Default -> showLogin(this)
                        is LoginEvent.Prompt.WithMessage -> showLoginPrompt(this, false, event.title, event.message)
                    }

                is FeedEvent -> handleFeedEvent(event)
                is ShareEvent -> handleShare(event)
            }
        }

    /**
     * Sends Reload, a different intent from the Refresh sent by the pull gesture.
     */
    override fun reloadFeed() {
        viewModel.onIntent(CityDetailIntent.Reload)
    }

    /**
     * Built fresh on each call, with the current time, the current feed filter and the city id.
     */
    override fun feedSource(): FeedTracking.Source.CityFeed {
        val city = FeedTracking.Source.CityFeed.Filter(viewModel.currentState.feedFilter)
        val cityType = viewModel.cityId
        val registeredAt = ZonedDateTime.now()

        return FeedTracking.Source.CityFeed(registeredAt, city, cityType)
    }

    override fun onShareAsPage(
        shareable: Shareable,
        pageId: String,
    ) {
        viewModel.onIntent(ShareAsPage(pageId, shareable))
    }

    override fun onShare(shareable: Shareable) {
        viewModel.onIntent(Share(shareable))
    }

    /**
     * Each label's update goes to the adapter: Applied is applied and Reverted is undone, both
     * with the third flag false.
     */
    private fun onShortcutsLoaded(shortcuts: Map<String, ItemUpdate>) {
        shortcuts.forEach { (label, shortcut) ->
            when (shortcut) {
                is ItemUpdate.Applied ->
                    adapter.applyUpdate(
                        label,
                        shortcut.value,
                        false,
                    )

                is ItemUpdate.Reverted ->
                    adapter.revertUpdate(
                        label,
                        shortcut.value,
                        false,
                    )
            }
        }
    }

    /**
     * Only VIEW_ALL_SHORTCUTS opens the shortcuts screen for this city; DEFAULT does nothing.
     */
    override fun onShortcutSectionAction(type: ShortcutSectionType) {
        when (type) {
            ShortcutSectionType.VIEW_ALL_SHORTCUTS ->
                ShortcutsActivity.start(
                    this,
                    ShortcutScope.CITY,
                    viewModel.cityId,
                )

            ShortcutSectionType.DEFAULT -> {}
        }
    }

    override fun onShortcutClicked(shortcut: ShortcutModel.Link) {
        shortcutHandler.handle(this, shortcut)
    }

    /**
     * Leaf nodes are launched directly, while parent nodes (below) open the shortcuts screen on
     * their group.
     */
    override fun onShortcutSelected(shortcut: NavigationNode.LeafNode) {
        ShortcutLauncher().launchShortcutFromActivity(this, shortcut)
    }

    /**
     * Rebuilds the node as a group from its id and name, so it follows the same path as a tapped
     * group card.
     */
    override fun onShortcutActionSelected(shortcut: NavigationNode.ParentNode) {
        onShortcutGroupClicked(ShortcutModel.Group(shortcut.id, shortcut.name))
    }

    /**
     * The city id comes from the caller, but the search area is still read from the current card.
     */
    override fun openSearch(cityId: String) {
        SearchActivity.start(this, SearchScope.City(cityId, viewModel.currentState.cityCard?.searchAreaId))
    }

    override fun openServices(entityId: String) {
        ServicesFragment.showInActivity(this, entityId)
    }

    override fun openAllCities() {
        MyCityCitiesActivity.launch(this)
    }

    override fun onCityInfoClicked(cityId: String) {
        CityInfoActivity.start(this, cityId)
    }

    override fun onAllPagesClicked(cityId: String) {
        AllPagesActivity.start(this, cityId)
    }

    /**
     * Lists events scoped to the city kind, for the given city id.
     */
    override fun onAllEventsClicked(cityId: String) {
        EventListActivity.start(
            this,
            EventScope.CITY,
            cityId,
        )
    }

    override fun onMapClicked(cityId: String) {
        MapActivity.start(this, cityCardId = cityId)
    }

    /**
     * Mute and unmute send only the entity's id to the view model.
     */
    override fun onEntityUnmuted(entity: FeedEntity) {
        viewModel.onIntent(UnmuteEntity(entity.id))
    }

    override fun onEntityMuted(entity: FeedEntity) {
        viewModel.onIntent(MuteEntity(entity.id))
    }

    /**
     * The anchor view travels in the intent, together with a city shareable built from the id.
     */
    override fun onCityShareClicked(
        cityId: String,
        anchor: View,
    ) {
        viewModel.onIntent(ShowShareOptions(anchor, Shareable.City(cityId)))
    }

    /**
     * Opens the shortcuts screen for this city, preselected on the tapped group's id.
     */
    override fun onShortcutGroupClicked(shortcut: ShortcutModel.Group) {
        ShortcutsActivity.startWithGroup(
            this,
            ShortcutScope.CITY,
            viewModel.cityId,
            shortcut.id,
        )
    }

    override fun onCityHeaderClicked(cityId: String) {
    }

    /**
     * Looks up the card with a key built from the interaction data and the city screen. A card
     * that never passed through PostsLoaded or FeedRefreshed is not found, and the tap does
     * nothing. The stored item is cast to FeedCard, so any other item type would throw.
     */
    override fun onPostMenuClicked(
        anchor: View,
        postMenuData: PostMenuData,
        postInteractionData: PostInteractionData,
    ) {
        val feedCardItem =
            postInteractionData.itemKey(
                FeedTracking.Screen.CITY_FEED,
            )
        val feedCard = feedItemStore().find(feedCardItem).valueOrNull()

        if (feedCard == null) return

        PostMenuPopup.show(
            context = this,
            postId = postMenuData.postId,
            pageId = postMenuData.pageId,
            feedItem = feedCard as feedcards.FeedCard,
            postByAnyLoopMember = postMenuData.isByLoopMember,
            postByCuratedAuthor = postMenuData.isByCuratedAuthor,
            likedData = viewModel.currentState.likedData(postMenuData.postId),
            anchor = anchor,
        )
    }

    /**
     * The base class's share handling runs first; then share options for the post are requested,
     * with the post wrapped as ContentCache.
     */
    override fun onShareClicked(
        pageId: String,
        postId: String,
        postInteractionData: PostInteractionData,
        anchor: View,
    ) {
        super.onShareClicked(
            pageId,
            postId,
            postInteractionData,
            anchor,
        )

        viewModel.onIntent(ShowShareOptions(anchor, Shareable.ContentCache(postId)))
    }

    /**
     * Opening a post goes through the view model, which receives both the page id and the post id.
     */
    override fun onPostClicked(
        pageId: String,
        postId: String,
    ) {
        viewModel.onIntent(CityDetailIntent.OpenPost(pageId, postId))
    }

    /** A tapped official post opens the post. */
    override fun onItemClick(type: String?, id: String?, payload: Any?) {
        (payload as? ContentItem)?.let { onPostClicked(it.price.id, it.id) }
    }

    /**
     * The base class runs first, then the view model gets the like change. onReactionRemoved
     * reuses this path with false.
     */
    override fun onPostLikeChanged(
        didLike: Boolean,
        pageId: String,
        postId: String,
        postInteractionData: PostInteractionData,
    ) {
        super.onPostLikeChanged(
            didLike,
            pageId,
            postId,
            postInteractionData,
        )

        viewModel.onIntent(CityDetailIntent.PostLikeChanged(postId, didLike))
    }

    /** A second tap on a liked post takes the like back. */
    override fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) =
        onPostLikeChanged(false, pageId, postId, postInteractionData)

    /**
     * Like a like change, the base class runs first, then the view model gets the reaction type
     * for the post.
     */
    override fun onReactionAdded(
        pageId: String,
        postId: String,
        reactionType: ReactionType,
        postInteractionData: PostInteractionData,
    ) {
        super.onReactionAdded(
            pageId,
            postId,
            reactionType,
            postInteractionData,
        )

        viewModel.onIntent(AddReaction(postId, reactionType))
    }

    override fun onReactionChanged(
        pageId: String,
        postId: String,
        reactionType: ReactionType,
        postInteractionData: PostInteractionData,
    ) {
        super.onReactionChanged(
            pageId,
            postId,
            reactionType,
            postInteractionData,
        )

        viewModel.onIntent(ChangeReaction(postId, reactionType))
    }

    /**
     * The view model gets the follow flag for any entity id, not only this city.
     */
    override fun onFollowChanged(
        entityId: String,
        follow: Boolean,
    ) {
        viewModel.onIntent(CityDetailIntent.FollowChanged(entityId, follow))
    }

    override fun onCityPageClicked(cityPageId: String) {
        PageDetailActivityV2.start(this, cityPageId)
    }

    /**
     * Opens posts filtered to this city and the tapped category, carrying the category's localized
     * name for display.
     */
    override fun onCategoryClicked(category: PostCategory) {
        FilteredPostsActivity.start(
            context = this,
            type =
                FilteredPostsType(
                    viewType = FilteredPostsType.ViewType.City(viewModel.cityId),
                    categoryId = category.id,
                    categoryName = category.localizedName(),
                ),
        )
    }

    /**
     * The filter choice goes to the view model; the adapter's filters are updated later from
     * FeedRefreshed, PagesUpdated or CategoriesUpdated.
     */
    override fun onFilterSelected(filterItem: FilterItem) {
        viewModel.onIntent(CityDetailIntent.SelectFilter(filterItem))
    }
}
