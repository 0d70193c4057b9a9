/*
 * Loads one page's notification settings using the "id" from the saved state, then saves user
 * edits through the page notification settings use case. Both paths end in reduce, which folds a
 * SettingsEvent into uiState through transition and setState and then sends the same event on
 * events. Edits are merged into the loaded settings, so they are ignored until a StateUpdate has
 * filled uiState. The state flow starts from the initial uiState and takes later values only when
 * reset copies uiState into it.
 */
package app.relations4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.PageConnection
import app.account.requests.PageNotificationSettings
import app.either.Either
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.applyBlock
import app.model.permission.NotificationSettings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.SettingsEvent

class NotificationSettingsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val pageConnection: PageConnection,
    private val updatePageNotificationSettingsUseCase: PageNotificationSettings
) : ActionViewModel() {

    /**
     * Set only in loadPage, before any settings reach uiState; edits run only once settings exist,
     * so they never read it uninitialised.
     */
    private lateinit var pageId: String

    /**
     * Channel() is a rendezvous channel, so send in reduce suspends until a collector of events
     * takes the event, and reduce does not return before then.
     */
    private val actions = Channel<SettingsEvent>()
    val events = actions.receiveAsFlow()

    /**
     * Holds the latest reduced state; setState writes it, but state sees it only after reset.
     */
    var uiState: NotificationSettingsUiState = NotificationSettingsUiState()

    private val mutableState = MutableStateFlow(uiState)
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch(loadContext) {
            loadPage()
        }
    }

    fun onUserAction(userAction: UserAction) {
        when(userAction) {
            is UserAction.NotificationSettingsChanged -> updateNotificationSettings(userAction)
        }
    }

    private suspend fun loadPage() {
        // The let block ends in an if without else and so yields Unit, never null; the elvis
        // therefore calls onFailure only when the id is absent.
        val arg = savedStateHandle.get<String>("id")
        arg?.let { id ->
            pageId = id
            pageConnection(PageConnection.Params.PageRequest(pageId)).let { r ->
                if(r is Either.Right) {
                    // Putting the loaded settings into uiState is what lets later edits run.
                    reduce(SettingsEvent.StateUpdate((r.value.notificationSettings)))
                }
                if(r is Either.Left) {
                    val f: Failure = r.value
                    reduce(SettingsEvent.ShowError)
                }
            }
        } ?: onFailure(Failure.MissingIntentArguments(listOf("id")))
    }

    private fun updateNotificationSettings(v: UserAction.NotificationSettingsChanged) {
        // Null until loadPage succeeds, so an edit made before that does nothing.
        uiState.notificationSettings?.let { e ->
            val u = mergeSettings(e, v.standardNotifications, v.pushNotifications)
            viewModelScope.launch(updateContext) {
                updatePageNotificationSettingsUseCase(
                    PageNotificationSettings.Params.PageNotificationRequest(
                        u,
                        pageId
                    )
                ).let {
                    if(it is Either.Right) {
                        val saved: NotificationSettings = it.value
                        // A change carrying standardNotifications is reported as Toggle, a
                        // push-only change as SettingsUpdate; both put the merged u into uiState.
                        val update = if (v.standardNotifications != null) {
                            SettingsEvent.Toggle(u)
                        } else {
                            SettingsEvent.SettingsUpdate(u)
                        }
                        reduce(
                            update
                        )
                    }
                    if(it is Either.Left) {
                        val f: Failure = it.value
                        // A failed save leaves the state unchanged, but ShowError is still emitted
                        // on events.
                        reduce(SettingsEvent.ShowError)
                    }
                }
            }
        }
    }

    suspend fun reduce(u: SettingsEvent) {
        // Each state-changing event replaces only notificationSettings; ShowError leaves uiState
        // as it is.
        when(u) {
            is SettingsEvent.ShowError -> Unit
            is SettingsEvent.Toggle -> { transition(uiState) { applyPushUpdate(u, it) } }
            is SettingsEvent.StateUpdate -> { transition(uiState) { applyStandardUpdate(u, it) } }
            is SettingsEvent.SettingsUpdate -> { transition(uiState) { applyUnreadUpdate(u, it) } }
        }
        // This runs after transition returns, for every event including ShowError.
        actions.send(u)
    }

    private fun applyStandardUpdate(u: SettingsEvent.StateUpdate, state2: UiState) = (state2 as NotificationSettingsUiState).copy(
        notificationSettings = u.settings
    )

    private fun applyPushUpdate(u: SettingsEvent.Toggle, state2: UiState) = (state2 as NotificationSettingsUiState).copy(
        notificationSettings = u.settings
    )

    private fun applyUnreadUpdate(u: SettingsEvent.SettingsUpdate, state2: UiState) = (state2 as NotificationSettingsUiState).copy(
        notificationSettings = u.settings
    )

    // A null flag keeps the current value of that setting.
    private fun mergeSettings(e: NotificationSettings, b: Boolean?, b2: Boolean?) =
        e.copy(
            b ?: e.notificationsEnabled,
            b2 ?: e.pushNotificationsEnabled
        )

    /**
     * Throws ClassCastException for any UiState other than NotificationSettingsUiState.
     */
    fun setState(newState: UiState) {
        this.uiState = newState as NotificationSettingsUiState
    }

    /**
     * Runs block synchronously on currentState and stores the result; callers pass uiState, so
     * each event builds on the last.
     */
    fun transition(currentState: UiState, block: (UiState) -> UiState) {
        setState(block(currentState))
    }

    fun reset() {
        mutableState.update { uiState }
    }

    override fun onFailure(failure: Failure) {
    }

    sealed interface UserAction {
        /**
         * Whether standardNotifications is null also chooses the event kind in
         * updateNotificationSettings.
         */
        data class NotificationSettingsChanged(val standardNotifications: Boolean?, val pushNotifications: Boolean?): UserAction
    }

    /**
     * Creates one view model per SavedStateHandle, passing on the two use cases it was given.
     */
    class Factory(private val pageConnection: PageConnection, private val updatePageNotificationSettingsUseCase: PageNotificationSettings): ViewModelFactory {
        override fun create(handle: SavedStateHandle): NotificationSettingsViewModel {
            return NotificationSettingsViewModel(handle, pageConnection, updatePageNotificationSettingsUseCase)
        }
    }
}
