/*
 * Shows one recent file search result as a list row and forwards taps to the search click
 * listener. createViewHolder builds a FileViewHolder, and each bind passes through bindViewHolder
 * and bindHolder into applyUpdate, which stores the file and draws its own icon, name and
 * description. Rows match by file id, while redraws depend on the name and the icon resource.
 */
package recentsearch.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconRowBinding2
import app.ui.binding.RootConstraintBinding
import app.ui.images.BaseImageView
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable
import search2.File2
import search.SearchAdapterHost
import search.SearchClickListener

class RecentFileItem(val vhu: File2) : AbstractItem<RecyclerView.ViewHolder>() {

    fun bindHolder(adapter: ItemAdapter, holder: FileViewHolder, position: Int, payloads: List<Any>) {
        holder.applyUpdate(vhu, payloads)
    }

    override fun getLayoutRes(): Int {
        // layout resource id
        return 2131493263
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): FileViewHolder {
        return FileViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // bindViewHolder assumes the holder came from this item's createViewHolder. Any other
        // holder type fails at the cast.
        bindHolder(adapter, holder as FileViewHolder, position, payloads)
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is RecentFileItem) {
            // The name and iconRes are compared, so a change in either triggers a rebind.
            return (vhu.name != newItem.vhu.name || vhu.iconRes != newItem.vhu.iconRes)
        }
        return super.shouldNotifyChange(newItem)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecentFileItem

        // Equality rests only on the file id, so a renamed file is still the same row. hashCode
        // uses that id, keeping equal items in the same hash bucket.
        if (vhu.file.id != other.vhu.file.id) return false

        return true
    }

    override fun hashCode(): Int {
        return vhu.file.id.hashCode()
    }

    class FileViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: RootConstraintBinding
        private lateinit var item: File2
        private var listener: SearchClickListener? = null
        private lateinit var contentBinding: IconRowBinding2

        override fun bindViews(view: View) {
            binding = RootConstraintBinding.bind(view)
            contentBinding = IconRowBinding2.bind(binding.root)
        }

        override fun setupListeners() {
            val adapter = this.adapter
            // The listener is taken from the adapter once, when listeners are set up. If the
            // adapter is not a SearchAdapterHost, nothing is reported.
            this.listener = if (adapter is SearchAdapterHost) adapter.searchClickListener else null
            this.binding.root.setOnClickListener {
                // item is read at tap time, so the callback gets the file stored by the latest
                // applyUpdate.
                listener?.onResultClicked(item.file)
            }
        }

        fun applyUpdate(updateObject: File2, payloads: List<Any>) {
            item = updateObject
            // An empty payload list means a full bind. Otherwise each entry identical to
            // AdapterPayload.CHANGE rebinds, and other payloads leave the row unchanged.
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
            // The icon comes from the file's own iconRes, which is why shouldNotifyChange also
            // watches that field.
            BaseImageView.loadResource(contentBinding.icon, item.iconRes)
            contentBinding.secondaryText.text = item.name
            contentBinding.primaryText.text = item.describe(contentBinding.primaryText.context)
        }

    }

}
