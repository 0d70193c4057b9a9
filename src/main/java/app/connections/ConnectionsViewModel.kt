/*
 * Loads the user's city and page connections, sorts each list and feeds them into the UI state. It
 * also runs connect and disconnect requests raised by the screen. Every state change goes through
 * dispatchEffect, which applies a transition to the current state and then sends the same action
 * on the effects channel. A connect or disconnect first finds the item in the current state to
 * tell a city from a page, then marks it, calls the matching use case, and sets flags from the
 * Either result.
 */
package app.connections

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.CityConnections
import app.account.requests.CityPageConnections
import app.account.requests.ConnectWithUseCase
import requests.GetUserConnections
import app.account.requests.UserConnections as UserConnectionsUseCase
import app.category3.PageItemFactory
import app.category3.VhuPageItem
import app.citydetail.VHUCityItem as CityItem
import app.citydetail.CityItemFactory
import app.config.MediaSource
import app.config.id
import app.either.Either
import app.either.onLeft
import app.failure.Failure
import feed.ClearFlags
import feed.Connect
import feed.Deselect
import feed.Disconnect
import app.feed.Event
import feed.Expand
import feed.ExpandSelected
import app.feed.FeedInitialData
import feed.Select
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.model.permission.UserConnection
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// ─── ConnectionsViewModel ─────────────────────────────────────────────────────

class ConnectionsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val connectWithUseCase: ConnectWithUseCase,
    private val disconnectFromUseCase: UserConnectionsUseCase,
    private val connectWithCityAndCityPageUseCase: CityConnections,
    private val disconnectFromCityAndCityPageUseCase: CityPageConnections,
    private val userConnections: GetUserConnections
) : ActionViewModel(), ViewStateController<MyConnectionsUiState> {

    /**
     * Current UI state, read by doConnect and disconnect to look up items by id; stateFlow starts
     * from its value at construction.
     */
    override var state: MyConnectionsUiState = MyConnectionsUiState()
    private val _stateFlow = MutableStateFlow(state)
    val stateFlow = _stateFlow.asStateFlow()
    /**
     * A Channel built with no capacity is rendezvous, so each send in dispatchEffect suspends
     * until a collector of effects takes the action, and each action reaches only one collector.
     */
    private val _effects = Channel<FeedInitialData>()
    val effects = _effects.receiveAsFlow()

    /**
     * Runs once per instance; a Left result is ignored, so the lists stay empty on failure.
     */
    init {
        viewModelScope.launch {
            val result = userConnections(GetUserConnections.Params.All)
            // cityConnections and pageConnections are read from the Right value, the block's
            // receiver.
            result.onRight {
                val cityItems = cityConnections
                    .map { CityItemFactory.fromListing(it, isMyList = true) }
                    .sortedWith(cityComparator)
                val pageItems = pageConnections
                    .map { PageItemFactory.fromPageDetails(it, isMyList = true) }
                    .sortedWith(pageComparator)
                // Dispatching InitialData both puts the sorted lists into state and emits them as
                // an effect.
                dispatchEffect(FeedInitialData.InitialData(cityItems, pageItems))
            }
        }
    }

    /**
     * Pushes the current state value into stateFlow.
     */
    override fun reset() {
        _stateFlow.update { state }
    }

    /**
     * Failures are dropped on purpose here; errors from connect and disconnect are handled only by
     * clearing flags.
     */
    override fun onFailure(failure: Failure) = Unit

    /**
     * Events other than Connect and Disconnect do nothing; each handled event runs in its own
     * coroutine, so several can be in flight at once.
     */
    fun handleUserAction(userAction: Event) {
        when (userAction) {
            is Connect -> viewModelScope.launch { doConnect(userAction) }
            is Disconnect -> viewModelScope.launch { disconnect(userAction) }
        }
    }

    /**
     * Takes the current state and a by-id function for each action type; ExpandSelected uses the
     * same expandById as Expand. The send happens after the transition, so the action is emitted
     * once the state change has been applied.
     */
    suspend fun dispatchEffect(action: FeedInitialData) {
        when (action) {
            is Select -> transition(state) { it.selectById(action.id) }
            is Expand -> transition(state) { it.expandById(action.id) }
            is ClearFlags -> transition(state) { it.clearFlagsById(action.id) }
            is Deselect -> transition(state) { it.deselectById(action.id) }
            is ExpandSelected -> transition(state) { it.expandById(action.id) }
            is FeedInitialData.InitialData -> transition(state) {
                it.withConnections(action.cityConnections, action.pageConnections)
            }
        }
        _effects.send(action)
    }

    private suspend fun doConnect(action: Connect) {
        coroutineScope {
            // An id that matches no city item or page item ends the call with no dispatch and no
            // network request.
            val source = when (state.findConnectionById(action.id)) {
                is CityItem -> MediaSource.City(action.id)
                is VhuPageItem -> MediaSource.Page(action.id)
                else -> return@coroutineScope
            }
            // Marks the item before the request so it shows as busy while the request runs.
            dispatchEffect(Expand(action.id))
            val result = connectTarget(source)
            result.onRight {
                // The item is checked again after the request, because the state may have changed
                // while it was suspended; Select only when it is still present.
                if (state.findConnectionById(action.id) != null) {
                    dispatchEffect(Select(action.id))
                } else {
                    dispatchEffect(ClearFlags(action.id))
                }
            }
            result.onLeft { dispatchEffect(ClearFlags(action.id)) }
        }
    }

    /**
     * Maps the source to the matching use case; Unknown yields an InvalidParameter failure without
     * any call.
     */
    private suspend fun connectTarget(source: MediaSource) = when (source) {
        is MediaSource.City -> connectWithCityAndCityPageUseCase(
            CityConnections.CityConnectionParams(UserConnection(source.id, UserConnection.ConnectionType.CITY))
        )
        is MediaSource.Page -> connectWithUseCase(
            ConnectWithUseCase.ResolveUserParams(UserConnection(source.id, UserConnection.ConnectionType.PAGE))
        )
        is MediaSource.Unknown -> Either.Left(Failure.InvalidParameter())
    }

    private suspend fun disconnect(action: Disconnect) {
        coroutineScope {
            val source = when (state.findConnectionById(action.id)) {
                is CityItem -> MediaSource.City(action.id)
                is VhuPageItem -> MediaSource.Page(action.id)
                else -> return@coroutineScope
            }
            // ExpandSelected marks the item the same way Expand does, but as a separate action for
            // collectors.
            dispatchEffect(ExpandSelected(action.id))
            val result = disconnectTarget(source)
            result.onRight {
                // The two ids are each optional; a Deselect is sent for each one that is not null,
                // so a city disconnect can clear both the city and its page.
                disconnectedId?.let { dispatchEffect(Deselect(it)) }
                disconnectedPageId?.let { dispatchEffect(Deselect(it)) }
            }
            result.onLeft { dispatchEffect(ClearFlags(action.id)) }
        }
    }

    private suspend fun disconnectTarget(source: MediaSource) = when (source) {
        is MediaSource.City -> disconnectFromCityAndCityPageUseCase(
            CityPageConnections.CityPageConnectionParams(UserConnection(source.id, UserConnection.ConnectionType.CITY))
        )
        is MediaSource.Page -> disconnectFromUseCase(
            UserConnectionsUseCase.UserConnectionParams(UserConnection(source.id, UserConnection.ConnectionType.PAGE))
        )
        is MediaSource.Unknown -> Either.Left(Failure.InvalidParameter())
    }

    companion object {
        /**
         * compareValues puts null keys first; city items sort by cityData.key and page items by
         * pageData.title3.
         */
        val cityComparator: Comparator<CityItem> =
            Comparator { a, b -> compareValues(a.cityData.key, b.cityData.key) }

        val pageComparator: Comparator<VhuPageItem> =
            Comparator { a, b -> compareValues(a.pageData.title3, b.pageData.title3) }
    }

    class Factory(
        private val connectWithUseCase: ConnectWithUseCase,
        private val disconnectFromUseCase: UserConnectionsUseCase,
        private val connectFromCityAndCityPageUseCase: CityConnections,
        private val disconnectFromCityAndCityPageUseCase: CityPageConnections,
        private val userConnections: GetUserConnections
    ) : ViewModelFactory {
        /**
         * Passes the handle first, then the use cases in the order the view model's constructor
         * expects.
         */
        override fun create(handle: SavedStateHandle): ConnectionsViewModel {
            return ConnectionsViewModel(
                handle,
                connectWithUseCase,
                disconnectFromUseCase,
                connectFromCityAndCityPageUseCase,
                disconnectFromCityAndCityPageUseCase,
                userConnections
            )
        }
    }
}
