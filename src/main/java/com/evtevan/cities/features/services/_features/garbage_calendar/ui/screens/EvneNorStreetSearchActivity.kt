/*
 * Lets the user search the streets of one entity, whose id arrives as the "id" extra, and then
 * subscribe to a garbage calendar for the chosen street. onCreate starts two view-model loads: a
 * one-page lookup and a street search. Three observers route the results. pageObservable supplies
 * the page name shown in the empty view. garbageObservable fills the street list and sets the
 * screen state. pageResults, which is fed only by a street selection, decides between the area
 * picker and the subscription screen. The current query lives in a field, is saved to instance
 * state and is read back in onViewReady. A successful subscription finishes this activity.
 */
package com.evtevan.cities.features.services._features.garbage_calendar.ui.screens

import app.garbage2.StreetListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.backpress.ActivityBackHandler
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.features.services._features.garbage_calendar.data.model.GarbageStreetSearch
import app.ui.binding.SearchScreenBinding
import app.entity.AddressParams
import app.extensions.setVisibleIf
import app.bonus.EntityTypeFilter
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import javax.inject.Inject
import list.RecyclerTouchListener
import garbage.StreetCallback
import loading.ScreenLoadingAnimator
import search.query.Pagination
import search.query.SearchQuery
import app.ui2.EmptyPayload
import app.pagemodel.Page
import app.ui2.Resource
import search.SearchInterface
import search.setSearchInterface
import app.tracking2.SectionType
import utils.hideKeyboard
import app.viewmodel.PageViewModel

