/*
 * A list item that shows a FolderHeaderModel as a themed card. The adapter calls createViewHolder,
 * then bindViewHolder, which hands the wrapped model to the holder's updateItem; the holder keeps
 * it and styles the card from the model's id. Equality and hash code depend only on the wrapped
 * model, so two items built from equal models count as the same entry. shouldNotifyChange decides
 * whether a changed row is rebound, and compares only titles.
 */
package app.cities.sections

import android.view.View
import adapters.FolderListAdapter
import app.folders.FolderHeaderModel
import adapters.FlexibleItemAdapter as ItemAdapter
import app.ui.binding.IconTextBinding5
import items.AbstractItem
import items.AdapterItem
import app.ui.list.ThemedCardHolder
import recycling.Recyclable
import com.evtevan.cities.R

internal class FileItem(
    private val item: FolderHeaderModel
) : AbstractItem<FileItem.FileItemViewHolder>() {

    override fun bindViewHolder(adapter: ItemAdapter, holder: FileItemViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): FileItemViewHolder {
        return FileItemViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_icon_text_linear
    }

    /**
     * Two FileItems are equal exactly when their models are equal, which keeps this in step with
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileItem) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    class FileItemViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : ThemedCardHolder(view, adapter), Recyclable {

        private lateinit var item: FolderHeaderModel
        private lateinit var binding: IconTextBinding5
        private var callbacks: ClickHandler? = null

        override fun onRecycled() {
        }

        override fun bindViews(view: View) {
            binding = IconTextBinding5.bind(view)
        }

        override fun bindCallbacks() {
            // Stays null when the adapter is not a FolderListAdapter or has no headerItem.
            callbacks = (adapter as? FolderListAdapter)?.headerItem
        }

        /**
         * Payloads are not read, so a partial and a full rebind do the same work: store the model
         * and restyle the card from its id.
         */
        fun updateItem(updateObject: FolderHeaderModel, payloads: MutableList<Any>) {
            item = updateObject
            bindCardLayout(item.id)
        }
    }

    /**
     * Another FileItem counts as changed only when the title differs, e.g. "Docs" to "Docs" gives
     * false even if other fields moved; any other item type falls back to the base rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is FileItem) {
            return item.title != newItem.item.title
        }
        return super.shouldNotifyChange(newItem)
    }


}
