package feed.model

import app.content.ContentItem
import app.content.ExternalNews
import app.insights.StatEvent
import app.media.ReactionType

/**
 * A local news article as a feed item. News carries no page, reactions or admin rights, so only the
 * source id is kept; the other arguments are those that a post's item takes.
 */
@Suppress("UNUSED_PARAMETER")
fun ExternalNews.createPageItem(
    cityId: String?,
    connectedWithPage: Boolean,
    connectedWithCity: Boolean,
    extendable: Boolean,
    isPageVisible: Boolean,
    isInterested: Boolean,
    isAdministrated: Boolean,
    isSuperAdmin: Boolean,
    reactions: Set<ReactionType>,
    isRelatedToConnectedCity: Boolean,
    screen: StatEvent.Screen,
): Builder = LocalNews(cityId, this)

/** An entry of a user's feed as a feed item: its post, marked only with the user's reactions. */
fun UserFeedEntry(sourceId: String?, post: ContentItem, reactions: Set<ReactionType>): Builder =
    post.createPageItem(cityId = sourceId, connectedWithCity = false, isSuperAdmin = false, reactions = reactions, screen = StatEvent.Screen.USER_FEED)
