/*
 * Holds the onboarding form's state in a flow that is restored from the saved-state handle, fills
 * it from the current user on creation, and changes it on each form event, photo upload or
 * continue tap. Every change goes through setState, which writes both the flow and the handle, so
 * a recreated view model starts from the last state. One-off outcomes go out on a separate event
 * flow: failures, the form prefill, the button state and the photo progress.
 */
package app.cities

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.requests.PageUpdates
import app.account.requests.UploadFileRequests
import app.account.requests.UserUseCase
import app.either.Either
import app.errors.messages.ErrorMessageMapper
import app.image.ImageV2
import app.imaging.UseCase
import app.injection2.ViewModelFactory
import app.model.permission.UserUpdate
import app.state.BirthDateEvent
import app.state.FailureState
import app.state.PhotoChanged
import app.state.PhotoLoadingStarted
import app.upload.UploadFile
import app.upload.UploadFileForOwnUser
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import onboarding.state.UserDataUiState

/**
 * The onboarding form of the user's name, birth date and profile photo: loads what the user already
 * has, keeps the edits in [state] and saves them when the user continues.
 */
class BirthDateViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userUseCase: UserUseCase,
    private val updateUserUseCase: PageUpdates,
    private val uploadProfileImageUseCase: UploadFileRequests,
    private val errorMapper: ErrorMessageMapper,
) : ViewModel() {

    // The state is kept in the handle as JSON (UserDataUiState is serializable, not parcelable).
    private val _state = MutableStateFlow(
        savedStateHandle.get<String>(STATE_KEY)?.let { Json.decodeFromString<UserDataUiState>(it) } ?: UserDataUiState())
    val state: StateFlow<UserDataUiState> = _state.asStateFlow()

    /**
     * A buffered channel lets sends go through while no collector is active, until the buffer
     * fills; receiveAsFlow hands each event to only one collector.
     */
    private val _events = Channel<BirthDateEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    init {
        viewModelScope.launch {
            when (val result = userUseCase(UseCase.None)) {
                is Either.Left -> _events.send(FailureState(errorMapper.mapFailureMessage(result.value)))
                is Either.Right -> {
                    val user = result.value
                    // The first profile image is chosen, or null when the user has none.
                    setState(_state.value.withUser(user).withProfileImage(user.profileImages.firstOrNull()))
                    // The loaded fields also go out as an event, apart from the state, so the
                    // inputs are given the stored values once.
                    _events.send(BirthDateEvent.FormState(
                        BirthDateEvent.FormData(user.firstname, user.lastname, user.birthDate, user.profileImages)))
                }
            }
        }
    }

    fun onEvent(event: OnboardingEvent) {
        when (event) {
            is FirstName -> edit(_state.value.withFirstName(event.firstName))
            is LastName -> edit(_state.value.withLastName(event.lastName))
            is BirthDate -> edit(_state.value.withBirthDate(event.birthDate))
            is OnboardingEvent.ImageUpload -> uploadImage(event.uri, event.visibleArea)
            OnboardingEvent.ContinueClicked -> save()
        }
    }

    /** A form edit updates the state, and the continue button shows whether there is data. */
    private fun edit(newState: UserDataUiState) {
        setState(newState)
        // The send runs in a coroutine because it suspends, so edit itself returns at once.
        viewModelScope.launch { _events.send(BirthDateEvent.ButtonState(newState.hasData)) }
    }

    private fun uploadImage(uri: Uri, visibleArea: ImageV2.Modification.Crop) {
        viewModelScope.launch {
            // loadingImage is cleared after the request whatever its result.
            setState(_state.value.copy(loadingImage = true))
            _events.send(PhotoLoadingStarted)
            val uploadFile = UploadFileForOwnUser(UploadFile.Purpose.USER_PROFILE_IMAGE, uri)
            val result = uploadProfileImageUseCase.execute(UploadFileRequests.UploadFileParams(uploadFile, visibleArea))
            // This reads _state.value again rather than the earlier copy, so edits made during the
            // upload are kept.
            setState(_state.value.copy(loadingImage = false))
            // A success with an empty image list changes nothing beyond the loading flag and sends
            // no event.
            when (result) {
                is Either.Left -> _events.send(FailureState(errorMapper.mapFailureMessage(result.value)))
                is Either.Right -> result.value.firstOrNull()?.let { image ->
                    setState(_state.value.withProfileImage(image))
                    _events.send(PhotoChanged(image))
                }
            }
        }
    }

    /** Only changed data is sent; the name and birth date go in one update. */
    private fun save() {
        // The snapshot is taken before launching, and the update is built from it, so later edits
        // are not part of this save.
        val current = _state.value
        // With no changes there is no request and no event.
        if (!current.changesMade) return
        viewModelScope.launch {
            setState(current.withUploading(true))
            val result = updateUserUseCase(PageUpdates.Params.Update(
                UserUpdate(firstName = current.firstName, lastName = current.lastName, birthDate = current.birthDate)))
            when (result) {
                is Either.Left -> {
                    // The failure path resets the flag on the latest state, not on the snapshot.
                    setState(_state.value.withUploading(false))
                    _events.send(FailureState(errorMapper.mapFailureMessage(result.value)))
                }
                is Either.Right -> setState(_state.value.withUser(result.value).withUploading(false))
            }
        }
    }

    private fun setState(newState: UserDataUiState) {
        // update replaces the whole value; the handle is written after the flow, and on each call.
        _state.update { newState }
        savedStateHandle[STATE_KEY] = Json.encodeToString(newState)
    }

    class Factory(
        private val userUseCase: UserUseCase,
        private val updateUserUseCase: PageUpdates,
        private val uploadProfileImageUseCase: UploadFileRequests,
        private val errorMapper: ErrorMessageMapper,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): BirthDateViewModel =
            BirthDateViewModel(handle, userUseCase, updateUserUseCase, uploadProfileImageUseCase, errorMapper)
    }

    private companion object {
        /**
         * State written under another key is not found on restore, and the form then starts from
         * UserDataUiState().
         */
        const val STATE_KEY = "birth_date_state"
    }
}
