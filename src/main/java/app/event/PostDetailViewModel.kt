/*
 * Backs a post detail screen for the post id and admin flag read from SavedStateHandle. For admins
 * it loads the post author when created, and user actions reload or delete the post through use
 * cases. Each result becomes a PostChange that handleEvent applies, by updating state or notifying
 * PostEventBus, before sending it on a channel the screen collects as a flow. reset copies the
 * current state into the exposed state flow.
 */
package app.event

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.imaging.PostEventBus
import app.injection2.ViewModelFactory
import app.failure.Failure
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.model.marker.MarkerType
import app.model.ownership.DeletePostUseCase
import app.model.ownership.GetPostAuthorUseCase
import app.model.ownership.GetPostUseCase
import app.model.ownership.GetPostUseCase.StoreRequestData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PostDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val deletePostUseCase: DeletePostUseCase,
    private val digestTokenUseCase: MarkerType,
    private val getPostAuthorUseCase: GetPostAuthorUseCase,
    private val getPostUseCase: GetPostUseCase,

    ) : ActionViewModel(), ViewStateController<PostDetailState> {

    /**
     * Current view state; uiStateFlow only sees it after reset copies it into stateFlow.
     */
    override var state: PostDetailState = PostDetailState()

    override fun onFailure(failure: Failure) {
    }

    /**
     * Private and written only by reset.
     */
    private val stateFlow = MutableStateFlow(state)

    val uiStateFlow = stateFlow.asStateFlow()

    fun getUiState() = uiStateFlow

    override fun reset() {
        // Retries compareAndSet until it succeeds, so the flow ends up holding this.state even if
        // its value changed between the read and the swap.
        while (true) {
            val existingValue = stateFlow.value
            val state = this.state
            if (stateFlow.compareAndSet(existingValue, state)) {
                break
            }
        }
    }

    /**
     * Rendezvous channel: send suspends until a collector takes the event, so handleEvent does not
     * return before delivery.
     */
    private val eventChannel = Channel<PostChange>()

    /**
     * receiveAsFlow shares one channel, so with several collectors each event reaches only one of
     * them.
     */
    private val eventFlow = eventChannel.receiveAsFlow()

    fun getEvents() = eventFlow

    /** The events as the post menu collects them. */
    @get:JvmName("eventsFlow")
    val events: Flow<PostChange> get() = eventFlow
    /**
     * A missing post_id makes construction throw IllegalArgumentException.
     */
    private val postId: String = savedStateHandle.get<String>("post_id") ?: throw IllegalArgumentException()
    /**
     * An absent flag counts as non-admin, which skips the author lookup.
     */
    private val isAdmin: Boolean = savedStateHandle.get<Boolean>("is_admin") ?: false

    init {
        if (isAdmin) {
            viewModelScope.launch {
                getPostAuthorUseCase.execute(GetPostAuthorUseCase.Params(postId = postId)).also {
                    if (it is Either.Right) {
                        val postAuthor = it.value
                        handleEvent(PostChange.PostAuthorLoaded(postAuthor))
                    }
                    // A failed lookup still emits PostAuthorLoaded, carrying null as the author.
                    if (it is Either.Left) {
                        val failure = it.value
                        handleEvent(PostChange.PostAuthorLoaded(null))
                    }
                }
            }
        }
    }

    /**
     * Each action runs in its own coroutine on viewModelScope, launched with optionalScope.
     */
    fun onUserAction(userAction: UserAction) {
        when (userAction) {
            is UserAction.DeletePost -> viewModelScope.launch(optionalScope) {
                deletePost(userAction)
            }
            is UserAction.PostModified -> viewModelScope.launch(optionalScope) {
                loadPost(userAction)
            }
        }
    }

    private suspend fun loadPost(userAction: UserAction.PostModified) {
        // Reloads by this view model's postId; a Left result is dropped and no event is sent.
        getPostUseCase.execute(StoreRequestData(postId)).also {
            if (it is Either.Right) {
                val post = it.value
                handleEvent(PostChange.PostModified(post))
            }
        }
    }

    private suspend fun deletePost(userAction: UserAction.DeletePost) {
        // Starts a further coroutine, so deletePost returns once it is launched, not when the
        // delete finishes.
        viewModelScope.launch(optionalScope) {
            val response =
                deletePostUseCase.execute(DeletePostUseCase.Params(postId = postId))
            response.also {
                if (it is Either.Right) {
                    val data = it.value
                    // Only a successful delete emits PostDeleted, with this view model's postId.
                    handleEvent(PostChange.PostDeleted(postId))
                }
            }
        }
    }

    suspend fun handleEvent(event: PostChange
    ) {

        // Author events go through transition on state; modify and delete events are broadcast on
        // PostEventBus.
        when (event) {
            is PostChange.PostAuthorLoaded -> transition(state) { it.copy(postAuthor = event.postAuthor) }
            is PostChange.PostModified -> {
                PostEventBus.notifyPostModified(event.post)
            }
            is PostChange.PostDeleted -> {
                PostEventBus.notifyPostDeleted(event.postId)
            }
            is PostChange.PostChangeBase -> {

            }
        }
        // Every event, whichever branch ran, is then sent on the channel.
        eventChannel.send(event)
    }

    /**
     * Holds the use cases and builds one view model per SavedStateHandle.
     */
    class Factory(
        private val deletePostUseCase: DeletePostUseCase,
        private val digestTokenUseCase: MarkerType,
        private val getPostAuthorUseCase: GetPostAuthorUseCase,
        private val getPostUseCase: GetPostUseCase,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): PostDetailViewModel {
            return PostDetailViewModel(
                savedStateHandle = handle,
                deletePostUseCase = deletePostUseCase,
                digestTokenUseCase = digestTokenUseCase,
                getPostAuthorUseCase = getPostAuthorUseCase,
                getPostUseCase = getPostUseCase,

                )
        }

    }

    /**
     * Actions carry no data; both work on the postId from saved state.
     */
    sealed interface UserAction {
        data object DeletePost : UserAction
        data object PostModified : UserAction
    }

}
