/*
 * Drives a screen listing posts the user reacted to, loaded ten at a time through a shared pager
 * that filters by CURRENT and sorts by reaction, descending. Screen actions arrive through onEvent
 * or handleUserAction, and most run as coroutines in viewModelScope that call a use case. Each
 * outcome becomes a FeedEvent passed to dispatch, which reduces it into state through updateState
 * and then sends it on the events channel. Interest and reaction changes made elsewhere reach this
 * list through InterestDispatcher and PostReactionUpdates. The view model subscribes to both in
 * init and unsubscribes in onCleared.
 */
package app.event

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.Organization
import app.account.requests.UserPermissionsUseCase
import app.content.ContentItem
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.getSetOrEmpty
import app.errorfilter.LoadType
import app.errorfilter.PagedResult
import app.errorfilter.Pager
import app.failure.Failure
import app.feed.AppliedReaction3
import app.feed.ApplyReaction
import app.feed.RemoveReaction
import app.feed.ApplyingReaction3
import app.feed.FailedReaction3
import app.feed.FeedEvent2 as FeedEvent
import app.feed.InterestUpdate
import app.feed.NavigationEvent
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PostEffect
import app.feed.ReactionAction
import app.feed.ShareAction
import app.feed.RemovedReaction3
import app.feed.RemovingReaction3
import app.imaging.InterestDispatcher
import app.imaging.InterestListener
import app.imaging.PostEventListener
import app.imaging.PostListener
import app.imaging.ReactionEvent
import app.content.PostInteractionData
import feed.model.applyReactionChanges
import feed.model.applyReactionRemoval
import app.imaging.PostEventBus as PostReactionUpdates
import reactions.ReactionListener
import app.injection2.ViewModelFactory
import app.insights.StatEvent
import app.jobs.ActionViewModel
import app.jobs.errorHandler
import app.media.PlaylistSection as ReactionFilter
import app.media.ReactionType
import app.model.ownership.OwnershipState
import app.model.ownership.invoke
import app.model.ownership.QueryRequests
import app.model.ownership.ReactionRequest
import app.model.ownership.ReactionRequests
import app.model.permission.UserPermissions
import app.pagination.Pagination
import app.posts.mapping.changePostContent
import app.posts.mapping.removePost
import app.posts.mapping.setReactionPending
import app.posts.mapping.toPageItems
import app.posts.mapping.togglePostContent
import app.posts.mapping.updatePost
import app.posts.query.PostsQuery
import app.request2.InterestedEventsUseCase
import app.request2.TrackEvent
import app.request2.ViewEvent
import app.sorting.Sorting
import com.evtevan.v2.core.exception.OptionalActionFailedException
import com.evtevan.v2.core.exception.RequiredActionFailedException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

/**
 * Implements the interest, post, reaction and post-event listener interfaces, so the two buses and
 * other screens can push changes into the same state that the screen's own actions change.
 */
class ReactionsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val connectedPageIdsUseCase: Organization,
    private val deleteReaction: ReactionRequests,
    private val getPostsUseCase: QueryRequests,
    private val interestedEventsUseCase: InterestedEventsUseCase,
    private val interestedUseCase: TrackEvent,
    private val reactTo: ReactionRequest,
    private val uninterestedUseCase: ViewEvent,
    private val userPermissionsUseCase: UserPermissionsUseCase,
    private val userPostReactions: OwnershipState,
) : ActionViewModel(),
    InterestListener,
    PostListener<LikedPostsUiState>,
    ReactionListener,
    PostEventListener {

    /**
     * Holds the current UI state; every reducer passes it to updateState together with a transform
     * of the previous value.
     */
    override var state: LikedPostsUiState = LikedPostsUiState()

    /**
     * Starts with the initial state; resetState later pushes whatever state holds into it.
     */
    private val stateFlow = MutableStateFlow(state)
    val readOnlyStateFlow: StateFlow<LikedPostsUiState> = stateFlow.asStateFlow()

    /**
     * A channel created with no capacity argument is a rendezvous channel, so each send in
     * dispatch suspends until a collector of events takes the event, and receiveAsFlow hands each
     * event to only one collector.
     */
    private val actions = Channel<FeedEvent>()
    val events: Flow<FeedEvent> = actions.receiveAsFlow()

    override val pendingReactions: MutableMap<String, ReactionType> = LinkedHashMap()

    /**
     * Keyed by post id, so a newer event for the same post replaces the older one: Apply then
     * Remove on post "p" leaves only Remove("p") in the map.
     */
    override val completedReactions: MutableStateFlow<Map<String, ReactionEvent>> = MutableStateFlow(LinkedHashMap())

    /** The last reaction event per post id, as PostReactionUpdates records it. */
    override val reactions: MutableMap<String, ReactionEvent> = LinkedHashMap()

    /**
     * pageId and postInteractionData are ignored; the call takes the same path as the screen's own
     * ApplyReaction action, so pending flags and the bus notification happen as well.
     */
    override fun addReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) =
        handleUserAction(ReactionAction.ApplyReaction(postId, reactionType))

    /**
     * Mirrors addReaction, routing into removeReaction through handleUserAction.
     */
    override fun removeReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) =
        handleUserAction(ReactionAction.RemoveReaction(postId, reactionType))

    /** An interest marked elsewhere (InterestDispatcher) shows on this list too. */
    override fun onInterestApplied(eventId: String) = markEventInterested(eventId)

    /**
     * Counterpart of onInterestApplied, removing the id from the interested set.
     */
    override fun onInterestRemoved(eventId: String) = markEventUninterested(eventId)

    /**
     * Keeps only String entries of interestedEvents and adds the id to them as a set, so marking
     * an id twice changes nothing: {"a"} plus "a" stays {"a"}.
     */
    private fun markEventInterested(eventId: String) =
        updateState(state) { it.withInterestedEvents(it.interestedEvents.filterIsInstance<String>().toSet() + eventId) }

    /**
     * Removing an id that is not in the set leaves the set unchanged.
     */
    private fun markEventUninterested(eventId: String) =
        updateState(state) { it.withInterestedEvents(it.interestedEvents.filterIsInstance<String>().toSet() - eventId) }

    /** Sets the reaction on the post in the list and hands the finished reaction on to the screen. */
    private fun addReactionOn(postId: String, reactionType: ReactionType) {
        updateState(state) { it.copy(feedItems = it.feedItems.applyReactionChanges(postId, reactionType)) }
        completedReactions.update { it + (postId to ReactionEvent.Apply(postId, reactionType)) }
    }

    /**
     * Runs both for this model's own successful removals, through RemovedReaction3 in dispatch,
     * and for removals reported by the bus through onReactionRemoved.
     */
    private fun removeReactionOn(postId: String, reactionType: ReactionType) {
        updateState(state) { it.copy(feedItems = it.feedItems.applyReactionRemoval(postId, reactionType)) }
        completedReactions.update { it + (postId to ReactionEvent.Remove(postId, reactionType)) }
    }

    /**
     * One pager serves every load: refreshPosts asks it for LoadType.Refresh, loadMore for
     * LoadType.Next, and reload resets it before refreshing so that paging starts again from the
     * first page.
     */
    private val postsPaginator = Pager(
        getPostsUseCase,
        QueryRequests.Params(
            pagination = Pagination.Append(limit = 10),
            query = PostsQuery(ReactionFilter.CURRENT, Sorting.ByReaction.Descending),
        ),
    )

    /**
     * Subscribes before the first load so that changes reported while loading still reach this
     * model. Because dispatch suspends on the rendezvous channel, refreshPosts starts only once a
     * collector has taken the FeedLoading event.
     */
    init {
        InterestDispatcher.subscribe(this)
        PostReactionUpdates.subscribe(this)

        viewModelScope.launch {
            dispatch(FeedEvent.FeedLoading(true))
            refreshPosts()
        }
    }

    /**
     * MarkingInterested goes out first, then the use case runs. Only on Right is the bus told and
     * Interested dispatched, which adds the id through markEventInterested. On Left, Failed is
     * dispatched, and dispatch leaves state unchanged for it, so the interested set stays as it
     * was.
     */
    private suspend fun markInterested(action: ReactionAction.ToggleInterested) {
        dispatch(InterestUpdate.MarkingInterested(action.eventId))
        when (interestedUseCase(TrackEvent.TrackAction.WithoutUserId(action.eventId))) {
            is Either.Right -> {
                InterestDispatcher.notifyInterestApplied(action.eventId)
                dispatch(InterestUpdate.Interested(action.eventId))
            }
            is Either.Left -> dispatch(InterestUpdate.Failed(action.eventId))
        }
    }

    /**
     * Mirrors markInterested through the uninterested use case, removing the id only on success.
     */
    private suspend fun markUninterested(action: ReactionAction.ToggleInterested) {
        dispatch(InterestUpdate.MarkingUninterested(action.eventId))
        when (uninterestedUseCase(ViewEvent.ViewAction.ViewWithoutUserId(action.eventId))) {
            is Either.Right -> {
                InterestDispatcher.notifyInterestRemoved(action.eventId)
                dispatch(InterestUpdate.Uninterested(action.eventId))
            }
            is Either.Left -> dispatch(InterestUpdate.Failed(action.eventId))
        }
    }

    /**
     * The interested flag is the target value: true marks the event interested, false marks it
     * uninterested.
     */
    private suspend fun toggleInterested(action: ReactionAction.ToggleInterested) {
        if (action.interested) {
            markInterested(action)
        } else {
            markUninterested(action)
        }
    }

    /**
     * Launched because dispatch suspends until the event is collected, while handleUserAction
     * returns at once.
     */
    private fun togglePostContent(action: ReactionAction.TogglePostContent) {
        viewModelScope.launch {
            // Reduced into the state by dispatch, then forwarded to the channel.
            dispatch(FeedEvent.PostContentToggled(action.postId, action.extended))
        }
    }

    /**
     * ApplyingReaction3 sets the pending flag for the post and reaction. On Right,
     * AppliedReaction3 runs addReactionOn, and only then is the bus told. On Left, FailedReaction3
     * clears the pending flag and leaves the reaction unchanged.
     */
    private suspend fun applyReaction(action: ReactionAction.ApplyReaction) {
        dispatch(ApplyingReaction3(action.postId, action.reactionType))
        when (reactTo(ReactionRequest.Params(action.postId, action.reactionType))) {
            is Either.Right -> {
                dispatch(AppliedReaction3(action.postId, action.reactionType, true))
                PostReactionUpdates.notifyReactionApplied(action.postId, action.reactionType)
            }
            is Either.Left -> dispatch(FailedReaction3(action.postId, action.reactionType))
        }
    }

    /**
     * Refresh asks for the first page and Next for the page after the last one loaded.
     */
    private suspend fun loadPosts(loadType: LoadType) = postsPaginator.load(loadType)

    // Loads all data in parallel; every optional result falls back to an empty value on failure.
    private suspend fun refreshPosts() {
        // Under supervisorScope a failing async child does not cancel its siblings or this scope;
        // its exception surfaces only at its own await, where the matching try/catch turns it into
        // an empty value.
        supervisorScope {
            // All five requests are started before any await, so they run concurrently, and the
            // awaits below only collect their results.
            val interestedEventsDeferred = async { interestedEventsUseCase() }
            val connectedPageIdsDeferred = async { connectedPageIdsUseCase() }
            val postsDeferred = async { loadPosts(LoadType.Refresh) }
            val userPermissionsDeferred = async { userPermissionsUseCase() }
            val reactionsDeferred = async { userPostReactions() }
            try {
                // On Left, the failure is logged and getSetOrEmpty supplies the set; an exception
                // thrown from await gives an empty set.
                val interestedEventIds = try {
                    val result = interestedEventsDeferred.await()
                    if (result is Either.Left) {
                        val failure = result.value
                        val typeName = String::class.simpleName
                        Timber.w("Optional deferred set of type: $typeName yielded a failure")
                        Timber.w(failure.toString())
                    }
                    result.getSetOrEmpty()
                } catch (e: Exception) {
                    Timber.w("Failed to await optional deferred list of type: ${String::class.simpleName}")
                    e.printStackTrace()
                    emptySet()
                }

                // toSet applies to the result of either branch, so duplicate page ids collapse:
                // ["p1", "p1"] becomes {"p1"}.
                val connectedPageIds = try {
                    val result = connectedPageIdsDeferred.await()
                    if (result is Either.Left) {
                        val failure = result.value
                        val typeName = String::class.simpleName
                        Timber.w("Optional deferred list of type: $typeName yielded a failure")
                        Timber.w(failure.toString())
                    }
                    result.getListOrEmpty()
                } catch (e: Exception) {
                    Timber.w("Failed to await optional deferred list of type: ${String::class.simpleName}")
                    e.printStackTrace()
                    emptyList()
                }.toSet()

                // A null result here makes the item mapping below fall back to no pages and
                // isAuthenticated false, and it also disables post creation in
                // openCreateResourcePost.
                val userPermissions = try {
                    val result = userPermissionsDeferred.await()
                    if (result is Either.Left) {
                        val failure = result.value
                        Timber.w("Optional deferred value of type: ${UserPermissions::class.simpleName} yielded a failure")
                        Timber.w(failure.toString())
                    }
                    result.getOrNull()
                } catch (e: Exception) {
                    Timber.w("Failed to await optional deferred value of type: ${UserPermissions::class.simpleName}")
                    e.printStackTrace()
                    null
                }

                // Stored as is, possibly null, and handed to toPageItems as the ids of posts the
                // user reacted to.
                val reactions = try {
                    val result = reactionsDeferred.await()
                    if (result is Either.Left) {
                        val failure = result.value
                        Timber.w("Optional deferred value of type: ${app.content.UserPostReactions::class.simpleName} yielded a failure")
                        Timber.w(failure.toString())
                    }
                    result.getOrNull()
                } catch (e: Exception) {
                    Timber.w("Failed to await optional deferred value of type: ${app.content.UserPostReactions::class.simpleName}")
                    e.printStackTrace()
                    null
                }

                // A Left, a Right with a null value, or a thrown exception all end as an empty
                // list of posts.
                val posts = try {
                    val result = postsDeferred.await()
                    if (result is Either.Left) {
                        val failure = result.value
                        Timber.w("Optional deferred paginated list of type: ${ContentItem::class.java} yielded a failure")
                        Timber.w(failure.toString())
                    }
                    result.getOrNull()?.items ?: emptyList()
                } catch (e: Exception) {
                    Timber.w("Failed to await optional deferred paginated list of type: ${ContentItem::class.java}")
                    e.printStackTrace()
                    emptyList()
                }

                // Turns the posts into screen items from the user's pages, interest ids, owned
                // page ids, login flag and reacted posts, tagged for the LIKED_POSTS screen.
                val pageItems = posts.toPageItems(
                    userPermissions?.user?.pages ?: emptyList(),
                    interestedEventIds = interestedEventIds,
                    ownedPageIds = connectedPageIds,
                    isAuthenticated = userPermissions?.isAuthenticated ?: false,
                    userReactionPostIds = reactions,
                    screen = StatEvent.Screen.LIKED_POSTS,
                )

                // The InitialDataLoaded reducer in dispatch does not set connectedPageIds or
                // reactions, so they are written here; loadMore later reads both from state.
                updateState(state) { it.copy(connectedPageIds = connectedPageIds, reactions = reactions) }
                // The reducer for this event sets feed items, interested events and permissions,
                // and clears both isLoading and isRefreshing.
                dispatch(
                    FeedEvent.InitialDataLoaded(
                        connectedPageIds,
                        interestedEventIds,
                        pageItems,
                        reactions,
                        userPermissions,
                    )
                )
            } catch (e: Exception) {
                // Clears the refresh flag, then cancel() cancels this supervisor scope together
                // with any request still running, before the type of the exception is logged.
                updateState(state) { it.copy(isRefreshing = false) }
                e.printStackTrace()
                cancel()
                when (e) {
                    is OptionalActionFailedException -> Timber.w("--> Optional FAILED")
                    is RequiredActionFailedException -> Timber.w("--> Required FAILED")
                    else -> Timber.w("--> Other FAILED")
                }
            }
        }
    }

    /**
     * A Left result, or a Loading or Exhausted page, changes nothing. A Loaded page maps only its
     * new items, using permissions, interest ids, page ids and reactions already in state, and the
     * PagedDataLoaded reducer appends them to the existing feed items.
     */
    private fun loadMore(action: ReactionAction.LoadMore) {
        viewModelScope.launch(errorHandler) {
            val result = loadPosts(LoadType.Next)
            if (result is Either.Right) {
                when (val page = result.value) {
                    is PagedResult.Loading, is PagedResult.Exhausted -> Unit
                    is PagedResult.Loaded -> {
                        val pageItems = page.newItems.toPageItems(
                            state.userPermissions?.connectedPages ?: emptyList(),
                            interestedEventIds = state.interestedEvents,
                            ownedPageIds = state.connectedPageIds,
                            isAuthenticated = state.userPermissions?.isAuthenticated ?: false,
                            userReactionPostIds = state.reactions,
                            screen = StatEvent.Screen.LIKED_POSTS,
                        )
                        dispatch(FeedEvent.PagedDataLoaded(pageItems))
                    }
                }
            }
        }
    }

    /**
     * isRefreshing is set synchronously so the screen sees it at once. The pager is reset before
     * the refresh's Refresh load, and that refresh begins only after a 250 ms delay.
     */
    private fun reload(action: ReactionAction.Reload) {
        updateState(state) { it.copy(isRefreshing = true) }
        viewModelScope.launch { dispatch(FeedEvent.FeedLoading(true)) }
        postsPaginator.reset()
        viewModelScope.launch {
            delay(250)
            refreshPosts()
        }
    }

    /**
     * Navigation events pass through dispatch without changing state and reach the screen only
     * through the events channel.
     */
    private suspend fun openSharePopUp(action: OpenSharePopUp) {
        dispatch(NavigationEvent.Share(action.anchor, action.shareable))
    }

    private suspend fun openPageSelectionPopUp(action: OpenPageSelectionPopUp) {
        dispatch(NavigationEvent.PostCreation.PageSelection(action.shareable))
    }

    /**
     * canCreatePosts is compared with true, so missing permissions count as not allowed.
     */
    private suspend fun openCreateResourcePost(action: OpenCreateResourcePost) {
        dispatch(
            NavigationEvent.PostCreation.CreateResourcePost(
                action.entityId,
                state.userPermissions?.canCreatePosts == true,
                action.shareable,
            )
        )
    }

    /**
     * Publishing goes out first, and the publish effect follows 1500 ms later; neither event
     * changes state.
     */
    private suspend fun publish(action: ReactionAction.PostCreated) {
        dispatch(PostEffect.PublishEffect.Publishing)
        delay(1500)
        dispatch(PostEffect.PublishEffect.PublishToCitiesEffect(action.pageId, action.postId))
    }

    /**
     * Mirrors applyReaction with the delete use case: the pending flag is set first,
     * RemovedReaction3 runs removeReactionOn, and FailedReaction3 clears the flag.
     */
    private suspend fun removeReaction(action: ReactionAction.RemoveReaction) {
        dispatch(RemovingReaction3(action.postId, action.reactionType))
        when (deleteReaction(ReactionRequests.Params(action.postId, action.reactionType))) {
            is Either.Right -> {
                dispatch(RemovedReaction3(action.postId, action.reactionType, true))
                PostReactionUpdates.notifyReactionRemoved(action.postId, action.reactionType)
            }
            is Either.Left -> dispatch(FailedReaction3(action.postId, action.reactionType))
        }
    }

    /**
     * Reported by the bus, so the change is applied directly without pending flags or any request.
     */
    override fun onReactionRemoved(postId: String, reactionType: ReactionType) {
        removeReactionOn(postId, reactionType)
    }

    /**
     * The PostDeleted reducer drops the post from feedItems before the event is forwarded.
     */
    override fun onPostDeleted(deletedPostId: String) {
        viewModelScope.launch(errorHandler) {
            dispatch(FeedEvent.PostDeleted(deletedPostId))
        }
    }

    override fun onReactionAdded(postId: String, reactionType: ReactionType) {
        addReactionOn(postId, reactionType)
    }

    override fun onPostCreated(createdPost: ContentItem) {
    }

    /** The screen hands each of its actions here. */
    fun onEvent(action: ReactionAction) = handleUserAction(action)

    /** The current state, as the screen reads it. */
    val readOnlyState: LikedPostsUiState get() = state

    /**
     * LoadMore, Reload and TogglePostContent launch their own coroutines; every other branch is
     * launched here with errorHandler. The feed-level ApplyReaction and RemoveReaction are
     * rewrapped as ReactionAction and re-enter this method, ending in the same branches as the
     * screen's own actions.
     */
    fun handleUserAction(action: ReactionAction) {
        when (action) {
            is ReactionAction.LoadMore -> loadMore(action)
            is ReactionAction.ApplyReaction -> viewModelScope.launch(errorHandler) { applyReaction(action) }
            is ReactionAction.PostCreated -> viewModelScope.launch(errorHandler) { publish(action) }
            is ReactionAction.RemoveReaction -> viewModelScope.launch(errorHandler) { removeReaction(action) }
            is ReactionAction.Reload -> reload(action)
            is ReactionAction.ToggleInterested -> viewModelScope.launch(errorHandler) { toggleInterested(action) }
            is ReactionAction.TogglePostContent -> togglePostContent(action)
            is ReactionAction.OpenPost -> viewModelScope.launch(errorHandler) { dispatch(NavigationEvent.ToDetail.ReadOnly(action.postId)) }
            is OpenSharePopUp -> viewModelScope.launch(errorHandler) { openSharePopUp(action) }
            is OpenPageSelectionPopUp -> viewModelScope.launch(errorHandler) { openPageSelectionPopUp(action) }
            is OpenCreateResourcePost -> viewModelScope.launch(errorHandler) { openCreateResourcePost(action) }
            is ApplyReaction -> handleUserAction(ReactionAction.ApplyReaction(action.postId, action.reactionType))
            is RemoveReaction -> handleUserAction(ReactionAction.RemoveReaction(action.postId, action.reactionType))
        }
    }

    /**
     * The PostModified reducer replaces the matching post in feedItems with the new content
     * through updatePost.
     */
    override fun onPostModified(modifiedPost: ContentItem) {
        viewModelScope.launch(errorHandler) {
            dispatch(FeedEvent.PostModified(modifiedPost.id, modifiedPost))
        }
    }

    /**
     * The lambda ignores the flow's previous value and sets it to whatever state holds now.
     */
    override fun resetState() {
        stateFlow.update { state }
    }

    // Reduces the state for the event, then forwards the event to the UI.
    suspend fun dispatch(event: FeedEvent) {
        // Reduces first: interest successes change the interested set, while Marking and Failed
        // events leave it alone. Applying and Removing set the post's pending flag to true, and
        // Failed sets it back to false; for example, ApplyingReaction3("p", type) followed by
        // FailedReaction3("p", type) leaves "p" not pending. Navigation, publish and share events
        // change no state.
        when (event) {
            is InterestUpdate.Interested -> markEventInterested(event.eventId)
            is InterestUpdate.MarkingInterested, is InterestUpdate.Failed -> Unit
            is InterestUpdate.Uninterested -> markEventUninterested(event.eventId)
            is InterestUpdate.MarkingUninterested -> Unit
            is FeedEvent.InitialDataLoaded -> updateState(state) {
                it.copy(
                    feedItems = event.posts,
                    interestedEvents = event.interestedEvents,
                    isLoading = false,
                    isRefreshing = false,
                    userPermissions = event.userPermissions,
                )
            }
            is FeedEvent.FeedLoading -> updateState(state) { it.copy(isLoading = event.loading) }
            is FeedEvent.PagedDataLoaded -> updateState(state) { it.copy(feedItems = it.feedItems + event.data) }
            is FeedEvent.PostContentToggled -> updateState(state) {
                it.copy(feedItems = it.feedItems.togglePostContent(event.postId, event.extended))
            }
            is FeedEvent.PostDeleted -> updateState(state) { it.copy(feedItems = it.feedItems.removePost(event.postId)) }
            is FeedEvent.PostModified -> updateState(state) { it.copy(feedItems = it.feedItems.updatePost(event.newContent)) }
            is AppliedReaction3 -> addReactionOn(event.postId, event.reactionType)
            is ApplyingReaction3 -> updateState(state) {
                it.copy(feedItems = it.feedItems.setReactionPending(event.postId, event.reactionType, true))
            }
            is FailedReaction3 -> updateState(state) {
                it.copy(feedItems = it.feedItems.setReactionPending(event.postId, event.reactionType, false))
            }
            is RemovedReaction3 -> removeReactionOn(event.postId, event.reactionType)
            is RemovingReaction3 -> updateState(state) {
                it.copy(feedItems = it.feedItems.setReactionPending(event.postId, event.reactionType, true))
            }
            is FeedEvent.PostContentChange -> updateState(state) {
                it.copy(feedItems = it.feedItems.changePostContent(event.postId, event.isExtended))
            }
            is PostEffect.PublishEffect, is NavigationEvent, is ShareAction -> Unit
        }
        // Sent after reducing, so a collector reading state on receipt sees it already updated;
        // every event is forwarded, including those that changed nothing.
        actions.send(event)
    }

    /**
     * Unsubscribes from both buses before calling super, so neither bus calls into this model once
     * it is cleared.
     */
    override fun onCleared() {
        InterestDispatcher.unsubscribe(this)
        PostReactionUpdates.unsubscribe(this)
        super.onCleared()
    }

    override fun onFailure(failure: Failure) {
    }

    /**
     * Holds the nine use cases and builds each ReactionsViewModel with the SavedStateHandle it is
     * given, passing the arguments in the constructor's order.
     */
    class Factory(
        private val connectedPageIdsUseCase: Organization,
        private val deleteReaction: ReactionRequests,
        private val getPostsUseCase: QueryRequests,
        private val interestedEventsUseCase: InterestedEventsUseCase,
        private val interestedUseCase: TrackEvent,
        private val reactTo: ReactionRequest,
        private val uninterestedUseCase: ViewEvent,
        private val userPermissionsUseCase: UserPermissionsUseCase,
        private val userPostReactions: OwnershipState,
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): ReactionsViewModel =
            ReactionsViewModel(
                handle,
                connectedPageIdsUseCase,
                deleteReaction,
                getPostsUseCase,
                interestedEventsUseCase,
                interestedUseCase,
                reactTo,
                uninterestedUseCase,
                userPermissionsUseCase,
                userPostReactions,
            )
    }
}
