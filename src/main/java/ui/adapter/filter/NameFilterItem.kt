/*
 * Shows one serviced page by name as a tappable filter entry. Equality and hash follow the wrapped
 * page, so items built from equal pages count as the same item in the adapter. On bind, the holder
 * takes its FilterListener from the parent ItemList header. Taps report the page last passed to
 * updateItem through selectPage.
 */
package ui.adapter.filter

import com.evtevan.cities.R
import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.pagemodel.Page
import app.ui.binding.ImageTextBinding5
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import filters.FilterListener
import items.AbstractItem
import recycling.Recyclable
import ui.list.ItemList

class NameFilterItem(
        private val item: Page.ServicedPage
): AbstractItem<NameFilterItem.NameFilterViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.image_text

    override fun bindViewHolder(adapter: ItemAdapter, holder: NameFilterViewHolder, position: Int, payloads: List<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(v: View, adapter: ItemAdapter): NameFilterViewHolder
            = NameFilterViewHolder(v, adapter)

    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (this === other)
            return true
        if (other !is NameFilterItem)
            return false

        if (item != other.item)
            return false

        return true
    }

    override fun hashCode(): Int = item.hashCode()

    class NameFilterViewHolder(view: View, adapter: ItemAdapter)
        : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {
        private var listener: FilterListener? = null

        private lateinit var item: Page.ServicedPage
        lateinit var binding: ImageTextBinding5

        // This holder has no themed styling to reset when it is recycled.
        override fun onRecycled() {}

        override fun bindViews(view: View) {
            binding = ImageTextBinding5.bind(view)
        }

        override fun onBind() {
            // The listener is null when the parent adapter is not an ItemList, and then taps are
            // ignored.
            listener = (parentAdapter as? ItemList)?.header

            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        fun updateItem(updateObject: Page.ServicedPage, payloads: List<Any>) {
            this.item = updateObject

            binding.text.text = item.name
        }

        companion object {
            private fun onItemClick(holder: NameFilterViewHolder, view: View) {
                // Reads the page stored by updateItem, so updateItem must run before any tap;
                // otherwise the lateinit item throws.
                holder.listener?.selectPage(holder.item)
            }
        }
    }
}
