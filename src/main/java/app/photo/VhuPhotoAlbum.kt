package app.photo

import app.image.Album
import app.image.ImageV2
import app.cards.CardProvider
import app.cards.Comparisons

/**
 * Wraps one Album as a card; unlike VhuPhoto, equality compares the whole album, not just albumId.
 */
class VhuPhotoAlbum(private val album: Album) : CardProvider {

    val albumId: String = album.id
    val title: String = album.name

    // The album cover is the image of its first photo, if there is one.
    val cover: ImageV2? = (album.photos.firstOrNull() as Album.AlbumEntry.Leave?)?.photo?.image

    fun isContentChanged(o: Any?): Boolean {
        return this === o || (o is VhuPhotoAlbum) && !album.matches(o.album)
    }

    override fun matches(o: Any?): Boolean {
        return Comparisons.matches(this, o)
    }

    /**
     * Delegates to Album equality; hashCode below uses the same field, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VhuPhotoAlbum) return false
        if (album != other.album) return false

        return true
    }

    override fun hashCode(): Int {
        return album.hashCode()
    }

    override fun toString(): String {
        return "VhuPhotoAlbum(album=$album)"
    }
}
