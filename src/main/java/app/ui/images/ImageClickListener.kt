package app.ui.images

import app.image.ImageV2

/**
 * Hears a tap on one image of a set, with the whole set. Rows override it under either name; each
 * name hands on to the other, so an implementer overrides one of them.
 */
interface ImageClickListener {
    fun onImageClicked(clickedImage: ImageV2, allImages: List<ImageV2>): Unit = onImageClick(clickedImage, allImages)

    fun onImageClick(clickedImage: ImageV2, allImages: List<ImageV2>): Unit = onImageClicked(clickedImage, allImages)
}
