package app.gallery.albums

import app.feed.ContentState
import app.feed.PostEvents
import app.jobs.ActionViewModel
import app.jobs.UiState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The album screen's model as the screen drives it: the state it shows and the effects it
 * handles, the user's actions, and the state steps (transition hands setState the block's state;
 * reset publishes the current state).
 */
interface AlbumScreenModel {

    val uiState: StateFlow<PhotoAlbumUiState>

    val actions: Flow<ContentState>

    var currentState: PhotoAlbumUiState

    fun setState(state: UiState)

    fun reset()

    fun transition(state: UiState, block: (UiState) -> UiState)

    suspend fun sendEffect(action: ContentState)

    fun handleUserAction(userAction: PostEvents)
}

/** The block runs on the given state, and the model receives only the state it returns. */
fun AlbumScreenModel.applyBlock(state: UiState, block: (UiState) -> UiState) = setState(block(state))

/** The handler the album model launches its actions with: its view model's launch context. */
internal val ActionViewModel.exceptionHandler: CoroutineExceptionHandler get() = launchContext
