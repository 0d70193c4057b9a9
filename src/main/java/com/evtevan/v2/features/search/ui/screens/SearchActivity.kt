/*
 * Runs the search screen, which shows a horizontal category strip (`searchAdapter`) above a
 * vertical result list (`searchItemsAdapter`). While the screen is started, `observeViewModel`
 * collects two flows. `stateCollector` answers each `SearchUiState` with a follow-up
 * `SearchIntent`, and `eventCollector` turns each `SearchState` event into a render call such as
 * `showRecentSearches`, `dispatchSearchResults` or `dispatchSearchAndCategories`. Callbacks from
 * the adapters and the search view also become intents, or they open a detail screen for the
 * tapped entity. Every view access goes through `binding`, so `createContentView` must run before
 * any collector, listener or render method.
 */
package com.evtevan.v2.features.search.ui.screens

import search.setSearchInterface
import app.items2.ItemDividerDecoration
import app.items2.PlaceAdapter
import callbacks.setListener
import app.items2.SearchAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pagepost.ui.CitiesBaseActivity
import search2.SearchCategory
import search2.SearchCategory.CategoryType
import search2.Target
import app.search.mappers.TargetMapper
import app.either.getOrNull
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.contacts.ui.screens.ContactDetailFragment
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.page.ui.screens.FilesListActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.search.ui.screens.SearchScreenState.EmptyState
import com.evtevan.v2.features.search.ui.screens.SearchScreenState.EmptyState.NONE
import com.evtevan.v2.features.search.ui.screens.SearchScreenState.EmptyState.NO_RECENT_SEARCHES
import com.evtevan.v2.features.search.ui.screens.SearchScreenState.EmptyState.NO_SEARCH_RESULTS
import com.evtevan.v2.features.search.ui.screens.SearchScreenState.EmptyState.QUERY_TOO_SHORT
import app.ui.binding.SearchScreenBinding2
import app.decoration2.LinearSpacingDecoration
import graphics.utils.dpToPx
import drawables.roundedBackground
import callbacks.EventAdapterRef
import callbacks.EventListCallbacks
import events.handleDefaultEvent
import events.handleFilters
import app.extensions.consumeMap
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.feed.NavigationEvent
import app.feed.SearchState
import app.feed.SearchState.RecentsLoaded
import app.feed.SearchState.ResultsLoaded
import app.feed.SearchState.Searching
import app.feed.SearchState.SuggestionsLoaded
import app.injection2.SaveStateFactory
import javax.inject.Inject
import keyboard.KeyboardHandler
import keyboard.attachKeyboard
import keyboard.requestKeyboard
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.ArticleClickListener
import search.SearchClickListener
import search.setSearchClickListener
import listeners.setArticleClickListener
import listeners.SearchEventsListener
import listeners.SearchNavigationListener
import listeners.setSearchEventsListener
import search.setSearchNavigationListener
import loading.ScreenLoadingAnimator
import app.feed3.ContentItem
import app.feed3.FeedItem
import app.feed3.SearchResult
import app.search3.SearchIntent
import app.search3.SearchUiState
import app.search3.SearchViewModel
import timber.log.Timber
import app.ui.ErrorAndLoadingHelper
import app.ui.IntentLauncher
import app.extensions.ViewUtils.hideKeyboard
import util.setupRecyclerSetter
import adapters.clearItems

/**
 * Implements the adapters' and search view's listener interfaces, so those components call
 * straight back into this activity and it needs no separate callback objects.
 */
