/*
 * Wraps city details as a post resource whose status is its optional page.
 */
package app.content

import app.category.PageV2
import app.image.ImageV2

data class PostResourceCity(
    val id: String,
    val data: Data,
    val page: PageV2? = null
) : StatusHolder {
    override val status: PageV2? get() = page

    /**
     * Population and image may be null.
     */
    data class Data(
        val id: String,
        val name: String,
        val population: Double?,
        val profileImage: ImageV2?
    )
}
