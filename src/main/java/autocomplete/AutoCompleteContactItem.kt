/*
 * Wraps one contact search row as an autocomplete list entry. The adapter asks createViewHolder
 * for a ContactViewHolder on the layout from getLayoutRes, then bindViewHolder hands the row and
 * any payloads to that holder's updateItem. The holder keeps the latest row and fills the acronym
 * view and two text fields from it. On a tap it forwards the row's contact to the adapter's
 * listener, if the adapter offers one. equals and hashCode rest only on the contact id, while
 * shouldNotifyChange decides whether a matching recent-contact entry needs redrawing.
 */
package autocomplete

import recycling.Recyclable
import app.ui.binding.AcronymBinding2
import app.ui.binding.RootBinding
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider
import recentsearch.items.RecentContactItem
import search2.ContactRow
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class AutoCompleteContactItem(private val item: ContactRow) : AbstractItem<AutoCompleteContactItem.ContactViewHolder>() {

    override fun bindViewHolder(
            adapter: ItemAdapter,
            holder: ContactViewHolder,
            position: Int,
            payloads: List<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): ContactViewHolder {
        return ContactViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.autocomplete_contact_0182
    }

    /**
     * Two items are equal only when both are exactly this class and their rows carry the same
     * contact id; the display name is not compared, so a renamed contact still matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AutoCompleteContactItem

        if (item.contact.id != other.item.contact.id) return false

        return true
    }

    /**
     * Hashes the same contact id that equals compares, so equal items give equal hash codes.
     */
    override fun hashCode(): Int {
        var result = item.contact.id.hashCode()
        return result
    }

    /**
     * Against a RecentContactItem, reports a change when the names differ: display name A against
     * recent name B gives true. Every other item type is left to the base class.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return when (newItem) {
            is RecentContactItem -> item.displayName != newItem.item.name
            else -> {
                super.shouldNotifyChange(newItem)
            }
        }
    }

    class ContactViewHolder(itemView: View, adapter: ItemAdapter) :
            AbstractThemedImageLoaderViewHolder(itemView, adapter), Recyclable {

        private lateinit var binding: RootBinding
        private lateinit var contentBinding: AcronymBinding2
        private lateinit var item: ContactRow
        private var listener: ArticleClickListener? = null

        private fun onItemClick(holder: ContactViewHolder, view: View) {
            holder.let {
                it.listener?.onAutoCompleteClicked(it.item.contact)
            }
        }

        override fun bindViews(view: View) {
            binding = RootBinding.bind(view)
            // The content binding is made from binding.root, so the root binding must be assigned
            // on the line above first.
            contentBinding = AcronymBinding2.bind(binding.root)
        }

        override fun onRecycled() {
        }

        override fun setupListeners() {
            // The click listener is only available when the adapter provides one
            listener = adapter.takeIf { it is ArticleListenerProvider }?.let {
                (it as ArticleListenerProvider).pageListener
            }
            binding.root.setOnClickListener { onItemClick(this@ContactViewHolder, it) }
        }

        private fun bindContent() {
            contentBinding.acronymView.bind(item.contact)
            contentBinding.textTwo.text = item.displayName
            contentBinding.textOne.text = item.describe(binding.root.context)
        }

        /**
         * Stores the row before binding so later taps report this row's contact. With no payloads
         * the whole content is bound; otherwise each CHANGE payload triggers its own rebind and
         * any other payload is ignored.
         */
        fun updateItem(updateObject: ContactRow, payloads: List<Any>) {
            item = updateObject
            if (payloads.isEmpty()) {
                bindContent()
            } else {
                payloads.forEach {
                    when (it) {
                        AdapterPayload.CHANGE -> {
                            bindContent()
                        }
                    }
                }
            }
        }

    }

}
