package postactions

/** Told when the user taps a post of a list. */
interface PostClickListener {

    fun onPostClicked(pageId: String, postId: String)
}
