/*
 * Runs a search screen that turns the search view's callbacks, taps and list clicks into
 * SearchIntent values for SearchViewModel. While the screen is at least started, it collects the
 * view model's state and event flows. Each state sends one follow-up intent back, chosen by the
 * query, the results and the selected category. Each event fills the shared SearchAdapter, the
 * horizontal category row and the empty-state layouts, or toggles the loading indicator. Most
 * result, recent-search and content clicks open the matching detail screen, and each handler sets
 * the two lists' visibility together with showEmptyState.
 */
package com.evtevan.v2.features.search.ui.screens

import adapters.setItems
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagepost.ui.BaseFragment
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity
import com.evtevan.v2.features.contacts.ui.screens.ContactDetailFragment
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.page.ui.screens.FilesListActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import app.ui.binding.SearchScreenBinding2
import app.decoration2.LinearSpacingDecoration
import graphics.utils.dpToPx
import eventlist.EventListAdapter
import callbacks.EventListCallbacks
import app.feed.NavigationEvent
import app.feed.SearchState
import app.extensions.observe
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import javax.inject.Inject
import search.SearchInterface
import search.setSearchInterface
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import app.listeners3.Refreshable
import app.items2.PlaceAdapter as CategoriesAdapter
import callbacks.setOnCategoryClickListener
import app.items2.ItemDividerDecoration
import app.items2.SearchAdapter
import listeners.ArticleClickListener
import searchcallbacks.ContentListener
import search.SearchClickListener
import search.setRecentSearchClickListener
import listeners.setAutoCompleteClickListener
import listeners.SearchResultListener
import search2.SearchCategory
import app.feed3.FeedItem as ContentItem
import app.feed3.ContentItem as RecentSearch
import app.feed3.SearchObjectType
import app.feed3.SearchResult
import app.search3.SaveRecentResult as RecentSearchClicked
import app.search3.SearchIntent
import app.search3.SearchUiState
import app.search3.SearchViewModel
import theme.createRippleDrawableWithBackgroundDefaults
import timber.log.Timber
import app.ui.ErrorAndLoadingHelper
import app.ui.IntentLauncher
import util.configureRecyclerView
import app.extensions.ViewUtils.hideKeyboard
import app.injection2.SaveStateFactory as SimpleViewModelFactory

/**
 * Implements every adapter and search-view callback interface itself, so each adapter and the
 * search view can route its events back into this one fragment.
 */
