/*
 * Shows a city's pages as a searchable list, with a horizontal row of categories above it, and
 * sends every user action to PagesViewModel through onUserAction. Two streams drive the views.
 * Persistent UI state goes into stateCollector, which picks one of five outcomes: loader, search
 * progress, search results, pages or the empty state. One-off PagesState events go into
 * eventCollector, which patches the adapters and views directly. The shared hasItems flag decides
 * whether the endless-scroll listener may request more pages. The flag is true only after an
 * ordinary non-empty page list, and false after search results or the empty state.
 */
package com.evtevan.v2.features.page.ui.screens

import adapters.setItems
import kotlinx.coroutines.flow.distinctUntilChanged
import adapters.CategoriesAdapter
import adapters.ItemsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.IconTextBinding
import app.ui.binding.SearchListBinding
import app.decoration.ListDividerDecoration
import graphics.utils.dpToPx
import events.ErrorMessage
import events.HintMessage
import events.InfoMessage
import events.PageFavoriteToggled
import events.PageSelected
import app.feed.PagesState
import app.feed.SearchEvent
import events.SuccessMessage
import events.WarningMessage
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.ui.images.loadResource
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.pages.validation.EventsListener
import app.pages.validation.EventsListenerHolder
import loading.ScreenLoadingAnimator
import paging.EndlessScrollListener
import app.ui2.ScrollDirection
import search.SearchInterface
import search.setSearchInterface
import app.decoration2.LinearSpacingDecoration
import timber.log.Timber
import dialogs.DialogResultCallback
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.pages4.AllPagesUiState
import app.pages4.PagesViewModel
import app.ui2.TextHolder

/**
 * Implements the listener interfaces itself, so it can register as the single callback target for
 * both adapters, the search view and the toolbar.
 */
