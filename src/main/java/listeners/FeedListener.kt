package listeners

/** Told when a feed row's image, author link or file is clicked. */
interface FeedListener {

    fun onImageClick(image: Any) {}

    fun onLinkClick(author: Any) {}

    fun onFileClick(file: Any) {}
}
