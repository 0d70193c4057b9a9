/*
 * Shows one event category as a tappable row with an icon and a localized title. The item passes
 * its EventItemData to a CategoryHolder on each bind. The holder draws the row only on a full
 * bind. On a tap it sends the category id to the events listener it took from the adapter when
 * listeners were set up. Items compare and hash by category id alone, so two items for the same
 * category count as equal even if their other data differs.
 */
package app.vhu.items

import app.page.EventItemData
import app.pages.validation.EventsListenerHolder
import app.pages.validation.ListenerOwner
import app.ui.binding.IconTextRowBinding4
import app.ui.images.loadUrl
import recycling.Recyclable
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

class ItemPageCategory(private val vhu: EventItemData) : AbstractItem<ItemPageCategory.CategoryHolder>() {
    override fun bindViewHolder(adapter: ItemAdapter, holder: CategoryHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItem(vhu, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): CategoryHolder {
        return CategoryHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.item_page_category

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Only the category id decides equality, matching hashCode below, so equal items always
        // share a hash.
        if (vhu.category.id != (other as ItemPageCategory).vhu.category.id) return false

        return true
    }

    override fun hashCode(): Int {
        return vhu.category.id.hashCode()
    }

    class CategoryHolder(view: View, flexibleAdapter: ItemAdapter) :
        AbstractThemedImageLoaderViewHolder(view, flexibleAdapter), Recyclable {
        /**
         * Null when the adapter is not a ListenerOwner; taps then do nothing.
         */
        private var listener: EventsListenerHolder? = null
        /**
         * Set by bindItem, which must run before a tap reads it.
         */
        private lateinit var item: EventItemData
        private lateinit var binding: IconTextRowBinding4

        override fun bindViews(view: View) {
            binding = IconTextRowBinding4.bind(view)
        }

        override fun applyTheme() {
        }

        override fun setupListeners() {
            listener = (adapter as? ListenerOwner)?.getEventsListener()
            binding.root.setOnClickListener(::onCategoryClicked)
        }

        fun bindItem(updateObject: EventItemData, payloads: MutableList<Any>) {
            this.item = updateObject

            // An empty payload list means a full bind. With payloads the views stay as drawn and
            // only the stored item changes, so later taps use the new item's id.
            if (payloads.isEmpty()) {
                binding.iconView.loadUrl(item.category.icon)
                binding.titleText.text = item.category.localize()
                binding.titleText.requestLayout()
            } else {
                for (p in payloads) {
                    when (p) {
                    }
                }
            }
        }

        private fun onCategoryClicked(view: View) {
            // Reads the item from the latest bind, so a recycled holder reports the category it
            // currently shows.
            listener?.openCategory(item.category.id)
        }
    }
}
