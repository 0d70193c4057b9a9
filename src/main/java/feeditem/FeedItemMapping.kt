package feeditem

import app.content.ContentItem
import app.content.UserFeedItem
import app.content.UserPostReactions
import app.extensions.replaceWhere
import app.insights.StatEvent
import app.model.permission.Entity
import feed.model.Builder
import feed.model.InterestEvent
import feed.model.ItemData
import feed.model.toPageItems
import feed.model.toPageListItems

/** The feed items of a page of posts loaded for a city (or another source of posts). */
fun List<Any>.toCityFeedItems(
    administratedPages: List<Entity.Page>,
    cityId: String?,
    interestedEventIds: Set<String>,
    connectedPageIds: Set<String>,
    isAdmin: Boolean,
    userReactions: UserPostReactions?,
    origin: StatEvent.Screen
): List<InterestEvent> = filterIsInstance<ContentItem>().toPageListItems(
    administratedPages = administratedPages,
    cityId = cityId,
    connectedPageIds = connectedPageIds,
    interestedEventIds = interestedEventIds,
    isSuperAdmin = isAdmin,
    userPostReactions = userReactions,
    screen = origin
)

/** The feed items of a page of a user's feed. */
fun List<Any>.toFeedItems(
    administratedPages: List<Entity.Page>,
    interestedEventIds: Set<String>,
    connectedPageIds: Set<String>,
    isAdmin: Boolean,
    userReactions: UserPostReactions?,
    origin: StatEvent.Screen
): List<InterestEvent> = filterIsInstance<UserFeedItem>().toPageItems(
    administratedPageIds = administratedPages,
    connectedPageIds = connectedPageIds,
    interestedEventIds = interestedEventIds,
    isSuperAdmin = isAdmin,
    userPostReactions = userReactions,
    screen = origin
)

/** Shows the updated content of the post with this id. */
fun List<Builder>.applyPostUpdate(postId: String, update: ContentItem): List<Builder> = replaceWhere(
    original = this,
    modify = { it.withStatus(update) },
    predicate = { (it as? ItemData)?.postId == postId }
)
