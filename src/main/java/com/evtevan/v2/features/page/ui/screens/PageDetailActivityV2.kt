/*
 * Shows one page's detail screen: a banner and header card in a collapsing app bar, a main list of
 * sections and posts, and a bottom sheet of shortcuts. Taps from the header buttons, the list
 * adapters and dialogs become actions dispatched to PageViewModel, or direct launches of other
 * screens. The view model answers through two flows: state, which renderPage draws, and
 * eventState, which one when sends to a handler per event type. A second view model supplies
 * notification settings that set the notification button's icon, and reaction changes are replayed
 * into the list adapter. The binding is lateinit, so anything that reads views relies on
 * createContentView having run first.
 */
package com.evtevan.v2.features.page.ui.screens

import app.mapping3.toDomainList
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.v2.core.ui.views.connect.ConnectStates
import com.evtevan.v2.core.ui.views.connect.ConnectionState
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout
import com.evtevan.v2.features.article.ui.screens.ArticleListActivity
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity
import com.evtevan.v2.features.events.ui.screens.EventListActivity
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity
import com.evtevan.v2.features.feed.ui.screens.PostListActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import app.feed.events.FeedEventRouter
import com.evtevan.v2.features.feed.ui.screens.PostMenuDialogFragment
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity
import com.evtevan.v2.features.page._features.about.ui.screens.PageAboutActivity
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotosActivity
import com.evtevan.v2.features.page._features.relations.ui.screens.PageRelationsActivity
import com.evtevan.v2.features.search.ui.screens.SearchActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import connection.ConnectClickInterceptor
import app.work.internal.OptionsListener
import connection.ConnectStateListener
import contracts.NavigationActions
import app.ui.binding.ProfileScreenBinding
import decoration.ShortcutDecoration
import app.either.getOrNull
import callbacks.EventAdapterRef
import callbacks.EventListCallbacks
import app.filters.SearchScope
import app.extensions.makeVisibleAndOpaque
import app.extensions.setGone
import app.extensions.setInvisible
import app.extensions.setVisible
import app.extensions.simpleNameOf
import formatting.DateFormatter
import graphics.utils.dpToPx
import graphics.utils.toColorStateList
import app.image.ImageV2
import app.ui.images.BaseImageView
import app.album.mapper.ItemDataMapper
import app.feed.impression.ImpressionTracker
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.DialogListener
import listeners.FeedListener
import app.insights.PageImpressionSource as ImpressionMapper
import listeners.ShareListener
import loading.LoadingConfig
import loading.ScreenLoadingAnimator
import app.media.PlaylistSection
import app.media.ReactionType
import app.media.Shareable
import app.navigation.NavigationNode
import injection.OpeningHoursFragment
import adapters.MainListAdapter
import adapters.SpacingItemDecoration
import adapters.TreeNodeAdapter
import pagedata.PageSection
import app.feed.Action
import app.feed.ApplyReaction
import pageevents.ConnectRequested
import app.feed.ConnectionStatus
import pageevents.DismissedEvent
import app.feed.ErrorState
import pageevents.FollowedEvent
import app.feed.NavigationEvent
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.FeedAction6 as PageDetailAction
import app.feed.FeedAction4 as PageDetailEvent
import pageevents.PageEvent
import pageevents.PageLoaded
import pageevents.PlaceholderEvent
import app.feed.PostEffect
import pageevents.ReadyEvent
import pageevents.DisconnectRequested
import app.feed.RemoveReaction
import app.feed.SeeAllAction
import app.feed.SeeAllRequest
import app.feed.ShareAction
import app.feed.StatusesAction
import app.feed.ToggleExpandAction
import app.feed.ToggleExpandState
import pageevents.UnfollowedEvent
import app.pages2.PageListItem
import app.mapper5.ItemMapper
import app.pagepost.ui.AbstractPagePostActivity
import app.pages4.PageDetailUiState
import app.pages4.PageViewModel
import notification.settings.NotificationSettingsFragment
import notification.settings.PageDetailFragment
import paging.EndlessScrollListener
import app.model.permission.NotificationSettings
import postactions.PostActionListener
import app.feed.events.PostCreationCaller
import app.content.PostCategory
import app.content.PostInteractionData
import feed.model.PageCategory
import feed.model.Timestamped
import postselection.PostSelectionPopUp
import reactions.ReactionListHost
import app.imaging.ReactionEvent
import search.SearchActions
import search.SearchInterface
import search2.Target
import app.relations4.SettingsViewModel
import mapper.StateMapper
import shortcut.ShortcutLauncher
import app.decoration2.LinearSpacingDecoration
import app.garbevo.SpanFormatter
import app.category3.CategoryFormatter
import app.insights.StatEvent
import timber.log.Timber
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.ui.IntentLauncher
import app.ui.ToolbarBinder
import app.ui2.ActionItemBuilder
import app.ui2.ScrollDirection
import app.ui2.TextHolder
import app.config.InsightTarget
import config.WebLink as UrlTarget
import validation.PageValidationListener
import app.injection2.SaveStateFactory

/**
 * This one activity answers every listener interface, and the adapters built below register it for
 * each role, so taps inside list rows and shortcut rows arrive at the overrides here.
 */
