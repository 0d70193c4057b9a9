package feed.model

import app.content.ContentItem

data class OfficialPostItem(
    private val cityId: String?,
    private val connectedWithPage: Boolean,
    private val post: ContentItem.Post
) : OfficialItem {

    /**
     * The slug is cityId, so it is null whenever the item was built without a city.
     */
    override fun getSlug(): String? {
        return cityId
    }

    override fun isActive(): Boolean {
        return connectedWithPage
    }

    override fun getStatus(): ContentItem.Post {
        return post
    }

    override fun toString(): String {
        return "VHUOfficialPost(cityId=$cityId, connectedWithPage=$connectedWithPage, post=$post)"
    }
}
