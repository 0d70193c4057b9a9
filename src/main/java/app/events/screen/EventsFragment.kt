/*
 * Shows the past-events section of an event list and keeps it in sync with PastEventsViewModel.
 * The view model is built through SaveStateFactory around the injected factory. While the fragment
 * is at least STARTED, it collects the view model's results and action flows. Each EventsState
 * then replaces the list, appends a page or resets the loading state. User input goes back as
 * PastEventAction dispatches: the interested toggle, reaching the scroll end, and reload. The
 * create helper packs the scope, page id and section into the fragment arguments.
 */
package app.events.screen

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.events.PastEventAction
import app.events.PastEventsViewModel
import app.events.detail.EventListHeader
import app.extensions.consumeMap
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.feed.EventsState
import app.feed.NavigationEvent
import app.filters.SearchScope
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import app.list.items.SimpleTextItem
import app.media.PlaylistSection
import app.ui2.ScrollDirection
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.events.ui.screens.BaseEventListFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import paging.EndlessScrollListener
import timber.log.Timber

class EventsFragment : BaseEventListFragment() {

    /**
     * Wrapped by SaveStateFactory in createViewModelFactory, so it must be injected before
     * viewModel is first read, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: PastEventsViewModel.Factory

    @Inject
    lateinit var analytics: ImageLoader

    override val viewModel: PastEventsViewModel by viewModels { createViewModelFactory() }

    //region Fragment
    override fun setupEventFlow() {
        // repeatOnLifecycle cancels both collectors when the fragment drops below STARTED and
        // relaunches them when it returns, so no view updates run while the fragment is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends; collecting both
                // in one coroutine would hold the second back until the first ended.
                launch { viewModel.results.consumeMap(::handleMapResult) }
                launch { viewModel.actionsFlow.collect(eventCollector) }
            }
        }
    }

    /**
     * Logs every state it receives, then routes it to a view update; the same instance is reused
     * on each relaunch of the collection.
     */
    private val eventCollector = object : FlowCollector<EventsState> {
        override suspend fun emit(value: EventsState) {
            Timber.i(
				"""
        ----------------------------------------
        EVENT
        ${value::class.simpleNameOf} $value
        """.trimIndent()
			)

            when (value) {
                is EventsState.InitialDataLoaded -> showPastEvents(value)
                is EventsState.Loading         -> closeScreen(value)
                is EventsState.PaginatedDataLoaded -> updatePastEvents(value)
                is EventsState.InterestedEventsState     -> Unit
                is NavigationEvent             -> handleResult(value)
            }
        }
    }
    //endregion

    //region Fragment actions
    override fun onToggleInterested(entityId: String, toggled: Boolean) {
        viewModel.dispatch(PastEventAction.ToggleInterested(entityId, toggled))
    }
    //endregion

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The refreshing flag lives in the view model, so it is reapplied to the restored view;
        // otherwise a reload still in progress would show no spinner after recreation.
        binding.srl.isRefreshing = viewModel.state.refreshing
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectCalendarEventsFragment(this)
    }

    override fun getVM(): PastEventsViewModel {
        return viewModel
    }

    override fun setListeners(savedInstanceState: Bundle?) {
        super.setListeners(savedInstanceState)

        // Built on the base class's layoutManager; every onLoadMore, in either scroll direction,
        // dispatches the same LoadMore action.
        val paginationListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.dispatch(PastEventAction.LoadMore)
            }
        }

        binding.rvItems.addOnScrollListener(paginationListener)
    }

    override fun resetLoadingState() {
        super.resetLoadingState()

        // Besides the base reset, asks the view model to reload.
        viewModel.dispatch(PastEventAction.Reload)
    }

    //region View update
    private fun showPastEvents(value: EventsState.InitialDataLoaded) {
        binding.srl.isEnabled = true
        loadingAnimator.stop()

        // Only the PAST section is shown; a missing key counts as an empty list.
        val events = value.events[PlaylistSection.PAST].orEmpty()

        if (events.isEmpty()) {
            binding.rvItems.setGone()
            binding.tvEmpty.setVisible()
        } else {
            // The header goes first, then the converted events, so 3 events give 4 items with the
            // section title at index 0.
            val displayedItems = mutableListOf<Any>().apply {
                add(SimpleTextItem(EventListHeader(getString(R.string.past_events))))
                addAll(adapter.toItems(events))
            }

            adapter.setItems(displayedItems)

            binding.tvEmpty.setGone()
            binding.rvItems.setVisible()
        }
    }

    private fun closeScreen(value: EventsState.Loading) {
        // Calls the base implementation directly; this class's override would also dispatch
        // Reload, requesting another load while one is already running.
        super.resetLoadingState()
    }

    private fun updatePastEvents(value: EventsState.PaginatedDataLoaded) {
        // A page without a PAST entry leaves the list unchanged, while an empty list still reaches
        // addItems.
        val paginationEvents = value.events[PlaylistSection.PAST] ?: return

        adapter.addItems(paginationEvents)
    }
    //endregion

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(viewModelFactory)
    }

    //region Companion object
    companion object {
        fun create(eventOf: SearchScope, pageId: String, period: PlaylistSection): EventsFragment {
            val bundle = Bundle().apply {
                // SearchScope and PlaylistSection are stored as Serializable under "type" and
                // "id", and the page id as a String under "page_id".
                putSerializable("type", eventOf)
                putString("page_id", pageId)
                putSerializable("id", period)
            }

            return EventsFragment().also { it.arguments = bundle }
        }
    }
    //endregion
}
