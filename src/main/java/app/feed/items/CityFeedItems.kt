package app.feed.items

import app.content.UserPostReactions
import app.extensions.replaceWhere
import app.feed.model.FeedItem
import app.media.ReactionType
import app.model.permission.Entity
import app.posts.mapping.setReactionPending
import app.posts.model.FeedEntry
import app.posts.model.Post
import feed.model.Builder
import feed.model.ItemData
import feed.model.applyContentChanges
import feed.model.buildItems
import feed.model.removeById

/** The items of the posts and news of a page of the city feed, marked with what the user manages, reacted to and follows. */
fun buildFeedItems(
    entries: List<Any>,
    administratedPages: List<Entity.Page>,
    sourceId: String?,
    interestedEventIds: Set<String>,
    allowAdmin: Boolean,
    allowConnect: Boolean,
    connectedPageIds: Set<String>,
    allowReaction: Boolean,
    reactions: UserPostReactions?,
    isSuperAdmin: Boolean,
    source: FeedItem.Source,
): List<Builder> = entries.filterIsInstance<FeedEntry>().buildItems(
    administratedPages = administratedPages,
    sourceId = sourceId,
    connectedPageIds = connectedPageIds,
    allowAdmin = allowAdmin,
    allowConnect = allowConnect,
    interestedEventIds = interestedEventIds,
    allowReaction = allowReaction,
    userPostReactions = reactions,
    isSuperAdmin = isSuperAdmin,
    screen = source.screen,
)

/** The items of the city page's own current posts. */
fun buildOfficialPostItems(
    posts: List<Post>,
    sourceId: String?,
    allowReaction: Boolean,
    interestedEventIds: Set<String>,
): List<Builder> = posts.buildItems(
    sourceId = sourceId,
    interestedEventIds = interestedEventIds,
    allowReaction = allowReaction,
    screen = FeedItem.Source.CITY_FEED.screen,
)

fun withModifiedPost(items: List<Builder>, post: Post): List<Builder> = items.applyContentChanges(post)

fun withPendingReaction(items: List<Builder>, postId: String, reactionType: ReactionType, pending: Boolean): List<Builder> =
    items.setReactionPending(postId, reactionType, pending)

/** The items with the one of itemId replaced by value. */
fun withUpdatedItem(items: List<Builder>, itemId: String, value: Builder): List<Builder> =
    replaceWhere(original = items, modify = { value }, predicate = { (it as? ItemData)?.postId == itemId })

/** The items with the post's reactions set to reactions. */
fun withUpdatedReactions(items: List<Builder>, postId: String, reactions: Set<ReactionType>): List<Builder> =
    replaceWhere(
        original = items,
        modify = { (it as ItemData).withReactions(it.reactionApiCalls, reactions) },
        predicate = { (it as? ItemData)?.postId == postId },
    )

fun withoutPost(items: List<Builder>, postId: String): List<Builder> = items.removeById(postId)
