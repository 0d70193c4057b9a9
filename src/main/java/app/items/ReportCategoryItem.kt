/*
 * Shows a report category as a themed chip label and reports taps with the tapped category.
 * Equality and hash follow the wrapped category. On bind, the view holder stores the category and
 * writes its name into the label. setupListeners takes the listener from the owning adapter and
 * wires a click handler that passes the stored category on. applyTheme colours the chip background
 * and text from the current theme.
 */
package app.items

import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import recycling.Recyclable
import reportlisteners.CategoryListener
import app.reporting.ui.ReportCategoryAdapter
import app.ui.binding.LabelTextBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ReportCategoryItem(private val category: ReportCategory) : AbstractFlexibleItem<ReportCategoryItem.ReportCategoryViewHolder>() {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ReportCategoryViewHolder, position: Int, payloads: List<Any>) {
        holder.bindCategory(category, payloads)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ReportCategoryViewHolder {
        return ReportCategoryViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_base_label
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportCategoryItem) return false
        // Two items are equal only when their categories are equal, so replacing a category with
        // an equal one causes no item change.
        if (category != other.category) return false
        return true
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    class ReportCategoryViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) : AbstractThemedImageLoaderViewHolder(view, adapter),
        Recyclable {
        private var listener: CategoryListener? = null
        /**
         * bindCategory sets this field. A click arriving before the first bind would read an
         * uninitialised lateinit and throw.
         */
        private lateinit var category: ReportCategory
        private lateinit var binding: LabelTextBinding

        override fun bindViews(view: View) {
            binding = LabelTextBinding.bind(view)
        }

        override fun setupListeners() {
            // The listener stays null unless the adapter is a ReportCategoryAdapter, and then
            // clicks are ignored.
            listener = (adapter as? ReportCategoryAdapter)?.listener
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        private fun onItemClick(holder: ReportCategoryViewHolder, view: View) {
            if (holder.listener != null) {
                // It passes the category from the most recent bind, so a recycled holder reports
                // its current row rather than an earlier one.
                holder.listener!!.onCategoryClick(holder.category)
            }
        }

        /**
         * This reads binding, so it depends on bindViews having run first.
         */
        override fun applyTheme() {
            binding.label.background = theme.chipBackground()
            binding.label.setTextColor(theme.chipTextColor())
        }

        /**
         * The payloads are ignored, and every bind rewrites the full label.
         */
        fun bindCategory(updateObject: ReportCategory, payloads: List<Any>) {
            this.category = updateObject
            binding.label.text = category.name
        }
    }

}
