/*
 * Shows a searchable city list with "all" and "my" tabs chosen by a segmented control, forwards
 * each user action to CitySearchViewModel and draws what it sends back. Full UI states come from
 * one flow, while one-off events such as tab switches, search results, paging and connection
 * changes come from a second flow. Both flows are collected only while the activity is started.
 * The binding is assigned in createContentView, so the theme, setup and observer overrides need
 * that call to run first. When the user leaves a tab, its scroll position is saved, and it is
 * restored once when that tab's list next arrives.
 */
package com.evtevan.v2.features.my_city.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import cards.CitySmallCard
import app.validation.CityItemListener
import app.cardlist.CityListFragment
import app.cityoverview.SelectAll as AllCitiesShown
import app.cityoverview.SearchResultsAll as CitiesReplaced
import app.cityoverview.SearchResultsMy as CitiesUpdated
import app.cityoverview.CitySearchViewModel
import app.cityoverview.SelectMy as MyCitiesShown
import app.cityoverview.MyCityCitiesUiState
import app.cityoverview.OverviewState
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.SegmentedControlView
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import app.model.permission.UserConnection
import app.ui.AndroidUtils
import app.injection2.ViewModelFactory
import app.ui.binding.IconTextBinding3
import app.ui.binding.ToolbarSearchListBinding
import app.decoration.ListDividerDecoration
import dialogs.DialogResultCallback
import graphics.utils.dpToPx
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import images.loadImage
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import paging.EndlessScrollListener
import app.ui2.ScrollDirection
import search.SearchInterface
import search.setSearchInterface
import timber.log.Timber
import app.injection2.SaveStateFactory as ViewModelProviderFactory
import kotlinx.coroutines.flow.distinctUntilChanged

