/*
 * Shows a shortcut row with a title and a subtitle from a WasteShortcutModel, on a card laid out
 * by ThemedCardHolder. bindViewHolder passes the model to the holder's bindItem. Items count as
 * the same when their shortcut targets share an id, whatever their titles. A tap on the row sends
 * the bound model's target to the listener from the adapter.
 */
package app.adapter.items2

import adapters.FlexibleItemAdapter as ItemAdapter
import android.view.View
import app.garbage.model.WasteShortcutModel as WasteShortcut
import app.garbage.ui.ConnectedAreasListener
import app.garbage.ui.ConnectedAreasView
import app.ui.list.ThemedCardHolder
import com.evtevan.cities.R
import recycling.Recyclable
import app.ui.binding.IconTextRowBinding6
import items.AbstractItem

class WasteShortcutItem(val item: WasteShortcut) : AbstractItem<WasteShortcutItem.WasteShortcutViewHolder>() {

    class WasteShortcutViewHolder(
        itemView: View,
        flexibleAdapter: ItemAdapter
    ) : ThemedCardHolder(itemView, flexibleAdapter), Recyclable {

        private var clickListener: ConnectedAreasListener? = null
        override fun bindViews(view: View) {
            binding = IconTextRowBinding6.bind(view)
        }

        override fun setupListeners() {
            clickListener = (adapter as? ConnectedAreasView)?.listener
            binding.apply {
                root.setOnClickListener {
                    // item is read at click time, so a tap before the first bindItem would throw,
                    // because the property is lateinit.
                    clickListener?.onShortcutClicked(item.target)
                }
            }
        }

        lateinit var binding: IconTextRowBinding6

        private lateinit var item: WasteShortcut

        fun bindItem(
            updateObject: WasteShortcut,
            payloads: MutableList<Any>
        ) {
            item = updateObject
            // The card layout is applied on every bind, including binds with payloads, whereas the
            // titles are written only on a full bind.
            bindCardLayout(item.card)
            if (payloads.isEmpty()) {
                binding.apply {
                    title.text = item.title
                    subtitle.text = item.subtitle
                }
            } else {
                for (payload in payloads) {
                }
            }
        }

        override fun onRecycled() {
        }
    }

    override fun equals(other: Any?): Boolean {
        // Only the target id is compared. Two shortcuts with the same target but different titles
        // are therefore equal, and hashCode uses the same id.
        return if (this === other) true
        else if (other?.javaClass != WasteShortcutItem::class.java) false
        else this.item.target.id == (other as WasteShortcutItem).item.target.id
    }

    override fun hashCode(): Int {
        return this.item.target.id.hashCode()
    }

    //define the layout form the resource
    override fun getLayoutRes(): Int {
        return R.layout._list_item_text_icon_row
    }

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: WasteShortcutViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.bindItem(item, payloads)
    }

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): WasteShortcutViewHolder = WasteShortcutViewHolder(view, adapter)
}
