/*
 * Holds the category lists offered for selection; both default to empty, so a fresh state starts
 * with no categories.
 */
package app.event

import app.content.PostCategory
import app.jobs.UiState

data class SelectPostCategoryUiState(
    val postCategories: List<PostCategory> = emptyList(),
    val recommendedPostCategories: List<PostCategory> = emptyList(),
) : UiState
