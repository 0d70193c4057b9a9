package app.posts.query

import app.model.TimeFrame
import app.posts.author.Author

/** The posts of one period by one author, as the posts request asks for them. */
data class PostQuery(val timeFrame: TimeFrame, val author: Author) {

    fun toPostsQuery(): GetPostsQuery = GetPostsQuery(timeFrame, author.toMediaSource())
}
