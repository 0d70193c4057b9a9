package media

import app.model.image.ImageItem

object ImageUtils {

    /** Whether two images are the same picture (both missing counts as the same). */
    fun isSameImage(first: ImageItem?, second: ImageItem?): Boolean = first == second
}
