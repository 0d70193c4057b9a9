/*
 * Shows one city's notices as a paged, searchable list with category chips and a sort button.
 * Typing, chip taps, sort choices, clearing the search and scrolling near the end are sent to
 * NoticeBoardViewModel as NoticeBoardIntent values. The view model's eventFlow is collected while
 * the screen is at least STARTED, and each NoticeBoardEvent goes to a handler that updates the
 * adapters, the loading animator and the empty view. The EndlessScrollListener is shared state:
 * handlers reset, resume or pause it, so next-page requests are sent only while paging should
 * continue. binding and scrollListener are lateinit, so events must not be handled before
 * createContentView and setupViews have run.
 */
package com.evtevan.v2.features.notice_board.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pagepost.ui.CitiesBaseActivity
import app.listeners.ChipClickListener
import callbacks.SortSelectListener
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.v2.core.ui.views.image.IconView
import com.evtevan.v2.core.ui.views.search.SearchView
import app.ui.binding.IconTextBinding
import app.ui.binding.SearchScreenBinding
import app.decoration2.LinearSpacingDecoration
import dialogs.DialogResultCallback
import app.extensions.setInvisible
import app.extensions.setInvisibleIf
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.files.File2
import app.ui.images.loadResource
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import app.chip.CategoryNoticeAdapter
import app.chip.NoticeListAdapter
import noticeboard.ContentLoaded
import app.noticeboard.Error
import noticeboard.ErrorMessage
import app.noticeboard.InitialState
import app.noticeboard.NoticeBoardEvent
import noticeboard.NoticeBoardIntent
import noticeboard.NoticeBoardViewModel
import noticeboard.NoticesLoaded
import noticeboard.ResetScroll
import app.noticeboard.ResetState
import app.notice2.Notice
import app.notice2.SortOrder
import paging.EndlessScrollListener
import app.ui2.ScrollDirection
import search.SearchInterface
import search.setSearchInterface
import timber.log.Timber
import graphics.utils.dpToPx
import app.ui.AndroidUtils
import app.ui.IntentLauncher
import app.injection2.SaveStateFactory
import app.ui2.TextHolder

