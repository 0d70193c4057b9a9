/*
 * Describes two category load results: an initial load carrying both the full and the recommended
 * category lists, and a pagination step carrying only categories.
 */
package app.event

import app.content.PostCategory

sealed interface PostCategoriesState {
    data class InitialDataLoaded(
        val postCategories: List<PostCategory>,
        val recommendedPostCategories: List<PostCategory>,
    ) : PostCategoriesState

    data class PaginatedPostsLoaded(
        val postCategories: List<PostCategory>,
    ) : PostCategoriesState
}
