/*
 * Drives a paged news list for one place: the entity id and locality read from saved state choose
 * a local or regional pager, and its pages become UI state and one-off list events. Every change
 * goes through dispatch, which updates the state and then sends the change to a channel that
 * events turns into NewsListEvent values. On creation the first page is loaded. Reload resets the
 * pager and loads the first page again after a short delay, while LoadMore appends the next page.
 */
package app.event

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.content.ExternalNews
import app.either.Either
import app.either.getOrNull
import app.errorfilter.ErrorItems
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.model.ownership.CityFilterRequests
import app.model.ownership.CityNameRequests
import app.model.ownership.CityRequests
import app.pagination.Pagination
import feed.model.Locality
import feed.model.toExternalNewsItems
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber
import viewmodel.NewsListEvent

class NewsListViewModel(
    savedStateHandle: SavedStateHandle,
    private val cityFeedUseCase: CityFilterRequests,
    private val localNewsUseCase: CityRequests,
    private val regionalNewsUseCase: CityNameRequests
) : ActionViewModel(), ViewStateController<ExternalNewsListUiState2>
{
    private val savedState = savedStateHandle

    override var state = ExternalNewsListUiState2()
    private val stateFlow = MutableStateFlow(state)
    val stateView: StateFlow<ExternalNewsListUiState2> = stateFlow.asStateFlow()

    /**
     * Created with no buffer, so each send in dispatch suspends until a collector of events takes
     * the change.
     */
    private val eventChannel = Channel<ListChange>()
    val events: Flow<NewsListEvent> = eventChannel.receiveAsFlow().transform { change ->
        when (change) {
            is ListChange.Loading -> emit(NewsListEvent.LoadingChanged(change.loading))
            // A first page takes the place of what the list showed: the list is emptied, then
            // filled and shown.
            is ListChange.Loaded -> {
                emit(NewsListEvent.NewsReplaced(emptyList()))
                emit(NewsListEvent.NewsLoaded(change.items))
            }
            is ListChange.Appended -> emit(NewsListEvent.NewsLoaded(change.items))
        }
    }

    /**
     * Both arguments are required: a missing entity_id or type makes construction throw, naming
     * the missing key.
     */
    val entityId = savedState.get<String>("entity_id") ?: throw IllegalArgumentException("entity_id")
    val type = savedState.get<Locality>("type") ?: throw IllegalArgumentException("type")
    /**
     * The when must be exhaustive, so each Locality value maps to its own use case and parameter
     * type; both start from Pagination.Append() with the entity id as cityId.
     */
    private var feed  = when(type) {
        Locality.LOCAL -> Pager(localNewsUseCase, CityRequests.CityParams(paginationParameter = Pagination.Append(), cityId = entityId))
        Locality.REGIONAL -> Pager(regionalNewsUseCase, CityNameRequests.CityNameParams(paginationParameter = Pagination.Append(), cityId = entityId))
    }

    init
    {
        // Loading is raised before the first page is requested; the Loaded dispatch at the end of
        // loadDeferredLists clears it again.
        viewModelScope.launch {
            dispatch(ListChange.Loading(true))
            loadDeferredLists()
        }
    }

    override fun reset()
    {
       // Republishes the current value of the state property to stateFlow.
       stateFlow.update { state }
    }

    /**
     * State is changed before the change is sent, so a collector of events sees state that already
     * includes it. Appended joins lists: 20 shown items plus a page of 10 gives 30.
     */
    suspend fun dispatch(change: ListChange)
    {
        when(change)
        {
            is ListChange.Loaded -> updateState(state) { it.copy(externalNews = change.items, loading = false) }
            is ListChange.Loading -> updateState(state) { it.copy(loading = change.loading) }
            is ListChange.Appended -> updateState(state) { it.copy(externalNews = state.externalNews + change.items) }
        }
        eventChannel.send(change)
    }

    fun onUserAction(userAction: LoadEvent)
    {
        when(userAction)
        {
            is LoadEvent.Reload -> viewModelScope.launch(optionalScope) { retryLoad(userAction) }
            is LoadEvent.LoadMore -> viewModelScope.launch(optionalScope) { loadPage(userAction) }
        }
    }

    /**
     * Only a successful load whose value is ErrorItems.Items is appended; a Left result or any
     * other ErrorItems case leaves the list and state as they were.
     */
    private fun loadPage(event: LoadEvent.LoadMore)
    {
        viewModelScope.launch(optionalScope) {
            val loaded = feed.loadPage(LoadType.PageFlowOptionsDefault)
            if (loaded is Either.Right)
            {
                when(val page = loaded.value)
                {
                    is ErrorItems.Items -> dispatch(ListChange.Appended(page.items.filterIsInstance<ExternalNews>().toExternalNewsItems(entityId, type)))
                    else -> {}
                }
            }
        }
    }

    private suspend fun loadDeferredLists()
    {
        // Under supervisorScope a failing async child does not cancel this scope; its exception
        // comes out of await and is caught by the inner catch.
        supervisorScope {
            val deferredLoad = async { feed.loadPage(LoadType.PageFlowOptionsDefault) }
            try
            {
                // Every outcome ends in a list: a Left result is logged and, like a thrown
                // exception, gives an empty list, so Loaded is still dispatched and loading is
                // cleared.
                val list = try
                {
                    val result = deferredLoad.await()
                    if (result is Either.Left)
                    {
                        val failure = result.value
                        Timber.w("Optional deferred paginated list of type: ${ExternalNews::class.java} yielded a failure")
                        Timber.w(failure.toString())
                    }
                    result.getOrNull()?.itemList?.filterIsInstance<ExternalNews>() ?: emptyList()
                } catch (e: Exception)
                {
                    Timber.w("Failed to await optional deferred paginated list of type: ${ExternalNews::class.java}")
                    e.printStackTrace()
                    emptyList()
                }
                dispatch(ListChange.Loaded(list.toExternalNewsItems(entityId, type)))
            }
            catch (e: Exception)
            {
                // Reached when dispatch throws; the exception is printed and this supervisor scope
                // is cancelled.
                e.printStackTrace()
                cancel()
            }
        }
    }

    private fun retryLoad(event: LoadEvent.Reload)
    {
        // The Loading dispatch runs in its own coroutine, while feed.reset() runs at once, before
        // the delayed coroutine calls loadDeferredLists after 250 ms.
        viewModelScope.launch { dispatch(ListChange.Loading(loading = true)) }
        feed.reset()
        viewModelScope.launch {
            delay(250L)
            loadDeferredLists()
        }
    }

    override fun onFailure(failure: Failure) { }

    class Factory(
        private val externalNewsUseCase: CityFilterRequests,
        private val localNewsUseCase: CityRequests,
        private val regionalNewsUseCase: CityNameRequests
    ): ViewModelFactory
    {
        // Each handle gets a new view model, with the factory's three use cases passed in the
        // constructor's order.
        override fun create(handle: SavedStateHandle): NewsListViewModel
        {
            return NewsListViewModel(handle, externalNewsUseCase, localNewsUseCase, regionalNewsUseCase)
        }
    }
}
