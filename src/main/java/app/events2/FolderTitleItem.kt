/*
 * Shows a folder's title as spannable text in the item_folder_title layout. The item wraps a
 * FolderTitleModel, and its holder takes the listener from a FolderAdapter. The holder passes that
 * listener to the model's buildTitle whenever the text is built. Items compare by model, while
 * change detection looks only at titleText. FolderAdapter builds these either from a string
 * resource or from a folder.
 */
package app.events2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events2.model.FolderTitleModel
import app.ui.binding.TextBinding
import recycling.Recyclable
import items.AbstractItem
import items.AdapterItem
import adapters.FlexibleItemAdapter as ItemAdapter
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder

class FolderTitleItem(private val item: FolderTitleModel) : AbstractItem<RecyclerView.ViewHolder>() {

    fun bindItem(adapter: ItemAdapter, holder: FolderTitleHolder, position: Int, payloads: List<Any>) {
        holder.bindData(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): FolderTitleHolder {
        return FolderTitleHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.item_folder_title

    /**
     * Equality and hashCode both delegate to the model, so titles built from equal models count as
     * one item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderTitleItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    /**
     * The cast assumes the holder came from createViewHolder above; any other type throws
     * ClassCastException.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) = bindItem(adapter, holder as FolderTitleHolder, position, payloads)

    /**
     * Only titleText is compared against another title item, so model changes outside it give
     * false.
     */
    override fun shouldNotifyChange(item: AdapterItem) = if (item is FolderTitleItem)
        this.item.titleText() != item.item.titleText()
    else super.shouldNotifyChange(item)

    class FolderTitleHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private var listener: EventListener? = null
        private lateinit var binding: TextBinding
        private lateinit var item: FolderTitleModel

        override fun updateBackground() {
        }

        override fun bindViews(view: View) {
            binding = TextBinding.bind(view)
        }

        override fun resolveListener() {
            // bindData passes whatever value this last stored, which is null until then or when
            // the adapter is not a FolderAdapter.
            listener = (adapter as? FolderAdapter)?.listener
        }

        fun bindData(updateObject: FolderTitleModel, payloads: List<Any>) {
            item = updateObject

            if (payloads.isEmpty()) {
                // BufferType.SPANNABLE keeps the text as a Spannable in the view, so any spans
                // buildTitle attaches are kept.
                binding.text.setText(item.buildTitle(listener), TextView.BufferType.SPANNABLE)
            } else
                for (payload in payloads) {
                }
        }
    }

}
