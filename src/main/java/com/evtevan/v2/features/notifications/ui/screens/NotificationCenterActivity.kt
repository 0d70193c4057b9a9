/*
 * Shows a paged notification list with an All / Unread filter. Every user gesture
 * (pull-to-refresh, scrolling near the end, segment selection, row click, marking all read, an
 * in-app push broadcast) is forwarded to NotificationsViewModel as a NotificationCenterEvent.
 * Results come back through viewModel.events, and eventCollector routes them to handlers that
 * drive the loading animator, the refresh layout, the list's visibility and content, or open a
 * detail screen. uiState is only logged. binding, layoutManager and scrollListener are lateinit,
 * so the handlers and listeners that use them work only after inflateContentView and
 * setupRecyclerView have run.
 */
package com.evtevan.v2.features.notifications.ui.screens

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.core.ui.views.SegmentedControlView
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.dorvara.ui.screens.WasteAreaBottomSheet
import loading.LoadingConfig as LoadingAnimationConfig
import loading.ScreenLoadingAnimator
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import listeners.EntityActionSet
import callbacks.ScreenCallbacks
import callbacks.ScreenSetup
import listeners.setItemActionListener
import app.ui2.ScrollDirection
import app.ui2.TextHolder
import app.ui.binding.ToolbarListBinding
import device.isTablet
import dialogs.DialogResultCallback
import app.extensions.setInvisible
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.ui.decoration.ListDividerDecoration
import app.ui.decoration.ObjectsAdapter
import app.messages.Event
import app.messages.Notification
import app.messages.NotificationSelection
import paging.EndlessScrollListener
import app.notification.NotificationListener
import app.notification.NotificationReceiver
import timber.log.Timber
import graphics.utils.dpToPx
import app.ui.AndroidUtils
import app.relations4.NotificationCenterEvent
import app.relations4.NotificationCenterUiState
import app.relations4.NotificationListState
import app.relations4.NotificationsViewModel
import adapters.clearItems
import com.evtevan.cities.R

/**
 * One instance serves as the listener for the adapter, toolbar, segmented control, dialogs and
 * push receiver, so all of their callbacks arrive as overrides on this class.
 */
