/*
 * Loads one contact of a page together with the current user's permissions, and turns user actions
 * into one-off events for the screen. On creation it reads the ids from the saved state and, when
 * flagged, swaps the page id for the one returned by the page lookup. It then fetches the contact
 * and the permissions at the same time; the contact is required, while the permissions are
 * optional. Every change goes through dispatch, which updates uiState through transition and then
 * sends the same event into the channel exposed as events. In this class stateFlow, and so
 * uiStateFlow, is written only by reset, which copies uiState into it.
 */
package app.contact.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.UserPermissionsUseCase
import app.contacts.Contact
import app.either.Either
import app.either.getOrNull
import app.either.getOrThrow
import app.extensions.RequiredFailureMapper
import app.feed.ContactState
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostEffect
import app.feed.PostEvent2
import app.feed.ShareAction
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.jobs.applyBlock
import app.model.permission.CombinedUserPermissions
import app.page.query.PagesWithIncludeRequest
import app.pagecontact.ContactPageUseCase
import com.evtevan.v2.core.exception.RequiredActionFailedException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class ContactDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val errorHelper: PostEditorOps,
    private val getContactUseCase: ContactPageUseCase,
    private val pageUseCase: PagesWithIncludeRequest,
    private val userPermissionsUseCase: UserPermissionsUseCase,
) : ActionViewModel(), ViewStateController<ContactDetailUiState> {

    /**
     * Throws during construction if the key is absent. The setter is private so that only the slug
     * lookup in init can replace this value.
     */
    var pageId: String = savedStateHandle["page_id"] ?: throw IllegalArgumentException("page_id")
        private set

    val contactId: String = savedStateHandle["id"] ?: throw IllegalArgumentException("id")

    /**
     * A missing key or a stored false both give false, so the page lookup is skipped.
     */
    val possibleSlug: Boolean = savedStateHandle.get<Boolean>("possible_slug") == true

    var uiState: ContactDetailUiState = ContactDetailUiState()
    /**
     * Delegates to uiState, so reading or assigning state reads or assigns uiState itself.
     */
    override var state: ContactDetailUiState by this::uiState

    private val stateFlow = MutableStateFlow(ContactDetailUiState())

    val uiStateFlow: StateFlow<ContactDetailUiState> = stateFlow

    /**
     * A rendezvous channel: each send suspends until a collector of events takes it, and each
     * event reaches one collector only.
     */
    private val actionChannel = Channel<ContactState>()

    val events = actionChannel.receiveAsFlow()

    init {
        viewModelScope.launch(requiredScope) {
            dispatch(ContactState.ContactLoading(true))

            if (possibleSlug) {
                // A slug may have been passed instead of the page id; resolve it to the real id
                val pageResult = pageUseCase(PagesWithIncludeRequest.PagesWithIncludeParams(pageId = pageId))
                // On a Left result the passed value is kept as the page id, and the contact is
                // still requested with it.
                if (pageResult is Either.Right) {
                    pageId = pageResult.value.id
                }
            }

            // supervisorScope stops a failure in one async child from cancelling its sibling; each
            // failure is rethrown at its await and caught below.
            supervisorScope {
            val contactDeferred = async { getContactUseCase(ContactPageUseCase.Params(pageId, contactId)) }
            val userPermissionsDeferred = async { userPermissionsUseCase(UserPermissionsUseCase.Params.Current) }

            try {
                val contact = try {
                    // A Left result is thrown here through RequiredFailureMapper.
                    contactDeferred.await().getOrThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    Timber.e("Failed to await required deferred value of type: ${Contact::class.simpleName}")
                    // Any other exception is wrapped, so the outer catch always receives a
                    // RequiredActionFailedException from this step.
                    throw if (e is RequiredActionFailedException) {
                        Timber.e(e.failure.toString())
                        e
                    } else {
                        RequiredActionFailedException(cause = e)
                    }
                }

                // Permission failures, whether a Left or a thrown exception, are logged and become
                // null, and the contact is still shown.
                val userPermissions = try {
                    val userPermissionsResult = userPermissionsDeferred.await()
                    if (userPermissionsResult is Either.Left) {
                        Timber.e("Optional deferred value of type: ${CombinedUserPermissions::class.simpleName} yielded a failure")
                        Timber.e(userPermissionsResult.value.toString())
                    }
                    userPermissionsResult.getOrNull()
                } catch (e: Exception) {
                    Timber.e("Failed to await optional deferred value of type: ${CombinedUserPermissions::class.simpleName}")
                    e.printStackTrace()
                    null
                }

                dispatch(ContactState.ContactLoaded(contact, userPermissions))
            } catch (e: Exception) {
                // Reached for any failure of the required contact; the error data comes from
                // errorHelper.
                dispatch(ContactState.ContactError(errorHelper.errorData()))
            }
            }
        }
    }

    /**
     * Each action runs in its own coroutine, so a suspended send or the delay in one handler does
     * not block the others.
     */
    fun onUserAction(userAction: PostEvent2) {
        when (userAction) {
            is PostEvent2.PostCreatedEvent -> viewModelScope.launch(optionalScope) { handleDelayedAction(userAction) }
            is OpenCreateResourcePost -> viewModelScope.launch(optionalScope) { handlePageAction(userAction) }
            is OpenPageSelectionPopUp -> viewModelScope.launch(optionalScope) { handleContactAction(userAction) }
            is OpenSharePopUp -> viewModelScope.launch(optionalScope) { handleOptionalAction(userAction) }
        }
    }

    /**
     * The state is updated before the send. Because the send suspends until the event is
     * collected, the init coroutine waits for a collector at each dispatch.
     */
    suspend fun dispatch(event: ContactState) = when (event) {
        is ContactState.ContactLoading -> {
            transition(uiState) { withPossibleSlug(event, it) }
            actionChannel.send(event)
        }
        is ContactState.ContactLoaded -> {
            transition(uiState) { withContact(event, it) }
            actionChannel.send(event)
        }
        is ContactState.ContactError -> {
            transition(uiState) { emptyState(it) }
            actionChannel.send(event)
        }
        is PostEffect, is ShareAction -> actionChannel.send(event)
    }

    /**
     * On error only loading is cleared; any contact and permissions already in the state stay.
     */
    private fun emptyState(state: ContactDetailUiState) = state.copy(
        loading = false
    )

    private fun withContact(
        event: ContactState.ContactLoaded,
        state: ContactDetailUiState
    ) = state
        .copy(
            contact = event.contact,
            userPermissions = event.userPermissions
        )

    private fun withPossibleSlug(
        event: ContactState.ContactLoading,
        state: ContactDetailUiState
    ) = state
        .copy(
            loading = event.loading
        )

    private suspend fun handlePageAction(action: OpenCreateResourcePost) {
        dispatch(ShareAction.CreateResourcePost(action.entityId, action.shareable))
    }

    private suspend fun handleContactAction(action: OpenPageSelectionPopUp) {
        dispatch(ShareAction.ShareOption.PageSelection(action.shareable))
    }

    /**
     * isAdmin is true only once permissions have loaded with hasAnyPermission set; null
     * permissions give false.
     */
    private suspend fun handleOptionalAction(action: OpenSharePopUp) {
        dispatch(
            ShareAction.ShareOption.Share(
                anchor = action.anchor,
                isAdmin = uiState.userPermissions?.hasAnyPermission == true,
                shareable = action.shareable
            )
        )
    }

    private suspend fun handleDelayedAction(action: PostEvent2.PostCreatedEvent) {
        dispatch(PostEffect.PublishEffect.PostCreatedEffect)
        // Waits 1500 ms between the two effects; if viewModelScope is cancelled during the wait,
        // the second effect is never sent.
        delay(1500)
        dispatch(PostEffect.PublishEffect.PublishToCitiesEffect(action.pageId, action.postId))
    }

    /**
     * Pushes the current uiState into stateFlow so that collectors of uiStateFlow see it.
     */
    override fun reset() {
        stateFlow.update {
            uiState
        }
    }

    override fun transition(
        state: ContactDetailUiState,
        block: (ContactDetailUiState) -> ContactDetailUiState
    ) {
        applyBlock(state = state, block = block)
    }

    /**
     * Holds the shared dependencies and builds one view model for each SavedStateHandle passed to
     * create.
     */
    class Factory(
        private val errorHelper: PostEditorOps,
        private val getContactUseCase: ContactPageUseCase,
        private val pageUseCase: PagesWithIncludeRequest,
        private val userPermissionsUseCase: UserPermissionsUseCase
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle) = ContactDetailViewModel(
            savedStateHandle = handle,
            errorHelper = errorHelper,
            getContactUseCase = getContactUseCase,
            pageUseCase = pageUseCase,
            userPermissionsUseCase = userPermissionsUseCase
        )
    }
}
