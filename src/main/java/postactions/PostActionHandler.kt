package postactions

import feedevents.PostReaction
import postmodels.FeedPost

/** The list of the post detail screen: the post and the changes shown on it. */
interface PostActionHandler {
    fun submitPosts(posts: List<FeedPost>)

    fun clearItems()

    fun applyReaction(postId: String, reaction: PostReaction)

    fun applyComment(postId: String, comment: String, animate: Boolean)

    fun applyPage(postId: String, page: String)

    fun applyLike(postId: String, liked: Boolean, animate: Boolean)

    fun applyCount(postId: String, count: Int, animate: Boolean)

    fun applyEntry(postId: String, entry: String)
}
