/*
 * Renders the card used for a folder with nothing to list, from the item_no_folder layout. The
 * item wraps a FolderHeaderModel and passes it to a FolderHeaderHolder on each bind. The holder
 * only stores the model and applies its card position, so the inflated layout content is left as
 * it is. FolderAdapter creates these with OnlyPosition.
 */
package app.events2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.events2.model.FolderHeaderModel
import app.ui.binding.IconLabelRowBinding
import recycling.Recyclable
import items.AbstractItem
import items.AdapterItem
import adapters.FlexibleItemAdapter as ItemAdapter
import app.ui.list.ThemedCardHolder

class FolderHeaderItem(private val item: FolderHeaderModel) : AbstractItem<RecyclerView.ViewHolder>() {

    fun bindItem(adapter: ItemAdapter, holder: FolderHeaderHolder, position: Int, payloads: List<Any>) {
        holder.bindData(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): FolderHeaderHolder {
        return FolderHeaderHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.item_no_folder

    /**
     * Equality and hashCode both delegate to the model, so two headers built from equal models
     * count as the same item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderHeaderItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    /**
     * The cast assumes the holder was made by createViewHolder above; any other holder type throws
     * ClassCastException.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) = bindItem(adapter, holder as FolderHeaderHolder, position, payloads)

    /**
     * Against another header only the model ids are compared; other item types use the base rule.
     */
    override fun shouldNotifyChange(item: AdapterItem) = if (item is FolderHeaderItem)
        this.item.id() != item.item.id()
    else super.shouldNotifyChange(item)

    class FolderHeaderHolder(view: View, adapter: ItemAdapter) : ThemedCardHolder(view, adapter), Recyclable {

        private var listener: EventListener? = null
        private lateinit var binding: IconLabelRowBinding
        private lateinit var item: FolderHeaderModel

        override fun updateBackground() {
        }

        override fun bindViews(view: View) {
            binding = IconLabelRowBinding.bind(view)
        }

        override fun resolveListener() {
            listener = (adapter as? FolderAdapter)?.listener
        }

        fun bindData(updateObject: FolderHeaderModel, payloads: List<Any>) {
            item = updateObject

            // The card position is applied on every bind, whatever the payloads contain.
            setCardPosition(item.layout())
        }
    }
}
