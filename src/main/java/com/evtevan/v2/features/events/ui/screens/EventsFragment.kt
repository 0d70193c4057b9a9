/*
 * Shows a list of events split into current and upcoming sections, each under a text header,
 * driven by states the view model emits. While the fragment is started, observeViewState collects
 * two flows: a cached map passed to handleMapResult, and the events flow routed by eventCollector.
 * An initial-data state replaces the whole list or shows the empty view, while a paginated state
 * appends rows at the end. Loading more on scroll, retrying, reloading, filtering and toggling
 * interest are sent back to the view model as user actions.
 */
package com.evtevan.v2.features.events.ui.screens

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.events.EventListViewModel
import app.events.UpcomingEventAction
import app.events.detail.EventListHeader
import app.extensions.consumeMap
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.feed.EventListState
import app.feed.NavigationEvent
import app.filters.DatePreset
import app.filters.SearchScope
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import app.list.items.SimpleTextItem
import app.media.PlaylistSection
import app.share2.ShareRouter
import app.ui2.ScrollDirection
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import paging.EndlessScrollListener
import timber.log.Timber
import items.AdapterItem

internal class EventsFragment : BaseEventListFragment(), ShareRouter {

    companion object {
        /**
         * Puts the search scope, page id and section into the arguments under the keys "type",
         * "page_id" and "id"; the scope and the section are stored as Serializable values.
         */
        fun newInstance(eventOf: SearchScope, pageId: String, period: PlaylistSection): EventsFragment {
            val fragment = EventsFragment()
            val bundle = Bundle()
            bundle.putSerializable("type", eventOf)
            bundle.putString("page_id", pageId)
            bundle.putSerializable("id", period)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var viewModelFactory: EventListViewModel.Factory

    /**
     * Must run before viewModel is first read, because the lazy viewModels delegate reads the
     * lateinit viewModelFactory, which throws if injection has not filled it yet.
     */
    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectEvents(this)
    }

    override val viewModel : EventListViewModel
        by viewModels { SaveStateFactory(viewModelFactory) }

    /**
     * Setup initial recyclerview
     */

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        super.setupRecyclerView(savedInstanceState)

        // Asks the view model for the next page whenever the listener calls onLoadMore; the
        // direction is ignored, so any reported direction sends LoadMore.
        val endlessScrollListener =
            object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(direction: ScrollDirection) {
                    viewModel.dispatchUserAction(UpcomingEventAction.LoadMore)
                }
            }

