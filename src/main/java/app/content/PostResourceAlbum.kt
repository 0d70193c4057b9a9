/*
 * Wraps an album as a post resource whose status is its optional page.
 */
package app.content

import app.category.PageV2
import app.image.Album

data class PostResourceAlbum(
    val id: String,
    val data: Album,
    val page: PageV2? = null
) : StatusHolder {
    override val status: PageV2? get() = page
}

/**
 * Takes the album's own id, and page stays null.
 */
fun Album.toPostResourceAlbum(): PostResourceAlbum {
    return PostResourceAlbum(
        id,
        this
    )
}
