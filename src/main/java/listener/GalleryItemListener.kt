package listener

import app.album.AlbumListener
import app.image.ImageV2

/**
 * A screen showing a page's gallery: opens a tapped image or album.
 */
interface GalleryItemListener : AlbumListener {

    fun onImageClick(image: ImageV2)

    override fun onPhotoClick(image: ImageV2) = onImageClick(image)
}
