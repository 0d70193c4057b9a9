package app.event

import app.jobs.UiState
import app.model.author.PostAuthor

/**
 * State of the post detail screen: the author of the shown post once it has loaded.
 */
data class PostDetailState(
    val postAuthor: PostAuthor? = null
) : UiState
