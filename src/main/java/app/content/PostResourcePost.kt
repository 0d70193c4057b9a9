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

    /** The page that the shared post belongs to (a city's own page for a city's post). */
    val city: PageV2? get() = page

    /** The shared post. */
    val content: ContentItem.Post get() = data

    /** The shared post, under the name the official items read. */
    val post: ContentItem.Post get() = data
}
