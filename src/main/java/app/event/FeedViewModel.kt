/*
 * Runs one feed screen. It reads a PageCategory from the saved state and builds a paginator: a
 * user-feed paginator for OwnedSelection and SpecificTarget scopes, or a post paginator for every
 * other scope. It then loads posts, interests, connected pages, permissions and reactions in
 * parallel and merges them into FeedState3. UI actions come in through onAction, and the results
 * go back out through postEvent, which first folds each event into the state and then sends it to
 * the UI channel. Interest and reaction changes made on other screens arrive through
 * InterestDispatcher and PostEventBus, which the init block subscribes to and onCleared
 * unsubscribes from.
 */
package app.event

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.jobs.ActionViewModel
import app.jobs.ViewStateController
import app.imaging.ReactionEvent
import app.content.PostInteractionData
import feed.model.applyReactionChanges
import feed.model.applyReactionRemoval
import feed.model.markInterestedEvents
import app.model.ownership.invoke
import app.pages.request.CityDetailQuery
import app.pages.request.CityQuery
import com.evtevan.v2.core.exception.OptionalActionFailedException
import com.evtevan.v2.core.exception.RequiredActionFailedException
import app.either.Either
import app.either.valueOrEmptyList
import app.either.valueOrEmptySet
import app.either.valueOrNull
import events.InterestedEventsQuery
import app.request2.TrackEvent
import app.request2.ViewEvent
import app.injection2.ViewModelFactory
import app.failure.Failure
import feed.DetailEffect
import app.feed.FeedAction2
import app.feed.FeedEvent
import feed.InterestChange
import app.feed.NavigationEvent
import app.feed.OpenDetail
import app.feed.OpenEditableDetail
import app.feed.OpenItem
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import feed.ReactionAdded
import feed.ReactionAdding
import feed.ReactionFailed
import feed.ReactionRemoved
import feed.ReactionRemoving
import feed.model.OwnSelection
import feed.model.OwnedSelection
import feed.model.PageCategory
import feed.model.SpecificSelection
import feed.model.SpecificTarget
import feeditem.applyPostUpdate
import app.posts.mapping.removePost
import app.posts.mapping.updatePost as replacePost
import app.posts.mapping.togglePostContent as setContentExpanded
import app.posts.mapping.setReactionPending
import feeditem.toCityFeedItems
import feeditem.toFeedItems
import app.posts.query.PostFilter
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
import listeners.EventTrackingListener
import app.imaging.InterestDispatcher
import app.imaging.InterestListener
import app.imaging.PostEventBus
import app.imaging.PostEventListener
import reactions.ReactionListener
import app.account.requests.RemoveUserUseCase
import app.account.requests.UserPermissionsUseCase
import app.errorfilter.LoadType
import app.errorfilter.PagedResult as PageResult
import paging.Paginator
import app.model.permission.UserPermissions
import app.content.ContentItem
import app.content.UserFeedItem
import app.content.UserPostReactions
import app.media.ReactionType
import app.media.PlaylistSection as TimeFrame
import app.model.ownership.ReactionRequest as CardReference
import app.model.ownership.CategoryListRequests
import app.model.ownership.OwnershipState
import app.model.ownership.QueryRequests
import app.model.ownership.ReactionRequests
import app.pagination.Pagination as Paging
import app.config.MediaSource
import timber.log.Timber
import app.insights.StatEvent

/**
 * All use cases are injected through Factory.create, and the SavedStateHandle must contain a
 * PageCategory under the key "item", or construction throws.
 */
class FeedViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val connectedPageIdsUseCase: RemoveUserUseCase,
    private val deleteReaction: ReactionRequests,
    private val getCityByIdUseCase: CityQuery,
    private val getCityShortcutTreeUseCase: CityDetailQuery,
    private val getPostsUseCase: QueryRequests,
    private val getUserFeedUseCase: CategoryListRequests,
    private val interestedEventsUseCase: InterestedEventsQuery,
    private val interestedUseCase: TrackEvent,
    private val reactTo: CardReference,
    private val uninterestedUseCase: ViewEvent,
    internal val userPermissionsUseCase: UserPermissionsUseCase,
    private val userPostReactions: OwnershipState
) : ActionViewModel(),
    ViewStateController<FeedState3>,
    InterestListener,
    EventTrackingListener,
    PostEventListener,
    ReactionListener {

    /**
     * The post paginator, created in the init coroutine for scopes other than OwnedSelection and
     * SpecificTarget. When it is null, loadPosts returns Left(Failure.Idle) instead of loading.
     */
    private var primaryLoader: Paginator? = null
    /**
     * The user-feed paginator, created only for OwnedSelection and SpecificTarget scopes. The init
     * block sets exactly one of the two loaders, and loadMore and fetchFeedData branch on which
     * one is non-null.
     */
    private var secondaryLoader: Paginator? = null

    /**
     * The working state. Every updateState call in this class takes it as the base to copy from,
     * and refreshFeed publishes it to stateHolder.
     */
    override var state: FeedState3 = FeedState3()

    /**
     * Holds the published state. Nothing writes to it except refreshFeed, so uiState changes only
     * when refreshFeed or reset runs.
     */
    private val stateHolder = MutableStateFlow(state)

    val uiState: StateFlow<FeedState3> = stateHolder.asStateFlow()

    /** Events passed on to the UI after they were applied to the state */
    private val actionChannel = Channel<FeedEvent>()

    /**
     * A Channel created with no capacity argument is a rendezvous channel, so each send in
     * postEvent suspends until a collector of this flow takes the event. receiveAsFlow hands each
     * event to a single collector.
     */
    override val actionFlow: Flow<FeedEvent> = actionChannel.receiveAsFlow()

    override val postsById: MutableMap<String, Any> = mutableMapOf()

    override val reactionsById: MutableMap<String, Any> = mutableMapOf()

    /** The last reaction event per post id, as PostEventBus records it. */
    override val reactions: MutableMap<String, ReactionEvent> = LinkedHashMap()

    /**
     * Reset does not reload anything. It only republishes the current state through refreshFeed.
     */
    override fun reset() = refreshFeed()

    /**
     * Reactions requested through the ReactionListener interface take the same path as a UI
     * action. pageId and postInteractionData are not used.
     */
    override fun addReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) =
        onAction(FeedAction2.ApplyReaction(postId, reactionType))

    override fun removeReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) =
        onAction(FeedAction2.RemoveReaction(postId, reactionType))

    /** An interest marked elsewhere (InterestDispatcher) shows on this feed too. */
    override fun onInterestApplied(eventId: String) = addEvent(eventId)

    /**
     * The counterpart of onInterestApplied: an interest removed elsewhere is also removed from
     * this feed's ids and item flags.
     */
    override fun onInterestRemoved(eventId: String) = removeEvent(eventId)

    /**
     * Adds the id to interestedEventIds and re-marks every feed item against the new id set, so
     * the item flags always match the stored ids.
     */
    private fun addEvent(eventId: String) = updateState(state) {
        val ids = it.interestedEventIds + eventId
        it.copy(interestedEventIds = ids, feedItems = it.feedItems.markInterestedEvents(ids))
    }

    /**
     * Subtracts the id and re-marks all items. Removing an id that is not present leaves the ids
     * unchanged but still recomputes the flags.
     */
    private fun removeEvent(eventId: String) = updateState(state) {
        val ids = it.interestedEventIds - eventId
        it.copy(interestedEventIds = ids, feedItems = it.feedItems.markInterestedEvents(ids))
    }

    /** Sets the reaction on the post; its request is no longer pending. */
    private fun markReactionAdded(postId: String, reactionType: ReactionType) =
        updateState(state) { it.copy(feedItems = it.feedItems.applyReactionChanges(postId, reactionType)) }

    /**
     * The removal counterpart of markReactionAdded. It is used both for this screen's own
     * ReactionRemoved events and for removals reported by PostEventBus.
     */
    private fun markReactionRemoved(postId: String, reactionType: ReactionType) =
        updateState(state) { it.copy(feedItems = it.feedItems.applyReactionRemoval(postId, reactionType)) }

    /**
     * Always assigned at the start of init; if the saved state has no "item", the constructor
     * throws before this field is read.
     */
    private lateinit var feedItem: PageCategory

    /**
     * Fixed at construction from the scope of feedItem. It is passed into the PostFilter and
     * decides what getSourceId returns.
     */
    val itemSource: MediaSource

    /**
     * The order matters here: feedItem and itemSource are set first, because the launched
     * coroutine reads both. The listeners subscribe before the first load starts.
     */
    init {
        feedItem = savedStateHandle.get<PageCategory>("item") ?:
                throw IllegalArgumentException("item")
        // Maps each scope to a MediaSource. City and page scopes carry their id, the two
        // own-selection scopes use User.Lookup, and the two specific scopes use User.Known with
        // the scope id.
        itemSource = when (val scope = feedItem.entityScope) {
            is PageCategory.EntityScope.CityScope -> MediaSource.City(scope.id)
            is OwnSelection -> MediaSource.User.Lookup
            is SpecificSelection -> MediaSource.User.Known(scope.id)
            is PageCategory.EntityScope.PageScope -> MediaSource.Page(scope.id)
            is OwnedSelection -> MediaSource.User.Lookup
            is SpecificTarget -> MediaSource.User.Known(scope.id)
        }
        // Registers this instance with both global buses, which is why onCleared must unsubscribe
        // it.
        InterestDispatcher.subscribe(this)
        PostEventBus.subscribe(this)
        // Picks the loader inside a coroutine, then shows the loading state and runs the first
        // fetch. Only OwnedSelection and SpecificTarget get the user-feed loader. OwnSelection and
        // SpecificSelection fall into the else branch and load posts filtered by itemSource.
        viewModelScope.launch {
            when (val scope = feedItem.entityScope) {
                is OwnedSelection -> {
                    val paging = Paging.Append()
                    // The author filter is the single category id of feedItem, and it is used as
                    // the author list for the user-feed request.
                    val authorIds = PostFilter.Authors.Ids(listOf(feedItem.categoryId)).ids
                    secondaryLoader = Paginator(
                        getUserFeedUseCase,
                        CategoryListRequests.CategoryListParams.Own(authorIds, paging = paging)
                    )
                }
                is SpecificTarget -> {
                    val paging = Paging.Append()
                    val userId = scope.id
                    val authorIds = PostFilter.Authors.Ids(listOf(feedItem.categoryId)).ids
                    // Same as the OwnedSelection branch, except that the user params also carry
                    // the scope id as userId.
                    secondaryLoader = Paginator(
                        getUserFeedUseCase,
                        CategoryListRequests.CategoryListParams.User(authorIds, paging, userId = userId)
                    )
                }
                else -> {
                    val paging = Paging.Append()
                    // Restricts posts to the CURRENT time frame, this screen's media source, and
                    // the category id as the only author.
                    val filter = PostFilter(
                        TimeFrame.CURRENT,
                        itemSource,
                        PostFilter.Authors.Ids(listOf(feedItem.categoryId))
                    )
                    primaryLoader = Paginator(
                        getPostsUseCase,
                        QueryRequests.Params(paging = paging, filter = filter)
                    )
                }
            }
            // Posting Loading(true) suspends until the UI collects it, because actionChannel is a
            // rendezvous channel. The fetch starts only after that.
            postEvent(FeedEvent.Loading(true))
            fetchFeedData()
        }
    }

    /**
     * Only a city source has a source id. Every other source yields null, which is passed to
     * toCityFeedItems.
     */
    private fun getSourceId() = when (itemSource) {
        is MediaSource.City -> itemSource.cityId
        else -> null
    }

    /**
     * A missing loader is reported as a failure, Left(Failure.Idle), rather than an exception, so
     * callers only need to check Either.
     */
    private suspend fun loadPosts(loadType: LoadType) =
        primaryLoader?.load(loadType) ?: Either.Left(Failure.Idle)

    private suspend fun loadUserFeed(loadType: LoadType) =
        secondaryLoader?.load(loadType) ?: Either.Left(Failure.Idle)

    /** Loads every part of the feed in parallel; a failed optional part falls back to an empty value. */
    private suspend fun fetchFeedData() {
        // supervisorScope keeps one failing async from cancelling its siblings. Each await below
        // is wrapped separately, so every optional result falls back to a default on its own.
        supervisorScope {
            val interestedEventsDeferred = async { interestedEventsUseCase() }
            val connectedPagesDeferred = async { connectedPageIdsUseCase() }
            // Only the loader that init created gets a deferred. The other stays null, and the
            // items step below relies on exactly one of them being non-null.
            val postsDeferred = if (primaryLoader != null) {
                async { loadPosts(LoadType.Append) }
            } else {
                null
            }
            val userFeedDeferred = if (secondaryLoader != null) {
                async { loadUserFeed(LoadType.Append) }
            } else {
                null
            }
            val permissionsDeferred = async { userPermissionsUseCase() }
            val reactionsDeferred = async { userPostReactions() }
            try {
                // A Left result is logged and becomes an empty set, and a thrown exception also
                // yields an empty set. Either way the feed still loads, with no event marked as
                // interested.
                val interestedEventIds = try {
                    val result = interestedEventsDeferred.await()
                    if (result is Either.Left) {
                        Timber.w("Optional deferred set of type: " + String::class.simpleName + " yielded a failure")
                        Timber.w(result.value.toString())
                    }
                    result.valueOrEmptySet()
                } catch (e: Exception) {
                    Timber.w("Failed to await optional deferred list of type: " + String::class.simpleName)
                    e.printStackTrace()
                    emptySet()
                }

                // The connected page ids arrive as a list and are turned into a set, so duplicate
                // ids are collapsed. For example, [a, b, a] becomes {a, b}.
                val connectedPageIds = (try {
                    val result = connectedPagesDeferred.await()
                    if (result is Either.Left) {
                        Timber.w("Optional deferred list of type: " + String::class.simpleName + " yielded a failure")
                        Timber.w(result.value.toString())
                    }
                    result.valueOrEmptyList()
                } catch (e: Exception) {
                    Timber.w("Failed to await optional deferred list of type: " + String::class.simpleName)
                    e.printStackTrace()
                    emptyList()
                }).toSet()

                // If permissions fail, they become null. Later that means no managed pages and
                // isAdmin false.
                val permissions = try {
                    val result = permissionsDeferred.await()
                    if (result is Either.Left) {
                        Timber.w("Optional deferred value of type: " + UserPermissions::class.simpleName + " yielded a failure")
                        Timber.w(result.value.toString())
                    }
                    result.valueOrNull()
                } catch (e: Exception) {
                    Timber.w("Failed to await optional deferred value of type: " + UserPermissions::class.simpleName)
                    e.printStackTrace()
                    null
                }

                // Reactions that fail become null and are passed through to the item mapping and
                // the state as null.
                val userReactions = try {
                    val result = reactionsDeferred.await()
                    if (result is Either.Left) {
                        Timber.w("Optional deferred value of type: " + UserPostReactions::class.simpleName + " yielded a failure")
                        Timber.w(result.value.toString())
                    }
                    result.valueOrNull()
                } catch (e: Exception) {
                    Timber.w("Failed to await optional deferred value of type: " + UserPostReactions::class.simpleName)
                    e.printStackTrace()
                    null
                }

                // With a post loader, the loaded page items are mapped with the city mapping and
                // getSourceId(). Otherwise the run block below maps the user feed. If the page
                // result has no items, including a Left, the mapping starts from an empty list.
                val items = postsDeferred?.let { deferred ->
                    val posts = try {
                        val result = deferred.await()
                        if (result is Either.Left) {
                            Timber.w("Optional deferred paginated list of type: ${ContentItem::class.java} yielded a failure")
                            Timber.w(result.value.toString())
                        }
                        result.valueOrNull()?.items ?: emptyList()
                    } catch (e: Exception) {
                        Timber.w("Failed to await optional deferred paginated list of type: ${ContentItem::class.java}")
                        e.printStackTrace()
                        emptyList()
                    }
                    // The initial load takes managedPageIds from scopePermissions, while loadMore
                    // takes ownedPageIds from the stored permissions.
                    val managedPageIds = permissions?.scopePermissions?.managedPageIds ?: emptyList()
                    posts.toCityFeedItems(
                        managedPageIds,
                        getSourceId(),
                        interestedEventIds,
                        connectedPageIds = connectedPageIds,
                        isAdmin = permissions?.isAdmin ?: false,
                        userReactions = userReactions,
                        origin = StatEvent.Screen.CITY_FEED
                    )
                } ?: run {
                    // This branch runs only when no post loader exists, so the init block has
                    // created the user-feed loader.
                    val deferred = userFeedDeferred!!
                    val userFeed = try {
                        val result = deferred.await()
                        if (result is Either.Left) {
                            Timber.w("Optional deferred paginated list of type: ${UserFeedItem::class.java} yielded a failure")
                            Timber.w(result.value.toString())
                        }
                        result.valueOrNull()?.items ?: emptyList()
                    } catch (e: Exception) {
                        Timber.w("Failed to await optional deferred paginated list of type: ${UserFeedItem::class.java}")
                        e.printStackTrace()
                        emptyList()
                    }
                    val managedPageIds = permissions?.scopePermissions?.managedPageIds ?: emptyList()
                    userFeed.toFeedItems(
                        managedPageIds,
                        interestedEventIds,
                        connectedPageIds = connectedPageIds,
                        isAdmin = permissions?.isAdmin ?: false,
                        userReactions = userReactions,
                        origin = StatEvent.Screen.CITY_FEED
                    )
                }

                // One DataLoaded event carries every loaded part. postEvent stores them all at
                // once and clears isLoading.
                postEvent(
                    FeedEvent.DataLoaded(
                        interestedEventIds,
                        connectedPageIds,
                        items,
                        userReactions,
                        permissions
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancels the supervisorScope job together with any children still running.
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
     * Appends the next page of whichever loader exists, preferring the user feed. A Left result,
     * or a page that is Loading or Exhausted, adds nothing.
     */
    private fun loadMore(action: FeedAction2.LoadMore) {
        viewModelScope.launch(dispatcher()) {
            if (secondaryLoader != null) {
                val result = loadUserFeed(LoadType.Append)
                if (result is Either.Right) {
                    when (val page = result.value) {
                        is PageResult.Loading, is PageResult.Exhausted -> Unit
                        is PageResult.Loaded -> {
                            // The new items are marked using the stored interests, connected
                            // pages, reactions and permissions, so they match the items that are
                            // already shown.
                            val ownedPageIds = state.permissions?.ownedPageIds ?: emptyList()
                            val items = page.newItems.toFeedItems(
                                ownedPageIds,
                                state.interestedEventIds,
                                connectedPageIds = state.connectedPageIds,
                                isAdmin = state.permissions?.isAdmin ?: false,
                                userReactions = state.userReactions,
                                origin = StatEvent.Screen.CITY_FEED
                            )
                            // ItemsAppended concatenates onto the existing list. For example, 20
                            // items plus a page of 10 gives 30, with the order kept.
                            postEvent(FeedEvent.ItemsAppended(items))
                        }
                    }
                }
            } else if (primaryLoader != null) {
                // Same as the user-feed branch, but it uses the city mapping and passes
                // getSourceId().
                val result = loadPosts(LoadType.Append)
                if (result is Either.Right) {
                    when (val page = result.value) {
                        is PageResult.Loading, is PageResult.Exhausted -> Unit
                        is PageResult.Loaded -> {
                            val ownedPageIds = state.permissions?.ownedPageIds ?: emptyList()
                            val items = page.newItems.toCityFeedItems(
                                ownedPageIds,
                                getSourceId(),
                                state.interestedEventIds,
                                connectedPageIds = state.connectedPageIds,
                                isAdmin = state.permissions?.isAdmin ?: false,
                                userReactions = state.userReactions,
                                origin = StatEvent.Screen.CITY_FEED
                            )
                            postEvent(FeedEvent.ItemsAppended(items))
                        }
                    }
                }
            }
        }
    }

    /**
     * The action argument is not read. PostCreated also ends up here.
     */
    private fun reload(action: FeedAction2.Reload) {
        // The fetch waits 250 ms and the loaders are reset just before it. Because of the reset,
        // the next Append loads from the first page again.
        viewModelScope.launch { postEvent(FeedEvent.Loading(true)) }
        viewModelScope.launch {
            delay(250L)
            secondaryLoader?.reset()
            primaryLoader?.reset()
            fetchFeedData()
        }
    }

    /**
     * Marks the reaction as pending before the request. On success it applies the reaction and
     * then broadcasts it on PostEventBus. On failure it only clears the pending flag, so the
     * stored reaction stays as it was.
     */
    private suspend fun reactToPost(action: FeedAction2.ApplyReaction) {
        postEvent(ReactionAdding(action.postId, action.reactionType))
        val result = reactTo(CardReference.Params(action.postId, action.reactionType))
        if (result is Either.Right) {
            postEvent(ReactionAdded(action.postId, action.reactionType, true))
            PostEventBus.notifyReactionApplied(action.postId, action.reactionType)
        }
        if (result is Either.Left) {
            postEvent(ReactionFailed(action.postId, action.reactionType))
        }
    }

    /**
     * Mirrors reactToPost for removal: pending first, then the removal plus a broadcast on
     * success, or the pending flag cleared on failure.
     */
    private suspend fun deleteReactionFromPost(action: FeedAction2.RemoveReaction) {
        postEvent(ReactionRemoving(action.postId, action.reactionType))
        val result = deleteReaction(ReactionRequests.Params(action.postId, action.reactionType))
        if (result is Either.Right) {
            postEvent(ReactionRemoved(action.postId, action.reactionType, true))
            PostEventBus.notifyReactionRemoved(action.postId, action.reactionType)
        }
        if (result is Either.Left) {
            postEvent(ReactionFailed(action.postId, action.reactionType))
        }
    }

    /**
     * Posts Preparing, waits 1500 ms, then posts Open. postEvent leaves the state unchanged for
     * both, so the UI simply receives the two events in that order.
     */
    private suspend fun showDetail(action: FeedAction2.ShowDetail) {
        postEvent(DetailEffect.Navigation.Preparing)
        delay(1500L)
        postEvent(DetailEffect.Navigation.Open(action.id, action.type))
    }

    /**
     * The interested flag in the action picks the request. True marks the event as interested;
     * false unmarks it.
     */
    private suspend fun toggleInterested(action: FeedAction2.ToggleInterested) {
        if (action.interested) {
            markInterested(action)
        } else {
            markUninterested(action)
        }
    }

    /**
     * Marking and Failed only reach the UI. The state changes only on Marked, which postEvent
     * turns into addEvent. Other screens are told through InterestDispatcher before this screen
     * posts Marked.
     */
    private suspend fun markInterested(action: FeedAction2.ToggleInterested) {
        postEvent(InterestChange.Marking(action.eventId))
        val result = interestedUseCase(TrackEvent.TrackAction.WithoutUserId(action.eventId))
        if (result is Either.Right) {
            InterestDispatcher.notifyInterestApplied(action.eventId)
            postEvent(InterestChange.Marked(action.eventId))
        }
        if (result is Either.Left) {
            postEvent(InterestChange.Failed(action.eventId))
        }
    }

    /**
     * Mirrors markInterested: Unmarking only reaches the UI, Unmarked removes the id through
     * removeEvent, and a failure leaves the ids unchanged.
     */
    private suspend fun markUninterested(action: FeedAction2.ToggleInterested) {
        postEvent(InterestChange.Unmarking(action.eventId))
        val result = uninterestedUseCase(ViewEvent.ViewAction.ViewWithoutUserId(action.eventId))
        if (result is Either.Right) {
            InterestDispatcher.notifyInterestRemoved(action.eventId)
            postEvent(InterestChange.Unmarked(action.eventId))
        }
        if (result is Either.Left) {
            postEvent(InterestChange.Failed(action.eventId))
        }
    }

    private fun togglePostContent(action: FeedAction2.TogglePostContent) {
        viewModelScope.launch {
            // This goes through postEvent, so feedItems records the expanded flag before the UI
            // receives the event.
            postEvent(FeedEvent.ContentToggled(action.postId, action.expanded))
        }
    }

    private suspend fun openItem(action: OpenItem) {
        postEvent(NavigationEvent.ToItem(action.itemId, action.itemType))
    }

    private suspend fun openDetail(action: OpenDetail) {
        postEvent(NavigationEvent.ToDetail.ReadOnly(action.id))
    }

    /**
     * canModerate counts only when it is true; null permissions give false.
     */
    private suspend fun openEditableDetail(action: OpenEditableDetail) {
        postEvent(
            NavigationEvent.ToDetail.Editable(
                action.id,
                state.permissions?.canModerate == true,
                action.payload
            )
        )
    }

    /** Applies the event to the state, then passes it on to the UI. */
    override suspend fun postEvent(event: FeedEvent) {
        // Each case builds a new state with copy from the current one. Navigation, Marking,
        // Unmarking and Failed change nothing, but they are still sent to the UI below.
        when (event) {
            is FeedEvent.DataLoaded -> updateState(state) {
                it.copy(
                    connectedPageIds = event.connectedPageIds,
                    feedItems = event.feedItems,
                    userReactions = event.userReactions,
                    interestedEventIds = event.interestedEventIds,
                    isLoading = false,
                    permissions = event.permissions
                )
            }
            is FeedEvent.Loading -> updateState(state) {
                it.copy(isLoading = event.isLoading)
            }
            is FeedEvent.ItemsAppended -> updateState(state) {
                // Uses list concatenation, so appended items keep their order and duplicates are
                // not filtered out.
                it.copy(feedItems = it.feedItems + event.items)
            }
            is FeedEvent.ContentToggled -> updateState(state) {
                it.copy(feedItems = it.feedItems.setContentExpanded(event.postId, event.expanded))
            }
            is FeedEvent.PostDeleted -> updateState(state) {
                it.copy(feedItems = it.feedItems.removePost(event.postId))
            }
            is FeedEvent.PostModified -> updateState(state) {
                it.copy(feedItems = it.feedItems.replacePost(event.newContent))
            }
            is ReactionAdded -> markReactionAdded(event.postId, event.reactionType)
            is ReactionAdding -> updateState(state) {
                // Starting an add or a removal sets the post's pending flag to true;
                // ReactionFailed sets it back to false.
                it.copy(feedItems = it.feedItems.setReactionPending(event.postId, event.reactionType, true))
            }
            is ReactionFailed -> updateState(state) {
                it.copy(feedItems = it.feedItems.setReactionPending(event.postId, event.reactionType, false))
            }
            is ReactionRemoved -> markReactionRemoved(event.postId, event.reactionType)
            is ReactionRemoving -> updateState(state) {
                it.copy(feedItems = it.feedItems.setReactionPending(event.postId, event.reactionType, true))
            }
            is FeedEvent.PostUpdated -> updateState(state) {
                it.copy(feedItems = it.feedItems.applyPostUpdate(event.postId, event.update))
            }
            is InterestChange.Marked -> addEvent(event.eventId)
            is InterestChange.Marking, is InterestChange.Failed -> Unit
            is InterestChange.Unmarked -> removeEvent(event.eventId)
            is InterestChange.Unmarking, is DetailEffect.Navigation, is NavigationEvent -> Unit
        }
        // Sent only after the state update, so whatever collects the event can already read the
        // updated state.
        actionChannel.send(event)
    }

    /**
     * Routes each UI action to its handler. Most handlers run in a new coroutine on dispatcher(),
     * while loadMore, reload and togglePostContent launch their own. PostCreated is handled as a
     * full Reload.
     */
    fun onAction(userAction: FeedAction2) {
        when (userAction) {
            is FeedAction2.LoadMore -> loadMore(userAction)
            is FeedAction2.ApplyReaction -> viewModelScope.launch(dispatcher()) {
                reactToPost(userAction)
            }
            is FeedAction2.ShowDetail -> viewModelScope.launch(dispatcher()) {
                showDetail(userAction)
            }
            is FeedAction2.RemoveReaction -> viewModelScope.launch(dispatcher()) {
                deleteReactionFromPost(userAction)
            }
            is FeedAction2.Reload -> reload(userAction)
            is FeedAction2.PostCreated -> reload(FeedAction2.Reload)
            is FeedAction2.ToggleInterested -> viewModelScope.launch(dispatcher()) {
                toggleInterested(userAction)
            }
            is FeedAction2.TogglePostContent -> togglePostContent(userAction)
            is OpenItem -> viewModelScope.launch(dispatcher()) {
                openItem(userAction)
            }
            is OpenDetail -> viewModelScope.launch(dispatcher()) {
                openDetail(userAction)
            }
            is OpenEditableDetail -> viewModelScope.launch(dispatcher()) {
                openEditableDetail(userAction)
            }
        }
    }

    /** The screen's actions: feed actions are handled as onAction handles them. */
    fun onUserAction(userAction: FeedAction2) = onAction(userAction)

    /** The screen's share steps are passed back to it as navigation. */
    fun onUserAction(userAction: FeedEvent) {
        val event = when (userAction) {
            is OpenSharePopUp -> NavigationEvent.Share(userAction.anchor, userAction.shareable)
            is OpenPageSelectionPopUp -> NavigationEvent.PostCreation.PageSelection(userAction.shareable)
            is OpenCreateResourcePost ->
                NavigationEvent.PostCreation.CreateResourcePost(userAction.entityId, true, userAction.shareable)
            else -> return
        }
        viewModelScope.launch(dispatcher()) { postEvent(event) }
    }

    /**
     * A reaction reported by PostEventBus updates the state directly, without going through
     * postEvent, so the UI channel receives no event for it.
     */
    override fun onReactionAdded(postId: String, reactionType: ReactionType) {
        markReactionAdded(postId, reactionType)
    }

    override fun onReactionRemoved(postId: String, reactionType: ReactionType) {
        markReactionRemoved(postId, reactionType)
    }

    override fun onPostCreated(createdPost: ContentItem) {
    }

    /**
     * Deletions and modifications reported by PostEventBus go through postEvent, so the state
     * changes and the UI also receives the event.
     */
    override fun onPostDeleted(deletedPostId: String) {
        viewModelScope.launch(dispatcher()) {
            postEvent(FeedEvent.PostDeleted(deletedPostId))
        }
    }

    override fun onPostModified(modifiedPost: ContentItem) {
        viewModelScope.launch(dispatcher()) {
            // The post's own id is sent along with the new content, and the state update replaces
            // the stored post with that content.
            postEvent(FeedEvent.PostModified(modifiedPost.id, modifiedPost))
        }
    }

    /** Publishes the current state to the UI. */
    override fun refreshFeed() {
        stateHolder.update { state }
    }

    override fun onFailure(failure: Failure) {
    }

    /**
     * Removes this instance from both buses it joined in init.
     */
    override fun onCleared() {
        InterestDispatcher.unsubscribe(this)
        PostEventBus.unsubscribe(this)
        super.onCleared()
    }

    /**
     * Holds every dependency except the SavedStateHandle. create passes each one by name to a new
     * FeedViewModel, together with the handle it is given.
     */
    class Factory(
        private val connectedPageIdsUseCase: RemoveUserUseCase,
        private val deleteReaction: ReactionRequests,
        private val getCityByIdUseCase: CityQuery,
        private val getCityShortcutTreeUseCase: CityDetailQuery,
        private val getPostsUseCase: QueryRequests,
        private val getUserFeedUseCase: CategoryListRequests,
        private val interestedEventsUseCase: InterestedEventsQuery,
        private val interestedUseCase: TrackEvent,
        private val reactTo: CardReference,
        private val uninterestedUseCase: ViewEvent,
        private val userPermissionsUseCase: UserPermissionsUseCase,
        private val userPostReactions: OwnershipState
    ) : ViewModelFactory {
        override fun create(
            handle: SavedStateHandle
        ) = FeedViewModel(
            savedStateHandle = handle,
            connectedPageIdsUseCase = connectedPageIdsUseCase,
            deleteReaction = deleteReaction,
            getCityByIdUseCase = getCityByIdUseCase,
            getCityShortcutTreeUseCase = getCityShortcutTreeUseCase,
            getPostsUseCase = getPostsUseCase,
            getUserFeedUseCase = getUserFeedUseCase,
            interestedEventsUseCase = interestedEventsUseCase,
            interestedUseCase = interestedUseCase,
            reactTo = reactTo,
            uninterestedUseCase = uninterestedUseCase,
            userPermissionsUseCase = userPermissionsUseCase,
            userPostReactions = userPostReactions
        )
    }
}
