/*
 * Feed item for a page resource that carries reaction state. It derives display fields from the
 * page once, at construction. withReactions returns an updated copy instead of mutating the item.
 */
package feed.model

import app.category3.formatCategories
import app.content.ContentItem
import app.insights.StatEvent
import app.media.ReactionType
import java.time.ZonedDateTime
import reactions.Identifiable

data class PageResourcePost(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val extendable: Boolean,
    override val isAdminOfPage: Boolean,
    override val isSuperAdmin: Boolean,
    override val reactionApiCalls: Map<ReactionType, Boolean>,
    override val post: ContentItem.ResourceItem.Page,
    override val reactions: Set<ReactionType>,
    override val recommended: Boolean,
    override var extended: Boolean,
    override val screen: StatEvent.Screen,

    ) : PageResource, Identifiable {

    override val name: String = post.id
    override val title: String = post.title
    val description: String = post.id
    /**
     * Falls back to the current time when the post has no creation date. Because copy() reruns
     * these initializers, each withReactions result may get a fresh timestamp.
     */
    override val createdAt: ZonedDateTime = post.createdAt ?: ZonedDateTime.now()
    override val updatedAt = post.updatedAt
    /**
     * Null when the page has no logos. Likewise for cover when there are no covers.
     */
    val logo = post.resource.page.logos.firstOrNull()
    val categories = post.resource.page.formatCategories()
    val pageName = post.resource.page.name
    val cover = post.resource.page.covers.firstOrNull()

    /**
     * Only the reaction fields change. Every other constructor value carries over, and the derived
     * fields are recomputed.
     */
    override fun withReactions(
        reactionApiCalls: Map<ReactionType, Boolean>,
        reactions: Set<ReactionType>,
    ): PageResourcePost = copy(reactionApiCalls = reactionApiCalls, reactions = reactions)

}
