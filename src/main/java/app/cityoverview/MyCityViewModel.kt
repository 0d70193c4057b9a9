/*
 * Loads the user's public city connections and permissions into a selected-city state and turns
 * feed events into emissions on two shared flows. At init, loadCityConnections fetches
 * permissions, then connections, and hands the result to dispatchEffect. dispatchEffect folds
 * InitialDataLoaded into `state` through reduceLoadedState and re-emits every effect on `actions`.
 * handleUserAction routes each FeedEvent3 either to a state reduction or to dispatchEffect;
 * choosing a city also emits it on `effects` and asks the use case to make it primary. `uiState`
 * only changes when reset copies `state` into its backing flow.
 */
package app.cityoverview

import app.account.requests.CityConnectionsUseCase
import app.account.requests.SetPrimaryCityUseCase
import app.account.requests.UserPermissionsUseCase
import app.injection2.ViewModelFactory
import app.city2.CityConnectionStatusWrapper
import app.model.permission.Community
import app.model.permission.ConnectedCities
import app.feed.FeedEvent3
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PageSelectionState
import app.feed.PostEffect
import app.feed.ShareAction
import app.pages.request.CityQuery
import app.failure.Failure
import app.either.Either
import app.config.Privacy
import app.jobs.LoadingAwareViewModel
import app.cityoverview.CityStateController as ViewStateController
import app.extensions.awaitOptional
import app.jobs.awaitRequiredWithFailTransform
import app.loadstate.LoadState
import app.imaging.UseCase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

