package app.config

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.imaging.ImageLoader

/**
 * An image that a list row or an empty state shows: one of the app's drawables.
 */
data class ImageSource2(@DrawableRes val drawableRes: Int) {

    companion object {
        /** Shows [source] in [view] through the image loader; no source clears the view. */
        @JvmStatic
        fun load(imageLoader: ImageLoader, source: ImageSource2?, view: ImageView) {
            if (source == null) {
                view.setImageDrawable(null)
            } else if (view is AppCompatImageView) {
                imageLoader.loadImageFromResource(view, source.drawableRes, ImageLoader.ImageOptions())
            } else {
                view.setImageResource(source.drawableRes)
            }
        }

        /** The same, through the list rows' image loader. */
        @JvmStatic
        fun load(imageLoader: app.image3.ImageLoader, source: ImageSource2?, view: ImageView) {
            if (source == null) {
                view.setImageDrawable(null)
            } else {
                imageLoader.loadResource(view, source.drawableRes)
            }
        }
    }
}
