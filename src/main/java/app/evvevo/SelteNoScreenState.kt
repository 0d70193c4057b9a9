package app.evvevo

import announcements.EventAnnouncement
import app.feed.FeedEvent
import app.feed.ItemNavigation
import app.feed.NavigationEvent
import app.feed.ReactionAdded
import app.feed.ReactionRemoved
import app.media.Shareable
import app.navigation.NavigationNode
import calendar.CalendarEvent
import events.AccessEvent
import events.PostInteractionEvent
import events.SelteNoEvent
import events.SharedFeedEvent
import feed.model.EventResourcePost
import feed.model.ItemData
import feedconfig.FeedConfig
import shortcutmodel.Shortcut
import viewmodel.SelteNoState

/* The city feed's state and events as its screen (SelteNoFragment) reads them. */

/** The feed is open once its city has loaded; before that the screen keeps what it shows. */
internal fun MyEvveVoUiState.toSelteNoState(): SelteNoState = SelteNoState(
    isLoading = isLoading,
    isRefreshing = isRefreshing,
    feedConfig = city?.let { FeedConfig(FeedConfig.Status.Open) },
    shortcutGroup = shortcutGroup(),
    announcements = officialPostItems.filterIsInstance<ItemData>().map { EventAnnouncement(Shareable.ContentCache(it.postId, it)) },
    latestPosts = feedItems.filterIsInstance<ItemData>().map { Shareable.ContentCache(it.postId, it) },
    events = feedItems.filterIsInstance<EventResourcePost>().map { CalendarEvent(it.eventId, it.title) },
    membership = SelteNoState.Membership(connectedPageIds),
)

/** The city's root shortcut folder, with the shortcuts directly in it. */
private fun MyEvveVoUiState.shortcutGroup(): Shortcut.Group {
    val root = shortcutTree?.root
    return Shortcut.Group(
        root?.id ?: cityId.orEmpty(),
        root?.name ?: city?.name.orEmpty(),
        root?.shortcutNodes.orEmpty().filterIsInstance<NavigationNode.LeafNode>().map { Shortcut.Item(it.id, it.name, it) },
    )
}

private fun MyEvveVoUiState.contentLoaded(): SelteNoEvent.ContentLoaded {
    val screenState = toSelteNoState()
    return SelteNoEvent.ContentLoaded(
        screenState.feedConfig() ?: FeedConfig(FeedConfig.Status.Open),
        screenState.shortcutGroup(),
        screenState.announcements(),
        screenState.latestPosts(),
        screenState.events(),
    )
}

/** What the screen is told of a feed event, once the state has taken it in. */
internal fun MyEvveVoUiState.screenEventsFor(event: FeedEvent): List<SelteNoEvent> = when (event) {
    is FeedEvent.LoadingChanged -> listOf(SelteNoEvent.LoadingStateChanged(event.isLoading))
    is FeedEvent.CityLoaded, is FeedEvent.FilterApplied -> listOf(SelteNoEvent.FiltersLoaded(filters), contentLoaded())
    is FeedEvent.FilterSelected -> listOf(SelteNoEvent.FiltersLoaded(filters))
    is FeedEvent.PageAppended -> listOf(contentLoaded())
    is FeedEvent.PostDeleted -> listOf(SelteNoEvent.PostRemoved(event.postId))
    is FeedEvent.PostModified -> listOf(SelteNoEvent.PostChanged(event.postId, event.newContent))
    is ItemNavigation.Event.Open -> listOf(PostInteractionEvent.OpenPost(event.itemId))
    is ReactionAdded -> listOf(SelteNoEvent.ReactionUpdated(event.postId, event.reactionType))
    is ReactionRemoved -> listOf(SelteNoEvent.ReactionUpdated(event.postId, null))
    is NavigationEvent.Share -> listOf(SharedFeedEvent.ShareMenu(event.anchor, event.shareable))
    is NavigationEvent.PostCreation.PageSelection -> listOf(SharedFeedEvent.Share(event.shareable))
    is NavigationEvent.PostCreation.CreateResourcePost ->
        if (event.canCreatePosts) listOf(SharedFeedEvent.ShareAsPage(event.entityId, event.shareable))
        else listOf(AccessEvent.Restricted.Info)
    else -> emptyList()
}
