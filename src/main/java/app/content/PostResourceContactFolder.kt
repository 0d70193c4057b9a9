/*
 * Holds a contact folder's id, name and owner id, with an optional page exposed as status.
 */
package app.content

import app.category.PageV2

data class PostResourceContactFolder(
    val id: String,
    val data: Data,
    val page: PageV2? = null
) : StatusHolder {
    override val status: PageV2? get() = page

    data class Data(
        val id: String,
        val name: String,
        val ownerId: String
    )
}
