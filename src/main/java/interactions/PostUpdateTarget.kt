package interactions

/** A list of posts that takes changes of single posts. */
interface PostUpdateTarget {
    fun updatePost(postId: String, update: Any?)
}
