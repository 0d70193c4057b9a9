/*
 * Closed set of post change events: deletion by id, modified content, a possibly null loaded
 * author, plus an abstract base.
 */
package app.event

import app.content.ContentItem
import app.model.author.PostAuthor

sealed interface PostChange {
    abstract class PostChangeBase : PostChange
    data class PostDeleted(val postId: String) : PostChange
    data class PostModified(val post: ContentItem) : PostChange
    data class PostAuthorLoaded(val postAuthor: PostAuthor?) : PostChange
}
