/*
 * Builds and updates the feed's list of Builder items. buildItems works out, for each ContentBase,
 * the pre-set reactions, event interest, admin rights and page-connection flags, and createItem
 * picks the builder type. The other List<Builder> extensions take a list and change it after a
 * reaction, like, content, interest, removal or connection change. Every postId-based update
 * matches through ItemData.postId, so builders that are not ItemData are never modified by them.
 */
package feed.model

import app.content.ContentBase
import app.content.ContentItem
import app.content.LocalNewsItem
import app.content.PostGroup
import app.content.PostItem
import app.content.RegionalNewsItem
import app.content.UserFeedItem
import app.content.UserPostReactions
import app.extensions.anyMatch
import app.extensions.replaceWhere
import app.insights.StatEvent
import app.media.ReactionType
import app.model.permission.Entity

/**
 * Sends each item whose postId equals the given id through addReaction with the selected flag;
 * applyReactionChanges and applyReactionRemoval use setReaction and removeReaction in the same
 * way.
 */
fun List<Builder>.applyReactions(
    postId: String,
    reactionType: ReactionType,
    selected: Boolean
): List<Builder> = replaceWhere(
    original = this,
    modify = { it.addReaction(reactionType, selected) },
    predicate = { (it as? ItemData)?.postId == postId }
)

/**
 * Works on a copy, so the receiver list itself is left as it was.
 */
fun List<Builder>.markInterestedEvents(interestedEventIds: Set<String>): List<Builder> {
    val items = toMutableList()
    items.forEachIndexed { index, item ->
        if (item is EventResourcePost) {
            // Only events whose interested flag disagrees with the given ids are replaced.
            if (interestedEventIds.contains(item.eventId) && !item.isInterested ||
                !interestedEventIds.contains(item.eventId) && item.isInterested
            ) {
                // For example, an event "e1" whose flag is false and which is in the set is copied
                // with interested = true; an event whose flag already agrees keeps its instance,
                // and builders that are not events stay as they are.
                items[index] = item.copy(interested = interestedEventIds.contains(item.eventId))
            }
        }
    }
    return items
}

/**
 * The match is on the new content's id against each item's postId, so content whose id matches no
 * postId changes nothing.
 */
fun List<Builder>.applyContentChanges(newContent: ContentItem): List<Builder> = replaceWhere(
    original = this,
    modify = { it.withContent(newContent) },
    predicate = { (it as? ItemData)?.postId == newContent.id }
)

fun List<Builder>.applyReactionChanges(
    postId: String,
    reactionType: ReactionType
): List<Builder> = replaceWhere(
    original = this,
    modify = { it.setReaction(reactionType) },
    predicate = { (it as? ItemData)?.postId == postId }
)

fun List<Builder>.applyReactionRemoval(
    postId: String,
    reactionType: ReactionType
): List<Builder> = replaceWhere(
    original = this,
    modify = { it.removeReaction(reactionType) },
    predicate = { (it as? ItemData)?.postId == postId }
)

/**
 * Unlike updateLikeStatus, this only sets a flag on FeedPost (isLiked) and PostResourcePost
 * (isOriginalLiked).
 */
fun List<Builder>.updateOriginalLikeStatus(
    postId: String,
    liked: Boolean
): List<Builder> = replaceWhere(
    original = this,
    modify = { it.withOriginalLikeStatus(liked) },
    predicate = { (it as? ItemData)?.postId == postId }
)

/**
 * Every ItemRecord type except PostResourcePost, and every builder that is neither FeedPost nor
 * ItemRecord, comes back unchanged.
 */
private fun Builder.withOriginalLikeStatus(liked: Boolean): Builder = when (this) {
    is FeedPost -> copy(isLiked = liked)
    is ItemRecord -> when (this) {
        is AlbumResourcePost, is ArticleResourcePost,
        is CityResourcePost, is ContactResourcePost,
        is ContactFolderResourcePost, is DeletedResourcePost,
        is EventResourcePost, is FileFolderResourcePost,
        is FileResourcePost, is ImageUploadSucceeded,
        is PageResourcePost -> this
        is PostResourcePost -> copy(isOriginalLiked = liked)
        is UnpublishedPost -> this
        else -> this
    }
    else -> this
}

/**
 * Builders that are not ItemData give a null postId, never equal to the given id, so they are
 * always kept.
 */
fun List<Builder>.removeById(postId: String): List<Builder> =
    filterNot { (it as? ItemData)?.postId == postId }

fun List<Builder>.updateLikeStatus(
    postId: String,
    liked: Boolean
): List<Builder> = replaceWhere(
    original = this,
    modify = { it.withLikeStatus(liked) },
    predicate = { (it as? ItemData)?.postId == postId }
)

/**
 * FeedPost and each listed ItemRecord subtype get isLiked set; any other builder comes back as it
 * was.
 */
private fun Builder.withLikeStatus(liked: Boolean): Builder = when (this) {
    is FeedPost -> copy(isLiked = liked)
    is ItemRecord -> when (this) {
        is AlbumResourcePost -> copy(isLiked = liked)
        is ArticleResourcePost -> copy(isLiked = liked)
        is CityResourcePost -> copy(isLiked = liked)
        is ContactFolderResourcePost -> copy(isLiked = liked)
        is ContactResourcePost -> copy(isLiked = liked)
        is DeletedResourcePost -> copy(isLiked = liked)
        is EventResourcePost -> copy(isLiked = liked)
        is FileFolderResourcePost -> copy(isLiked = liked)
        is FileResourcePost -> copy(isLiked = liked)
        is ImageUploadSucceeded -> copy(isLiked = liked)
        is PageResourcePost -> copy(isLiked = liked)
        is PostResourcePost -> copy(isLiked = liked)
        is UnpublishedPost -> copy(isLiked = liked)
        else -> this
    }
    else -> this
}

