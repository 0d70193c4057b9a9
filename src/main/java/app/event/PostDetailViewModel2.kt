/*
 * Backs a post detail screen. On creation it reads the post id from the saved state, fetches the
 * post along with connected page ids, interested events, permissions and the user's reactions in
 * parallel, and publishes the result. User actions from handleUserAction and bus callbacks for
 * deleted or modified posts all pass through dispatchStateChange. That method first folds the
 * event into the shared uiState through setUiState, then sends it on eventChannel for the screen
 * to collect. Successful reaction and interest changes are also announced on ReactionBus and
 * PostEventBus. The ViewModel subscribes to both buses on creation and unsubscribes in onCleared.
 */
package app.event

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import com.evtevan.v2.core.exception.RequiredActionFailedException
import app.imaging.InterestListener
import app.imaging.PostEventBus
import app.imaging.PostEventListener
import common.ReactionBus
import reactions.ReactionListener
import app.imaging.UseCase
import app.injection2.ViewModelFactory
import app.failure.Failure
import app.imaging.InterestEvent
import interest.InterestEventsUseCase
import app.request2.TrackEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.extensions.RequiredFailureMapper
import model.AbstractPostVHU
import model.toPostVHU
import app.model.permission.UserPermissions
import app.content.PostWithResource
import app.content.UserPostReactions
import postdetail.ApplyingReaction
import postdetail.InterestState
import postdetail.Navigation
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostAction
import app.feed.PostState
import postdetail.ReactionApplied
import postdetail.ReactionFailed
import postdetail.ReactionRemoved
import postdetail.RemovingReaction
import postdetail.ShareState
import app.media.ReactionType
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.getOrThrow
import result.getSetOrEmpty
import timber.log.Timber
import app.insights.StatEvent
import app.account.requests.RemoveUserUseCase
import app.account.requests.UserPermissionsUseCase
import app.model.ownership.OwnershipState
import app.model.ownership.ReactionRequest
import app.model.ownership.ReactionRequests
import usecase.StoreRequestData

/**
 * Built through Factory. The SavedStateHandle must carry an "id" string, or construction throws.
 */