class MyCityViewModel(
        private val savedStateHandle: SavedStateHandle,
        private val getCityByIdUseCase: CityQuery,
        private val getCityConnectionsUseCase: CityConnectionsUseCase,
        private val setPrimaryCityUseCase: SetPrimaryCityUseCase,
        private val userPermissions: UserPermissionsUseCase
) : LoadingAwareViewModel(), ViewStateController<MyCityUIState> {

    /**
     * Working state that the reducers replace with copies; it starts empty, so `connections` and
     * `userPermissions` are null until the first load dispatches.
     */
    override var state: MyCityUIState = MyCityUIState()

    /**
     * Backed by mutableState, which is written only in reset, so reductions of `state` reach
     * collectors only after reset runs.
     */
    override val uiState: StateFlow<MyCityUIState>
        get() = mutableState
    override val actions: SharedFlow<PageSelectionState>
        get() = actionFlow.asSharedFlow()
    val effects: SharedFlow<Community.City>
        get() = effectFlow.asSharedFlow()

    /**
     * Starts at the same empty MyCityUIState as `state`.
     */
    private val mutableState: MutableStateFlow<MyCityUIState> =
            MutableStateFlow(MyCityUIState())
    /**
     * Built with no replay and no buffer, so emit suspends until current collectors take the
     * value, and a value emitted while nothing collects is lost.
     */
    private val actionFlow: MutableSharedFlow<PageSelectionState> = MutableSharedFlow()
    private val effectFlow: MutableSharedFlow<Community.City> = MutableSharedFlow()

    /**
     * Starts the first load as soon as the view model exists, using the same optionalScope context
     * as later reloads.
     */
    init {
        viewModelScope.launch(optionalScope) {
            loadCityConnections()
        }
    }

    /**
     * Sets isPrimary to true exactly where the id equals cityId and to false elsewhere; for ids A,
     * B, C and cityId B the result is false, true, false, and an unknown id clears every flag.
     */
    private fun markPrimaryCity(
            connectedCity: List<CityConnectionStatusWrapper>,
            cityId: String
    ) = connectedCity.map { connection ->
        connection.copy(
                connection = connection.connection.copy(isPrimary = connection.connection.id == cityId)
        )
    }

    /**
     * Only InitialDataLoaded changes state here; PostEffect and ShareAction pass through
     * unchanged.
     */
    override suspend fun dispatchEffect(effect: PageSelectionState) {
        when (effect) {
            is PageSelectionState.InitialDataLoaded -> {
                updateState(state) { it.reduceLoadedState(effect) }
            }
            is PostEffect, is ShareAction -> {
                /* No-op */
            }
        }.also {
            // Runs after whichever branch was taken, so every effect is forwarded to `actions`.
            actionFlow.emit(effect)
        }
    }

    /**
     * Each event runs in its own coroutine in viewModelScope, so events sent in a burst are not
     * handled one after another.
     */
    fun handleUserAction(userAction: FeedEvent3) {
        viewModelScope.launch(optionalScope) {
            when (userAction) {
                is FeedEvent3.CitySelected -> {
                    updateState(state) { it.reduceSelectCity(userAction) }
                    // The selection is already in `state` before this wait; the emit and the
                    // request only start once awaitReady returns.
                    awaitReady()
                    // A separate child of viewModelScope without optionalScope, so the emit and
                    // the primary-city request outlive the event's coroutine; the request's Either
                    // result is not read.
                    viewModelScope.launch {
                        state.connections?.firstOrNull { connection ->
                            connection.connection.title == userAction.cityConnection.title
                        }
                        effectFlow.emit(userAction.cityConnection)
                        setPrimaryCityUseCase.run(
                                SetPrimaryCityUseCase.Params.ForCity(userAction.cityConnection.id)
                        )
                    }
                }
                is FeedEvent3.PostCreated -> {
                    dispatchEffect(PostEffect.PublishEffect.Publishing)
                    // Keeps the Publishing effect on `actions` for 1.5 seconds before the effect
                    // that carries the page and post ids follows.
                    delay(1500)
                    dispatchEffect(
                            PostEffect.PublishEffect.PublishToCitiesEffect(
                                    pageId = userAction.pageId,
                                    postId = userAction.postId
                            )
                    )
                }
                is FeedEvent3.Reload -> {
                    // Starts the reload as its own coroutine, so the event handler finishes
                    // without waiting for the fetches.
                    viewModelScope.launch(optionalScope) {
                        loadCityConnections()
                    }
                }
                is OpenCreateResourcePost -> {
                    dispatchEffect(
                            ShareAction.CreateResourcePost(userAction.entityId, userAction.shareable)
                    )
                }
                is OpenPageSelectionPopUp -> {
                    dispatchEffect(
                            ShareAction.ShareOption.PageSelection(userAction.shareable)
                    )
                }
                is OpenSharePopUp -> {
                    // isAdmin is true only when permissions have loaded and report any permission;
                    // null permissions count as false.
                    dispatchEffect(
                            ShareAction.ShareOption.Share(
                                    anchor = userAction.anchor,
                                    shareable = userAction.shareable,
                                    isAdmin = state.userPermissions?.hasAnyPermission == true
                            )
                    )
                }
            }
        }
    }

    /**
     * Marks the chosen city as primary in the list if one is loaded, and stores its title as
     * selectedCity and its name as selectedCityName.
     */
    private fun MyCityUIState.reduceSelectCity(action: FeedEvent3.CitySelected) = copy(
            connections = this.connections?.let { markPrimaryCity(it, action.cityConnection.id) },
            selectedCity = action.cityConnection.title,
            selectedCityName = action.cityConnection.name
    )

    /**
     * Chooses the first primary connection, or the first connection when none is primary; an empty
     * list leaves selectedCity and selectedCityName null. Here selectedCity receives the
     * connection's id.
     */
    private fun MyCityUIState.reduceLoadedState(action: PageSelectionState.InitialDataLoaded) =
            copy(
                    connections = action.connections,
                    selectedCity = action.connections.find { it.connection.isPrimary }?.connection?.id
                            ?: action.connections.firstOrNull()?.connection?.id,
                    selectedCityName = action.connections.find { it.connection.isPrimary }?.connection?.name
                            ?: action.connections.firstOrNull()?.connection?.name,
                    userPermissions = action.userPermissions
            )

    /**
     * coroutineScope lets a failed fetch end only this load with return@coroutineScope, and it
     * waits for both async children before returning.
     */
    private suspend fun loadCityConnections() = coroutineScope {
        val optionalPermissionsDeferred = async {
            userPermissions.run(UserPermissionsUseCase.Params.Current)
        }
        // Awaited right after it starts, so the connections request below begins only after
        // permissions are settled; the two fetches run one after the other.
        val optionalUserPermissions = optionalPermissionsDeferred.awaitOptional()

        val connectedCitiesDeferred = async { fetchConnectionsAction() }
        // A failed connection request ends loading without an update.
        val connectedCities = try {
            // Sorted by name with compareValues, which places a null name before any non-null one.
            connectedCitiesDeferred.awaitRequiredWithFailTransform()
                    .connectedCities
                    .sortedWith { o1, o2 -> compareValues(o1.name, o2.name) }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the load still cancels, instead of being caught by the
            // general Exception branch.
            throw e
        } catch (e: Exception) {
            return@coroutineScope
        }

        // Only PUBLIC connections are kept; when none remain, an empty InitialDataLoaded still
        // dispatches, so loading settles with an empty list.
        connectedCities
                .filter { connectedCity -> connectedCity.visibility == Privacy.PUBLIC }
                .toList()
                .let { connections ->
                    if (connections.isEmpty()) {
                        dispatchEffect(
                                PageSelectionState.InitialDataLoaded(
                                        connections = listOf(),
                                        newSelectedCity = null,
                                        userPermissions = optionalUserPermissions
                                )
                        )
                    } else {
                        // The id lookup always matches at least the element itself, so every
                        // connection is wrapped with Idle status and none is dropped.
                        connections
                                .mapNotNull { connection ->
                                    connections
                                            .find { otherConnection ->
                                                otherConnection.id == connection.id
                                            }
                                            ?.let {
                                                CityConnectionStatusWrapper(connection, LoadState.Status.Idle)
                                            }
                                }
                                .let {
                                    // Primary city taken from the state before this load; it is
                                    // null on the first load, so newSelectedCity stays null then.
                                    val currentPrimaryCityConnection =
                                            state.connections?.find { connection ->
                                                connection.connection.isPrimary
                                            }
                                    // On a reload where the primary moved from city A to city B,
                                    // this is B, and B is passed on as newSelectedCity because it
                                    // differs from A.
                                    val updatedPrimaryCityInConnections =
                                            it.find { connection -> connection.connection.isPrimary }
                                                    ?: it.firstOrNull()
                                    // Only a primary city that differs from the one already known is passed on.
                                    val newPrimaryCity =
                                            updatedPrimaryCityInConnections?.takeIf { connection ->
                                                        currentPrimaryCityConnection != null
                                                            && connection != currentPrimaryCityConnection
                                                    }
                                                    ?.connection
                                    dispatchEffect(
                                            PageSelectionState.InitialDataLoaded(
                                                    connections = it,
                                                    newSelectedCity = newPrimaryCity,
                                                    userPermissions = optionalUserPermissions
                                            )
                                    )
                                }
                    }
                }
    }

    /**
     * Asks the connections use case, which takes no parameters, for the user's connected cities as
     * an Either.
     */
    private suspend fun fetchConnectionsAction(): Either<Failure, ConnectedCities> =
            getCityConnectionsUseCase.run(UseCase.None)

    /**
     * Replaces the published value with the current `state`, ignoring whatever uiState held
     * before.
     */
    override fun reset() {
        mutableState.update { state }
    }

    override fun onFailure(failure: Failure) {
        // Failures are ignored here.
    }

    /**
     * Holds the four use cases and builds a view model for each SavedStateHandle it receives.
     */
    class CityViewModelFactory(
            private val getCityByIdUseCase: CityQuery,
            private val getCityConnectionsUseCase: CityConnectionsUseCase,
            private val setPrimaryCityUseCase: SetPrimaryCityUseCase,
            private val userPermissions: UserPermissionsUseCase
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle) = MyCityViewModel(
                savedStateHandle = handle,
                getCityByIdUseCase = getCityByIdUseCase,
                getCityConnectionsUseCase = getCityConnectionsUseCase,
                setPrimaryCityUseCase = setPrimaryCityUseCase,
                userPermissions = userPermissions
        )
    }
}
