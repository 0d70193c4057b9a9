/*
 * Shows the active filters as a nested list with a clear button. ClearFilterItem wraps a
 * VhuActiveFilters, and bindViewHolder hands it to the holder. The holder pushes its pages into a
 * nested ItemList and hides the row when there are none. onBind takes the FilterListener from the
 * parent SearchableItemList header, and a tap on the clear button calls that listener's
 * clearFilters.
 */
package ui.adapter.filter

import com.evtevan.cities.R
import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.decoration2.LinearSpacingDecoration
import app.extensions.setVisibleIf
import app.ui.binding.ListItemBinding
import app.vhu.state.VhuActiveFilters
import com.evtevan.cities.core.ui.adapter.FlexibleFlexboxLayoutManager
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import filters.FilterListener
import graphics.utils.dpToPx
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable
import ui.list.ItemList
import ui.list.SearchableItemList
import ui.list.setHeader

class ClearFilterItem(
        private val item: VhuActiveFilters
): AbstractItem<ClearFilterItem.ClearFilterViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.list_item

    override fun bindViewHolder(adapter: ItemAdapter, holder: ClearFilterViewHolder, position: Int, payloads: List<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(v: View, adapter: ItemAdapter): ClearFilterViewHolder
            = ClearFilterViewHolder(v, adapter)

    /**
     * Any two ClearFilterItem instances are equal whatever filters they hold, so the adapter sees
     * the same row identity. Content changes are reported through shouldNotifyChange instead.
     */
    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (this === other)
            return true
        if (other !is ClearFilterItem)
            return false

        return true
    }

    /**
     * A class-based hash stays consistent with equals, which ignores item.
     */
    override fun hashCode(): Int = ClearFilterItem::class.java.hashCode()

    override fun shouldNotifyChange(other: AdapterItem?): Boolean {
        other ?: return super.shouldNotifyChange(other)
        val otherItem = other as? ClearFilterItem ?: return super.shouldNotifyChange(other)
        // The row redraws only when the wrapped active filters differ by their own equals, for
        // example after a page is added or removed.
        return item != otherItem.item
    }

    class ClearFilterViewHolder(view: View, adapter: ItemAdapter)
        : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {
        private var listener: FilterListener? = null

        private lateinit var item: VhuActiveFilters
        lateinit var binding: ListItemBinding
        /**
         * The nested adapter is created as a field initializer, before init runs, so init can
         * attach it to the RecyclerView.
         */
        private val filterAdapter = ItemList()
            .apply {
                setHeader(listener)
            }

        init {
            // binding is already set by the base constructor via initBinding
            with(binding.itemList) {
                layoutManager = FlexibleFlexboxLayoutManager(view.context)
                // Four equal spacings of 4 dp, converted to pixels.
                addItemDecoration(LinearSpacingDecoration(
                        intArrayOf(4.dpToPx(), 4.dpToPx(), 4.dpToPx(), 4.dpToPx()), true, true))
                this.adapter = filterAdapter
            }
        }

        /**
         * Reapplies the theme's button background and accent tints each time the holder is
         * recycled.
         */
        override fun onRecycled() {
            binding.llClearFilter.background = theme.getButtonBackground()
            binding.titleText.setTextColor(theme.getAccentColorList())
            binding.iconImage.imageTintList = theme.getAccentColorList()
        }

        override fun bindViews(view: View) {
            binding = ListItemBinding.bind(view)
        }

        override fun onBind() {
            // The listener is resolved on every bind. It stays null when the parent is not a
            // SearchableItemList, and then taps on clear do nothing.
            listener = (parentAdapter as? SearchableItemList)?.header

            binding.llClearFilter.setOnClickListener { onClearClick(this, it) }
        }

        fun updateItem(updateObject: VhuActiveFilters, payloads: List<Any>) {
            this.item = updateObject

            filterAdapter.replaceItems(item.pages)

            // An empty page list hides the whole row, the title and the clear button.
            binding.root.setVisibleIf(item.pages.isNotEmpty())
            binding.tvTitle.setVisibleIf(item.pages.isNotEmpty())
            binding.llClearFilter.setVisibleIf(item.pages.isNotEmpty())
        }

        companion object {
            private fun onClearClick(holder: ClearFilterViewHolder, view: View) {
                holder.listener?.clearFilters()
            }
        }
    }
}

/** The title of the active filters. */
private val ListItemBinding.tvTitle get() = titleText
