/*
 * Pairs an AuthorDTO with a post id; both keys are required when decoding.
 */
package app.feed.model

import app.author.AuthorDTO
import kotlinx.serialization.Serializable

@Serializable
data class PostAuthorDTO(
    val author: AuthorDTO,
    val postId: String
)
