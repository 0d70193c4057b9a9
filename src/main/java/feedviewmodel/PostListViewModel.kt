/*
 * Holds the state of one page's post list and turns the screen's actions into state updates and
 * one-time events. The saved state gives the page id and period, which fix the query the pager
 * loads with; init starts the first load and looks up the user's permissions for the moderation
 * rights. Reactions and hides go into change maps at once, and every event passes through one
 * buffered channel that events() exposes.
 */
package feedviewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.requests.UserPermissionsUseCase
import app.config.MediaSource
import app.content.ContentBase
import app.insights.StatEvent
import feed.model.buildItems
import app.either.Either
import app.either.getOrNull
import app.errorfilter.ErrorItems
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.feed.NavigationEvent
import app.feed.ShareAction
import app.injection2.ViewModelFactory
import app.media.PlaylistSection
import app.model.ownership.QueryRequests
import app.pagination.Pagination
import app.posts.query.GetPostsQuery
import feedevents.MenuRequested
import feedevents.PostListAction
import feedevents.PostListEvent
import feedevents.PostReaction
import feedevents.PostRemovalEvent
import feedevents.PostUpdateEvent
import feedevents.ShareClicked
import feedevents.ShareRequested
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pendingchanges.PendingChange
import postlist.PostItem

/** Whether the user may moderate the posts of the page, i.e. administrates it. */
class ModerationRights(private val canModeratePage: Boolean) {
    /**
     * The same answer for every post: the rights are set once for the whole page, and postId is
     * not read.
     */
    fun canModerate(postId: String) = canModeratePage
}

/** The post list of one page: its posts, and whether a load or pull-to-refresh runs. */
data class PostListState(
    private val loading: Boolean = true,
    private val refreshing: Boolean = false,
    private val items: List<PostItem> = emptyList(),
    private val moderationRights: ModerationRights? = null,
) {
    fun isLoading() = loading
    fun isRefreshing() = refreshing
    fun items() = items
    fun moderationRights() = moderationRights
}

/**
 * The posts of one page for a period (current or past), paged from the server, and what the user
 * does on them. Reactions, likes and hides show at once as pending changes.
 */
