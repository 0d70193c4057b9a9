/*
 * Drives the eID user screen through a state flow of EidUserUiState and a channel of one-shot
 * events. On creation it loads the current user and reports InitialDataLoaded. dispatch then
 * launches each action in its own coroutine. An EidAuthenticate is routed by its session step to
 * the sync call or the connect call, and EidRetry logs out. Results change state through
 * transition and are announced as events.
 */
package eidstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api2.EidPayloadParams
import api2.RemoteApi
import app.eid.auth.SessionStep
import app.eid2.Connected
import app.eid2.EidEvent
import app.eid2.EidUserUiState
import app.eid2.Error
import app.either.Either
import app.errors.messages.ErrorMessageMapper
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the eID user screen: loads the connected eID user, connects or syncs an eID with
 * the code the eID flow returns, and disconnects it.
 */
class ScaleAwareModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: RemoteApi,
    private val errorMapper: ErrorMessageMapper,
) : ActionViewModel(), ViewStateController<EidUserUiState> {

    override var state: EidUserUiState = EidUserUiState()
    private val stateFlow = MutableStateFlow(state)
    /**
     * A rendezvous channel: send suspends until the screen collects, so each launched coroutine
     * waits for a collector. Through receiveAsFlow, each event reaches only one collector.
     */
    private val eventChannel = Channel<EidEvent>()

    init {
        viewModelScope.launch(requiredScope) {
            send(EidEvent.ToggleLoading(true))
            // No eID yet answers with a failure: the screen then offers to connect one.
            val eidUser = (userRepository.getCurrentUser() as? Either.Right)?.value
            // loading is cleared whether or not a user was found; on a failure eidUser stays null.
            transition(state) { it.copy(eidUser = eidUser, loading = false) }
            send(EidEvent.InitialDataLoaded(eidUser))
        }
    }

    fun state(): StateFlow<EidUserUiState> = stateFlow.asStateFlow()

    fun events(): Flow<EidEvent> = eventChannel.receiveAsFlow()

    fun dispatch(action: EidUserAction) {
        viewModelScope.launch(requiredScope) {
            when (action) {
                is EidAuthenticate -> authenticate(action)
                is EidAuthenticationFailed ->
                    send(EidAuthFailed(EidAuthFailed.Reason(action.eidAuthenticationError.description)))
                EidCancel -> send(EidSyncRequest)
                EidRetry -> disconnect()
            }
        }
    }

    private suspend fun authenticate(action: EidAuthenticate) {
        val params = EidPayloadParams(action.eidAuthentication.toRequest())
        // SYNC goes through createEidCredentials and sets synchronizing around the call. Any other
        // step goes through createCredentials without a progress flag.
        if (action.eidAuthentication.eidContext.action == SessionStep.SYNC) {
            send(EidAuthenticating)
            transition(state) { it.copy(synchronizing = true) }
            when (val result = userRepository.createEidCredentials(params)) {
                is Either.Right -> {
                    transition(state) { it.copy(eidUser = result.value, synchronizing = false) }
                    send(EidAuthenticated(result.value))
                }
                is Either.Left -> {
                    // synchronizing is cleared on failure too, so the progress state does not
                    // stick.
                    transition(state) { it.copy(synchronizing = false) }
                    send(EidSyncError(errorMapper.mapFailureMessage(result.value)))
                }
            }
        } else {
            send(EidConnecting)
            when (val result = userRepository.createCredentials(params)) {
                is Either.Right -> {
                    transition(state) { it.copy(eidUser = result.value) }
                    send(Connected(result.value))
                }
                is Either.Left -> send(Error(errorMapper.mapFailureMessage(result.value), result.value))
            }
        }
    }

    private suspend fun disconnect() {
        send(EidSyncStarted)
        // eidUser is cleared only after logout succeeds; on a failure the state keeps the user.
        when (val result = userRepository.logout()) {
            is Either.Right -> {
                transition(state) { it.copy(eidUser = null) }
                send(EidConnectCancelled)
            }
            is Either.Left -> send(Error(errorMapper.mapFailureMessage(result.value), result.value))
        }
    }

    private suspend fun send(event: EidEvent) = eventChannel.send(event)

    override fun reset() {
        // Puts the current state value into the flow that state() exposes; MutableStateFlow
        // ignores a value equal to the one it already holds.
        stateFlow.update { state }
    }

    /**
     * Builds each view model with the handle the caller passes; every model it creates shares the
     * same repository and mapper.
     */
    class Factory(
        private val userRepository: RemoteApi,
        private val errorMapper: ErrorMessageMapper,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): ScaleAwareModel =
            ScaleAwareModel(handle, userRepository, errorMapper)
    }
}
