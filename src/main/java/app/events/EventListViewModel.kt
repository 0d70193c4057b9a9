/*
 * Runs a screen that lists a page's events in two sections, current and upcoming, and lets the
 * user filter, reload, load more and mark or unmark interest. Each user action runs in its own
 * coroutine and ends in reduce. reduce folds an EventListState into the held
 * EventListUpcomingUiState, then sends that same event down a channel to the screen. One Pager per
 * section, both built from the page id and scope type in saved state, feeds
 * fetchEventsWithInterest, which drains current before upcoming. Interest changes go to the server
 * and to the shared InterestDispatcher, and are mirrored in cache and interestChanges.
 */
package app.events

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.either.getOrNull
import app.errorfilter.ErrorItems
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.events3.GetEventsQuery
import app.extensions.mergeLists
import app.extensions.simpleNameOf
import app.failure.Failure
import app.feed.EventListState
import app.feed.NavigationEvent
import app.feed.toEventListItems
import app.filters.SearchScope
import app.imaging.ApiContract
import app.imaging.EventSetHost
import app.imaging.InterestDispatcher
import app.imaging.InterestListener
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.applyBlock
import app.media.PlaylistSection
import app.pagination.Pagination
import app.request2.GetInterestedEventsUseCase
import app.request2.ListRequest
import app.request2.TrackEvent
import app.request2.ViewEvent
import event.EventScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Registers with InterestDispatcher.instance in init; onCleared removes that registration before
 * the superclass cleanup runs.
 */
class EventListViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getEventsCurrentUseCase: ListRequest,
    private val getEventsUpcomingUseCase: ListRequest,
    private val interestedEventsUseCase: GetInterestedEventsUseCase,
    private val interestedUseCase: TrackEvent,
    private val uninterestedUseCase: ViewEvent
) : ActionViewModel(),
    EventSetHost,
    InterestListener {
    /**
     * Every reducer reads and copies uiState. setUiState replaces it without touching uiStateFlow,
     * which only picks up the current value when resetState runs.
     */
    private var uiState: EventListUpcomingUiState = EventListUpcomingUiState()
    private val uiStateFlow = MutableStateFlow(uiState)
    private val state: StateFlow<EventListUpcomingUiState> = uiStateFlow
    override fun getUiState(): EventListUpcomingUiState = uiState
    fun setUiState(newState: EventListUpcomingUiState) {
        uiState = newState
    }

    override fun getCache(): Map<String, Any> = cache
    override fun setState(newState: UiState) = setUiState(
        newState as EventListUpcomingUiState
    )

    override fun resetState() {
        uiStateFlow.update {
            uiState
        }
    }

    /**
     * Passes the state and the copy block to applyBlock; every caller in this class discards the
     * return value.
     */
    override fun dispatchState(
        state: UiState,
        block: UiState.() -> UiState
    ) = applyBlock(
        state = state,
        block = block
    )

    override fun onFailure(failure: Failure) {
    }

    /**
     * Channel() with no capacity is a rendezvous channel, so each send in reduce suspends until
     * the screen receives the event. receiveAsFlow hands each event to just one collector.
     */
    private val eventsChannel = Channel<EventListState>()
    val eventsFlow: Flow<EventListState> = eventsChannel.receiveAsFlow()
    /**
     * Holds, by event id, the last interest value set by applyInterest (true marked, false
     * dropped). Only applyInterest writes it, and reloads or filters do not clear it.
     */
    private val cache = mutableMapOf<String, Any>()

    /** The interest changes applied so far, by event id, for the screen to redraw those rows. */
    val interestChanges = MutableStateFlow<Map<String, Any>>(emptyMap())
    /**
     * Both keys must be in saved state before construction, or an IllegalArgumentException is
     * thrown. They sit above the pagers because Kotlin runs property initializers in order and the
     * queries read them.
     */
    private val pageId: String = savedStateHandle["page_id"] ?: throw IllegalArgumentException()
    private val type: SearchScope = savedStateHandle["type"] ?: throw IllegalArgumentException()
    /**
     * Starts unfiltered from a fresh Pagination.Page. refreshEvents and reloadEvents replace both
     * pagers together, while resetEventRequests resets both in place.
     */
    private var currentEventsRequest = Pager(
        useCase = getEventsCurrentUseCase,
        initialParams = ListRequest.ListParams(
            pagination = Pagination.Page(),
            queryMap = GetEventsQuery(
                period = PlaylistSection.CURRENT,
                scope = EventScope(
                    type = type,
                    uid = pageId
                )
            )
        )
    )
    private var upcomingEventsRequest = Pager(
        useCase = getEventsUpcomingUseCase,
        initialParams = ListRequest.ListParams(
            pagination = Pagination.Page(),
            queryMap = GetEventsQuery(
                period = PlaylistSection.UPCOMING,
                scope = EventScope(
                    type = type,
                    uid = pageId
                )
            )
        )
    )

    override fun onCleared() {
        InterestDispatcher.instance.unsubscribe(listener = this)
        super.onCleared()
    }

    /**
     * Runs after every property initializer above it, so both pagers exist when loading starts.
     * Loading raises the flag that ShowInitialData, reduced at the end of fetchOptionalData,
     * clears.
     */
    init {
        InterestDispatcher.instance.subscribe(listener = this)
        viewModelScope.launch(getOptionalScope()) {
            reduce(
                event = EventListState.Loading
            )
            fetchOptionalData()
        }
    }


    /**
     * Each branch launches a separate coroutine, so nothing here orders one action after another.
     * Two quick LoadMore taps, for example, both page the same pagers.
     */
    fun dispatchUserAction(userAction: UpcomingEventAction) {
        Timber.d(
            """
        ----------------------------------------
        USERACTION
        ${simpleNameOf(userAction::class)}
        """.trimIndent()
        )
        when (userAction) {
            is UpcomingEventAction.ClearFilter -> viewModelScope.launch(getOptionalScope()) {
                refreshEvents(userAction)
            }

            is UpcomingEventAction.Filter -> viewModelScope.launch(getOptionalScope()) {
                reloadEvents(userAction)
            }

            is UpcomingEventAction.LoadMore -> viewModelScope.launch(getOptionalScope()) {
                applyInterestedAction(userAction)
            }

            is UpcomingEventAction.Reload -> viewModelScope.launch(getOptionalScope()) {
                resetEventRequests(userAction)
            }


            is UpcomingEventAction.ToggleInterested -> {
                viewModelScope.launch(getOptionalScope()) {
                    toggleInterest(userAction)
                }
            }
        }
    }

    /**
     * Both overrides change only local state (cache, uiState and interestChanges) and make no
     * server call. openEvent drops the mark and onEventClicked sets it.
     */
    override fun openEvent(
        eventId: String
    ) = navigate(eventId)

    override fun onEventClicked(
        eventId: String
    ) = showMessage(eventId)

    /** The event is marked interesting. */
    private fun showMessage(eventId: String) = applyInterest(eventId, true)

    /** The event's interest mark is dropped. */
    private fun navigate(eventId: String) = applyInterest(eventId, false)

    /**
     * Updates three views of one fact together: cache, the interested id set, and the matching row
     * in every section through withInterestState(interested, false). interestChanges gets a fresh
     * copy of cache. StateFlow does not emit a map equal to the current one, so marking an already
     * marked id again emits nothing.
     */
    private fun applyInterest(eventId: String, interested: Boolean) {
        cache[eventId] = interested
        dispatchState(state = uiState) {
            (this as EventListUpcomingUiState).copy(
                interestedEvents = if (interested) interestedEvents + eventId else interestedEvents - eventId,
                events = events.mapValues { (_, events) ->
                    events.map { event -> if (event.eventId == eventId) event.withInterestState(interested, false) else event }
                },
            )
        }
        interestChanges.value = cache.toMap()
    }

    private suspend fun reduce(
        event: EventListState
    ) {
        // The state step runs before the send at the end. ShowMessage and Navigate carry an event
        // id and reuse showMessage and navigate. InterestMarking, UnmarkingInterest and
        // ActionFailed change nothing but are still sent. ClearingFilter, unlike Filtering, leaves
        // loading as it is.
        when (event) {
            is EventListState.ClearingFilter -> dispatchState(
                state = uiState
            ) {
                (this as EventListUpcomingUiState).copy(
                    filter = null
                )
            }

            is EventListState.Filtering ->
                dispatchState(state = uiState) {
                    (this as EventListUpcomingUiState).copy(
                        loading = true,
                        filter = event.filter
                    )
                }

            is EventListState.Loading -> dispatchState(state = uiState) {
                (this as EventListUpcomingUiState).copy(
                    loading = true
                )
            }

            is EventListState.PaginatedDataLoaded -> {
                // Merges the new page into the existing sections through mergeLists rather than
                // replacing them, and leaves loading and refreshing untouched.
                dispatchState(state = uiState) {
                    (this as EventListUpcomingUiState).copy(
                        events = mergeLists(
                            events,
                            event.events
                        )
                    )
                }
            }

            is EventListState.ShowInitialData -> {
                // Replaces all sections, so rows gathered by LoadMore are dropped on every reload
                // or filter. Both loading and refreshing are cleared here.
                dispatchState(state = uiState) {
                    (this as EventListUpcomingUiState).copy(
                        events = event.events,
                        loading = false,
                        interestedEvents = event.interestedEventIds,
                        refreshing = false
                    )
                }
            }

            is NavigationEvent.ShowMessage -> showMessage(
                event.message
            )

            is NavigationEvent.InterestMarking,
            is NavigationEvent.ActionFailed -> Unit

            is NavigationEvent.Navigate -> navigate(
                event.route
            )

            is NavigationEvent.UnmarkingInterest -> Unit
        }
        eventsChannel.send(event)
    }

    /**
     * Does nothing when no filter is set. Otherwise it clears the filter, waits 200 ms and
     * rebuilds both pagers from the first page without a dateTimeFilter before loading again.
     */
    private suspend fun refreshEvents(action: UpcomingEventAction.ClearFilter) {
        uiState.filter?.let {
            reduce(
                event = EventListState.ClearingFilter
            )
            @Suppress("MagicNumber")
            delay(200)
            currentEventsRequest = Pager(
                useCase = getEventsCurrentUseCase,
                initialParams = ListRequest.ListParams(
                    pagination = Pagination.Page(),
                    queryMap = GetEventsQuery(
                        period = PlaylistSection.CURRENT,
                        scope = EventScope(
                            type = type,
                            uid = pageId
                        )
                    )
                )
            )
            upcomingEventsRequest = Pager(
                useCase = getEventsUpcomingUseCase,
                initialParams = ListRequest.ListParams(
                    pagination = Pagination.Page(),
                    queryMap = GetEventsQuery(
                        period = PlaylistSection.UPCOMING,
                        scope = EventScope(
                            type = type,
                            uid = pageId
                        )
                    )
                )
            )
            fetchOptionalData()
        }
    }


    /**
     * Filtering raises loading and stores the filter before the wait. Both pagers are rebuilt with
     * action.filter.range as dateTimeFilter, so later LoadMore pages keep the same range.
     */
    private suspend fun reloadEvents(action: UpcomingEventAction.Filter) {
        reduce(
            event = EventListState.Filtering(
                filter = action.filter
            )
        )
        @Suppress("MagicNumber")
        delay(200)
        currentEventsRequest = Pager(
            useCase = getEventsCurrentUseCase,
            initialParams = ListRequest.ListParams(
                pagination = Pagination.Page(),
                queryMap = GetEventsQuery(
                    period = PlaylistSection.CURRENT,
                    scope = EventScope(
                        type = type,
                        uid = pageId
                    ),
                    dateTimeFilter = action.filter.range
                )
            )
        )
        upcomingEventsRequest = Pager(
            useCase = getEventsUpcomingUseCase,
            initialParams = ListRequest.ListParams(
                pagination = Pagination.Page(),
                queryMap = GetEventsQuery(
                    period = PlaylistSection.UPCOMING,
                    scope = EventScope(
                        type = type,
                        uid = pageId
                    ),
                    dateTimeFilter = action.filter.range
                )
            )
        )
        fetchOptionalData()
    }

    /**
     * Unlike the filter paths, the same Pager objects are reset rather than replaced, so their
     * queries carry over. refreshing is raised here and cleared by ShowInitialData.
     */
    private suspend fun resetEventRequests(action: UpcomingEventAction.Reload) {
        dispatchState(state = uiState) {
            (this as EventListUpcomingUiState).copy(
                refreshing = true
            )
        }
        currentEventsRequest.reset()
        upcomingEventsRequest.reset()
        reduce(
            event = EventListState.Loading
        )
        @Suppress("MagicNumber")
        delay(200)
        fetchOptionalData()
    }

    /**
     * Loads one page for whichever section fetchEventsWithInterest picks and wraps it as a one-key
     * map from section to rows. Rows are marked against uiState's interested ids at that moment.
     */
    private suspend fun applyInterestedAction(action: UpcomingEventAction.LoadMore) {
        reduce(
            event = EventListState.PaginatedDataLoaded(
                fetchEventsWithInterest(
                    LoadType.PageFlowOptionsDefault
                ).run {
                    mapOf(
                        first to toEventListItems(
                            second.itemList(),
                            uiState.interestedEvents
                        )
                    )
                }
            )
        )
    }


    // Current events are loaded first; upcoming ones are loaded once no current events remain.
    private suspend fun fetchEventsWithInterest(
        loadType: LoadType
    ): Pair<PlaylistSection, ErrorItems> = when {
        // A failed current page (Left) yields UPCOMING with Unspecified, and upcoming is not tried
        // in the same call. A non-empty Items page is tagged CURRENT. Any other non-Unspecified
        // result also stays CURRENT while the current pager is not exhausted under
        // PageFlowOptionsDefault, whatever loadType was passed. Example: on Refresh the current
        // pager returns empty Items and reports exhausted, so the same call loads an upcoming page
        // and tags it UPCOMING.
        currentEventsRequest.hasMore(
            loadType
        ) -> currentEventsRequest.loadPage(
            loadType
        ).run {
            when (this) {
                is Either.Left -> PlaylistSection.UPCOMING to ErrorItems.Unspecified()
                is Either.Right -> value.run {
                    when {
                        this is ErrorItems.Items && this.items
                            .isNotEmpty() -> PlaylistSection.CURRENT to this

                        (this is ErrorItems.Unspecified).not() && currentEventsRequest.isExhausted(
                            LoadType.PageFlowOptionsDefault
                        ).not() -> PlaylistSection.CURRENT to this

                        else -> upcomingEventsRequest.loadPage(
                            loadType
                        ).run {
                            PlaylistSection.UPCOMING to (getOrNull() ?: ErrorItems.Unspecified())
                        }
                    }
                }
            }
        }

        // Reached only when current has no more for this loadType. If upcoming has none either,
        // UPCOMING with Unspecified is returned and no request is made.
        upcomingEventsRequest.hasMore(
            loadType
        ) -> upcomingEventsRequest.loadPage(
            loadType
        ).run {
            PlaylistSection.UPCOMING to (getOrNull() ?: ErrorItems.Unspecified())
        }

        else -> PlaylistSection.UPCOMING to ErrorItems.Unspecified()
    }

    /**
     * coroutineScope waits for both async children, so the two requests overlap and this returns
     * only after both finish. The chosen section's rows become a one-key map, or an empty map when
     * current is null. The same interested ids mark those rows and replace uiState's interested
     * set. If an exception is caught, ShowInitialData still clears the loading flags, with no
     * rows.
     */
    private suspend fun fetchOptionalData() = coroutineScope {
        val currentEventActions = async {
            fetchEventsWithInterest(
                LoadType.Refresh
            )
        }
        val interestedEvents =
            async { interestedEventsUseCase(ApiContract.UnitValue) }
        try {
            val current = currentEventActions.awaitOrNull()
            val eventIds = interestedEvents.awaitListOrNull()
            reduce(
                event = EventListState.ShowInitialData(
                    events = current?.run {
                        mapOf(
                            first to toEventListItems(
                                second.itemList(),
                                eventIds.toSet()
                            )
                        )
                    } ?: mapOf(),
                    interestedEventIds = eventIds.toSet()
                )
            )
        } catch (e: Exception) {
            reduce(
                event = EventListState.ShowInitialData(
                    events = mapOf(),
                    interestedEventIds = setOf()
                )
            )
        }
    }


    private suspend fun toggleInterest(
        action: UpcomingEventAction.ToggleInterested
    ) = if (action.interested) {
        markInterested(action)
    } else {
        markUninterested(action)
    }

    /**
     * The first run acts on reduce's Unit result and only sequences the call after InterestMarking
     * has been sent. On Right the dispatcher is told first, then ShowMessage applies the mark
     * through showMessage. On Left only ActionFailed is sent and local state stays as it was.
     */
    private suspend fun markInterested(action: UpcomingEventAction.ToggleInterested) {
        reduce(
            event = NavigationEvent.InterestMarking(
                action.eventId
            )
        )
            .run {
                interestedUseCase(
                    TrackEvent.TrackAction.WithoutUserId(
                        eventId = action.eventId
                    )
                )
            }.run {
                if (this is Either.Right) {
                    InterestDispatcher.instance.notifyInterestApplied(
                        action.eventId
                    )
                    reduce(
                        event = NavigationEvent.ShowMessage(
                            action.eventId
                        )
                    )
                }
                if (this is Either.Left) {
                    reduce(
                        event = NavigationEvent.ActionFailed(
                            action.eventId
                        )
                    )
                }
            }
    }

    /**
     * Follows the same order as markInterested: UnmarkingInterest is sent first, then the
     * ViewWithoutUserId request runs. On Right the dispatcher is notified and Navigate drops the
     * mark through navigate. On Left only ActionFailed is sent.
     */
    private suspend fun markUninterested(action: UpcomingEventAction.ToggleInterested) {
        reduce(
            event = NavigationEvent.UnmarkingInterest(
                action.eventId
            )
        )
            .run {
                uninterestedUseCase(
                    ViewEvent.ViewAction.ViewWithoutUserId(
                        eventId = action.eventId
                    )
                )
            }.run {
                if (this is Either.Right) {
                    InterestDispatcher.instance.notifyInterestRemoved(
                        action.eventId
                    )
                    reduce(
                        event = NavigationEvent.Navigate(
                            action.eventId
                        )
                    )
                }
                if (this is Either.Left) {
                    reduce(
                        event = NavigationEvent.ActionFailed(
                            action.eventId
                        )
                    )
                }
            }
    }

    /**
     * Keeps the use cases and takes a SavedStateHandle for each view model it creates. That handle
     * must carry page_id and type, or construction throws.
     */
    class Factory(
        private val getEventsCurrentUseCaseField: ListRequest,
        private val getEventsUpcomingUseCaseField: ListRequest,
        private val interestedEventsUseCaseField: GetInterestedEventsUseCase,
        private val interestedUseCaseField: TrackEvent,
        private val uninterestedUseCaseField: ViewEvent,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): EventListViewModel =
            EventListViewModel(
                savedStateHandle = handle,
                getEventsCurrentUseCase = getEventsCurrentUseCaseField,
                getEventsUpcomingUseCase = getEventsUpcomingUseCaseField,
                interestedEventsUseCase = interestedEventsUseCaseField,
                interestedUseCase = interestedUseCaseField,
                uninterestedUseCase = uninterestedUseCaseField
            )
    }
}
