package com.evtevan.v2.features.map.ui.screens

import adapters.setItems
import search.setSearchInterface
import search.SearchInterface
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import graphics.utils.toColorStateList
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.AlertDialogFragment
import com.evtevan.cities.features.map.ui.views.AnchoredBottomSheetBehavior
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.plugin.MapPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
import app.pagepost.ui.Toggleable
import common.handleErrors
import databinding.ActivityMapBinding
import decorations.DividerDecorationBuilder
import app.extensions.gone
import app.extensions.readableName
import app.extensions.setVisible
import app.extensions.visible
import kotlinx.coroutines.flow.distinctUntilChanged
import imageparcels.toImage
import images.ImageData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.SimpleMoveListener
import listeners.SnapOnScrollListener
import loading.ScreenLoadingAnimator
import mapadapters.EntitiesAdapter
import mapadapters.PageCardsAdapter
import mapadapters.QuickSelectAdapter
import mapcontrol.MapController
import mapevents.FilterChanged
import mapevents.FollowPage
import mapevents.MapAction
import mapevents.MapEvent
import mapevents.MapUpdated
import mapevents.PageDeselected
import mapevents.PageSelected
import mapevents.PagesRefreshed
import mapevents.UnfollowPage
import mapitems.EntityCardItem
import location2.MapLocationActivity
import location2.getMap
import location2.getMapView
import location2.getThemeColors
import app.theme.getAccentColor
import app.theme.getIconTint
import mapmodel.MapContent
import mapmodel.MapEntity
import mapmodel.MapMode
import mapmodel.ProfileItem
import app.album.mapper.ItemDataMapper
import app.city.CityPagesViewModel as MapViewModel
import app.city.MapUiState as MapViewState
import pageactions.PageActionsSheet
import pagelisteners.PageActionListener
import pagelisteners.PageCardListener
import app.pages.validation.ProfileListenerHost
import app.pages.validation.SelectProfileListener
import permissions.PermissionCallbacks
import places.CityPlace
import app.ui.profileselect.SelectProfileDialog
import app.ui2.TextHolder
import timber.log.Timber
import translations.localize
import app.ui.ErrorAndLoadingHelper as UiHelper
import app.extensions.ViewUtils
import app.injection2.SaveStateFactory as SimpleViewModelFactory
import javax.inject.Inject

/**
 * Activity displaying the city map fullscreen
 */
