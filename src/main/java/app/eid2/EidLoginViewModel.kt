/*
 * Turns eID screen actions into one-shot effects for the UI and keeps screen state that survives
 * process recreation. onUserAction launches one coroutine per action, and each private handler
 * calls one or more use cases and reports the outcome through emit. emit folds an EidResult into
 * state, then delivers every effect twice: to actions, which hands each effect to one collector,
 * and to effects, which replays the last one to late collectors. State is read from the
 * SavedStateHandle under the key "state", and reset publishes it to uiState and writes it back
 * under that key.
 */
package app.eid2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.eid.auth.EidException
import app.either.Either.Left
import app.either.Either.Right
import app.errors.messages.ErrorMessageFeature
import app.errors.messages.ErrorMessageMapper
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.eid2.usecases.ClearTempDataUseCase
import app.eid2.usecases.ConnectEidUseCase
import app.eid2.usecases.CreateNewUserUseCase
import app.eid2.usecases.UpdateTempDataUseCase
import kotlinx.coroutines.channels.Channel
import operations.LoginOperation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EidLoginViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val clearTempDataUseCase: ClearTempDataUseCase,
    private val connectEIDUseCase: ConnectEidUseCase,
    private val createNewUserUseCase: CreateNewUserUseCase,
    private val eidLoginUserUseCase: LoginOperation,
    private val errorHelper: ErrorMessageMapper,
    private val updateTempDataUseCase: UpdateTempDataUseCase,
) : ActionViewModel(), ViewStateController<EidUiState> {
    // UI State (immutable value created via copy)
    override var state: EidUiState = savedStateHandle["state"] ?: EidUiState()
    /**
     * Seeded with the state restored from the handle; reset copies the current state into this
     * flow and into the handle.
     */
    private val _uiState = MutableStateFlow(state)
    val uiState: StateFlow<EidUiState> = _uiState.asStateFlow()

    /** The state flow under the name the eID screen collects. */
    val currentState: StateFlow<EidUiState> get() = uiState

    // Single-event actions (consumed immediately)
    private val _actions = Channel<EidEffect>()
    /**
     * Channel() has no buffer, so the send in emit waits until a collector takes the effect, and
     * receiveAsFlow gives each effect to only one collector even when several collect.
     */
    val actions: Flow<EidEffect> = _actions.receiveAsFlow()

    // Replays the latest effect to new collectors
    private val _effects = MutableSharedFlow<EidEffect>(replay = 1)
    /**
     * With replay = 1 a collector that starts late still gets the most recent effect, which can
     * repeat an effect already delivered through actions.
     */
    val effects: SharedFlow<EidEffect> = _effects.asSharedFlow()

    /**
     * The feature flag picks the effect: Home when error messages are enabled, otherwise Retry.
     */
    private suspend fun startActionInternal(action: UserAction.Start) {
        if (ErrorMessageFeature.isEnabled) {
            emit(Home)
        } else {
            emit(Retry)
        }
    }

    private suspend fun connectEidInternal(action: UserAction.ConnectEid) {
        // Without an eID code the action ends here, no use case runs and no effect is emitted, so
        // the UI gets no reply.
        val ref = state.eidCode ?: return

        // Create a new user for the current code
        when (val tempUser = createNewUserUseCase(CreateNewUserUseCase.Params(code = ref))) {
            is Right -> {
                emit(CreateUserEffect(isNew = true))
            }
            is Left -> emit(ErrorEffect(failure = tempUser.value))
        }
    }

    private suspend fun forwardInternal(action: ForwardAction) {
        emit(ForwardEffect(action.payload))
    }

    private suspend fun eidLoginInternal(action: EidLoginAction) {
        emit(EidSucceeded(action.eidCredentials))

        // EidSucceeded is delivered before the login call starts, so any result effect arrives at
        // least 500 ms after it.
        delay(500)

        val result = eidLoginUserUseCase.execute(action.eidCredentials)

        when (result) {
            is Right -> {
                val session = result.value
                // A session takes precedence when both session and config are set; when both are
                // null a successful call emits nothing.
                if (session.session != null) {
                    emit(
                        EidResult(
                            eidCredentials = action.eidCredentials,
                            eidUser = session.session
                        )
                    )
                } else if (session.config != null) {
                    emit(
                        ConfigEffect(
                            appConfig = session.config,
                        )
                    )
                }
            }
            is Left -> emit(ErrorEffect(failure = result.value))
        }
    }

    private suspend fun updateTempDataInternal(action: UpdateTempDataAction) {
        // Same guard as connectEidInternal: with no code neither the connect call nor the cleanup
        // runs.
        val ref = state.eidCode ?: return

        when (val updatedEid = connectEIDUseCase(params = ConnectEidUseCase.Params(ref = ref))) {
            is Right -> {
                val user = updatedEid.value

                // Store the updated temp data
                updateTempDataUseCase(
                    UpdateTempDataUseCase.Params(id = action.eidCredentials.userId)
                )

                // isNew comes from the action, not from the connect result.
                emit(CreateUserEffect(isNew = action.isNew))
            }
            is Left -> {
                // Cleanup temporary state
                clearTempDataUseCase(
                    params = ClearTempDataUseCase.Params()
                )

                // Always map technical errors to user-friendly ones
                emit(ErrorMessageEffect(errorMessage = errorHelper.mapFailureMessage(updatedEid.value)))
            }
        }
    }

    private suspend fun createUserInternal(action: UserAction.CreateUser) {
        // The action is not read; this handler always emits Complete.
        emit(Complete)
    }

    /**
     * Only EidResult changes state, copying the user's code and the credentials' payload; all
     * other effects pass straight through. Because the channel send waits for a receiver, the
     * effects flow sees an effect only after an actions collector has taken it, and the calling
     * handler is held here until then.
     */
    suspend fun emit(effect: EidEffect) {
        when (effect) {
            is EidResult -> {
                transition(state) {
                    it.copy(
                        eidCode = effect.eidUser.code,
                        eidPayload = effect.eidCredentials.eidPayload
                    )
                }
            }

            else -> {}
        }

        _actions.send(effect)
        _effects.emit(effect)
    }

    /**
     * Each action runs in its own coroutine, so actions sent close together can emit in either
     * order. Start is launched without optionalScope while the rest use it; action types not
     * listed are ignored.
     */
    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            is UserAction.Start -> viewModelScope.launch {
                startActionInternal(userAction)
            }

            is UserAction.ConnectEid -> viewModelScope.launch(optionalScope) {
                connectEidInternal(userAction)
            }

            is ForwardAction -> viewModelScope.launch(optionalScope) {
                forwardInternal(userAction)
            }

            is UpdateTempDataAction -> viewModelScope.launch(optionalScope) {
                updateTempDataInternal(userAction)
            }

            is EidLoginAction -> viewModelScope.launch(optionalScope) {
                eidLoginInternal(userAction)
            }

            is UserAction.CreateUser -> viewModelScope.launch(optionalScope) {
                createUserInternal(userAction)
            }

            // The sign-in form signed the user in: an onboarded user goes on to the app, a new
            // one through onboarding.
            is LoginSubmitted -> viewModelScope.launch(optionalScope) {
                // Example: credentials whose hasCompletedInitial() returns false give
                // CreateUserEffect(isNew = true).
                emit(CreateUserEffect(isNew = !userAction.credentials.hasCompletedInitial()))
            }

            is EidAuthFailed -> viewModelScope.launch(optionalScope) {
                // If parseDetail returns anything that is not an EidException, the as? cast passes
                // null to mapValidationMessage.
                emit(ErrorMessageEffect(errorHelper.mapValidationMessage(
                    EidException.parseDetail(userAction.error.description) as? EidException)))
            }

            else -> {}
        }
    }

    /**
     * Storing under the key the constructor reads lets a recreated view model start from this
     * state.
     */
    override fun reset() {
        _uiState.update { state }
        savedStateHandle["state"] = state
    }

    // Factory creating the view model with its SavedStateHandle
    class Factory(
        private val clearTempDataUseCase: ClearTempDataUseCase,
        private val connectEIDUseCase: ConnectEidUseCase,
        private val createNewUserUseCase: CreateNewUserUseCase,
        private val eidLoginUserUseCase: LoginOperation,
        private val errorHelper: ErrorMessageMapper,
        private val updateTempDataUseCase: UpdateTempDataUseCase
    ) : ViewModelFactory {
        /**
         * The caller's handle becomes the first constructor argument; every view model created
         * here gets the use case instances this factory holds.
         */
        override fun create(handle: SavedStateHandle) = EidLoginViewModel(
            handle,
            clearTempDataUseCase,
            connectEIDUseCase,
            createNewUserUseCase,
            eidLoginUserUseCase,
            errorHelper,
            updateTempDataUseCase
        )
    }
}
