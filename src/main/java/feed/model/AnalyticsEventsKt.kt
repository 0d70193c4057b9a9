/*
 * Turns one feed item into analytics data: buildEvents gives impression events, while
 * toScreenEvent and toNotificationData put the item's open and active flags, its id and, for
 * resource content only, its content id into a post context or an interaction payload. The key
 * property returns postId.
 */
package feed.model

import app.content.ContentItem
import app.content.PostInteractionData
import app.insights.StatEvent
import java.time.ZonedDateTime

/**
 * Returns one impression for a plain item and two for a PostResourcePost, and each impression
 * takes its own timestamp from ZonedDateTime.now().
 */
fun buildEvents(item: ItemData, screen: StatEvent.Screen): List<StatEvent> = with(item) {
    val events = mutableListOf<StatEvent>()
    val itemId = id
    val active = isActive
    // The first impression always passes false as the first PostContext argument and null as the
    // last.
    val context = StatEvent.PostContext(false, active, screen, itemId, null)
    val pageId = content.pageId
    val itemPostId = postId
    val time = ZonedDateTime.now()
    events.add(StatEvent.Impression.PostImpression(time, context, pageId, itemPostId))
    // A shared post also reports an impression for the original post.
    if (this is PostResourcePost) {
        val sharedPost = content.sharedPost
        // The second impression keeps the outer item's id, takes its active flag from
        // connectedWithSharingPage and its page and post ids from the shared post, and passes the
        // sharing post's own content id as the context's content id.
        val sharedItemId = id
        val sharedActive = connectedWithSharingPage
        val sharedContentId = content.id
        val sharedContext = StatEvent.PostContext(false, sharedActive, screen, sharedItemId, sharedContentId)
        val sharedPageId = sharedPost.content.pageId
        val sharedPostId = sharedPost.content.id
        val sharedTime = ZonedDateTime.now()
        events.add(StatEvent.Impression.PostImpression(sharedTime, sharedContext, sharedPageId, sharedPostId))
    }
    return events
}

fun ItemData.toScreenEvent(): StatEvent.PostContext {
    val open = isOpen
    val active = isActive
    val itemId = id
    val itemScreen = screen
    // Only a ResourceItem gives a content id; any other content leaves it null.
    val contentId = if (content is ContentItem.ResourceItem) content.id else null
    return StatEvent.PostContext(open, active, itemScreen, itemId, contentId)
}

fun ItemData.toNotificationData(): PostInteractionData = PostInteractionData(
    isOpen,
    isActive,
    id,
    if (content is ContentItem.ResourceItem) content.id else null
)

val ItemData.key: String
    get() = postId
