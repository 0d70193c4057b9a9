package app.posts.query

/**
 * The id of a post category; prints as the bare id, the form the posts filter sends.
 */
data class CategoryId(val id: String) {
    override fun toString(): String = id
}
