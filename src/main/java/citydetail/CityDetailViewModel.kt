package citydetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.requests.CityConnectionsUseCase
import app.account.requests.ConnectWithUseCase
import app.account.requests.DisconnectFromUseCase
import app.config.MediaSource
import app.content.ContentItem
import app.either.Either
import app.either.getOrNull
import app.cityoverview.categories
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.feed.NavigationEvent
import app.imaging.UseCase
import app.model.permission.UserConnection
import app.injection2.ViewModelFactory
import app.media.PlaylistSection
import app.media.ReactionType
import app.model.TimeFrame
import app.model.ownership.QueryRequests
import app.pagination.Pagination
import app.paging.Paging
import app.posts.author.Author
import app.posts.model.toFeedCategory
import app.posts.query.GetPostsQuery
import app.posts.query.PostQuery
import app.posts.usecase.DeleteReactionUseCase
import app.posts.usecase.GetOfficialPostsUseCase
import app.posts.usecase.ReactToUseCase
import app.posts.usecase.CityFeedUseCase
import app.mycity.vhu.VHUFilterItem as FilterItem
import app.mycity.vhu.toFilterItems
import app.pages.request.CityDetailQuery
import app.pages.request.CityQuery
import citycards.CityCard
import cityevents.AddReaction
import cityevents.ChangeReaction
import cityevents.CityDetailEvent
import cityevents.CityDetailIntent
import cityevents.MuteEntity
import cityevents.Share
import cityevents.ShareAsPage
import cityevents.ShareEvent
import cityevents.ShowShareOptions
import cityevents.UnmuteEntity
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shortcutmodels.ShortcutModel
import updates.ItemUpdate

/**
 * The city feed's view model: loads the city given under the "id" extra, its shortcut tree,
 * whether the user is connected to it, its page's official posts and the city's posts page by page
 * (all, or a chosen category's), connects and disconnects the user, and keeps the filters and the
 * reactions given on the screen.
 */
class CityDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val getCityUseCase: CityQuery,
    private val getShortcutTreeUseCase: CityDetailQuery,
    private val cityConnectionsUseCase: CityConnectionsUseCase,
    private val connectWithUseCase: ConnectWithUseCase,
    private val disconnectFromUseCase: DisconnectFromUseCase,
    postsQuery: QueryRequests,
    private val reactTo: ReactToUseCase,
    private val deleteReaction: DeleteReactionUseCase,
    private val getOfficialPosts: GetOfficialPostsUseCase,
    private val cityFeedUseCase: CityFeedUseCase,
) : ViewModel() {

    val cityId: String = savedStateHandle.get<String>("id") ?: throw IllegalArgumentException("id")

    /** The city's current posts, page by page. */
    private val allPosts = Pager(
        useCase = postsQuery,
        initialParams = QueryRequests.Params(
            paginationParameter = Pagination.Append(),
            queryMap = GetPostsQuery(PlaylistSection.CURRENT, MediaSource.City(cityId)),
        ),
    )

    /** The posts listed: all of the city's, or those of the chosen category as the city's feed gives them. */
    private var postsPager = allPosts

    var currentState: CityDetailState = CityDetailState(isLoading = true)
        private set

    private val mutableState = MutableStateFlow(currentState)
    val stateFlow: StateFlow<CityDetailState> = mutableState.asStateFlow()

    /** A rendezvous channel: each event waits for the screen to take it. */
    private val eventChannel = Channel<CityDetailEvent>()
    val events: Flow<CityDetailEvent> = eventChannel.receiveAsFlow()

    /** Reactions given (null: taken back) on the screen and not yet drawn, by post id. */
    val reactionUpdates = MutableStateFlow<Map<String, ReactionType?>>(emptyMap())

    /** Item changes not yet drawn, by item label. */
    val itemUpdates = MutableStateFlow<Map<String, ItemUpdate>>(emptyMap())

    init {
        load(initial = true)
    }

    fun onIntent(intent: CityDetailIntent) {
        when (intent) {
            CityDetailIntent.LoadMore -> viewModelScope.launch {
                loadPosts(LoadType.Append).takeIf { it.isNotEmpty() }?.let { eventChannel.send(CityDetailEvent.PostsLoaded(it)) }
            }
            CityDetailIntent.Refresh -> {
                reduce { it.copy(isRefreshing = true) }
                load(initial = false)
            }
            CityDetailIntent.Reload -> load(initial = false)
            is CityDetailIntent.OpenPost -> send(NavigationEvent.ToDetail.ReadOnly(intent.postId))
            is CityDetailIntent.PostLikeChanged -> react(intent.postId, ReactionType.LIKE, given = intent.didLike)
            is CityDetailIntent.FollowChanged -> Unit
            is CityDetailIntent.SelectFilter -> selectFilter(intent.filterItem)
            is CityDetailIntent.ConnectionChanged -> changeConnection(intent.connect)
            is AddReaction -> react(intent.postId, intent.reactionType)
            is ChangeReaction -> react(intent.postId, intent.reactionType)
            is ShowShareOptions -> send(ShareEvent(intent.anchor, intent.shareable))
            is Share, is ShareAsPage, is MuteEntity, is UnmuteEntity -> Unit
        }
    }

    private fun reduce(block: (CityDetailState) -> CityDetailState) {
        currentState = block(currentState)
        mutableState.update { currentState }
    }

    private fun send(event: CityDetailEvent) {
        viewModelScope.launch { eventChannel.send(event) }
    }

    /** The reaction is stored at the server (or, not given, taken back there), then shown on the post. */
    private fun react(postId: String, reactionType: ReactionType, given: Boolean = true) = viewModelScope.launch {
        val result = if (given) reactTo.execute(ReactToUseCase.Params(postId, reactionType)) else deleteReaction.execute(DeleteReactionUseCase.Params(postId, reactionType))
        if (result !is Either.Right) return@launch
        reduce { it.copy(reactions = if (given) it.reactions + (postId to reactionType) else it.reactions - postId) }
        reactionUpdates.update { it + (postId to reactionType.takeIf { given }) }
    }

    /** The chosen filter is marked and the posts are listed again from their first page, the category's or (All) all. */
    private fun selectFilter(filterItem: FilterItem) {
        reduce { state ->
            state.copy(
                feedFilter = filterItem,
                filters = state.filters.map { item ->
                    when (item) {
                        is FilterItem.All -> item.copy(selected = item.id == filterItem.id)
                        is FilterItem.Channel -> item.copy(selected = item.id == filterItem.id)
                    }
                },
            )
        }
        postsPager = toFeedCategory(filterItem)?.let { Pager(cityFeedUseCase, CityFeedUseCase.Params(Pagination.Append(), it, cityId)) } ?: allPosts
        viewModelScope.launch { eventChannel.send(CityDetailEvent.FeedRefreshed(loadPosts(LoadType.Refresh), currentState.filters)) }
    }

    /** The row shows the request under way, then the connection the server answered with (or the old one). */
    private fun changeConnection(connect: Boolean) {
        viewModelScope.launch {
            eventChannel.send(CityDetailEvent.ConnectionChanged(!connect, isDoingApiCall = true))
            val connection = UserConnection.forCity(cityId)
            val result = if (connect) connectWithUseCase(ConnectWithUseCase.Params(connection))
            else disconnectFromUseCase(DisconnectFromUseCase.Params(connection))
            eventChannel.send(CityDetailEvent.ConnectionChanged(if (result is Either.Right) connect else !connect, isDoingApiCall = false))
        }
    }

    /** One page of the city's posts; a failed load, or none left, gives none. */
    private suspend fun loadPosts(loadType: LoadType): List<ContentItem> =
        postsPager.loadPage(loadType).getOrNull()?.itemList.orEmpty().filterIsInstance<ContentItem>()

    /**
     * The city is required; without it LoadFailed is sent. The shortcut tree is optional: when it
     * fails the header shows the city's own group. The city page's current posts (its official
     * posts, none when they fail) and the posts follow the header from their first page.
     */
    private fun load(initial: Boolean) {
        viewModelScope.launch {
            if (!initial) eventChannel.send(CityDetailEvent.LoadingStateChanged(true))
            when (val result = getCityUseCase(CityQuery.CityParams(cityId))) {
                is Either.Left -> {
                    reduce { it.copy(isLoading = false, isRefreshing = false) }
                    eventChannel.send(CityDetailEvent.LoadFailed)
                }
                is Either.Right -> {
                    // Without the user's connections the city counts as connected, and no connect row shows.
                    val connected = cityConnectionsUseCase(UseCase.None).getOrNull()?.containsCity(cityId) ?: true
                    val card = CityCard.from(result.b).copy(isConnected = connected)
                    val tree = getShortcutTreeUseCase(CityDetailQuery.CityDetailParams(cityId))
                    val headerTab = (tree as? Either.Right)?.b
                        ?.let { ShortcutModel.Group(it.id, it.name, it) }
                        ?: ShortcutModel.Group(card.id, card.details.name)
                    reduce {
                        it.copy(
                            isLoading = false,
                            isRefreshing = false,
                            cityCard = card,
                            headerTab = headerTab,
                            filters = it.filters.ifEmpty { listOf(FilterItem.All(true)) + toFilterItems(result.b.categories) },
                        )
                    }
                    if (!initial) {
                        eventChannel.send(
                            CityDetailEvent.Reloaded(
                                card,
                                headerTab,
                                currentState.upcomingEvents,
                                currentState.recentPages,
                                currentState.shortcuts,
                            )
                        )
                    }
                    val official = getOfficialPosts(GetOfficialPostsUseCase.Params(Paging.Offset(limit = 50), PostQuery(TimeFrame.CURRENT, Author.Page(result.b.cityPage.id))))
                    eventChannel.send(CityDetailEvent.OfficialPostsLoaded(official.getOrNull()?.posts.orEmpty()))
                    eventChannel.send(CityDetailEvent.FeedRefreshed(loadPosts(LoadType.Refresh), currentState.filters))
                }
            }
        }
    }

    class Factory(
        private val getCityUseCase: CityQuery,
        private val getShortcutTreeUseCase: CityDetailQuery,
        private val cityConnectionsUseCase: CityConnectionsUseCase,
        private val connectWithUseCase: ConnectWithUseCase,
        private val disconnectFromUseCase: DisconnectFromUseCase,
        private val postsQuery: QueryRequests,
        private val reactTo: ReactToUseCase,
        private val deleteReaction: DeleteReactionUseCase,
        private val getOfficialPosts: GetOfficialPostsUseCase,
        private val cityFeedUseCase: CityFeedUseCase,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): CityDetailViewModel = CityDetailViewModel(
            handle, getCityUseCase, getShortcutTreeUseCase, cityConnectionsUseCase, connectWithUseCase, disconnectFromUseCase, postsQuery, reactTo, deleteReaction,
            getOfficialPosts, cityFeedUseCase,
        )
    }
}