class MapActivity : MapLocationActivity(), SearchInterface, PageActionListener, PageCardListener,
    SelectProfileListener, ProfileListenerHost, Toggleable, PermissionCallbacks,
    SnapOnScrollListener.OnSnapPositionChangeListener {

    /**
     * ViewModel factory
     */
    @Inject
    lateinit var viewModelFactory: MapViewModel.Factory
    /**
     * The factory lambda runs on first access of viewModel, so viewModelFactory must already be
     * injected by then.
     */
    override val viewModel: MapViewModel by viewModels { SimpleViewModelFactory(viewModelFactory) }

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var uiHelper: UiHelper

    @Inject
    lateinit var imageParcelMapper: ItemDataMapper
    // Screen state
    private var isReady: Boolean = false
    /**
     * Holds content that may arrive before isReady; markCityReady applies it later, so content and
     * readiness can come in either order.
     */
    private var currentState: MapContent? = null

    // Map controller
    private lateinit var mapController: MapController

    // Current city id
    lateinit var cityId: String
    /**
     * Set by markSelectedFeature and used once by the positive click for request code -1, which
     * clears it.
     */
    private var pendingPageId: String? = null

    /**
     * Vertical bottom sheet
     */
    lateinit var bsbVertical: AnchoredBottomSheetBehavior<View>

    /**
     * Horizontal bottom sheet
     */
    lateinit var bsbHorizontal: BottomSheetBehavior<View>

    private lateinit var horizontalLayoutManager: LinearLayoutManager

    /**
     * Layout binding
     */
    lateinit var binding: ActivityMapBinding

    /**
     * Initial bottom additionalOffset
     */
    var bottomOffset: Int = 0
    /**
     * Records which sheet was last shown so updateSheetState can bring the same one back once both
     * sheets are hidden.
     */
    private var mapMode: MapMode = MapMode.NONE

    /**
     * List of city places
     */
    private var mapPages: List<CityPlace> = emptyList()

    /**
     * List of entities for current view
     */
    private var entities: List<MapEntity> = emptyList()

    /**
     * Adapter for quick select icons
     */
    private val pagesAdapter: QuickSelectAdapter = QuickSelectAdapter().also { it.setListener(this) }

    /**
     * Adapter for entities in vertical list
     */
    private val entitiesAdapter: EntitiesAdapter = EntitiesAdapter().also { it.setListener(this) }

    /**
     * Adapter for cards in horizontal list
     */
    private val horizontalAdapter: PageCardsAdapter = PageCardsAdapter().also { it.setListener(this) }

    /**
     * Map move listener
     */
    private var moveListener: SimpleMoveListener = object : SimpleMoveListener() {
        override fun onMoveBegin(detector: MoveGestureDetector) {
            onMapMoveStarted()
        }
    }

    /**
     * Keeps the camera on the location indicator
     */
    private val mapMoveListener: OnIndicatorPositionChangedListener =
        OnIndicatorPositionChangedListener { moveCameraTo(it) }

    /**
     * Listener returned for profile selection
     */
    private val uiHelperListener: SelectProfileListener = this

    /**
     * Handle state flow change
     */
    private val stateCollector = FlowCollector<MapViewState> { s ->
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $s
        """.trimIndent()
        )
        // A loading state only shows the loader and keeps currentState, so earlier content stays
        // until non-loading content arrives.
        if (s.isLoading) {
            setLoading(true)
        } else {
            setCurrentState(s)
        }
    }

    /**
     * Handle events flow change
     */
    private val eventCollector = FlowCollector<MapEvent> { e ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${e::class.readableName()} $e
        """.trimIndent()
        )
        when (e) {
            is FilterChanged -> onFilterEvent(e)
            is PagesRefreshed -> onRefreshPages(e)
            is PageDeselected -> onPageDeselectedEvent(e)
            is PageSelected -> onPageSelectedEvent(e)
            is MapEvent.CategoryResultsLoaded -> onEntityLoadedAlt(e)
            is MapEvent.SearchResultsLoaded -> onEntityLoaded(e)
            is MapEvent.LoadingChanged -> toggleLoadingFromEvent(e)
            is MapEvent.LoadFailed -> uiHelper.showError(this)
            is MapEvent.ContentLoaded -> selectEntity(e)
            is MapEvent.CategorySelected -> onSearchTextChanged(e)
            is MapEvent.SearchCleared -> onSearchCleared(e)
            is MapUpdated -> onMapEvent(e)
        }
    }

    /**
     * Show or hide loading screen
     */
    private fun setLoading(show: Boolean) {
        if (show) {
            screenLoadingAnimator.show()
        } else {
            screenLoadingAnimator.hide()
        }
    }

    /**
     * Set current state
     */
    private fun setCurrentState(state: MapContent) {
        currentState = state
        applyCurrentState()
    }

    private fun applyCurrentState() {
        // Applies nothing until both content exists and the city is ready.
        val state = currentState ?: return
        if (!isReady) {
            return
        }

        setLoading(false)
        setEntities(state.quickSelectItems)
        setCityPlaces(state.places)
        showEntities(state.entities)
        binding.mapContainer.visibility = View.VISIBLE
        // With both sheets hidden (for example right after resetBottomSheets), this restores the
        // sheet recorded in mapMode; a sheet already shown stays (the state and its event both apply it).
        if (bsbVertical.getState() == BottomSheetBehavior.STATE_HIDDEN && bsbHorizontal.getState() == BottomSheetBehavior.STATE_HIDDEN) updateSheetState()
    }

    private fun moveCameraTo(p: Point) {
        val mb = getMap()
        val co = CameraOptions.Builder().center(p).build()
        mb.setCamera(co)

        // The plugin is looked up by id; if it is not a GesturesPlugin, only the camera moves.
        val plugin = getMapView().getPlugin<MapPlugin>("MAPBOX_GESTURES_PLUGIN_ID")
        if (plugin is GesturesPlugin) {
            plugin.setFocalPoint(getMapView().getMapboxMap().pixelForCoordinate(p))
        }
    }

    /**
     * Reset bottom sheets to default states
     */
    private fun resetBottomSheets() {
        // Hideable is set first because a bottom sheet does not accept STATE_HIDDEN while it is
        // not hideable.
        bsbVertical.setHideable(true)
        bsbVertical.setState(BottomSheetBehavior.STATE_HIDDEN)
        bsbHorizontal.setHideable(true)
        bsbHorizontal.setSkipCollapsed(true)
        bsbHorizontal.setState(BottomSheetBehavior.STATE_HIDDEN)
        // NONE makes updateSheetState restore the vertical sheet anchored.
        mapMode = MapMode.NONE
    }

    /**
     * Setup quick select list inside the vertical sheet
     */
    private fun setupEntitiesList() {
        val lm = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.bottomSheetVertical.rvQuickSelect.adapter = pagesAdapter
        binding.bottomSheetVertical.rvQuickSelect.layoutManager = lm
    }

    /**
     * Setup horizontal pages list
     */
    private fun setupPagesList() {
        horizontalLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.bottomSheetHorizontal.rvPages.adapter = horizontalAdapter
        binding.bottomSheetHorizontal.rvPages.layoutManager = horizontalLayoutManager
        // Turned off so scrolling the horizontal cards is not passed on to the sheet behavior as a
        // sheet drag.
        binding.bottomSheetHorizontal.rvPages.setNestedScrollingEnabled(false)
        val snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.bottomSheetHorizontal.rvPages)
        // Each snap is reported to onSnapPositionChange through this activity.
        binding.bottomSheetHorizontal.rvPages.addOnScrollListener(SnapOnScrollListener(snapHelper, 1, false, this, true))
    }

    /**
     * Setup map
     */
    private fun setupMap() {
        // Instantiate map assisting controller
        mapController = MapController(this)

        // Configure zoom buttons holder
        setupZoomControls(binding.mapContainer)

        // Initialize map
        val map = getMapView().getMapboxMap()
        initMap(map)

        // Follow the location indicator with the camera
        addIndicatorPositionListener(mapMoveListener)

        getMapView().setVisibility(View.INVISIBLE)
    }

    /**
     * Setup vertical entities list
     */
    private fun setupEntitiesRecycler() {
        val lm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.bottomSheetVertical.rvEntities.adapter = entitiesAdapter
        binding.bottomSheetVertical.rvEntities.layoutManager = lm
        // Kept on so scrolling the vertical list works together with dragging its sheet.
        binding.bottomSheetVertical.rvEntities.setNestedScrollingEnabled(true)
        binding.bottomSheetVertical.rvEntities.addItemDecoration(DividerDecorationBuilder(this).build(R.layout.x10))
        // Clear search focus and hide keyboard when the list is touched
        binding.bottomSheetVertical.rvEntities.setOnTouchListener { v, event ->
            binding.searchBar.searchView.findViewById<View>(R.id.search_text).clearFocus()
            ViewUtils.hideKeyboard(
                binding.searchBar.searchView.findViewById<View>(R.id.search_text).context,
                binding.searchBar.searchView.findViewById(R.id.search_text)
            )
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            false
        }
    }

    /**
     * Check if bottom sheet state is one of the shown states
     */
    private fun isExpandedState(state: Int): Boolean {
        // Counts every state except hidden as shown, including dragging and settling.
        when (state) {
            BottomSheetBehavior.STATE_DRAGGING -> return true
            BottomSheetBehavior.STATE_SETTLING -> return true
            BottomSheetBehavior.STATE_EXPANDED -> return true
            BottomSheetBehavior.STATE_COLLAPSED -> return true
            BottomSheetBehavior.STATE_HALF_EXPANDED -> return true
            AnchoredBottomSheetBehavior.STATE_ANCHORED -> return true
        }

        // STATE_HIDDEN and any unlisted value land here.
        return false
    }

    /**
     * Pass map update to both adapters
     */
    private fun onMapEvent(e: MapUpdated) {
        horizontalAdapter.onMapUpdated(e.pageId)
        entitiesAdapter.onMapUpdated(e.pageId)
    }

    /**
     * Pass pages refresh to both adapters
     */
    private fun onRefreshPages(r: PagesRefreshed) {
        horizontalAdapter.refreshPages(r.pageId)
        entitiesAdapter.refreshPages(r.pageId)
    }

    /**
     * Fires on search cleared event
     */
    private fun onSearchCleared(a: MapEvent.SearchCleared) {
        binding.searchBar.tvCategory.setText("")
        binding.searchBar.clSearchviewCategory.gone()
        updateEntities(a.entities)
    }

    private fun onSearchTextChanged(b: MapEvent.CategorySelected) {
        // Show the selected category in the search bar
        binding.searchBar.tvCategory.setText(b.category.name.localize())
        binding.searchBar.clSearchviewCategory.visible()
        updateEntities(b.entities)
    }

    /**
     * Handle page selected event
     */
    private fun onPageSelectedEvent(p: PageSelected) {
        // Notify pager adapter
        horizontalAdapter.onPageSelected(p.pageId)
        // Notify entities adapter
        entitiesAdapter.onPageSelected(p.pageId)
    }

    /**
     * Handle page deselected event
     */
    private fun onPageDeselectedEvent(q: PageDeselected) {
        // Notify pager adapter
        horizontalAdapter.onPageDeselected(q.pageId)
        // Notify entities adapter
        entitiesAdapter.onPageDeselected(q.pageId)
    }

    /**
     * Handle on filters change event
     */
    private fun onFilterEvent(s: FilterChanged) {
        // Notify pager adapter
        horizontalAdapter.onFilterChanged(s.pageId)
        // Notify entities adapter
        entitiesAdapter.onFilterChanged(s.pageId)
    }

    /**
     * Apply loaded map content
     */
    private fun selectEntity(c: MapEvent.ContentLoaded) {
        // Set UI state
        setCurrentState(c)
    }

    /**
     * Toggle loading
     */
    private fun toggleLoadingFromEvent(d: MapEvent.LoadingChanged) {
        setLoading(d.isLoading)
    }

    /**
     * Search results loaded
     */
    private fun onEntityLoaded(e: MapEvent.SearchResultsLoaded) {
        updateEntities(e.entities)
        binding.searchBar.searchView.resetSearch()
    }

    /**
     * Category results loaded
     */
    private fun onEntityLoadedAlt(e: MapEvent.CategoryResultsLoaded) {
        updateEntities(e.entities)
        binding.searchBar.searchView.resetSearch()
    }

    /**
     * Store entities and show them in lists and on map
     */
    private fun showEntities(entities: List<MapEntity>) {
        this.entities = entities
        mapController.setEntities(entities)
        entitiesAdapter.setEntities(entities)
        horizontalAdapter.setEntities(entities)
        // Counts are read after setEntities, so an empty list shows the empty label and hides the
        // list.
        binding.bottomSheetVertical.tvEmptyEntities.setVisible(entitiesAdapter.getItemCount() == 0)
        binding.bottomSheetVertical.rvEntities.setVisible(entitiesAdapter.getItemCount() > 0)
    }

    /**
     * Update entities lists of the screen
     */
    private fun updateEntities(entities: List<MapEntity>) {
        // Set entities for bottom pager and entities adapter
        horizontalAdapter.setEntities(entities)
        entitiesAdapter.setEntities(entities)
        // Update list of entities on map
        mapController.setEntities(entities)
        binding.bottomSheetVertical.tvEmptyEntities.setVisible(entitiesAdapter.getItemCount() == 0)
        binding.bottomSheetVertical.rvEntities.setVisible(entitiesAdapter.getItemCount() > 0)
    }

    /**
     * Set quick select items for map and adapter
     */
    private fun setEntities(entities: List<MapEntity>) {
        pagesAdapter.setItems(entities)
        mapController.setQuickSelectItems(entities)
        // Each call adds a one-shot listener that removes itself on the next layout, so
        // onQuickSelectLaidOut fires once per call.
        binding.bottomSheetVertical.rvQuickSelect.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.bottomSheetVertical.rvQuickSelect.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    viewModel.onQuickSelectLaidOut()
                }
            })
    }

    /**
     * Set city places on map and city title
     */
    private fun setCityPlaces(places: List<CityPlace>) {
        mapPages = places
        // Get city from places
        for (p in places) {
            // If no place matches cityId the title keeps its old text; if several match, the last
            // one wins.
            if (p.page.id == cityId) {
                binding.bottomSheetVertical.tvCityTitle.text = getString(R.string.map_city_title, p.page.name)
            }
        }

        // Set places to map
        mapController.setPlaces(places, cityId)
    }

    /**
     * Hide vertical sheet and show horizontal cards list after a delay
     */
    fun showHorizontalSheetDelayed() {
        ViewUtils.hideKeyboard(this)
        // Hideable is set first because a bottom sheet does not accept STATE_HIDDEN while it is
        // not hideable.
        bsbVertical.setHideable(true)
        bsbVertical.setState(BottomSheetBehavior.STATE_HIDDEN)
        // The no-argument Handler posts to this thread's looper; mapMode changes only when the
        // delayed block runs, 300 ms later.
        Handler().postDelayed(
            {
                mapMode = MapMode.HORIZONTAL
                bsbHorizontal.setState(BottomSheetBehavior.STATE_EXPANDED)
                animateSearchBarIn()
            },
            300
        )
    }

    /**
     * Hide horizontal sheet and expand vertical sheet after a delay
     */
    private fun expandVerticalSheetDelayed() {
        bsbHorizontal.setHideable(true)
        bsbHorizontal.setState(BottomSheetBehavior.STATE_HIDDEN)
        // mapMode becomes VERTICAL_ANCHORED only when this block runs, 100 ms after the horizontal
        // sheet starts hiding.
        Handler().postDelayed(
            {
                mapMode = MapMode.VERTICAL_ANCHORED
                bsbVertical.setState(BottomSheetBehavior.STATE_EXPANDED)
                animateSearchBarIn()
            },
            100
        )
    }

    /**
     * Hide horizontal sheet and anchor vertical sheet after a delay
     */
    private fun showVerticalSheetDelayed() {
        bsbHorizontal.setHideable(true)
        bsbHorizontal.setState(BottomSheetBehavior.STATE_HIDDEN)
        // mapMode becomes VERTICAL_ANCHORED only when this block runs, 300 ms after the horizontal
        // sheet starts hiding.
        Handler().postDelayed(
            {
                mapMode = MapMode.VERTICAL_ANCHORED
                bsbVertical.setState(AnchoredBottomSheetBehavior.STATE_ANCHORED)
                animateSearchBarIn()
            },
            300
        )
    }

    /**
     * Main logic for sheets state
     */
    fun updateSheetState() {
        // Vertical sheet is hidden or settling
        if (bsbVertical.getState() == BottomSheetBehavior.STATE_HIDDEN
            || bsbVertical.getState() == BottomSheetBehavior.STATE_SETTLING
        ) {
            // Check horizontal bottom sheet state
            if (bsbHorizontal.getState() == BottomSheetBehavior.STATE_HIDDEN
                || bsbHorizontal.getState() == BottomSheetBehavior.STATE_SETTLING
            ) {
                animateSearchBarIn()
                // Nothing is shown, restore the sheet of the current mode
                when (mapMode) {
                    MapMode.HORIZONTAL -> {
                        bsbHorizontal.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }

                    MapMode.VERTICAL_ANCHORED -> {
                        bsbVertical.setState(AnchoredBottomSheetBehavior.STATE_ANCHORED)
                    }

                    MapMode.VERTICAL_EXPANDED -> {
                        bsbVertical.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }

                    MapMode.VERTICAL_PEEKED -> {
                        bsbVertical.setState(BottomSheetBehavior.STATE_COLLAPSED)
                    }

                    // NONE is treated the same as VERTICAL_ANCHORED.
                    MapMode.NONE -> {
                        bsbVertical.setState(AnchoredBottomSheetBehavior.STATE_ANCHORED)
                    }
                }
            } else {
                // Hide horizontal sheet and remember it
                mapMode = MapMode.HORIZONTAL
                bsbHorizontal.setHideable(true)
                bsbHorizontal.setState(BottomSheetBehavior.STATE_HIDDEN)
                animateBottomBarOut()
            }
        } else {
            // Hide vertical sheet and remember its state
            when (bsbVertical.getState()) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    mapMode = MapMode.VERTICAL_EXPANDED
                }
                AnchoredBottomSheetBehavior.STATE_ANCHORED -> {
                    mapMode = MapMode.VERTICAL_ANCHORED
                }
                else -> {
                    // Collapsed, dragging and half-expanded are all recorded as VERTICAL_PEEKED.
                    mapMode = MapMode.VERTICAL_PEEKED
                }
            }

            // Hideable is set first because a bottom sheet does not accept STATE_HIDDEN while it
            // is not hideable.
            bsbVertical.setHideable(true)
            bsbVertical.setState(BottomSheetBehavior.STATE_HIDDEN)
            // Animate bottom bar hidden
            animateBottomBarOut()
        }
    }

    /**
     * Animate bottom bar out of sight
     */
    private fun animateBottomBarOut() {
        // Moves the search bar up by its own bottom edge so it leaves the screen; with bottom 160,
        // translationY goes from 0 to -160.
        val a =
            ObjectAnimator.ofFloat(binding.searchBar.root, "translationY", -(binding.searchBar.root.bottom.toFloat()))
        a.addUpdateListener { animation ->
            val value: Float = animation.getAnimatedValue("translationY") as Float
            // The sign is flipped, so the controller gets 0 up to 160 while the bar slides out.
            mapController.setBottomBarOffset(-value)
        }
        a.duration = 200
        a.start()
    }

    /**
     * Animate bottom bar back into sight
     */
    private fun animateSearchBarIn() {
        // Returns the bar to translationY 0; the controller offset falls back to 0 as it slides
        // in.
        val a = ObjectAnimator.ofFloat(binding.searchBar.root, "translationY", 0f)
        a.addUpdateListener { animation ->
            val value: Float = animation.getAnimatedValue("translationY") as Float
            mapController.setBottomBarOffset(-value)
        }
        a.duration = 200
        a.start()
    }

    /**
     * Update screen contents to ready state
     */
    fun markCityReady() {
        // Applies any content that was stored before readiness.
        isReady = true
        applyCurrentState()
    }

    /**
     * Ask whether to open the selected feature
     */
    fun markSelectedFeature(id: String, name: String) {
        pendingPageId = id
        // Request code -1 routes the answer to the branch in onDialogPositiveClick that opens the
        // pending page.
        AlertDialogFragment.show(
            this,
            AlertDialogFragment.Builder()
                .requestCode(-1)
                .message(getString(R.string.map_reroute_text, name))
                .positiveButton(R.string.map_reroute_open_page_button)
                .negativeButton(R.string.general_cancel)
                .cancelable(true)
        )
    }

    /**
     * Scroll horizontal cards to the given page
     */
    fun scrollToPage(uniquePageId: String) {
        val position = horizontalAdapter.positionOf(uniquePageId)
        // -1 means the page is not in the horizontal adapter, so the list does not scroll.
        if (position != -1) {
            horizontalLayoutManager.scrollToPosition(position)
        }
    }

    /**
     * Toggle sheet height
     */
    private fun toggleVerticalSheet() {
        // Cycles expanded to collapsed, collapsed to anchored, and anchored or half-expanded to expanded;
        // hidden, dragging and settling are ignored.
        when (bsbVertical.getState()) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                bsbVertical.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                bsbVertical.setState(AnchoredBottomSheetBehavior.STATE_ANCHORED)
            }

            BottomSheetBehavior.STATE_HALF_EXPANDED, AnchoredBottomSheetBehavior.STATE_ANCHORED -> {
                bsbVertical.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    /**
     * Clear selection and show vertical list
     */
    private fun onLocateRequested() {
        mapController.clearSelection()
        showVerticalSheetDelayed()
    }

    /**
     * Move the map to the user location
     */
    private fun centerOnUserLocation() {
        moveToUserLocation()
    }

    /**
     * Apply theme colors to my location button
     */
    override fun applyThemeColors() {
        binding.fabMyLocation.setImageTintList(getThemeColors().getIconTint().toColorStateList())
        binding.fabMyLocation.setColorNormal(getThemeColors().getAccentColor())
        binding.fabMyLocation.setColorPressed(getThemeColors().getAccentColor())
    }

    /**
     * Back button pressed
     */
    override fun onBackPressed() {
        // Hide keyboard if any
        ViewUtils.hideKeyboard(this)
        // If screen is not ready
        if (!isReady && currentState == null) {
            // Hide keyboard
            ViewUtils.hideKeyboard(this)
            // Close screen
            super.onBackPressed()
        } else {
            // Check for horizontal sheet
            if (bsbHorizontal.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                // Check if both are hidden
                if (bsbHorizontal.getState() == BottomSheetBehavior.STATE_HIDDEN
                    && bsbVertical.getState() == BottomSheetBehavior.STATE_HIDDEN
                ) {
                    mapController.clearSelection()
                    showVerticalSheetDelayed()
                } else if (bsbVertical.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    // An expanded vertical sheet steps back to anchored first.
                    bsbVertical.setState(AnchoredBottomSheetBehavior.STATE_ANCHORED)
                } else {
                    ViewUtils.hideKeyboard(this)
                    // Close screen
                    super.onBackPressed()
                }
            } else {
                // While the horizontal cards are shown, back clears the map selection and returns
                // to the vertical list.
                mapController.clearSelection()
                showVerticalSheetDelayed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must already be set by createContentView at this point; the lateinit property
        // throws otherwise.
        bsbVertical = AnchoredBottomSheetBehavior.from(binding.bottomSheetVertical.root)
        bsbHorizontal = BottomSheetBehavior.from(binding.bottomSheetHorizontal.root)
        resetBottomSheets()
        setupMap()
        bsbVertical.addBottomSheetCallback(object : AnchoredBottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                mapController.onSheetSlide()
                // Fade in between 0.6 and 0.9 of the slide
                val alpha = if (slideOffset < 0.6f) {
                    0.0f
                } else if (slideOffset > 0.9f) {
                    1.0f
                } else {
                    (slideOffset - 0.6f) / (0.9f - 0.6f)
                }
                binding.toolbarBackground.alpha = alpha
                binding.toolbarBackground.alpha = alpha
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
        bsbHorizontal.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                mapController.onSheetSlide()
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
    }

    /**
     * Read city id from intent
     */
    override fun readArguments(savedInstanceState: Bundle?): Boolean {
        // Without an "id" extra this returns false; start() always puts that key.
        val cityId = intent.getStringExtra("id") ?: return false
        this.cityId = cityId
        return true
    }

    /**
     * Inflate layout binding
     */
    override fun createContentView(): View {
        binding = ActivityMapBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Set up content views
     */
    override fun setupListeners() {
        binding.searchBar.btnBack.setOnClickListener { onBackClick() }
        // Obtain search bar bottom once it is laid out
        binding.searchBar.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.searchBar.root.viewTreeObserver.removeOnPreDrawListener(this)
                bottomOffset = binding.searchBar.root.bottom
                return false
            }
        })
        binding.searchBar.searchView.setSearchInterface(this)
        binding.bottomSheetVertical.btnToggleSheet.setOnClickListener { onToggleSheetClick() }
        binding.searchBar.clSearchviewCategory.setOnClickListener { onSearchClick() }
        binding.bottomSheetHorizontal.btnShowList.setOnClickListener { onLocateClick() }
        binding.fabMyLocation.setOnClickListener { onRecenterClick() }
    }

    /**
     * Back button click
     */
    private fun onBackClick() = onBackPressed()

    private fun onToggleSheetClick() = toggleVerticalSheet()

    private fun onSearchClick() = viewModel.onAction(MapAction.ClearCategory)

    private fun onLocateClick() = onLocateRequested()

    private fun onRecenterClick() = centerOnUserLocation()

    /**
     * Set up lists
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        // Set up quick select list
        setupEntitiesList()
        // Set up entities list
        setupEntitiesRecycler()
        // Set up pages list
        setupPagesList()
    }

    /**
     * Returns this activity as its own select profile listener.
     */
    override fun getSelectProfileListener(): SelectProfileListener = uiHelperListener

    /**
     * Inject dependencies
     */
    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectMap(this)
    }

    /**
     * Set initial view states
     */
    override fun setupInitialState(savedInstanceState: Bundle?) {
        // Configure progress animator
        screenLoadingAnimator.attach(binding.loadingView)

        binding.searchBar.clSearchviewCategory.visibility = View.GONE
        // Resolve my location button existence
        binding.fabMyLocation.visibility = if (ViewUtils.isLocationAvailable(this)) View.VISIBLE else View.GONE
    }

    /**
     * Subscribe to state and events
     */
    override fun subscribeToViewModel() {
        lifecycleScope.launch {
            // State collection stops below STARTED through flowWithLifecycle; errors go through
            // handleErrors before the collector.
            launch {
                viewModel.getState()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .distinctUntilChanged()
                    .handleErrors(this@MapActivity)
                    .collect(stateCollector)
            }
            // Event collection restarts each time the lifecycle reaches STARTED again and is
            // cancelled when it drops below STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getEvents().collect(eventCollector)
                }
            }
        }
    }

    /**
     * Map move listener
     */
    override fun getMoveListener(): SimpleMoveListener = moveListener

    /**
     * Get view model
     */
    /**
     * On search input closed
     */
    override fun onSearchClosed() {
        viewModel.onAction(MapAction.ClearSearch)
    }

    /**
     * On search query change
     */
    override fun onQueryChanged(query: String) {
        viewModel.onAction(MapAction.Search(query))
    }

    /**
     * Dialog positive result
     */
    override fun onDialogPositiveClick(dialogFragment: DialogFragment, requestCode: Int) {
        super.onDialogPositiveClick(dialogFragment, requestCode)
        // Matches the request code used by markSelectedFeature; the id is cleared first so a
        // second click does nothing.
        if (requestCode == -1) {
            pendingPageId?.let { pageId ->
                pendingPageId = null
                // Dropping the old content keeps it from being applied again for the new city.
                currentState = null
                viewModel.onAction(MapAction.SelectCity(pageId))
                // cityId is changed so setCityPlaces titles the new city when its places arrive.
                cityId = pageId
                // Hides both sheets and sets mapMode to NONE, so the next applied state restores
                // the vertical sheet.
                resetBottomSheets()
            }
        }
    }

    override fun onDialogNegativeClick(dialogFragment: DialogFragment, requestCode: Int) {
        super.onDialogNegativeClick(dialogFragment, requestCode)
        // Only request code 6 closes the screen; cancelling the -1 dialog keeps pendingPageId
        // until the next markSelectedFeature replaces it.
        if (requestCode == 6) {
            finish()
        }
    }

    /**
     * On bottom pager page selected
     */
    override fun onSnapPositionChange(page: Int, dx: Int) {
        // Get item from adapter by item position
        val c = horizontalAdapter.getItem(page)
        // Check if item is entity
        if (c !is EntityCardItem) {
            // Cards that are not EntityCardItem leave the map selection unchanged.
            return
        }
        // Set current position in map
        mapController.selectPage(c.entity.id)
    }

    /**
     * Page clicked
     */
    override fun onPageClicked(pageId: String) {
        // With the vertical sheet shown a click selects the page on the map; the detail screen
        // opens only when the vertical sheet is hidden and the horizontal one is shown.
        val e = isExpandedState(bsbVertical.getState())
        if (e) {
            mapController.selectPage(pageId)
        } else {
            val h = isExpandedState(bsbHorizontal.getState())
            if (h) {
                PageDetailActivityV2.start(this, pageId.substringBefore("-"), true)
            }
        }
    }

    /**
     * Category selected
     */
    override fun onCategorySelected(pageCategoryId: String) {
        viewModel.onAction(MapAction.SelectCategory(pageCategoryId))
    }

    override fun onShowPageOnMap(pageId: String) {
        mapController.selectPage(pageId)
    }

    /**
     * Open page actions
     */
    override fun onPageMoreClicked(pageId: String) {
        PageActionsSheet.show(this, pageId.substringBefore("-"))
    }

    /**
     * Pages adapter action
     */
    override fun onFollowPage(pageId: String) {
        viewModel.onAction(FollowPage(pageId.substringBefore("-")))
    }

    /**
     * Pages adapter action
     */
    override fun onUnfollowPage(pageId: String) {
        viewModel.onAction(UnfollowPage(pageId.substringBefore("-")))
    }

    /**
     * Show selection dialog for the entities of the given features
     */
    fun showFeatureSelection(features: List<QueriedFeature>) {
        // Extract ids from features
        val ids = mutableListOf<String>()
        // Features without an id are skipped.
        features.forEach { p ->
            p.feature.id()?.let { ids.add(it) }
        }

        // Find entities matching the ids
        val pages = mutableListOf<MapEntity>()
        // Result order follows entities, not features, and an id listed twice still adds its
        // entity once.
        entities.forEach { f ->
            if (ids.contains(f.id)) {
                pages.add(f)
            }
        }
        // Check if not empty
        if (pages.isEmpty()) {
            // No dialog is shown when nothing matches.
            return
        }
        // Map pages to display items
        val displays = pages.map { pe ->
            val image = pe.page.image
            // Entities without an image give a null image parcel.
            val imageParcel = if (image != null) imageParcelMapper.map(image) else null
            ProfileItem(pe.id, pe.page.name, imageParcel.toImage() as ImageData?)
        }
        // Display profile selection dialog
        SelectProfileDialog.show(this, displays, title = TextHolder(R.string.map_select_page_title))
    }

    /**
     * Search input focused
     */
    override fun onSearchFocused(view: EditText) {
        // Focusing search expands the list only once the city is ready and content exists.
        if (isReady && currentState != null) {
            expandVerticalSheetDelayed()
        }
    }

    companion object {
        /**
         * Start intent with city id
         */
        fun start(caller: Context, cityCardId: String) {
            val i = Intent(caller, MapActivity::class.java)
            // The "id" key must match the one readArguments reads.
            i.putExtra("id", cityCardId)
            caller.startActivity(i)
        }
    }
}
