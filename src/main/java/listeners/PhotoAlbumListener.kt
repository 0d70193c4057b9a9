package listeners

import app.image.ImageV2
import app.media.Shareable
import feed.post.LinkListener
import feed.post.NavigationListener
import listener.GalleryItemListener

/**
 * The album screen as its list and its share dialogs reach it: a photo was tapped, the share
 * dialog asked for the page selection, or a page was picked to post the shared album on.
 */
interface PhotoAlbumListener : GalleryItemListener, NavigationListener, LinkListener {

    fun onImageClicked(image: ImageV2)

    fun onShareableClicked(shareable: Shareable)

    fun onShareRequested(shareable: Shareable, pageId: String)

    override fun onImageClick(image: ImageV2) = onImageClicked(image)

    override fun onNavigate(shareable: Shareable) = onShareableClicked(shareable)

    override fun onLink(shareable: Shareable, key: String) = onShareRequested(shareable, key)

    /** An album screen lists the photos of one album, so it has no albums to open. */
    override fun onAlbumClick(albumId: String) {}
}
