/*
 * Shows one recent contact-folder search result as a list row and passes taps on it to the search
 * click listener. The adapter makes a ContactFolderViewHolder through createViewHolder, then each
 * bind goes from bindViewHolder through bindHolder to applyUpdate, which stores the folder and
 * fills the row. Row identity comes from the folder id, but redraws depend only on the name.
 */
package recentsearch.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyConstraintBinding
import app.ui.binding.IconRowBinding2
import app.ui.images.BaseImageView
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable
import search2.ContactFolder
import search.SearchAdapterHost
import search.SearchClickListener

class RecentContactFolderItem(private val vhu: ContactFolder) : AbstractItem<RecyclerView.ViewHolder>() {

    fun bindHolder(adapter: ItemAdapter, holder: ContactFolderViewHolder, position: Int, payloads: List<Any>) {
        holder.applyUpdate(vhu, payloads)
    }

    override fun getLayoutRes(): Int {
        // layout resource id
        return 2131493261
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): ContactFolderViewHolder {
        return ContactFolderViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        bindHolder(adapter, holder as ContactFolderViewHolder, position, payloads)
    }

    /**
     * For another item of this class, only the name decides a rebind, so other changes to the
     * folder leave the row as drawn. Any other item type falls back to the parent rule.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is RecentContactFolderItem) {
            return (vhu.name != newItem.vhu.name)
        }
        return super.shouldNotifyChange(newItem)
    }

    /**
     * Equality needs the exact same class and the same contactFolder id, even if the names differ.
     * hashCode uses the same id, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecentContactFolderItem

        if (vhu.contactFolder.id != other.vhu.contactFolder.id) return false

        return true
    }

    override fun hashCode(): Int {
        return vhu.contactFolder.id.hashCode()
    }

    class ContactFolderViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: EmptyConstraintBinding
        private lateinit var item: ContactFolder
        private var listener: SearchClickListener? = null
        private lateinit var contentBinding: IconRowBinding2

        override fun bindViews(view: View) {
            binding = EmptyConstraintBinding.bind(view)
            contentBinding = IconRowBinding2.bind(binding.root)
        }

        override fun setupListeners() {
            val adapter = this.adapter
            // The listener is looked up once, here. If the adapter is not a SearchAdapterHost, it
            // stays null and taps do nothing.
            this.listener = if (adapter is SearchAdapterHost) adapter.searchClickListener else null
            binding.root.setOnClickListener {
                listener?.onResultClicked(item.contactFolder)
            }
        }

        /**
         * An empty payload list means a full bind. Otherwise only entries identical to
         * AdapterPayload.CHANGE rebind, so [CHANGE, CHANGE] binds twice and a list of other values
         * leaves the row alone.
         */
        fun applyUpdate(updateObject: ContactFolder, payloads: List<Any>) {
            item = updateObject

            if (payloads.isEmpty()) {
                bindContent()
            } else {
                for (`object` in payloads) {
                    if (`object` === AdapterPayload.CHANGE) {
                        bindContent()
                    }
                }
            }
        }


        override fun onRecycled() {
        }

        private fun bindContent() {
            // drawable resource id
            BaseImageView.loadResource(contentBinding.icon, R.drawable.ic_folder)
            // The name goes on the secondary line, and the folder's own description, built with
            // the view's context, goes on the primary line.
            contentBinding.secondaryText.text = item.name
            contentBinding.primaryText.text = item.describe(contentBinding.primaryText.context)
        }

    }

}
