package app.album

import app.image.ImageV2

/**
 * Hears the taps on a gallery: a photo (by its image) or an album (by its id).
 */
interface Album {

    fun onPhotoClick(image: ImageV2)

    fun onAlbumClick(albumId: String)
}
