package app.ui.images

import app.image.ImageV2

/** Hears a tap on one image of a set, with the whole set. */
fun interface ImageClickListener {
    fun onImageClicked(clickedImage: ImageV2, allImages: List<ImageV2>)
}
