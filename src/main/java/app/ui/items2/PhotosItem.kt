/*
 * Shows a post's photo gallery as a rounded card in a flexible-item list. PhotosItem wraps one
 * VhuSmallResourcePost, and PhotosViewHolder fills in its gallery media: the photo, title,
 * subtitle, description and a photo collection. The views are bound once in bindViews, and the
 * card is set to three quarters of the list width just before the first draw. Three click targets
 * (the card, any image in the collection and the photo container) all report the same item to the
 * adapter's item callbacks. Each click reads the item stored by bindData, so a bind must come
 * first.
 */
package app.ui.items2

import com.evtevan.cities.R
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import app.config.RelativeTimes
import app.image.ImageV2
import recycling.Recyclable
import app.ui.binding.PhotoItemBinding4
import app.ui.binding.RoundedTextBinding
import connection.ConnectClickInterceptor
import app.ui.images.ImageClickListener
import app.ui.images.loadImageV2
import items.AbstractItem
import adapters.FlexibleItemAdapter as ItemAdapter
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import app.ui.model.ModelItem
import app.vhu.VhuSmallResourcePost
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPx
import transform.ImageScale

class PhotosItem(override val item: VhuSmallResourcePost) : AbstractItem<PhotosItem.PhotosViewHolder>(), ModelItem<VhuSmallResourcePost> {
    class PhotosViewHolder(
        view: View, adapter: ItemAdapter,
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable, ConnectClickInterceptor {
        private lateinit var binding: RoundedTextBinding
        private lateinit var contentBinding: PhotoItemBinding4
        private lateinit var item: VhuSmallResourcePost
        private var listener: ItemCallbacks? = null

        override fun bindViews(view: View) {
            binding = RoundedTextBinding.bind(view)
            // The photo, title, count and collection views are bound from binding.container, so
            // they sit inside the rounded text layout.
            contentBinding = PhotoItemBinding4.bind(binding.container)

            // The layout params are assigned back so the view requests a new layout with the new
            // height.
            contentBinding.vScrim.let {
                val params = it.layoutParams
                params.height = 30.dpToPx()
                it.layoutParams = params
            }

            // Running at pre-draw makes sure the RecyclerView has been measured. The listener
            // fires once and then removes itself.
            OneShotPreDrawListener.add(binding.root) { updateWidth() }
        }

        override fun setupListeners() {
            // The listener is null when the adapter is not an ItemWithLinkHost; all three click
            // targets then do nothing.
            listener = (adapter as? ItemWithLinkHost)?.itemCallbacks

            binding.root.setOnClickListener { onTitleClick() }
            // The clicked image and the image list are ignored. Any image click reports the whole
            // post with the same arguments as the card and container clicks.
            contentBinding.photoCollectionView.setImageClickListener(object : ImageClickListener {
                override fun onImageClicked(clickedImage: ImageV2, allImages: List<ImageV2>) {
                    listener?.onItemClick(item.resolveTitle(), item.id, item.buildSource())
                }
            })
            contentBinding.photoContainer.setOnClickListener { onMoreClick() }

            contentBinding.countText.setPropagateLinkMovementMethod(false)
            contentBinding.subtitleText.setPropagateLinkMovementMethod(false)
        }


        fun bindData(
            updateObject: VhuSmallResourcePost,
            payloads: MutableList<Any>
        ) {
            // The item is stored before the payloads are checked, so later clicks always use the
            // most recently bound post.
            item = updateObject

            if (payloads.isEmpty()) {
                // The relative creation time goes into the outer card's label, while the post
                // description goes into countText inside the content.
                binding.label.text =
                    RelativeTimes.formatRelative(item.post.createdAt, binding.root.context)
                contentBinding.countText.setTextOrHide(item.post.description)
                // Every gallery field comes from item.post.gallery.media, so a change to the media
                // only shows after a full rebind with empty payloads.
                contentBinding.photoView.loadImageV2(
                    item.post.gallery.media.url,
                    ImageScale.ImagePlaceholder.create()
                )
                contentBinding.titleText. text = item.post.gallery.media.title
                contentBinding.subtitleText.setTextOrHide(item.post.gallery.media.subtitle)
                contentBinding.photoCollectionView.setPhotos(item.post.gallery.media.photos)
            } else {
                payloads.forEach {
                    when (it) {
                    }
                }
            }
        }

        override fun onRecycled() {
        }



        // The card takes three quarters of the list's width
        private fun updateWidth() {
            val lp = binding.root.layoutParams
            val width = adapter.recyclerView.measuredWidth
            // For example, a list 720 px wide gives a card 540 px wide, and the Int conversion
            // drops any fraction.
            lp.width = (width * 0.75f).toInt()
            binding.root.layoutParams = lp
        }

        private fun onTitleClick() {
            // resolveTitle and buildSource are evaluated on each click. Clicking before the first
            // bindData throws, because item is lateinit.
            listener?.onItemClick(item.resolveTitle(), item.id, item.buildSource())
        }

        private fun onMoreClick() {
            listener?.onItemClick(item.resolveTitle(), item.id, item.buildSource())
        }
    }


    override fun getLayoutRes() = R.layout.item_photos

    override fun createViewHolder(view: View, adapter: ItemAdapter) = PhotosViewHolder(view, adapter)


    fun bindItem(adapter: ItemAdapter, holder: PhotosViewHolder, position: Int) =
        holder.refreshState()

    /**
     * The payloads are copied into a new mutable list to match the parameter type of bindData.
     */
    override fun bindViewHolder(
        adapter: ItemAdapter, holder: PhotosViewHolder, position: Int,
        payloads: List<Any>
    ) =
        holder.bindData(item, payloads.toMutableList())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PhotosItem) {
            return false
        }
        // Only id is compared, so the same post with a changed gallery or description still counts
        // as equal.
        if (item.id != other.item.id) return false


        return true
    }

    override fun hashCode(): Int {
        // The class hash is added to the id hash, and both depend only on the class and id, so
        // equal items always hash the same.
        return PhotosItem::class.java.hashCode() + item.id.hashCode()
    }
}