class EvneNorStreetSearchActivity : CitiesBaseActivity(),
    GarbageAreaFragment.GarbageAreaListener,
    StreetCallback,
    SearchInterface {

    companion object {
        /**
         * The city id goes under the "id" key, which is the key onReadBundle reads into pageId.
         */
        fun start(context: Context, cityId: String) {
            val intent = Intent(context, EvneNorStreetSearchActivity::class.java)
            intent.putExtra("id", cityId)
            context.startActivity(intent)
        }
    }

    /**
     * renderState turns each value into one mix of visibility for the loading container, the list
     * and the empty view.
     */
    private enum class ScreenState {
        LOADING, SEARCH_RESULT, EMPTY_SEARCH_RESULT
    }

    @Inject
    lateinit var viewModelFactory: PageViewModel.Factory

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    override val viewModel: PageViewModel by viewModels { SaveStateFactory(viewModelFactory) }
    private var query: String? = null
    private lateinit var binding: SearchScreenBinding
    /**
     * The adapter is built along with the activity and reports street taps back through
     * StreetCallback, which ends in onStreetSelected.
     */
    private val searchAdapter: StreetListAdapter = StreetListAdapter().apply {
        setCallback(this@EvneNorStreetSearchActivity)
    }
    private lateinit var pageId: String
    /**
     * Changed only in onViewReady, onStreetSearchResult and showEmptyResult, and always followed
     * by renderState.
     */
    private var state: ScreenState = ScreenState.LOADING

    override fun injectDependencies() = CitiesApplication.instance().appComponent.injectGarbageCalendarStreetSearch(this)

    override fun onCreateView(): View {
        binding = SearchScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onReadBundle(bundle: Bundle?): Boolean {
        // Returns false when the bundle is null or has no "id" string, so pageId is set only on
        // the true path.
        pageId = bundle?.getString("id", null) ?: return false
        return true
    }

    override fun onBindListeners() {
        binding.searchView.setSearchInterface(this)
        // The listener returns false, so the touch is not consumed: scrolling still works and the
        // keyboard is simply hidden.
        binding.rvItems.setOnTouchListener { _, _ ->
            this.hideKeyboard()
            false
        }
        binding.header.fastScroller.setOnTouchListener { _, _ ->
            this.hideKeyboard()
            false
        }
        binding.toolbar.setToolbarListener(ActivityBackHandler(this))
    }

    override fun onSetupUi(bundle: Bundle?) {
        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter = searchAdapter
        binding.rvItems.addOnItemTouchListener(RecyclerTouchListener(this))
        setupBottomSheet()
    }

    override fun onViewReady(bundle: Bundle?) {
        query = bundle?.getString("query")
        screenLoadingAnimator.attachTo(binding.flContainer)
        // A restored non-empty query such as "Main" starts in SEARCH_RESULT. A null or empty query
        // starts in LOADING.
        state = if (query.isNullOrEmpty()) ScreenState.LOADING else ScreenState.SEARCH_RESULT
        renderState()
        binding.countText.setText(getString(R.string.garbage_calendar_area_search_result_title))
        // The progress indicator stays until onStreetSearchResult hides it, on success or error.
        binding.searchView.showProgress()
        imageLoader.load(binding.ivImageEmpty, R.drawable.arrow_back36)
    }

    /**
     * Filters by pageId with Pagination(0, 1). onAddressResolved only ever reads the first page
     * returned.
     */
    private fun buildPageRequest(): SearchQuery {
        return SearchQuery(
                filter = EntityTypeFilter.Builder().addId(pageId).build(),
                pagination = Pagination(0, 1))
    }

    /**
     * A null query is passed to setStreet unchanged, which is how onQueryCleared asks for the
     * unfiltered street list.
     */
    private fun buildSearchRequest(query: String?): SearchQuery {
        val addressQuery = AddressParams.Builder().setStreet(query)
                .setEntityId(pageId)
                .build()
        return SearchQuery(pagination = Pagination.default(), range = addressQuery)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onDataLoadRequest()
    }

    /**
     * The two results arrive separately through pageObservable and garbageObservable, in no
     * guaranteed order.
     */
    private fun onDataLoadRequest() {
        screenLoadingAnimator.startLoading()
        viewModel.loadPages(buildPageRequest())
        viewModel.loadGarbage(buildSearchRequest(query))
    }

    override fun observeViewModel() {
        // The casts are unchecked. A payload of another type fails only when the handler reads its
        // fields.
        viewModel.pageObservable.observe(this) { resource -> onAddressResolved(resource as Resource<EmptyPayload<List<Page>>>) }
        viewModel.garbageObservable.observe(this) { result -> onStreetSearchResult(result as Resource<GarbageStreetSearch>) }
        viewModel.pageResults.observe(this) { result -> onCalendarListResult(result as Resource<GarbageStreetSearch>) }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val subscriptionLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> this.onSubscriptionResult(result) }

    private fun setupBottomSheet() {
        binding.header.fastScroller.setAutoHideEnabled(true)
        // The scroller hides after 1000 ms without scrolling.
        binding.header.fastScroller.setAutoHideDelayInMillis(1000.toLong())
        binding.header.fastScroller.setHandleAlwaysVisible(false)
        binding.header.fastScroller.setIgnoreTouchesOutsideHandle(false)
        binding.header.fastScroller.setMinimumScrollThreshold(70)
        searchAdapter.attachFastScroller(binding.header.fastScroller)
    }


    /**
     * Any code other than RESULT_OK, such as a cancel, leaves the user on the street list.
     */
    private fun onSubscriptionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Passing pageResults as the target sends this result to onCalendarListResult instead of
     * onStreetSearchResult. Selecting "Oak" sends the street "^Oak$".
     */
    override fun onStreetSelected(suggestion: String) {
        binding.searchView.setQuery(suggestion, suggestion.length)
        query = suggestion
        // Anchored pattern so only the exact street matches
        viewModel.loadGarbage(buildSearchRequest("^$suggestion$"), viewModel.pageResults)
    }

    /**
     * The calendarId comes from the area picker shown when a street has several calendars.
     */
    override fun onAreaSelected(calendarId: String) {
        EvneNorSubscriptionActivity.start(this,
                calendarId, query, subscriptionLauncher)
    }


    private fun onAddressResolved(resource: Resource<EmptyPayload<List<Page>>>) {
        // On error or an empty page list nothing changes. Otherwise renderState re-applies the
        // current state after the name is set.
        if (!resource.isError && resource.data.pages.size >= 1) {
            binding.emptyText.text = resource.data.pages[0].name
            renderState()
        }
    }

    private fun onStreetSearchResult(result: Resource<GarbageStreetSearch>) {
        binding.searchView.hideProgress()
        if (result.isError) {
            showEmptyResult()
            return
        }
        // Tracking happens before the emptiness check, so zero-hit searches are recorded with a
        // count of 0. Errors are not recorded.
        query?.let { analytics.trackSearch(it, SectionType.GARBAGE_ADDRESS, result.data.streets.size) }
        if (result.data.streets.isEmpty()) {
            showEmptyResult()
            return
        }
        state = ScreenState.SEARCH_RESULT
        searchAdapter.showStreets(result.data)
        renderState()
    }

    private fun showEmptyResult() {
        state = ScreenState.EMPTY_SEARCH_RESULT
        renderState()
    }

    private fun renderState() {
        when (state) {
            ScreenState.LOADING -> showLoadingState()
            ScreenState.SEARCH_RESULT -> showSearchResultState()
            ScreenState.EMPTY_SEARCH_RESULT -> showEmptyState()
        }
    }

    /**
     * flContainer stays visible in all three states. Only the list and the empty view swap.
     */
    private fun showEmptyState() {
        screenLoadingAnimator.stopLoading()
        binding.flContainer.setVisibleIf(true)
        binding.rvItems.setVisibleIf(false)
        binding.llEmptyView.setVisibleIf(true)
    }

    private fun showLoadingState() {
        screenLoadingAnimator.startLoading()
        binding.flContainer.setVisibleIf(true)
        binding.rvItems.setVisibleIf(false)
        binding.llEmptyView.setVisibleIf(false)
    }

    private fun showSearchResultState() {
        screenLoadingAnimator.stopLoading()
        binding.flContainer.setVisibleIf(true)
        binding.rvItems.setVisibleIf(true)
        binding.llEmptyView.setVisibleIf(false)
    }

    private fun onCalendarListResult(result: Resource<GarbageStreetSearch>) {
        // An error or an empty calendar list is dropped without any change to the screen state.
        if (result.isError || result.data.calendars.isEmpty()) {
            return
        }
        val calendars = result.data.calendars.toMutableList()
        // With 3 calendars the user picks an area in GarbageAreaFragment. With exactly 1 the
        // subscription screen opens at once.
        if (calendars.size > 1) {
            GarbageAreaFragment.show(this, calendars)
        } else {
            EvneNorSubscriptionActivity.start(this,
                    calendars[0].id, query, subscriptionLauncher)
        }
    }

    override fun applyThemeColors() {
        binding.chipGroup.setBackgroundColor(themeColors.windowBackgroundColor)
        binding.searchView.background = themeColors.createGradientDrawable(
                startColor = themeColors.primaryColor,
                endColor = themeColors.primaryColor
        )
        binding.countText.setTextColor(themeColors.textColor)
        binding.statusText.setTextColor(themeColors.textColor)
        binding.emptyText.setTextColor(themeColors.secondaryTextColor)
        binding.header.fastScroller.setBubbleAndHandleColor(themeColors.handleColor)
    }

    /**
     * Every change starts a new street search that is delivered to onStreetSearchResult. The
     * stored query is also what later analytics and subscription calls use.
     */
    override fun onSearchTermChanged(query: String) {
        this.query = query
        viewModel.loadGarbage(buildSearchRequest(query))
    }

    override fun onQueryCleared() {
        query = null
        viewModel.loadGarbage(buildSearchRequest(null))
    }

    override fun onPause() {
        // The keyboard is hidden before the base pause runs, so it does not stay open over the
        // next screen.
        hideKeyboard()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under "query", the same key onViewReady reads back. A null query is stored as
        // null.
        outState.putString("query", query)
    }

}
