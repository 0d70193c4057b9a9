package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.evtevan.cities.R

/**
 * How an image is fitted into its view: the bitmap transformation a load applies (none keeps the
 * view's own scale type) and the drawable shown while it loads or when it fails.
 */
open class ImageScale(
    private val bitmapTransformation: Transformation<Bitmap>? = null,
    val placeholderRes: Int = R.drawable.ic_placeholder
) {

    fun transformation(): Transformation<Bitmap>? = bitmapTransformation

    /** Fills the view, cutting off what lies outside it. */
    class CenterCrop : ImageScale(com.bumptech.glide.load.resource.bitmap.CenterCrop()) {
        companion object {
            fun create() = CenterCrop()
        }
    }

    /** Shows only the placeholder's fitting: the whole image, centred, never enlarged. */
    class ImagePlaceholder : ImageScale(CenterInside(), R.drawable.placeholder_error) {
        companion object {
            fun create() = ImagePlaceholder()
            fun defaultPlaceholder() = ImagePlaceholder()
            fun standard() = ImagePlaceholder()
        }
    }

    object Presets {
        fun hero(): ImageScale = CenterCrop()
        fun square(): ImageScale = CenterCrop()
    }

    /** Small previews. */
    enum class Thumb(val baseUrl: ImageScale) {
        x150(CenterCrop())
    }

    companion object {
        @JvmField val DEFAULT: ImageScale = CenterCrop()
        @JvmField val COVER: ImageScale = CenterCrop()
        @JvmField val PLACEHOLDER: ImageScale = ImagePlaceholder()
        @JvmField val news: ImageScale = CenterCrop()
        @JvmField val page: ImageScale = ImageScale(CircleCrop())

        fun defaultScale() = DEFAULT
        fun standard() = DEFAULT
        fun crop(): ImageScale = CenterCrop()
        fun fillScale(): ImageScale = CenterCrop()
        fun thumbnail(): ImageScale = CenterCrop()
        fun fit() = ImageScale(FitCenter())
        fun scale() = ImageScale(FitCenter())
        fun xy() = ImageScale()
        fun placeholder(): ImageScale = ImagePlaceholder()
        fun error() = ImageScale(CenterInside(), R.drawable.placeholder_error)
    }
}
