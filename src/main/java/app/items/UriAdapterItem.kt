/*
 * Shows one Uri as a tappable rounded photo tile in a FlexibleAdapter list. The adapter builds a
 * UriViewHolder from the layout, and each bind passes the item's Uri to updateImage, which stores
 * it and shows it in the photo view. Taps go to the listener of the enclosing PhotoAdapter, with
 * the holder's current position. The binding is assigned only in bindViews, so tinting, click
 * setup and image updates must come after it, or the lateinit access throws. Two items that wrap
 * equal Uris count as the same item.
 */
package app.items

import com.evtevan.cities.R
import android.graphics.Color
import android.net.Uri
import android.view.View
import app.reporting.ui.PhotoAdapter
import app.ui.binding.RoundedImageBinding
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import graphics.utils.toColorStateList
import reportlisteners.ItemClickListener
import recycling.Recyclable

class UriAdapterItem(val item: Uri) : AbstractFlexibleItem<UriAdapterItem.UriViewHolder>() {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): UriViewHolder {
        return UriViewHolder(view, adapter)
    }

    /**
     * Every holder this item creates is inflated from this layout, so the binding must match its
     * views.
     */
    override fun getLayoutRes() = R.layout.uri_simple_image_view
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: UriAdapterItem.UriViewHolder,
        position: Int,
        payloads: List<Any>) {
        // Payloads are passed along, but updateImage does not read them, so a partial update shows
        // the whole image again.
        holder.updateImage(item, payloads)
    }

    /**
     * Identity is the wrapped Uri, not the wrapper, so two separate items built from equal Uris
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UriAdapterItem) return false

        return item == other.item
    }

    /**
     * The hash depends only on the Uri, which matches equals, since equals compares the Uri.
     */
    override fun hashCode(): Int {
        return item.hashCode()
    }

    class UriViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: RoundedImageBinding
        private lateinit var item: Uri
        /**
         * This stays null when the adapter is not a PhotoAdapter, and taps then do nothing.
         */
        private var clickListener: ItemClickListener? = null

        /**
         * The icon is tinted white whatever the theme's colours are.
         */
        override fun applyTint() {
            binding.icon.imageTintList =
                Color.WHITE.toColorStateList()
        }

        override fun bindViews(view: View) {
            binding = RoundedImageBinding.bind(view)
        }

        override fun bindClickListener() {
            // The safe cast makes this null instead of throwing when the holder sits in another
            // adapter type.
            clickListener = (adapter as? PhotoAdapter)?.listener
            binding.root.setOnClickListener {
                // The position is read when the tap happens, not when the holder was bound, so it
                // follows the item if it moves.
                clickListener?.onItemClick(adapterItem)
            }
        }

        fun updateImage(updateObject: Uri, payloads: List<Any>) {
            // The Uri is kept on the holder so it lasts past the bind call.
            item = updateObject
            binding.photo.showUri(item)
        }

    }
}

/** The tile's photo and its type icon. */
private val RoundedImageBinding.photo get() = coverPhoto
private val RoundedImageBinding.icon get() = coverPhotoIcon

/** The position of the photo this holder shows, as the photo row reports it. */
private val UriAdapterItem.UriViewHolder.adapterItem: Int get() = flexibleAdapterPosition
