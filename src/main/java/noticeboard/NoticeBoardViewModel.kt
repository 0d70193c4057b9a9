/*
 * Reports everything through one buffered event channel: init fetches the city's categories and
 * then the first notice page, and each call to send launches its own coroutine. State keeps the
 * category, sort, query and loaded notices and builds the params of every notice request, while
 * nextPage holds the paging cursor. Search results are sent as their own event and leave the
 * stored list and cursor alone. Load failures go out as ErrorMessage text, and search and paging
 * failures go out as Error.
 */
package noticeboard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.errorfilter.LoadType
import app.errors.defaults.DaErrorMapper
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.media.PlaylistSection
import app.network.error.PaginationInfo
import app.notice2.Notice
import app.noticeboard.Error
import app.noticeboard.InitialState
import app.noticeboard.NoticeBoardEvent
import app.noticeboard.NoticeListUiState
import app.noticeboard.ResetState
import app.query.FilteredQuery
import app.query.PeriodQuery
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The official notices of one city: its categories, the notices page by page for the selected
 * category and sort order, and a search of the city's notices at the server.
 */
class NoticeBoardViewModel(
    savedStateHandle: SavedStateHandle,
    private val categoriesUseCase: PeriodQuery,
    private val errorHelper: DaErrorMapper,
    private val noticesUseCase: FilteredQuery,
) : ActionViewModel() {

    /**
     * Read at construction, so without an id entry the view model cannot be built at all.
     */
    private val cityId: String = savedStateHandle["id"]
        ?: throw IllegalArgumentException("CityId is required")

    internal var state = NoticeListUiState()
        private set

    // The next page of the current list; null once the last page has been loaded.
    private var nextPage: PaginationInfo? = null

    /**
     * BUFFERED keeps events sent before the screen collects them; once the buffer is full, emit
     * suspends the sender.
     */
    private val eventChannel = Channel<NoticeBoardEvent>(Channel.BUFFERED)

    /**
     * receiveAsFlow gives each event to a single collector, and the event is gone once received.
     */
    val eventFlow: Flow<NoticeBoardEvent> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            emit(NoticeBoardEvent.Loading(true))
            val categories = categoriesUseCase.execute(PeriodQuery.Params(cityId, PlaylistSection.CURRENT))
            if (categories is Either.Left) {
                emit(ErrorMessage(errorHelper.mapDaException(categories.value).text))
                return@launch
            }
            val names = (categories as Either.Right).value
            // The first page uses the category and sort that state holds at this point. On failure
            // loadFirstPage has already sent the error, so nothing follows.
            loadFirstPage()?.let { notices ->
                state = state.withCategories(names, notices, state.selectedCategory)
                emit(InitialState(names, notices, state.selectedCategory))
            }
        }
    }

    /**
     * Returns at once, so a new intent can start while an earlier reload is still waiting.
     */
    fun send(intent: NoticeBoardIntent) {
        viewModelScope.launch {
            when (intent) {
                is NoticeBoardIntent.CategoryChanged -> {
                    state = state.withCategory(intent.category)
                    emit(NoticeBoardEvent.CategorySelected(intent.category))
                    // reload builds its params from state, so the category is stored first.
                    reload()
                }
                is NoticeBoardIntent.SortChanged -> {
                    state = state.withSort(intent.sort)
                    emit(NoticeBoardEvent.SortSelected(intent.sort))
                    reload()
                }
                NoticeBoardIntent.LoadNextPage -> loadNextPage()
                is NoticeBoardIntent.SearchQuery -> {
                    state = state.withQuery(intent.query)
                    search(intent.query)
                }
                NoticeBoardIntent.ClearSearch -> {
                    state = state.reset()
                    // Re-sends the notices still held in state after the reset, with no server
                    // call.
                    emit(ResetState.INSTANCE)
                    emit(NoticesLoaded(notices()))
                }
            }
        }
    }

    private suspend fun reload() {
        emit(NoticeBoardEvent.Loading(true))
        loadFirstPage()?.let { notices ->
            state = state.withNotices(notices)
            emit(NoticesLoaded(notices))
        }
    }

    /** Loads the first page for the current category and sort; a failure is shown and gives null. */
    private suspend fun loadFirstPage(): List<Notice>? =
        when (val result = noticesUseCase.execute(state.buildParams(cityId))) {
            is Either.Left -> {
                // Only a failure turns loading off here, and the null result tells init and reload
                // to skip their own update.
                state = state.withLoading(false)
                emit(ErrorMessage(errorHelper.mapDaException(result.value).text))
                null
            }
            is Either.Right -> {
                // The new cursor restarts paging from this page, and any item that is not a Notice
                // is dropped.
                nextPage = result.value.paginationInfo
                result.value.items.filterIsInstance<Notice>()
            }
        }

    /** Asks the server for the notices of the current category whose title or text hold [query]; the board's own list stays. */
    private suspend fun search(query: String) {
        // Only the query is overridden, so the results keep the current category and sort.
        when (val result = noticesUseCase.execute(state.buildParams(cityId).copy(query = query))) {
            is Either.Left -> emit(Error(errorHelper.mapDaException(result.value)))
            is Either.Right -> emit(ContentLoaded(result.value.items.filterIsInstance<Notice>()))
        }
    }

    private suspend fun loadNextPage() {
        // When nextPage or its Next position is null, ResetScroll is sent and no request is made.
        val pagination = nextPage?.forLoadType(LoadType.Next)
        if (pagination == null) {
            emit(ResetScroll)
            return
        }
        val params = state.buildParams(cityId).copyWith(null, pagination)
        when (val result = noticesUseCase.execute(params)) {
            is Either.Left -> emit(Error(errorHelper.mapDaException(result.value)))
            is Either.Right -> {
                nextPage = result.value.paginationInfo
                val notices = result.value.items.filterIsInstance<Notice>()
                // The page is appended to the stored list, but only the new page is sent.
                state = state.addNotices(notices)
                emit(NoticeBoardEvent.PaginatedDataLoaded(notices))
            }
        }
    }

    private fun notices() = state.notices.filterIsInstance<Notice>()

    private suspend fun emit(event: NoticeBoardEvent) = eventChannel.send(event)

    /**
     * create is called for each SavedStateHandle, and cityId is read from that handle's id entry.
     */
    class Factory(
        private val categoriesUseCase: PeriodQuery,
        private val errorHelper: DaErrorMapper,
        private val noticesUseCase: FilteredQuery,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): NoticeBoardViewModel =
            NoticeBoardViewModel(handle, categoriesUseCase, errorHelper, noticesUseCase)
    }
}