        with(binding) {
            this.rvItems.addOnScrollListener(endlessScrollListener)
        }
    }

    /**
     * Setup Map, Screens Receive Cached Map View State
     */

    override fun observeViewState() {
        // repeatOnLifecycle cancels both collectors when the fragment drops below STARTED and
        // relaunches them on the next start, so each collection begins again after every stop.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Each flow gets its own child coroutine so the cache and events collections run
                // side by side; collected in one coroutine, the second would wait for the first to
                // finish.
                launch {
                    viewModel.cache.consumeMap { result ->
                        handleMapResult(result)
                    }
                }

                launch {
                    viewModel
                        .eventsFlow
                        .collect(eventCollector)
                }
            }
        }
    }

    /**
     * Events Section
     */

    private val eventCollector = FlowCollector<EventListState> { event ->


        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf} $event
        """.trimIndent()
        )


        // ClearingFilter, Filtering and Loading share one effect, resetting the base loading
        // state, while the data states build rows and NavigationEvent goes to handleResult.
        when (event) {
            is EventListState.ClearingFilter -> {
                handleClearingFilter(event)
            }
            is EventListState.Filtering -> {
                handleFiltering(event)
            }
            is EventListState.Loading -> {
                handleLoading(event)
            }
            is EventListState.PaginatedDataLoaded -> {
                showEventSections(event)
            }

            is EventListState.ShowInitialData -> {
                showEventMap(event)
            }
            is NavigationEvent -> {
                handleResult(event)
            }
        }
    }

    /**
     * Calls the base resetLoadingState directly, which bypasses this class's override, so
     * receiving these states never dispatches a Reload action.
     */
    private fun handleClearingFilter(event: EventListState.ClearingFilter) {
      super.resetLoadingState()
    }

    private fun handleFiltering(event: EventListState.Filtering) {
       super.resetLoadingState()
    }

    private fun handleLoading(event: EventListState.Loading) {
        super.resetLoadingState()
    }

    /**
     * Map View State
     */

    private fun showEventSections(dataMap: EventListState.PaginatedDataLoaded) {
        val data = dataMap.events

        val items = mutableListOf<AdapterItem>()

        // A header is added only when no SimpleTextItem with the same title is already in the
        // adapter, so a page that continues a section adds only rows. For example, if page one
        // showed the current header and page two holds more current events, page two contributes
        // just its event rows.
        data[PlaylistSection.CURRENT]?.let { sectionItems ->
            if (sectionItems.isNotEmpty()) {

                val isAlreadyExists =
                    adapter
                        .currentItems
                        .any {
                            (it as? SimpleTextItem)?.item?.title == getString(R.string.title_current)
                        }


                if(!isAlreadyExists) {

                    items.add(
                        SimpleTextItem(
                            EventListHeader(getString(R.string.title_current)),
                        )
                    )
                }

                items.addAll(adapter.toItems(sectionItems))
            }
        }


        data[PlaylistSection.UPCOMING]?.let { sectionItem ->
            if (sectionItem.isNotEmpty()) {

                val isAlreadyExist = adapter.currentItems.any {
                    (it as? SimpleTextItem)?.item?.title == getString(R.string.title_upcoming)
                }

                if (!isAlreadyExist) {
                    items.add(
                        SimpleTextItem(
                            EventListHeader(getString(R.string.title_upcoming))
                        )
                    )
                }

                items.addAll(adapter.toItems(sectionItem))
            }
        }

        // Inserting at adapter.itemCount places the new rows after every existing one, so earlier
        // pages stay put; an empty list is still passed when both sections are missing or empty.
        adapter.addItems(adapter.itemCount, items)
    }

    private fun showEventMap(event: EventListState.ShowInitialData) {
        val data = event.events
        renderEvents(data)
    }

    private fun renderEvents(
        data: Map<PlaylistSection, List<Any>>
    ) {
        with(binding) {
            swipeRefresh.isEnabled = true
        }

        loadingAnimator.reset()

        // The empty view appears only when both sections are null or empty; if either has rows,
        // the list is built and shown.
        if (data[PlaylistSection.CURRENT].isNullOrEmpty() &&
            data[PlaylistSection.UPCOMING].isNullOrEmpty()
        ) {
            setGone(binding.rvItems)
            setVisible(binding.tvEmpty)
            return
        }

        // Unlike showEventSections, headers are added without checking existing rows, because
        // setItems below replaces the whole list.
        val items = mutableListOf<AdapterItem>()

        data[PlaylistSection.CURRENT]?.let { sectionItems ->
            if (sectionItems.isNotEmpty()) {

                items.add(
                    SimpleTextItem(
                        EventListHeader(getString(R.string.title_current)),

                        )
                )

                items.addAll(adapter.toItems(sectionItems))
            }
        }


        data[PlaylistSection.UPCOMING]?.let { sectionItem ->
            if (sectionItem.isNotEmpty()) {
                items.add(
                    SimpleTextItem(
                        EventListHeader(getString(R.string.title_upcoming))
                    )
                )

                items.addAll(adapter.toItems(sectionItem))
            }
        }

        adapter.setItems(items)
        setGone(binding.tvEmpty)
        setVisible(binding.rvItems)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        with(binding) {
            // Sets the refresh spinner from the view model's ui state after restoration, so it
            // matches whether a refresh is still running.
            swipeRefresh.isRefreshing = viewModel.uiState.isRefreshing()
        }
    }

    /**
     * User Actions
     */

    override fun onRetry() {
        viewModel.dispatchUserAction(UpcomingEventAction.Retry)
    }

    /**
     * Besides the base reset, this override requests a Reload; the state handlers above call super
     * directly and so skip this dispatch.
     */
    override fun resetLoadingState() {
        super.resetLoadingState()
        viewModel.dispatchUserAction(UpcomingEventAction.Reload)
    }

    override fun onItemSelected(filter: DatePreset) {
        viewModel.dispatchUserAction(UpcomingEventAction.Filter(filter))
    }

    override fun setEventLiked(entityId: String, isInterested: Boolean) {
        viewModel.dispatchUserAction(UpcomingEventAction.ToggleInterested(entityId, isInterested))
    }

    override fun showTitle(eventId: String) {
        // Does nothing when the fragment has no context, for example after it has been detached.
        context?.let {
            EventDetailActivity.start(it, eventId)
        }
    }
}
