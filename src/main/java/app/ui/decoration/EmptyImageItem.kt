/*
 * A list row with no data of its own that inflates the empty-page placeholder layout. A tap asks
 * the adapter's footer listener to open settings. The listener is found only when the adapter
 * implements ActionsHost; with any other adapter the tap does nothing. Every instance equals every
 * other, so the adapter treats them as one item when it compares data sets.
 */
package app.ui.decoration

import app.ui.binding.RoundedLinearRootBinding
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import android.view.View
import com.evtevan.cities.R
import recycling.Recyclable
import eu.davidea.flexibleadapter.FlexibleAdapter
import listeners.ActionsHost
import listeners.EntityActionSet
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class EmptyImageItem : AbstractFlexibleItem<EmptyImageItem.EmptyImageViewHolder>() {

    override fun getLayoutRes() = R.layout.item_large_page_empty_placeholder

    override fun createViewHolder(
        v: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) = EmptyImageViewHolder(v, adapter)

    /**
     * There is nothing to bind because the layout is static; the click handler set up in the
     * holder is its only behaviour.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: EmptyImageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) = Unit

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EmptyImageItem
    }

    override fun hashCode() = EmptyImageItem::class.java.hashCode()

    class EmptyImageViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(
        view,
        flexibleAdapter
    ), Recyclable {

        lateinit var binding: RoundedLinearRootBinding
        private var listener: EntityActionSet? = null

        override fun bindViews(view: View) {
            binding = RoundedLinearRootBinding.bind(view)
        }

        override fun setupListeners() {
            // The listener is captured when setupListeners runs, so a footerListener assigned to
            // the adapter after that point is not seen by this holder.
            listener = (adapter as? ActionsHost)?.footerListener
            binding.root.setOnClickListener(::onButtonClick)
        }

        private fun onButtonClick(view: View) {
            listener?.onOpenSettings()
        }

        override fun applyTheme() = Unit
    }
}