class MyCityCitiesActivity :
    CitiesBaseActivity(),
    CityItemListener,
    DialogResultCallback,
    SearchInterface,
    SegmentedControlView.Listener {

    /**
     * Created when the activity is constructed, and it reports item clicks back through this
     * activity's CityItemListener methods.
     */
    private val adapter = CityListFragment().apply { setListener(this@MyCityCitiesActivity) }

    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The scroll position of the tab being left, set by onItemSelected. Each is applied once by
     * the matching list method and then cleared, and null means there is nothing to restore.
     */
    private var myCitiesScrollState: Parcelable? = null
    private var allCitiesScrollState: Parcelable? = null

    @Inject lateinit var factory: CitySearchViewModel.Factory
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    private lateinit var binding: ToolbarSearchListBinding
    private lateinit var emptyBinding: IconTextBinding3

    /**
     * The viewModels delegate is lazy and reads the injected factory, so injectDependencies must
     * run before viewModel is first used.
     */
    override val viewModel: CitySearchViewModel by viewModels { ViewModelProviderFactory(factory) }

    override fun createContentView(): View {
        binding = ToolbarSearchListBinding.inflate(layoutInflater)
        emptyBinding = IconTextBinding3.bind(binding.llEmptyView)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance().getAppComponent().injectMyCityCities(this)
    }

    override fun applyTheme() {
        binding.container.setBackgroundColor(themeColors.backgroundColor)
        binding.searchView.background = themeColors.createGradientDrawableWithDefaults(
            fillColor = themeColors.inputBackgroundColor(),
            strokeColor = themeColors.inputBackgroundColor()
        )
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        screenLoadingAnimator.setViewIfNeeded(binding.root)
        emptyBinding.ivIcon.loadImage(R.drawable.il_empty_content)
        emptyBinding.tvTitle.setText(R.string.no_people_found)
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(this)
        // Scrolling near the end sends LoadMore. showAllCitiesList resets this listener, and the
        // other list methods and the empty state pause it.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.onUserAction(CitySearchViewModel.UserAction.LoadMore)
            }
        }
        binding.rvItems.apply {
            itemAnimator = null
            addItemDecoration(ListDividerDecoration(this@MyCityCitiesActivity, marginStartPx = dpToPx(104)))
            addOnScrollListener(scrollListener)
            // Any touch on the list hides the keyboard and clears search focus. The handler
            // returns false, so the list still scrolls.
            setOnTouchListener(touchListener)
            layoutManager = this@MyCityCitiesActivity.layoutManager
            adapter = this@MyCityCitiesActivity.adapter
        }
        adapter.attachEmpty(binding.headerContainer)
    }

    override fun setupListeners() {
        binding.toolbar.setToolbarListener(this)
        binding.searchView.setSearchInterface(this)
        binding.segmentedControl.setListener(this)
    }

    override fun startObservers() {
        lifecycleScope.launch {
            launch {
                // flowWithLifecycle stops upstream collection below STARTED, and
                // distinctUntilChanged then drops a state equal to the last one, so a repeated
                // state does not redraw the screen.
                viewModel.getUiStateFlow()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .wrapWithRestoreFlow(this@MyCityCitiesActivity)
                    .collect(stateCollector)
            }
            // repeatOnLifecycle cancels the event collector on stop and relaunches it on each
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.getEvents().collect(eventCollector) }
            }
        }
    }

    private val touchListener = View.OnTouchListener { v, event -> hideKeyboardOnTouch(this, v, event) }

    private val stateCollector = FlowCollector<MyCityCitiesUiState> { state ->
        Timber.Forest.i("""
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent())
        // Loading takes priority, then search progress, then results, so only one of the three is
        // drawn per state; a state with none of them leaves the list that the events drew.
        if (applyLoading(state.loading)) return@FlowCollector
        if (applySearchProgress(state.searching)) return@FlowCollector
        // Only the all-cities search results are drawn from state. If they are null, the list
        // keeps whatever the last event drew.
        state.searchResultsAllCities?.let { showCityList(it) }
    }

    private val eventCollector = FlowCollector<OverviewState> { event ->
        Timber.Forest.i("""
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent())
        // List events replace the whole list. Connection events update a single row by city id,
        // and PrimarySet closes the screen.
        when (event) {
            is CitiesUpdated -> showCityList(event.items)
            is CitiesReplaced -> showCityList(event.items)
            is AllCitiesShown -> showAllCities(event)
            is MyCitiesShown -> showMyCities(event)
            is OverviewState.Loading -> {
                // The empty view is hidden first so the no-results message does not stay visible
                // under the loading animation.
                binding.llEmptyView.setGone()
                screenLoadingAnimator.show()
            }
            is OverviewState.MoreLoaded -> adapter.appendItems(event.items)
            is OverviewState.Searching -> binding.searchView.showProgress()
            is OverviewState.ConnectedWith -> adapter.updateCityAnimated(event.city.id)
            is OverviewState.Connecting -> adapter.connecting(event.cityId)
            is OverviewState.DisconnectedFrom -> adapter.disconnected(event.cityId)
            is OverviewState.Disconnecting -> adapter.disconnecting(event.cityId)
            is OverviewState.ApiError -> adapter.showError(event.cityId)
            is OverviewState.PrimarySet -> finish()
        }
    }

    private fun hideKeyboardOnTouch(
        activity: MyCityCitiesActivity,
        view: View,
        event: @Suppress("UNUSED_PARAMETER") MotionEvent
    ): Boolean {
        // The keyboard is hidden from the search view whatever view was touched, because the
        // search view is what holds input focus.
        AndroidUtils.hideKeyboardFromView(activity, binding.searchView)
        binding.searchView.clearFocus()
        return false
    }

    override fun onItemReselected(item: View) {
        layoutManager.scrollToPosition(0)
    }

    override fun onItemSelected(item: View) {
        // Any view other than tvAllCities counts as the MY tab.
        val target = if (item == binding.tvAllCities) CitySearchViewModel.Selection.ALL else CitySearchViewModel.Selection.MY
        val lm = layoutManager
        when (target) {
            // The position saved belongs to the tab being left. Picking ALL means leaving MY, so
            // the current position goes into myCitiesScrollState, and showMyCitiesList restores it
            // when MY returns.
            CitySearchViewModel.Selection.ALL -> myCitiesScrollState = lm.onSaveInstanceState()
            CitySearchViewModel.Selection.MY -> allCitiesScrollState = lm.onSaveInstanceState()
        }
        viewModel.onUserAction(CitySearchViewModel.UserAction.SwitchSelection(target))
    }

    override fun onSearch(query: String) = viewModel.onUserAction(CitySearchViewModel.UserAction.Search(query))
    override fun onReset() = viewModel.onUserAction(CitySearchViewModel.UserAction.ResetSearch)
    override fun onConnectClick(item: UserConnection) = viewModel.onUserAction(CitySearchViewModel.UserAction.Connect(item.id))
    override fun onDisconnectClick(item: UserConnection) = viewModel.onUserAction(CitySearchViewModel.UserAction.Disconnect(item.id))

    override fun onCityClick(cityId: String) {
        // A city counts as "mine" when the view model's current state has an item with this entity
        // id. That city is made primary, and the resulting PrimarySet event finishes the activity.
        // Any other city opens its detail screen.
        val isMyCity = viewModel.getState().items.any { it.entityId == cityId }
        if (isMyCity) {
            viewModel.onUserAction(CitySearchViewModel.UserAction.SetPrimary(cityId))
        } else {
            CityDetailActivity.launch(this, cityId)
        }
    }

    /**
     * This callback from the list reloads connection statuses. Page loading comes from the scroll
     * listener's LoadMore.
     */
    override fun onLoadMoreRequested() = viewModel.onUserAction(CitySearchViewModel.UserAction.ReloadConnectionStatuses)

    /** Returns true while the loading animation covers the screen. */
    private fun applyLoading(loading: Boolean): Boolean {
        // When loading is false, takeIf gives null and only run hides the animator. When it is
        // true, let returns Unit, which is non-null, so run is skipped.
        loading.takeIf { it }?.let {
            screenLoadingAnimator.show()
        } ?: run {
            screenLoadingAnimator.hide()
        }
        return loading
    }

    /**
     * Same pattern as applyLoading: the search progress follows the flag, and true tells the state
     * collector to stop there.
     */
    private fun applySearchProgress(searching: Boolean): Boolean {
        if (searching) binding.searchView.showProgress() else binding.searchView.hideProgress()
        return searching
    }

    private fun showAllCities(state: AllCitiesShown) {
        // The control is changed only when it shows a different tab, so an event for the tab
        // already shown leaves the selection alone.
        if (binding.segmentedControl.selectedId != binding.tvAllCities.id)
            binding.segmentedControl.select(binding.tvAllCities)
        showAllCitiesList(state.items)
    }

    private fun showMyCities(state: MyCitiesShown) {
        if (binding.segmentedControl.selectedId != binding.tvMyCities.id)
            binding.segmentedControl.select(binding.tvMyCities)
        showMyCitiesList(state.items)
    }

    private fun showAllCitiesList(items: List<CitySmallCard>) {
        if (items.isEmpty()) {
            showEmptyState()
        } else {
            // Only the all-cities list resets the endless scroll listener. The my-cities list and
            // search results pause it, so LoadMore is wired to the all-cities tab.
            scrollListener.reset()
            adapter.replaceItems(items)
            // The restore runs after replaceItems so the saved position applies to the new rows.
            // Clearing it means later refreshes of this tab keep the user's current scroll.
            allCitiesScrollState?.let { layoutManager.onRestoreInstanceState(it); allCitiesScrollState = null }
            showList()
        }
    }

    private fun showMyCitiesList(items: List<CitySmallCard>) {
        if (items.isEmpty()) {
            showEmptyState()
        } else {
            scrollListener.pause()
            adapter.replaceItems(items)
            myCitiesScrollState?.let { layoutManager.onRestoreInstanceState(it); myCitiesScrollState = null }
            showList()
        }
    }

    private fun showCityList(items: List<CitySmallCard>) {
        if (items.isEmpty()) {
            showEmptyState()
        } else {
            scrollListener.pause()
            // Search results go through showItems with no scroll restore, unlike the tab lists,
            // which use replaceItems.
            adapter.showItems(items)
            showList()
        }
    }

    /**
     * An empty list pauses paging and ends both progress indicators, so an empty result leaves no
     * spinner running.
     */
    private fun showEmptyState() {
        screenLoadingAnimator.hide()
        binding.searchView.hideProgress()
        scrollListener.pause()
        binding.rvItems.setGone()
        binding.llEmptyView.setVisible()
    }

    private fun showList() {
        screenLoadingAnimator.hide()
        binding.searchView.hideProgress()
        binding.rvItems.setVisible()
        binding.llEmptyView.setGone()
    }

    /**
     * Starts the screen with no extras, so everything shown comes from the view model.
     */
    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, MyCityCitiesActivity::class.java))
        }
    }
}