class SearchFragment :
    BaseFragment(),
    ArticleClickListener,
    Refreshable,
    EventListCallbacks,
    SearchClickListener,
    SearchResultListener,
    SearchInterface,
    ContentListener {

    /**
     * The viewModels delegate reads this on the first access to viewModel, so that access must
     * come after inject() has filled the field, or lateinit throws.
     */
    @Inject
    lateinit var viewModelFactory: SearchViewModel.SearchViewModelFactory

    /**
     * Bound to the root view in setupScreen.
     */
    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper


    /**
     * Assigned in onCreateView, and all view work in the setup methods, collectors and handlers
     * goes through it, so those need the view created first.
     */
    private lateinit var binding: SearchScreenBinding2

    /**
     * Created lazily on first access and scoped to this fragment, through the injected factory
     * wrapped in SimpleViewModelFactory.
     */
    override val viewModel: SearchViewModel by viewModels {
        SimpleViewModelFactory(viewModelFactory)
    }

    /**
     * One adapter shows autocomplete suggestions, recent searches, search results and interest
     * toggles, with each kind of click wired back to this fragment. It is created with the
     * fragment, not with the view.
     */
    private val searchAdapter = SearchAdapter().apply {
        setAutoCompleteClickListener(this@SearchFragment)
        setRecentSearchClickListener(this@SearchFragment)
        setContentClickListener(this@SearchFragment)
        setInterestListener(this@SearchFragment)
    }
    /**
     * The same object as searchAdapter, typed as EventListAdapter so getEventListAdapter can hand
     * it out.
     */
    private val eventListAdapter: EventListAdapter = searchAdapter
    /**
     * Holds the category row; a tap lands in onCategoryClicked.
     */
    private val categoriesAdapter = CategoriesAdapter().apply {
        setOnCategoryClickListener(this@SearchFragment)
    }

    /**
     * Kept as a field so onScrollToTopRequested can jump the result list without going through the
     * RecyclerView.
     */
    private lateinit var layoutManager: LinearLayoutManager


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment's view is attached by the fragment manager,
        // not here.
        binding = SearchScreenBinding2.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Adds nothing to the base behaviour; both dialog callbacks only delegate to BaseFragment.
     */
    override fun onDialogDismissed(dialogFragment: DialogFragment, reqKey: Int) {
        super.onDialogDismissed(dialogFragment, reqKey)
    }

    override fun onDialogResult(dialogFragment: DialogFragment, reqKey: Int) {
        super.onDialogResult(dialogFragment, reqKey)
    }

    override fun inject() {
        CitiesApplication
            .getInstance()
            .appComponent
            .injectSearch(this)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.rvCategories.run {
            // Inside run, this sets the RecyclerView's own layoutManager, not the fragment's
            // field, so the category row gets its own horizontal manager.
            layoutManager = LinearLayoutManager(this@SearchFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoriesAdapter
            // Adds spacing with 8dp as the last of the four values; the two true flags are passed
            // as they stand.
            addItemDecoration(
                LinearSpacingDecoration(intArrayOf(0, 0, 0, dpToPx(8)), true, true,),
            )
        }

        // Assigns the fragment field first. Inside the following run block the qualified
        // this@SearchFragment is needed, because a bare layoutManager there would mean the
        // RecyclerView's property.
        layoutManager = LinearLayoutManager(context)
        binding.rvSearchItems.run {
            layoutManager = this@SearchFragment.layoutManager
            adapter = searchAdapter
            addItemDecoration(ItemDividerDecoration(requireContext()))
        }

        configureRecyclerView(binding.rvCategories)
        configureRecyclerView(binding.rvSearchItems)

    }

    override fun setupListeners() {
        binding.run {
            // From here the search view reports query changes, autocomplete requests, submits and
            // clears through the SearchInterface methods below.
            searchView.setSearchInterface(this@SearchFragment)
            // Touching the background or the result list closes the keyboard; the listener does
            // not consume the touch, so scrolling still works.
            frameLayout.setOnTouchListener(touchListener)
            rvSearchItems.setOnTouchListener(touchListener)
        }
    }

    override fun observeViewModel() {
        // repeatOnLifecycle starts the three collectors each time the fragment reaches STARTED and
        // cancels them when it drops below. Each runs in its own launch because collect suspends,
        // and a single coroutine would never reach the second flow.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    observe(viewModel.interestedStates) { updateInterestedStates(it) }
                }
                launch {
                    viewModel.observableState.collect(stateCollector)
                }
                launch {
                    viewModel.eventFlow.collect(eventCollector)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the search view.
        binding.searchView.onResume()
    }

    override fun applyTheme() {
        // Uses the theme's primary color for both the background and the ripple.
        binding.searchView.background = getAppTheme().createRippleDrawableWithBackgroundDefaults(
            backgroundColor = getAppTheme().getPrimary(),
            rippleColor = getAppTheme().getPrimary(),
        )
    }

    /** The list's error row asks to load again: the screen's own retry. */
    override fun onRetry() = super<BaseFragment>.onRetry()

    /**
     * Stops any running fling first, otherwise the fling could carry the list away again after the
     * jump to position 0.
     */
    override fun onScrollToTopRequested() {
        binding.rvSearchItems.stopScroll()
        layoutManager.scrollToPosition(0)
        binding.appBar.setExpanded(true)
    }

    override fun setupScreen(savedInstanceState: Bundle?) {
        screenLoadingAnimator.bind(binding.root)
        // Hides the back arrow on this screen.
        binding.ivBack.setGone()
    }

    override fun onSearchCleared() {
        viewModel.onUserAction(SearchIntent.ResetSearch)
    }

    override fun onClearRecentSearchesClicked() {
        viewModel.onUserAction(SearchIntent.ClearRecentSearches)
    }

    override fun onShowAllCitiesClicked() {
        // Builds a CITY category with id 0L and the flag true and sends it through the same path
        // as a chip tap, then also scrolls the result list to the top and expands the app bar.
        onCategoryClicked(SearchCategory(SearchCategory.CategoryType.CITY, 0L, true))
        binding.rvSearchItems.scrollToPosition(0)
        binding.appBar.setExpanded(true)
    }

    override fun onShowAllPagesClicked() {
        // Same as onShowAllCitiesClicked, for the PAGE category.
        onCategoryClicked(SearchCategory(SearchCategory.CategoryType.PAGE, 0L, true))
        binding.rvSearchItems.scrollToPosition(0)
        binding.appBar.setExpanded(true)
    }

    override fun getEventListAdapter(): EventListAdapter = eventListAdapter

    override fun onQueryTextChanged(query: String) {
        // Only a one-character query counts as too short. With "a", the view model is told, a hint
        // shows and both lists hide. An empty query and one of "ab" or longer both clear the empty
        // state and show the lists again.
        if (query.isNotEmpty() && query.length < 2) {
            viewModel.onUserAction(SearchIntent.MinimumSearchCharactersNotReached(query))
            showEmptyState(EmptyState.QUERY_TOO_SHORT)
            binding.run {
                rvSearchItems.setGone()
                rvCategories.setGone()
            }
        } else {
            showEmptyState(EmptyState.NONE)
            binding.run {
                rvSearchItems.setVisible()
                rvCategories.setVisible()
            }
        }
    }

    override fun onAutoCompleteRequested(query: String) {
        // Scrolls to the top before requesting suggestions, so the new list starts from its first
        // row.
        binding.rvSearchItems.scrollToPosition(0)
        binding.appBar.setExpanded(true)
        viewModel.onUserAction(SearchIntent.AutoComplete(query))
    }

    override fun onSearch(query: String) {
        // The touch listener ignores its arguments, so calling it with nulls just hides the
        // keyboard and clears focus. The typed text is then saved as a recent with no object type
        // or id, before the overview for it loads.
        touchListener.onTouch(null, null)
        viewModel.onUserAction(SearchIntent.SaveRecentSearchV2(query, null, null))
        viewModel.onUserAction(SearchIntent.LoadOverview(query))
    }

    override fun onSearchForQueryClicked(query: String) {
        // Identical to onSearch: the explicit "search for" row behaves like submitting from the
        // keyboard.
        touchListener.onTouch(null, null)
        viewModel.onUserAction(SearchIntent.SaveRecentSearchV2(query, null, null))
        viewModel.onUserAction(SearchIntent.LoadOverview(query))
    }

    override fun onEventInterestedClicked(eventId: String, isAttending: Boolean) {
        // Both interest callbacks end in the same ToggleInterested intent.
        viewModel.onUserAction(SearchIntent.ToggleInterested(eventId, isAttending))
    }

    override fun onInterestedToggled(entityId: String, isAttending: Boolean) {
        viewModel.onUserAction(SearchIntent.ToggleInterested(entityId, isAttending))
    }

    override fun onAutoCompleteClicked(autoComplete: SearchResult) {
        // The saved V2 recent keeps the text the user typed, plus the chosen result's type and id.
        val query = binding.searchView.getQueryString()
        val searchObjectType = SearchObjectType.from(autoComplete)

        viewModel.onUserAction(SearchIntent.SaveRecentSearchV2(
            query,
            searchObjectType,
            autoComplete.id,
        ))

        // Each branch also saves a plain recent under the result's own display name, so one click
        // records two recents. FileFolder only saves and opens nothing; Contact opens through
        // ContactDetailFragment.show on this fragment, not through an activity.
        when (autoComplete) {
            is SearchResult.Article -> {
                viewModel.onUserAction(SearchIntent.SaveRecentSearch(autoComplete.title))
                ArticleDetailActivity.start(requireContext(), autoComplete.id)
            }
            is SearchResult.City -> {
                viewModel.onUserAction(SearchIntent.SaveRecentSearch(autoComplete.name))
                CityDetailActivity.start(requireContext(), autoComplete.id)
            }
            is SearchResult.Contact -> {
                viewModel.onUserAction(SearchIntent.SaveRecentSearch(autoComplete.resolvedDisplayNameValue))
                ContactDetailFragment.show(this, autoComplete.page.id, autoComplete.id, false)
            }
            is SearchResult.Event -> {
                viewModel.onUserAction(SearchIntent.SaveRecentSearch(autoComplete.name))
                EventDetailActivity.start(requireContext(), autoComplete.id)
            }
            is SearchResult.File2 -> {
                viewModel.onUserAction(SearchIntent.SaveRecentSearch(autoComplete.file.name))
                IntentLauncher.openFile(requireContext(), autoComplete.file)
            }
            is SearchResult.FileFolder -> {
                viewModel.onUserAction(SearchIntent.SaveRecentSearch(autoComplete.name))
            }
            is SearchResult.Page -> {
                viewModel.onUserAction(SearchIntent.SaveRecentSearch(autoComplete.name))
                PageDetailActivityV2.start(requireContext(), autoComplete.id)
            }
        }
    }

    override fun onRecentSearchClicked(recentSearch: RecentSearch) {
        touchListener.onTouch(null, null)
        // The view model is told about the clicked recent before any screen opens.
        viewModel.onUserAction(RecentSearchClicked(recentSearch))


        // The context can be null when the fragment is detached; then every branch except Text
        // does nothing.
        val context = getContext()
        when (recentSearch) {
            is RecentSearch.Article -> {
                context?.let { ArticleDetailActivity.start(it, recentSearch.id) }
            }
            is RecentSearch.City -> {
                context?.let { CityDetailActivity.start(it, recentSearch.id) }
            }
            is RecentSearch.Contact -> {
                // Here the contact opens through ContactDetailFragment.start with a context,
                // unlike the show call used for autocomplete and content clicks.
                context?.let { ContactDetailFragment.start(it, recentSearch.page.id, recentSearch.id, false) }
            }
            is RecentSearch.ContactFolder -> {
                // The fourth argument here is the folder name; onContentItemClicked passes the
                // item id in that place.
                context?.let { ContactListActivity.start(it, recentSearch.page.id, false, recentSearch.name) }
            }
            is RecentSearch.Event -> {
                context?.let { EventDetailActivity.start(it, recentSearch.id) }
            }
            is RecentSearch.File2 -> {
                context?.let { IntentLauncher.openFile(it, recentSearch.file) }
            }
            is RecentSearch.FileFolder -> {
                context?.let { FilesListActivity.start(it, recentSearch.page.id, isOwnerOfPage = false, title = recentSearch.name) }
            }
            is RecentSearch.Page -> {
                context?.let { PageDetailActivityV2.start(it, recentSearch.id) }
            }
            is RecentSearch.Text -> {
                // Puts the past query back into the field without submitting, then loads its
                // overview directly. Unlike onSearch, no new recent is saved for it.
                binding.searchView.setQueryWithDefaults(recentSearch.query, submit = false)
                viewModel.onUserAction(SearchIntent.LoadOverview(recentSearch.query))
            }
        }
    }

    override fun onContentItemClicked(item: ContentItem) {
        // Returns at once without a context; content clicks save no recent search.
        val context = getContext() ?: return

        when (item) {
            is ContentItem.Article -> ArticleDetailActivity.start(context, item.id)
            is ContentItem.Contact -> ContactDetailFragment.show(this, item.page.id, item.id, false)
            is ContentItem.City -> CityDetailActivity.start(context, item.id)
            is ContentItem.ContactFolder -> ContactListActivity.start(context, item.page.id, false, item.id)
            is ContentItem.Event -> EventDetailActivity.start(context, item.id)
            is ContentItem.File2 -> IntentLauncher.openFile(context, item.file)
            is ContentItem.FileFolder -> FilesListActivity.start(context, item.page.id, false, item.id)
            is ContentItem.Page -> PageDetailActivityV2.start(context, item.id)
            is ContentItem.PostItem -> PostDetailActivity.start(context, item.id)
            is ContentItem.Notice -> {}
        }
    }

    override fun onCategoryClicked(item: SearchCategory) {
        touchListener.onTouch(null, null)
        // Compares against the current selected category in the view model state. Tapping CITY
        // while ALL is selected marks the CITY chip, scrolls the adapter and asks for CITY
        // results. Tapping CITY again only scrolls to the top and expands the app bar.
        val state = viewModel.state
        if (state.selectedCategory != item.type) {
            categoriesAdapter.updateSelectionByType(item.type)
            searchAdapter.scrollToTop()
            viewModel.onUserAction(SearchIntent.CategorySelected(item.type))

        } else {
            binding.run {
                rvSearchItems.scrollToPosition(0)
                appBar.setExpanded(true)
            }
        }

    }


    /* =========================================================
     * Search State Collection
     * ========================================================= */

    private val stateCollector = FlowCollector<SearchUiState> { state ->
        Timber.i("""
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent())

        // Every emitted state sends one intent back. For example, query "park" with null or empty
        // results hides the categories and asks for autocomplete. With results, it reloads the
        // overview when ALL is selected, or the selected category otherwise. A null query loads
        // recents.
        val query = state.query
        if (query != null) {
            if (state.searchResults.isNullOrEmpty()) {
                binding.rvCategories.setGone()
                viewModel.onUserAction(SearchIntent.AutoComplete(query))
            } else {
                binding.rvCategories.setVisible()
                if (state.selectedCategory == SearchCategory.CategoryType.ALL) viewModel.onUserAction(SearchIntent.LoadOverview(query))
                else viewModel.onUserAction(SearchIntent.CategorySelected(state.selectedCategory))
            }
        } else {
            viewModel.onUserAction(SearchIntent.LoadRecents)
        }
    }

    private val eventCollector = FlowCollector<SearchState> { event ->
        Timber.i("""
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent())
        // Results, suggestions and recents each end loading and redraw the lists; Searching only
        // toggles the loading indicator.
        when (event) {
            is NavigationEvent -> onEventMessage(event)
            is SearchState.ResultsLoaded -> onSearchResultsWithCategories(event.categories, event.searchResults)
            is SearchState.Searching -> setLoading(event.isLoading)
            is SearchState.RecentsLoaded -> onRecentSearches(event.recents)
            is SearchState.SuggestionsLoaded -> showSearchResults(event.query, event.suggestions)
        }
    }

    /** The feed's navigation: a post's detail opens; the other steps have no place in the search. */
    private fun onEventMessage(event: NavigationEvent) {
        // Only ToDetail opens anything; every other navigation event is dropped.
        if (event is NavigationEvent.ToDetail) PostDetailActivity.start(requireContext(), event.id)
    }

    /**
     * Each value maps to one combination of the two empty layouts in showEmptyState.
     */
    enum class EmptyState {
        NO_RECENT_SEARCHES,
        NO_SEARCH_RESULTS,
        NONE,
        QUERY_TOO_SHORT,
    }

    // Hides the keyboard and drops the search field's focus on any touch outside it
    private val touchListener = View.OnTouchListener { _, _ ->
        hideKeyboard(requireContext(), binding.searchView)
        // Focus is cleared after the keyboard hides. Returning false leaves the touch unconsumed,
        // so taps and scrolls still reach the touched view.
        binding.searchView.clearFocus()
        false
    }

    private fun showEmptyState(state: EmptyState) {
        // NO_SEARCH_RESULTS and QUERY_TOO_SHORT share llEmptySearchResults and differ in title
        // visibility and message text. NO_SEARCH_RESULTS therefore shows the title again after the
        // too-short state has hidden it.
        when (state) {
            EmptyState.NO_RECENT_SEARCHES -> {
                binding.llEmptyRecentSearch.setVisible()
                binding.llEmptySearchResults.setGone()
            }
            EmptyState.NO_SEARCH_RESULTS -> {
                binding.tvEmptyTitle.setVisible()
                binding.tvEmptyMessage.setText(R.string.search_no_results)
                binding.llEmptyRecentSearch.setGone()
                binding.llEmptySearchResults.setVisible()
            }
            EmptyState.NONE -> {
                binding.llEmptyRecentSearch.setGone()
                binding.llEmptySearchResults.setGone()
            }
            EmptyState.QUERY_TOO_SHORT -> {
                binding.tvEmptyTitle.setGone()
                binding.tvEmptyMessage.setText(R.string.search_min_characters)
                binding.llEmptyRecentSearch.setGone()
                binding.llEmptySearchResults.setVisible()
            }
        }
    }

    /**
     * Returns the same flag it received; the shown callers do not use the result.
     */
    private fun setLoading(isLoading: Boolean): Boolean {
        if (isLoading) {
            binding.searchView.showLoading()
        } else {
            binding.searchView.hideLoading()
        }
        return isLoading
    }

    /**
     * Recents mode: the category row hides and its selection is cleared, so the next search starts
     * with no chip marked. An empty list shows the no-recents layout in place of the list.
     */
    private fun onRecentSearches(results: List<Any>) {
        setLoading(false)
        searchAdapter.showRecentSearches(results)
        binding.rvCategories.run { setGone() }
        categoriesAdapter.cancelSelection()
        binding.appBar.setExpanded(true)

        if (results.isEmpty()) {
            showEmptyState(EmptyState.NO_RECENT_SEARCHES)
            binding.rvSearchItems.setGone()
        } else {
            showEmptyState(EmptyState.NONE)
            binding.rvSearchItems.setVisible()
        }
    }

    /**
     * Whether the categories are empty, not the results, decides the empty state. Empty categories
     * show "no results" and hide both lists even if results is not empty.
     */
    private fun onSearchResultsWithCategories(
        categories: List<Any>,
        results: List<Any>,
    ) {
        setLoading(false)

        searchAdapter.showSearchResultsAndCategories(categories, results)
        categoriesAdapter.setItems(categories)

        if (categories.isEmpty()) {
            showEmptyState(EmptyState.NO_SEARCH_RESULTS)
            binding.rvSearchItems.setGone()
            binding.rvCategories.run { setGone() }
        } else {
            showEmptyState(EmptyState.NONE)
            binding.rvSearchItems.setVisible()
            binding.rvCategories.run { setVisible() }
        }
    }

    private fun showSearchResults(query: String, results: List<Any>) {
        setLoading(false)
        // Suggestions mode: the category row hides and its selection is cleared. Empty suggestions
        // show the no-results layout and hide the list.
        searchAdapter.showSearchResults(query, results)
        binding.rvCategories.run { setGone() }
        categoriesAdapter.cancelSelection()

        if (results.isEmpty()) {
            showEmptyState(EmptyState.NO_SEARCH_RESULTS)
            binding.rvSearchItems.setGone()
        } else {
            showEmptyState(EmptyState.NONE)
            binding.rvSearchItems.setVisible()
        }
    }


}