/**
 * LocalNewsItem is unwrapped to its inner content, so it becomes the same kind of page item as a
 * ContentItem. Only a post group receives connectedPageIds.
 */
fun ContentBase.createItem(
    sourceId: String?,
    connectedPageIds: Set<String>,
    isConnected: Boolean,
    isSharedPageConnected: Boolean,
    allowConnect: Boolean,
    allowAdmin: Boolean,
    isInterested: Boolean,
    isAdministrated: Boolean,
    isSuperAdmin: Boolean,
    reactions: Set<ReactionType>,
    allowReaction: Boolean,
    screen: StatEvent.Screen
): Builder = when (this) {
    is RegionalNewsItem -> RegionalNews(sourceId, data)
    is UserFeedItem -> UserFeedEntry(sourceId, data, reactions)
    is ContentItem -> createPageItem(
        sourceId,
        isConnected,
        isSharedPageConnected,
        allowConnect,
        allowAdmin,
        isInterested,
        isAdministrated,
        isSuperAdmin,
        reactions,
        allowReaction,
        screen
    )
    is PostGroup -> feed.model.PostGroup(sourceId, connectedPageIds, this)
    is PostItem -> LocalNewsGroup(sourceId, data)
    is LocalNewsItem -> content.createPageItem(
        sourceId,
        isConnected,
        isSharedPageConnected,
        allowConnect,
        allowAdmin,
        isInterested,
        isAdministrated,
        isSuperAdmin,
        reactions,
        allowReaction,
        screen
    )
}

/**
 * The only reaction ever pre-set is LIKE, taken from likedPostIds. LocalNewsItem and a user feed's
 * entry are matched by their inner content id.
 */
fun List<ContentBase>.buildItems(
    administratedPages: List<Entity.Page> = emptyList(),
    sourceId: String? = null,
    connectedPageIds: Set<String> = emptySet(),
    allowAdmin: Boolean = false,
    allowConnect: Boolean = true,
    interestedEventIds: Set<String> = emptySet(),
    allowReaction: Boolean = false,
    userPostReactions: UserPostReactions? = null,
    isSuperAdmin: Boolean = false,
    screen: StatEvent.Screen
): List<Builder> = map { content ->
    val reactions: Set<ReactionType> = when (content) {
        is ContentItem ->
            if (userPostReactions?.postIds?.contains(content.id) == true) setOf(ReactionType.LIKE) else emptySet()
        is PostGroup -> emptySet()
        is LocalNewsItem ->
            if (userPostReactions?.postIds?.contains(content.content.id) == true) setOf(ReactionType.LIKE) else emptySet()
        is RegionalNewsItem -> emptySet()
        is UserFeedItem ->
            if (userPostReactions?.postIds?.contains(content.post.id) == true) setOf(ReactionType.LIKE) else emptySet()
        is PostItem -> emptySet()
    }
    // Only an Event resource gives an event id; for other content it is null, which a set of
    // strings never contains, so they are never marked interested.
    val eventId = (content as? ContentItem.ResourceItem.Event)?.event?.id
    val isInterested = eventId in interestedEventIds
    // A super admin counts every item as administrated; otherwise the item's pageId must equal the
    // id of one of administratedPages, and content that is not a ContentItem only passes through
    // the super admin rule.
    val isAdministrated = isSuperAdmin ||
            anyMatch(administratedPages) { page -> page.id == (content as? ContentItem)?.pageId }
    // Content that is not a ContentItem has a null pageId and so is never connected.
    val isConnected = (content as? ContentItem)?.pageId in connectedPageIds
    val share = content as? ContentItem.ResourceItem.PostWithResource
    // Only a PostWithResource can be share-connected, and only when the shared post's page id is
    // in connectedPageIds.
    val isSharedPageConnected =
        if (share != null) connectedPageIds.contains(share.sharedPost.content.pageId) else false
    content.createItem(
        sourceId,
        connectedPageIds,
        isConnected,
        isSharedPageConnected,
        allowConnect,
        allowAdmin,
        isInterested,
        isAdministrated,
        isSuperAdmin,
        reactions,
        allowReaction,
        screen
    )
}

/**
 * Only items whose isActive disagrees with the set are passed to withActive, which receives
 * whether their pageId is in it. For example, an active item on page "p1" with "p1" missing from
 * the set becomes inactive, while an inactive item on "p2" with "p2" present becomes active.
 */
fun List<Builder>.updatePageConnectedState(connectedPageIds: Set<String>): List<Builder> = replaceWhere(
    original = this,
    modify = { if (it is ItemData) it.withActive(connectedPageIds.contains(it.pageId)) else it },
    predicate = {
        when (val item = it as? ItemData) {
            // Builders that are not ItemData have no page and are never replaced.
            null -> false
            else -> item.isActive && !connectedPageIds.contains(item.pageId) ||
                    !item.isActive && connectedPageIds.contains(item.pageId)
        }
    }
)
