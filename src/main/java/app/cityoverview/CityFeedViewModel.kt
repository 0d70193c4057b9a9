/*
 * Drives the city feed screen: actions from the screen, as FeedAction or CityFeedAction, start
 * coroutines that call use cases, and each result comes back as a FeedEvent through handleEvent,
 * which first folds it into the state var and then sends it on the event channel. Loading a city
 * runs its queries in parallel in loadCity and lands as one CityLoaded event. Further pages come
 * from a Pager that selectCity, selectFilter and refresh each rebuild, so one of them has to run
 * before any page is loaded. Reactions and interest changes are marked pending while their request
 * runs, and changes made elsewhere arrive through the InterestDispatcher and PostEventBus
 * subscriptions. The screen reads the state through uiState, which publishState sets from the
 * state var, and reads events through events().
 */
package app.cityoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model4.City
import app.pages.request.CityQuery as GetCityByIdUseCase
import app.city.usecase.GetCityShortcutTreeUseCase
import app.extensions.awaitOptional
import app.util.awaitOptionalList
import app.coroutines.awaitOptionalPaginated
import app.util.awaitOptionalSet
import app.extensions.awaitRequired
import app.either.Either
import app.events.usecase.InterestedEventsUseCase
import app.events.usecase.InterestedUseCase
import app.events.usecase.UninterestedUseCase
import app.failure.Failure
import app.feed.FeedAction
import app.feed.FeedEvent
import app.feed.InterestEvent
import app.feed.ItemNavigation
import app.feed.NavigationEvent
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.ReactToPost
import app.feed.ReactionAdded
import app.feed.ReactionFailed
import app.feed.ReactionRemovalRequested
import app.feed.ReactionRemoved
import app.feed.ReactionRequested
import app.feed.RemoveReaction
import app.mycity.vhu.VHUFilterItem as FilterItem
import app.mycity.vhu.toFilterItems
import app.feed.filter.withSelectedFilter
import app.feed.items.buildFeedItems
import app.feed.items.buildOfficialPostItems
import app.feed.items.withModifiedPost
import app.feed.items.withPendingReaction
import app.feed.items.withUpdatedItem
import app.feed.items.withUpdatedReactions
import app.feed.items.withoutPost
import app.feed.model.FeedItem
import app.injection2.ViewModelFactory
import app.interaction.FailureListener
import app.imaging.InterestDispatcher
import app.interaction.InterestListener
import app.interaction.PostChangeListener
import app.imaging.PostEventBus
import app.imaging.ReactionEvent
import app.interaction.ReactionListener
import app.jobs.ActionViewModel
import app.media.ReactionType
import app.model.TimeFrame
import app.errorfilter.LoadType
import app.pagination.FeedPageResult as PageResult
import app.pagination.loadResult
import app.errorfilter.Pager
import app.paging.CursorPaging
import app.paging.Paging
import app.posts.author.Author
import app.posts.model.FeedEntry
import app.posts.model.Post
import app.posts.model.ReactionsOverview
import app.posts.model.toFeedCategory
import app.posts.query.PostQuery
import app.posts.usecase.CityFeedUseCase
import app.posts.usecase.DeleteReactionUseCase
import app.posts.usecase.GetOfficialPostsUseCase
import app.posts.usecase.ReactToUseCase
import app.posts.usecase.UserPostReactionsUseCase
import app.shortcuts.model.ShortcutTree
import app.model.permission.UserPermissions
import app.user.usecase.ConnectedPageIdsUseCase
import app.account.requests.UserPermissionsUseCase
import com.evtevan.v2.core.exception.OptionalActionFailedException
import com.evtevan.v2.core.exception.RequiredActionFailedException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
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
import events.ReactionChanged
import events.ReactionSelected
import events.CityFeedAction
import events.CityFeedEvent
import events.ShareAsPage
import events.SharePost
import events.ShowShareMenu
import feed.model.ItemData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import updates.EntityChange
import viewmodel.CityFeedState
import feed.model.applyReactionChanges
import feed.model.applyReactionRemoval
import feed.model.markInterestedEvents

/**
 * Keeps the feed state in the mutable state var, which is changed only through reduceState or
 * handleEvent, and mirrors it into uiState for the screen.
 */
class CityFeedViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val cityFeedUseCase: CityFeedUseCase,
    private val connectedPageIdsUseCase: ConnectedPageIdsUseCase,
    private val deleteReaction: DeleteReactionUseCase,
    private val getCityByIdUseCase: GetCityByIdUseCase,
    private val getCityShortcutTreeUseCase: GetCityShortcutTreeUseCase,
    private val getOfficialPosts: GetOfficialPostsUseCase,
    private val interestedEventsUseCase: InterestedEventsUseCase,
    private val interestedUseCase: InterestedUseCase,
    private val reactTo: ReactToUseCase,
    private val uninterestedUseCase: UninterestedUseCase,
    private val userPermissionsUseCase: UserPermissionsUseCase,
    private val userPostReactions: UserPostReactionsUseCase,
) : ActionViewModel(), app.jobs.EffectStateController<CityFeedUiState, FeedEvent>,
    InterestListener, PostChangeListener, ReactionListener, FailureListener {

    /**
     * The running city load, from selectCity, refresh or a reload inside selectFilter. Each new
     * load cancels the one before it, so at most one city load runs at a time.
     */
    private var loadJob: Job? = null
    /**
     * Only the latest append is kept here, so later cancels reach just that one; loadNextPage
     * doesn't cancel an earlier append before starting a new one.
     */
    private var nextPageJob: Job? = null
    /**
     * The running filter change. A new selectFilter, selectCity or refresh cancels it, so an older
     * filter result can't land after a newer choice.
     */
    private var filterJob: Job? = null
    /**
     * Set by selectCity, selectFilter and refresh. loadPage reads it, so a page request made
     * before any of these runs fails because the property is not yet initialized.
     */
    private lateinit var pager: Pager

    /**
     * Starts in the loading state, so the screen shows loading until the first CityLoaded arrives
     * or a load fails.
     */
    override var state: CityFeedUiState = CityFeedUiState(isLoading = true)

    /**
     * Seeded with the initial state. After that it changes only when publishState copies the state
     * var into it.
     */
    private val _uiState = MutableStateFlow(state)
    override val uiState: StateFlow<CityFeedUiState> = _uiState.asStateFlow()

    /**
     * A rendezvous channel, as no capacity is given: each send waits until a collector takes the
     * event, and receiveAsFlow hands each event to just one collector.
     */
    private val eventChannel = Channel<FeedEvent>()
    override val events: Flow<FeedEvent> = eventChannel.receiveAsFlow()

    /**
     * Keyed by post id, so a post has at most one pending reaction. The reaction handlers below
     * remove a post's entry once its reaction is applied.
     */
    override val pendingReactions: MutableMap<String, ReactionType> = LinkedHashMap()
    /**
     * Keyed by event id; applyInterestAdded and applyInterestRemoved remove an entry once the
     * change is applied.
     */
    override val pendingInterests: MutableMap<String, Boolean> = LinkedHashMap()

    /** The last reaction event per post id, as PostEventBus records it. */
    override val reactions: MutableMap<String, ReactionEvent> = LinkedHashMap()

    /**
     * Registers for interest and post changes made elsewhere. They come back through the listener
     * methods below.
     */
    init {
        InterestDispatcher.subscribe(this)
        PostEventBus.subscribe(this)
    }

    /**
     * Unsubscribes from both buses, so they stop reaching this view model once it is cleared.
     */
    override fun onCleared() {
        InterestDispatcher.unsubscribe(this)
        PostEventBus.unsubscribe(this)
        super.onCleared()
    }

    /**
     * Most suspending handlers run in their own coroutine under exceptionHandler. SelectFilter,
     * SelectCity, LoadNextPage, Refresh and UpdateItem start their own coroutines.
     */
    fun onUserAction(userAction: FeedAction) {
        when (userAction) {
            is FeedAction.SelectFilter -> selectFilter(userAction)
            is FeedAction.SelectCity -> selectCity(userAction)
            is FeedAction.LoadNextPage -> loadNextPage(userAction)
            is FeedAction.OpenItem -> viewModelScope.launch(exceptionHandler) { openItem(userAction) }
            is FeedAction.Refresh -> refresh(userAction)
            is FeedAction.ToggleInterest -> viewModelScope.launch(exceptionHandler) { toggleInterest(userAction) }
            is FeedAction.UpdateItem -> updateItem(userAction)
            is ReactToPost -> viewModelScope.launch(exceptionHandler) { reactToPost(userAction) }
            is RemoveReaction -> viewModelScope.launch(exceptionHandler) { removeReaction(userAction) }
            is OpenSharePopUp -> viewModelScope.launch(exceptionHandler) { openSharePopUp(userAction) }
            is OpenPageSelectionPopUp -> viewModelScope.launch(exceptionHandler) { openPageSelectionPopUp(userAction) }
            is OpenCreateResourcePost -> viewModelScope.launch(exceptionHandler) { openCreateResourcePost(userAction) }
            // The other feeds' actions are not the city feed's.
            else -> Unit
        }
    }

    /**
     * The city feed screen's actions, handled as the view model's own. The screen keeps no
     * notification settings of a city, so ToggleNotifications changes nothing here.
     */
    fun onUserAction(action: CityFeedAction) {
        // Each screen action becomes the matching FeedAction. For example, ToggleLike with like =
        // false becomes RemoveReaction(postId, LIKE), while ReactionSelected and ReactionChanged
        // both become ReactToPost.
        when (action) {
            is CityFeedAction.CityChanged -> onUserAction(FeedAction.SelectCity(action.cityId))
            CityFeedAction.LoadMore -> onUserAction(FeedAction.LoadNextPage)
            CityFeedAction.Refresh -> onUserAction(FeedAction.Refresh)
            is CityFeedAction.FilterSelected -> onUserAction(FeedAction.SelectFilter(action.filter))
            is CityFeedAction.ToggleLike -> onUserAction(
                if (action.like) ReactToPost(action.postId, ReactionType.LIKE) else RemoveReaction(action.postId, ReactionType.LIKE)
            )
            is CityFeedAction.OpenPost -> onUserAction(FeedAction.OpenItem(action.postId, action.pageId))
            is CityFeedAction.ToggleNotifications -> Unit
            is ReactionSelected -> onUserAction(ReactToPost(action.postId, action.reactionType))
            is ReactionChanged -> onUserAction(ReactToPost(action.postId, action.reactionType))
            is ShowShareMenu -> viewModelScope.launch(exceptionHandler) { openSharePopUp(OpenSharePopUp(action.anchor, action.shareable)) }
            is SharePost -> viewModelScope.launch(exceptionHandler) { openPageSelectionPopUp(OpenPageSelectionPopUp(action.shareable)) }
            is ShareAsPage -> viewModelScope.launch(exceptionHandler) {
                // The share actions skip the FeedAction dispatch and call their handlers directly
                // in a new coroutine.
                openCreateResourcePost(OpenCreateResourcePost(action.pageId, action.shareable))
            }
        }
    }

    /** The state as the screen reads it. */
    fun state(): Flow<CityFeedState> = uiState.map { it.toCityFeedState() }

    /**
     * A snapshot built from the state var as it is now, without waiting for uiState.
     */
    fun currentState(): CityFeedState = state.toCityFeedState()

    /** The events as the screen reads them; collecting them also takes the view model's events. */
    fun events(): Flow<CityFeedEvent> = events.transform { event -> state.screenEventsFor(event).forEach { emit(it) } }

    /** The feed's posts by id, as the state has them. */
    fun postUpdates(): Flow<Map<String, Any?>> =
        uiState.map { feed -> feed.feedItems.filterIsInstance<ItemData>().associateBy { it.postId } }.distinctUntilChanged()

    /** The pages the user is connected with, each followed. */
    fun entityUpdates(): Flow<Map<String, EntityChange>> =
        uiState.map { feed -> feed.connectedPageIds.associateWith<String, EntityChange> { EntityChange.Follow(true) } }.distinctUntilChanged()

    /**
     * The state is reduced before the event is sent, so whoever receives the event already sees
     * the new state. MarkingInterested, MarkingUninterested, InterestFailed and the navigation
     * events change no state; they are only passed on.
     */
    override suspend fun handleEvent(event: FeedEvent) {
        when (event) {
            is InterestEvent.MarkedInterested -> applyInterestAdded(event.eventId)
            is InterestEvent.MarkingInterested, is InterestEvent.InterestFailed -> Unit
            is InterestEvent.MarkedUninterested -> applyInterestRemoved(event.eventId)
            is InterestEvent.MarkingUninterested -> Unit
            is FeedEvent.FilterSelected -> reduceState(state) {
                // Marks the chosen filter at once, before its feed arrives.
                it.copy(filters = withSelectedFilter(it.filters, event.filterId))
            }
            is FeedEvent.FilterApplied -> reduceState(state) {
                // Replaces the feed and the filters together, so the items always match the
                // selected category.
                it.copy(feedItems = event.feedItems, filters = event.filters)
            }
            is FeedEvent.CityLoaded -> reduceState(state) {
                // Replaces all loaded data and clears both loading flags. cityId is left as
                // selectCity set it.
                it.copy(
                    connectedPageIds = event.connectedPageIds,
                    feedItems = event.feedItems,
                    reactions = event.reactions,
                    interestedEventIds = event.interestedEventIds,
                    filters = event.filters,
                    city = event.city,
                    isLoading = false,
                    officialPostItems = event.officialPostItems,
                    shortcutTree = event.shortcutTree,
                    isRefreshing = false,
                    permissions = event.permissions,
                )
            }
            is FeedEvent.LoadingChanged -> reduceState(state) { it.copy(isLoading = event.isLoading) }
            is FeedEvent.PageAppended -> reduceState(state) { it.copy(feedItems = it.feedItems + event.items) }
            is FeedEvent.ItemUpdated -> reduceState(state) {
                // Swaps the one item with this id for the new value.
                it.copy(feedItems = withUpdatedItem(it.feedItems, event.itemId, event.value))
            }
            is FeedEvent.PostDeleted -> reduceState(state) {
                it.copy(feedItems = withoutPost(it.feedItems, event.postId))
            }
            is FeedEvent.PostModified -> reduceState(state) {
                it.copy(feedItems = withModifiedPost(it.feedItems, event.post))
            }
            is FeedEvent.PostReactionsUpdated -> reduceState(state) {
                it.copy(feedItems = withUpdatedReactions(it.feedItems, event.postId, event.reactions))
            }
            is ItemNavigation.Event -> Unit
            is ReactionAdded -> applyReactionAdded(event.postId, event.reactionType)
            is ReactionRequested -> reduceState(state) {
                // Flags the post as waiting on a reaction request; ReactionFailed and the apply
                // functions clear the flag again.
                it.copy(feedItems = withPendingReaction(it.feedItems, event.postId, event.reactionType, true))
            }
            is ReactionFailed -> reduceState(state) {
                it.copy(feedItems = withPendingReaction(it.feedItems, event.postId, event.reactionType, false))
            }
            is ReactionRemoved -> applyReactionRemoved(event.postId, event.reactionType)
            is ReactionRemovalRequested -> reduceState(state) {
                // A removal uses the same pending flag as an added reaction, so ReactionFailed
                // clears either one.
                it.copy(feedItems = withPendingReaction(it.feedItems, event.postId, event.reactionType, true))
            }
            is NavigationEvent -> Unit
        }
        // Suspends until the screen collects the event, because the channel is rendezvous.
        eventChannel.send(event)
    }

    private fun selectFilter(action: FeedAction.SelectFilter) {
        // Without a selected city there is no feed to filter, so the action is dropped.
        val cityId = state.cityId ?: return
        filterJob?.cancel()
        filterJob = viewModelScope.launch(exceptionHandler) {
            // Stored first, so a city load started below reads this filter as the selected one.
            handleEvent(FeedEvent.FilterSelected(action.filter.id))
            // A new pager starting from the first cursor, limited to the chosen category.
            pager = Pager(
                cityFeedUseCase,
                CityFeedUseCase.Params(
                    paging = CursorPaging(),
                    category = toFeedCategory(action.filter),
                    cityId = cityId,
                ),
            )
            if (loadJob?.isActive == true) {
                // The city is still loading, so it is loaded again with the new pager and
                // CityLoaded still arrives.
                loadJob?.cancel()
                nextPageJob?.cancel()
                loadJob = viewModelScope.launch { loadCity(cityId) }
                return@launch
            }
            // The old load and any pending append used the previous pager, so they are stopped
            // before its first page is replaced.
            loadJob?.cancel()
            nextPageJob?.cancel()
            // The first page of the new pager, read with the optional await.
            val entries = async { loadPage(LoadType.Refresh) }.awaitOptionalPaginated<FeedEntry>()
            val filters = withSelectedFilter(state.filters, action.filter.id)
            // The items get the marks from the current state: managed pages, interests,
            // connections, reactions and whether the user is a city admin.
            val feedItems = buildFeedItems(
                entries,
                state.permissions?.managedPageIds ?: emptyList(),
                cityId,
                state.interestedEventIds,
                false,
                false,
                state.connectedPageIds,
                false,
                state.reactions,
                state.permissions?.isCityAdmin ?: false,
                FeedItem.Source.CITY_FEED,
            )
            handleEvent(FeedEvent.FilterApplied(filters, feedItems))
        }
    }

    private fun selectCity(action: FeedAction.SelectCity) {
        // Choosing the city already shown does nothing, so no reload is started.
        if (state.cityId == action.cityId) return
        // Only the first city loads at once; a later switch waits for the delay below.
        val isFirstCity = state.cityId == null
        viewModelScope.launch {
            handleEvent(FeedEvent.LoadingChanged(true))
        }
        // Runs synchronously, so cityId and the "all" filter are set before any coroutine starts.
        reduceState(state) {
            it.copy(filters = withSelectedFilter(it.filters, "all"), cityId = action.cityId)
        }
        // The new pager has no category, which matches the "all" filter just selected.
        pager = Pager(cityFeedUseCase, CityFeedUseCase.Params(paging = CursorPaging(), cityId = action.cityId))
        loadJob?.cancel()
        nextPageJob?.cancel()
        filterJob?.cancel()
        loadJob = viewModelScope.launch {
            // A city chosen within 250 ms cancels this job while it waits, so quick switches start
            // no loads. For example, choosing B and then C 100 ms later only loads C.
            if (!isFirstCity) delay(250L)
            loadCity(action.cityId)
        }
    }

    private fun loadNextPage(action: FeedAction.LoadNextPage) {
        // A Left result is dropped without any event, so the feed keeps its current items.
        nextPageJob = viewModelScope.launch(exceptionHandler) {
            val result = loadPage(LoadType.Append)
            if (result is Either.Right) {
                // Exhausted and InProgress add nothing; only a loaded Page is built into items and
                // appended.
                when (val page = result.value) {
                    is PageResult.Exhausted, is PageResult.InProgress -> Unit
                    is PageResult.Page -> {
                        // Uses the managed page ids and the nullable state.cityId, so a missing
                        // city is passed on as null.
                        val feedItems = buildFeedItems(
                            page.loadedItems,
                            state.permissions?.managedPageIds ?: emptyList(),
                            state.cityId,
                            state.interestedEventIds,
                            false,
                            false,
                            state.connectedPageIds,
                            false,
                            state.reactions,
                            state.permissions?.isCityAdmin ?: false,
                            FeedItem.Source.CITY_FEED,
                        )
                        handleEvent(FeedEvent.PageAppended(feedItems))
                    }
                }
            }
        }
    }

    private suspend fun openItem(action: FeedAction.OpenItem) {
        // The screen gets Prepare, then after 1.5 s Open with the item.
        handleEvent(ItemNavigation.Event.Prepare)
        delay(1500L)
        handleEvent(ItemNavigation.Event.Open(action.itemId, action.item))
    }

    private fun refresh(action: FeedAction.Refresh) {
        // A refresh needs a selected city; without one it is ignored.
        val cityId = state.cityId ?: return
        reduceState(state) { it.copy(isRefreshing = true) }
        viewModelScope.launch {
            handleEvent(FeedEvent.LoadingChanged(true))
        }
        // The pager is rebuilt without a category and starts again from the first cursor.
        pager = Pager(cityFeedUseCase, CityFeedUseCase.Params(paging = CursorPaging(), cityId = cityId))
        loadJob?.cancel()
        nextPageJob?.cancel()
        filterJob?.cancel()
        loadJob = viewModelScope.launch {
            // Unlike selectCity, a refresh always waits 250 ms, so a quick second refresh cancels
            // the first during this wait.
            delay(250L)
            loadCity(cityId)
        }
    }

    private suspend fun toggleInterest(action: FeedAction.ToggleInterest) {
        if (action.isInterested) {
            markInterested(action)
        } else {
            markUninterested(action)
        }
    }

    private suspend fun markInterested(action: FeedAction.ToggleInterest) {
        handleEvent(InterestEvent.MarkingInterested(action.eventId))
        // Another subscriber is told only after the server accepts the change; the local state
        // changes only through MarkedInterested.
        val result = interestedUseCase.execute(InterestedUseCase.Params.Event(action.eventId))
        if (result is Either.Right) {
            // Other subscribers are notified only on success. On failure only InterestEvent.InterestFailed
            // is sent.
            InterestDispatcher.notifyInterested(action.eventId)
            handleEvent(InterestEvent.MarkedInterested(action.eventId))
        }
        if (result is Either.Left) {
            handleEvent(InterestEvent.InterestFailed(action.eventId))
        }
    }

    private suspend fun markUninterested(action: FeedAction.ToggleInterest) {
        handleEvent(InterestEvent.MarkingUninterested(action.eventId))
        // The same path as markInterested: notify others and apply the change on success, send
        // InterestFailed on failure.
        val result = uninterestedUseCase.execute(UninterestedUseCase.Params.Event(action.eventId))
        if (result is Either.Right) {
            InterestDispatcher.notifyUninterested(action.eventId)
            handleEvent(InterestEvent.MarkedUninterested(action.eventId))
        }
        if (result is Either.Left) {
            handleEvent(InterestEvent.InterestFailed(action.eventId))
        }
    }

    private fun updateItem(action: FeedAction.UpdateItem) {
        viewModelScope.launch {
            // Goes through handleEvent, so state.feedItems is updated before the event is sent.
            handleEvent(FeedEvent.ItemUpdated(action.value, action.itemId))
        }
    }

    private suspend fun reactToPost(action: ReactToPost) {
        handleEvent(ReactionRequested(action.postId, action.reactionType))
        // The reaction reaches the feed only on success, through ReactionAdded; until then the
        // post only shows a pending flag.
        val result = reactTo.execute(ReactToUseCase.Params(action.postId, action.reactionType))
        if (result is Either.Right) {
            handleEvent(ReactionAdded(action.postId, action.reactionType, true))
            // Other feeds are told only after the local state already holds the reaction.
            PostEventBus.notifyReactionAdded(action.postId, action.reactionType)
        }
        if (result is Either.Left) {
            handleEvent(ReactionFailed(action.postId, action.reactionType))
        }
    }

    private suspend fun removeReaction(action: RemoveReaction) {
        handleEvent(ReactionRemovalRequested(action.postId, action.reactionType))
        // A failed removal sends ReactionFailed, which clears the pending flag and leaves the
        // reaction as it was.
        val result = deleteReaction.execute(DeleteReactionUseCase.Params(action.postId, action.reactionType))
        if (result is Either.Right) {
            handleEvent(ReactionRemoved(action.postId, action.reactionType, true))
            PostEventBus.notifyReactionRemoved(action.postId, action.reactionType)
        }
        if (result is Either.Left) {
            handleEvent(ReactionFailed(action.postId, action.reactionType))
        }
    }

    private suspend fun openSharePopUp(action: OpenSharePopUp) {
        handleEvent(NavigationEvent.SharePopUp(action.itemId, action.title))
    }

    private suspend fun openPageSelectionPopUp(action: OpenPageSelectionPopUp) {
        handleEvent(NavigationEvent.Resource.PageSelection(action.postId))
    }

    private suspend fun openCreateResourcePost(action: OpenCreateResourcePost) {
        // Null permissions count as not allowed to create posts.
        handleEvent(
            NavigationEvent.Resource.Create(
                action.pageId,
                state.permissions?.canCreatePosts == true,
                action.resourceType,
            )
        )
    }

    private suspend fun fetchCity(cityId: String) =
        getCityByIdUseCase.execute(GetCityByIdUseCase.CityParams(cityId))

    private suspend fun fetchShortcutTree(cityId: String) =
        getCityShortcutTreeUseCase.execute(GetCityShortcutTreeUseCase.Params(cityId))

    private suspend fun loadOfficialPosts(pageId: String): Either<Failure, PageResult> {
        // One offset page of up to 50 of the page's current posts.
        val result = getOfficialPosts.execute(
            GetOfficialPostsUseCase.Params(
                paging = Paging.Offset(limit = 50),
                query = PostQuery(TimeFrame.CURRENT, Author.Page(pageId)),
            )
        )
        // The whole result becomes one Page; a Left keeps its failure.
        return when (result) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(PageResult.Page(result.value.posts))
        }
    }

    private suspend fun loadPage(loadType: LoadType): Either<Failure, PageResult> {
        // Needs pager to be set first; see the pager field.
        return pager.loadResult(loadType)
    }

    private suspend fun loadCity(cityId: String) {
        // In a supervisor scope, one failing query doesn't cancel the others on its own; the catch
        // below decides what stops.
        supervisorScope {
            // All seven queries start at once, so the load takes as long as the slowest one.
            val interestedEventsDeferred = async { interestedEventsUseCase.execute(Unit) }
            val cityDeferred = async { fetchCity(cityId) }
            val connectedPageIdsDeferred = async { connectedPageIdsUseCase.execute(Unit) }
            val feedDeferred = async { loadPage(LoadType.Refresh) }
            val reactionsDeferred = async { userPostReactions.execute(Unit) }
            val shortcutTreeDeferred = async { fetchShortcutTree(cityId) }
            val permissionsDeferred = async { userPermissionsUseCase.execute(Unit) }
            try {
                // The interest, connection, permission, feed, reaction and shortcut results are
                // read with optional awaits. The city is read with a required await, and the catch
                // below logs which kind failed.
                val interestedEventIds = interestedEventsDeferred.awaitOptionalSet<String>()
                val city = cityDeferred.awaitRequired<City>()
                // Read from the state after the awaits, so a filter chosen while the city loads is
                // kept in the new filter list.
                val selectedFilterId = state.filters.firstOrNull { it.isSelected }?.id ?: "all"
                val connectedPageIds = connectedPageIdsDeferred.awaitOptionalList<String>().toSet()
                // Starts only now, because it needs the city's page id.
                val officialPostsDeferred = async { loadOfficialPosts(city.pageId) }
                val permissions = permissionsDeferred.awaitOptional<UserPermissions>()
                val feedEntries = feedDeferred.awaitOptionalPaginated<FeedEntry>()
                val reactions = reactionsDeferred.awaitOptional<ReactionsOverview>()
                // The list starts with "all", followed by one item per city category, with the
                // remembered selection marked. For example, a selected "all" plus two categories
                // gives three items with the first marked.
                val filters = withSelectedFilter(
                    listOf(FilterItem.All(false)) + toFilterItems(city.categories),
                    selectedFilterId,
                )
                // Awaiting the same Deferred again gives the same city without a new request.
                val loadedCity = cityDeferred.awaitRequired<City>()
                val officialPosts = officialPostsDeferred.awaitOptionalPaginated<Post>()
                // The city page's own posts are built with the same interest marks as the feed.
                val officialPostItems = buildOfficialPostItems(officialPosts, cityId, false, interestedEventIds)
                val feedItems = buildFeedItems(
                    feedEntries,
                    permissions?.cityPermissions?.pageIds ?: emptyList(),
                    cityId,
                    interestedEventIds,
                    false,
                    false,
                    connectedPageIds,
                    false,
                    reactions,
                    permissions?.isCityAdmin ?: false,
                    FeedItem.Source.CITY_FEED,
                )
                val shortcutTree = shortcutTreeDeferred.awaitOptional<ShortcutTree.Content>()
                // Every loaded result reaches the state in this single event, so the screen never
                // shows a half-loaded city.
                handleEvent(
                    FeedEvent.CityLoaded(
                        interestedEventIds,
                        filters,
                        loadedCity,
                        connectedPageIds,
                        officialPostItems,
                        feedItems,
                        reactions,
                        shortcutTree,
                        permissions,
                    )
                )
            } catch (e: Exception) {
                // A failed or cancelled load always ends the refresh spinner.
                reduceState(state) { it.copy(isRefreshing = false) }
                // A cancelled load keeps isLoading on, because the job that cancelled it starts a
                // new load; any other failure ends loading.
                if (e !is CancellationException) reduceState(state) { it.copy(isLoading = false) }
                e.printStackTrace()
                // Stops the remaining loaders of this city
                cancel()
                when (e) {
                    is OptionalActionFailedException -> Timber.d("--> Optional FAILED")
                    is RequiredActionFailedException -> Timber.d("--> Required FAILED")
                    else -> Timber.d("--> Other FAILED")
                }
            }
        }
    }

    override fun publishState() {
        // Copies the state var into the flow; uiState doesn't change until this runs.
        _uiState.update { state }
    }

    /**
     * Reactions made in other feeds are applied directly, with no event sent to the screen.
     */
    override fun onReactionRemoved(postId: String, reactionType: ReactionType) {
        applyReactionRemoved(postId, reactionType)
    }

    override fun onReactionAdded(postId: String, reactionType: ReactionType) {
        applyReactionAdded(postId, reactionType)
    }

    /**
     * handleEvent suspends, so the bus callback starts a coroutine for it.
     */
    override fun onPostDeleted(deletedPostId: String) {
        viewModelScope.launch(exceptionHandler) {
            handleEvent(FeedEvent.PostDeleted(deletedPostId))
        }
    }

    override fun onPostCreated(createdPost: Post) {
    }

    override fun onPostModified(modifiedPost: Post) {
        viewModelScope.launch(exceptionHandler) {
            handleEvent(FeedEvent.PostModified(modifiedPost.id, modifiedPost))
        }
    }

    override fun onFailure(failure: Failure) {
    }

    /** An event is marked interesting in the feed, and in the city page's own posts. */
    override fun applyInterestAdded(eventId: String) {
        pendingInterests.remove(eventId)
        reduceState(state) {
            val ids = it.interestedEventIds + eventId
            it.copy(
                interestedEventIds = ids,
                feedItems = it.feedItems.markInterestedEvents(ids),
                officialPostItems = it.officialPostItems.markInterestedEvents(ids),
            )
        }
    }

    /**
     * Removing an id that isn't in the set changes nothing, but both lists are still marked again.
     */
    override fun applyInterestRemoved(eventId: String) {
        pendingInterests.remove(eventId)
        reduceState(state) {
            val ids = it.interestedEventIds - eventId
            it.copy(
                interestedEventIds = ids,
                feedItems = it.feedItems.markInterestedEvents(ids),
                officialPostItems = it.officialPostItems.markInterestedEvents(ids),
            )
        }
    }

    /** The reaction is set on the post and no longer pending. */
    override fun applyReactionAdded(postId: String, reactionType: ReactionType) {
        // The reaction is applied to the post and its pending flag cleared in one reduction, so
        // the screen never sees the reaction while it is still pending.
        pendingReactions.remove(postId)
        reduceState(state) {
            it.copy(feedItems = withPendingReaction(it.feedItems.applyReactionChanges(postId, reactionType), postId, reactionType, false))
        }
    }

    /**
     * Mirrors applyReactionAdded: the reaction is removed and the pending flag cleared together.
     */
    override fun applyReactionRemoved(postId: String, reactionType: ReactionType) {
        pendingReactions.remove(postId)
        reduceState(state) {
            it.copy(feedItems = withPendingReaction(it.feedItems.applyReactionRemoval(postId, reactionType), postId, reactionType, false))
        }
    }

    /**
     * Holds the view model's dependencies; create passes them with the handle to the constructor.
     */
    class Factory(
        private val cityFeedUseCase: CityFeedUseCase,
        private val connectedPageIds: ConnectedPageIdsUseCase,
        private val deleteReaction: DeleteReactionUseCase,
        private val getCityByIdUseCase: GetCityByIdUseCase,
        private val getCityShortcutTreeUseCase: GetCityShortcutTreeUseCase,
        private val getOfficialPosts: GetOfficialPostsUseCase,
        private val interestedEventsUseCase: InterestedEventsUseCase,
        private val interestedUseCase: InterestedUseCase,
        private val reactTo: ReactToUseCase,
        private val uninterestedUseCase: UninterestedUseCase,
        private val userPermissionsUseCase: UserPermissionsUseCase,
        private val userPostReactions: UserPostReactionsUseCase,
    ) : ViewModelFactory {

        override fun create(handle: SavedStateHandle): CityFeedViewModel {
            // The arguments follow the constructor's order, with connectedPageIds going into
            // connectedPageIdsUseCase.
            return CityFeedViewModel(
                handle,
                cityFeedUseCase,
                connectedPageIds,
                deleteReaction,
                getCityByIdUseCase,
                getCityShortcutTreeUseCase,
                getOfficialPosts,
                interestedEventsUseCase,
                interestedUseCase,
                reactTo,
                uninterestedUseCase,
                userPermissionsUseCase,
                userPostReactions,
            )
        }
    }
}
