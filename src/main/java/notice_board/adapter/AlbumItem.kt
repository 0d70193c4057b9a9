/*
 * Wraps one VhuPhotoAlbum as a list item that shows its title and cover and reports taps by album
 * id. The outer item supplies the layout, bases change notification and equality on the wrapped
 * album, and passes each binding stage to NoticeDocumentHolder. The holder sets PhotoCardBinding3
 * in bindViews and then takes its click target from the adapter in setupListeners. bindData stores
 * the album that a later click reads, so it must run before any tap.
 */
package notice_board.adapter

import android.view.View
import app.album.Album
import app.album.AlbumProvider
import app.photo.VhuPhotoAlbum
import app.ui.binding.PhotoCardBinding3
import app.ui.images.BaseImageView
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import recycling.ViewHolderUtils
import adapters.FlexibleItemAdapter as ItemAdapter
import transform.ImageScale
import items.StagedItem as AbstractItem
import items.AdapterItem

class AlbumItem(

    private var item: VhuPhotoAlbum

) : AbstractItem<AlbumItem.NoticeDocumentHolder>() {

    /**
     * For another AlbumItem the answer comes from the wrapped album's isSameAs against the new
     * one; any other item type falls back to the base rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean = 
        if (newItem is AlbumItem)
            item.isSameAs(newItem.item)
        else super.shouldNotifyChange(newItem)

    override fun getBubbleText(position: Int): String? =
        null

    override fun getLayoutRes(): Int =
        R.layout.item_notice_album

    /**
     * The base-class binding runs before the holder's ViewHolderUtils base pass, and bindExtras
     * below keeps the same super-first order.
     */
    override fun bindBase(adapter: ItemAdapter, holder: NoticeDocumentHolder, position: Int) {
        super.bindBase(adapter, holder, position)
        holder.applyBaseBinding()
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: NoticeDocumentHolder, position: Int, payloads: List<Any?>) {
        holder.bindData(item, payloads)
    }

    override fun bindExtras(adapter: ItemAdapter, holder: NoticeDocumentHolder, position: Int) {
        super.bindExtras(adapter, holder, position)
        holder.applyExtras()
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): NoticeDocumentHolder =
        NoticeDocumentHolder(view, adapter)

    /**
     * Equal only to another AlbumItem whose album is equal by ==, which agrees with hashCode,
     * since that hashes the same album.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AlbumItem -> return false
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
    class NoticeDocumentHolder(
        view: View,
        adapter: ItemAdapter,

    ) : AbstractThemedImageLoaderViewHolder(
        view,
        adapter,

    ), Recyclable {

        lateinit var binding: PhotoCardBinding3

        // Stays null when the adapter isn't an AlbumProvider, and taps then do nothing.
        private var listener: Album? = null

        lateinit var item: VhuPhotoAlbum

        /**
         * Binders
         *============================================================================================*/
        override fun bindViews(view: View) {
            this.binding = PhotoCardBinding3.bind(view)
        }

        override fun setupListeners() {
            // The listener is read once here, so this holder won't see a later change to the
            // provider's album. binding must already be set by bindViews, because it is lateinit.
            this.listener = (adapter as? AlbumProvider)?.album
            binding.root.setOnClickListener {
                notifyClick(it)
            }
        }

        /**
         * Clickers
         *============================================================================================*/
        private fun notifyClick(view: View) {
            // item is lateinit, so a tap before the first bindData throws instead of being
            // ignored.
            listener?.onAlbumClick(item.albumId)
        }

        override fun onRecycled() {

        }

        /**
         * Binders
         *============================================================================================*/
        fun applyBaseBinding() {
            ViewHolderUtils.applyBase(this)
        }

        fun applyExtras() {
            ViewHolderUtils.applyExtras(this)
        }

        /**
         * Load data
         *============================================================================================*/
        fun bindData(updateObject: VhuPhotoAlbum, payloads: List<Any?>) {
            // Stored on every bind, payload binds included, so a click always reports the latest
            // album.
            this.item = updateObject

            // Only a full bind with no payloads writes the title and cover; a payload bind changes
            // no view.
            if (payloads.isEmpty()) {
                binding.title.text = item.title
                BaseImageView.loadImageV2(binding.photo, item.cover, ImageScale.xy())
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
