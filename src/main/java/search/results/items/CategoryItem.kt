/*
 * Wraps a SearchCategoryRow as a FlexibleAdapter item and shows it as a single button. The button
 * is filled when the row is selected and surface-styled when it is not. Identity comes from the
 * row's own equality. A change in selection alone tells the adapter to rebind, and the holder then
 * redraws for a full bind or a CHANGE payload. Clicks go to a listener taken from the adapter when
 * it implements CategoryProvider.
 */
package search.results.items

import android.view.View
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.v2.R
import com.evtevan.v2.core.ui.views.button.Button
import app.ui.binding.ButtonBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import listeners.CategoryClickListener
import listeners.CategoryProvider
import recycling.Recyclable
import search2.SearchCategoryRow

class CategoryItem(val item: SearchCategoryRow)
    : AbstractFlexibleItem<CategoryItem.CategoryViewHolder>() {

    /**
     * Two items are equal only if they have exactly the same class and equal wrapped rows.
     * hashCode delegates to the row, which keeps it consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CategoryItem

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: CategoryViewHolder,
        i: Int,
        payloads: MutableList<Any>
    ) {
        holder.updateWith(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): CategoryViewHolder {
        return CategoryViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_button_raw
    }

    /**
     * When the adapter compares this item with its replacement, a flip of isSelected alone
     * triggers a rebind. For example, a row going from unselected to selected returns true, and an
     * unchanged selection returns false.
     */
    override fun shouldNotifyChange(newItem: IFlexible<*>): Boolean {
        return when (newItem) {
            is CategoryItem -> item.isSelected != newItem.item.isSelected
            else -> super.shouldNotifyChange(newItem)
        }
    }

    class CategoryViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(view, adapter),
        Recyclable {

        /**
         * Set by updateWith. The click handler reads it, so a row must be bound before it can
         * report a click.
         */
        private lateinit var item: SearchCategoryRow
        private lateinit var binding: ButtonBinding

        /**
         * Resolved once in setupListeners. It stays null when the adapter is not a
         * CategoryProvider, and clicks then do nothing.
         */
        private var listener: CategoryClickListener? = null

        override fun bindViews(view: View) {
            binding = ButtonBinding.bind(view)
        }

        override fun applyTheme() {
        }

        override fun setupListeners() {
            listener = (adapter as? CategoryProvider)?.getListener()

            // The lambda reads item when the click happens, so a recycled holder reports the
            // category of the row bound at that moment.
            binding.root.setOnClickListener { listener?.onCategoryClicked(item.searchCategory) }
        }

        private fun bindButton() {
            binding.root.setStyle(
                if (item.isSelected) Button.Style.FILLED_ELEVATED
                else Button.Style.SURFACE_ELEVATED
            )

            binding.root.setText(item.describe(binding.root.context))
        }

        /**
         * With no payloads the button is fully redrawn. Otherwise only Payload.CHANGE entries
         * redraw it and any other payload is ignored. A list holding CHANGE twice redraws twice.
         */
        fun updateWith(updateObject: SearchCategoryRow, payloads: MutableList<Any>) {
            item = updateObject

            if (payloads.isEmpty()) {
                bindButton()
            } else payloads.forEach {
                when (it) {
                    Payload.CHANGE -> {
                        bindButton()
                    }
                }
            }
        }
    }
}
