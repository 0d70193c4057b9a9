/*
 * A snapshot of a post being created, passed along as a ListAction. It holds the attached files
 * and images, the mentionable relations, the page, the text with optional spans, the category, the
 * visibility and an optional post resource.
 */
package app.event

import app.category.PageV2
import app.content.PostCategory
import app.content.StatusHolder
import app.content.Visibility

data class CreatePostUiState(
    val files: List<Any>,
    val images: List<Any>,
    val mentionableRelations: List<Any>,
    val page: PageV2,
    val postResource: StatusHolder?,
    val selectedPostCategory: PostCategory?,
    val spans: List<Any>?,
    val text: CharSequence?,
    val visibility: Visibility,
) : ListAction {
    /**
     * Every field is printed under the shorter label Create, so the post text and spans show up in
     * logs.
     */
    override fun toString(): String {
        return "Create(files=$files, images=$images, mentionableRelations=$mentionableRelations, page=$page, " +
            "postResource=$postResource, selectedPostCategory=$selectedPostCategory, spans=$spans, text=$text, " +
            "visibility=$visibility)"
    }
}
