package app.content

import app.category.PageV2

data class PostResourcePost(

    /**
     * id
     */
    val id: String, // "4e59a572"

    val data: ContentItem.Post,

    /**
     * status
     */
    val page: PageV2? = null
) : StatusHolder {
    /**
     * Null when built without a page, because page defaults to null.
     */
    override val status: PageV2?
        get() = page
}