class PostDetailViewModel2(
    private val savedStateHandle: SavedStateHandle,
    private val connectedPageIdsUseCase: RemoveUserUseCase,
    private val deleteReaction: ReactionRequests,
    private val getPostUseCase: StoreRequestData,
    private val getUserPermissionsUseCase: UserPermissionsUseCase,
    private val interestedEventsUseCase: InterestEventsUseCase,
    private val interestedUseCase: InterestEvent,
    private val reactTo: ReactionRequest,
    private val uninterestedUseCase: TrackEvent,
    private val userPostReactions: OwnershipState
) : ActionViewModel(), PostEventListener, InterestListener,
    ReactionListener, ViewStateController<PostDetailUiState> {

    /**
     * Holds the screen state. setUiState hands it to transition, and all other reads go through
     * uiState.
     */
    override var state: PostDetailUiState = PostDetailUiState()
    /**
     * Delegates to state through a property reference, so reading or assigning uiState reads or
     * assigns state; there is one stored value.
     */
    private var uiState: PostDetailUiState by this::state
    /**
     * Starts with the default state held at construction. reset pushes the current uiState into it
     * later.
     */
    private val mutableUiStateFlow: MutableStateFlow<PostDetailUiState> = MutableStateFlow(uiState)
    val uiStateFlow: StateFlow<PostDetailUiState> = mutableUiStateFlow

    /**
     * Created with no capacity argument, so it is a rendezvous channel: send in
     * dispatchStateChange suspends until a collector receives. receiveAsFlow hands each event to a
     * single collector, so two collectors would split the events between them.
     */
    private val eventChannel = Channel<PostState>()
    val eventFlow: Flow<PostState> = eventChannel.receiveAsFlow()

    /**
     * LinkedHashMap keeps entries in insertion order for any iteration over them; both maps
     * override members declared by the implemented interfaces.
     */
    override val likesByPost: MutableMap<String, Boolean> = LinkedHashMap()
    override val reactionsByPost: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * Read once at construction. A missing "id" entry throws IllegalArgumentException, and every
     * bus callback below compares against this value.
     */
    private val postId: String = savedStateHandle.get<String>("id")
        ?: throw IllegalArgumentException()

    /**
     * Both buses are joined before the load starts, so deletions or edits of this post announced
     * while loading are still delivered here.
     */
    init {
        PostEventBus.subscribe(this)
        ReactionBus.subscribe(this)

        // Loads the post and its related data in parallel; optional results fall back to empty values,
        // a missing post ends in the error state.
        viewModelScope.launch(loadContext()) {
            // Because the channel is unbuffered, this suspends until something collects eventFlow,
            // and none of the five requests below starts before then.
            dispatchStateChange(PostState.Loading(true))

            // The five requests are started together so they run concurrently; each result is then
            // awaited separately, in a fixed order.
            val connectedPageIdsDeferred = async { connectedPageIdsUseCase(RemoveUserUseCase.Params.Fetch) }
            val interestedEventsDeferred = async { interestedEventsUseCase(UseCase.NoParams) }
            val postDeferred = async { getPostUseCase(StoreRequestData.Params(postId)) }
            val userPermissionsDeferred = async { getUserPermissionsUseCase(UserPermissionsUseCase.Params.Fetch) }
            val userPostReactionsDeferred = async { userPostReactions(OwnershipState.Variant.Own) }

            // Any exception that reaches the outer catch, including the wrapped failure of the
            // required post, ends in PostState.Error.
            try {
                // Optional result: a Left is logged and getSetOrEmpty yields an empty set, and an
                // exception while awaiting also gives an empty set. Either way, isOwnPage and
                // isOwnEventPage become false.
                val connectedPageIds: Set<String> = try {
                    val result = connectedPageIdsDeferred.await()
                    if (result is Either.Left) {
                        val forest = Timber.Forest
                        val typeName = String::class.simpleName
                        forest.d("Optional deferred set of type: " + typeName + " yielded a failure")
                        forest.d(result.value.toString())
                    }
                    result.getSetOrEmpty()
                } catch (e: Exception) {
                    Timber.Forest.d("Failed to await optional deferred list of type: " + String::class.simpleName)
                    e.printStackTrace()
                    emptySet()
                }

                // Optional in the same way. An empty list leaves the post marked as not
                // interested.
                val interestedEvents: List<String> = try {
                    val result = interestedEventsDeferred.await()
                    if (result is Either.Left) {
                        val forest = Timber.Forest
                        val typeName = String::class.simpleName
                        forest.d("Optional deferred list of type: " + typeName + " yielded a failure")
                        forest.d(result.value.toString())
                    }
                    result.getListOrEmpty()
                } catch (e: Exception) {
                    Timber.Forest.d("Failed to await optional deferred list of type: " + String::class.simpleName)
                    e.printStackTrace()
                    emptyList()
                }

                // Required result: getOrThrow with RequiredFailureMapper turns a Left into an
                // exception. Any other exception is wrapped in RequiredActionFailedException
                // before being rethrown, so the outer catch dispatches PostState.Error.
                val post: PostWithResource = try {
                    postDeferred.await().getOrThrow(RequiredFailureMapper)
                } catch (e: Exception) {
                    val forest = Timber.Forest
                    forest.d("Failed to await required deferred value of type: " + PostWithResource::class.simpleName)
                    if (e !is RequiredActionFailedException) {
                        throw RequiredActionFailedException(cause = e)
                    }
                    forest.d(e.failure.toString())
                    throw e
                }

                // Optional. A null here makes canEdit and isAdmin false, and later makes the
                // create-post navigation report no page access.
                val permissions: UserPermissions? = try {
                    val result = userPermissionsDeferred.await()
                    if (result is Either.Left) {
                        val forest = Timber.Forest
                        forest.d(
                            "Optional deferred value of type: " + UserPermissions::class.simpleName +
                                " yielded a failure"
                        )
                        forest.d(result.value.toString())
                    }
                    result.getOrNull()
                } catch (e: Exception) {
                    Timber.Forest.d("Failed to await optional deferred value of type: " + UserPermissions::class.simpleName)
                    e.printStackTrace()
                    null
                }

                // Optional. A null here means no reaction starts out applied.
                val reactions: UserPostReactions? = try {
                    val result = userPostReactionsDeferred.await()
                    if (result is Either.Left) {
                        val forest = Timber.Forest
                        forest.d(
                            "Optional deferred value of type: " + UserPostReactions::class.simpleName +
                                " yielded a failure"
                        )
                        forest.d(result.value.toString())
                    }
                    result.getOrNull()
                } catch (e: Exception) {
                    Timber.Forest.d("Failed to await optional deferred value of type: " + UserPostReactions::class.simpleName)
                    e.printStackTrace()
                    null
                }

                // Example: if reactions.postIds is {"a", "b"} and postId is "b", the post starts
                // with LIKE. If reactions is null or lacks the id, the set is empty.
                val reactionTypes: Set<ReactionType> =
                    if (reactions?.postIds?.contains(postId) == true) {
                        setOf(ReactionType.LIKE)
                    } else {
                        emptySet()
                    }
                // Edit rights are checked against the post's own page, not the event's page.
                val canEdit = permissions != null && permissions.canEdit(post.pageId)
                val interestedEventIds = interestedEvents.toSet()
                val isOwnPage = connectedPageIds.contains(post.pageId)
                // Only event resources have a separate event page; for any other resource,
                // isOwnEventPage stays false.
                val eventPost = post as? PostWithResource.Resource.Event
                val isOwnEventPage =
                    if (eventPost != null) connectedPageIds.contains(eventPost.event.page.id) else false
                // Membership is checked with postId itself, not with an event id taken from the
                // post.
                val isInterested = interestedEvents.contains(postId)
                val postItem = post.toPostVHU(
                    isOwnPage = isOwnPage,
                    isOwnEventPage = isOwnEventPage,
                    isPreview = false,
                    isDetail = true,
                    isInterested = isInterested,
                    canEdit = permissions != null && permissions.canEdit(post.pageId),
                    isAdmin = permissions != null && permissions.isAdmin(),
                    reactions = reactionTypes,
                    source = StatEvent.Screen.POST_DETAIL
                )

                // Loaded also carries reactions and interestedEventIds. dispatchStateChange copies
                // only connectedPageIds, canEdit, post and permissions into uiState, so those two
                // values reach the screen only through eventFlow.
                dispatchStateChange(
                    PostState.Loaded(
                        canEdit,
                        connectedPageIds,
                        interestedEventIds,
                        postItem,
                        reactions,
                        permissions
                    )
                )
            } catch (e: Exception) {
                dispatchStateChange(PostState.Error)
            }
        }
    }

    /**
     * Each action runs in its own coroutine under actionContext(). A slow request does not hold up
     * later actions, and results of concurrent actions may arrive in any order.
     */
    fun handleUserAction(userAction: PostAction) {
        when (userAction) {
            is PostAction.React -> viewModelScope.launch(actionContext()) {
                handleReactionRequest(userAction)
            }
            is PostAction.Share -> viewModelScope.launch(actionContext()) {
                handleShareRequest(userAction)
            }
            is PostAction.RemoveReaction -> viewModelScope.launch(actionContext()) {
                handleDeleteRequest(userAction)
            }
            is PostAction.ToggleInterest -> viewModelScope.launch(actionContext()) {
                handleInterestToggle(userAction)
            }
            is OpenSharePopUp -> viewModelScope.launch(actionContext()) {
                handleOpenSharePopUp(userAction)
            }
            is OpenPageSelectionPopUp -> viewModelScope.launch(actionContext()) {
                handleOpenPageSelection(userAction)
            }
            is OpenCreateResourcePost -> viewModelScope.launch(actionContext()) {
                handleOpenCreateResourcePost(userAction)
            }
        }
    }

    /**
     * Sets the reaction's loading flag first. On success it replaces that flag with the applied
     * reaction and then broadcasts on ReactionBus. On failure it only clears the loading flag
     * through ReactionFailed.
     */
    private suspend fun handleReactionRequest(action: PostAction.React) {
        dispatchStateChange(ApplyingReaction(action.postId, action.reactionType))
        when (val result = reactTo(ReactionRequest.Params(action.postId, action.reactionType))) {
            is Either.Right -> {
                dispatchStateChange(ReactionApplied(action.postId, action.reactionType, true))
                // This ViewModel also listens on ReactionBus, but its onReactionApplied does
                // nothing, so a broadcast delivered back here changes nothing.
                ReactionBus.notifyReactionApplied(action.postId, action.reactionType)
            }
            is Either.Left -> dispatchStateChange(ReactionFailed(action.postId, action.reactionType))
        }
    }

    /**
     * Emits Preparing, waits a fixed 1500 ms, then emits Ready with the action's post id and
     * content. Neither step changes uiState; both only go out on eventFlow.
     */
    private suspend fun handleShareRequest(action: PostAction.Share) {
        dispatchStateChange(ShareState.Share.Preparing)
        delay(1500L)
        dispatchStateChange(ShareState.Share.Ready(action.postId, action.content))
    }

    /**
     * Mirrors handleReactionRequest for removal. A failure dispatches the same ReactionFailed
     * event, which clears the loading flag without removing the reaction.
     */
    private suspend fun handleDeleteRequest(action: PostAction.RemoveReaction) {
        dispatchStateChange(RemovingReaction(action.postId, action.reactionType))
        when (val result = deleteReaction(ReactionRequests.Params(action.postId, action.reactionType))) {
            is Either.Right -> {
                dispatchStateChange(ReactionRemoved(action.postId, action.reactionType, true))
                ReactionBus.notifyReactionRemoved(action.postId, action.reactionType)
            }
            is Either.Left -> dispatchStateChange(ReactionFailed(action.postId, action.reactionType))
        }
    }

    /**
     * The action's interested flag picks the request: true adds interest and false removes it,
     * both keyed by eventId.
     */
    private suspend fun handleInterestToggle(action: PostAction.ToggleInterest) {
        if (action.interested) {
            handleInterestedRequest(action)
        } else {
            handleUninterestedRequest(action)
        }
    }

    private suspend fun handleInterestedRequest(action: PostAction.ToggleInterest) {
        dispatchStateChange(InterestState.Adding(action.eventId))
        when (interestedUseCase(InterestEvent.Params.ForEvent(action.eventId))) {
            is Either.Right -> {
                // The bus is notified before Added is dispatched, so other subscribers learn of
                // the change even while this dispatch waits for a collector.
                PostEventBus.notifyInterestAdded(action.eventId)
                dispatchStateChange(InterestState.Added(action.eventId))
            }
            is Either.Left -> dispatchStateChange(InterestState.Failed(action.eventId))
        }
    }

    /**
     * Follows the same sequence as handleInterestedRequest, using Removing, Removed and the
     * removal bus call. A failure in either direction dispatches InterestState.Failed.
     */
    private suspend fun handleUninterestedRequest(action: PostAction.ToggleInterest) {
        dispatchStateChange(InterestState.Removing(action.eventId))
        when (uninterestedUseCase(TrackEvent.Params.ForEvent(action.eventId))) {
            is Either.Right -> {
                PostEventBus.notifyInterestRemoved(action.eventId)
                dispatchStateChange(InterestState.Removed(action.eventId))
            }
            is Either.Left -> dispatchStateChange(InterestState.Failed(action.eventId))
        }
    }

    /**
     * Navigation events leave uiState unchanged and are delivered only through eventFlow, for the
     * screen to act on.
     */
    private suspend fun handleOpenSharePopUp(action: OpenSharePopUp) {
        dispatchStateChange(Navigation.SharePopUp(action.id, action.title))
    }

    private suspend fun handleOpenPageSelection(action: OpenPageSelectionPopUp) {
        dispatchStateChange(Navigation.Resource.PageSelection(action.pageId))
    }

    /**
     * Page access is read from the loaded permissions. Before loading finishes, or when
     * permissions failed to load, it is false.
     */
    private suspend fun handleOpenCreateResourcePost(action: OpenCreateResourcePost) {
        dispatchStateChange(
            Navigation.Resource.CreatePost(
                action.id,
                uiState.permissions?.hasPageAccess() == true,
                action.title
            )
        )
    }

    /**
     * Every change passes through here. The matching branch updates uiState, and interest results
     * call onInterestApplied or onInterestRemoved. The event is then sent on the channel whichever
     * branch ran, so callers are held at send until a collector receives it.
     */
    suspend fun dispatchStateChange(event: PostState) {
        when (event) {
            is InterestState.Added -> onInterestApplied(event.eventId)
            is InterestState.Adding, is InterestState.Failed -> Unit
            is InterestState.Removed -> onInterestRemoved(event.eventId)
            is InterestState.Removing, PostState.Error -> Unit
            is PostState.Loaded -> setUiState(uiState) {
                it.copy(
                    connectedPageIds = event.connectedPageIds,
                    canEdit = event.canEdit,
                    loading = false,
                    post = event.post,
                    permissions = event.permissions
                )
            }
            is PostState.Loading -> setUiState(uiState) {
                it.copy(loading = event.loading)
            }
            // Clears the post. Later PostModified or reaction events then leave it null through
            // the safe calls below.
            PostState.PostDeleted -> setUiState(uiState) {
                it.copy(post = null)
            }
            is PostState.PostModified -> setUiState(uiState) {
                // Swaps the post content inside the existing row model and casts the result back
                // to AbstractPostVHU. A null post stays null.
                it.copy(post = it.post?.withPost(event.post) as AbstractPostVHU<*>?)
            }
            is ReactionApplied -> setUiState(uiState) {
                it.copy(post = it.post?.withReactionApplied(event.reactionType) as AbstractPostVHU<*>?)
            }
            is ApplyingReaction -> setUiState(uiState) {
                it.copy(post = it.post?.withReactionLoading(event.reactionType, true) as AbstractPostVHU<*>?)
            }
            is ReactionFailed -> setUiState(uiState) {
                it.copy(post = it.post?.withReactionLoading(event.reactionType, false) as AbstractPostVHU<*>?)
            }
            is ReactionRemoved -> setUiState(uiState) {
                it.copy(post = it.post?.withReactionRemoved(event.reactionType) as AbstractPostVHU<*>?)
            }
            is RemovingReaction -> setUiState(uiState) {
                it.copy(post = it.post?.withReactionLoading(event.reactionType, true) as AbstractPostVHU<*>?)
            }
            is ShareState.Share, is Navigation -> Unit
        }
        eventChannel.send(event)
    }

    /**
     * Passes the current uiState and the copy function to the inherited transition, which decides
     * how the new state is stored and published.
     */
    private fun setUiState(action: PostDetailUiState, operation: (PostDetailUiState) -> PostDetailUiState) =
        transition(action, operation)

    /**
     * Republishes the current uiState to uiStateFlow. MutableStateFlow emits nothing when the new
     * value equals the one it already holds.
     */
    override fun reset() {
        mutableUiStateFlow.update { uiState }
    }

    /**
     * Bus callbacks are not suspending, so the dispatch is launched. The id check drops deletions
     * of other posts.
     */
    override fun onPostDeleted(deletedPostId: String) {
        if (deletedPostId != postId) return
        viewModelScope.launch(actionContext()) {
            dispatchStateChange(PostState.PostDeleted)
        }
    }

    /**
     * Only changes to this post are applied; the modified post travels inside the event together
     * with its id.
     */
    override fun onPostModified(modifiedPost: PostWithResource) {
        if (modifiedPost.id != postId) return
        viewModelScope.launch(actionContext()) {
            dispatchStateChange(PostState.PostModified(modifiedPost.id, modifiedPost))
        }
    }

    /**
     * Only deletions and modifications of this post affect the screen, so the remaining listener
     * callbacks are left empty.
     */
    override fun onPostCreated(createdPost: PostWithResource) {
        // ignore
    }

    override fun onReactionApplied(postId: String, reactionType: ReactionType) {
        // ignore
    }

    override fun onReactionRemoved(postId: String, reactionType: ReactionType) {
        // ignore
    }

    override fun onFailure(failure: Failure) {
        // ignore
    }

    /**
     * Removes this instance from both buses, so they no longer hold it or call it after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        PostEventBus.unsubscribe(this)
        ReactionBus.unsubscribe(this)

        super.onCleared()
    }

    /**
     * Holds the use cases and builds one ViewModel for each SavedStateHandle it receives. That
     * handle must contain the "id" entry.
     */
    class Factory(
        private val connectedPageIdsUseCase: RemoveUserUseCase,
        private val deleteReaction: ReactionRequests,
        private val getPostUseCase: StoreRequestData,
        private val getUserPermissionsUseCase: UserPermissionsUseCase,
        private val interestedEventsUseCase: InterestEventsUseCase,
        private val interestedUseCase: InterestEvent,
        private val reactTo: ReactionRequest,
        private val uninterestedUseCase: TrackEvent,
        private val userPostReactions: OwnershipState
    ) : ViewModelFactory {

        /**
         * Arguments are passed by position, after the handle, in the constructor's parameter
         * order.
         */
        override fun create(handle: SavedStateHandle): PostDetailViewModel2 =
            PostDetailViewModel2(
                handle,
                connectedPageIdsUseCase,
                deleteReaction,
                getPostUseCase,
                getUserPermissionsUseCase,
                interestedEventsUseCase,
                interestedUseCase,
                reactTo,
                uninterestedUseCase,
                userPostReactions
            )
    }
}
