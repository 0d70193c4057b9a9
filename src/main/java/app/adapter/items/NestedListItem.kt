/*
 * Shows a list of bonus cards as a horizontal strip nested inside a row of an outer list, or an
 * empty-state layout when there are no cards. The item holds the cards, and each bind hands them
 * to the holder's updateItems. That method switches which views are visible and wraps each card in
 * an OfferItem for an inner BonusCardsAdapter. The holder copies the listener from an owning
 * CatalogAdapter into that inner adapter, where OfferViewHolder reads it for card taps, and uses
 * it itself for the see-all label.
 */
package app.adapter.items

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.FlexibleItemAdapter as ItemAdapter
import adapters.setItems
import items.AbstractItem
import app.bonus.BonusCardItem
import app.bonus.listener.BonusCardListener
import app.decoration2.LinearSpacingDecoration
import recycling.Recyclable
import app.ui.binding.ImageListBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPx
import ui.bonus.adapter.BonusCardsAdapter
import ui.bonus.adapter.CatalogAdapter

class NestedListItem(var item: List<BonusCardItem>) : AbstractItem<RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_image_list

    /** Hands the item the bonus cards it shows from now on; entries of other types are skipped. */
    fun setItems(items: List<*>) {
        item = items.filterIsInstance<BonusCardItem>()
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter) = NestedListViewHolder(view, adapter)

    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        updateHolder(adapter, holder as NestedListViewHolder, position, payloads)
    }

    fun updateHolder(adapter: ItemAdapter, holder: NestedListViewHolder, position: Int, payloads: List<Any>) {
        holder.updateItems(item, payloads)
    }

    class NestedListViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        lateinit var binding: ImageListBinding
        /**
         * Each holder owns one inner adapter and one horizontal layout manager, created once and
         * reused across binds.
         */
        private val nestedAdapter = BonusCardsAdapter(mutableListOf())
        private val layoutManager: LinearLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        private val listener: BonusCardListener?

        init {
            binding.recyclerView.run {
                layoutManager = this@NestedListViewHolder.layoutManager
                this.adapter = nestedAdapter
                // Scrolling of the inner strip takes no part in nested scrolling with the
                // enclosing list.
                isNestedScrollingEnabled = false
                addItemDecoration(LinearSpacingDecoration(intArrayOf(0, 16.dpToPx(), 0, 0), false, false))
            }
            // Null when the outer adapter is not a CatalogAdapter; then neither see-all taps nor
            // card taps in the strip reach a listener.
            listener = (adapter as? CatalogAdapter)?.listener
            nestedAdapter.listener = listener
            binding.labelTwo.setOnClickListener(::onClick)
        }

        override fun bindViews(view: View) {
            binding = ImageListBinding.bind(view)
        }

        override fun onClick(view: View) {
            listener?.onSeeAllClicked()
        }

        override fun applyTheme() {
            binding.labelTwo.setTextColor(theme.defaultColorStates)
            binding.imageEnd.imageTintList = ColorStateList.valueOf(theme.textColor)
            binding.labelFour.setTextColor(theme.iconColor)
            binding.labelOne.setTextColor(theme.textColor)
        }

        /**
         * Payloads are not consulted, so every bind rebuilds the strip from the given list.
         */
        fun updateItems(updateObject: List<BonusCardItem>, payloads: List<Any>) {
            // For an empty list the see-all label and the strip are hidden and the empty-state
            // image and labels are shown; a non-empty list does the reverse.
            if (updateObject.isEmpty()) {
                binding.labelTwo.isVisible = false
                binding.recyclerView.isVisible = false
                binding.imageEnd.isVisible = true
                binding.labelFour.isVisible = true
                binding.labelOne.isVisible = true
            } else {
                binding.labelTwo.isVisible = true
                binding.recyclerView.isVisible = true
                binding.imageEnd.isVisible = false
                binding.labelFour.isVisible = false
                binding.labelOne.isVisible = false
                // Each card becomes an OfferItem, so strip rows use OfferViewHolder; for three
                // cards the inner adapter receives three OfferItems in the same order.
                nestedAdapter.setItems(updateObject.subList(0, updateObject.size).map(::OfferItem))
            }
        }
    }

    /**
     * List equality compares element by element, so two items that hold equal cards in the same
     * order are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NestedListItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }
}
