package postremoval

/** A list of posts from which a post can be removed. */
interface RemovablePosts {
    fun removePost(postId: String)
}
