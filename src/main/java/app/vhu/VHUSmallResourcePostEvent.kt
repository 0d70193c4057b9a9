/*
 * Applies the same delegation to a ContentItem.ResourceItem.Event, which toVhuPost routes here
 * before the generic resource case. accepts checks pageId against connectedPageIds. Because this
 * class is not a VhuSmallResourcePost, loadPages always gets exactly one post impression for the
 * given screen.
 */
package app.vhu

import app.content.ContentItem
import app.content.PostInteractionData
import app.insights.StatEvent

data class VhuSmallResourcePostEvent(
    override val cityId: String?,
    override val connectedPageIds: Set<String>,
    override val post: ContentItem.ResourceItem.Event
) : SmallResourcePostContract {
    override fun resolveTitle(): String {
        return VhuPostMapper.getPostId(this)
    }

    override fun resolveSubtitle(): String {
        return VhuPostMapper.getPostTitle(this)
    }

    override fun accepts(pageId: String): Boolean {
        return VhuPostMapper.containsPage(this, pageId)
    }

    override fun resolveLabel(): String {
        return VhuPostMapper.getSubtitle(this)
    }

    fun toSmallPost(): PostInteractionData {
        return VhuPostMapper.toSmallPost(this)
    }

    override fun loadPages(screen: StatEvent.Screen): List<StatEvent> {
        return VhuPostMapper.buildScreenItems(this, screen)
    }
}
