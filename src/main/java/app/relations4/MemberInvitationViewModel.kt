/*
 * Drives the dialog for one pending member invitation, chosen by the "page_id" saved-state
 * argument. On creation it fetches the current pending permissions, finds the entity for that page
 * and reports loaded, expired or failed through the effect channel, storing a loaded entity in
 * uiState. Accept and Decline read that stored entity, call the matching use case and map the
 * result to a close or failure effect. State edits reach uiStateFlow when reset copies them in.
 */
package app.relations4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.PendingPermissionUseCase
import app.account.requests.PendingPermissions
import app.account.requests.PendingPermissionsAlt
import app.either.Either
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.UiState
import app.jobs.ViewStateController
import app.network.error.ApiErrorCode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MemberInvitationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val acceptMemberInvitationUseCase: PendingPermissions,
    private val declineMemberInvitationUseCase: PendingPermissionsAlt,
    private val pendingPermissionUseCase: PendingPermissionUseCase
) : ActionViewModel(), ViewStateController<MemberInvitationUiState> {

    sealed interface UserAction {
        data object Accept : UserAction
        data object Decline : UserAction
    }

    /**
     * Read and written through the state property; assigning it does not emit on uiStateFlow by
     * itself.
     */
    var uiState: MemberInvitationUiState = MemberInvitationUiState()

    private val stateFlow: MutableStateFlow<MemberInvitationUiState> = MutableStateFlow(uiState)
    val uiStateFlow: StateFlow<MemberInvitationUiState> = stateFlow.asStateFlow()

    /**
     * Default rendezvous capacity: each send suspends until a collector of eventFlow takes the
     * effect, and each effect reaches one collector only.
     */
    private val eventChannel: Channel<InvitationEffect> = Channel()
    val eventFlow: Flow<InvitationEffect> = eventChannel.receiveAsFlow()

    /**
     * Construction fails with IllegalArgumentException when the handle has no "page_id" string.
     */
    private val pageId = savedStateHandle.get<String>("page_id") ?: throw IllegalArgumentException()

    init {
        viewModelScope.launch(requiredScope) {
            val response = pendingPermissionUseCase.execute(PendingPermissionUseCase.Request.Current)
            if (response is Either.Right) {
                // A successful fetch with no entity for this page counts as expired; any Left
                // becomes the generic failure.
                val permission = response.value.findEntity(pageId)
                if (permission != null) {
                    sendEffect(InvitationEffect.EntityForPermissionLoaded(permission))
                } else {
                    sendEffect(InvitationEffect.InvitationExpired)
                }
            } else {
                sendEffect(InvitationEffect.Failure.Generic)
            }
        }
    }

    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            is UserAction.Accept -> viewModelScope.launch(optionalScope) { acceptInvitation(userAction) }
            is UserAction.Decline -> viewModelScope.launch(optionalScope) { declineInvitation(userAction) }
        }
    }

    /**
     * The state transition is requested before the send, because acceptInvitation and
     * declineInvitation read pendingPermission from uiState.
     */
    suspend fun sendEffect(effect: InvitationEffect) {
        if (effect is InvitationEffect.EntityForPermissionLoaded) {
            transition(uiState) { it.copy(pendingPermission = effect.entity) }
        }

        eventChannel.send(effect)
    }

    private suspend fun acceptInvitation(action: UserAction.Accept) {
        // Returns with no effect while no entity has been loaded.
        val permission = uiState.pendingPermission ?: return

        when (val response = acceptMemberInvitationUseCase.execute(PendingPermissions.PendingPermissionAction.Request(permission))) {
            is Either.Right -> sendEffect(InvitationEffect.CloseDialog)
            is Either.Left -> {
                val failure = response.value
                // A server error whose status matches PRECONDITION_FAILED becomes
                // MissingRequirements; every other failure becomes Generic.
                if (failure is Failure.ServerError && failure.statusCode == ApiErrorCode.PRECONDITION_FAILED.code) {
                    sendEffect(InvitationEffect.Failure.MissingRequirements)
                } else {
                    sendEffect(InvitationEffect.Failure.Generic)
                }
            }
        }
    }

    private suspend fun declineInvitation(action: UserAction.Decline) {
        val permission = uiState.pendingPermission ?: return

        // Both outcomes close the dialog, so a failed decline shows no error.
        when (declineMemberInvitationUseCase.execute(PendingPermissionsAlt.PendingPermissionAltAction.PendingPermissionAltRequest(permission))) {
            is Either.Right -> sendEffect(InvitationEffect.CloseDialog)
            is Either.Left -> sendEffect(InvitationEffect.CloseDialog)
        }
    }

    /**
     * This copy is how changes made through state reach uiStateFlow collectors.
     */
    override fun reset() {
        stateFlow.update { uiState }
    }

    override var state: MemberInvitationUiState
        get() = uiState
        set(value) {
            uiState = value
        }

    /**
     * Use case failures arrive as Left results and are mapped to effects, so nothing is done here.
     */
    override fun onFailure(failure: app.failure.Failure) {}

    class Factory(
        private val acceptMemberInvitationUseCase: PendingPermissions,
        private val declineMemberInvitationUseCase: PendingPermissionsAlt,
        private val pendingPermissionUseCase: PendingPermissionUseCase
    ) : ViewModelFactory {

        /**
         * Each instance gets its own handle, plus the use cases this factory holds.
         */
        override fun create(handle: SavedStateHandle): MemberInvitationViewModel =
            MemberInvitationViewModel(
                handle,
                acceptMemberInvitationUseCase,
                declineMemberInvitationUseCase,
                pendingPermissionUseCase
            )
    }
}
