/*
 * Backs an account screen: on creation it fetches the current user and the password-change date in
 * parallel, then turns user actions into update, delete and token requests. Every result goes
 * through dispatch, which folds the three data events into the MyAccountUiState held in state and
 * then forwards each event, including Error, to a channel exposed as eventFlow. stateFlow is built
 * from a MutableStateFlow seeded once with the initial state, and reset copies the current state
 * into it. The nested Factory builds instances from a SavedStateHandle plus the injected use
 * cases.
 */
package app.connections

import androidx.lifecycle.SavedStateHandle
import app.account.requests.DisconnectUserUseCase
import app.account.requests.OwnPageUpdates
import app.account.requests.PageUpdates
import app.account.requests.PasswordChanges
import app.account.requests.PasswordLastModifiedUseCase
import app.account.requests.UserUseCase
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.model.marker.MarkerType
import app.model.permission.User
import app.model.permission.UserUpdate
import app.either.fold
import app.extensions.awaitOptional
import app.extensions.awaitRequired
import app.imaging.UseCase
import app.connections.AccountViewModel.UserAction.ChangeBirthdate
import app.connections.AccountViewModel.UserAction.ChangeName
import app.connections.AccountViewModel.UserAction.DeleteUser
import app.connections.AccountViewModel.UserAction.EmailClicked
import app.connections.AccountViewModel.UserAction.PhoneNumberClicked
import app.connections.AccountViewModel.UserAction.RemoveBirthdate
import app.connections.UserEvent.BirthdateChanged
import app.connections.UserEvent.Error
import app.connections.UserEvent.NameChanged
import app.connections.UserEvent.OpenUserSettings
import app.connections.UserEvent.UserDeleteRequestSent
import app.connections.UserEvent.UserLoaded
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.ZonedDateTime

class AccountViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val changePasswordUseCase: PasswordChanges,
    private val deleteUserRequestUseCase: DisconnectUserUseCase,
    private val digestTokenUseCase: MarkerType,
    private val passwordLastModifiedUseCase: PasswordLastModifiedUseCase,
    private val removeBirthdayUseCase: OwnPageUpdates,
    private val updateUserDataUseCase: PageUpdates,
    private val userUserCase: UserUseCase
) : ActionViewModel(), ViewStateController<MyAccountUiState> {

    override var state = MyAccountUiState()
    /**
     * Holds a snapshot of state taken at construction; within this class only reset writes to it.
     */
    private val mutableState = MutableStateFlow(state)
    private val _stateFlow = mutableState.asStateFlow()

    /**
     * Channel() with no capacity is a rendezvous channel, so each send in dispatch suspends until
     * a collector of eventFlow takes the event.
     */
    private val actionChannel = Channel<UserEvent>()
    /**
     * receiveAsFlow hands each event to a single collector, so several collectors split the events
     * rather than each seeing all of them.
     */
    private val _flow = actionChannel.receiveAsFlow()


    val stateFlow get() = _stateFlow
    val eventFlow get() = _flow

    init {
        viewModelScope.launch(defaultDispatcher) {
            // Both requests start at once, so the slower one sets the load time rather than the
            // sum of both.
            val passwordAwaiting = async { passwordLastModifiedUseCase(UseCase.None) }
            val userAwaiting = async { userUserCase(UseCase.None) }

            // Any exception raised while awaiting either result dispatches Error instead of
            // UserLoaded.
            try {
                val optionalPassword: ZonedDateTime? = awaitOptional(passwordAwaiting)
                val requiredUser: User = awaitRequired(userAwaiting)

                // Example: a found user with a null date yields UserLoaded(user, null), which sets
                // the first state field to false in dispatch.
                dispatch(UserLoaded(requiredUser, optionalPassword))
            } catch (e: Exception) {
                dispatch(Error)
            }
        }
    }

    override fun onFailure(failure: Failure) {}

    /**
     * Each helper starts its own coroutine, so send returns at once and results arrive later
     * through dispatch.
     */
    fun send(userAction: UserAction) {
        when (userAction) {
            is ChangeBirthdate -> changeBirthdate(userAction)
            is RemoveBirthdate -> removeBirthdate()
            is ChangeName -> changeName(userAction)
            is DeleteUser -> deleteUser()
            is EmailClicked -> emailClicked()
            is PhoneNumberClicked -> emailClicked()
        }
    }

    // region user settings

    private fun changeBirthdate(action: ChangeBirthdate) {
        viewModelScope.launch(ioDispatcher) {
            // Only birthDate is set in the UserUpdate; the dispatched date comes from the returned
            // user, not from action.date.
            updateUserDataUseCase(PageUpdates.Params.Update(UserUpdate(birthDate = action.date)))
                .fold({ dispatch(Error) }, { user ->
                    dispatch(BirthdateChanged(user.birthDate))
                })
        }
    }

    private fun changeName(action: ChangeName) {
        viewModelScope.launch(ioDispatcher) {
            // The event carries the names from the returned user, so the state shows what the use
            // case reports back rather than what was sent.
            updateUserDataUseCase(PageUpdates.Params.Update(UserUpdate(firstName = action.firstName, lastName = action.LastName)))
                .fold({ dispatch(Error) }, { user ->
                    dispatch(NameChanged(user.firstName, user.lastName))
                })
        }
    }

    private fun removeBirthdate() {
        viewModelScope.launch(ioDispatcher) {
            // Clearing goes through the separate OwnPageUpdates use case with birthDate set to
            // null.
            removeBirthdayUseCase(OwnPageUpdates.Params.Update(UserUpdate(birthDate = null)))
                .fold({ dispatch(Error) }, { user ->
                    dispatch(BirthdateChanged(user.birthDate))
                })
        }
    }

    private fun deleteUser() {
        // Unlike the other requests, this one runs on viewModelScope's own dispatcher, not
        // ioDispatcher.
        viewModelScope.launch {
            // dispatch leaves state untouched for UserDeleteRequestSent and only forwards the
            // event.
            deleteUserRequestUseCase(DisconnectUserUseCase.Params.Request)
                .fold({ dispatch(Error) }, { dispatch(UserDeleteRequestSent) })
        }
    }

    private suspend fun digestToken() = digestTokenUseCase(UseCase.None)

    private fun emailClicked() {
        // On success the returned value is wrapped in OpenUserSettings.
        viewModelScope.launch(ioDispatcher) {
            // A failed token request is ignored here.
            digestToken().fold({}, { dispatch(OpenUserSettings(it)) })
        }
    }

    /**
     * Suspends until the event is taken from the channel, so calling coroutines wait on a
     * collector.
     */
    suspend fun dispatch(action: UserEvent) {
        when (action) {
            is UserLoaded -> transition(state) {
                // Arguments are positional: the first field gets whether a password date was
                // returned, the second is set to false and the third takes the user.
                it.copy(action.passwordLastModified != null, false, action.user)
            }
            is BirthdateChanged -> transition(state) {
                // If no user is loaded yet, user stays null and the new birthdate is dropped.
                it.copy(user = it.user?.copy(birthDate = action.birthDate))
            }
            is NameChanged -> transition(state) {
                it.copy(user = it.user?.copy(firstName = action.firstName, lastName = action.lastName))
            }
            else -> {}
        }
        // Every event is forwarded, state-changing or not, after the transition for that event has
        // run.
        actionChannel.send(action)
    }

    override fun reset() {
        // Publishes the current state to stateFlow; between calls to reset, stateFlow keeps its
        // earlier value.
        mutableState.value = state
    }

    class Factory(
        private val changePasswordUseCase: PasswordChanges,
        private val deleteUserRequestUseCase: DisconnectUserUseCase,
        private val digestTokenUseCase: MarkerType,
        private val passwordLastModifiedUseCase: PasswordLastModifiedUseCase,
        private val removeBirthdayUseCase: OwnPageUpdates,
        private val updateUserDataUseCase: PageUpdates,
        private val userUserCase: UserUseCase
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): AccountViewModel {
            // Arguments are positional and must follow the constructor's order; handle comes from
            // create, the rest from this factory's fields.
            return AccountViewModel(
                handle,
                changePasswordUseCase,
                deleteUserRequestUseCase,
                digestTokenUseCase,
                passwordLastModifiedUseCase,
                removeBirthdayUseCase,
                updateUserDataUseCase,
                userUserCase
            )
        }
    }

    // region types

    sealed class UserAction {
        data object EmailClicked : UserAction()
        data object PhoneNumberClicked : UserAction()
        data object DeleteUser : UserAction()
        data class ChangeBirthdate(val date: LocalDate?) : UserAction()
        /**
         * Either name may be null; both go into the same UserUpdate.
         */
        data class ChangeName(val firstName: String?, val LastName: String?) : UserAction()
        data object RemoveBirthdate : UserAction()
    }

    // endregion
}
