/*
 * Runs the page detail screen: the page, the user's connections and permissions, the first posts,
 * the shortcuts and the user's reactions load in parallel, and the results are folded into one
 * state flow. Every screen action enters through dispatch, which starts a coroutine and either
 * reduces the action directly or calls a use case first and then reduces its result. reduceAction
 * changes the state before sending the same action on the event channel, so the screen sees the
 * new state by the time it gets the event. Post edits and deletions from PostEventBus enter the
 * same path, and reactions are kept in their own flow. The small nested classes each wrap one call
 * on the view model's private members.
 */
package app.pages4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.requests.ConnectWithUseCase
import app.account.requests.RemoveUserUseCase
import app.model.permission.UserConnection
import app.account.requests.UserPermissionsUseCase
import app.category.PageV2
import app.either.Either
import app.either.right
import app.feed.ErrorState
import app.feed.FeedAction4
import app.feed.PostEffect
import app.imaging.PostEventBus
import app.imaging.PostEventListener
import app.media.ReactionType
import kotlinx.coroutines.delay
import pageevents.PageEvent
import app.model.ownership.OwnershipState as OwnershipUseCase
import usecase.LoadStatisticsUseCase as GetPageUseCase
import app.errorfilter.LoadType as PageFlowOptions
import app.imaging.UseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import app.config.MediaSource
import app.content.ContentItem
import app.digest.DigestToken
import app.digest.domain.DigestTokenUseCase
import app.either.getOrNull
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.feed.ApplyReaction
import app.feed.ConnectionStatus
import app.feed.FeedAction6 as PageDetailAction
import app.feed.RemoveReaction
import app.feed.SeeAllAction
import app.feed.SeeAllRequest
import app.feed.StatusesAction
import app.feed.ToggleExpandAction
import app.feed.ToggleExpandState
import app.imaging.ReactionEvent
import app.injection2.ViewModelFactory
import app.media.PlaylistSection
import app.model.ownership.QueryRequests
import app.page.query.PageLookupRequest
import app.page.query.PagesWithIncludeRequest
import app.page.query.PagesWithIncludeRequest.PagesWithIncludeParams
import app.pagination.Pagination
import app.posts.query.GetPostsQuery
import feed.model.CreateContentState
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import pageevents.ConnectRequested
import pageevents.DisconnectRequested
import app.account.requests.UserConnections
import app.feed.OpenSharePopUp
import app.feed.ShareAction
import app.model.ownership.ReactionRequest
import app.model.ownership.ReactionRequests

/**
 * The Factory passes its use cases in constructor order. Connections are read from removeUserApi
 * with Params.Fetch, and the page statistics come from getPageApi.
 */
