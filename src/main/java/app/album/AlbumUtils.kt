/*
 * Static helper object whose one method takes an album and ID, then returns.
 */
package app.album

import app.image.Album

object AlbumUtils {
    @JvmStatic
    fun requireAlbumId(album: Album, albumId: String) {
        // No-op.
    }
}
