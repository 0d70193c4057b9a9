package feed.model

import app.content.PostCategory

data class VHUPostCategory(val category: PostCategory) {
    /**
     * Recomputed on every read rather than stored. Equality depends only on category.
     */
    val categoryName
        get() = category.getLocalizedName()
}
