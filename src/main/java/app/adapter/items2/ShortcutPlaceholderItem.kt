/*
 * Supplies an empty shortcut row: it names its layout and creates a holder that binds its views
 * through IconTextBinding9, and neither bindViewHolder nor setupListeners sets data or click
 * handlers on those views.
 */
package app.adapter.items2

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import app.ui.binding.IconTextBinding9
import items.AbstractItem

class ShortcutPlaceholderItem : AbstractItem<ShortcutPlaceholderItem.ShortcutPlaceholderViewHolder>() {

    class ShortcutPlaceholderViewHolder(
        itemView: View,
        flexibleAdapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(itemView, flexibleAdapter), Recyclable {
        override fun bindViews(view: View) {
            binding = IconTextBinding9.bind(view)
        }

        override fun setupListeners() {
        }

        lateinit var binding: IconTextBinding9

        override fun onRecycled() {
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode depend only on the class, so all ShortcutPlaceholderItem instances
        // count as one item when lists are compared. The class check is exact, so an instance of a
        // subclass never matches.
        return if (this === other) true
        else when (other?.javaClass) {
            ShortcutPlaceholderItem::class.java -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return ShortcutPlaceholderItem::class.java.hashCode()
    }

    //define the layout form the resource
    override fun getLayoutRes(): Int {
        return R.layout._list_item_empty_shortcut_v2
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: ShortcutPlaceholderViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): ShortcutPlaceholderViewHolder = ShortcutPlaceholderViewHolder(view, adapter)
}
