/*
 * A list item that shows a Breadcrumb as styled, spannable text. bindViewHolder hands the
 * breadcrumb to updateItem. On a full bind, the text is built by the breadcrumb itself from the
 * ClickHandler that bindCallbacks stored and a fallback string from resources. Unlike the card
 * items, its holder extends an image-loader holder and does no card styling. Equality and hash
 * code depend only on the wrapped breadcrumb.
 */
package app.cities.sections

import android.view.View
import android.widget.TextView
import adapters.FolderListAdapter
import app.pages2.Breadcrumb
import adapters.FlexibleItemAdapter as ItemAdapter
import app.ui.binding.TextItemBinding2
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

internal class RichTextItem(
    private val item: Breadcrumb
) : AbstractItem<RichTextItem.RichTextItemViewHolder>() {

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RichTextItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): RichTextItemViewHolder {
        return RichTextItemViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_breadcrumbs
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RichTextItem) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    class RichTextItemViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var item: Breadcrumb
        private lateinit var binding: TextItemBinding2
        /**
         * Read by updateItem when the text is built, so the handler passed into the breadcrumb is
         * whatever bindCallbacks stored before that call, possibly null.
         */
        private var callbacks: ClickHandler? = null

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = TextItemBinding2.bind(view)
        }

        override fun bindCallbacks() {
            // Null when the adapter is not a FolderListAdapter or has no headerItem.
            callbacks = (adapter as? FolderListAdapter)?.headerItem
        }

        fun updateItem(
            updateObject: Breadcrumb,
            payloads: MutableList<Any>
        ) {
            item = updateObject

            if (payloads.isEmpty()) {
                // The fallback text is looked up from the text view's context on each full bind
                // and handed to buildBreadcrumb.
                val emptyText = binding.textView.context.getString(R.string.view_calendar_unknown_address)
                // SPANNABLE keeps the built text as a Spannable in the view rather than plain
                // text, so its spans stay in place.
                binding.textView.setText(item.buildBreadcrumb(callbacks, emptyText), TextView.BufferType.SPANNABLE)
            } else {
                // With payloads present, no case matches, so the breadcrumb text is not rebuilt.
                payloads.forEach {
                    when (it) {
                    }
                }
            }
        }
    }

    /**
     * For another RichTextItem the result is isSameAs called on this breadcrumb with the new one
     * as the argument; other types use the base rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is RichTextItem) {
            return item.isSameAs(newItem.item)
        }
        return super.shouldNotifyChange(newItem)
    }


}
