/*
 * Shows a single Category as a label row that can be tapped. NamedItem passes its category to the
 * holder on each bind. The holder keeps that category, so a tap on the row reports it as removed
 * to the filter of a CategoryAdapter. Two items are equal when their categories are equal.
 */
package app.adapter.items

import android.view.View
import androidx.core.content.ContextCompat
import app.loyalty.Category
import app.ui.binding.ImageTextRowBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import graphics.utils.dpToPxAsFloat
import adapters.FlexibleItemAdapter as ItemAdapter
import app.catalog.CatalogItemListener
import items.AbstractItem
import recycling.Recyclable
import ui.bonus.adapter.CategoryAdapter

class NamedItem(val item: Category) : AbstractItem<NamedItem.NamedItemHolder>() {

    override fun getLayoutRes(): Int = R.layout.image_text_row

    override fun bindViewHolder(adapter: ItemAdapter, holder: NamedItemHolder, position: Int, payloads: List<Any>) {
        holder.update(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): NamedItemHolder =
        NamedItemHolder(view, adapter)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedItem) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int = item.hashCode()

    class NamedItemHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        lateinit var item: Category
        private lateinit var binding: ImageTextRowBinding

        private var listener: CatalogItemListener? = null

        override fun bindViews(view: View) {
            binding = ImageTextRowBinding.bind(view)
            // The listener is resolved once per holder. Under any other adapter it stays null and
            // taps do nothing.
            listener = (adapter as? CategoryAdapter)?.filter
            binding.root.setOnClickListener { listener?.onCategoryRemoved(item) }
        }

        fun update(updateObject: Category, payloads: List<Any>) {
            // The category is stored because the click listener set in bindViews reads this field
            // at tap time, so a tap always reports the most recently bound category.
            item = updateObject
            binding.label.text = updateObject.name
        }

        override fun applyTheme() {
            // The pressed state darkens item_background by a factor of 0.1. The normal state and
            // the stroke both use the plain color, so the outline blends with the fill. Every
            // corner is rounded by 8dp.
            binding.root.background = theme.createPressableState(
                FloatArray(8) { 8.dpToPxAsFloat() },
                theme.withDarkenFactor(ContextCompat.getColor(binding.root.context, R.color.item_background), 0.1f),
                ContextCompat.getColor(binding.root.context, R.color.item_background),
                strokeColor = ContextCompat.getColor(binding.root.context, R.color.item_background),
            )
        }
    }
}
