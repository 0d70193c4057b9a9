package app.ui.decoration

import app.ui.binding.RoundedLinearRootBinding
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
 * Stateless header item: every instance is equal to every other and shares one hash.
 */
class EmptyImageItem : c_2<EmptyImageItem.EmptyImageViewHolder>() {

    /**
     * The same layout id is handed to c4 when updateLoadingState starts loading.
     */
    override fun e() = R.layout.item_large_page_empty_placeholder

    override fun s(
        v: View,
        adapter: b_2<h_2<*>>
    ) = EmptyImageViewHolder(v, adapter)

    override fun r(
        adapter: b_2<h_2<*>>,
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
        flexibleAdapter: b_2<h_2<*>>
    ) : AbstractThemedImageLoaderViewHolder(
        view,
        flexibleAdapter
    ), Recyclable {

        lateinit var binding: RoundedLinearRootBinding
        private var listener: EntityActionSet? = null

        override fun bind(view: View) {
            binding = RoundedLinearRootBinding.bind(view)
        }

        override fun setSubscribers() {
            // Clicks are dropped unless the host is an ActionsHost with a footerListener set.
            listener = (J as? ActionsHost)?.footerListener
            binding.root.setOnClickListener(::onButtonClick)
        }

        private fun onButtonClick(view: View) {
            listener?.onPlaceholderClick()
        }

        override fun setStyles() = Unit
    }
}
