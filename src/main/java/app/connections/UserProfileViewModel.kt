/*
 * Holds the state of a user profile screen and turns UI actions into state changes and one-off
 * events. On creation it loads the user's organizations and the user in parallel and emits an
 * initial event. Later actions from onUserAction each run in their own coroutine: they fetch a
 * digest token, upload an image or reload data. Most events pass through emit, which first updates
 * currentState through transition for the kinds that change state, then sends the event on a
 * channel that the UI reads through actions. reset copies currentState into the flow exposed as
 * stateFlow.
 */
package app.connections

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.UploadFileRequests as UploadFileUseCase
import app.account.requests.UserOrganizationsUseCase
import app.account.requests.UserUseCase
import app.digest.DigestToken
import app.digest.domain.DigestTokenUseCase
import app.either.Either
import app.either.map
import app.either.mapLeft
import app.extensions.simpleNameOf
import app.failure.Failure
import app.image.ImageV2
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.upload.UploadFile
import app.upload.UploadFileForOwnUser
import app.imaging.UseCase
import app.user.model2.Organization
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class UserProfileViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val digestTokenUseCase: DigestTokenUseCase,
    private val errorHelper: FailureMessageMapper,
    private val organizationsUseCase: UserOrganizationsUseCase,
    private val uploadProfileImageUseCase: UploadFileUseCase,
    private val userUseCase: UserUseCase,
) : ActionViewModel(), ViewStateController<UiStateUserProfile> {

    var currentState = UiStateUserProfile()
    /**
     * state is delegated to currentState, so reads and writes through ViewStateController reach
     * the same field.
     */
    override var state: UiStateUserProfile by this::currentState

    /**
     * Starts from the initial currentState; among the methods shown, only reset writes to it
     * later.
     */
    private val stateHolder = MutableStateFlow(currentState)
    val stateFlow: StateFlow<UiStateUserProfile> = stateHolder.asStateFlow()

    /**
     * A channel built without a capacity is a rendezvous channel, so each send waits for a
     * collector of actions. With receiveAsFlow, each event reaches just one collector.
     */
    private val actionChannel = Channel<UserAction>()
    val actions: Flow<UserAction> = actionChannel.receiveAsFlow()

    init {
        viewModelScope.launch(requiredScope) {
            val organizationsDeferred = async {
                organizationsUseCase.execute(UserOrganizationsUseCase.Params())
            }
            val userDeferred = async { userUseCase.execute(UseCase.NoParams) }
            try {
                // Organizations fall back to an empty list, the user is required
                val organizations = organizationsDeferred.optionalAwait()
                // If requiredAwait throws for the user, the catch below emits LoadFailed instead
                // of Initial.
                val user = userDeferred.requiredAwait()
                // The false sits in the slot where refresh passes currentState.uploading.
                emit(Initial(organizations, false, user))
            } catch (exception: Exception) {
                emit(LoadFailed)
            }
        }
    }

    /**
     * Logs the action's class name, then handles the action in a new coroutine so the caller does
     * not wait. The when must cover every Action variant.
     */
    fun onUserAction(userAction: Action) {
        Timber.d(
            """
        ----------------------------------------
        USERACTION
        ${simpleNameOf(userAction::class)}
        """.trimIndent()
        )
        viewModelScope.launch(optionalScope) {
            when (userAction) {
                is Action.CreatePage -> createPage()
                is Action.ImageUpload -> uploadImage(userAction)
                is Action.OpenOrganization -> openOrganization(userAction)
                is Action.OpenService -> openService(userAction)
                is Action.OpenServiceSettings -> openServiceSettings(userAction)
                is Action.Refresh -> refresh()
            }
        }
    }

    /**
     * Navigation and failure events leave the state alone. Upload and load events change
     * currentState through transition before the event is sent.
     */
    suspend fun emit(event: UserAction) {
        when (event) {
            is UserAction.CreatePage,
            is ImageUploadFailed,
            is LoadFailed,
            is UserAction.OpenOrganization,
            is UserAction.OpenService,
            is UserAction.OpenServiceSettings -> Unit
            is UploadStarted -> transition(currentState) { it.setUploading(true) }
            is UploadFailed -> transition(currentState) { it.setUploading(false) }
            is UiEvent -> transition(currentState) { it.addImage(event.image) }
            is Initial -> transition(currentState) {
                it.replaceOrganizationsAndUser(event.organizations, event.user)
            }
            is Refreshed -> transition(currentState) {
                it.replaceOrganizationsAndUser(event.organizations, event.user)
            }
        }
        // Suspends until the UI collects the event, so the calling coroutine stays paused while
        // nothing collects actions.
        actionChannel.send(event)
    }

    private suspend fun getDigestToken(): Either<Failure, DigestToken> =
        digestTokenUseCase.execute(UseCase.NoParams)

    suspend fun uploadProfileImage(
        uri: Uri,
        visibleArea: ImageV2.Modification.Crop
    ): Either<Failure, List<ImageV2>> {
        val uploadFile = UploadFileForOwnUser(
            UploadFile.Purpose.USER_PROFILE_IMAGE,
            uri
        )

        return uploadProfileImageUseCase.execute(
            UploadFileUseCase.UploadFileParams(uploadFile, visibleArea)
        )
    }

    private suspend fun createPage() {
        // map runs only on a successful token lookup, so a failure emits nothing.
        getDigestToken().map { digest -> emit(UserAction.CreatePage(digest)) }
    }

    private suspend fun uploadImage(action: Action.ImageUpload) {
        // Sets uploading to true before the upload starts.
        emit(UploadStarted)
        val result = uploadProfileImage(action.uri, action.visibleArea)
        // On success, only the first returned image is added to the state.
        result.map { emit(UiEvent(it.first())) }
        // On failure, the failure becomes a message, and UploadFailed clears the uploading flag.
        result.mapLeft {
            emit(UploadFailed(errorHelper.toMessage(it)))
        }
    }

    private suspend fun openOrganization(action: Action.OpenOrganization) {
        // Sends straight to the channel. For OpenOrganization, emit would make no state change and
        // only send, so the result is the same.
        getDigestToken().map { actionChannel.send(UserAction.OpenOrganization(action.id, it)) }
    }

    private suspend fun openService(action: Action.OpenService) {
        getDigestToken().map {
            emit(UserAction.OpenService(action.organizationId, action.service, it))
        }
    }

    private suspend fun openServiceSettings(action: Action.OpenServiceSettings) {
        getDigestToken().map {
            emit(UserAction.OpenServiceSettings(action.organizationId, action.service, it))
        }
    }

    /**
     * coroutineScope makes both loads children of this call, so it returns only after they finish.
     */
    private suspend fun refresh() = coroutineScope {
        val organizationsDeferred = async {
            organizationsUseCase.execute(UserOrganizationsUseCase.Params())
        }
        val userDeferred = async { userUseCase.execute(UseCase.NoParams) }
        try {
            // Unlike init, a failed organizations load here also ends in LoadFailed. The uploading
            // flag keeps its current value.
            val organizations = organizationsDeferred.requiredAwait()
            val user = userDeferred.requiredAwait()
            emit(Refreshed(organizations, currentState.uploading, user))
        } catch (exception: Exception) {
            emit(LoadFailed)
        }
    }

    override fun reset() {
        // Retries compareAndSet until stateHolder holds currentState. If another write lands
        // between the read and the set, the loop reads again.
        while (true) {
            val prev = stateHolder.value
            if (stateHolder.compareAndSet(prev, currentState)) break
        }
    }

    override fun onFailure(failure: Failure) = Unit

    /**
     * Keeps the shared use cases and builds a new view model for each SavedStateHandle it is
     * given.
     */
    class ViewModelFactory(
        private val digestTokenUseCase: DigestTokenUseCase,
        private val errorHelper: FailureMessageMapper,
        private val organizationsUseCase: UserOrganizationsUseCase,
        private val uploadProfileImageUseCase: UploadFileUseCase,
        private val userUseCase: UserUseCase,
    ) : app.injection2.ViewModelFactory {

        override fun create(handle: SavedStateHandle): UserProfileViewModel =
            UserProfileViewModel(
                handle,
                digestTokenUseCase,
                errorHelper,
                organizationsUseCase,
                uploadProfileImageUseCase,
                userUseCase,
            )
    }

    /**
     * The inputs the UI passes to onUserAction; each variant is routed to one private handler.
     */
    sealed interface Action {
        data object CreatePage : Action
        data class ImageUpload(val uri: Uri, val visibleArea: ImageV2.Modification.Crop) : Action
        data class OpenOrganization(val id: String) : Action
        data class OpenService(
            val organizationId: String,
            val service: Organization.OrganizationItem
        ) : Action

        data class OpenServiceSettings(
            val organizationId: String,
            val service: Organization.OrganizationItem
        ) : Action

        data object Refresh : Action
    }
}
