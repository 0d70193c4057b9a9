package app.ui.decoration

import app.ui.binding.RoundedConstraintRootBinding
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import android.view.View
import com.evtevan.cities.R
import theming.Recyclable
import th.b_2
import listeners.ActionsHost
import listeners.EntityActionSet
import wh.c_2
import wh.h_2

/**
 * Stateless item: all instances are equal and share one hash.
 */
class ImagePlaceholderItem : c_2<ImagePlaceholderItem.ImagePlaceholderViewHolder>() {

    override fun e() = R.layout.item_large_page_placeholder

    override fun s(
        v: View,
        adapter: b_2<h_2<*>>
    ) = ImagePlaceholderViewHolder(v, adapter)

    /**
     * The item carries no data, so binding does nothing.
     */
    override fun r(
        adapter: b_2<h_2<*>>,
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
        flexibleAdapter: b_2<h_2<*>>
    ) : AbstractThemedImageLoaderViewHolder(
        view,
        flexibleAdapter
    ), Recyclable {

        lateinit var binding: RoundedConstraintRootBinding
        private var listener: EntityActionSet? = null

        override fun bind(view: View) {
            binding = RoundedConstraintRootBinding.bind(view)
        }

        override fun setSubscribers() {
            // For a host that is not an ActionsHost, the safe cast leaves listener null and clicks
            // do nothing.
            listener = (J as? ActionsHost)?.footerListener
            binding.root.setOnClickListener(::onButtonClick)
        }

        private fun onButtonClick(view: View) {
            // Uses the same footer callback as EmptyImageItem, so the two rows cannot be told
            // apart by the listener.
            listener?.onPlaceholderClick()
        }

        override fun setStyles() = Unit
    }
}
