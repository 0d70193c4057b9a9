package app.feed4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.requests.UserPermissionsUseCase
import app.either.Either
import app.either.getOrNull
import app.errorfilter.ErrorItems
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.feed.NavigationEvent
import app.feed.RemoveReaction
import app.feed.ShareAction
import app.injection2.ViewModelFactory
import app.model.ownership.CategoryListRequests
import app.account.requests.CityConnectionsUseCase
import app.imaging.UseCase
import cityselection.CitySelection
import app.pagination.Pagination
import downloads.DownloadState
import app.content.ContentBase
import app.content.UserFeedItem
import app.insights.StatEvent
import app.media.ReactionType
import app.model.ownership.OwnershipState
import app.model.ownership.invoke
import app.posts.usecase.DeleteReactionUseCase
import app.posts.usecase.ReactToUseCase
import feed.model.FeedItem
import feed.model.buildItems
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import posts.PostInteractionEvent
import posts.PostsAction
import posts.PostsEvent
import posts.SelectReaction
import posts.ShareEvent
import posts.SharePost
import posts.ShareToPage
import posts.ShowShareOptions

/**
 * The home feed: the user's own feed, paged from the server, and what the user does on it. The
 * screen sends PostsAction values to dispatch; the feed comes back as the state, one-off steps
 * (navigation, sharing, applied actions) as events.
 */
