package app.items

import android.view.View
import app.reporting.listeners.ActionListener
import app.reporting.ui.CategoryUpdateAdapter
import app.ui.binding.ButtonBinding2
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import th.b_2
import wh.c_2

class ActionItem : c_2<ActionItem.ActionViewHolder>() {

    override fun r(adapter: b_2, holder: ActionViewHolder, position: Int, payloads: List<Any>) {
        // Static layout, nothing to bind.
    }

    override fun s(view: View, adapter: b_2): ActionViewHolder {
        return ActionViewHolder(view, adapter)
    }

    override fun e(): Int {
        return R.layout.item_action
    }

    /**
     * Every ActionItem equals every other and hashes by class, since it holds no state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionItem) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    class ActionViewHolder(view: View, adapter: b_2) : AbstractThemedImageLoaderViewHolder(view, adapter) {

        private var listener: ActionListener? = null
        private lateinit var binding: ButtonBinding2

        override fun initBinding(view: View) {
            binding = ButtonBinding2.bind(view)
        }

        override fun initListeners() {
            // Any adapter other than CategoryUpdateAdapter leaves listener null, and clicks then
            // do nothing. It is read once, so replacing the adapter's listener later does not
            // reach this holder.
            listener = (J as? CategoryUpdateAdapter)?.listener
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        private fun onItemClick(holder: ActionViewHolder, view: View) {
            if (holder.listener != null) {
                holder.listener!!.onClick()
            }
        }

        override fun applyTheme() {
        }
    }

}
