/*
 * Shows one recent file-folder search result as a list row and forwards taps to the search click
 * listener. The adapter creates a FileFolderViewHolder, then each bind runs bindViewHolder,
 * bindHolder and applyUpdate, which stores the folder and fills in the fixed folder icon, name and
 * description. Equality follows the fileFolder id, and a name change alone triggers a redraw.
 */
package recentsearch.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerBinding
import app.ui.binding.IconRowBinding2
import app.ui.images.BaseImageView
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable
import search2.FileFolder
import search.SearchAdapterHost
import search.SearchClickListener

class RecentFileFolderItem(val vhu: FileFolder) : AbstractItem<RecyclerView.ViewHolder>() {

    fun bindHolder(adapter: ItemAdapter, holder: FileFolderViewHolder, position: Int, payloads: List<Any>) {
        holder.applyUpdate(vhu, payloads)
    }

    override fun getLayoutRes(): Int {
        // layout resource id
        return 2131493264
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): FileFolderViewHolder {
        return FileFolderViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        bindHolder(adapter, holder as FileFolderViewHolder, position, payloads)
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is RecentFileFolderItem) {
            // Only the name is compared against another file-folder item. For other item types,
            // the parent decides.
            return (vhu.name != newItem.vhu.name)
        }
        return super.shouldNotifyChange(newItem)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecentFileFolderItem

        // Two items wrapping the same fileFolder id count as one entry, whatever their names.
        // hashCode hashes that same id.
        if (vhu.fileFolder.id != other.vhu.fileFolder.id) return false

        return true
    }

    override fun hashCode(): Int {
        return vhu.fileFolder.id.hashCode()
    }

    class FileFolderViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: ContainerBinding
        private lateinit var item: FileFolder
        private var listener: SearchClickListener? = null
        private lateinit var contentBinding: IconRowBinding2

        override fun bindViews(view: View) {
            binding = ContainerBinding.bind(view)
            // Both bindings wrap the same root view. The outer one carries the click handler, and
            // the row binding holds the icon and two texts.
            contentBinding = IconRowBinding2.bind(binding.root)
        }

        override fun setupListeners() {
            val adapter = this.adapter
            // If the adapter is not a SearchAdapterHost, listener is null and the safe call makes
            // taps a no-op.
            this.listener = if (adapter is SearchAdapterHost) adapter.searchClickListener else null
            this.binding.root.setOnClickListener {
                listener?.onResultClicked(item.fileFolder)
            }
        }

        fun applyUpdate(updateObject: FileFolder, payloads: List<Any>) {
            item = updateObject
            // With no payloads the holder does a full bind. With payloads it rebinds once per
            // entry identical to AdapterPayload.CHANGE and ignores the rest.
            if (payloads.isEmpty()) {
                this.bindContent()
            } else {
                for (`object` in payloads) {
                    if (`object` === AdapterPayload.CHANGE) {
                        this.bindContent()
                    }
                }
            }
        }

        override fun onRecycled() {
        }

        private fun bindContent() {
            // drawable resource id
            BaseImageView.loadResource(contentBinding.icon, R.drawable.ic_folder)
            contentBinding.secondaryText.text = item.name
            contentBinding.primaryText.text = item.describe(contentBinding.primaryText.context)
        }

    }

}
