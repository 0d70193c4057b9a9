/*
 * Wraps a PostCategory and looks up its localized name again on every read of categoryName.
 */
package feed.model

data class PostCategoryModel(val category: app.content.PostCategory) {
    val categoryName
        get() = category.getLocalizedName()
}
