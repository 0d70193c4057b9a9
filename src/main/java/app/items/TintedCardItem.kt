/*
 * Defines a data-free card row, outlined and tinted with theme colours, whose taps go to a
 * listener. Binding does nothing because the layout is static. The view holder fills its binding
 * in bindViews. setupListeners takes the listener from the owning adapter, and applyTheme sets the
 * card stroke and accent tints, so both need the binding already set.
 */
package app.items

import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import reportlisteners.ItemClickListener
import app.reporting.ui.PhotoAdapter
import app.ui.binding.RoundedIconTextBinding
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class TintedCardItem : AbstractFlexibleItem<TintedCardItem.TintedCardViewHolder>() {

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: TintedCardViewHolder, position: Int, payloads: List<Any>) {
        // Static layout, nothing to bind.
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): TintedCardViewHolder {
        return TintedCardViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_tinted_card
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TintedCardItem) return false
        // Any two TintedCardItems are equal, and the class-based hashCode keeps that consistent.
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    class TintedCardViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) : AbstractThemedImageLoaderViewHolder(view, adapter) {

        private lateinit var binding: RoundedIconTextBinding
        private var listener: ItemClickListener? = null

        override fun applyTheme() {
            // The stroke comes from the theme's stroke colour, and the icon and label both use the
            // accent tint.
            binding.root.setStrokeColor(theme.strokeColor())
            binding.iconView.imageTintList = theme.accentTint()
            binding.labelView.setTextColor(theme.accentTint())
        }

        override fun bindViews(view: View) {
            binding = RoundedIconTextBinding.bind(view)
        }

        override fun setupListeners() {
            // Only a PhotoAdapter supplies a listener. Under any other adapter it stays null.
            listener = (adapter as? PhotoAdapter)?.listener
            binding.root.setOnClickListener { onItemClick(this, it) }
        }

        private fun onItemClick(holder: TintedCardViewHolder, view: View) {
            // The safe call turns a tap into a no-op when no listener was found.
            holder.listener?.onClick()
        }

    }
}
