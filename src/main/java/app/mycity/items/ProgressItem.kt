/*
 * Provides a list row that shows the progress-bar layout with middle-position card styling and
 * carries no data; binding only reapplies that style.
 */
package app.mycity.items

import android.view.View
import app.ui.binding.FrameContainerBinding
import app.ui.list.CardLayout
import app.ui.list.ThemedCardHolder
import app.ui.list.applyCardStyle
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ProgressItem: AbstractFlexibleItem<ProgressItem.ProgressViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.list_item_progress_bar
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ProgressViewHolder {
        return ProgressViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ProgressViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.showProgress()
    }

    /**
     * Identity equality: two separately created ProgressItem objects are never equal, so each
     * counts as its own row.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    /**
     * Every instance returns the same hash, which stays consistent with equals because only the
     * same instance is equal to itself.
     */
    override fun hashCode(): Int {
        return ProgressItem::class.java.hashCode()
    }

    class ProgressViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ): ThemedCardHolder(view, flexibleAdapter) {
        lateinit var binding: FrameContainerBinding

        override fun onItemBound() {}
        override fun bindViews(view: View) {
            binding = FrameContainerBinding.bind(view)
        }

        /**
         * Styles the card as a middle card regardless of the row's real position.
         */
        fun showProgress() {
            applyCardStyle(CardLayout.CardPosition.MiddlePosition)
        }
    }
}
