/*
 * Shows an EmptyStateModel as a single card row in a FlexibleAdapter list, inflated from
 * item_search. On each bind the item passes its model to ContentCardViewHolder.bindData. That
 * method styles the card through ThemedCardHolder, then loads the icon and binds the title.
 */
package app.ui.list

import com.evtevan.cities.R
import eu.davidea.flexibleadapter.items.IFlexible

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.ImageSource2
import app.theme.ThemeColors
import recycling.Recyclable
import app.ui.binding.IconTextBinding
import app.ui.binding.LinearRootBinding
import app.ui.vhu.EmptyStateModel
import app.ui2.TextHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class ContentCardItem(
    private val model: EmptyStateModel
) : AbstractFlexibleItem<RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_search

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ContentCardViewHolder =
        ContentCardViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The cast relies on createViewHolder having built this holder type. Any other holder
        // would throw ClassCastException.
        val h = holder as ContentCardViewHolder
        h.bindData(model, payloads)
    }

    /**
     * Equality is by identity and every instance shares one hash, so two items built from the same
     * model are still different items to the adapter.
     */
    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = javaClass.hashCode()

    class ContentCardViewHolder(
        view: View,
        flexibleAdapter: FlexibleAdapter<IFlexible<*>>
    ) : ThemedCardHolder(view, flexibleAdapter), Recyclable {

        override val rootView: View = itemView

        // Read once at construction, unlike the base class getter, which reads themeV2 on every
        // access.
        override val theme: ThemeColors = themeV2

        override fun resetBackground() {
        }

        lateinit var binding: LinearRootBinding
        lateinit var contentBinding: IconTextBinding

        override fun bindViews(view: View) {
            binding = LinearRootBinding.bind(view)
            // Binds the same root a second time to reach the icon and text children. Both lateinit
            // bindings must be set before bindData runs.
            contentBinding = IconTextBinding.bind(binding.root)
        }

        fun bindData(updateObject: EmptyStateModel, payloads: List<Any?>) {

            // A null cardStyleParameter skips styling, so a reused holder keeps the background
            // from its previous bind.
            updateObject.cardStyleParameter?.let(::bindCardLayout)

            ImageSource2.load(
                imageLoader,
                updateObject.icon,
                contentBinding.icon
            )

            TextHolder.bind(updateObject.title, contentBinding.text)
        }

    }
}
