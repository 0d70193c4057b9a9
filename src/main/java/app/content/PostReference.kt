package app.content

import app.category.PageV2

/**
 * A shared plain post as the resource of a new post.
 */
data class PostReference(
    val id: String,
    val data: PostData,
    val page: PageV2? = null
) : StatusHolder {
    override val status: PageV2?
        get() = page
}
