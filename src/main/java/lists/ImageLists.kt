package lists

import app.image.ImageV2

/** The image as the one-image gallery that an image tap opens. */
fun ImageV2.imageList(): List<ImageV2> = listOf(this)
