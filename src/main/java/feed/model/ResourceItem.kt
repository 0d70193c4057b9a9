package feed.model

import app.content.ContentItem
import app.insights.StatEvent
import app.media.ReactionType

/**
 * Item data with times over a resource post of type [T]: a caption and the screen context, its
 * impressions on a screen and whether a reaction is allowed.
 */
interface ResourceItem<T : ContentItem> : ItemRecord {

    override val post: T

    val caption: String

    val screenState: StatEvent.PostContext

    fun listForScreen(screen: StatEvent.Screen): List<StatEvent>

    fun isAllowedFor(reactions: ReactionType): Boolean
}
