/*
 * Shows a searchable, paged list of pages limited to one category, with PageConnectionsViewModel
 * holding the data. The category id and name come from the launching intent, and the RecyclerView
 * is built with an endless-scroll listener. Scrolling near the end, search input, bookmarks and
 * selections are forwarded to the view model as actions. Results come back on two channels: a
 * state flow rendered by stateObserver and an event flow handled by eventObserver. Both channels
 * show lists through displayItems and set hasMorePages, which decides whether scrolling may
 * request more. binding is assigned in createContentView, so that must run before any method that
 * touches the views.
 */
package com.evtevan.v2.features.page.ui.screens

import adapters.setItems
import adapters.LoadMoreAdapter
import adapters.PagesAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.category3.VhuPageItem as PageListItem
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.IconTextBinding
import app.ui.binding.SearchScreenBinding
import app.decoration.ListDividerDecoration
import dialogs.DialogResultCallback
import graphics.utils.dpToPx
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import feed.ErrorEvent
import app.feed.FeedAction5 as FeedAction
import feed.HintEvent
import feed.PageBookmarked
import feed.PageListEvent
import feed.PageSelected
import feed.SubtitleEvent
import feed.TitleEvent
import feed.WarningEvent
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.images.BaseImageView
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import paging.EndlessScrollListener
import search.SearchActions
import search.SearchInterface
import search.setSearchInterface
import app.theme.ThemeColors
import timber.log.Timber
import app.ui2.ScrollDirection
import app.ui2.TextHolder
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.pages.validation.EventsListener
import app.pages.validation.PageChecks
import app.pages4.CategoryFilteredPagesUiState
import app.pages4.PageConnectionsViewModel

class CategoryFilteredPagesActivity : CitiesBaseActivity(), EventsListener, DialogResultCallback, SearchInterface {

    /**
     * The view model is created lazily through createViewModelFactory, so the injected factory
     * must already be set, via injectDependencies, when viewModel is first read.
     */
    override val viewModel: PageConnectionsViewModel by viewModels { createViewModelFactory() }

    @Inject
    lateinit var factory: PageConnectionsViewModel.Factory

    /**
     * The adapter registers this activity as its listener when it is built, so bookmark, select
     * and open-detail callbacks arrive at the overrides below.
     */
    private val adapter = PagesAdapter().apply {
        setListener(this@CategoryFilteredPagesActivity)
    }