class NotificationCenterActivity :
    CitiesBaseActivity(),
    ScreenSetup,
    ScreenCallbacks,
    EntityActionSet,
    DialogResultCallback,
    NotificationListener,
    SegmentedControlView.ItemListener {

    @Inject
    lateinit var factory: NotificationsViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    /**
     * The delegate is lazy, so the injected factory must be set before viewModel is first read;
     * reading it earlier throws because factory is lateinit.
     */
    override val viewModel: NotificationsViewModel by viewModels(
        factoryProducer = { getViewModelFactory() }
    )
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The receiver reports broadcasts back through onPushNotificationReceived; it only receives
     * them between registration in onCreate and unregistration in onDestroy.
     */
    private val pushReceiver = NotificationReceiver(this)
    private lateinit var binding: ToolbarListBinding
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * The adapter is built at construction time, before any view exists, and wires its toggle,
     * item-action and footer callbacks to this activity.
     */
    private val adapter = ObjectsAdapter().apply {
        toggleListener = this@NotificationCenterActivity
        setItemActionListener(this@NotificationCenterActivity)
        footerListener = this@NotificationCenterActivity
    }

    /**
     * Only logs each state; the UI itself is driven by the event stream.
     */
    private val stateCollector = FlowCollector<NotificationCenterUiState> { state ->
        Timber.d(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
        )
    }

    private val eventCollector = FlowCollector<NotificationListState> { event ->
        Timber.d(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent()
        )

        // Maps each list event to one handler: Loading clears the list, PagedDataLoaded replaces
        // its items, NotificationRead opens the target, and FilteredNotifications shows the
        // filtered result.
        when (event) {
            is NotificationListState.Loading -> handleListLoaded(event)
            is NotificationListState.PagedDataLoaded -> handleItemUpdate(event)
            is NotificationListState.NotificationRead -> handleNotificationClick(event)
            is NotificationListState.FilteredNotifications -> handleFilterChanged(event)
        }
    }

    private fun getViewModelFactory() = SaveStateFactory(factory)

    /**
     * Pull-to-refresh is disabled while loading so a second Reload cannot start, and
     * handleFilterChanged turns it back on. setInvisible hides the list until the filtered result
     * arrives.
     */
    private fun handleListLoaded(event: NotificationListState.Loading) {
        binding.refreshLayout.isRefreshing = false
        binding.refreshLayout.isEnabled = false
        adapter.clearItems()
        binding.rvItems.setInvisible()
        screenLoadingAnimator.showLoading()
    }

    private fun handleNotificationClick(event: NotificationListState.NotificationRead) {
        // The clicked row is redrawn from the event's updated holder before any navigation
        // happens.
        adapter.updateObject(event.vhu)
        // Chooses the destination by notification subtype. NonProfitApplication opens nothing, so
        // for it only the row update above takes effect.
        when (val notification = event.vhu.notification) {
            is Notification.CanceledEvent -> EventDetailActivity.start(context = this, eventId = notification.eventId)
            is Notification.Generic -> NotificationGenericFragment.show(
                fm = this,
                entry = TextHolder(notification.body),
                title = TextHolder(notification.title)
            )

            is Notification.GarbageReminder -> WasteAreaBottomSheet.showFrom(
                this,
                notification.garbageAreaId,
                notification.address,
                notification.cityId
            )

            is Notification.MemberInvitation -> NotificationSettingsFragment.show(
                fm = this,
                resourceId = notification.resourceId,
                pageId = notification.resourceName
            )

            is Notification.PublishedPost -> PostDetailActivity.start(context = this, postId = notification.postId)

            is Notification.RelationRequest -> RelationRequestFragment.showIn(
                fm = this,
                requesterId = notification.initiatorId,
                requesterName = notification.initiatorName,
                requesterType = notification.initiatorType,
                relativeId = notification.receiverId,
                relativeName = notification.receiverName,
                relativeType = notification.receiverType
            )

            is Notification.NonProfitApplication -> Unit
        }
    }

    private fun handleItemUpdate(event: NotificationListState.PagedDataLoaded) {
        // Swaps in the paged items only; the loading and visibility state are left as they are.
        adapter.setItems(event.vhus)
    }

    private fun handleFilterChanged(event: NotificationListState.FilteredNotifications) {
        // Aligns the segmented control with the selection the view model reports, and selects a
        // segment only when another one is currently shown.
        when (event.selection) {
            NotificationSelection.ALL -> if (binding.segmentedControl.getSelectedId() != binding.tvAll.id) {
                binding.segmentedControl.select(binding.tvAll)
            }

            NotificationSelection.UNREAD -> if (binding.segmentedControl.getSelectedId() != binding.tvUnread.id) {
                binding.segmentedControl.select(binding.tvUnread)
            }
        }

        // The tablet flag is passed with the items and selection so the adapter can lay them out
        // for the device.
        adapter.applyItems(isTablet(), event.vhus, event.selection)

        // Undoes handleListLoaded: it hides the animator, shows the list and re-enables
        // pull-to-refresh.
        screenLoadingAnimator.hideLoading()
        binding.rvItems.setVisible()
        binding.refreshLayout.isEnabled = true
    }

    override fun inflateContentView(): View {
        binding = ToolbarListBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initListeners() {
        binding.toolbar.setToolbarListener(this)
        binding.toolbar.title = TextHolder(R.string.feed_notifications)
        binding.segmentedControl.setItemListener(listener = this)
        // The shared layout hides its All / Unread segment: this screen alone shows it.
        binding.segmentedControl.setVisible()

        // A manual refresh sends Reload; the spinner is turned off once the resulting Loading
        // event reaches handleListLoaded.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.onUserAction(
                NotificationCenterEvent.Reload
            )
        }
    }

    override fun setupRecyclerView(savedState: Bundle?) {
        layoutManager = LinearLayoutManager(this)
        val recyclerView = binding.rvItems
        // With no item animator, adapter updates such as a row marked as read are applied without
        // change animations.
        recyclerView.stateListAnimator = null
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(ListDividerDecoration(this))
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // The scroll direction is ignored, so every trigger sends the same LoadMore event.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.onUserAction(
                    NotificationCenterEvent.LoadMore
                )
            }
        }.apply { visibleThreshold = 20 }

        binding.rvItems.addOnScrollListener(scrollListener)
    }

    override fun setupLoadingAnimator(savedState: Bundle?) {
        // The animator is attached to leftPanel with a 32 dp first margin converted to pixels; the
        // other three margins are zero.
        screenLoadingAnimator.attach(
            target = binding.leftPanel,
            builder = LoadingAnimationConfig.Builder()
                .setGravity(49)
                .setMargins(intArrayOf(dpToPx(dp = 32), 0, 0, 0))
                .build()
        )
    }

    /**
     * The view model's answer comes back as NotificationRead and is handled in
     * handleNotificationClick.
     */
    override fun onNotificationClicked(notification: Notification) {
        viewModel.onUserAction(
            NotificationCenterEvent.NotificationClicked(notification)
        )
    }

    /**
     * The list's "Mark all as read" row (ToggleItem, through ScreenCallbacks.onToggleClick) is
     * mapped to the AllRead user event.
     */
    override fun onRetryClicked() {
        // Sends AllRead, the same user event whichever row raised this callback.
        viewModel.onUserAction(
            NotificationCenterEvent.AllRead
        )
    }

    override fun onScreenVisible() {
        // The adapter's loading flag follows the device type: it is true on tablets and false
        // otherwise.
        adapter.updateLoadingState(isLoading = isTablet())
    }

    override fun observeFlows() {
        // Both collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            // Logs state changes while the screen is at least started
            launch {
                // Equal consecutive states are dropped, so each distinct state is logged once.
                viewModel.uiState
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .wrapWithRestoreFlow(this@NotificationCenterActivity)
                    .collect(stateCollector)
            }
            // Events are only handled while the screen is started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection on stop and starts a new one on each
                // start, so handlers never touch views while the screen is stopped.
                launch {
                    viewModel.events.collect(eventCollector)
                }
            }
        }
    }

    override fun onOpenSettings() {
        AndroidUtils.openAppSettings(this)
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectNotificationCenter(this)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(
            this,
            pushReceiver,
            IntentFilter("com.evtevan.cities.pushNotifications"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate.
        unregisterReceiver(pushReceiver)

        super.onDestroy()
    }

    /**
     * Reselecting the current segment only jumps back to the top and sends no event.
     */
    override fun onItemReselected(item: View) {
        binding.rvItems.stopScroll()
        layoutManager.scrollToPosition(0)
    }

    /**
     * Scrolling stops and the position returns to the top before the new filter is requested.
     * Resetting scrollListener lets paging for the new list start from its beginning.
     */
    override fun onItemSelected(item: View) {
        binding.rvItems.stopScroll()
        layoutManager.scrollToPosition(0)
        scrollListener.reset()

        // Only the All and Unread views send an event; any other view passed here is ignored.
        when (item) {
            binding.tvAll -> viewModel.onUserAction(
                NotificationCenterEvent.SelectionChanged(NotificationSelection.ALL)
            )

            binding.tvUnread -> viewModel.onUserAction(
                NotificationCenterEvent.SelectionChanged(NotificationSelection.UNREAD)
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Restores the refresh spinner from the view model's current state, since the spinner's
        // own state is not kept while the screen is stopped.
        binding.refreshLayout.isRefreshing = viewModel.getCurrentState().refreshing
    }

    /**
     * Incoming pushes are only forwarded; any resulting list change comes back through the event
     * stream.
     */
    override fun onPushNotificationReceived(pushNotification: Event) {
        viewModel.onUserAction(
            NotificationCenterEvent.PushNotificationReceived(pushNotification)
        )
    }

    companion object Launcher {

        /**
         * Starts the screen without extras, so it needs nothing from the caller.
         */
        fun start(context: Context) {
            Intent(
                context,
                NotificationCenterActivity::class.java
            ).run { context.startActivity(this) }
        }
    }
}
