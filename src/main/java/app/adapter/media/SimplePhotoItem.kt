/*
 * Shows an official article as a photo card in a flexible list adapter. The item wraps an
 * OfficialArticleItem, passes binding and unbinding to its holder, and compares by the wrapped
 * value. The holder builds a content binding over the rounded root and takes its click callbacks
 * from the adapter. On a full bind it fills the price, photo, title and duration. A tap on the
 * root forwards the bound item's type id, button type and payload to those callbacks.
 */
package app.adapter.media

import items.AbstractItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import adapters.FlexibleItemAdapter as ItemAdapter
import app.extensions.formatMinutes
import app.ui.binding.PhotoCardBinding5 as PhotoCardBinding
import feed.model.status
import app.ui.binding.RoundedRootBinding
import app.ui.images.loadImageV2
import callbacks.ItemCallbacks
import actions.ItemWithLinkHost
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import feed.model.OfficialArticleItem
import graphics.utils.dpToPx
import transform.ImageScale
import connection.ConnectClickInterceptor
import items.AdapterItem
import recycling.Recyclable
import recycling.clear

class SimplePhotoItem(
    vhu: OfficialArticleItem
) : AbstractItem<SimplePhotoItem.SimplePhotoViewHolder>() {

    val item: OfficialArticleItem = vhu

    override fun getLayoutRes(): Int = R.layout.view_photo_card

    override fun createViewHolder(view: View, adapter: ItemAdapter): SimplePhotoViewHolder {
        return SimplePhotoViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: SimplePhotoViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.bind(item, payloads)
    }

    override fun unbindViewHolder(adapter: ItemAdapter, holder: SimplePhotoViewHolder, position: Int) {
        holder.unbind()
    }

    /**
     * Equality depends only on the wrapped OfficialArticleItem, so two wrappers around equal
     * articles count as the same entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimplePhotoItem) return false
        if (item != other.item) return false
        return true
    }

    /**
     * Class hash plus item hash keeps hashCode consistent with equals; overflow wraps silently in
     * Int arithmetic.
     */
    override fun hashCode(): Int = SimplePhotoItem::class.java.hashCode() + item.hashCode()

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        val sameType = newItem is SimplePhotoItem
        return super.shouldNotifyChange(newItem)
    }

    class SimplePhotoViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter),
        Recyclable, ConnectClickInterceptor {

        private lateinit var binding: RoundedRootBinding

        private lateinit var contentBinding: PhotoCardBinding

        private lateinit var item: OfficialArticleItem
        /**
         * Stays null if the adapter is not an ItemWithLinkHost, and onRootClick's safe call then
         * makes taps do nothing.
         */
        private var listener: ItemCallbacks? = null

        /**
         * PhotoCardBinding is bound onto RoundedRootBinding's root, so both point into one view
         * tree. The scrim's fixed height is applied here and not repeated on each bind.
         */
        override fun bindViews(view: View) {
            binding = RoundedRootBinding.bind(view)
            contentBinding = PhotoCardBinding.bind(binding.root)
            contentBinding.vScrim.apply {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    height = 60.dpToPx()
                }
            }
        }

        override fun setupListeners() {
            listener = (adapter as? ItemWithLinkHost)?.itemCallbacks

            binding.root.setOnClickListener { v: View -> onRootClick(this, v) }
            contentBinding.priceView.setPropagateLinkMovementMethod(false)
        }

        override fun onRecycled() {
        }

        fun unbind() {
            clear()
        }

        fun bind(update: OfficialArticleItem, payloads: List<Any?>) {
            // Assigned ahead of the payload branch, so click data reflects this update even when
            // views are not refreshed.
            item = update

            // Only an empty payload list rewrites the card's views; any payloads leave them
            // untouched.
            if (payloads.isEmpty()) {
                contentBinding.priceView.setTextOrHide(item.status.text)
                contentBinding.photoView.loadImageV2(
                    imageUrl = item.article.imageUrl,
                    placeholder = ImageScale.placeholder()
                )
                contentBinding.titleView.text = item.article.title

                // durationMinutes is turned into display text with the root view's context before
                // being shown or hidden.
                contentBinding.subtitleView.setTextOrHide(item.article.durationMinutes.formatMinutes(binding.root.context))
            } else {
                payloads.forEach { }
            }
        }

        /**
         * Reads holder.item when the tap happens rather than capturing it, so the values sent
         * match the latest bind.
         */
        private fun onRootClick(holder: SimplePhotoViewHolder, v: View) {
            holder.listener?.onItemClick(
                holder.item.type.id,
                holder.item.buttonType,
                holder.item.payload
            )
        }

    }

}