    /**
     * Gates onLoadMore. It becomes true after an unfiltered page list is shown, and false while
     * searching, after search results and in the empty state, so paging requests go out only for
     * the plain list.
     */
    private var hasMorePages: Boolean = false
    private val loadMoreAdapter = LoadMoreAdapter()
    private lateinit var scrollListener: EndlessScrollListener

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectCategoryFilteredPages(this)
    }


    @Inject
    lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper
    private lateinit var binding: SearchScreenBinding
    private lateinit var categoryId: String
    private lateinit var categoryName: String
    private lateinit var emptyBinding: IconTextBinding
    private lateinit var layoutManager: LinearLayoutManager

    companion object {
        private const val CATEGORY_ID = "category_id"
        private const val CATEGORY_NAME = "category_name"

        /**
         * Besides the two category extras read by readArguments, the city id is stored under the
         * "entity_id" key.
         */
        fun start(context: Context, cityId: String, pageCategoryId: String, pageCategoryName: String) {
            val intent = Intent(context, CategoryFilteredPagesActivity::class.java)
            intent.putExtra("entity_id", cityId)
            intent.putExtra(CATEGORY_ID, pageCategoryId)
            intent.putExtra(CATEGORY_NAME, pageCategoryName)
            context.startActivity(intent)
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(factory)
    }

    override fun createContentView(): View {
        binding = SearchScreenBinding.inflate(layoutInflater)
        emptyBinding = IconTextBinding.bind(binding.llEmptyView)

        return binding.root
    }

    /**
     * Yields false when the bundle is null or either key is missing. categoryId and categoryName
     * then stay unassigned, and a later read of either would throw because they are lateinit.
     */
    override fun readArguments(arguments: Bundle?): Boolean {
        return arguments?.let {
            // return@let false leaves the let block early, so that false becomes the result of the
            // whole expression.
            categoryId = it.getString(CATEGORY_ID) ?: return@let false
            categoryName = it.getString(CATEGORY_NAME) ?: return@let false
            true
        } ?: false
    }

    override fun setupListeners() {
        binding.searchView.setSearchInterface(this)
        binding.toolbar.setToolbarListener(this)
        binding.rvItems.setOnTouchListener(touchListener)
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(this)
        // Paging is enabled from the start, so the first scroll to the end can ask for more before
        // any state has arrived.
        hasMorePages = true

        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(scrollDirection: ScrollDirection) {
                if (hasMorePages) {
                    viewModel.onUserAction(FeedAction.LoadMoreAction)
                }
            }
        }

        scrollListener.setVisibleThreshold(10)

        binding.rvItems.apply {
            // With no item animator, the full list replacements done by setItems are not animated
            // item by item.
            itemAnimator = null
            addItemDecoration(
                ListDividerDecoration(
                    this@CategoryFilteredPagesActivity,
                    startMargin = dpToPx(104)
                )
            )
            addOnScrollListener(scrollListener)
            layoutManager = this@CategoryFilteredPagesActivity.layoutManager
            adapter = this@CategoryFilteredPagesActivity.adapter
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        screenLoadingAnimator.init(binding.root)
        BaseImageView.loadResource(emptyBinding.iconView, R.drawable.ic_empty_city)
        emptyBinding.titleText.setText(R.string.page_list_empty)
        binding.toolbar.title = TextHolder(categoryName)
    }

    /**
     * State is collected only while the screen is at least STARTED, and distinctUntilChanged skips
     * a state equal to the previous one, so the same state is never rendered twice in a row.
     */
    override fun startCollecting() {
        lifecycleScope.launch {
            launch {
                wrapWithRestoreFlow(
                    viewModel.stateFlow
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                        .distinctUntilChanged(),
                    this@CategoryFilteredPagesActivity
                ).collect(stateObserver)
            }
            // repeatOnLifecycle restarts event collection each time the lifecycle reaches STARTED
            // and cancels it on stop. Events sent while stopped are therefore not handled by this
            // observer until collection resumes.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.events.collect(eventObserver) }
            }
        }
    }

    override fun onPageBookmarked(pageId: String) {
        viewModel.onUserAction(PageBookmarked(pageId))
    }

    override fun openPageDetail(pageId: String) {
        PageDetailActivityV2.open(this, pageId)
    }

    override fun onPageSelected(pageId: String) {
        viewModel.onUserAction(PageSelected(pageId))
    }

    override fun onNavigateBack() {
        SearchActions.onSearchOpened(this)
    }

    override fun onSearchQueryChanged(query: String) {
        viewModel.onUserAction(FeedAction.SearchAction(query))
    }

    override fun applySearchBackground() {
        binding.searchView.background = ThemeColors.createGradientDrawableWithDefaults(
            themeProvider,
            gradientStart = themeProvider.backgroundColor(),
            gradientEnd = themeProvider.backgroundColor()
        )
    }

    override fun onSearchCleared() {
        viewModel.onUserAction(FeedAction.ResetSearchAction)
    }

    override fun onSearchTextChanged(searchText: String) {
        SearchActions.onQueryChanged(this, searchText)
    }

    override fun onFilterToggled() {
        // The mode sent is the other one than the view model's current isSearchActive flag, so the
        // filter switches between the two.
        if (viewModel.currentState.isSearchActive) {
            viewModel.onUserAction(FeedAction.SearchMode.DefaultMode)
        } else {
            viewModel.onUserAction(FeedAction.SearchMode.SearchingMode)
        }
    }

    /**
     * Besides hiding the keyboard, the app bar is collapsed.
     */
    override fun onSearchFocusChanged(editText: EditText) {
        SearchActions.hideKeyboard(this, editText)
        binding.appBar.setExpanded(false)
    }

    override fun onSearchSubmitted(searchText: String) {
        PageChecks.checkPageIdForUnfollow(this, searchText)
    }

    override fun onSearchTextCleared(searchText: String) {
        SearchActions.onQuerySubmitted(this, searchText)
    }

    private val stateObserver = FlowCollector<CategoryFilteredPagesUiState> { uiState ->
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $uiState
        """.trimIndent()
        )
        // The branches are checked in order, so loading wins over searching and search results win
        // over pages. For example, isLoading=false, isSearching=false, searchResults=[] goes to
        // replaceItems, which shows the empty state. isLoading=true only shows the loading
        // animator and leaves the list as it was.
        when {
            // handleLoadingState runs on every state, so the animator is hidden whenever isLoading
            // is false, even if a later branch matches.
            handleLoadingState(uiState.isLoading) -> return@FlowCollector
            // Only reached when not loading. Its stopLoading call ends the search spinner before
            // results or pages are drawn.
            handleRefreshState(uiState.isSearching) -> return@FlowCollector
            uiState.searchResults != null -> replaceItems(uiState.searchResults)
            uiState.pages != null -> showItems(uiState.pages)
            else -> showEmptyState()
        }
    }

    /**
     * Events apply changes that are not part of the state: loaders, appended pages, status updates
     * and messages shown through the adapter.
     */
    private val eventObserver = FlowCollector<PageListEvent> { event ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf} $event
        """.trimIndent()
        )
        when (event) {
            is PageListEvent.InitialDataLoaded -> handleItemsEvent(event)
            is PageListEvent.Loading -> {
                binding.llEmptyView.setGone()
                screenLoadingAnimator.show()
            }
            is PageListEvent.MoreLoaded -> adapter.appendItems(event.pages)
            is PageListEvent.ConnectionStatusesUpdate -> adapter.setItems(event.items)
            is PageListEvent.Searching -> {
                // Paging is switched off as soon as a search starts, so scrolling during a search
                // sends no LoadMoreAction.
                hasMorePages = false
                binding.llEmptyView.setGone()
                binding.searchView.startLoading()
            }

            is PageListEvent.SearchResultsLoaded -> replaceItems(event.items)
            is ErrorEvent -> adapter.showError(event.message)
            is TitleEvent -> adapter.showTitle(event.title)
            is SubtitleEvent -> adapter.showSubtitle(event.subtitle)
            is HintEvent -> adapter.showHint(event.hint)
            is WarningEvent -> adapter.showWarning(event.warning)
        }
    }

    private fun handleItemsEvent(event: PageListEvent.InitialDataLoaded) {
        showItems(event.pages)
    }

    /**
     * The return value tells stateObserver whether the state was fully handled. The animator is
     * shown or hidden in both cases.
     */
    private fun handleLoadingState(isLoading: Boolean): Boolean {
        return if (isLoading) {
            screenLoadingAnimator.show()
            true
        } else {
            screenLoadingAnimator.hide()
            false
        }
    }

    /**
     * Same contract as handleLoadingState, but it drives the search view's spinner from the
     * searching flag.
     */
    private fun handleRefreshState(isRefreshing: Boolean): Boolean {
        return if (isRefreshing) {
            binding.searchView.startLoading()
            true
        } else {
            binding.searchView.stopLoading()
            false
        }
    }

    /**
     * All loaders are stopped and paging is disabled, then the list is swapped for the empty view.
     */
    private fun showEmptyState() {
        screenLoadingAnimator.hide()
        binding.searchView.stopLoading()
        hasMorePages = false
        binding.rvItems.setGone()
        binding.llEmptyView.setVisible()
    }

    /**
     * An empty list falls back to the empty state. Otherwise paging is re-enabled, because a plain
     * page list can grow.
     */
    private fun showItems(items: List<PageListItem>) {
        if (items.isEmpty()) {
            showEmptyState()
            return
        }
        displayItems(items)
        hasMorePages = true
    }

    /**
     * Differs from showItems only in leaving paging disabled afterwards, since search results are
     * treated as one complete set.
     */
    private fun replaceItems(items: List<PageListItem>) {
        if (items.isEmpty()) {
            showEmptyState()
            return
        }
        displayItems(items)
        hasMorePages = false
    }

    /**
     * Both loaders are stopped before the adapter content is replaced, then the list is shown and
     * the empty view hidden.
     */
    private fun displayItems(items: List<PageListItem>) {
        screenLoadingAnimator.hide()
        binding.searchView.stopLoading()
        adapter.setItems(items)
        binding.rvItems.setVisible()
        binding.llEmptyView.setGone()
    }

    // Touching the list hides the keyboard and drops the search field's focus.
    private val touchListener = View.OnTouchListener { view, event -> onTouch(view, event) }

    /**
     * Returning false leaves the touch unconsumed, so the RecyclerView still scrolls and delivers
     * clicks after the keyboard is hidden.
     */
    private fun onTouch(view: View, motionEvent: MotionEvent?): Boolean {
        AndroidUtils.hideKeyboardFromView(this, binding.searchView)
        binding.searchView.clearFocus()
        return false
    }
}
