/*
 * A static list row that inflates the page placeholder layout and has no bound data. A tap calls
 * onOpenSettings on the adapter's footer listener, but only when the adapter implements
 * ActionsHost; otherwise the listener stays null and the tap is ignored. All instances compare
 * equal and share a class-based hash, so the adapter handles any two of them as the same item.
 */
package app.ui.decoration

import app.ui.binding.RoundedConstraintRootBinding
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import android.view.View
import com.evtevan.cities.R
import recycling.Recyclable
import eu.davidea.flexibleadapter.FlexibleAdapter
import listeners.ActionsHost
import listeners.EntityActionSet
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible

class ImagePlaceholderItem : AbstractFlexibleItem<ImagePlaceholderItem.ImagePlaceholderViewHolder>() {

    override fun getLayoutRes() = R.layout.item_large_page_placeholder

    override fun createViewHolder(
        v: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) = ImagePlaceholderViewHolder(v, adapter)

    /**
     * No per-position state exists, so binding does nothing, even when payloads are given.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ImagePlaceholderViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) = Unit

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImagePlaceholderItem
    }

    override fun hashCode() = ImagePlaceholderItem::class.java.hashCode()

    class ImagePlaceholderViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : AbstractThemedImageLoaderViewHolder(
        view,
        flexibleAdapter
    ), Recyclable {

        lateinit var binding: RoundedConstraintRootBinding
        private var listener: EntityActionSet? = null

        override fun bindViews(view: View) {
            binding = RoundedConstraintRootBinding.bind(view)
        }

        override fun setupListeners() {
            // The footer listener is read once here. A listener set on the adapter later does not
            // reach an existing holder.
            listener = (adapter as? ActionsHost)?.footerListener
            binding.root.setOnClickListener(::onButtonClick)
        }

        private fun onButtonClick(view: View) {
            listener?.onOpenSettings()
        }

        override fun applyTheme() = Unit
    }
}
