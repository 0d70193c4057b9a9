/*
 * Shows one VHUMention as a photo-and-text row in a flexible item adapter. The item supplies the
 * layout and view holder. Binding hands the VHUMention and payloads to the holder, which loads the
 * header image, sets the title and type label, and sends the request data to the adapter's
 * listener on click. Equality and hash use only the subtitle, while shouldNotifyChange compares
 * title and header. Two items with the same subtitle therefore count as the same entry but can
 * still report a change when the shown content differs.
 */
package mention

import com.evtevan.cities.R
import android.view.View
import app.listing.UpdateType
import app.ui.binding.PhotoTextBinding
import app.ui.images.loadImageV2
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.ViewHolderUtils
import recycling.Recyclable
import messages.Listener
import messages.Provider
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class MentionItem(private val vhu: VHUMention): AbstractItem<MentionItem.MentionViewHolder>() {
    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: MentionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.update(vhu, payloads)
    }

    /**
     * Unlike bindViewHolder, this passes no VHUMention and only calls refreshView on the holder.
     */
    fun bindItem(adapter: ItemAdapter, holder: MentionViewHolder, position: Int) {
        holder.refreshView()
    }

    override fun getLayoutRes(): Int = R.layout.item_photo_text

    override fun createViewHolder(view: View, adapter: ItemAdapter): MentionViewHolder = MentionViewHolder(view, adapter)

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is MentionItem) return false
        return vhu.data.subtitle == other.vhu.data.subtitle
    }

    override fun hashCode(): Int {
        return vhu.data.subtitle.hashCode()
    }

    // true when the shown title or header differs from the new item
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean =
        if(newItem is MentionItem) {
            vhu.data.title != newItem.vhu.data.title || vhu.data.header != newItem.vhu.data.header
        } else {
            super.shouldNotifyChange(newItem)
        }

    class MentionViewHolder(
        view: View,
        adapter: ItemAdapter
    ): AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: PhotoTextBinding
        /**
         * Assigned in update. bindContent and onItemClick both read it, so update must run before
         * either.
         */
        private lateinit var item: VHUMention

        private var listener: Listener? = null

        override fun bindViews(view: View) {
            binding = PhotoTextBinding.bind(view)
        }

        override fun setupListeners() {
            // The listener is read once, here. If the adapter is not a Provider it stays null and
            // clicks do nothing.
            listener = (adapter as? Provider)?.listener
            binding.root.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(view: View) {
            listener?.let {
                it.onReceive(item.data)
            }
        }

        override fun onRecycled() {
        }

        fun refreshView() {
            ViewHolderUtils.refresh(this)
        }

        private fun bindContent() {
            loadImageV2(binding.photo, item.data.header)
            binding.secondText.text = item.data.title
            binding.firstText.text = item.getTypeLabel(binding.root.context)
        }

        fun update(updateObject: VHUMention, payloads: MutableList<Any>) {
            item = updateObject

            // With no payloads the holder does a full bind. With payloads, content is rebound once
            // for each UPDATE or CHANGE entry, and other payloads leave the views untouched even
            // though item is replaced.
            if(payloads.isEmpty()) {
                bindContent()
            } else {
                payloads.forEach {
                    if(it == UpdateType.UPDATE || it == AdapterPayload.CHANGE) {
                        bindContent()
                    }
                }
            }
        }
    }
}
