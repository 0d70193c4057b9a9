/*
 * Drives the event detail screen. On creation it requests the event, the user's interested event
 * ids and the user's permissions concurrently, then folds the results into a working
 * EventDetailUiState. onUserAction starts a coroutine for each user intent, and every outcome
 * passes through dispatch. dispatch first updates the working state for the events that change it,
 * then sends the event on a channel that the screen reads as actionFlow. The nested factory builds
 * the view model from a SavedStateHandle that must carry the event id.
 */
package app.events

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.UserPermissionsUseCase
import app.either.Either
import app.either.getOrEmpty
import app.either.getOrNull
import app.either.getOrThrow
import app.extensions.RequiredFailureMapper
import app.failure.Failure
import app.feed.EventState
import app.feed.FeedIntent
import app.feed.FeedIntent.PostCreatedIntent
import app.feed.FeedIntent.RefreshIntent
import app.feed.FeedIntent.ToggleInterestedIntent
import app.feed.InterestEvent
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostEffect
import app.feed.ShareAction
import app.imaging.EventTrackingOps
import app.imaging.InterestDispatcher
import app.imaging.UseCase
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.model.permission.CombinedUserPermissions
import app.request2.GetEventByIdUseCase
import app.request2.GetInterestedEventsUseCase
import app.request2.TrackEvent
import app.request2.ViewEvent
import com.evtevan.v2.core.exception.RequiredActionFailedException
import event.EventV2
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
import timber.log.Timber

class EventDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getEventByIdUseCase: GetEventByIdUseCase,
    private val getInterestedEventsUseCase: GetInterestedEventsUseCase,
    private val interestedUseCase: TrackEvent,
    private val uninterestedUseCase: ViewEvent,
    private val userPermissionsUseCase: UserPermissionsUseCase
) : ActionViewModel(), EventTrackingOps, ViewStateController<EventDetailUiState> {

    /**
     * Read once at construction, so a handle without an "id" entry makes creation throw before any
     * loading starts.
     */
    private val eventId: String = savedStateHandle["id"] ?: throw IllegalArgumentException("id")

    /**
     * state is the working copy. uiStateFlow changes only when reset copies state into
     * uiStateSource.
     */
    override var state: EventDetailUiState = EventDetailUiState()
    private val uiStateSource = MutableStateFlow(EventDetailUiState())
    val uiStateFlow: StateFlow<EventDetailUiState> = uiStateSource
    /**
     * A channel built with no capacity argument is a rendezvous channel, so each send in dispatch
     * suspends until a collector of actionFlow takes the event. receiveAsFlow hands each event to
     * only one collector.
     */
    private val actionChannel = Channel<EventState>()
    val actionFlow: Flow<EventState> = actionChannel.receiveAsFlow()
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    override val extras: MutableMap<String, Any> = LinkedHashMap()

    /** Whether the user is interested in the shown event, by its id, each time the state is published. */
    val attributes = MutableStateFlow<Map<String, Any>>(emptyMap())

    init {
        viewModelScope.launch {
            // Because dispatch waits on the rendezvous channel, refreshDetails starts only after a
            // collector has received this loading event.
            dispatch(EventState.EventLoading(true))
            refreshDetails()
        }
    }

    private suspend fun refreshDetails() {
        // supervisorScope keeps a failing request from cancelling its siblings or this scope; the
        // failure surfaces instead when that request's await is called below.
        supervisorScope {
            val eventRequest = async { getEventByIdUseCase(GetEventByIdUseCase.Params(eventId)) }
            val interestedRequest = async { getInterestedEventsUseCase(UseCase.None) }
            val permissionsRequest = async { userPermissionsUseCase(UserPermissionsUseCase.Params.Default) }
            try {
                // The event itself is required; a failure here aborts loading.
                val event: EventV2 = try {
                    // A Left result goes through RequiredFailureMapper in getOrThrow, and whatever
                    // is thrown is handled by the catch below.
                    eventRequest.await().getOrThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.d("Failed to await required deferred value of type: " + EventV2::class.simpleName)
                    // Any other exception is wrapped so the outer catch always sees a
                    // RequiredActionFailedException. Both throws end in EventError being
                    // dispatched.
                    if (e !is RequiredActionFailedException) {
                        throw RequiredActionFailedException(cause = e)
                    }
                    Timber.d(e.failure.toString())
                    throw e
                }

                // Interested events are optional and fall back to an empty list.
                val interestedEventIds: List<String> = try {
                    val result = interestedRequest.await()
                    // A failed request is only logged here; getOrEmpty still decides the list that
                    // is used.
                    if (result is Either.Left) {
                        val failure: Failure = result.value
                        Timber.d("Optional deferred list of type: " + String::class.simpleName + " yielded a failure")
                        Timber.d(failure.toString())
                    }
                    result.getOrEmpty()
                } catch (e: Exception) {
                    Timber.d("Failed to await optional deferred list of type: " + String::class.simpleName)
                    e.printStackTrace()
                    emptyList()
                }

                // Permissions are optional and fall back to null.
                val userPermissions: CombinedUserPermissions? = try {
                    // Same pattern as the interested ids, but getOrNull yields null instead of an
                    // empty list.
                    val result = permissionsRequest.await()
                    if (result is Either.Left) {
                        val failure: Failure = result.value
                        Timber.d("Optional deferred value of type: " + CombinedUserPermissions::class.simpleName + " yielded a failure")
                        Timber.d(failure.toString())
                    }
                    result.getOrNull()
                } catch (e: Exception) {
                    Timber.d("Failed to await optional deferred value of type: " + CombinedUserPermissions::class.simpleName)
                    e.printStackTrace()
                    null
                }

                // Reached only when the event itself loaded, even if both optional requests
                // failed.
                dispatch(EventState.EventLoaded(event, interestedEventIds, userPermissions))
            } catch (e: Exception) {
                dispatch(EventState.EventError)
            }
        }
    }

    private suspend fun openCreateResourcePost(action: OpenCreateResourcePost) {
        dispatch(ShareAction.CreateResourcePost(action.resourceId, action.resourceType))
    }

    private suspend fun openSharePopUp(action: OpenSharePopUp) {
        // The flag is true only when permissions were loaded and hasAnyPermission is true. Null
        // permissions give false, and so does a share opened before loading finishes.
        dispatch(ShareAction.ShareOption.Share(action.anchor, state.userPermissions?.hasAnyPermission == true, action.shareable))
    }

    private suspend fun openPageSelectionPopUp(action: OpenPageSelectionPopUp) {
        dispatch(
            ShareAction.ShareOption.PageSelection(
                action.resourceId,
                state.userPermissions?.canPublish ?: false,
                action.pages
            )
        )
    }

    private suspend fun emitWithDelay(action: PostCreatedIntent) {
        dispatch(PostEffect.PostCreated.Pending)
        // The screen sees Pending, then Done 1500 ms later with the created post and page ids.
        delay(1500L)
        dispatch(PostEffect.PostCreated.Done(action.postId, action.pageId))
    }

    private fun reloadEvent(intent: RefreshIntent) {
        // Unlike the initial load, no EventLoading(true) is dispatched here. The loading flag
        // therefore stays as it was, for example false after the first load.
        viewModelScope.launch(backgroundDispatcher) {
            refreshDetails()
        }
    }

    private suspend fun addInterest(intent: ToggleInterestedIntent) {
        // The screen is told first; then exactly one of MarkedInterested or InterestFailed
        // follows, depending on which side the use case returns.
        dispatch(InterestEvent.MarkingInterested(eventId))
        val result = interestedUseCase(TrackEvent.TrackAction.WithoutUserId(eventId))
        if (result is Either.Right) {
            // Other listeners are notified through InterestDispatcher before the local state is
            // marked.
            InterestDispatcher.notifyInterestApplied(eventId)
            dispatch(InterestEvent.MarkedInterested(eventId))
        }
        if (result is Either.Left) {
            dispatch(InterestEvent.InterestFailed(eventId))
        }
    }

    private suspend fun removeInterest(intent: ToggleInterestedIntent) {
        // Mirrors addInterest with the removal use case and the removal notification.
        dispatch(InterestEvent.MarkingUninterested(eventId))
        val result = uninterestedUseCase(ViewEvent.ViewAction.ViewWithoutUserId(eventId))
        if (result is Either.Right) {
            InterestDispatcher.notifyInterestRemoved(eventId)
            dispatch(InterestEvent.MarkedUninterested(eventId))
        }
        if (result is Either.Left) {
            dispatch(InterestEvent.InterestFailed(eventId))
        }
    }

    private suspend fun setInterested(intent: ToggleInterestedIntent) {
        // true adds the interest, false removes it.
        if (intent.interested) {
            addInterest(intent)
        } else {
            removeInterest(intent)
        }
    }

    fun onUserAction(userAction: FeedIntent) {
        // Each intent runs in its own coroutine, so two quick toggles can overlap. Interest
        // toggles run on viewModelScope's default dispatcher and the rest on backgroundDispatcher.
        when (userAction) {
            is RefreshIntent -> reloadEvent(userAction)
            is PostCreatedIntent -> viewModelScope.launch(backgroundDispatcher) { emitWithDelay(userAction) }
            is OpenCreateResourcePost -> viewModelScope.launch(backgroundDispatcher) { openCreateResourcePost(userAction) }
            is OpenSharePopUp -> viewModelScope.launch(backgroundDispatcher) { openSharePopUp(userAction) }
            is OpenPageSelectionPopUp -> viewModelScope.launch(backgroundDispatcher) { openPageSelectionPopUp(userAction) }
            is ToggleInterestedIntent -> viewModelScope.launch { setInterested(userAction) }
        }
    }

    suspend fun dispatch(event: EventState) {
        // Only loading, loaded and the two completed interest events change the working state;
        // every other event passes through untouched.
        when (event) {
            is EventState.EventError -> Unit
            is EventState.EventLoaded -> updateState(state) {
                // Positional copy: the order is interested ids, event, isLoading, permissions.
                // Reordering EventDetailUiState's constructor would silently swap these. toSet()
                // drops duplicate ids.
                it.copy(event.interestedEvents.toSet(), event.event, false, event.userPermissions)
            }
            is EventState.EventLoading -> updateState(state) {
                it.copy(loading = event.isLoading)
            }
            is InterestEvent.MarkedInterested -> markInterested(event.eventId)
            is InterestEvent.MarkingInterested, is InterestEvent.InterestFailed -> Unit
            is InterestEvent.MarkedUninterested -> markUninterested(event.eventId)
            is InterestEvent.MarkingUninterested, is PostEffect, is ShareAction -> Unit
        }
        // Every event is sent, including EventError and those that left state unchanged, and the
        // caller suspends until the screen receives it.
        actionChannel.send(event)
    }

    override fun reset() {
        // Publishes the working copy to uiStateFlow. A StateFlow does not re-emit a value equal to
        // its current one.
        uiStateSource.update { state }
        // Nothing is written while no event is loaded. Otherwise the map holds one entry; for
        // example, event id "42" listed in interestedEvents gives {"42": true}.
        state.event?.let { attributes.value = mapOf(it.id to state.interestedEvents.contains(it.id)) }
    }

    override fun onFailure(failure: Failure) {
        // Failures are not surfaced by this screen.
    }

    class EventDetailViewModelFactory(
        private val getEventByIdUseCase: GetEventByIdUseCase,
        private val getInterestedEventsUseCase: GetInterestedEventsUseCase,
        private val interestedUseCase: TrackEvent,
        private val uninterestedUseCase: ViewEvent,
        private val userPermissionsUseCase: UserPermissionsUseCase
    ) : ViewModelFactory {
        /**
         * The handle is passed through unchanged, so it must already hold the "id" entry read at
         * construction.
         */
        override fun create(handle: SavedStateHandle): EventDetailViewModel {
            return EventDetailViewModel(
                handle,
                getEventByIdUseCase,
                getInterestedEventsUseCase,
                interestedUseCase,
                uninterestedUseCase,
                userPermissionsUseCase
            )
        }
    }
}
