/*
 * Lists city and page connections in one RecyclerView and turns taps on its rows into user actions
 * for ConnectionsViewModel. Two flows drive the screen: each uiState snapshot is logged and passed
 * to renderLists, which switches between the list and the empty text, while one-off events go to
 * ConnectionsListController methods that change a single row by id. The controller gets this
 * activity as its listener, navigator and action set, so its callbacks come back here. binding is
 * assigned only in createContentView, so every member that reads it needs that call to have run
 * first.
 */
package com.evtevan.v2.features.user.ui.screens

import listeners.EntityActionSet
import kotlinx.coroutines.flow.distinctUntilChanged
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import app.connections.ConnectionsViewModel
import app.connections.MyConnectionsUiState
import app.ui.binding.RecyclerToolbarBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import feed.ArchiveEntity
import app.feed.FeedInitialData
import feed.HideEntity
import feed.OpenPageAction
import feed.PageOptionsAction
import feed.SelectEntity
import feed.ShowEntity
import feed.UpdateEntity
import images.ImageLoader
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.validation.CityItemListener
import app.lists.ConnectionsListController
import app.lists.ListDividerDecoration
import app.model.permission.UserConnection
import app.pages.validation.EventsListener
import app.pages.validation.PageChecks
import timber.log.Timber
import app.ui.AndroidUtils
import app.ui2.TextHolder
import com.evtevan.cities.R

class MyConnectionsActivity : CitiesBaseActivity(), CityItemListener, EventsListener, EntityActionSet {
    /**
     * Set by injectDependencies; it must be set before viewModel is first read, because the
     * viewModels block reads it when the view model is created.
     */
    @Inject
    lateinit var factory: ConnectionsViewModel.Factory

    lateinit var binding: RecyclerToolbarBinding

    /**
     * The view model is created lazily on first access, through SaveStateFactory wrapping the
     * injected factory.
     */
    override val viewModel: ConnectionsViewModel by viewModels {
        SaveStateFactory(factory)
    }

    /**
     * Built when the activity is constructed, before any view exists; setupList attaches this same
     * instance to the RecyclerView.
     */
    private val adapter: ConnectionsListController =
        ConnectionsListController().apply {
            setListener(this@MyConnectionsActivity)
            setNavigator(this@MyConnectionsActivity)
            setActions(this@MyConnectionsActivity)
        }

    // ---- collectors ----

    private val stateCollector = FlowCollector<MyConnectionsUiState> { state ->
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
        )
        // The lists go through unchanged, and renderLists handles null.
        renderLists(state.cityConnections, state.pageConnections)
    }

    private val eventCollector = FlowCollector<FeedInitialData> { event ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent()
        )

        // An InitialData event redraws both lists, like a state does. The other event types each
        // change one row, by id.
        when (event) {
            is SelectEntity -> handleSelectEntity(event)
            is UpdateEntity -> handleUpdateEntity(event)
            is ShowEntity -> handleShowEntity(event)
            is HideEntity -> handleHideEntity(event)
            is ArchiveEntity -> handleArchiveEntity(event)
            is FeedInitialData.InitialData -> handleListState(event)
        }
    }

    // ---- render logic ----

    private fun handleListState(event: FeedInitialData.InitialData) {
        renderLists(event.cityConnections, event.pageConnections)
    }

    private fun renderLists(
        cityConnections: List<Any?>?,
        pageConnections: List<Any?>?
    ) {
        // The list is hidden only when both lists are null or empty; for example, no cities and
        // one page still shows the list.
        if (cityConnections.isNullOrEmpty() && pageConnections.isNullOrEmpty()) {
            binding.rvItems.setGone()
            binding.tvEmpty.setVisible()
            // The controller still gets two empty lists, so rows from an earlier render don't stay
            // in it.
            adapter.showConnections(ImageLoader.with(this), emptyList(), emptyList())
        } else {
            binding.rvItems.setVisible()
            binding.tvEmpty.setGone()
            adapter.showConnections(
                ImageLoader.with(this),
                cityConnections ?: emptyList(),
                pageConnections ?: emptyList()
            )
        }
    }

    override fun createContentView(): View {
        binding = RecyclerToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun openCity(cityId: String) {
        CityDetailActivity.start(this, cityId)
    }

    override fun setupToolbar() {
        binding.toolbar.setToolbarListener(this)
        binding.toolbar.title = TextHolder(R.string.user_profile_connections)
    }

    /**
     * A city row's and a page row's follow buttons both become OpenPageAction (the view model's Connect).
     */
    override fun onEntityClicked(entity: UserConnection) {
        // Passes only the connection's id to the view model.
        viewModel.handleUserAction(OpenPageAction(entity.id))
    }

    override fun onEntityOptions(entity: UserConnection) {
        viewModel.handleUserAction(PageOptionsAction(entity.id))
    }

    override fun onConnectClicked(pageId: String) {
        viewModel.handleUserAction(OpenPageAction(pageId))
    }

    override fun onDataChanged() {
        // Lets the controller recompute its own empty rows when data changes without a new state.
        adapter.updateEmptyState(ImageLoader.with(this))
    }

    override fun setupList(arguments: Bundle?) {
        // Inside run, `adapter` means the RecyclerView's property, so the activity's field has to
        // be named through the qualified this.
        binding.rvItems.run {
            addItemDecoration(ListDividerDecoration(this@MyConnectionsActivity))
            layoutManager = LinearLayoutManager(this@MyConnectionsActivity)
            adapter = this@MyConnectionsActivity.adapter
        }
    }

    override fun applyTheme(arguments: Bundle?) {
        binding.rvItems.setBackgroundColor(colors.themeBgPage)
    }

    // State is collected while started; events are collected in a nested launch per STARTED cycle.
    override fun observeViewModel() {
        lifecycleScope.launch {
            launch {
                // distinctUntilChanged skips a state equal to the one before it, so an identical
                // snapshot is not rendered again.
                wrapWithRestoreFlow(
                    (viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)).distinctUntilChanged(),
                    this@MyConnectionsActivity
                ).collect(stateCollector)
            }
            // repeatOnLifecycle cancels the event collector when the activity stops and starts a
            // new one on each start, so this collector sees no events while the activity is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect(eventCollector)
                }
            }
        }
    }

    override fun onDisconnectClicked(pageId: String) {
        // A disconnect uses the same options action as onEntityOptions.
        viewModel.handleUserAction(PageOptionsAction(pageId))
    }

    override fun openPageDetail(pageId: String) {
        PageDetailActivityV2.start(this, pageId)
    }

    override fun onUnfollowPage(id: String?) {
        // The id may be null here; it goes to PageChecks unchanged.
        PageChecks.checkPageIdForUnfollow(this, id)
    }

    override fun onOpenSettings() {
        AndroidUtils.openAppSettings(this)
    }

    override fun injectDependencies() {
        CitiesApplication.instance().getAppComponent().injectMyConnectionsActivity(this)
    }

    // ---- Event appliers ----

    private fun handleSelectEntity(event: SelectEntity) {
        // Each applier passes only event.id to the controller.
        adapter.selectEntity(event.id)
    }

    private fun handleUpdateEntity(event: UpdateEntity) {
        adapter.updateEntity(event.id)
    }

    private fun handleShowEntity(event: ShowEntity) {
        adapter.showEntity(event.id)
    }

    private fun handleHideEntity(event: HideEntity) {
        adapter.hideEntity(event.id)
    }

    private fun handleArchiveEntity(event: ArchiveEntity) {
        adapter.archiveEntity(event.id)
    }
}
