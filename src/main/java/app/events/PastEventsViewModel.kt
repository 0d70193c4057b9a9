/*
 * Drives a screen listing past events for one owner, built from a page id and a search scope read
 * from the saved state. Each change goes through sendAction: it first reduces the state field and
 * then emits the action on actionsFlow. Startup and reload fetch the first page and the user's
 * interested event ids side by side. Later pages are merged into the existing list. Toggling
 * interest calls a remote use case and reports success to InterestDispatcher, whose callbacks this
 * class also receives while subscribed.
 */
package app.events

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.jobs.ActionViewModel
import app.imaging.InterestDispatcher
import app.imaging.InterestListener
import app.imaging.UseCase
import app.either.Either
import app.either.getItemsOrEmpty
import app.either.getListOrEmpty
import app.either.getOrNull
import event.EventV2
import event.EventsOwner
import app.feed.EventsState
import app.feed.InterestAction
import eventlist.withInterest
import eventmaps.removeFrom
import app.events3.GetEventsQuery
import app.events.GetEventsPastUseCase
import app.request2.GetInterestedEventsUseCase
import app.request2.TrackEvent as InterestedUseCase
import app.request2.ViewEvent as UninterestedUseCase
import app.filters.SearchScope
import app.injection2.ViewModelFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import maps.mergeLists
import app.pagination.Pagination
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.media.PlaylistSection as EventSection
import timber.log.Timber

/**
 * The constructor throws IllegalArgumentException when the handle lacks "page_id" or "type", so
 * Factory callers must put both into the handle.
 */
