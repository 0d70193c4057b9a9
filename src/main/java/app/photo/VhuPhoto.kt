/*
 * Wraps one Photo as a card whose identity is its photo id. Equality and hashing use only photoId,
 * while isContentChanged compares the wrapped photos through Photo.matches.
 */
package app.photo

import app.image.ImageV2
import app.image.Photo
import app.cards.CardProvider
import app.cards.Comparisons

class VhuPhoto(
    private val photo: Photo
) : CardProvider {

    private val photoId: String = photo.id

    val thumbnail: ImageV2 = photo.image

    fun isContentChanged(o: Any?): Boolean {
        return this === o || (o is VhuPhoto) && !photo.matches(o.photo)
    }

    override fun matches(o: Any?): Boolean {
        return Comparisons.matches(this, o)
    }

    /**
     * Two wrappers are equal whenever their photo ids match, even if other photo fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VhuPhoto) return false
        if (photoId != other.photoId) return false

        return true
    }

    override fun hashCode(): Int {
        return photoId.hashCode()
    }

    override fun toString(): String {
        return "VhuPhoto(photo=$photo)"
    }
}
