/*
 * A snapshot of an existing post being edited, passed along as a ListAction. It has the same
 * content fields as CreatePostUiState, plus optional expiry, scheduled publish and published
 * timestamps.
 */
package app.event

import app.category.PageV2
import app.content.PostCategory
import app.content.StatusHolder
import app.content.Visibility
import java.time.ZonedDateTime

data class ModifyPostUiState(
    val expireAt: ZonedDateTime?,
    val files: List<Any>,
    val images: List<Any>,
    val mentionableRelations: List<Any>,
    val page: PageV2,
    val postResource: StatusHolder?,
    val publishAt: ZonedDateTime?,
    val publishedAt: ZonedDateTime?,
    val selectedPostCategory: PostCategory?,
    val spans: List<Any>?,
    val text: CharSequence?,
    val visibility: Visibility,
) : ListAction {
    /**
     * Every field is printed under the label Modify, and that includes the three nullable
     * ZonedDateTime values, which show as null when they are unset.
     */
    override fun toString(): String {
        return "Modify(expireAt=$expireAt, files=$files, images=$images, mentionableRelations=$mentionableRelations, " +
            "page=$page, postResource=$postResource, publishAt=$publishAt, publishedAt=$publishedAt, " +
            "selectedPostCategory=$selectedPostCategory, spans=$spans, text=$text, visibility=$visibility)"
    }
}
