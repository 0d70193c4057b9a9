/*
 * A header row for the home feed that shows the selected city's name and invokes the given
 * callback when tapped.
 */
package postfilter

import android.view.View
import adapters.FlexibleItemAdapter as ItemAdapter
import app.ui.binding.TextItemBinding
import com.evtevan.cities.R
import eu.davidea.viewholders.FlexibleViewHolder
import items.AbstractItem

/** The home feed's header row: the selected city, whose tap ([onCitySelectorClicked]) opens the city selector. */
class FeedHeaderItem(private val header: FeedHeader, private val onCitySelectorClicked: () -> Unit) :
    AbstractItem<FeedHeaderItem.HeaderHolder>() {

    override fun getLayoutRes(): Int = R.layout.text_item

    override fun createViewHolder(view: View, adapter: ItemAdapter) = HeaderHolder(view, adapter)

    /**
     * The click listener is set on every bind, so a recycled holder calls this item's callback;
     * payloads are ignored and the whole row is rebound.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: HeaderHolder, position: Int, payloads: MutableList<Any>) {
        TextItemBinding.bind(holder.itemView).root.text = header.city.name
        holder.itemView.setOnClickListener { onCitySelectorClicked() }
    }

    /**
     * Equality and hash use only the header, not the callback.
     */
    override fun equals(other: Any?): Boolean = other is FeedHeaderItem && other.header == header

    override fun hashCode(): Int = header.hashCode()

    class HeaderHolder(view: View, adapter: ItemAdapter) : FlexibleViewHolder(view, adapter)
}
