/*
 * Wraps one VhuPhoto as a staggered-grid cell that is sized from the photo's aspect ratio and the
 * column width, and reports taps with the photo's thumbnail. The outer item gives the layout,
 * bases change notification, equality and hashing on the wrapped photo, and passes binding to
 * NoticeImageHolder. Unlike AlbumItem, it has no bindBase or bindExtras stage, and it also
 * implements ListingItem.
 */
package notice_board.adapter

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.album.Album
import app.album.AlbumProvider
import app.listing.ListingItem
import app.photo.VhuPhoto
import app.ui.AndroidUtils
import app.ui.binding.PhotoRootBinding
import app.ui.images.BaseImageView
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class PhotoItem(

    private var item: VhuPhoto

) : AbstractItem<PhotoItem.NoticeImageHolder>(), ListingItem {

    /**
     * Another PhotoItem is compared by the photo's isSameAs; any other item type uses the base
     * rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean = 
        if (newItem is PhotoItem)
            item.isSameAs(newItem.item)
        else super.shouldNotifyChange(newItem)

    override fun getBubbleText(position: Int): String? =
        null

    override fun getLayoutRes(): Int =
        R.layout.item_notice_image

    override fun bindViewHolder(adapter: ItemAdapter, holder: NoticeImageHolder, position: Int, payloads: List<Any?>) {
        holder.bindData(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): NoticeImageHolder =
        NoticeImageHolder(view, adapter)

    /**
     * Equality and hashCode both rest on the wrapped photo alone.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is PhotoItem -> return false
            else -> {
                if (item != other.item)
                    return false
            }
        }

        return true
    }

    override fun hashCode(): Int =
        item.hashCode()

    /**==============================================================================================
     * ViewHolder for the AdapterItem.
     *============================================================================================*/
    class NoticeImageHolder(
        view: View,
        adapter: ItemAdapter,

    ) : AbstractThemedImageLoaderViewHolder(
        view,
        adapter,

    ), Recyclable {

        lateinit var binding: PhotoRootBinding

        private var listener: Album? = null

        lateinit var item: VhuPhoto

        /**
         * Binders
         *============================================================================================*/
        override fun bindViews(view: View) {
            this.binding = PhotoRootBinding.bind(view)
        }

        override fun setupListeners() {
            // The listener is taken once from an AlbumProvider adapter; otherwise it stays null
            // and taps do nothing.
            this.listener = (adapter as? AlbumProvider)?.album
            binding.root.setOnClickListener {
                notifyClick(it)
            }
        }

        /**
         * Clickers
         *============================================================================================*/
        private fun notifyClick(view: View) {
            // Passes the thumbnail object, not an id. A tap before the first bindData throws,
            // since item is lateinit.
            listener?.onPhotoClick(item.thumbnail)
        }

        override fun onRecycled() {

        }

        /**
         * Load data
         *============================================================================================*/
        fun bindData(updateObject: VhuPhoto, payloads: List<Any?>) {
            this.item = updateObject

            // The aspect is held between the fixed lower bound and 7/3, so extreme photos can't
            // produce very tall or very flat cells; for example, a 3.0 photo is treated as about
            // 2.33.
            val aspect = item.thumbnail.aspect.coerceAtLeast(0.7070707070707071).coerceAtMost(7.0 / 3.0)
            // A RecyclerView that hasn't been laid out yet reports width 0, so the code falls back
            // to the screen width.
            val parentWidth = if (adapter.recyclerView.width != 0) adapter.recyclerView.width else AndroidUtils.getScreenSize(adapter.recyclerView.context).x
            // Integer division by the span count: 1080 px over 2 spans gives 540 px per cell. An
            // aspect of 1.5 then gives a height of 360, and a 3.0 photo clamped to 7/3 gives 231.
            val itemWidth = parentWidth / adapter.layoutManager.spanCount
            val itemHeight = (itemWidth / aspect).toInt()

            // The cast throws unless the root sits in a StaggeredGridLayoutManager. The size is
            // set on every bind, payload or not, because a recycled view keeps the previous
            // photo's size.
            binding.root.layoutParams = (binding
                .root
                .layoutParams as StaggeredGridLayoutManager.LayoutParams)
                .apply {
                    width = itemWidth
                    height = itemHeight
                }

            if (payloads.isEmpty()) {
                // The image loads only on a full bind; payload binds just resize the cell.
                BaseImageView.loadImageV2(binding.root, item.thumbnail)
            } else {
                for (any in payloads) {
                    when (any) {
                        else -> {
                        }
                    }
                }
            }
        }

    }
}
