/*
 * Shows an EventListHeader as a single text row in a flexible item adapter list. Two items are
 * equal when their headers are equal, and their hash codes match. shouldNotifyChange uses the
 * header's isEqualTo for another SimpleTextItem and otherwise defers to the base class. A full
 * bind (empty payloads) sets the row's text to the header title. Payload-only binds leave the view
 * as it is.
 */
package app.list.items

import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import app.vhu.adapter.VhuEventAdapter
import app.events.detail.EventListHeader
import recycling.Recyclable
import app.share2.ShareTitleView
import app.ui.binding.TextOnlyBinding
import app.ui.list.ThemedCardHolder
import android.view.View

class SimpleTextItem(
    val item: EventListHeader
) : AbstractItem<SimpleTextItem.SimpleTextViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.text_only

    override fun createViewHolder(view: View, adapter: ItemAdapter) =
        SimpleTextViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: SimpleTextViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleTextItem) return false

        // This uses the header's own equals, so it is only as strict as EventListHeader defines
        // it.
        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return (newItem as? SimpleTextItem)?.let { item.isEqualTo(it.item) }
                ?: super.shouldNotifyChange(newItem)
    }

    class SimpleTextViewHolder(view: View, adapter: ItemAdapter) :
        ThemedCardHolder(view, adapter), Recyclable {
        private lateinit var binding: TextOnlyBinding
        private lateinit var item: EventListHeader
        /**
         * Null when the adapter is not a VhuEventAdapter.
         */
        private var presenter: ShareTitleView? = null

        override fun bindViews(view: View) {
            binding = TextOnlyBinding.bind(view)
        }

        override fun setupListeners() {
            presenter = (adapter as? VhuEventAdapter)?.filters
        }

        /**
         * item is stored on every bind, but the title is written only when payloads are empty. Any
         * payload list, even one with unknown entries, changes nothing on screen.
         */
        fun updateItem(updateObject: EventListHeader, payloads: List<Any>) {
            this.item = updateObject

            if (payloads.isEmpty()) {
                binding.root.text = item.title
            } else {
                payloads.forEach {
                    when (it) {
                    }
                }
            }
        }

        override fun onRecycled() {
        }
    }
}
