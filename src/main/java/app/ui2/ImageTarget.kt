/*
 * Describes a parcelable image source that can be loaded into an ImageView. load picks one source
 * in a fixed order (ImageItem, then URL, then drawable id) and reports whether anything was
 * loaded. The companion helpers handle a null target or view and turn that result into the view's
 * visibility.
 */
package app.ui2

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import app.image3.ImageLoader
import app.image3.ImageLoader.ImageOptions
import app.model.image.ImageItem
import kotlinx.parcelize.Parcelize

@Parcelize
class ImageTarget internal constructor(
    @DrawableRes
    @IdRes var resId: Int,
    var url: String?,
    var image: ImageItem?,
) : Parcelable {

    constructor(@DrawableRes resId: Int) : this(resId, null, null)

    fun load(
        imageLoader: ImageLoader,
        imageView: ImageView,
        options: ImageOptions = ImageOptions(),
    ): Boolean {
        when {
            image != null -> imageLoader.load(imageView, image!!, options)

            url != null -> imageLoader.load(imageView, url!!, options)

            // Reached only when both image and url are null. Here -1 means no source, so the old
            // bitmap is cleared and false is returned.
            resId == -1 -> {
                imageView.setImageBitmap(null)
                return false
            }

            else -> imageLoader.load(imageView, resId, options)
        }
        return true
    }

    companion object {
        fun tryLoad(
            imageLoader: ImageLoader,
            target: ImageTarget?,
            view: ImageView?,
        ) = if (target != null && view != null) {
            target.load(imageLoader, view)
        } else {
            false
        }

        @JvmStatic
        fun loadOrHide(
            imageLoader: ImageLoader,
            target: ImageTarget?,
            view: ImageView?,
        ) {
            tryLoad(imageLoader, target, view).run {
                // A null view has nothing to show or hide. A null target with a real view makes
                // tryLoad return false, so the view becomes GONE.
                if (view == null) return@run
                if (this) view.visibility = View.VISIBLE
                else view.visibility = View.GONE
            }
        }
    }
}