class SearchActivity :
    CitiesBaseActivity(),
    ArticleClickListener,
    EventListCallbacks,
    SearchClickListener,
    SearchNavigationListener,
    KeyboardHandler,
    SearchEventsListener {
    /**
     * Filled by `injectSearch` in `injectDependencies`. The `viewModels` delegate reads it only
     * when `viewModel` is first accessed, so injection must happen before that access.
     */
    @Inject
    lateinit var viewModelFactory: SearchViewModel.SearchViewModelFactory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var sharedState: ErrorAndLoadingHelper

    /**
     * Assigned in `setupRecyclerView` and used as the result list's layout manager; reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var binding: SearchScreenBinding2
    /**
     * Created lazily on first access, with `SaveStateFactory` wrapping the injected factory.
     */
    override val viewModel: SearchViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    /**
     * Main result list. It shows recents, suggestions or filtered results depending on which
     * render method last ran, and reports clicks, navigation and follow events back to this
     * activity.
     */
    private val searchItemsAdapter: SearchAdapter = SearchAdapter().apply {
        setArticleClickListener(this@SearchActivity)
        setSearchClickListener(this@SearchActivity)
        setSearchNavigationListener(this@SearchActivity)
        setSearchEventsListener(this@SearchActivity)
    }
    /**
     * Category strip adapter. Its selection is changed in `onFilterSelected`, and it is emptied
     * whenever recents or suggestions are shown.
     */
    private val searchAdapter: PlaceAdapter = PlaceAdapter().apply {
        setListener(this@SearchActivity)
    }
    /**
     * Turns each new UI state into the next request, and the branch order decides which one. For
     * example, query "park" with non-empty results and category ALL gives `LoadOverview("park")`.
     * The same query with category CITY gives `CategorySelected(CITY)`. Query "park" with null or
     * empty results hides the strip and asks for `AutoComplete`. A null query loads recents.
     */
    private val stateCollector = object : FlowCollector<SearchUiState> {
        override suspend fun emit(value: SearchUiState) {
            // Logs every state emission in full, as one block.
            Timber.d("\n        ----------------------------------------\n        STATE CHANGE\n        $value\n        ".trimIndent())
            val query = value.query
            when {
                query != null &&
                    value.searchResults?.isNotEmpty() == true -> {
                    binding.rvCategories.setVisible()
                    if (value.selectedCategory == CategoryType.ALL) {
                        viewModel.onUserAction(
                            SearchIntent.LoadOverview(query),
                        )
                    } else {
                        viewModel.onUserAction(
                            SearchIntent.CategorySelected(value.selectedCategory),
                        )
                    }
                }
                query != null -> {
                    binding.rvCategories.setGone()
                    viewModel.onUserAction(
                        SearchIntent.AutoComplete(query = query),
                    )
                }

                else -> { viewModel.onUserAction(SearchIntent.LoadRecents) }
            }
        }
    }

    /**
     * Renders one-off events. Each `SearchState` subtype goes to exactly one handler, and only the
     * `Searching` event leaves the lists untouched.
     */
    private val eventCollector = object : FlowCollector<SearchState> {
        override suspend fun emit(value: SearchState) {
            Timber.d("\n        ----------------------------------------\n        EVENT\n        ${value::class.simpleNameOf()} $value\n        ".trimIndent())
            when (value) {
                is NavigationEvent -> applyEvent(value)

                is RecentsLoaded -> {
                    showRecentSearches(value.recents)
                }
                is ResultsLoaded ->
                    dispatchSearchAndCategories(
                        value.searchResults,
                        value.categories,
                    )

                is Searching -> {
                    // `Searching` only toggles the search view's loading indicator. The render
                    // methods switch it off again when results arrive.
                    setSearchActive(value.isSearching)
                }

                is SuggestionsLoaded ->
                    dispatchSearchResults(
                        value.query,
                        value.suggestions,
                    )
            }
        }
    }

    /**
     * Calls the dismiss listener directly with nulls; its lambda ignores both arguments, so this
     * simply hides the keyboard and clears focus before the overview load.
     */
    override fun onQueryTyped(query: String) {
        keyboardDismissListener.onTouch(null, null)
        viewModel.onUserAction(SearchIntent.LoadOverview(query))
    }

    /**
     * Uses the surface color for both fill and stroke, so the search field's border matches its
     * fill.
     */
    override fun applyColorTheme() {
        binding.searchView.background = themeColors.roundedBackground(
            fillColor = themeColors.surfaceColor,
            strokeColor = themeColors.surfaceColor,
        )
    }

    /**
     * Hides the keyboard first, then opens the screen for the entry's type. A `Text` entry instead
     * reruns the stored query: it writes the text into the field with `notify = false` and
     * requests the overview load itself.
     */
    override fun onRecentSearchClicked(recentSearch: ContentItem) {
        keyboardDismissListener.onTouch(null, null)
        when (recentSearch) {
            is ContentItem.Article -> ArticleDetailActivity.start(this, recentSearch.id)
            is ContentItem.City -> CityDetailActivity.start(this, recentSearch.id)
            is ContentItem.Contact -> ContactDetailFragment.show(this, recentSearch.page.toPlace(), recentSearch.id, false)
            is ContentItem.ContactFolder -> ContactListActivity.start(this, recentSearch.page.toPlace(), false, recentSearch.id)
            is ContentItem.Event -> EventDetailActivity.start(this, recentSearch.id)
            is ContentItem.File2 -> IntentLauncher.openFile(this, recentSearch.file)
            is ContentItem.FileFolder -> FilesListActivity.start(this, recentSearch.page.toPlace(), false, recentSearch.id)
            is ContentItem.Page -> PageDetailActivityV2.start(this, recentSearch.id)
            is ContentItem.Text -> {
                // The field is updated so the visible text matches the query being searched.
                binding.searchView.setQuery(recentSearch.query, notify = false)
                viewModel.onUserAction(SearchIntent.LoadOverview(recentSearch.query))
            }
        }
    }

    override fun onKeyboardRequested() {
        requestKeyboard()
    }

    override fun onSearchCleared() {
        viewModel.onUserAction(SearchIntent.ResetSearch)
    }

    /**
     * Opens the detail screen for a tapped result. `Notice` items do nothing, and unlike
     * recent-search clicks the keyboard is not dismissed here.
     */
    override fun onSearchItemClicked(item: FeedItem) {
        when (item) {
            is FeedItem.Article -> ArticleDetailActivity.start(this, item.id)
            is FeedItem.City -> CityDetailActivity.start(this, item.id)
            is FeedItem.Contact -> ContactDetailFragment.show(this, item.page.toPlace(), item.id, false)
            is FeedItem.ContactFolder -> ContactListActivity.start(this, item.page.toPlace(), false, item.id)
            is FeedItem.Event -> EventDetailActivity.start(this, item.id)
            is FeedItem.File2 -> IntentLauncher.openFile(this, item.file)
            is FeedItem.FileFolder -> FilesListActivity.start(this, item.page.toPlace(), false, item.id)
            is FeedItem.Notice -> Unit
            is FeedItem.Page -> PageDetailActivityV2.start(this, item.id)
            is FeedItem.PostItem -> PostDetailActivity.start(this, item.id)
        }
    }

    /**
     * Tapping a different category moves the strip's highlight, empties the list so the old
     * category's rows do not stay visible while loading, and requests the new category. Tapping
     * the current category again only scrolls the list to the top and expands the app bar.
     */
    override fun onFilterSelected(item: SearchCategory) {
        keyboardDismissListener.onTouch(null, null)
        if (viewModel.state.selectedCategory != item.type) {
            searchAdapter.updateSelectionByType(item.type)
            searchItemsAdapter.clearItems()
            viewModel.onUserAction(SearchIntent.CategorySelected(item.type))
        } else {
            binding.rvSearchItems.scrollToPosition(0)
            binding.appBar.setExpanded(true)
        }
    }

    /**
     * Builds a CITY category on the spot and routes it through `onFilterSelected`. The
     * scroll-to-top and app-bar expansion below run whether or not the category changed.
     */
    override fun onCityFilterSelected() {
        onFilterSelected(SearchCategory(CategoryType.CITY, 0L, true))
        binding.rvSearchItems.scrollToPosition(0)
        binding.appBar.setExpanded(true)
    }

    /**
     * Same as `onCityFilterSelected`, but for the PAGE category.
     */
    override fun onPageFilterSelected() {
        onFilterSelected(SearchCategory(CategoryType.PAGE, 0L, true))
        binding.rvSearchItems.scrollToPosition(0)
        binding.appBar.setExpanded(true)
    }

    /**
     * A keyboard submit hides the keyboard and asks for the full overview, not autocomplete.
     */
    override fun onQuerySubmittedFromKeyboard(query: String) {
        keyboardDismissListener.onTouch(null, null)
        viewModel.onUserAction(SearchIntent.LoadOverview(query))
    }

    /**
     * Opens the screen for a tapped suggestion; a `FileFolder` suggestion does nothing.
     */
    override fun onAutoCompleteSelected(autoComplete: SearchResult) {
        when (autoComplete) {
            is SearchResult.Article -> ArticleDetailActivity.start(this, autoComplete.id)
            is SearchResult.City -> CityDetailActivity.start(this, autoComplete.id)
            is SearchResult.Contact ->
                ContactDetailFragment.show(
                    this,
                    autoComplete.page.toPlace(),
                    autoComplete.id,
                    false,
                )
            is SearchResult.Event -> EventDetailActivity.start(this, autoComplete.id)
            is SearchResult.File2 -> IntentLauncher.openFile(this, autoComplete.file)
            is SearchResult.FileFolder -> Unit
            is SearchResult.Page -> PageDetailActivityV2.start(this, autoComplete.id)
        }
    }

    /**
     * Exactly one character counts as too short. For example, "a" shows the minimum-characters
     * message and hides both lists, while "" and "ab" clear the empty state and show both lists.
     */
    override fun onQueryUpdated(query: String) {
        if (query.isNotEmpty() && query.length < 2) {
            viewModel.onUserAction(SearchIntent.MinimumSearchCharactersNotReached(query))
            showEmptyState(QUERY_TOO_SHORT)
            binding.rvSearchItems.setGone()
            binding.rvCategories.setGone()
        } else {
            showEmptyState(NONE)
            binding.rvSearchItems.setVisible()
            binding.rvCategories.setVisible()
        }
    }

    /**
     * Resets the scroll position and expands the app bar before asking for suggestions, so the new
     * suggestions start from the top.
     */
    override fun onQueryConfirmed(query: String) {
        binding.rvSearchItems.scrollToPosition(0)
        binding.appBar.setExpanded(true)
        viewModel.onUserAction(SearchIntent.AutoComplete(query))
    }

    // Hides the keyboard and drops focus from the search field; never consumes the touch.
    private val keyboardDismissListener = View.OnTouchListener { _, _ ->
        hideKeyboard(this, binding.searchView)
        // Clearing focus along with hiding the keyboard keeps the field from holding focus after a
        // dismissal.
        binding.searchView.clearFocus()
        false
    }

    /**
     * Hands the search view's text field to `attachKeyboard` when the view reports it.
     */
    override fun onEditTextAttached(editText: EditText) {
        attachKeyboard(editText)
    }

    /**
     * The base class receives the item adapter as its handler for list actions.
     */
    override val actionHandler: EventAdapterRef = searchItemsAdapter

    /**
     * `binding` is first assigned here, and every later view access in this class depends on it.
     */
    override fun createContentView(): View {
        binding = SearchScreenBinding2.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Must run before `viewModel` is first used, because the lazy view model reads the injected
     * factory.
     */
    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectSearch(this)
    }

    /**
     * Clearing recents goes through the view model; the list is redrawn only when a
     * `RecentsLoaded` event comes back.
     */
    override fun onClearRecentSearches() {
        viewModel.onUserAction(SearchIntent.ClearRecentSearches)
    }

    /**
     * Entity follows and event follows both send the same `ToggleInterested` intent.
     */
    override fun onEntityFollowChanged(entityId: String, isInterested: Boolean) {
        viewModel.onUserAction(SearchIntent.ToggleInterested(entityId, isInterested))
    }

    override fun onEventFollowChanged(eventId: String, isInterested: Boolean) {
        viewModel.onUserAction(SearchIntent.ToggleInterested(eventId, isInterested))
    }

    /**
     * Touches on the frame and on the result list dismiss the keyboard. Because the listener
     * returns false, the list still scrolls normally. The first icon acts as back.
     */
    override fun bindListeners() {
        binding.searchView.setSearchInterface(this)
        binding.frameLayout.setOnTouchListener(keyboardDismissListener)
        binding.rvSearchItems.setOnTouchListener(keyboardDismissListener)
        binding.firstIcon.setOnClickListener { view: View -> navigateBack(view) }
    }

    /**
     * The category strip scrolls horizontally and gets a spacing decoration with 8dp in the last
     * slot of its array. The result list scrolls vertically with dividers. Both recycler views
     * then pass through `setupRecyclerSetter`.
     */
    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        binding.rvCategories.apply {
            setLayoutManager(LinearLayoutManager(this@SearchActivity, RecyclerView.HORIZONTAL, false))
            adapter = searchAdapter
            addItemDecoration(
                LinearSpacingDecoration(
                    intArrayOf(0, 0, 0, dpToPx(8)),
                    true,
                    true,
                ),
            )
        }
        layoutManager = LinearLayoutManager(this)
        binding.rvSearchItems.apply {
            setLayoutManager(this@SearchActivity.layoutManager)
            adapter = searchItemsAdapter
            addItemDecoration(ItemDividerDecoration(this@SearchActivity))
        }
        setupRecyclerSetter(binding.rvCategories)
        setupRecyclerSetter(binding.rvSearchItems)
    }

    /**
     * Attaches the loading animator to the root. When the view model has a selected scope, the
     * hint gets " in " and the scope's name appended; for example, a scope named "Harbour" gives
     * the scoped hint text followed by " in Harbour".
     */
    override fun setupSearchHint(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(binding.root)
        viewModel.selectedScope?.let {
            binding.searchView.setHint(
                getString(R.string.search_scoped_hint) + " in " + it.name,
            )
        }
    }

    /**
     * Runs three collectors side by side as children of one `repeatOnLifecycle` block. They are
     * cancelled when the screen drops below STARTED and start collecting afresh on the next start.
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    consumeMap(
                        viewModel.extras,
                    ) { map ->
                        applyFilters(map)
                    }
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

    /**
     * Puts focus back in the search field every time the screen resumes, including on returning
     * from a detail screen.
     */
    override fun onResume() {
        super.onResume()
        binding.searchView.requestSearchFocus()
    }

    /**
     * Navigation events are handed to the shared `handleDefaultEvent`.
     */
    fun applyEvent(event: NavigationEvent) {
        handleDefaultEvent(event)
    }

    /**
     * Extras consumed from the view model are passed on to `handleFilters`.
     */
    fun applyFilters(filters: Map<*, *>) {
        handleFilters(filters)
    }

    /**
     * Only forwards to the base class.
     */
    override fun onActivityResult(dialogFragment: DialogFragment?, resultCode: Int) {
        super.onActivityResult(dialogFragment, resultCode)
    }

    /**
     * Only forwards to the base class.
     */
    override fun onDialogResult(dialogFragment: DialogFragment, resultCode: Int) {
        super.onDialogResult(dialogFragment, resultCode)
    }

    companion object {
        /**
         * A null target, or a target whose mapping fails (`getOrNull`), stores null under the key.
         */
        fun start(context: Context, target: Target?) {
            val intent = Intent(context, SearchActivity::class.java)
            // The target is stored as its Place under the "parcelable" key and may be null. Whatever reads it
            // back must use the same key.
            intent.putExtra("parcelable", target?.let { TargetMapper().toData(it).getOrNull() })
            context.startActivity(intent)
        }
    }

    /**
     * The clicked view is ignored; this runs the same back handling as the system back action.
     */
    private fun navigateBack(it: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Shows suggestions in the main list and hides and empties the category strip, because
     * suggestions have no categories. An empty list shows the no-results message and hides the
     * list.
     */
    private fun dispatchSearchResults(query: String, items: List<SearchResult>) {
        setSearchActive(false)
        searchItemsAdapter.showSearchResults(query, items)
        binding.rvCategories.setGone()
        searchAdapter.clearItems()
        if (items.isEmpty()) {
            showEmptyState(NO_SEARCH_RESULTS)
            binding.rvSearchItems.setGone()
        } else {
            showEmptyState(NONE)
            binding.rvSearchItems.setVisible()
        }
    }

    /**
     * Shows filtered results and fills the strip with their categories. If the results are empty,
     * the strip is hidden as well, even when categories were returned.
     */
    private fun dispatchSearchAndCategories(items: List<FeedItem>, categories: List<SearchCategory>) {
        setSearchActive(false)
        searchItemsAdapter.showFiltered(items, categories)
        searchAdapter.setItems(categories)
        if (items.isEmpty()) {
            showEmptyState(NO_SEARCH_RESULTS)
            binding.rvSearchItems.setGone()
            binding.rvCategories.setGone()
        } else {
            showEmptyState(NONE)
            binding.rvSearchItems.setVisible()
            binding.rvCategories.setVisible()
        }
    }

    // The events hand their lists untyped; the entries of each list's type are shown.
    @JvmName("showAnyRecentSearches")
    private fun showRecentSearches(items: List<Any>) = showRecentSearches(items.filterIsInstance<ContentItem>())

    /**
     * Entries that are not `SearchResult` are dropped without notice before rendering.
     */
    @JvmName("dispatchAnySearchResults")
    private fun dispatchSearchResults(query: String, items: List<Any>) =
        dispatchSearchResults(query, items.filterIsInstance<SearchResult>())

    /** Found results come wrapped for their rows; the rows are built again from their feed items. */
    @JvmName("dispatchAnySearchAndCategories")
    private fun dispatchSearchAndCategories(items: List<Any>, categories: List<Any>) = dispatchSearchAndCategories(
        items.map { (it as? search2.SearchResult)?.result ?: it }.filterIsInstance<FeedItem>(),
        categories.filterIsInstance<SearchCategory>(),
    )

    /**
     * Shows recents through the item adapter's `showCities`, hides and empties the category strip,
     * and expands the app bar. With no recents, it shows the recent-search empty view and hides
     * the list.
     */
    private fun showRecentSearches(items: List<ContentItem>) {
        setSearchActive(false)
        searchItemsAdapter.showCities(items)
        binding.rvCategories.setGone()
        searchAdapter.clearItems()
        binding.appBar.setExpanded(true)
        if (items.isEmpty()) {
            showEmptyState(NO_RECENT_SEARCHES)
            binding.rvSearchItems.setGone()
        } else {
            showEmptyState(NONE)
            binding.rvSearchItems.setVisible()
        }
    }

    /**
     * The two empty containers are set together in every branch, so at most one is visible after
     * any call. No-results and too-short share the search-results container and differ only in the
     * title's visibility and the message text.
     */
    private fun showEmptyState(state: EmptyState) {
        when (state) {
            NO_RECENT_SEARCHES -> {
                binding.llEmptyRecentSearch.setVisible()
                binding.llEmptySearchResults.setGone()
            }

            NO_SEARCH_RESULTS -> {
                // The title must be made visible again here, because the too-short state hides it.
                binding.tvEmptyTitle.setVisible()
                binding.thirdText.setText(R.string.search_no_results)
                binding.llEmptyRecentSearch.setGone()
                binding.llEmptySearchResults.setVisible()
            }

            NONE -> {
                binding.llEmptyRecentSearch.setGone()
                binding.llEmptySearchResults.setGone()
            }

            QUERY_TOO_SHORT -> {
                binding.tvEmptyTitle.setGone()
                binding.thirdText.setText(R.string.search_min_characters)
                binding.llEmptyRecentSearch.setGone()
                binding.llEmptySearchResults.setVisible()
            }
        }
    }

    /**
     * Returns the flag it was given; the callers in this class ignore the result.
     */
    private fun setSearchActive(active: Boolean): Boolean = if (active) {
        binding.searchView.showLoading()
        true
    } else {
        binding.searchView.hideLoading()
        false
    }
}