class NoticeListActivity : CitiesBaseActivity(), SortSelectListener, ChipClickListener,
    DialogResultCallback, SearchInterface {

    companion object {
        /**
         * The city id is stored under the "id" extra, and onNoticeClicked reads it back with !!,
         * so this screen must be started through here or with that extra set.
         */
        fun launch(context: Context, cityId: String) {
            val intent = Intent(context, NoticeListActivity::class.java)
            intent.putExtra("id", cityId)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var factory: NoticeBoardViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    private lateinit var binding: SearchScreenBinding
    private lateinit var emptyBinding: IconTextBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * The view model is created lazily through SaveStateFactory from the injected factory, so
     * injectDependencies must run before viewModel is first read.
     */
    override val viewModel: NoticeBoardViewModel by viewModels {
        SaveStateFactory(factory)
    }

    /**
     * Logs each event, then passes it to its handler; SortSelected is matched but changes nothing
     * on this screen.
     */
    private val eventCollector = object : FlowCollector<NoticeBoardEvent> {
        override suspend fun emit(event: NoticeBoardEvent) {
            Timber.i(
                """
                ----------------------------------------
                EVENT
                ${simpleNameOf(event::class)} $event
                """.trimIndent()
            )

            when (event) {
                is NoticeBoardEvent.CategorySelected -> showSearchMode(event)
                is NoticeBoardEvent.Loading -> startLoading(event)
                is NoticeBoardEvent.PaginatedDataLoaded -> showCategoryItems(event)
                is ErrorMessage -> showErrorMessage(event)
                is ResetState -> clearSearchText(event)
                is ResetScroll -> resetScrollState(event)
                is ContentLoaded -> showListContent(event)
                is Error -> onLoadingStarted(event)
                is InitialState -> showSearchResults(event)
                is NoticesLoaded -> showCategoryResults(event)
                is NoticeBoardEvent.SortSelected -> {
                }
            }
        }
    }

    /**
     * With no notices it shows the empty view and returns early, so the chips and the scroll
     * listener are left as they were. Otherwise paging restarts, the chips are filled with the
     * selected category and the list is replaced.
     */
    private fun showSearchResults(event: InitialState) {
        screenLoadingAnimator.hideLoading()
        if (event.notices.isEmpty()) {
            setEmptyState(true)
            return
        }
        scrollListener.reset()
        scrollListener.resume()
        setEmptyState(false)
        categoriesAdapter.setCategories(event.categories, event.selectedCategory)
        itemsAdapter.replaceNotices(event.notices)
    }

    /**
     * Works like showSearchResults but leaves the chips alone and jumps back to the top, because
     * the list content was replaced.
     */
    private fun showCategoryResults(event: NoticesLoaded) {
        screenLoadingAnimator.hideLoading()
        if (event.notices.isEmpty()) {
            setEmptyState(true)
            return
        }
        scrollListener.reset()
        scrollListener.resume()
        setEmptyState(false)
        itemsAdapter.replaceNotices(event.notices)
        binding.rvItems.scrollToPosition(0)
    }

    /**
     * The list is made invisible rather than gone, so its space stays in the layout while llEmpty
     * is shown in its place.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        setInvisibleIf(binding.rvItems, isEmpty)
        setVisibleIf(binding.llEmpty, isEmpty)
    }

    /**
     * Restarts paging for the new category and brings back the chips and sort button, which
     * onQueryUpdated hides while a query is typed.
     */
    private fun showSearchMode(event: NoticeBoardEvent.CategorySelected) {
        scrollListener.reset()
        scrollListener.resume()
        categoriesAdapter.filterByCategory(event.category)
        setVisible(binding.ivSort)
        setVisible(binding.rvCategories)
        // Empties the query with triggerSearch = false, so this reset is not handled as typed
        // input.
        binding.searchView.setQueryText(
            newText = "",
            triggerSearch = false
        )
        binding.searchView.hideLoading()
        // Sets the header's bottom padding back to 0, undoing the 16dp that onQueryUpdated adds
        // while the query is not blank.
        binding.llHeader.setPadding(binding.llHeader.paddingLeft, binding.llHeader.paddingTop, binding.llHeader.paddingRight, 0)
    }

    /**
     * Hides the list before the animator runs, so stale items are not shown under the loading
     * state.
     */
    private fun startLoading(event: NoticeBoardEvent.Loading) {
        setInvisible(binding.rvItems)
        screenLoadingAnimator.setLoading(event.loading)
    }

    /**
     * Appends or sets the new page, then resumes the listener so a later scroll near the end can
     * ask for the next page.
     */
    private fun showCategoryItems(event: NoticeBoardEvent.PaginatedDataLoaded) {
        itemsAdapter.setNotices(event.notices)
        scrollListener.resume()
    }

    /**
     * Pausing paging here stops each further scroll from asking again for the page that just
     * failed.
     */
    private fun showErrorMessage(event: ErrorMessage) {
        scrollListener.pause()
        screenLoadingAnimator.hideLoading()
        binding.searchView.hideLoading()
        MessageDialogFragment.showTextDialogForActivity(this, event.message)
    }



    private fun clearSearchText(event: ResetState) {
        binding.searchView.hideLoading()
    }

    private fun resetScrollState(event: ResetScroll) {
        scrollListener.pause()
    }

    /**
     * Pausing the listener means no further page requests are sent for this content until a later
     * event resumes it.
     */
    private fun showListContent(event: ContentLoaded) {
        screenLoadingAnimator.hideLoading()
        binding.searchView.hideLoading()
        scrollListener.pause()
        if (event.notices.isEmpty()) {
            setEmptyState(true)
        } else {
            setEmptyState(false)
            itemsAdapter.replaceNotices(event.notices)
            binding.rvItems.scrollToPosition(0)
        }
    }

    /**
     * Items already loaded stay on screen. For example, after 20 notices an Error keeps the list,
     * and the empty view appears only when the adapter holds 0 items.
     */
    private fun onLoadingStarted(event: Error) {
        screenLoadingAnimator.hideLoading()
        binding.searchView.hideLoading()
        scrollListener.pause()
        setEmptyState(itemsAdapter.itemCount == 0)
    }

    /**
     * Only queries of at least 2 characters with non-blank text are sent. "a" is too short and "
     * " (two spaces) is blank, so both just stop the search spinner.
     */
    override fun onQueryTyped(query: String) {
        if (!query.isBlank() && query.length >= 2) {
            viewModel.send(NoticeBoardIntent.SearchQuery(query))
        } else {
            binding.searchView.hideLoading()
        }
    }

    override fun onSearchCleared() {
        viewModel.send(NoticeBoardIntent.ClearSearch)
    }

    /**
     * Both adapters are built when the activity is constructed and report clicks back to this
     * activity through its listener interfaces.
     */
    private val categoriesAdapter = CategoryNoticeAdapter().apply {
        listener = this@NoticeListActivity
    }
    private val itemsAdapter = NoticeListAdapter().apply {
        listener = this@NoticeListActivity
    }
    /**
     * Hides the keyboard on any touch of the list; returning false leaves the touch unconsumed, so
     * scrolling still works.
     */
    private val touchListener = View.OnTouchListener { view, _ ->
        AndroidUtils.hideKeyboardFromView(
            this@NoticeListActivity,
            binding.searchView
        )
        binding.searchView.clearFocus()
        false
    }

    override fun createContentView(): View {
        binding = SearchScreenBinding.inflate(layoutInflater)
        // The empty view is part of the same inflated layout, so it is bound from llEmpty instead
        // of being inflated separately.
        emptyBinding = IconTextBinding.bind(binding.llEmpty)
        return binding.root
    }

    override fun onSortSelected(sort: SortOrder) {
        viewModel.send(NoticeBoardIntent.SortChanged(sort))
    }

    override fun setupToolbar() {
        binding.toolbar.setToolbarListener(this)
        binding.toolbar.title = TextHolder(R.string.notice_board_title)
        binding.ivSort.setOnClickListener { onSortClicked(it) }
        binding.searchView.setSearchInterface(this)
        binding.rvItems.setOnTouchListener(touchListener)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        with(binding.rvCategories) {
            addItemDecoration(LinearSpacingDecoration(intArrayOf(0, 8.dpToPx(), 0, 0), false, false))
            // Inside this with block, layoutManager means the RecyclerView's own property, so the
            // chips get their own horizontal manager.
            layoutManager = LinearLayoutManager(this@NoticeListActivity, RecyclerView.HORIZONTAL, false)
            adapter = categoriesAdapter
        }
        // This is the activity's field; the endless listener needs the same manager as rvItems to
        // tell how far the list has scrolled.
        layoutManager = LinearLayoutManager(this)
        scrollListener = object : EndlessScrollListener(layoutManager) {
            // The scroll direction is ignored; every trigger asks for the next page.
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.send(NoticeBoardIntent.LoadNextPage)
            }

        }
        with(binding.rvItems) {
            setItemAnimator(null)
            addItemDecoration(LinearSpacingDecoration(intArrayOf(16.dpToPx(), 0, 0, 0), false, false))
            // The qualified name is needed here, because a plain layoutManager inside
            // with(binding.rvItems) would refer to the RecyclerView's own property.
            layoutManager = this@NoticeListActivity.layoutManager
            adapter = itemsAdapter
            addOnScrollListener(scrollListener)
        }
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        // Attaches the animator to the root view so the loading events can show and hide it over
        // the screen.
        screenLoadingAnimator.attach(binding.root)
        binding.llHeader.setBackgroundColor(themeColors.backgroundColor)
        binding.searchView.background = themeColors.createGradientDrawable(
            startColor = themeColors.primaryColor,
            endColor = themeColors.primaryColor
        )
        emptyBinding.text.setText(R.string.no_notices)
        emptyBinding.icon.loadResource(R.drawable.ic_icon_notices)
    }

    override fun observeEvents() {
        lifecycleScope.launch {
            // Collection stops when the screen drops below STARTED and starts again when it
            // returns, so views are not touched while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.eventFlow.collect(eventCollector) }
            }
        }
    }

    private fun onSortClicked(v: View) {
        // The current sort comes from the view model's state so the dialog opens with it
        // preselected, anchored to the sort icon.
        val currentSort = viewModel.state.sort
        SortDialogFragment.show(this, currentSort, binding.ivSort)
    }

    override fun onFileClicked(file: File2) {
        IntentLauncher.openFile(this, file)
    }

    /**
     * A non-blank query hides the chips and sort button and adds 16dp of bottom padding to the
     * header; a blank one reverses both.
     */
    override fun onQueryUpdated(query: String) {
        setVisibleIf(binding.rvCategories, query.isBlank())
        setVisibleIf(binding.ivSort, query.isBlank())
        binding.llHeader.setPadding(binding.llHeader.paddingLeft, binding.llHeader.paddingTop, binding.llHeader.paddingRight, if (!query.isBlank()) 16.dpToPx() else 0)
    }

    override fun onChipClicked(category: String) {
        viewModel.send(NoticeBoardIntent.CategoryChanged(category))
    }

    override fun onNoticeClicked(notice: Notice) {
        // Passes on the city id this screen was started with; !! fails if the "id" extra is
        // missing.
        OfficialNoticeDetailActivity.start(this, intent.getStringExtra("id")!!, notice.id, false)
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectNoticeList(this)
    }
}
