package mainfeed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection2.ViewModelFactory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Whether the home feed has posts the user has not seen yet. */
data class SharedFeedState(val hasNewPosts: Boolean = false)

sealed interface SharedFeedAction {
    data class SetNewPosts(val available: Boolean) : SharedFeedAction
}

sealed interface SharedFeedEvent {
    data class NewPostsChanged(val available: Boolean) : SharedFeedEvent
}

/**
 * Held by the activity, so every feed fragment in it sees the same new-posts flag.
 */
class FeedSharedViewModel : ViewModel() {

    private val stateFlow = MutableStateFlow(SharedFeedState())
    val state: StateFlow<SharedFeedState> = stateFlow.asStateFlow()

    private val eventChannel = Channel<SharedFeedEvent>(Channel.BUFFERED)
    val events: Flow<SharedFeedEvent> = eventChannel.receiveAsFlow()

    fun dispatch(action: SharedFeedAction) {
        when (action) {
            is SharedFeedAction.SetNewPosts -> {
                // Only a change is announced, so a repeated flag sends no event.
                if (stateFlow.value.hasNewPosts == action.available) return
                stateFlow.update { it.copy(hasNewPosts = action.available) }
                viewModelScope.launch { eventChannel.send(SharedFeedEvent.NewPostsChanged(action.available)) }
            }
        }
    }

    class Factory : ViewModelFactory {
        override fun create(handle: SavedStateHandle): ViewModel = FeedSharedViewModel()
    }
}
