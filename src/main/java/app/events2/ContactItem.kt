/*
 * Turns one ContactModel into a clickable list row. The item supplies the item_contact layout,
 * creates a ContactHolder, and on each bind hands its model to that holder. The holder styles the
 * card from the model's layout position and fills the title, subtitle and acronym. On click it
 * reports the model's id to the listener it took from a FolderAdapter.
 */
package app.events2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.events2.model.ContactModel
import app.ui.binding.AcronymBinding
import recycling.Recyclable
import items.AbstractItem
import items.AdapterItem
import adapters.FlexibleItemAdapter as ItemAdapter
import app.ui.list.CardStyler
import app.ui.list.ThemedCardHolder

class ContactItem(private val item: ContactModel) : AbstractItem<RecyclerView.ViewHolder>() {

    fun bindItem(adapter: ItemAdapter, holder: ContactHolder, position: Int, payloads: List<Any>) {
        holder.bindData(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): ContactHolder {
        return ContactHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.item_contact

    /**
     * Two items are equal exactly when their models are equal, which matches hashCode below, so
     * identity rests entirely on ContactModel's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactItem) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    /**
     * The cast assumes the holder came from createViewHolder above; a holder of any other type
     * throws ClassCastException.
     */
    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) = bindItem(adapter, holder as ContactHolder, position, payloads)

    /**
     * Against another ContactItem only title, subtitle and extra are compared, so two models that
     * differ only in id or layout give false here; other item types fall back to the base rule.
     */
    override fun shouldNotifyChange(item: AdapterItem) = if (item is ContactItem) {
        this.item.title() != item.item.title() ||
                this.item.subtitle() != item.item.subtitle() ||
                this.item.extra() != item.item.extra()
    } else super.shouldNotifyChange(item)

    class ContactHolder(view: View, adapter: ItemAdapter) : ThemedCardHolder(view, adapter), Recyclable {

        private lateinit var binding: AcronymBinding
        private lateinit var item: ContactModel
        // Stays null when the owning adapter is not a FolderAdapter or has no listener set, and
        // then clicks do nothing.
        private var listener: EventListener? = null

        private fun onItemClick(holder: ContactHolder, view: View) {
            holder.listener?.onEventStarted(holder.item.id())
        }

        override fun updateBackground() {
        }

        override fun bindViews(view: View) {
            binding = AcronymBinding.bind(view)
        }

        override fun resolveListener() {
            listener = (adapter as? FolderAdapter)?.listener
            // The lambda reads item and listener when the click happens rather than capturing
            // them, so it reports the model bound most recently.
            binding.root.setOnClickListener { view -> onItemClick(this, view) }
        }

        fun bindData(updateObject: ContactModel, payloads: List<Any>) {
            item = updateObject

            // Card styling runs on every bind, with or without payloads, so a changed position is
            // applied even on partial updates.
            CardStyler.bindCard(this, item.layout())

            // An empty payload list means a full bind, which rewrites all three views.
            if (payloads.isEmpty()) {
                binding.titleText.text = item.title()
                binding.subtitleText.setTextOrHide(item.subtitle())
                binding.acronym.showAcronym(item)
            } else
                for (payload in payloads) {
                }
        }
    }

}
