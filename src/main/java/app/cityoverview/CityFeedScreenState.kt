/*
 * Translates the feed's CityFeedUiState into the screen's CityFeedState and turns each FeedEvent
 * into zero or more screen events. toCityFeedState picks posts out of the item lists by type, so
 * items that are neither ItemData nor EventResourcePost appear in neither posts nor events.
 * screenEventsFor reads the state it is called on, and an event with no branch of its own reaches
 * the screen as an empty list.
 */
package app.cityoverview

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
import events.CityFeedEvent
import events.SharedFeedEvent
import feed.model.EventResourcePost
import feed.model.ItemData
import feedconfig.FeedConfig
import shortcutmodel.Shortcut
import viewmodel.CityFeedState

/* The city feed's state and events as its screen (CityFeedFragment) reads them. */

/** The feed is open once its city has loaded; before that the screen keeps what it shows. */
internal fun CityFeedUiState.toCityFeedState(): CityFeedState = CityFeedState(
    isLoading = isLoading,
    isRefreshing = isRefreshing,
    feedConfig = city?.let { FeedConfig(FeedConfig.Status.Open) },
    shortcutGroup = shortcutGroup(),
    announcements = officialPostItems.filterIsInstance<ItemData>().map { EventAnnouncement(Shareable.ContentCache(it.postId, it)) },
    latestPosts = feedItems.filterIsInstance<ItemData>().map { Shareable.ContentCache(it.postId, it) },
    events = feedItems.filterIsInstance<EventResourcePost>().map { CalendarEvent(it.eventId, it.title) },
    membership = CityFeedState.Membership(connectedPageIds),
)

/** The city's root shortcut folder, with the shortcuts directly in it. */
private fun CityFeedUiState.shortcutGroup(): Shortcut.Group {
    // shortcutTree is null until CityLoaded, so root and every value read from it may be null.
    val root = shortcutTree?.root
    // With no tree the group falls back to the city id and the city name. Only LeafNode shortcuts
    // become items, so a root holding two leaves and one other node gives a group of two.
    return Shortcut.Group(
        root?.id ?: cityId.orEmpty(),
        root?.name ?: city?.name.orEmpty(),
        root?.shortcutNodes.orEmpty().filterIsInstance<NavigationNode.LeafNode>().map { Shortcut.Item(it.id, it.name, it) },
    )
}

/**
 * Rebuilds the whole visible content as one event, used after the city loads, after a filter is
 * applied or after a page is appended.
 */
private fun CityFeedUiState.contentLoaded(): CityFeedEvent.ContentLoaded {
    // Converting once gives all five parts from the same state snapshot.
    val screenState = toCityFeedState()
    // The state's feedConfig is null while city is null (see toCityFeedState), so the event
    // reports Open even before the city has loaded.
    return CityFeedEvent.ContentLoaded(
        screenState.feedConfig() ?: FeedConfig(FeedConfig.Status.Open),
        screenState.shortcutGroup(),
        screenState.announcements(),
        screenState.latestPosts(),
        screenState.events(),
    )
}

/** What the screen is told of a feed event, once the state has taken it in. */
internal fun CityFeedUiState.screenEventsFor(event: FeedEvent): List<CityFeedEvent> = when (event) {
    is FeedEvent.LoadingChanged -> listOf(CityFeedEvent.LoadingStateChanged(event.isLoading))
    is FeedEvent.CityLoaded, is FeedEvent.FilterApplied -> listOf(CityFeedEvent.FiltersLoaded(filters), contentLoaded())
    is FeedEvent.FilterSelected -> listOf(CityFeedEvent.FiltersLoaded(filters))
    is FeedEvent.PageAppended -> listOf(contentLoaded())
    is FeedEvent.PostDeleted -> listOf(CityFeedEvent.PostRemoved(event.postId))
    is FeedEvent.PostModified -> listOf(CityFeedEvent.PostChanged(event.postId, event.newContent))
    is ItemNavigation.Event.Open -> listOf(PostInteractionEvent.OpenPost(event.itemId))
    is ReactionAdded -> listOf(CityFeedEvent.ReactionUpdated(event.postId, event.reactionType))
    is ReactionRemoved -> listOf(CityFeedEvent.ReactionUpdated(event.postId, null))
    is NavigationEvent.Share -> listOf(SharedFeedEvent.ShareMenu(event.anchor, event.shareable))
    is NavigationEvent.PostCreation.PageSelection -> listOf(SharedFeedEvent.Share(event.shareable))
    is NavigationEvent.PostCreation.CreateResourcePost ->
        if (event.canCreatePosts) listOf(SharedFeedEvent.ShareAsPage(event.entityId, event.shareable))
        else listOf(AccessEvent.Restricted.Info)
    else -> emptyList()
}
