/*
 * Shows one VhuPage as a checkable row and reports taps without changing the page's state itself.
 * The adapter treats two items as the same row when they hold the same page, and rebinds that row
 * when any of the four fields the row shows differ. The view holder builds its binding in
 * bindViews, then setupListeners reads that binding and takes a CityCheckListener from the
 * adapter's emptyState. A tap sends the page and its flipped selection to that listener, and the
 * row changes only when a new VhuPage is bound.
 */
package ui.adapter.filter

import listeners.CityCheckListener
import app.ui.binding.CheckableItemLabelBinding
import app.ui.theme.ThemeDrawables
import app.vhu.state.VhuPage
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.toColorStateList
import recycling.Recyclable
import adapters.FlexibleItemAdapter as ItemAdapter
import ui.list.SearchableItemList
import items.AbstractItem
import items.AdapterItem
import android.view.View

/**
 * Identity comes from item.page, and the other VhuPage fields only decide whether a bound row
 * needs refreshing.
 */
class CityCheckItem(item: VhuPage) : AbstractItem<CityCheckItem.CityCheckViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.checkable_item_label

    private val item: VhuPage

    init {
        this.item = item
    }

    /**
     * Returns true if any of the four shown fields differ. For example, with the same page and
     * isSelected false here but true in other, the result is true and the row is rebound.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return if (other !is CityCheckItem) {
            super.shouldNotifyChange(other)
        } else {
            item.isSelected != other.item.isSelected ||
                    item.isMyBwSelected != other.item.isMyBwSelected ||
                    item.page.name != other.item.page.name ||
                    item.isLastItem != other.item.isLastItem
        }
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: CityCheckViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): CityCheckViewHolder {
        return CityCheckViewHolder(view, adapter)
    }

    /**
     * Only the page is compared, so a copy with a changed selection still counts as the same row,
     * and shouldNotifyChange then decides whether to rebind it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityCheckItem) return false
        return item.page == other.item.page
    }

    /**
     * Hashes only the page, which matches equals.
     */
    override fun hashCode(): Int {
        return item.page.hashCode()
    }

    class CityCheckViewHolder(v: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(v, adapter),
        Recyclable {
        lateinit var binding: CheckableItemLabelBinding
        private lateinit var item: VhuPage
        /**
         * Stays null when the adapter is not a SearchableItemList, and then taps on the row or
         * checkbox have no effect.
         */
        private var listener: CityCheckListener? = null

        override fun bindViews(v: View) {
            binding = CheckableItemLabelBinding.bind(v)
        }

        override fun setupListeners() {
            listener = (adapter as? SearchableItemList)?.emptyState
            binding.root.setOnClickListener { onRootClick(it) }
            binding.checkBox.setOnClickListener { onCheckClick(it) }
        }

        private fun onRootClick(view: View?) {
            notifySelectionChanged()
        }

        private fun onCheckClick(view: View?) {
            notifySelectionChanged()
        }

        /**
         * Sends the opposite of the bound state: if isSelected is true it sends false. The
         * checkbox is set from item.isSelected again on the next bind.
         */
        private fun notifySelectionChanged() {
            listener?.onCityCheckChanged(item.page, !item.isSelected)
        }

        /**
         * A bind without payloads sets the title, loads the image and refreshes the selection
         * state. A bind with payloads skips the title and image and calls updateViews once for
         * each payload.
         */
        fun bindItem(updateObject: VhuPage, payloads: MutableList<Any>) {
            item = updateObject

            if (payloads.isEmpty()) {
                binding.titleText.text = item.page.name
                imageLoader.load(binding.ivImage, item.page)
                updateViews()
            } else {
                // Partial update: only the selection state is refreshed
                for (payload in payloads) {
                    updateViews()
                }
            }
        }

        private fun updateViews() {
            // isMyBwSelected picks accent over primary for the checkbox tint and accent over icon
            // colour for the title.
            binding.checkBox.setButtonTintList(
                (if (item.isMyBwSelected) theme.accentColor else theme.primaryColor).toColorStateList()
            )
            binding.titleText.setTextColor(
                if (item.isMyBwSelected) theme.accentColor else theme.iconColor)

            binding.checkBox.isChecked = item.isSelected
            // The last row gets bottom-rounded corners, and every other row gets the centre shape.
            binding.root.background = theme.createCornerDrawable(
                if (item.isLastItem) ThemeDrawables.CornerPosition.BOTTOM else ThemeDrawables.CornerPosition.CENTER
            )
        }

        /**
         * Sets only the default tint, and updateViews replaces it on every bind.
         */
        override fun applyTheme() {
            binding.checkBox.setButtonTintList(
                theme.primaryColor.toColorStateList()
            )
        }

    }
}
