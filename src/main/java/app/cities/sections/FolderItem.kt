/*
 * A list item for a FileTreeLeave: it shows the leave's path as a label and opens the leave's node
 * through the ClickHandler when the row is tapped. bindViewHolder passes the leave to updateItem,
 * which stores it, styles the card from getStyleItem() and fills the label. The click listener is
 * set up once in bindCallbacks but reads the stored leave at click time. Equality and hash code
 * come only from the wrapped leave.
 */
package app.cities.sections

import android.view.View
import adapters.FolderListAdapter
import app.pages2.FileTreeLeave
import adapters.FlexibleItemAdapter as ItemAdapter
import app.ui.binding.IconTextBinding6
import items.AbstractItem
import items.AdapterItem
import app.ui.list.ThemedCardHolder
import recycling.Recyclable
import com.evtevan.cities.R

internal class FolderItem(
    private val item: FileTreeLeave
) : AbstractItem<FolderItem.FolderItemViewHolder>() {

    override fun bindViewHolder(adapter: ItemAdapter, holder: FolderItemViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): FolderItemViewHolder {
        return FolderItemViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_file_tree_leave
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderItem) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    class FolderItemViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : ThemedCardHolder(view, adapter), Recyclable {

        /**
         * Written by updateItem and read by the click listener, so a tap before the first
         * updateItem would hit an uninitialised lateinit.
         */
        private lateinit var item: FileTreeLeave
        private lateinit var binding: IconTextBinding6
        private var callbacks: ClickHandler? = null

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = IconTextBinding6.bind(view)
        }

        override fun bindCallbacks() {
            // Null when the adapter is not a FolderListAdapter; a tap then does nothing.
            callbacks = (adapter as? FolderListAdapter)?.headerItem
            // One listener serves every rebind because it reads item when clicked, so it always
            // opens the node of the most recently bound leave.
            binding.root.setOnClickListener {
                callbacks?.openNode(item.node)
            }
        }

        fun updateItem(updateObject: FileTreeLeave, payloads: MutableList<Any>) {
            item = updateObject
            bindCardLayout(item.getStyleItem())

            // An empty payload list means a full bind and sets the label from the path; with
            // payloads, no case matches, so the label keeps its earlier text.
            if (payloads.isEmpty()) {
                binding.label.text = item.path
            } else {
                payloads.forEach {
                    when (it) {
                    }
                }
            }
        }
    }

    /**
     * For another FolderItem the result is isSameAs called on this leave with the new one as the
     * argument; other item types use the base rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is FolderItem) {
            return item.isSameAs(newItem.item)
        }
        return super.shouldNotifyChange(newItem)
    }
}