class PastEventsViewModel constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getEventsPastUseCase: GetEventsPastUseCase,
    private val interestedEventsUseCase: GetInterestedEventsUseCase,
    private val interestedUseCase: InterestedUseCase,
    private val uninterestedUseCase: UninterestedUseCase,
) : ActionViewModel(), ExtendedFeature,
    InterestListener {

    /**
     * Holds the current UI state. Every reduction replaces it with a copy, and _stateFlow takes
     * its value from it when constructed and in updateState.
     */
    override var state: EventListPastUiState = EventListPastUiState()
    private val _stateFlow = MutableStateFlow(state)
    private val stateFlow: StateFlow<EventListPastUiState> =
        _stateFlow
    /**
     * Channel() with no arguments has no buffer, so each send suspends until a collector of
     * actionsFlow receives the value. Through receiveAsFlow, each value reaches only one
     * collector.
     */
    private val actionChannel = Channel<EventsState>()
    val actionsFlow: Flow<EventsState> =
        actionChannel
            .receiveAsFlow()

    /**
     * Property initializers run top to bottom, and paginator reads pageId and eventType, so both
     * must stay declared above it.
     */
    private val pageId: String =
        savedStateHandle.get<String>("page_id")
            ?: throw IllegalArgumentException("page_id")
    private val eventType: SearchScope =
        savedStateHandle.get<SearchScope>("type")
            ?: throw IllegalArgumentException("type")
    /**
     * Every page request targets the PAST section of this owner. reset and LoadType.Refresh start
     * over, and LoadType.Append fetches the next page.
     */
    private val paginator =
        Pager(
            getEventsPastUseCase,
            GetEventsPastUseCase.Params(
                pagination = Pagination.Append(),
                query = GetEventsQuery(
                    section = EventSection.PAST,
                    owner = EventsOwner(
                        eventType,
                        pageId,
                    ),
                ),
            ),
        )
    /**
     * LinkedHashMap keeps keys in insertion order.
     */
    override val eventInterests: MutableMap<String, Boolean> =
        LinkedHashMap()

    override val results = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    init {
        // Subscribes before the first load, so interest changes reported by other screens reach
        // onInterestedClicked and onUninterestedClicked from the start.
        InterestDispatcher
            .subscribe(this)

        viewModelScope.launch {
            // Loading sets isLoading before the fetch begins, and InitialDataLoaded clears it
            // again.
            sendAction(EventsState.Loading)
            loadEvents()
        }
    }

    // Events and interested ids are fetched in parallel; a failed request falls back to an empty list.
    private suspend fun loadEvents() {
        // supervisorScope stops a failed async from cancelling its sibling. The failure resurfaces
        // at await instead, where the inner catch blocks turn it into an empty list.
        supervisorScope {
            val deferredEvents = async {
                paginator.load(LoadType.Refresh)
            }
            val deferredInterestIds = async {
                interestedEventsUseCase.execute(UseCase.NoParams)
            }
            try {
                val events = try {
                    val eventsEither =
                        deferredEvents
                            .await()
                    if (eventsEither is Either.Left) {
                        Timber.w(
                            "Optional deferred paginated list of type: ${EventV2::class.java} yielded a failure",
                        )
                        Timber.w(eventsEither.value.toString())
                    }
                    // Getting a Left gives no items. For example, if the events call fails and the
                    // interests call returns ["a", "b"], the state gets an empty PAST list and
                    // interested ids {"a", "b"}.
                    eventsEither
                        .getOrNull()
                        ?.items
                        ?: emptyList()
                } catch (e: Exception) {
                    val message = "Failed to await optional deferred paginated list of type: ${EventV2::class.java}"
                    Timber.w(message)
                    e.printStackTrace()
                    emptyList()
                }
                val interestIds: List<String> = try {
                    val interestsEither = deferredInterestIds.await()
                    if (interestsEither is Either.Left) {
                        Timber.w("Optional deferred list of type: ${String::class.simpleName} yielded a failure")
                        Timber.w(interestsEither.value.toString())
                    }
                    interestsEither
                        .getListOrEmpty()
                } catch (e: Exception) {
                    val message = "Failed to await optional deferred list of type: ${String::class.simpleName}"
                    Timber.w(message)
                    e.printStackTrace()
                    emptyList()
                }
                // toSet drops duplicate ids, so ["a", "a"] becomes {"a"}.
                val interestedEventIds =
                    interestIds
                        .toSet()
                sendAction(
                    EventsState.InitialDataLoaded(
                        events =
                            mapOf(
                                EventSection.PAST to
                                    withInterest(
                                        events,
                                        interestedEventIds.toSet(),
                                    ),
                            ),
                        interestedEventIds = interestedEventIds,
                    ),
                )
            } catch (e: Exception) {
                // This runs if building or sending the loaded state throws. It still clears
                // isLoading and isRefreshing through InitialDataLoaded, with no events and no
                // interests.
                sendAction(
                    EventsState.InitialDataLoaded(
                        events = emptyMap(),
                        interestedEventIds = emptySet(),
                    ),
                )
            }
        }
    }

    fun dispatch(
        userAction: PastEventAction,
    ) {
        // Each action runs in its own coroutine, and nothing orders one against another.
        when (userAction) {
            is PastEventAction.LoadMore -> viewModelScope.launch { loadMoreEvents(userAction) }
            is PastEventAction.Reload -> viewModelScope.launch { refreshEvents(userAction) }
            is PastEventAction.ToggleInterested -> viewModelScope.launch { toggleInterest(userAction) }
        }
    }

    private suspend fun loadMoreEvents(
        action: PastEventAction.LoadMore,
    ) {
        // Append continues from the pager's last position. A failed page yields an empty list,
        // which is still sent and merged.
        val events = paginator
            .load(LoadType.Append)
            .getItemsOrEmpty()
        sendAction(
            EventsState.PaginatedDataLoaded(
                events =
                    mapOf(
                        EventSection.PAST to
                            withInterest(
                                events,
                                state.interestedEventIds,
                            ),
                    ),
            ),
        )
    }

    private suspend fun refreshEvents(
        action: PastEventAction.Reload,
    ) {
        // isRefreshing stays true until the InitialDataLoaded sent by loadEvents clears it.
        reduceState(state) {
            it.copy(isRefreshing = true)
        }
        // Resetting before loadEvents makes its Refresh load start from the first page again.
        paginator.reset()
        sendAction(EventsState.Loading)
        // Waits 200 ms between showing the loading state and fetching.
        delay(200L)
        loadEvents()
    }

    private suspend fun toggleInterest(
        action: PastEventAction.ToggleInterested,
    ) {
        when (action.interested) {
            true -> markInterested(action)
            false -> markUninterested(action)
        }
    }

    private suspend fun markInterested(
        action: PastEventAction.ToggleInterested,
    ) {
        // Applying changes no state and is only forwarded to actionsFlow, before the remote call
        // starts.
        sendAction(
            InterestAction.Applying(action.eventId),
        )
        val result = interestedUseCase.execute(
            InterestedUseCase.TrackAction.WithoutUserId(action.eventId),
        )
        // Others are notified only on success, before this screen marks the event locally through
        // Applied.
        if (result is Either.Right) {
            InterestDispatcher
                .notifyInterestApplied(action.eventId)
            sendAction(
                InterestAction.Applied(action.eventId),
            )
        }
        if (result is Either.Left) {
            sendAction(
                InterestAction.Failed(action.eventId),
            )
        }
    }

    private suspend fun markUninterested(
        action: PastEventAction.ToggleInterested,
    ) {
        // Removing, like Applying, only reaches actionsFlow.
        sendAction(
            InterestAction.Removing(action.eventId),
        )
        val result = uninterestedUseCase.execute(
            UninterestedUseCase.ViewAction.ViewWithoutUserId(action.eventId),
        )
        // On success, Removed leads to removeEvent, so the event leaves this past list.
        if (result is Either.Right) {
            InterestDispatcher
                .notifyInterestRemoved(action.eventId)
            sendAction(
                InterestAction.Removed(action.eventId),
            )
        }
        if (result is Either.Left) {
            sendAction(
                InterestAction.Failed(action.eventId),
            )
        }
    }

    suspend fun sendAction(
        action: EventsState,
    ) {
        // Because the state is reduced before the channel send, a collector handling an action
        // already sees its effect in state. InterestAction values are matched here, so they are
        // EventsState subtypes.
        when (action) {
            is EventsState.InitialDataLoaded -> reduceState(state) {
                it.copy(
                    events = action.events,
                    interestedEventIds = action.interestedEventIds,
                    isLoading = false,
                    isRefreshing = false,
                )
            }
            is EventsState.Loading -> reduceState(state) {
                it.copy(isLoading = true)
            }
            is EventsState.PaginatedDataLoaded -> reduceState(state) {
                // Only the PAST list of the new page is merged into the existing events map.
                it.copy(
                    events =
                        mergeLists(
                            it.events,
                            EventSection.PAST,
                            action.events[EventSection.PAST],
                        ),
                )
            }
            is EventsState.EventRemoved -> reduceState(state) {
                it.copy(
                    events =
                        it.events
                            .removeFrom(action.eventId),
                )
            }
            is InterestAction.Applied -> markEventInterest(action.eventId)
            is InterestAction.Applying, is InterestAction.Failed -> Unit
            is InterestAction.Removed -> removeEvent(action.eventId)
            is InterestAction.Removing -> Unit
        }
        // This send suspends until actionsFlow is collected, so the caller's next step, such as
        // loadEvents after Loading at startup, waits for a collector.
        actionChannel.send(action)
    }

    override fun updateState() {
        // The lambda ignores the previous value and publishes the current state field.
        _stateFlow
            .update {
                state
            }
    }

    /**
     * This dispatcher callback applies the same local mark as Applied, but without a remote call
     * or anything on actionsFlow.
     */
    override fun onInterestedClicked(eventId: String,
    ) {
        markEventInterest(eventId)
    }

    /**
     * This callback removes the event locally, mirroring Removed.
     */
    override fun onUninterestedClicked(eventId: String,
    ) {
        removeEvent(eventId)
    }

    override fun onCleared() {
        // Unsubscribing before super.onCleared releases the dispatcher's reference to this cleared
        // instance.
        InterestDispatcher
            .unsubscribe(this)
        super.onCleared()
    }

    /**
     * The factory holds the shared use cases and builds a new view model for each SavedStateHandle
     * it is given.
     */
    class Factory(
        private val getEventsPastUseCase: GetEventsPastUseCase,
        private val interestedEventsUseCase: GetInterestedEventsUseCase,
        private val interestedUseCase: InterestedUseCase,
        private val uninterestedUseCase: UninterestedUseCase,
    ) : ViewModelFactory {
        override fun create(
            handle: SavedStateHandle,
        ): PastEventsViewModel {
            return PastEventsViewModel(
                savedStateHandle = handle,
                getEventsPastUseCase = getEventsPastUseCase,
                interestedEventsUseCase = interestedEventsUseCase,
                interestedUseCase = interestedUseCase,
                uninterestedUseCase = uninterestedUseCase,
            )
        }
    }
}
