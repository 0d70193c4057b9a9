/*
 * Shows the city's connected waste areas in a list and reacts to a view model's UI state and
 * one-off events. The injected factory builds the view model. Its state flow is collected only
 * while the screen is STARTED, with repeated equal states dropped, and passed to a collector that
 * just logs it. Events are collected in a restarting STARTED block and sent to the adapter, the
 * loading animator or the sheets that open. As the adapter's listener, the screen turns row, icon
 * and shortcut clicks into sheets or intents. Other screens start it through `launch` with a city
 * id.
 */
package com.evtevan.v2.features.dorvara.ui.screens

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
import app.area.GarbageArea
import app.area.GarbageAreaConnectionWithArea
import app.area.WasteManagementShortcut
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.ToolbarPagerBinding
import app.extensions.makeVisibleAndOpaque
import app.extensions.setGone
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import app.ui.IntentLauncher
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import timber.log.Timber
import app.garbage3.WasteCalendarsViewModel
import app.garbage3.WasteManagementEvent
import app.garbage3.WasteManagementUiState
import app.garbage.ui.ConnectedAreasAdapter
import app.garbage.ui.InterestListener
import app.garbage.ui.ItemSpacingDecoration

class DorvaRaActivity : CitiesBaseActivity(), InterestListener {
    @Inject
    lateinit var factory: WasteCalendarsViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    lateinit var binding: ToolbarPagerBinding
    /**
     * `viewModels` builds the view model lazily, so `factory` is read on first access; injection
     * has to finish before that, or the `lateinit` read throws.
     */
    override val viewModel: WasteCalendarsViewModel by viewModels { SaveStateFactory(factory) }

    override fun doVoidInjection() {
        CitiesApplication.instance.appComponent.injectWasteManagement(this)
    }

    override fun createContentView(): View {
        binding = ToolbarPagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupToolbar() {
        binding.toolbar.setToolbarListener(this)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(binding.root)
        // This empty-state text stays visible until a `ShowContent` event hides the included
        // layout.
        binding.includedLayout.text.text = getString(R.string.waste_management_empty)
    }

    private val adapter = ConnectedAreasAdapter()

    override fun setupList(savedInstanceState: Bundle?) {
        with (binding.rvItems) {
            addItemDecoration(ItemSpacingDecoration())
            layoutManager = LinearLayoutManager(this@DorvaRaActivity)
            adapter = this@DorvaRaActivity.adapter
        }
    }

    /**
     * Property initializers and `init` blocks run in source order, so this block must stay below
     * `adapter` or it would see `adapter` as null.
     */
    init {
        adapter.setListener(this)
    }

    /**
     * State is only logged; list contents come from events, not from this collector.
     */
    private val stateCollector: FlowCollector<WasteManagementUiState> = StateChangeCollector

    /**
     * Each event is logged first, then handled by the matching extension below. `ToggleLoading`
     * and `Error` both only change the loading animator.
     */
    private val eventCollector = FlowCollector<WasteManagementEvent> { event ->
        Timber.i("""
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent())

        when (event) {
            is WasteManagementEvent.GarbageAreaSelected -> event.openDetail()
            is WasteManagementEvent.ShowContent -> event.showContent()
            is WasteManagementEvent.InitialDataLoaded -> event.showLoaded()
            is WasteManagementEvent.PlanConnected -> event.showConnected()
            is WasteManagementEvent.PlanDisconnected -> event.showDisconnected()
            is WasteManagementEvent.Error -> event.showError()
            is WasteManagementEvent.ToggleLoading -> screenLoadingAnimator.setLoading(event.isLoading)
        }
    }

    override fun observe() {
        lifecycleScope.launch {
            // The state collection runs in its own child coroutine. The `repeatOnLifecycle` call
            // below suspends the outer coroutine until the lifecycle is destroyed, so anything
            // placed after it would never start while the screen lives.
            launch {
                viewModel.uiState
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .wrapWithRestoreFlow(this@DorvaRaActivity)
                    .collect(stateCollector)
            }

            // Event collection is cancelled on stop and started again on each start, so events
            // sent while stopped are not handled here then.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect(eventCollector)
                }
            }
        }
    }

    override fun openLanding() =
        GarbageAreaSearchFragment.show(this, viewModel.cityId)

    /**
     * A new configuration is opened with the defined area name looked up by id, unlike
     * `openConnection`, which edits existing settings by connection id.
     */
    private fun WasteManagementEvent.GarbageAreaSelected.openDetail() {
        CalendarConfigurationSheet.show(
            activity = this@DorvaRaActivity,
            garbageAreaId = garbageArea.id,
            garbageAreaName = garbageArea.name,
            cityId = cityId,
            definedAreaName = viewModel.areas.getAreaNameById(garbageArea.id)
        )
    }

    private fun WasteManagementEvent.ShowContent.showContent() {
        screenLoadingAnimator.hide()
        binding.rvItems.makeVisibleAndOpaque()
        binding.includedLayout.root.setGone()
    }

    private fun WasteManagementEvent.InitialDataLoaded.showLoaded() {
        adapter.showConnectedAreas(connectedAreas, system)
    }

    private fun WasteManagementEvent.PlanConnected.showConnected() {
        adapter.updateAreaConnection(areaConnection)
    }

    private fun WasteManagementEvent.PlanDisconnected.showDisconnected() {
        adapter.removeConnection(connectionId)
    }

    /**
     * Only the event's `isLoading` flag is applied; the error itself is not shown.
     */
    private fun WasteManagementEvent.Error.showError() {
        screenLoadingAnimator.setLoading(isLoading)
    }

    override fun openConnection(
        connection: GarbageAreaConnectionWithArea,
        cityId: String
    ) {
        CalendarConfigurationSheet.edit(
            activity = this,
            garbageAreaId = connection.garbageArea.id,
            garbageAreaName = connection.garbageArea.name,
            cityId = cityId,
            existingNotificationSettingsId = connection.id
        )
    }

    /** An area row's icon opens the area's calendar. */
    override fun onAreaIconClicked(area: GarbageArea.WithPlans, areaId: String) = openArea(area, viewModel.cityId)

    /** An area row opens its connection's settings. */
    override fun onAreaClicked(areaName: String, areaId: String) {
        // The lookup reads the current state value at once and matches by garbage area id over the
        // keys of `connectedAreas`; with no match the click does nothing.
        viewModel.uiState.value.connectedAreas.keys.find { it.garbageArea.id == areaId }
            ?.let { openConnection(it, viewModel.cityId) }
    }

    override fun openArea(area: GarbageArea.WithPlans, cityId: String) {
        WasteAreaBottomSheet.showFrom(
            activity = this,
            garbageAreaId = area.id,
            address = "${area.street} ${area.addressNumber ?: ""}",
            cityId = cityId
        )
    }

    override fun openShortcut(shortcut: WasteManagementShortcut) {
        // An external target is opened by its URL, while a file target is passed whole to
        // `IntentLauncher.openShortcut`.
        when (val target = shortcut.shortcut) {
            is WasteManagementShortcut.ShortcutTarget.ExternalTarget -> {
                IntentLauncher.openUrl(this, target.url)
            }

            is WasteManagementShortcut.ShortcutTarget.FileTarget -> {
                IntentLauncher.openShortcut(this, target)
            }
        }
    }

    companion object {
        fun launch(context: Context, cityId: String) {
            val intent = Intent(context, DorvaRaActivity::class.java).apply {
                // The city id travels under the extra key "id".
                putExtra("id", cityId)
            }
            context.startActivity(intent)
        }
    }
}
