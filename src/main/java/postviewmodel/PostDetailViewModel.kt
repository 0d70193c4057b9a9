package postviewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.either.Either
import app.feed.NavigationEvent
import app.feed.PostAction
import app.feed.ShareAction
import app.imaging.SessionStore
import app.injection2.ViewModelFactory
import app.insights.StatEvent
import app.model.ownership.GetPostUseCase
import app.model.ownership.ReactionRequest
import app.imaging.PostEventBus
import feed.model.buildItems
import feedevents.PageNavigationEvent
import feedevents.PostDetailEvent
import feedevents.PostReaction
import feedevents.SharePageAction
import feedevents.ShowMenuAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import postmodels.FeedPost
import replacements.PostReplacement

/** The post detail screen: whether the post is loading, and the post once loaded. */
data class PostDetailState(
    private val loading: Boolean = true,
    private val post: FeedPost? = null,
) {
    fun isLoading() = loading
    fun post() = post
}

/**
 * One post, loaded by the id the screen was started with, and what the user does on it. Reactions
 * show at once, by post id; share and page steps go to the screen as events.
 */
class PostDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val getPost: GetPostUseCase,
    private val session: SessionStore,
    private val reactTo: ReactionRequest,
) : ViewModel() {

    private val postId: String = savedStateHandle.get<String>("id") ?: throw IllegalArgumentException("id")

    private val state = MutableStateFlow(PostDetailState())
    private val reactions = MutableStateFlow<Map<String, PostReaction>>(emptyMap())
    private val replacements = MutableStateFlow<Map<String, PostReplacement>>(emptyMap())

    /** Carries the detail events and the share steps (NavigationEvent) that the screen handles too. */
    private val eventChannel = Channel<Any>(Channel.BUFFERED)

    fun stateFlow(): StateFlow<PostDetailState> = state.asStateFlow()

    /** The reactions given on the screen, by post id. */
    fun mapUpdates(): Flow<Map<String, PostReaction>> = reactions

    /** The comment and count changes of the post, by post id. */
    fun postReplacements(): Flow<Map<String, PostReplacement>> = replacements

    @Suppress("UNCHECKED_CAST")
    fun eventFlow(): Flow<PostDetailEvent> = eventChannel.receiveAsFlow() as Flow<PostDetailEvent>

    init {
        load()
    }

    /** A failed load tells the screen, which shows the error; there is no post to show. */
    private fun load() {
        viewModelScope.launch {
            when (val result = getPost.execute(GetPostUseCase.StoreRequestData(postId))) {
                is Either.Right -> {
                    val post = listOf(result.b).buildItems(screen = StatEvent.Screen.POST_DETAIL).firstOrNull()
                    state.update { PostDetailState(false, post) }
                    send(if (post != null) PostDetailEvent.PostLoaded(post) else PostDetailEvent.Empty)
                }
                is Either.Left -> {
                    state.update { it.copy(loading = false) }
                    send(PostDetailEvent.Failure)
                }
            }
        }
    }

    fun dispatch(action: PostAction) {
        when (action) {
            is PostAction.AddReaction -> react(PostReaction(action.postId, action.reactionType))
            is PostAction.ChangeReaction -> react(PostReaction(action.postId, action.reactionType))
            is PostAction.Select -> send(PageNavigationEvent.Target.Page(action.pageId, action.postId))
            else -> Unit
        }
    }

    /** The signed-in user, whose id the post's menu is opened with. */
    data class CurrentUser(private val id: String?) {
        fun id() = id
    }

    fun currentUser() = CurrentUser(session.getUserId())

    fun dispatch(action: ShareAction) = send(
        when (action) {
            is ShareAction.ShareOption.Share -> NavigationEvent.Share(action.anchor, action.shareable)
            is ShareAction.ShareOption.PageSelection -> NavigationEvent.PostCreation.PageSelection(action.shareable)
            is ShareAction.CreateResourcePost ->
                NavigationEvent.PostCreation.CreateResourcePost(action.entityId, true, action.shareable)
        },
    )

    fun dispatch(action: ShowMenuAction) = send(NavigationEvent.Share(action.anchor, action.shareable))

    fun dispatch(action: SharePageAction) =
        send(NavigationEvent.PostCreation.CreateResourcePost(action.pageId, true, action.shareable))

    /** The reaction shows at once and is sent; the other post lists learn of it once the server has it, and it is taken back if that fails. */
    private fun react(reaction: PostReaction) {
        val previous = reactions.value[reaction.postId]
        reactions.update { it + (reaction.postId to reaction) }
        send(PostDetailEvent.ReactionChange(reaction.postId, reaction))
        viewModelScope.launch {
            when (reactTo(ReactionRequest.Params(reaction.postId, reaction.reactionType))) {
                is Either.Right -> PostEventBus.notifyReactionApplied(reaction.postId, reaction.reactionType)
                is Either.Left -> {
                    var reverted = false
                    reactions.update {
                        reverted = it[reaction.postId] === reaction
                        when {
                            !reverted -> it
                            previous != null -> it + (reaction.postId to previous)
                            else -> it - reaction.postId
                        }
                    }
                    if (reverted && previous != null) send(PostDetailEvent.ReactionChange(reaction.postId, previous))
                }
            }
        }
    }

    private fun send(event: Any) {
        viewModelScope.launch { eventChannel.send(event) }
    }

    class Factory(private val getPost: GetPostUseCase, private val session: SessionStore, private val reactTo: ReactionRequest) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): ViewModel = PostDetailViewModel(handle, getPost, session, reactTo)
    }
}
