package app.ui.images

import app.image.ImageV2
import com.bumptech.glide.request.RequestOptions
import transform.ImageScale

// The loads in the forms the screens and items call: loadResource(view, res) and
// loadImageV2(view, image, scale).

fun loadResource(view: BaseImageView, imageResource: Int) = view.loadResource(imageResource)

fun loadImageV2(view: BaseImageView, image: ImageV2?, imageScale: ImageScale? = null) =
    view.loadImageV2(image, imageScale)

/** The scale's transformation and placeholder as Glide options; no scale keeps the defaults. */
internal fun ImageScale?.toRequestOptions(): RequestOptions {
    val options = RequestOptions()
    if (this == null) return options
    val transformation = transformation()
    return (if (transformation != null) options.transform(transformation) else options).placeholder(placeholderRes)
}

fun BaseImageView.loadUrl(url: String?) = loadUrl(url, emptyList())

fun BaseImageView.loadIcon(imageResource: Int) = loadResource(imageResource)

fun BaseImageView.loadDrawable(imageResource: Int) = loadResource(imageResource)

fun BaseImageView.loadIcon(url: String?) = loadImageUrl(url)

fun BaseImageView.loadPhoto(url: String?) = loadImageUrl(url)