class FeedViewModel(
    private val userFeed: CategoryListRequests,
    internal val userPermissions: UserPermissionsUseCase,
    private val cityConnections: CityConnectionsUseCase,
    private val reactTo: ReactToUseCase,
    private val deleteReaction: DeleteReactionUseCase,
    private val userPostReactions: OwnershipState,
) : ViewModel() {

    internal val paginator = Pager(
        useCase = userFeed,
        initialParams = CategoryListRequests.CategoryListParams.Own(paginationParameter = Pagination.Append()),
    )

    private val stateFlow = MutableStateFlow(HomeUiState())
    val state: StateFlow<HomeUiState> = stateFlow.asStateFlow()
    val currentState: HomeUiState get() = stateFlow.value

    private val eventChannel = Channel<PostsEvent>(Channel.BUFFERED)
    val events: Flow<PostsEvent> = eventChannel.receiveAsFlow()

    /** The reactions and likes the user has given on this screen, by post id, newest per post. */
    private val interactions = MutableStateFlow<Map<String, PostsAction>>(emptyMap())
    val interactionUpdates: Flow<Map<String, PostsAction>> = interactions

    /** The downloads of post files started from the feed, by file id. */
    private val downloads = MutableStateFlow<Map<String, DownloadState>>(emptyMap())
    val downloadStates: Flow<Map<String, DownloadState>> = downloads

    init {
        // The cities come first: the feed shows the selected city's posts.
        viewModelScope.launch {
            loadCities()
            load(LoadType.Refresh)
        }
        viewModelScope.launch {
            val permissions = userPermissions.execute(UserPermissionsUseCase.Params.Default).getOrNull() ?: return@launch
            stateFlow.update {
                it.copy(
                    pagesPermissions = permissions.permittedEntities,
                    permissions51 = permissions.userPermissions51,
                    currentAdministratedPage = permissions.permittedEntities.firstOrNull(),
                )
            }
        }
    }

    fun dispatch(action: PostsAction) {
        when (action) {
            PostsAction.Refresh, PostsAction.Retry -> load(LoadType.Refresh)
            PostsAction.LoadMore -> load(LoadType.Append)
            PostsAction.CreatePost -> currentState.currentAdministratedPage?.let { send(PostInteractionEvent.CreatePost(it.id)) }
            PostsAction.OpenSearch -> send(PostInteractionEvent.OpenSearch)
            PostsAction.HeaderClicked -> send(PostsEvent.NewPostsAvailable(false))
            is PostsAction.OpenPost -> send(PostInteractionEvent.OpenPost(action.pageId, action.postId))
            is PostsAction.OpenPage -> send(PostInteractionEvent.OpenPage(action.pageId))
            is PostsAction.SetFollowing ->
                send(PostsEvent.FollowChanged(PostsEvent.FollowUpdate(action.entityId, action.following)))
            is PostsAction.SetLiked -> applyInteraction(action.postId, action).also { react(action.postId, ReactionType.LIKE, action.liked) }
            is PostsAction.SelectCity -> currentState.cities.firstOrNull { it.id == action.cityId }?.let { city ->
                stateFlow.update { it.copy(selectedCity = city) }
                load(LoadType.Refresh)
            }
            is SelectReaction -> applyInteraction(action.postId, action).also { react(action.postId, action.reactionType, true) }
            is ShowShareOptions -> send(
                NavigationEvent.Share(action.anchor, action.shareable),
            )
            is SharePost -> send(ShareEvent(ShareAction.ShareOption.PageSelection(action.shareable)))
            is ShareToPage -> send(ShareEvent(ShareAction.CreateResourcePost(action.pageId, action.shareable)))
        }
    }

    fun dispatch(action: RemoveReaction) {
        interactions.update { it - action.postId }
        send(PostsEvent.ActionApplied(PostsAction.SetLiked(action.postId, false)))
        react(action.postId, action.reactionType, false)
    }

    /** The list shows the reaction or like at once; it stays in interactionUpdates for the post. */
    private fun applyInteraction(postId: String, action: PostsAction) {
        interactions.update { it + (postId to action) }
        send(PostsEvent.ActionApplied(action))
    }

    /**
     * A refresh starts over from the first page and replaces the items; any other load appends the
     * next page. A failed load leaves the items as they were.
     */
    private fun load(loadType: LoadType) {
        val refresh = loadType == LoadType.Refresh
        if (refresh) stateFlow.update { it.copy(refreshing = true) }
        viewModelScope.launch {
            val result = paginator.loadPage(loadType)
            val loaded = (result as? Either.Right<ErrorItems>)?.b?.itemList.orEmpty().filter { it.isShownIn(currentState.selectedCity) }
            // The posts the user has reacted to show as liked.
            val page = loaded.filterIsInstance<FeedItem>() +
                loaded.filterIsInstance<ContentBase>().buildItems(userPostReactions = userPostReactions().getOrNull(), screen = StatEvent.Screen.USER_FEED)
            stateFlow.update { state ->
                when {
                    result !is Either.Right<*> -> state.copy(refreshing = false)
                    refresh -> state.copy(refreshing = false, feedItems = page)
                    else -> state.copy(feedItems = state.feedItems + page)
                }
            }
            if (result is Either.Right<*> && refresh) {
                send(PostsEvent.PostsLoaded(page, currentState.cities, currentState.selectedCity))
            }
        }
    }

    /** The cities the user follows, for the city selector; the primary one is selected. */
    private suspend fun loadCities() {
        val connected = cityConnections.execute(UseCase.UnitValue).getOrNull() ?: return
        val options = connected.connectedCities.map { CitySelection.Option(it.id, it.name, it.profileImage) }
        val primary = connected.connectedCities.firstOrNull { it.isPrimary }?.id
        stateFlow.update { state ->
            state.copy(cities = options, selectedCity = options.firstOrNull { it.id == primary } ?: options.firstOrNull())
        }
    }

    /** A post shown for a city (related to it, or in its area) is shown when that city is selected; a followed page's always. */
    private fun Any?.isShownIn(city: CitySelection.Option?): Boolean = when (val reason = (this as? UserFeedItem)?.reason) {
        is UserFeedItem.FeedItemReason.PageRelatedWithConnectedCity -> city == null || reason.city.id == city.id
        is UserFeedItem.FeedItemReason.PageInCatchmentAreaOfConnectedCity -> city == null || reason.city.id == city.id
        else -> true
    }

    /** A reaction given or taken back is sent to the server. */
    private fun react(postId: String, type: ReactionType, given: Boolean) = viewModelScope.launch {
        if (given) reactTo.execute(ReactToUseCase.Params(postId, type)) else deleteReaction.execute(DeleteReactionUseCase.Params(postId, type))
    }

    private fun send(event: PostsEvent) {
        viewModelScope.launch { eventChannel.send(event) }
    }

    class Factory(
        private val userFeed: CategoryListRequests,
        private val userPermissions: UserPermissionsUseCase,
        private val cityConnections: CityConnectionsUseCase,
        private val reactTo: ReactToUseCase,
        private val deleteReaction: DeleteReactionUseCase,
        private val userPostReactions: OwnershipState,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): ViewModel = FeedViewModel(userFeed, userPermissions, cityConnections, reactTo, deleteReaction, userPostReactions)
    }
}