class PageViewModel(
    savedStateHandle: SavedStateHandle,
    private val getPageUseCase: PagesWithIncludeRequest,
    postsQuery: QueryRequests,
    private val removeUserApi: RemoveUserUseCase,
    private val userPermissionsApi: UserPermissionsUseCase,
    private val unitValueApi: DigestTokenUseCase,
    private val ownershipApi: OwnershipUseCase,
    private val getPageApi: GetPageUseCase,
    private val pageShortcutsUseCase: PageLookupRequest,
    private val connectWithUseCase: ConnectWithUseCase,
    private val disconnectFromUseCase: UserConnections,
    private val reactTo: ReactionRequest,
    private val deleteReaction: ReactionRequests,
) : ViewModel() {

    /** The page shown; the screen passes it under the "id" extra. */
    val pageId: String = requireNotNull(savedStateHandle.get<String>("id")) { "id" }

    /**
     * Starts with loading true, so the screen shows its loading state until InitialDataLoaded or
     * an error branch of reduceAction sets it to false.
     */
    private val mutableState = MutableStateFlow(PageDetailUiState(loading = true))

    /** The screen reads the current state through value and renders every change it collects. */
    val state: StateFlow<PageDetailUiState> = mutableState.asStateFlow()

    /**
     * With a BUFFERED channel, events sent before the screen starts collecting are held rather
     * than lost, and send suspends only once the buffer is full.
     */
    private val events = Channel<FeedAction4>(Channel.BUFFERED)

    /** One-off events for the screen; each is handed to one collector. */
    val eventState: Flow<FeedAction4> = events.receiveAsFlow()

    /**
     * Only ApplyReaction and RemoveReaction write this map, and only after the server call returns
     * Right. A new entry replaces the old one for the same post: applying LIKE and then removing
     * LIKE on p1 leaves {p1 to Remove(p1, LIKE)}.
     */
    private val reactions = MutableStateFlow<Map<String, ReactionEvent>>(emptyMap())

    /** The reactions given on this screen, latest per post id. */
    val reactionChanges: Flow<Map<String, ReactionEvent>> = reactions

    /** The page's current posts, page by page. */
    private val postsPager = Pager(
        useCase = postsQuery,
        initialParams = QueryRequests.Params(
            paginationParameter = Pagination.Append(),
            queryMap = GetPostsQuery(PlaylistSection.CURRENT, MediaSource.Page(pageId)),
        ),
    )

    /**
     * Passed to the coroutines started by load and dispatch. Any exception they do not catch
     * becomes ErrorState, which clears loading, refreshing and isDoingApiCall.
     */
    private val errorHandler = ErrorHandler(CoroutineExceptionHandler, this)

    /** A post of the page was changed in the editor (the list shows it in place) or deleted from its menu (it leaves the list). */
    private val postChanges = object : PostEventListener {
        override val reactions: MutableMap<String, ReactionEvent> = LinkedHashMap()
        override fun onPostCreated(createdPost: ContentItem) {}
        override fun onPostDeleted(deletedPostId: String) {
            // Listener callbacks are not suspend functions, so each one launches a coroutine to
            // run the suspending reduceAction.
            viewModelScope.launch { reduceAction(FeedAction4.PostDeleted(deletedPostId)) }
        }
        override fun onPostModified(modifiedPost: ContentItem) {
            // Swaps in the new content for the post whose id matches. If no post in the list has
            // that id, the list stays as it was.
            viewModelScope.launch { reduceAction(FeedAction4.PostModified(modifiedPost.id, modifiedPost)) }
        }
        override fun onReactionAdded(postId: String, reactionType: ReactionType) {}
        override fun onReactionRemoved(postId: String, reactionType: ReactionType) {}
    }

    /**
     * This init block must stay below the property declarations, because load uses postsPager,
     * errorHandler and pageId.
     */
    init {
        load()
        PostEventBus.subscribe(postChanges)
    }

    override fun onCleared() {
        // Removes the listener so the bus no longer calls into a cleared view model.
        PostEventBus.unsubscribe(postChanges)
        super.onCleared()
    }

    /**
     * The pageId property already has a JVM getter named getPageId, so this function needs another
     * JVM name to avoid a signature clash.
     */
    @JvmName("currentPageId")
    private fun getPageId(): String = pageId

    /** Loads the page, the user's connections and permissions, the first posts and the shortcuts together. */
    private fun load() {
        // The six async tasks run at the same time as children of this launch. A task that throws
        // fails the launch, and errorHandler turns the failure into ErrorState.
        viewModelScope.launch(errorHandler) {
            val page = async { ResolveResultAction(null, this@PageViewModel).invokeCoroutine(this) }
            val connected = async { LoadPagesAction(this@PageViewModel).invokeCoroutine(this) }
            val permissions = async { SaveSelectionAction(this@PageViewModel).invokeCoroutine(this) }
            val posts = async { RefreshAction(this@PageViewModel).invokeCoroutine(this) }
            val shortcuts = async { pageShortcutsUseCase(PageLookupRequest.PageLookupParams(pageId)) }
            val userReactions = async { SyncAction(this@PageViewModel).invokeCoroutine(this) }
            // Only the page result chooses between error and loaded. Other failed results fall
            // back to defaults: connections to an empty set, permissions and shortcuts to null,
            // posts to an empty list, and reactions to the current ones.
            when (val result = page.await()) {
                is Either.Left -> reduceAction(FeedAction4.Error)
                is Either.Right -> {
                    // Example: if the connections are [a, b] and pageId is b, then isConnected is
                    // true and connectedPageIds is {a, b}.
                    val connectedIds = connected.await().getOrNull().orEmpty().toSet()
                    val userPermissions = permissions.await().getOrNull()
                    // The current insight, interest and notification values are copied into the
                    // new state, so a reload does not reset them.
                    val current = mutableState.value
                    reduceAction(
                        FeedAction4.InitialDataLoaded(
                            createPostVHU = CreateContentState(
                                userPermissions?.permittedEntities?.firstOrNull { it.id == pageId },
                                showPageData = true,
                                showDropdown = false
                            ),
                            insightsExpanded = current.insightsExpanded,
                            interestedEvents = current.interestedEvents,
                            isConnected = connectedIds.contains(pageId),
                            notificationsEnabled = current.notificationsEnabled,
                            page = result.value,
                            permissions = userPermissions,
                            posts = posts.await().getOrNull()?.itemList.orEmpty().filterIsInstance<ContentItem>(),
                            reactions = userReactions.await().getOrNull() ?: current.reactions,
                            shortcuts = shortcuts.await().getOrNull(),
                            connectedPageIds = connectedIds
                        )
                    )
                }
            }
        }
    }

    /**
     * Asks for the page together with its HOURS and TABBAR includes.
     */
    private suspend fun fetchResult() =
        getPageUseCase.execute(
            PagesWithIncludeParams(
                pageId,
                listOf(PagesWithIncludeParams.IncludeType.HOURS, PagesWithIncludeParams.IncludeType.TABBAR)
            )
        )

    /**
     * On Reload, clearCache resets postsPager first, and then load calls this function to fetch
     * the first posts again.
     */
    private suspend fun refreshPages() = postsPager.loadPage(LoadType.Refresh)

    private suspend fun searchPages(loadType: LoadType) = postsPager.loadPage(loadType)

    private fun clearCache() = postsPager.reset()

    /** Reads the user's connections again and shows whether this page is among them. */
    private suspend fun loadConnectedPages() {
        // isDoingApiCall stays true until the ConnectionStatus or error branch of reduceAction
        // sets it back to false.
        mutableState.update { it.copy(isDoingApiCall = true) }
        // A failed fetch becomes null and takes the error branch. A successful fetch is turned
        // into a set of ids for the membership check.
        val connectedIds = removeUserApi.execute(RemoveUserUseCase.Params.Fetch).getOrNull()?.toSet()
        if (connectedIds == null) {
            reduceAction(ErrorState.INSTANCE)
        } else {
            // Example: if the fetched ids are {x, y} and pageId is y, this sends
            // ConnectionStatus(true, {x, y}).
            reduceAction(ConnectionStatus(connectedIds.contains(pageId), connectedIds))
        }
    }

    /** Sends the event that the digest token builds, or the error event when no token comes. */
    private suspend fun withDigestToken(event: (DigestToken) -> FeedAction4) {
        // The token comes from unitValueApi through LoadCategoriesAction. The caller's lambda
        // builds the event from the token value.
        when (val token = LoadCategoriesAction(this).invokeCoroutine(viewModelScope)) {
            is Either.Right -> reduceAction(event(token.value))
            is Either.Left -> reduceAction(FeedAction4.Error)
        }
    }

    /** Folds an event into the state, then hands it to the screen. */
    suspend fun reduceAction(action: FeedAction4) {
        // Any action not matched below leaves the state unchanged and is only sent to the screen.
        when (action) {
            is FeedAction4.InitialDataLoaded -> mutableState.update {
                // canEditPosts is true only when permissions is non-null and
                // hasPermissionFor(pageId) returns true. Null permissions give false.
                it.copy(
                    loading = false,
                    refreshing = false,
                    page = action.page,
                    isConnected = action.isConnected,
                    connectedPageIds = action.connectedPageIds,
                    userPermissions = action.permissions,
                    canEditPosts = action.permissions?.hasPermissionFor(pageId) == true,
                    createPostVHU = action.createPostVHU,
                    posts = action.posts,
                    reactions = action.reactions,
                    interestedEvents = action.interestedEvents,
                    notificationsEnabled = action.notificationsEnabled,
                    shortcuts = action.shortcuts
                )
            }
            is FeedAction4.Reloading -> mutableState.update { it.copy(refreshing = true) }
            is FeedAction4.Error, is ErrorState -> mutableState.update {
                // Clears all three busy flags at once, whichever of them the failed work had set.
                it.copy(loading = false, refreshing = false, isDoingApiCall = false)
            }
            is FeedAction4.PagedDataLoaded -> mutableState.update { it.copy(posts = it.posts + action.data) }
            is FeedAction4.PostDeleted -> mutableState.update { it.copy(posts = it.posts.filterNot { post -> post.id == action.postId }) }
            is FeedAction4.PostModified -> mutableState.update { it.copy(posts = it.posts.map { post -> if (post.id == action.postId) action.newContent else post }) }
            is ConnectionStatus -> mutableState.update {
                // Ends the busy state that loadConnectedPages started.
                it.copy(isConnected = action.isConnected, connectedPageIds = action.connectedPageIds, isDoingApiCall = false)
            }
            is PageEvent -> mutableState.update { it.withInsights(action.statistics) }
            else -> Unit
        }
        // Sent after the state update, so the state already shows the action when a collector
        // receives it.
        events.send(action)
    }

    /** Takes every action of the page screen. */
    fun dispatch(action: Any) {
        // Each call starts its own coroutine, so actions dispatched close together may run at the
        // same time.
        viewModelScope.launch(errorHandler) {
            when (action) {
                // load launches its own coroutine, so this branch does not wait for the reload
                // before it sends the effects below.
                PageDetailAction.Reload, is PageDetailAction.PostCreated -> {
                    reduceAction(FeedAction4.Reloading)
                    ClearCacheAction(this@PageViewModel).invokeCoroutine(this)
                    load()
                    // A new post: the screen tells that it is created, then offers the cities to publish it to.
                    if (action is PageDetailAction.PostCreated) {
                        reduceAction(PostEffect.PublishEffect.PostCreatedEffect)
                        // Waits 1500 ms between the created effect and the publish effect.
                        delay(1500)
                        reduceAction(PostEffect.PublishEffect.PublishToCitiesEffect(action.pageId, action.postId))
                    }
                }
                PageDetailAction.LoadMore -> {
                    // Loads the next posts from postsPager. Only ContentItem entries are kept, and
                    // an empty result sends no action at all.
                    val loaded = SearchAction(this@PageViewModel).invokeCoroutine(this).getOrNull()
                    val items = loaded?.itemList.orEmpty().filterIsInstance<ContentItem>()
                    if (items.isNotEmpty()) reduceAction(FeedAction4.PagedDataLoaded(items))
                }
                // Creating a post needs no token, unlike the three actions below, which wait for
                // the digest token.
                PageDetailAction.CreatePost -> reduceAction(FeedAction4.CreatePost)
                PageDetailAction.CreateArticle -> withDigestToken { FeedAction4.CreateArticle(it) }
                PageDetailAction.CreateEvent -> withDigestToken { FeedAction4.CreateEvent(it) }
                PageDetailAction.OpenSettings -> withDigestToken { FeedAction4.OpenSettings(it) }
                is SeeAllAction -> mutableState.value.page?.organizationId?.let { organizationId ->
                    withDigestToken { SeeAllRequest(it, organizationId, pageId) }
                }
                is StatusesAction -> SubmitResultAction(this@PageViewModel).invokeCoroutine(this)
                is PageDetailAction.ToggleInterested -> mutableState.update {
                    // Changes only the state. No event is sent, because reduceAction is not called
                    // here.
                    it.withInterestedEvents(
                        if (action.interested) it.interestedEvents + action.eventId else it.interestedEvents - action.eventId
                    )
                }
                is PageDetailAction.TogglePostContent ->
                    reduceAction(FeedAction4.PostContentToggled(action.postId, action.extended))
                is ToggleExpandAction -> reduceAction(ToggleExpandState(action.isExpanded))
                is ConnectRequested -> {
                    // After the connect call, connections are read again, so isConnected follows
                    // the server's list rather than the request.
                    connectWithUseCase(ConnectWithUseCase.Params(UserConnection(action.pageId, UserConnection.ConnectionType.PAGE)))
                    LoadConnectedPagesAction(this@PageViewModel).invokeCoroutine(this)
                }
                // The unfollow sheet was confirmed: the connection is removed at the server, then read again.
                is DisconnectRequested -> {
                    disconnectFromUseCase(UserConnections.UserConnectionParams(UserConnection(action.pageId, UserConnection.ConnectionType.PAGE)))
                    LoadConnectedPagesAction(this@PageViewModel).invokeCoroutine(this)
                }
                // A post card's reaction shows once the server has stored (or removed) it.
                is ApplyReaction -> if (reactTo(ReactionRequest.Params(action.postId, action.reactionType)) is Either.Right) reactions.update {
                    it + (action.postId to ReactionEvent.Apply(action.postId, action.reactionType))
                }
                is RemoveReaction -> if (deleteReaction(ReactionRequests.Params(action.postId, action.reactionType)) is Either.Right) reactions.update {
                    it + (action.postId to ReactionEvent.Remove(action.postId, action.reactionType))
                }
                is OpenSharePopUp -> reduceAction(ShareAction.ShareOption.Share(action.anchor, false, action.shareable))
                is FeedAction4 -> reduceAction(action)
            }
        }
    }

    /**
     * Builds a PageViewModel from a SavedStateHandle, so its "id" entry must be present, or the
     * constructor fails.
     */
    class Factory(
        private val getPageUseCase: PagesWithIncludeRequest,
        private val postsQuery: QueryRequests,
        private val connectedPagesUseCase: RemoveUserUseCase,
        private val userPermissionsUseCase: UserPermissionsUseCase,
        private val digestTokenUseCase: DigestTokenUseCase,
        private val userPostReactions: OwnershipUseCase,
        private val statisticsUseCase: GetPageUseCase,
        private val pageShortcutsUseCase: PageLookupRequest,
        private val connectWithUseCase: ConnectWithUseCase,
        private val disconnectFromUseCase: UserConnections,
        private val reactTo: ReactionRequest,
        private val deleteReaction: ReactionRequests,
    ) : ViewModelFactory {
        /**
         * The argument order must match the constructor: connectedPagesUseCase becomes
         * removeUserApi, userPostReactions becomes ownershipApi and statisticsUseCase becomes
         * getPageApi.
         */
        override fun create(handle: SavedStateHandle): PageViewModel = PageViewModel(
            handle, getPageUseCase, postsQuery, connectedPagesUseCase, userPermissionsUseCase,
            digestTokenUseCase, userPostReactions, statisticsUseCase, pageShortcutsUseCase, connectWithUseCase,
            disconnectFromUseCase, reactTo, deleteReaction
        )
    }

    /**
     * The nested classes can reach the view model's private members, so each one wraps a single
     * private call. This one returns removeUserApi's result for Params.RemoveUserById. None of
     * them reads its scope argument.
     */
    class PagesFlowCollector(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) =
            viewModel.removeUserApi.execute(RemoveUserUseCase.Params.RemoveUserById)
    }

    class PagesRefreshCollector(private val viewModel: PageViewModel) {

        /**
         * Loads posts with LoadType.Refresh, the same call that RefreshAction makes.
         */
        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.refreshPages()
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so a coroutine started with it sends its
     * uncaught exceptions here.
     */
    class ErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: PageViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // handleException cannot suspend, so it launches a new coroutine in viewModelScope to
            // reduce ErrorState.
            viewModel.viewModelScope.launch { viewModel.reduceAction(ErrorState.INSTANCE) }
        }
    }

    class LoadPagesAction(private val viewModel: PageViewModel) {

        /**
         * load uses this result for the connected ids and isConnected.
         */
        suspend fun invokeCoroutine(scope: CoroutineScope) =
            viewModel.removeUserApi.execute(RemoveUserUseCase.Params.Fetch)
    }

    class LoadCategoriesAction(private val viewModel: PageViewModel) {

        /**
         * withDigestToken relies on this call for the token that article, event, settings and
         * see-all actions need.
         */
        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.unitValueApi.execute(UseCase.UnitValue)
    }

    class LoadConnectedPagesAction(private val viewModel: PageViewModel) {

        /**
         * Sets isDoingApiCall, reads the connections and then reduces either ConnectionStatus or
         * ErrorState.
         */
        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.loadConnectedPages()
    }

    /**
     * load always passes null here, so it always takes the fetchResult path.
     */
    class ResolveResultAction(private val page: PageV2?, private val viewModel: PageViewModel) {

        // Uses the given page when there is one, otherwise fetches it.
        suspend fun invokeCoroutine(scope: CoroutineScope) = page?.right() ?: viewModel.fetchResult()
    }

    class SaveSelectionAction(private val viewModel: PageViewModel) {

        /**
         * The permissions read here feed createPostVHU and canEditPosts in load.
         */
        suspend fun invokeCoroutine(scope: CoroutineScope) =
            viewModel.userPermissionsApi.execute(UserPermissionsUseCase.Params.Current)
    }

    class SearchAction(private val viewModel: PageViewModel) {

        /**
         * PageFlowOptions is an import alias of LoadType, so LoadMore asks postsPager for posts
         * with LoadType.Default.
         */
        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.searchPages(PageFlowOptions.Default)
    }

    class SyncAction(private val viewModel: PageViewModel) {

        /**
         * The result becomes the reactions of InitialDataLoaded. If the call fails, load keeps the
         * current reactions.
         */
        suspend fun invokeCoroutine(scope: CoroutineScope) =
            viewModel.ownershipApi.execute(OwnershipUseCase.Variant.Own.OWN)
    }

    class ClearCacheAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.clearCache()
    }

    class RefreshAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) = viewModel.refreshPages()
    }

    class SubmitResultAction(private val viewModel: PageViewModel) {

        suspend fun invokeCoroutine(scope: CoroutineScope) {
            // GetPageUseCase is an import alias of LoadStatisticsUseCase. On success, PageEvent
            // carries the statistics, and reduceAction applies them with withInsights.
            when (val r = viewModel.getPageApi.execute(GetPageUseCase.Params(viewModel.getPageId()))) {
                is Either.Right -> viewModel.reduceAction(PageEvent(r.value))
                is Either.Left -> viewModel.reduceAction(FeedAction4.Error)
            }
        }
    }
}
