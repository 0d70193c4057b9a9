/*
 * Converts ContentItems into SmallResourcePostContract wrappers; as object member extensions,
 * callers import them from VhuPostMappers or use with(VhuPostMappers).
 */
package app.vhu

import app.content.ContentItem

/**
 * Extension functions for converting ContentItem to SmallResourcePostContract
 */
object VhuPostMappers {
    /**
     * Keeps order and size, and gives every wrapper the same cityId and connectedPageIds instance.
     */
    fun List<ContentItem>.toVhuPosts(cityId: String?, connectedPageIds: Set<String>): List<SmallResourcePostContract> =
        map { it.toVhuPost(cityId, connectedPageIds) }

    /**
     * Earlier branches win, so the Post, PostWithResource, Article and Event cases must stay above
     * the catch-all ResourceItem branch; with no else, the branches must cover every ContentItem.
     */
    fun ContentItem.toVhuPost(cityId: String?, connectedPageIds: Set<String>): SmallResourcePostContract =
        when (this) {
            is ContentItem.Post -> VhuSmallPost(cityId = cityId, connectedPageIds = connectedPageIds, post = this)
            is ContentItem.ResourceItem.PostWithResource -> VhuSmallResourcePost(cityId = cityId, connectedPageIds = connectedPageIds, post = this)
            is ContentItem.ResourceItem.Article -> VhuSmallResourcePostArticle(cityId = cityId, connectedPageIds = connectedPageIds, post = this)
            is ContentItem.ResourceItem.Event -> VhuSmallResourcePostEvent(cityId = cityId, connectedPageIds = connectedPageIds, post = this)
            is ContentItem.ResourceItem -> VhuSmallResourcePostGeneric(cityId = cityId, connectedPageIds = connectedPageIds, post = this)
        }
}
