/*
 * Shows one reward type as a clickable text row in a FlexibleAdapter list. On bind, the item
 * passes its reward type to the holder, which stores it and sets the row text from its stringRes.
 * A click forwards the stored reward type to the selection handler taken from a
 * SelectablePagerAdapter. Two items are equal when their reward types are equal.
 */
package app.ui.stamp

import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import theming.Themeable
import app.coupons.RewardSource
import app.pager2.SelectablePagerAdapter
import app.ui.binding.TextViewBinding4
import app.ui.callbacks.ActionHandler
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ClickableStampItem(private val item: RewardSource.RewardType) :
    AbstractFlexibleItem<ClickableStampItem.ClickableStampViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.item_text_clickable

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ClickableStampViewHolder =
        ClickableStampViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ClickableStampViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        holder.bindItem(item, payloads)
    }

    class ClickableStampViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        AbstractThemedImageLoaderViewHolder(
            view,
            adapter,
        ),
        Themeable {
        override fun bindViews(view: View) {
            binding = TextViewBinding4.bind(view)
        }

        /**
         * Set by bindItem; reading it earlier, for instance from a click before the first bind,
         * throws UninitializedPropertyAccessException.
         */
        lateinit var item: RewardSource.RewardType
        lateinit var binding: TextViewBinding4

        private var listener: ActionHandler? = null

        override fun applyTheme() {
            // No-op
        }

        private fun onItemClick(holder: ClickableStampViewHolder, view: View) {
            // Reads the item at click time, so a recycled holder reports the reward type from its
            // latest bind.
            holder.listener?.onAction(holder.item)
        }

        override fun setupListeners() {
            // If the adapter is not a SelectablePagerAdapter, listener stays null and clicks do nothing.
            listener = (adapter as? SelectablePagerAdapter)?.selection
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        fun bindItem(updateObject: RewardSource.RewardType, payloads: List<Any>) {
            item = updateObject
            binding.root.setText(item.stringRes)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableStampItem) return false

        return item == other.item
    }

    /**
     * Hashes the reward type alone, matching equals, so equal items share a hash.
     */
    override fun hashCode(): Int = item.hashCode()
}
