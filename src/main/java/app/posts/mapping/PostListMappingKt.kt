package app.posts.mapping

import app.content.ContentBase
import app.content.ContentItem
import app.content.UserPostReactions
import app.extensions.replaceWhere
import app.insights.StatEvent
import app.media.ReactionType
import app.model.permission.Entity
import feed.model.FeedItem
import feed.model.ItemData
import feed.model.applyContentChanges
import feed.model.buildItems
import feed.model.removeById

/**
 * The feed items of loaded posts: pages the user administers, events they are interested in,
 * pages they are connected with, and the posts they liked. Reactions are offered only to a
 * signed-in user.
 */
fun List<Any>.toPageItems(
    pages: List<Entity.Page>,
    interestedEventIds: Set<*>,
    ownedPageIds: Set<*>,
    isAuthenticated: Boolean,
    userReactionPostIds: UserPostReactions?,
    screen: StatEvent.Screen,
): List<FeedItem> = filterIsInstance<ContentBase>().buildItems(
    administratedPages = pages,
    connectedPageIds = ownedPageIds.filterIsInstance<String>().toSet(),
    interestedEventIds = interestedEventIds.filterIsInstance<String>().toSet(),
    allowReaction = isAuthenticated,
    userPostReactions = userReactionPostIds,
    screen = screen,
)

/** Shows the post's text in full or collapsed. */
fun List<FeedItem>.togglePostContent(postId: String, expanded: Boolean): List<FeedItem> = changeItem(postId) {
    (it.withReactions(it.reactionApiCalls, it.reactions) as ItemData).apply { extended = expanded }
}

/** The same, for a content change that carries the post's expanded flag. */
fun List<FeedItem>.changePostContent(postId: String, expanded: Boolean): List<FeedItem> =
    togglePostContent(postId, expanded)

fun List<FeedItem>.removePost(postId: String): List<FeedItem> = removeById(postId)

fun List<FeedItem>.updatePost(post: ContentItem): List<FeedItem> = applyContentChanges(post)

/** Marks a reaction call on the post as running, or as ended. */
fun List<FeedItem>.setReactionPending(postId: String, reactionType: ReactionType, pending: Boolean): List<FeedItem> =
    changeItem(postId) { it.withReactions(it.reactionApiCalls + (reactionType to pending), it.reactions) }

private fun List<FeedItem>.changeItem(postId: String, change: (ItemData) -> FeedItem): List<FeedItem> =
    replaceWhere({ change(it as ItemData) }, { (it as? ItemData)?.postId == postId })
