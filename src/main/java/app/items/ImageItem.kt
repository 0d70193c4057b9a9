/*
 * Wraps a model image in a square tile for the FlexibleAdapter. Item equality, hash and change
 * notification all depend only on the wrapped image, so the adapter rebinds a tile only when its
 * image differs. On each bind, the view holder gives the photo view a transition name taken from
 * the filename, hides the type icon and hands the image to the photo view. The private extension
 * properties at the end give the binding's cover views the shorter names that the holder uses.
 */
package app.items

import android.view.View
import recycling.Recyclable
import app.ui.binding.RoundedImageBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import androidx.core.view.ViewCompat
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The item shares its simple name with the model type, so the model type is written with its full
 * package.
 */
class ImageItem(val image: app.model.image.ImageItem) : AbstractFlexibleItem<ImageItem.ImageViewHolder>() {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ImageViewHolder, position: Int, payloads: List<Any>) {
        holder.bindImage(image, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ImageViewHolder {
        return ImageViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_image_square
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageItem) return false
        if (image != other.image) return false
        return true
    }

    override fun hashCode(): Int {
        return image.hashCode()
    }

    /**
     * When the other item is an ImageItem, the change flag is just the image inequality. Any other
     * item type falls back to the library's default decision.
     */
    override fun shouldNotifyChange(other: IFlexible<*>): Boolean {
        return if (other is ImageItem) {
            image != other.image
        } else {
            super.shouldNotifyChange(other)
        }
    }

    class ImageViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) : AbstractThemedImageLoaderViewHolder(view, adapter),
        Recyclable {

        private lateinit var binding: RoundedImageBinding

        override fun bindViews(view: View) {
            binding = RoundedImageBinding.bind(view)
        }

        override fun applyTheme() {
        }

        fun bindImage(updateObject: app.model.image.ImageItem, payloads: List<Any>) {
            // Naming the photo after the filename lets a shared-element transition pair this tile
            // with a view that carries the same name.
            ViewCompat.setTransitionName(binding.photo, updateObject.filename)
            // The icon is hidden on every bind, so a recycled tile never keeps an icon from an
            // earlier use.
            binding.icon.visibility = View.GONE
            binding.photo.setImage(updateObject)
        }
    }
}

/** The tile's photo and its type icon. */
private val RoundedImageBinding.photo get() = coverPhoto
private val RoundedImageBinding.icon get() = coverPhotoIcon
