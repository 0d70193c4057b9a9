/*
 * A list item for a FileTreeItem, shown as an icon-and-text row whose label is the item's name and
 * whose tap opens the item's node through the ClickHandler. bindViewHolder passes the model to
 * updateItem, which stores it, styles the card from its inner item and sets the label on a full
 * bind. The click listener is set once and reads the stored model when tapped. When the holder is
 * recycled, its background is reset to a default ripple.
 */
package app.cities.sections

import android.view.View
import adapters.FolderListAdapter
import app.pages2.FileTreeItem
import adapters.FlexibleItemAdapter as ItemAdapter
import app.ui.binding.LinearIconTextBinding
import items.AbstractItem
import items.AdapterItem
import app.ui.list.ThemedCardHolder
import recycling.Recyclable
import com.evtevan.cities.R

internal class InfoItem(
    private val item: FileTreeItem
) : AbstractItem<InfoItem.InfoItemViewHolder>() {

    override fun bindViewHolder(adapter: ItemAdapter, holder: InfoItemViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): InfoItemViewHolder {
        return InfoItemViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_linear_icon_text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoItem) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    class InfoItemViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : ThemedCardHolder(view, adapter), Recyclable {

        /**
         * Set by updateItem; the click listener reads it, so it must be bound before the first
         * tap.
         */
        private lateinit var item: FileTreeItem
        private lateinit var binding: LinearIconTextBinding
        private var callbacks: ClickHandler? = null

        override fun onRecycled() {
            // Replaces whatever background the root had with a fresh ripple drawable built from
            // the theme defaults, so a reused row does not keep the previous one.
            binding.root.background = theme.createRippleDrawableWithDefaults()
        }

        override fun bindViews(view: View) {
            binding = LinearIconTextBinding.bind(view)
        }

        override fun bindCallbacks() {
            callbacks = (adapter as? FolderListAdapter)?.headerItem
            // Reads item at click time, so a reused holder opens the node of the model bound last;
            // with a null callbacks the tap is ignored.
            binding.root.setOnClickListener {
                callbacks?.openNode(item.node)
            }
        }

        fun updateItem(updateObject: FileTreeItem, payloads: MutableList<Any>) {
            item = updateObject
            bindCardLayout(item.item)

            // Full binds set the label from name; with payloads, no case matches, so the label is
            // left unchanged.
            if (payloads.isEmpty()) {
                binding.label.text = item.name
            } else {
                payloads.forEach {
                    when (it) {
                    }
                }
            }
        }
    }

    /**
     * Another InfoItem counts as changed only when its name differs, e.g. "Maps" to "Map" gives
     * true; other item types use the base rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is InfoItem) {
            return item.name != newItem.item.name
        }
        return super.shouldNotifyChange(newItem)
    }


}
