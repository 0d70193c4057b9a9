/*
 * Supplies the shared logic behind the Vhu post wrappers, reading each wrapper's post, cityId and
 * connectedPageIds and sometimes calling back into its contract methods. buildScreenItems turns
 * one wrapper into impression events for a screen and adds a second event for a
 * VhuSmallResourcePost.
 */
package app.vhu

import app.content.PostInteractionData
import app.insights.StatEvent
import java.time.ZonedDateTime

object VhuPostMapper {

    fun getPostId(item: SmallResourcePostContract): String = item.post.name

    fun containsPage(item: SmallResourcePostContract, pageId: String): Boolean = item.connectedPageIds.contains(pageId)

    /**
     * Calls back into resolveSubtitle, which in the shown wrappers ends at getPostTitle; a
     * resolveSubtitle that called getSubtitle would recurse without end.
     */
    fun getSubtitle(item: SmallResourcePostContract): String = item.resolveSubtitle()

    fun getPostTitle(item: SmallResourcePostContract): String = item.post.title

    /**
     * connectedWithPage holds only when the post name, via resolveTitle, is in connectedPageIds. sharedIn
     * is always null.
     */
    fun toSmallPost(item: SmallResourcePostContract): PostInteractionData = PostInteractionData(isRecommended = false, connectedWithPage = item.accepts(item.resolveTitle()), cityId = item.cityId, sharedIn = null)

    fun buildScreenItems(item: SmallResourcePostContract, screen: StatEvent.Screen): List<StatEvent> {
        val result = mutableListOf<StatEvent>()
        val cityId = item.cityId
        val wasConnected = item.accepts(item.resolveTitle())

        result.add(
            StatEvent.Impression.PostImpression(
                ZonedDateTime.now(), StatEvent.PostContext(isRecommended = false, connectedWithPage = wasConnected, screen = screen, cityId = cityId, sharedIn = null),
                item.resolveTitle(), item.resolveSubtitle()
            )
        )

        // The second event describes the resource, not the post: connectedWithPage tests the
        // resource's page id, sharedIn carries post.title, and the ids passed are the page id,
        // then the resource id, so the result holds one or two events.
        if (item is VhuSmallResourcePost) {
            val resource = item.post.resource
            val cityId = item.cityId
            val wasConnected = item.accepts(resource.data.page.id)
            val resourceType = item.post.title
            val ctx = StatEvent.PostContext(isRecommended = false, connectedWithPage = wasConnected, screen = screen, cityId = cityId, sharedIn = resourceType)
            val pageId = resource.data.page.id
            val postId = resource.data.id

            result.add(
                StatEvent.Impression.PostImpression(
                    ZonedDateTime.now(), ctx,
                    pageId, postId
                )
            )
        }
        return result
    }
}