class AllPagesActivity :
    CitiesBaseActivity(),
    EventsListenerHolder,
    EventsListener,
    DialogResultCallback,
    SearchInterface {

    @Inject lateinit var factory: PagesViewModel.Factory
    @Inject lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    @Inject lateinit var viewHelper: ErrorAndLoadingHelper

    /**
     * The lazy delegate builds the view model with the injected factory on first access, so
     * injectDependencies must have run before anything reads viewModel.
     */
    override val viewModel: PagesViewModel by viewModels { SaveStateFactory(factory) }

    private lateinit var binding: SearchListBinding
    private lateinit var emptyBinding: IconTextBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * Both adapters are created with the activity, before any view exists, and report item clicks
     * back to this activity.
     */
    private val itemsAdapter = ItemsAdapter().apply { setListener(this@AllPagesActivity) }
    private val categoriesAdapter = CategoriesAdapter().apply { setListener(this@AllPagesActivity) }

    /**
     * Gates pagination: onLoadMore sends LoadMore only while this is true.
     */
    private var hasItems: Boolean = false

    /**
     * Returning false leaves the touch unconsumed, so the list still scrolls while the keyboard is
     * hidden and the search view loses focus.
     */
    private val touchListener =
        View.OnTouchListener { _, _ ->
            AndroidUtils.hideKeyboardFromView(this, binding.searchView)
            binding.searchView.clearFocus()
            false
        }

    // --- State and event collectors ---

    private val stateCollector = FlowCollector<AllPagesUiState> { state ->
        Timber.i("""
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent())

        // The first true branch wins, so loading beats searching, which beats results and pages.
        // showLoader and toggleSearchProgress also hide their indicator when they return false.
        // Example: isLoading=false, isSearching=false, searchResults=[] hides both indicators and
        // then reaches showEmptyState through updateItemsSilently.
        when {
            showLoader(state.isLoading) -> return@FlowCollector
            toggleSearchProgress(state.isSearching) -> return@FlowCollector

            // Search results are checked before pages, so a state carrying both lists shows the
            // results and leaves pagination off.
            state.searchResults != null -> {
                updateItemsSilently(state.searchResults)
                return@FlowCollector
            }
            state.pages != null -> {
                updateItems(state.pages)
                return@FlowCollector
            }

            else -> {
                // Reached when nothing is loading or searching and neither list is present.
                showEmptyState()
            }
        }
    }

    private val eventCollector = FlowCollector<PagesState> { event ->
        Timber.i("""
        ----------------------------------------
        EVENT
        ${simpleNameOf(event::class)} $event
        """.trimIndent())

        // Message events only change text inside the items adapter. They do not touch visibility
        // or hasItems.
        when (event) {
            is ErrorMessage -> itemsAdapter.showError(event.message)
            is SuccessMessage -> itemsAdapter.showResults(event.message)
            is HintMessage -> itemsAdapter.showHint(event.message)
            is WarningMessage -> itemsAdapter.showWarning(event.message)
            is PagesState.InitialDataLoaded -> applyCategories(event)
            is PagesState.Loading -> {
                // Hides the empty view first, so the loader does not draw over a stale empty
                // message.
                binding.llEmptyView.setGone()
                screenLoadingAnimator.show()
            }

            is PagesState.MoreLoaded -> itemsAdapter.appendItems(event.pages)
            is PagesState.ConnectionStatusesUpdate -> itemsAdapter.setItems(event.pages)
            is PagesState.Searching -> {
                // Pagination stops during a search, so scrolling cannot mix extra pages into
                // search results.
                hasItems = false
                binding.llEmptyView.setGone()
                binding.searchView.showProgress()
            }
            is PagesState.SearchResultsLoaded -> {
                updateItemsSilently(event.items)
            }

            is InfoMessage -> itemsAdapter.setSubtitle(event.message)
        }
    }

    /**
     * Each query change goes to the view model as a Search action.
     */
    override fun onSearchQueryChanged(query: String) {
        viewModel.onUserAction(SearchEvent.Search(query))
    }

    override fun onSearchFocused() {
        // Start and end colours are both the theme background, so the gradient draws as a flat
        // fill.
        binding.searchView.background =
            appTheme().createGradientDrawable(
                startColor = appTheme().backgroundColor(),
                endColor = appTheme().backgroundColor()
            )
    }

    /**
     * Shows the categories again, which onSearchChanged hid.
     */
    override fun onCategoriesCleared() {
        viewModel.onUserAction(SearchEvent.ResetSearch)
        binding.rvCategories.setVisible()
    }

    companion object {
        /**
         * The city id travels under the "entity_id" extra key.
         */
        fun start(context: Context, cityId: String) {
            val intent = Intent(context, AllPagesActivity::class.java)
            intent.putExtra("entity_id", cityId)
            context.startActivity(intent)
        }
    }

    override fun injectDependencies() {
        CitiesApplication.instance().appComponent.injectAllPages(this)
    }

    override fun createContentView(): View {
        binding = SearchListBinding.inflate(layoutInflater)
        // The empty-view binding wraps a child of the main layout, so it has to be bound after the
        // main inflate.
        emptyBinding = IconTextBinding.bind(binding.llEmptyView)
        return binding.root
    }

    override fun bindListeners() {
        binding.searchView.setSearchInterface(this)
        binding.toolbar.setToolbarListener(this)
        binding.toolbar.title = TextHolder(R.string.pages)
        binding.rvItems.setOnTouchListener(touchListener)
    }

    override fun onPageSelected(pageId: String) {
        viewModel.onUserAction(PageSelected(pageId))
    }

    override fun setupRecyclerViews(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(this)

        // Starts true, so reaching the list end before any state arrives can already request more
        // pages.
        hasItems = true

        // With a threshold of 20, onLoadMore fires while 20 items are still left ahead of the last
        // visible one, as EndlessScrollListener uses it.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                if (hasItems) {
                    viewModel.onUserAction(SearchEvent.LoadMore)
                }
            }
        }.apply { setVisibleThreshold(20) }

        /** Setup items */

        binding.rvItems.apply {
            // Without an item animator, whole-list replacements redraw with no item animation.
            itemAnimator = null
            // Dividers start 104dp in from the left edge.
            addItemDecoration(ListDividerDecoration(context = this@AllPagesActivity, leftInset = dpToPx(104)))
            addOnScrollListener(scrollListener)
            layoutManager = this@AllPagesActivity.layoutManager
            adapter = itemsAdapter
        }

        /** Setup categories */

        binding.rvCategories.apply {
            // Only the second of the four spacing values is non-zero (12dp).
            addItemDecoration(
                LinearSpacingDecoration(
                    intArrayOf(0, dpToPx(12), 0, dpToPx(0)),
                    false,
                    false
                )
            )
            layoutManager = LinearLayoutManager(
                this@AllPagesActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = categoriesAdapter
        }
    }

    override fun setupEmptyView(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attachTo(binding.root)
        emptyBinding.iconView.loadResource(R.drawable.img_empty_page)
        emptyBinding.titleText.setText(R.string.page_list_empty_message)
    }

    override fun onCategorySelected(pageCategoryId: String) {
        val cityId = viewModel.entityId
        // Looks up the first category whose id matches. If none matches, orEmpty passes an empty
        // string as the name.
        val categoryName = viewModel.state.categories
            .firstOrNull { it.category.id == pageCategoryId }
            ?.category
            ?.localize()
            .orEmpty()
        CategoryFilteredPagesActivity.start(this, cityId, pageCategoryId, categoryName)
    }

    override fun onFilterClicked() {
        // Each click flips between default mode and search mode, based on the view model's current
        // flag.
        if (viewModel.state.isDefaultMode) {
            viewModel.onUserAction(SearchEvent.SearchMode.Search)
        } else {
            viewModel.onUserAction(SearchEvent.SearchMode.Default)
        }
    }

    override fun observeState() {
        // uiState is collected only while the screen is started, and distinctUntilChanged skips
        // equal states so they are not redrawn. repeatOnLifecycle cancels the event collection on
        // stop and restarts it on start.
        lifecycleScope.launch {
            // collect the UI state while the screen is started
            launch {
                (
                    viewModel.uiState
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)).distinctUntilChanged()
                    .wrapWithRestoreFlow(this@AllPagesActivity)
                    .collect(stateCollector)
            }

            // collect one-off events while the lifecycle is at least started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.actionsFlow.collect(eventCollector)
                }
            }
        }
    }

    override fun onPageFavoriteToggled(pageId: String) {
        viewModel.onUserAction(PageFavoriteToggled(pageId))
    }

    override fun openPageDetail(pageId: String) {
        PageDetailActivityV2.start(this, pageId)
    }

    override fun onSearchChanged(query: String) {
        super.onSearchChanged(query)
        // Typing a query hides the categories until onCategoriesCleared shows them again.
        binding.rvCategories.setGone()
    }

    override fun onSearchExpanded(view: EditText) {
        super.onSearchExpanded(view)
        // Collapses the app bar so the expanded search field keeps its room.
        binding.appBarLayout.setExpanded(false)
    }

    private fun applyCategories(state: PagesState.InitialDataLoaded) {
        // The pages go through updateItems, so a non-empty first load turns pagination on.
        updateItems(state.pages)

        categoriesAdapter.setCategories(state.pageCategories)
        // The category row shows only when at least one category came back.
        binding.rvCategories.setVisibleIf(state.pageCategories.isNotEmpty())
    }

    /**
     * Returns its input, so the state collector can stop on true and still have the loader hidden
     * on false.
     */
    private fun showLoader(isLoading: Boolean): Boolean {
        when {
            isLoading -> screenLoadingAnimator.show()
            else -> screenLoadingAnimator.hide()
        }
        return isLoading
    }

    private fun toggleSearchProgress(isSearching: Boolean): Boolean {
        when {
            isSearching -> binding.searchView.showProgress()
            else -> binding.searchView.hideProgress()
        }
        return isSearching
    }

    private fun showEmptyState() {
        screenLoadingAnimator.hide()
        binding.searchView.hideProgress()

        // An empty list has nothing to page, so load-more is disabled.
        hasItems = false

        binding.rvItems.setGone()
        binding.llEmptyView.setVisible()
    }

    /**
     * Empty input shows the empty state. Otherwise the items are shown and pagination is turned
     * on.
     */
    private fun updateItems(items: List<Any>) {
        when {
            items.isEmpty() -> showEmptyState()
            else -> {
                showItems(items)
                hasItems = true
            }
        }
    }

    private fun showItems(items: List<Any>) {
        screenLoadingAnimator.hide()
        binding.searchView.hideProgress()
        itemsAdapter.setItems(items)
        binding.rvItems.setVisible()
        // Hides the empty view that showEmptyState may have shown.
        binding.llEmptyView.setGone()
    }

    /**
     * Same as updateItems, except it leaves hasItems false, so search results never trigger
     * LoadMore.
     */
    private fun updateItemsSilently(items: List<Any>) {
        when {
            items.isEmpty() -> showEmptyState()
            else -> {
                showItems(items)
                hasItems = false
            }
        }
    }
}