class PostListViewModel(
    savedStateHandle: SavedStateHandle,
    postsQuery: QueryRequests,
    private val userPermissions: UserPermissionsUseCase,
) : ViewModel() {

    /**
     * A missing id makes construction throw IllegalArgumentException, so the screen must pass the
     * page id under "id"; a missing period falls back to CURRENT.
     */
    private val pageId: String = savedStateHandle.get<String>("id") ?: throw IllegalArgumentException("id")
    private val period: PlaylistSection = savedStateHandle.get<PlaylistSection>("period") ?: PlaylistSection.CURRENT

    private val paginator = Pager(
        useCase = postsQuery,
        initialParams = QueryRequests.Params(
            paginationParameter = Pagination.Append(),
            queryMap = GetPostsQuery(period, MediaSource.Page(pageId)),
        ),
    )

    private val state = MutableStateFlow(PostListState())
    /**
     * Keyed by post id, so a new reaction on a post replaces its earlier one.
     */
    private val changes = MutableStateFlow<Map<String, PostReaction>>(emptyMap())
    /**
     * Keyed by entity id; a second hide toggle on the same id overwrites the first.
     */
    private val pending = MutableStateFlow<Map<String, PendingChange>>(emptyMap())
    /** Carries the list's own events and the feed's share and navigation events (FeedEvent). */
    private val eventChannel = Channel<Any>(Channel.BUFFERED)

    fun stateFlow(): StateFlow<PostListState> = state.asStateFlow()
    fun currentState(): PostListState = state.value

    /** The reactions given on the screen, by post id. */
    fun postChanges(): Flow<Map<String, PostReaction>> = changes

    /** The likes and hides given on the screen, by post id. */
    fun pendingChanges(): Flow<Map<String, PendingChange>> = pending

    /**
     * receiveAsFlow hands each event to one collector only, so an event is taken once even when
     * the screen collects again.
     */
    @Suppress("UNCHECKED_CAST")
    fun events(): Flow<PostListEvent> = eventChannel.receiveAsFlow() as Flow<PostListEvent>

    /**
     * Both coroutines start at construction and run independently, so the first page may arrive
     * before or after the moderation rights.
     */
    init {
        load(LoadType.Refresh)
        viewModelScope.launch {
            // A failed permission request leaves moderationRights null rather than false.
            val permissions = userPermissions.execute(UserPermissionsUseCase.Params.Default).getOrNull() ?: return@launch
            val canModerate = permissions.hasPermissionFor(pageId) || permissions.hasPermission51
            state.update { it.copy(moderationRights = ModerationRights(canModerate)) }
        }
    }

    fun dispatch(action: PostListAction) {
        when (action) {
            PostListAction.Refresh -> {
                // The spinner shows and ReloadStarted(false) keeps the old posts on screen until
                // the loaded page replaces them.
                state.update { it.copy(refreshing = true) }
                send(PostListEvent.ReloadStarted(false))
                load(LoadType.Refresh)
            }
            PostListAction.LoadMore -> load(LoadType.Append)
            is PostListAction.ReactionPicked -> react(true, PostReaction(action.postId, action.reactionType))
            is PostListAction.ReactionRemoved -> react(false, PostReaction(action.postId, action.reactionType))
            is PostListAction.HideToggled -> {
                pending.update { it + (action.entityId to PendingChange.StateChange(action.isHidden)) }
                send(PostListEvent.FilterEvent(action.entityId, action.isHidden))
            }
            is PostListAction.FollowToggled -> send(PostUpdateEvent(action.postId, action.isFollowing, true))
            is PostListAction.ActionClicked -> send(PostRemovalEvent(action.postId, false))
            is ShareRequested -> send(ShareAction.CreateResourcePost(action.pageId, action.shareable.toShareable()))
            is ShareClicked -> send(ShareAction.ShareOption.PageSelection(action.shareable.toShareable()))
            is MenuRequested -> send(NavigationEvent.Share(action.anchor, action.shareableInterface.toShareable()))
        }
    }

    /**
     * Adding stores the reaction under its post id; removing drops that post's entry whatever type
     * is given, so removing any reaction from p1 clears p1's entry.
     */
    private fun react(added: Boolean, reaction: PostReaction) {
        changes.update { if (added) it + (reaction.postId to reaction) else it - reaction.postId }
        send(PostListEvent.ReactionChange(added, reaction))
    }

    /** A refresh replaces the posts; an append adds the next page. A failed load keeps them. */
    private fun load(loadType: LoadType) {
        val refresh = loadType == LoadType.Refresh
        viewModelScope.launch {
            val result = paginator.loadPage(loadType)
            // A failed result gives an empty list, so page is empty and only the flags change
            // below.
            val loaded = (result as? Either.Right<ErrorItems>)?.b?.itemList.orEmpty()
            // PostItems come first, then the built ContentBase entries, and other types are
            // dropped: loaded [c1, p1] gives [p1, built c1].
            val page = loaded.filterIsInstance<PostItem>() +
                loaded.filterIsInstance<ContentBase>().buildItems(sourceId = pageId, screen = StatEvent.Screen.PAGE_FEED)
            state.update {
                // Failure clears the flags and keeps the items; a refresh replaces the items; an
                // append leaves the flags as they were and adds the page at the end.
                when {
                    result !is Either.Right<*> -> it.copy(loading = false, refreshing = false)
                    refresh -> it.copy(loading = false, refreshing = false, items = page)
                    else -> it.copy(items = it.items() + page)
                }
            }
            // Sent only on success and after the state update, so the state already holds the
            // posts when the event is sent.
            if (result is Either.Right<*>) {
                send(if (refresh) PostListEvent.PostsLoaded(page) else PostListEvent.NextPageLoaded(page))
            }
        }
    }

    /**
     * Each send runs in its own coroutine, so dispatch never suspends while an event waits in the
     * buffer for the screen.
     */
    private fun send(event: Any) {
        viewModelScope.launch { eventChannel.send(event) }
    }

    class Factory(
        private val postsQuery: QueryRequests,
        private val userPermissions: UserPermissionsUseCase,
    ) : ViewModelFactory {
        override fun create(handle: SavedStateHandle): ViewModel = PostListViewModel(handle, postsQuery, userPermissions)
    }
}
