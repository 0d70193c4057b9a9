package images

import androidx.annotation.DrawableRes
import app.image.ImageV2
import app.ui.images.BaseImageView
import transform.ImageScale

/** Loads an image into the view at the given scale, with the placeholder drawable while it loads. */
fun BaseImageView.loadImage(image: ImageV2?, imageScale: ImageScale? = null, @DrawableRes placeholder: Int? = null) =
    loadImageV2(image, imageScale, placeholder)

/** Shows a drawable resource in the view. */
fun BaseImageView.loadImage(@DrawableRes imageResource: Int) = loadResource(imageResource)

/** Loads an image at the given scale, under the name the listing rows use. */
fun BaseImageView.loadImageUrl(image: ImageV2?, imageScale: ImageScale?) = loadImageV2(image, imageScale)

