/*
 * Defines a list row with a fixed action layout that carries no data and only forwards taps. The
 * view holder fills its binding in bindViews. setupListeners then takes the listener from the
 * owning adapter and attaches the click handler, so it must run after bindViews.
 */
package app.items

import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import reportlisteners.ActionListener
import app.reporting.ui.CategoryUpdateAdapter
import app.ui.binding.ButtonBinding2
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ActionItem : AbstractFlexibleItem<ActionItem.ActionViewHolder>() {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ActionViewHolder, position: Int, payloads: List<Any>) {
        // Static layout, nothing to bind.
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ActionViewHolder {
        return ActionViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_action
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The item has no state, so any two ActionItems count as equal, and hashing by class keeps
        // their hashes equal too.
        if (other !is ActionItem) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    class ActionViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) : AbstractThemedImageLoaderViewHolder(view, adapter) {

        private var listener: ActionListener? = null
        private lateinit var binding: ButtonBinding2

        override fun bindViews(view: View) {
            binding = ButtonBinding2.bind(view)
        }

        override fun setupListeners() {
            // The listener stays null unless the adapter is a CategoryUpdateAdapter, and then taps
            // do nothing.
            listener = (adapter as? CategoryUpdateAdapter)?.listener
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        /**
         * The holder argument is always this view holder, passed in from the click lambda.
         */
        private fun onItemClick(holder: ActionViewHolder, view: View) {
            if (holder.listener != null) {
                holder.listener!!.onClick()
            }
        }

        override fun applyTheme() {
        }
    }

}
