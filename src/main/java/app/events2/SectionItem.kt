/*
 * Shows one sub-folder as a clickable card row in the item_section layout. The item hands its
 * SectionModel to a SectionHolder on each bind. The holder styles the card from the model's layout
 * position, sets the title and draws a ripple background. On click it passes the model's id to
 * onEventStarted on the listener taken from a FolderAdapter. Items compare by model, while change
 * detection compares only titles.
 */
package app.events2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.events2.model.SectionModel
import app.theme.ThemeColors
import app.ui.binding.IconTextLinearBinding
import recycling.Recyclable
import items.AbstractItem
import items.AdapterItem
import adapters.FlexibleItemAdapter as ItemAdapter
import app.ui.list.CardStyler
import app.ui.list.ThemedCardHolder

class SectionItem(private val item: SectionModel) : AbstractItem<RecyclerView.ViewHolder>() {

    fun bindItem(adapter: ItemAdapter, holder: SectionHolder, position: Int, payloads: List<Any>) {
        holder.bindData(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): SectionHolder {
        return SectionHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.item_section

    /**
     * Equality and hashCode both delegate to the model, so sections with equal models count as the
     * same item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    /**
     * The cast assumes the holder was made by createViewHolder above; any other type throws
     * ClassCastException.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) = bindItem(adapter, holder as SectionHolder, position, payloads)

    /**
     * Only titles are compared, so two sections that differ in id or layout position give false
     * here.
     */
    override fun shouldNotifyChange(item: AdapterItem) = if (item is SectionItem)
        this.item.title() != item.item.title()
    else super.shouldNotifyChange(item)

    class SectionHolder(view: View, adapter: ItemAdapter) : ThemedCardHolder(view, adapter), Recyclable {

        private lateinit var binding: IconTextLinearBinding
        private lateinit var item: SectionModel
        private var listener: EventListener? = null

        // The holder argument is the one resolveListener passes as this, so the id comes from the
        // model bound most recently.
        private fun onItemClick(holder: SectionHolder, view: View) {
            holder.listener?.onEventStarted(holder.item.id())
        }

        override fun updateBackground() {
            // Unlike the contact and header holders, this one replaces the root background with a
            // ripple built from the holder's context.
            binding.root.background = ThemeColors.createRippleDrawableWithDefaults(context)
        }

        override fun bindViews(view: View) {
            binding = IconTextLinearBinding.bind(view)
        }

        override fun resolveListener() {
            listener = (adapter as? FolderAdapter)?.listener
            // The click listener is set once here and reads item and listener at click time, so
            // later binds need not reattach it.
            binding.root.setOnClickListener { view -> onItemClick(this, view) }
        }

        fun bindData(updateObject: SectionModel, payloads: List<Any>) {
            item = updateObject

            // Card styling runs on every bind, including partial ones with payloads, so position
            // changes always apply.
            CardStyler.bindCard(this, item.layout())

            // An empty payload list means a full bind, which rewrites the title.
            if (payloads.isEmpty()) {
                binding.title.text = item.title()
            } else
                for (payload in payloads) {
                }
        }
    }

}