class PageDetailActivityV2 : AbstractPagePostActivity(),
    ConnectStateListener,
    ConnectClickInterceptor,
    NavigationActions,
    EventListCallbacks,
    PostActionListener,
    DialogListener,
    ShareListener,
    PageValidationListener,
    FeedListener,
    SearchInterface,
    PostCreationCaller,
    ImpressionMapper,
    OptionsListener {

    @Inject
    lateinit var viewModelFactory: PageViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var shortcutHandler: ShortcutLauncher

    @Inject
    lateinit var pageMapper: ItemMapper

    @Inject
    lateinit var imageMapper: ItemDataMapper

    @Inject
    override lateinit var shareableMapper: StateMapper

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Created lazily on the first read of viewModel, so viewModelFactory must already be injected
     * by then; SaveStateFactory wraps the injected factory.
     */
    private val viewModelHolder: Lazy<PageViewModel> = viewModels<PageViewModel> {
        SaveStateFactory(
            factory = viewModelFactory
        )
    }
    /**
     * The activity instance itself serves as the lock object the base screen asks for.
     */
    override val lock: Any = this
    /**
     * Built with the default factory, unlike the page view model; it supplies the notification
     * settings collected in observeViewModel.
     */
    private val feedViewModelHolder = viewModels<SettingsViewModel>()
    private lateinit var binding: ProfileScreenBinding
    private lateinit var toolbarController: ToolbarBinder

    override val viewModel: PageViewModel
        get() = viewModelHolder.value
    private val feedViewModel: SettingsViewModel
        get() = feedViewModelHolder.value


    /**
     * Set by every renderPage call and read by the app-bar listener for the collapsed title and by
     * openSearch, so before the first render the title is empty and search gets null.
     */
    private var pageTitle: String? = null
    /**
     * Pixel height of the theme's actionBarSize, resolved in setupAppBarListener; it stays 0 if
     * the attribute does not resolve, and the collapsed title then appears only when the bar is
     * fully collapsed.
     */
    private var actionBarHeight: Int = 0
    private lateinit var pageDetailLayoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var pageShortcutLayoutManager: LinearLayoutManager
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<RoundedLinearLayout>
    /**
     * Screen tag for post interaction stats, the same screen used for impressions and post menus
     * below.
     */
    override val postInteractionMapper: StatEvent.Screen = StatEvent.Screen.PAGE_FEED

    /**
     * Built at construction, before injection runs, and wired once to this activity for each
     * listener role; it is also exposed under two more interfaces below, so the base screen and
     * this screen act on the same list.
     */
    private val pageAdapter: MainListAdapter =
        MainListAdapter().apply {
            setActionListener(this@PageDetailActivityV2)
            setPageListener((this@PageDetailActivityV2))
            setSelectionListener(this@PageDetailActivityV2)
            setDragListener(this@PageDetailActivityV2)
            setMenuListener(this@PageDetailActivityV2)
            setDialogHost(this@PageDetailActivityV2)
        }
    /**
     * Both references name the same adapter as pageAdapter, so event and reaction updates made
     * through them change the main list.
     */
    override val eventAdapterRef: EventAdapterRef = pageAdapter
    override val reactionListHost: ReactionListHost = pageAdapter
    /**
     * Drives the shortcut tree in the bottom sheet; its clicks come back to this activity as its
     * listener.
     */
    private val treeNodeAdapter = TreeNodeAdapter().apply {
        setListener(this@PageDetailActivityV2)
    }


    /**
     * System-bar insets last seen by the bottom sheet; they stay Insets.NONE until the first
     * dispatch, and the peek height in showShortcutsSheet then leaves out the bar.
     */
    private var bottomInsets = Insets.NONE

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectPageDetail(this)
    }

    /**
     * Inflates and keeps the binding; every other method reads binding, so nothing that touches
     * views may run before this.
     */
    override fun createContentView(): View {
        binding = ProfileScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupListeners() {
        binding.followButton.connectClickInterceptor = this
        binding.followButton.setStateListener(this)
        // Pull-to-refresh asks for a full reload; the gesture stays disabled until
        // setLoadingState(false) turns it on after loading.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.dispatch(PageDetailAction.Reload)
        }

        binding.photo.setOnClickListener {
            // Opens only the first banner image, and only once a page with banner images is in
            // state; otherwise the tap does nothing.
            viewModel.state.value.page?.bannerImages?.getOrNull(0)?.let { openImageDetail(it) }
        }
        binding.btnNotifications.setOnClickListener {
            // The notification settings sheet opens for the current page id.
            NotificationSettingsFragment.showIn(this@PageDetailActivityV2, viewModel.pageId)
        }
        binding.btnMore.setOnClickListener {
            showMoreMenu()
        }

        binding.btnShare.setOnClickListener {
            this.onSharePageClicked()
        }
        binding.subtitleText.setOnClickListener {
            OpeningHoursFragment.show(this@PageDetailActivityV2, viewModel.pageId)
        }
        pageAdapter.setBadgeListener(this)
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // The main list's layout manager is kept in a field because the endless-scroll listener
        // below is built with that same instance.
        pageDetailLayoutManager = LinearLayoutManager(this@PageDetailActivityV2)
        binding.rvItems.run {
            addItemDecoration(SpacingItemDecoration())
            layoutManager = pageDetailLayoutManager
            adapter = pageAdapter
        }
        pageAdapter.attachFastScroller(binding.fastScroller)
        scrollListener = object : EndlessScrollListener(pageDetailLayoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                // Each load-more signal from the listener becomes a LoadMore action; extra rows
                // arrive later as PagedDataLoaded events appended by handleShareRequest.
                viewModel.dispatch(PageDetailAction.LoadMore)
            }

        }
        binding.rvItems.addOnScrollListener(scrollListener)
        this.setupShortcutList()
    }

    override fun setupImpressionTracking() {
        // Impressions are tracked on the main list and tagged with the page feed screen.
        setImpressionTracker(
            ImpressionTracker(
                binding.rvItems,
                impressionCollector(),
                StatEvent.Screen.PAGE_FEED

            )
        )
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Content, bottom sheet and pull-to-refresh start hidden or off; renderPage and
        // setLoadingState(false) reveal and re-enable them once data arrives.
        binding.clContent.setGone()
        binding.flContentContainer.setGone()
        binding.llBottomSheet.setGone()
        binding.swipeRefresh.setEnabled(false)
        val screenWidth = AndroidUtils.getScreenSize(this@PageDetailActivityV2).x
        val orientation = resources.configuration.orientation
        screenLoadingAnimator.attach(binding.clContainer, LoadingConfig.Builder().build())
        // Banner image keeps a 21:9 ratio of the screen width
        val photoLP = binding.photo.layoutParams as CollapsingToolbarLayout.LayoutParams
        // For example, a 1080 px wide screen gives a banner of 1080 / 21 * 9 = 462.86, truncated
        // to 462 px.
        photoLP.height = (screenWidth / 21f * 9).toInt()
        photoLP.width = screenWidth
        binding.photo.layoutParams = photoLP
        val cardLP = binding.clContent.layoutParams as CollapsingToolbarLayout.LayoutParams
        // In portrait the card starts at 7/21 of the width, 360 px on a 1080 px screen, so it
        // overlaps the 462 px banner by 102 px; in landscape it starts at a tenth of the width,
        // 234 px on a 2340 px screen.
        cardLP.topMargin = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (0.1 * screenWidth).toInt()
        } else {
            (screenWidth / 21f * 7).toInt()
        }
        binding.clContent.layoutParams = cardLP
        bottomSheetBehavior =
            BottomSheetBehavior.from(binding.llBottomSheet)
        // The sheet starts hidden but hideable; showShortcutsSheet treats STATE_HIDDEN as not yet
        // shown and reveals the sheet only then.
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)

    }


    override fun observeViewModel() {
        // State is collected for the whole lifecycle scope, while events, notification settings
        // and reaction changes are collected only while started and restart on each start. The
        // state collector is launched first because repeatOnLifecycle suspends until the scope
        // ends, so code placed after it would not run.
        lifecycleScope.launch {
            launch { viewModel.state.collect(pageStateCollector) }
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.eventState.collect(pageEventCollector) }
                launch { feedViewModel.notificationSettings.collect(notificationStateCollector) }
                launch { viewModel.reactionChanges.collect { applyFeedbackMap(it) } }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs the base setup first; the listeners below read binding, which throws if
        // createContentView has not yet run.
        super.onCreate(savedInstanceState)
        // Insets are consumed when any child consumed them
        ViewCompat.setOnApplyWindowInsetsListener(binding.clContainer) { view, insets ->
            var consumed = false
            val vg = view as ViewGroup
            // Each child receives the same incoming insets rather than what a sibling left, and
            // the loop does not stop at the first consumer, so every child still gets its insets.
            for (i in 0 until vg.childCount) {
                if (ViewCompat.dispatchApplyWindowInsets(vg.getChildAt(i), insets).isConsumed) {
                    consumed = true
                }
            }
            if (consumed) WindowInsetsCompat.CONSUMED else insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.llBottomSheet) { view, windowInsets ->
            bottomInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
        onBackPressedDispatcher.addCallback {
            // Back collapses an expanded sheet first; in any other sheet state, including
            // collapsed and hidden, it closes the screen.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            } else {
                finish()
            }

        }
        // Both read binding, so they run after super.onCreate.
        setupToolbar()
        setupAppBarListener()
    }

    override fun onStart() {
        super.onStart()
        // Restores the refresh spinner from the current state each time the screen becomes
        // visible.
        binding.swipeRefresh.setRefreshing(viewModel.state.value.refreshing)
    }

    override fun onShowPostSelectionPopUpClicked(anchor: View) {
        PostSelectionPopUp.show(this, viewModel.pageId, anchor)
    }

    override fun showMaxRelatedLocationsWarning() {
        MessageDialogFragment.showDialog(this, TextHolder(R.string.max_related_locations_adding))

    }

    override fun onSettingsClicked() {
        viewModel.dispatch(PageDetailAction.OpenSettings)
    }

    // The "more" menu (PageMoreOptions) that stands for the share button of the page's editors.
    override fun onFirstOption() = onSettingsClicked()

    override fun onSecondOption() = onSharePageClicked()

    // NavigationActions: the page's create-content card asks for these.
    override fun openHome() {
        // Expands the app bar and jumps the list to its first row, which brings back the full
        // header.
        binding.appBar.setExpanded(true)
        binding.rvItems.scrollToPosition(0)
    }

    override fun openDetails() {
        PageAboutActivity.start(this, viewModel.pageId)
    }

    /**
     * Goes through the dispatcher so the callback registered in onCreate applies: an expanded
     * sheet collapses instead of the screen closing.
     */
    override fun openBack() = onBackPressedDispatcher.onBackPressed()

    override fun openSettings() = onSettingsClicked()

    /** The share and post-creation steps go where the other post screens send them. */
    private fun showNavigation(event: NavigationEvent) {
        // Share and post-creation events are mapped to a ShareAction and routed below; the two
        // detail events return early after starting PostDetailActivity, and EventInterest returns
        // with no action.
        val action = when (event) {
            is NavigationEvent.Share -> ShareAction.ShareOption.Share(event.anchor, false, event.shareable)
            is NavigationEvent.PostCreation.PageSelection -> ShareAction.ShareOption.PageSelection(event.shareable)
            is NavigationEvent.PostCreation.CreateResourcePost -> ShareAction.CreateResourcePost(event.entityId, event.shareable)
            is NavigationEvent.ToDetail -> return PostDetailActivity.start(this, event.id)
            is NavigationEvent.ToItem -> return PostDetailActivity.start(this, event.itemId)
            is NavigationEvent.EventInterest -> return
        }
        // Reached only by the three branches that produce an action.
        FeedEventRouter.route(this, action)
    }

    private fun showAlert(event: ShareAction) {
        FeedEventRouter.route(this, event)
    }

    override fun applyWindowColors() {
        // A transparent status bar and scrim let the banner draw under the status bar.
        window.statusBarColor = Color.TRANSPARENT
        binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT)
        binding.llBottomSheet.setRlBackgroundColor(ContextCompat.getColor(this, R.color.cities_content_bg))

    }

    override fun onCreateEventClicked() {
        viewModel.dispatch(PageDetailAction.CreateEvent)
    }

    override fun onPostCreated(pageId: String, postId: String) {
        viewModel.dispatch(PageDetailAction.PostCreated(pageId, postId))
    }

    // The base screen and PostCreationCaller both offer these; the base screen's navigator handles them.
    override fun onSuccess(caller: Any) = super<AbstractPagePostActivity>.onSuccess(caller)

    override fun onConfirm(caller: Any, confirmed: Boolean, pageId: String, postId: String) =
        super<AbstractPagePostActivity>.onConfirm(caller, confirmed, pageId, postId)

    override fun getMenu() = super<AbstractPagePostActivity>.getMenu()

    override fun onSearchStarted() {
        SearchActions.onSearchStarted(this)
    }

    override fun shouldInterceptConnect(): Boolean {
        // While the follow button is animating the tap is intercepted and nothing is dispatched,
        // so repeated taps during an animation send no extra requests; otherwise ConnectRequested
        // is sent and false lets the tap through.
        return if (binding.followButton.connectState is ConnectionState.Animating) {
            true
        } else {
            viewModel.dispatch(ConnectRequested(viewModel.pageId))
            false
        }
    }

    override fun showNoShareRightWarning() {
        MessageDialogFragment.showDialog(this, TextHolder(R.string.new_ui_no_share_right_warning))

    }

    override fun showWarningDialog() {
        MessageDialogFragment.showDialog(this, TextHolder(2131886919))
    }

    override fun onPageSectionClicked(pageData: PageSection) {
        // Each section opens its own screen for this page id.
        when (pageData) {
            is PageSection.About -> {
                PageAboutActivity.start(this, viewModel.pageId)
            }

            is PageSection.Articles -> {
                ArticleListActivity.launch(this, viewModel.pageId)
            }
            is PageSection.Relations -> {
                PageRelationsActivity.start(context = this, pageId = viewModel.pageId)
            }
            is PageSection.Contacts -> {
                ContactListActivity.start(this, viewModel.pageId, false)
            }

            is PageSection.Events -> {
                EventListActivity.start(this, eventsOf = SearchScope.PAGE, entityId = viewModel.pageId)
            }

            is PageSection.Files -> {
                FilesListActivity.start(this, viewModel.pageId, false)
            }

            is PageSection.Photos -> {
                PhotosActivity.start(this, viewModel.pageId)
            }

        }
    }

    override fun onDescriptionExpandToggled(txt: Boolean) {
        viewModel.dispatch(ToggleExpandAction(txt))
    }

    override fun onConnectStateChanged(newState: ConnectionState) {
        // Animation states are ignored, so the notification button keeps its visibility until the
        // state settles.
        if (newState is ConnectionState.Animating) {
            return
        }
        // Only a settled Connected state shows the notifications button; every other settled state
        // hides it.
        when (newState) {
            is ConnectionState.Connected -> {
                binding.btnNotifications.setVisible()
            }
            else -> {
                binding.btnNotifications.setGone()
            }
        }
    }

    override fun showShareRightWarning() {
        MessageDialogFragment.showDialog(this, TextHolder(R.string.new_ui_share_right_warning))

    }

    override fun onCreateResourcePost(shareable: Shareable, pageId: String) {
        viewModel.dispatch(OpenCreateResourcePost(pageId, shareable))
    }

    override fun onCategoryClicked(category: PostCategory) {
        // Opens the post list filtered to this page and the clicked category, passing the category
        // id and its localized name.
        FilteredPostsActivity.start(
            this,
            PageCategory(PageCategory.EntityScope.PageScope(viewModel.pageId), category.id, category.getLocalizedName())
        )
    }

    override fun onShortcutClicked(shortcut: NavigationNode.LeafNode) {
        shortcutHandler.launchShortcutFromActivity(this, shortcut)
    }

    override fun onCreatePostClicked() {
        viewModel.dispatch((PageDetailAction.CreatePost))
    }

    override fun onStatusesClicked() {
        viewModel.dispatch(StatusesAction.INSTANCE)
    }

    override fun onBadgeClicked() {
    }

    /** A chip of the page's section row opens that section. */
    override fun onItemClicked(item: category.CategoryItem) = when (item) {
        category.TabItems.Header -> onPageSectionClicked(PageSection.About)
        category.TabItems.Photos -> onPageSectionClicked(PageSection.Photos)
        category.TabItems.Events -> onPageSectionClicked(PageSection.Events)
        category.TabItems.Contacts -> onPageSectionClicked(PageSection.Contacts)
        category.TabItems.Files -> onPageSectionClicked(PageSection.Files)
        category.TabItems.Articles -> onPageSectionClicked(PageSection.Articles)
        category.TabItems.Relations -> onPageSectionClicked(PageSection.Relations)
        else -> onBadgeClicked()
    }

    override fun onShareToPageClicked(shareable: Shareable) {
        viewModel.dispatch(OpenPageSelectionPopUp(shareable))
    }

    override fun onSeeAllClicked() {
        viewModel.dispatch(SeeAllAction.INSTANCE)
    }

    override fun onPastPostsClicked() {
        PostListActivity.start(this, viewModel.pageId, PlaylistSection.PAST)
    }

    override fun onDialogProceeded(dialog: DialogFragment?, id: Int) {
        // The base handler runs first for every dialog id; only ids 6 and 13 add behaviour here.
        super.onDialogProceeded(dialog, id)
        // Dialog id 6 finishes the screen on confirm and on dismiss (see onDialogDismissed). Id 13,
        // the unfollow sheet, disconnects only on confirm.
        when (id) {
            6 -> finish()
            13 -> {
                viewModel.dispatch(DisconnectRequested(viewModel.pageId))
            }
        }

    }

    override fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
        // The base handler runs first, then the share pop-up opens anchored to the tapped view,
        // with the post wrapped as a cached-content shareable.
        super.onShareClicked(pageId, postId, postInteractionData, anchor)
        viewModel.dispatch(OpenSharePopUp(anchor, Shareable.ContentCache(postId)))
    }

    override fun onSearchCancelled() {
        SearchActions.onSearchCancelled(this)
    }

    override fun onParentShortcutClicked(shortcut: NavigationNode.ParentNode) {
    }

    override fun onDialogDismissed(dialogFragment: DialogFragment, id: Int) {
        super.onDialogDismissed(dialogFragment, id)
        when (id) {
            6 -> finish()
        }

    }

    override fun onSharePageClicked() {
        // Anchors the pop-up on whichever header button renderPage left visible: More for users
        // with permission on this page, Share for everyone else.
        val anchor = if (binding.btnMore.visibility == View.VISIBLE) binding.btnMore else binding.btnShare
        viewModel.dispatch(OpenSharePopUp(anchor, Shareable.Page(viewModel.pageId)))
    }

    override fun onPageSearchSelected(pageId: String) {
        SearchActions.onPageSearchSelected(this, pageId)
    }

    override fun onPostContentToggled(flag: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        super.onPostContentToggled(flag, pageId, postId, postInteractionData)
        // Nothing in the list changes here; rows expand or collapse in handleLikeChange when a
        // PostContentToggled event arrives.
        viewModel.dispatch(PageDetailAction.TogglePostContent(postId, flag))
    }

    override fun onPostMenuClicked(anchor: View, postMenuData: Timestamped, postInteractionData: PostInteractionData) {
        // The interaction data is tagged with the page feed screen and mapped to a parcel; if the
        // mapping fails, no menu is shown. Admin rights come from the state's canEditPosts at the
        // moment of the click.
        postContextParcelMapper
            .toDomain(postInteractionData.toState(StatEvent.Screen.PAGE_FEED))
            .getOrNull()
            ?.let { parcel ->
                PostMenuDialogFragment.show(
                    this,
                    viewModel.pageId,
                    postMenuData.name,
                    parcel,
                    postMenuData.createdAt,
                    postMenuData.updatedAt,
                    isAdmin = viewModel.state.value.canEditPosts,
                    anchor
                )
            }

    }

    override fun onReactionAdded(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        // Base tracking runs first, then the view model is asked to apply the reaction to the
        // post.
        super.onReactionAdded(pageId, postId, reactionType, postInteractionData)
        viewModel.dispatch(ApplyReaction(postId, reactionType))
    }

    override fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        super.onReactionRemoved(pageId, postId, reactionType, postInteractionData)
        viewModel.dispatch(RemoveReaction(postId, reactionType))
    }

    override fun onQueryEntered(query: String) {
        SearchActions.onQueryEntered(this, query)
    }

    override fun bindSearchField(city: EditText) {
        SearchActions.bindSearchField(this, city)
    }

    override fun onPageSearchOpened(pageId: String) {
        SearchActions.onPageSearchOpened(this, pageId)
    }

    override fun onCreateArticleClicked() {
        viewModel.dispatch(PageDetailAction.CreateArticle)
    }

    override fun showIntegrationNotAvailable() {
        MessageDialogFragment.showDialog(this, TextHolder(R.string.integration_not_available))
    }

    override fun onInterestedToggled(entityId: String, state: Boolean) {
        viewModel.dispatch(PageDetailAction.ToggleInterested(entityId, state))

    }

    override fun onUpcomingPostsClicked() {
        PostListActivity.start(this, viewModel.pageId, PlaylistSection.UPCOMING)
    }

    override fun createPageImpression(): StatEvent.Impression.PageImpression {
        // Stamped with the current time, with the connection flag read from the current state.
        return StatEvent.Impression.PageImpression(
            timeStamp = ZonedDateTime.now(),
            context = StatEvent.Impression.PageImpression.Context(
                viewModel.state.value.isConnected
            ),
            pageId = viewModel.pageId
        )

    }

    override fun setupToolbar() {
        // The title starts empty; the app-bar listener fills it with the page name once the bar
        // collapses. The top icon opens page search.
        val config = ActionItemBuilder()
            .withTitle("")
            .withTintRes(toolbarColors().contentColor())
            .withNavIcon(ActionItemBuilder.NavIcon.BACK)
            .withNavClickListener { finish() }
            .withBadge(toolbarColors().expandedContentColor())
            .withImages({ openSearch() }, R.id.topIcon)

        toolbarController = ToolbarBinder(
            customToolbar = config,
            // The toolbar is the collapsing bar's child, where the binder looks for it.
            container = binding.collapsingToolbar

        )

        toolbarController.bind()
    }

    private fun applyFeedbackMap(map: Map<String, ReactionEvent>) {
        // Each entry's key is passed to the adapter as the item to change; Apply and Remove
        // entries are replayed onto the list.
        map.forEach {
            when (val event = it.value) {
                is ReactionEvent.Apply -> pageAdapter.applyReaction(it.key, event.reactionType, false)
                is ReactionEvent.Remove -> pageAdapter.removeReaction(it.key, event.reactionType, false)
            }
        }
    }

    private fun setupShortcutList() {
        // The shortcut list gets its own layout manager; the 16 dp top gap applies only to
        // shortcut and tree-branch rows.
        pageShortcutLayoutManager =
            LinearLayoutManager(
                this,
            )

        val recycler = binding.roundedRecycler

        recycler.addItemDecoration(
            LinearSpacingDecoration(intArrayOf(0, dpToPx(16), 0, 0), false, false)
                .includeTypes(R.layout.wth_listitem_shortcut, R.layout.wth_tree_branch_item)
        )
        recycler.addItemDecoration(ShortcutDecoration(this))
        recycler.layoutManager = pageShortcutLayoutManager
        treeNodeAdapter.setAutoCollapseOnExpand(true)
        recycler.adapter = treeNodeAdapter

    }

    private fun openSearch() {
        // pageTitle is null before the first render, so a search opened that early carries no
        // title.
        SearchActivity.start(this, Target.Page(pageId = viewModel.pageId, pageTitle))
    }

    private fun showMoreMenu() {
        PageMoreOptions.show(this, binding.btnMore)
    }

    private fun openImageDetail(image: ImageV2, images: List<ImageV2> = listOf(image)) {
        // Both the list and the current image must map; if either mapping fails, no screen opens.
        val domainImages = imageMapper.toDomainList(images).getOrNull() ?: return
        val current = imageMapper.toDomain(image).getOrNull() ?: return
        ImageDetailActivity.start(this, domainImages, current)
    }

    private fun openShareSheet(value: PageDetailEvent.OpenSettings) {
        // Builds a page URL through the app environment with the event's digest token and hands it
        // to IntentLauncher.
        IntentLauncher
            .instance
            .openUrl(
                this,
                CitiesApplication.instance.environment.buildUrl(
                    UrlTarget.Page(pageId = viewModel.pageId),
                    value.digestToken.token
                )
            )
    }

    private fun handleShareRequest(value: PageDetailEvent.PagedDataLoaded) {
        // Appends the next page of items to the main list.
        pageAdapter.addPagedItems(value.data)

    }

    private fun handleFollowed(value: FollowedEvent) {
        // The selection is refreshed from the current state's connectedPageIds, not from the
        // event.
        binding.followButton.setFollowedState()
        pageAdapter.applySelection(viewModel.state.value.connectedPageIds)
    }

    private fun handleDismissed(value: DismissedEvent) {

    }

    private fun handleReady(value: ReadyEvent) {

    }

    private fun handleUnfollowed(value: UnfollowedEvent) {
        binding.followButton.setUnfollowedState()
        pageAdapter.applySelection(viewModel.state.value.connectedPageIds)

    }

    private fun handlePlaceholder(value: PlaceholderEvent) {

    }

    private fun handleCreateArticle(value: PageDetailEvent.CreateArticle) {
        // Same URL launch as openShareSheet, aimed at article creation for this page.
        IntentLauncher
            .instance
            .openUrl(
                this,
                CitiesApplication.instance.environment.buildUrl(
                    UrlTarget.CreateArticle(pageId = viewModel.pageId),
                    value.digestToken.token
                )
            )
    }

    private fun handleCreateEvent(value: PageDetailEvent.CreateEvent) {
        // Same URL launch as openShareSheet, aimed at event creation for this page.
        IntentLauncher
            .instance
            .openUrl(
                this,
                CitiesApplication.instance.environment.buildUrl(
                    UrlTarget.CreateEvent(pageId = viewModel.pageId),
                    value.digestToken.token
                )
            )
    }

    private fun handleCreatePost(value: PageDetailEvent.CreatePost) {
        // Starts observing the post-creation result for this page through the base screen's
        // launcher.
        observeResult(this, viewModel.pageId, postCreationLauncher())
    }

    private fun refreshPage(value: PageDetailEvent.Error) {
        // Stops the loader and shows the shared error view; content already drawn is left as it
        // was.
        screenLoadingAnimator.stopLoading()
        dataLoadingErrorHelper.showError(this)
    }

    private fun handleScrollState(value: PageDetailEvent.InitialDataLoaded) {
        // The visible item count is 1 when the loaded page has sections and 0 otherwise; the event
        // itself is then rendered as the page item.
        this.scrollListener.setVisibleItemCount(if (value.page.sections.isNotEmpty()) 1 else 0)

        this.renderPage(value, flag = false)
    }

    private fun handleRefreshEvent(value: ErrorState) {
        this.pageAdapter.clearProgressItem()

    }

    private fun handleNavigationEvent(value: PageEvent) {
        this.pageAdapter.updatePageStatistics(
            value.statistics
        )

    }

    private fun handleToggleExpand(value: ToggleExpandState) {
        this.pageAdapter.setDescriptionExpanded(value.isExpanded)
    }

    private fun handleLikeChange(value: PageDetailEvent.PostContentToggled) {
        if (value.extended) {
            this.pageAdapter.expandPost(value.postId)
        } else {
            this.pageAdapter.collapsePost(value.postId)
        }
    }

    private fun handlePostSave(value: PageDetailEvent.PostDeleted) {
        this.pageAdapter.removePost(
            value.postId
        )

    }

    private fun handleRelationChange(value: PageDetailEvent.PostModified) {
        this.pageAdapter.updatePost(value.postId, value.newContent)
    }

    private fun updateConnectState(value: ConnectionStatus) {

        // Both the follow button state and the list selection come from the event rather than from
        // state.
        this.binding.followButton.connectState = ConnectStates.stateFor(value.isConnected)
        this.pageAdapter.applySelection(
            value.connectedPageIds
        )
    }

    private fun handleLoadedPage(value: PageLoaded) {
        // Ends loading and replaces the feed items; it does not reveal the content container,
        // which only renderPage makes visible.
        this.setLoadingState(false)
        this.pageAdapter.setFeedItems(value.items)

    }

    private fun handleReloading(value: PageDetailEvent.Reloading) {
        this.setLoadingState(true)
    }

    private fun handleToggleResult(value: PageDetailEvent.PostAction) {
        if (value.isExtended) {
            this.pageAdapter.expandPostOption(value.postId)

        } else {
            this.pageAdapter.collapsePostOption(value.postId)
        }
    }

    private fun sendPageReaction(value: SeeAllRequest) {
        // Opens the insights URL for the organization and page carried by the request, built with
        // its digest token.
        IntentLauncher
            .instance
            .openUrl(
                this,
                CitiesApplication.instance.environment.insightsUrlFor(
                    InsightTarget.PageInsightsTarget(
                        organizationId = value.organizationId, value.pageId
                    ),
                    value.digestToken.token
                )
            )
    }

    /**
     * Every state emission is logged, then either shows loading or, once a page is present,
     * redraws the whole header and list; a state with neither loading nor a page changes nothing.
     */
    private val pageStateCollector = FlowCollector<PageDetailUiState> { pageState ->
        Timber.i("""
        ----------------------------------------
        STATE CHANGE
        $pageState
        """.trimIndent())


        if (pageState.loading) {
            this.setLoadingState(true)
        } else {
            if (pageState.page != null)
                this.renderPage(
                    object : PageListItem {
                        override val page get() = pageState.page!!
                        override val isConnected get() = pageState.isConnected
                        override val notificationsEnabled get() = pageState.notificationsEnabled
                        override val permissions get() = pageState.permissions
                        override val posts get() = pageState.posts
                        override val reactions get() = pageState.reactions
                        override val shortcuts get() = pageState.shortcuts
                    },
                    flag = false
                )
        }
    }
    /**
     * Branches are tested top to bottom, so an event matching several types goes to the first one;
     * the broad Action and ShareAction types come last.
     */
    private val pageEventCollector = FlowCollector<PageDetailEvent> { pageEvent ->
        Timber.i("""
        ----------------------------------------
        EVENT
        ${pageEvent::class.simpleNameOf()} $pageEvent
        """.trimIndent())
        when (pageEvent) {
            is FollowedEvent -> this.handleFollowed(pageEvent)
            is DismissedEvent -> this.handleDismissed(pageEvent)
            is ReadyEvent -> this.handleReady(pageEvent)
            is UnfollowedEvent -> this.handleUnfollowed(pageEvent)
            is PlaceholderEvent -> this.handlePlaceholder(pageEvent)
            is NavigationEvent -> this.showNavigation(pageEvent)
            is PageDetailEvent.CreateArticle -> this.handleCreateArticle(pageEvent)
            is PageDetailEvent.CreateEvent -> this.handleCreateEvent(pageEvent)
            is PageDetailEvent.CreatePost -> this.handleCreatePost(pageEvent)
            is PageDetailEvent.Error -> this.refreshPage(pageEvent)
            is PageDetailEvent.InitialDataLoaded -> this.handleScrollState(pageEvent)
            is ErrorState -> {
                this.handleRefreshEvent(pageEvent)
            }
            is PageEvent -> {
                this.handleNavigationEvent(pageEvent)
            }
            is SeeAllRequest -> {
                this.sendPageReaction(pageEvent)
            }
            is ToggleExpandState -> {
                this.handleToggleExpand(pageEvent)
            }
            is PageDetailEvent.OpenSettings -> {
                this.openShareSheet(pageEvent)
            }
            is PageDetailEvent.PagedDataLoaded -> {
                this.handleShareRequest(pageEvent)
            }
            is PageDetailEvent.PostContentToggled -> {
                this.handleLikeChange(pageEvent)
            }
            is PageDetailEvent.PostDeleted -> {
                this.handlePostSave(pageEvent)
            }
            is PageDetailEvent.PostModified -> {
                this.handleRelationChange(pageEvent)
            }
            is ConnectionStatus -> this.updateConnectState(pageEvent)
            is PageLoaded -> this.handleLoadedPage(pageEvent)
            is PageDetailEvent.Reloading -> this.handleReloading(pageEvent)
            is PageDetailEvent.PostAction -> {
              this.handleToggleResult(pageEvent)
            }
            is PostEffect -> {
                // A created post goes to onSuccess, Publishing is ignored, and a publish-to-cities
                // effect reaches onConfirm with confirmed set to false and the effect's page and
                // post ids.
                when (pageEvent) {
                    is PostEffect.PublishEffect.PostCreatedEffect -> this.onSuccess(this)
                    is PostEffect.PublishEffect.Publishing -> Unit
                    is PostEffect.PublishEffect.PublishToCitiesEffect -> this.onConfirm(
                        this,
                        confirmed = false,
                        pageEvent.pageId,
                        pageEvent.postId,
                    )

                }
            }
            is Action -> this.handlePageEvent(pageEvent)
            is ShareAction -> this.showAlert(pageEvent)
        }
    }

    private fun setLoadingState(val1: Boolean) {
        // true shows placeholder rows, makes the content container invisible while keeping its
        // space, turns off pull-to-refresh and starts the loader; false only re-enables refresh
        // and stops the loader, leaving the container to renderPage.
        if (val1) {
            pageAdapter.showLoadingItems()
            binding.flContentContainer.setInvisible()
            binding.swipeRefresh.setEnabled(false)
            binding.swipeRefresh.setRefreshing(false)
            screenLoadingAnimator.startLoading()
        } else {
            binding.swipeRefresh.setEnabled(true)
            binding.swipeRefresh.setRefreshing(false)
            screenLoadingAnimator.stopLoading()
        }
    }

    private fun renderPage(item: PageListItem, flag: Boolean) {

        // Ends loading first, so callers need not do it themselves.
        this.setLoadingState(false)
        val page = item.page
        pageTitle = page.name
        BaseImageView.loadImageV2(
            binding.photo,
            page.bannerImages?.firstOrNull(),
            listOf(CenterCrop()),
            placeholderRes = -1
        )
        binding.acronym.bind(page)
        binding.captionText.text = page.name
        binding.titleText.text = CategoryFormatter.formatCategories(page)

        binding.followButton.connectState = ConnectStates.stateFor(item.isConnected)
        // Trace: a page that is not connected gets the active icon; connected with notifications
        // off gets the inactive one; connected with notifications on gets the active one. The
        // notification settings collector can overwrite this later, and the last call wins.
        this.setFollowIcon(
          isFollowing = !item.isConnected || item.notificationsEnabled
        )
        // Exactly one of More and Share is visible after this, and onSharePageClicked anchors on
        // that one.
        if (item.permissions?.hasPermissionFor(viewModel.pageId) == true) {
            binding.btnMore.setVisible()
            binding.btnShare.setGone()
        } else {
            binding.btnMore.setGone()
            binding.btnShare.setVisible()
        }
        this.pageAdapter.bindInitialData(item, flag, item.posts)


        val status = page.openingHours?.hours?.getStatus()
        // With no opening hours the status is null and the subtitle is hidden.
        binding.subtitleText.setTextOrHide(
            status?.let {
                SpanFormatter.instance.toDisplayText(it, context = this)
            }
        )
        // Shortcuts are optional; a null value leaves the sheet as it is.
        item.shortcuts?.let { showShortcutsSheet(it) }

        // Reveals the views hidden in setupViews and by setLoadingState(true).
        binding.clContent.makeVisibleAndOpaque()
        binding.flContentContainer.makeVisibleAndOpaque()
    }

    private fun setFollowIcon(isFollowing: Boolean) {
        binding.btnNotifications.setIcon(
            if (isFollowing) R.drawable.wth_ic_settings_link else R.drawable.wth_ic_settings_link_inactive
        )
    }

    private val notificationStateCollector = FlowCollector<NotificationSettings> {
        Timber.d(
            """
            ----------------------------------------
            Notification settings
            $it
            """.trimIndent()
        )
        // The icon is active when either notification flag is on.
        setFollowIcon(isFollowing = it.notificationsEnabled || it.pushNotificationsEnabled)
    }

    private fun showShortcutsSheet(item: NavigationNode.ParentNode) {
        // An empty tree leaves the sheet as it was.
        if (item.shortcutNodes.isEmpty()) return
        treeNodeAdapter.submitShortcuts(item)

        // After 1000 ms the sheet is revealed only if it is still hidden; it then becomes
        // collapsed and non-hideable, so it never returns to STATE_HIDDEN and later renders only
        // resubmit the shortcuts.
        binding.llBottomSheet.postDelayed({
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) return@postDelayed
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            bottomSheetBehavior.setHideable(false)


            OneShotPreDrawListener.add(binding.root) {
                // Peek height shows the first shortcut row above the system bars
                val peekPx = binding.roundedRecycler.top + bottomInsets.bottom + (dpToPx(52) * 1.1f).toInt()

                // For example, a recycler top of 48 px, a 63 px bottom inset and 52 dp at 3x
                // density (156 px, times 1.1 gives 171) make a peek of 282 px. It is computed
                // before the next draw so the recycler's top is laid out.
                bottomSheetBehavior.setPeekHeight(peekPx)
            }
            binding.llBottomSheet.makeVisibleAndOpaque()

        }, 1000)

    }

    private fun setupAppBarListener() {
        val typedValue = TypedValue()

        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // Converts the theme's action bar size from a complex dimension to pixels.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        }
        // The collapsing layout's own title is off; the toolbar title is set by hand in the
        // listener below.
        binding.collapsingToolbar.isTitleEnabled = false

        binding.appBar.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // Remembers the last applied state, so the title and tint change only on transitions,
            // not on every offset.
            private var isTitleVisible = false
            private var scrimVisibleHeightTrigger: Int = -1
            private var totalScrollRange: Int = -1


            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                totalScrollRange = appBarLayout.totalScrollRange
                if (scrimVisibleHeightTrigger == -1) scrimVisibleHeightTrigger =
                    binding.collapsingToolbar.scrimVisibleHeightTrigger
                // True when the expanded part that remains, totalScrollRange + verticalOffset, is
                // no taller than the action bar. With a 600 px range and a 168 px bar, an offset
                // of -432 gives 0 and shows the title; an offset of -400 gives 32 and hides it.
                val isVisible = totalScrollRange + verticalOffset - actionBarHeight <= 0
                if (isVisible) {
                    if (!isTitleVisible) {
                        binding.toolbar.title = pageTitle ?: ""
                        // Collapsed: the page name is shown, or an empty title before the first
                        // render, and the nav icon takes the content color.
                        binding.toolbar.navigationIcon?.setTintList(toolbarColors().contentColor().toColorStateList())
                        isTitleVisible = true
                    }
                } else {
                    if (isTitleVisible) {
                        binding.toolbar.title = ""
                        // Expanded: the title is cleared and the nav icon goes back to the
                        // expanded content color.
                        binding.toolbar.navigationIcon?.setTintList(toolbarColors().expandedContentColor().toColorStateList())
                        isTitleVisible = false
                    }
                }
            }
        })
    }


    override fun shouldInterceptDisconnect(): Boolean {
        // While the view model is in an API call, the click is not intercepted and no sheet is
        // shown.
        if (viewModel.state.value.isDoingApiCall) return false
        if (binding.followButton.connectState is ConnectionState.Animating) {
            return true
        } else {
            // The unfollow sheet takes the click: the button changes once the page is disconnected.
            // If page is null or the mapping fails, no sheet is shown and the click does nothing.
            viewModel.state.value.page?.let { page ->
                pageMapper.toDomain(page).getOrNull()?.let {
                    PageDetailFragment.showIn(this, it)
                }
            }
            return true
        }
    }
    companion object Launcher {
        fun start(context: Context, pageId: String, isFromShortLink: Boolean = false) {
            val intent = Intent(context, PageDetailActivityV2::class.java).apply {
                // The page id travels as the "id" extra.
                putExtra("id", pageId)
                if (isFromShortLink) {
                    // From a short link the intent is single-top, so an instance already at the
                    // top of the task is reused instead of stacked; this assignment replaces any
                    // flags set before it.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }

            }
            context.startActivity(intent)
        }

        /** Opens the page from a page list. */
        fun open(context: Context, pageId: String) = start(context, pageId)
    }
}

/** Opens the page from a list of related pages; the screen runs its own follow check either way. */
fun PageDetailActivityV2.Launcher.start(context: Context, pageId: String, checkFullyFollowed: Boolean) =
    start(context, pageId, isFromShortLink = false)
