package app.album

import listener.GalleryItemListener

/**
 * A gallery adapter that keeps the screen's listener and hands it to its items.
 */
interface AlbumListenerHolder : AlbumProvider {

    var listener: AlbumListener?

    override val album: Album?
        get() = listener

    fun setListener(galleryListener: GalleryItemListener) {
        listener = galleryListener
    }
}
