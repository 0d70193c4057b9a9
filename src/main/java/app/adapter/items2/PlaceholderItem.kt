/*
 * Supplies a placeholder row with no data for a list driven by the adapter: the item names its
 * layout and creates its holder, and bindViewHolder writes nothing into the views. The holder
 * binds its views through ButtonBinding3. In setupListeners it takes the click listener from its
 * adapter, so a tap on the row reports onPlaceholderClicked.
 */
package app.adapter.items2

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.garbage.ui.ConnectedAreasListener
import app.garbage.ui.ConnectedAreasView
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import app.ui.binding.ButtonBinding3
import items.AbstractItem

class PlaceholderItem : AbstractItem<PlaceholderItem.PlaceholderViewHolder>() {

    override fun equals(other: Any?): Boolean {
        // Any two PlaceholderItem instances compare equal, and hashCode gives them all the same
        // class-based value, so a list diff treats every placeholder as one item.
        return if (this === other) true
        else when (other?.javaClass) {
            PlaceholderItem::class.java -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return PlaceholderItem::class.java.hashCode()
    }

    //define the layout form the resource
    override fun getLayoutRes(): Int {
        return R.layout._list_item_connected_area_placeholder
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: PlaceholderViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {}

    class PlaceholderViewHolder(
        itemView: View,
        flexibleAdapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(itemView, flexibleAdapter), Recyclable {

        private var clickListener: ConnectedAreasListener? = null

        override fun bindViews(view: View) {
            binding = ButtonBinding3.bind(view)
        }
        lateinit var binding: ButtonBinding3

        override fun setupListeners() {
            // When the adapter is not a ConnectedAreasView the listener stays null and taps on the
            // row do nothing.
            clickListener = (adapter as? ConnectedAreasView)?.listener
            binding.root.setOnClickListener {
                clickListener?.onPlaceholderClicked()
            }
        }

        override fun onRecycled() {
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): PlaceholderViewHolder = PlaceholderViewHolder(view, adapter)
}
