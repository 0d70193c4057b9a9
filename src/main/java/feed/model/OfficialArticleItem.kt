/*
 * Wraps an article resource post as an official item: slug comes from cityId, the active flag from
 * connectedWithPage, and the status is the post itself.
 */
package feed.model

import app.content.ContentItem
import article.Article

data class OfficialArticleItem(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val post: ContentItem.ResourceItem.Article
) : OfficialItem {

    /**
     * Read from post once at construction; copy() reruns the constructor, so a copied item
     * recomputes it from the new post.
     */
    val article: Article = post.resource.data

    override fun getSlug(): String? {
        return cityId
    }

    override fun isActive(): Boolean {
        return connectedWithPage
    }

    override fun getStatus(): ContentItem.ResourceItem.Article {
        return post
    }

    override fun toString(): String {
        return "VHUOfficialResourcePostArticle(cityId=$cityId, connectedWithPage=$connectedWithPage, post=$post)"
    }

}
