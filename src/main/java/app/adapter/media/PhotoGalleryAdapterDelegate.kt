/*
 * Wraps one OfficialResourcePostPost as a feed card and renders its sharing page: a cover photo, a
 * title, an optional subtitle, a status count line and a photo collection. createViewHolder builds
 * the holder, whose bindViews attaches the nested bindings and fixes the scrim height, and whose
 * setupListeners connects three tap targets. bindHolderWithPayloads then passes the wrapped model
 * to updateItem, which stores it and fills the views. Whichever target is tapped, the same
 * callback is made with the stored model's type key, name and payload.
 */
package app.adapter.media

import items.HolderItem as AbstractItem
import android.view.View
import adapters.FlexibleItemAdapter as ItemAdapter
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import connection.ConnectClickInterceptor
import recycling.Recyclable
import items.AdapterItem
import app.image.ImageV2
import app.ui.binding.PhotoItemBinding4 as PhotoItemBinding
import feed.model.status
import app.ui.binding.RoundedLayoutBinding
import app.ui.images.BaseImageView
import app.ui.images.ImageClickListener
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import feed.model.OfficialResourcePostPost
import graphics.utils.dpToPx
import transform.ImageScale.ImagePlaceholder

class PhotoGalleryAdapterDelegate(private val vhu: OfficialResourcePostPost) : AbstractItem<PhotoGalleryAdapterDelegate.PhotoGalleryViewHolder>() {

    class PhotoGalleryViewHolder(view: View, adapter: ItemAdapter) :
            AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable, ConnectClickInterceptor {

        private lateinit var binding: RoundedLayoutBinding
        private lateinit var contentBinding: PhotoItemBinding
        private var clickListener: ItemCallbacks? = null
        /**
         * Assigned by updateItem, and all three click handlers read it, so it must be set before
         * any tap is handled.
         */
        private lateinit var item: OfficialResourcePostPost

        override fun bindViews(view: View) {
            binding = RoundedLayoutBinding.bind(view)
            // The photo content binding is looked up from the rounded container's root, so both
            // bindings refer to one inflated card.
            contentBinding = PhotoItemBinding.bind(binding.root)
            // Fixed 60dp height for the scrim over the photo
            val divider = contentBinding.vScrim
            val params = divider.layoutParams
            params.height = 60.dpToPx()
            // Reassigning layoutParams, instead of only mutating them, makes the view request a
            // new layout with the new height.
            divider.layoutParams = params
        }

        override fun setupListeners() {
            // Stays null unless the adapter implements ItemWithLinkHost, in which case every
            // handler below does nothing.
            clickListener = (adapter as? ItemWithLinkHost)?.itemCallbacks
            binding.root.setOnClickListener { onHeaderClick(it) }
            contentBinding.photoCollectionView.setImageClickListener(object : ImageClickListener {
                // The clicked image and the full image list are ignored, so a tap on any photo
                // reports the same item as the header and photo container taps.
                override fun onImageClick(clickedImage: ImageV2, allImages: List<ImageV2>) {
                    clickListener?.onItemClick(item.type.key, item.name, item.payload)
                }
            })
            contentBinding.photoContainer.setOnClickListener { onScrimClick(it) }
            contentBinding.countText.setPropagateLinkMovementMethod(false)
            contentBinding.subtitleText.setPropagateLinkMovementMethod(false)
        }

        override fun onRecycled() {
        }

        private fun onHeaderClick(view: View) {
            clickListener?.onItemClick(item.type.key, item.name, item.payload)
        }

        private fun onScrimClick(view: View) {
            clickListener?.onItemClick(item.type.key, item.name, item.payload)
        }

        fun updateItem(updateObject: OfficialResourcePostPost, payloads: List<Any?>) {
            item = updateObject
            // An empty payload list means a full bind, so the status text, the cover image with
            // the standard placeholder, the title, the subtitle and the photo set are all
            // reapplied from the new model.
            if (payloads.isEmpty()) {
                contentBinding.countText.setTextOrHide(item.status.text)
                BaseImageView.loadImageV2(contentBinding.photoView, item.sharingPage.image, ImagePlaceholder.standard())
                contentBinding.titleText.text = item.sharingPage.title
                contentBinding.subtitleText.setTextOrHide(item.sharingPage.text)
                contentBinding.photoCollectionView.setPhotos(item.sharingPage.photos)
            } else {
                payloads.forEach {
                    when (it) {
                    }
                }
            }
        }
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return super.shouldNotifyChange(newItem)
    }

    override fun getLayoutRes(): Int {
        return R.layout.photo_gallery_card
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): PhotoGalleryViewHolder {
        return PhotoGalleryViewHolder(view, adapter)
    }

    fun bindHolder(adapter: ItemAdapter, holder: PhotoGalleryViewHolder, position: Int) {
        holder.recycle()
    }

    override fun bindHolderWithPayloads(adapter: ItemAdapter, holder: PhotoGalleryViewHolder, position: Int, payloads: List<Any?>) {
        holder.updateItem(getItem(), payloads)
    }

    override fun getItem(): OfficialResourcePostPost {
        return vhu
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Another delegate counts as equal when its wrapped post is equal, and hashCode combines
        // the class hash with the post's hash, so equal delegates always share a hash code.
        if (other !is PhotoGalleryAdapterDelegate) return false
        if (getItem() != other.getItem()) return false

        return true
    }

    override fun hashCode(): Int {
        val typeHash = PhotoGalleryAdapterDelegate::class.java.hashCode()
        return typeHash + getItem().hashCode()
    }
}
