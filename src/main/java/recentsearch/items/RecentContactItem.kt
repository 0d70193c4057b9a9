/*
 * Shows a recent contact as a row with an acronym view and two lines of text, and uses the contact
 * id as the row's identity. bindViewHolder passes the contact and the payloads to the holder.
 * updateItem stores them and redraws, and a tap on the root hands the stored contact's contact
 * object to the search click listener taken from the adapter. bindViews has to run before
 * updateItem or setupListeners, because both read its lateinit bindings.
 */
package recentsearch.items

import android.view.View
import app.ui.binding.AcronymBinding2
import app.ui.binding.ConstraintRootBinding3
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import recycling.Recyclable
import search.SearchAdapterHost
import search.SearchClickListener
import search2.Contact
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class RecentContactItem(val item: Contact) : AbstractItem<RecentContactItem.RecentContactViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.constraint_root

    override fun createViewHolder(
        view: View,
        adapter: ItemAdapter
    ): RecentContactViewHolder = RecentContactViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: ItemAdapter,
        holder: RecentContactViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    /**
     * Two rows are equal when their contact ids match, and hashCode uses the same id so equal rows
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as RecentContactItem

        if (item.contact.id != other.item.contact.id) return false

        return true
    }

    override fun hashCode(): Int = item.contact.id.hashCode()

    /**
     * For two contact rows only name and profile are checked. Other fields, such as details, are
     * not compared here, and other item types use the base rule.
     */
    override fun shouldNotifyChange(other: AdapterItem): Boolean {
        return when (other) {
            is RecentContactItem -> {
                item.name != other.item.name
                    || item.profile != other.item.profile
            }
            else -> super.shouldNotifyChange(other)
        }
    }

    class RecentContactViewHolder(
        view: View,
        adapter: ItemAdapter
    ) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: ConstraintRootBinding3
        private lateinit var contentBinding: AcronymBinding2

        private lateinit var item: Contact

        private var listener: SearchClickListener? = null

        /**
         * An empty payload list means a full render. Otherwise each CHANGE payload renders again
         * and any other value is skipped, though the stored contact is always replaced first.
         */
        fun updateItem(
            updateObject: Contact,
            payloads: MutableList<Any>
        ) {
            item = updateObject
            if (payloads.isEmpty()) {
                renderContent()
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        AdapterPayload.CHANGE -> {
                            renderContent()
                        }
                    }
                }
            }
        }

        private fun onItemClick(
            holder: RecentContactViewHolder,
            view: View
        ) {
            // The contact is read when the tap happens, so the click reports whatever contact was
            // bound last.
            holder.listener?.onRecentResultClick(holder.item.contact)
        }

        override fun onRecycled() {}

        /**
         * The acronym view is built from details, the name goes to textTwo, and textOne gets the
         * text from describe, which is built with the root view's context.
         */
        private fun renderContent() {
            contentBinding.apply {
                this.acronymView.setAcronym(item.details)
                this.textTwo.setText(item.name)
                val context = binding.root.context
                this.textOne.setText(item.describe(context))
            }
        }

        /**
         * The content binding is bound to the outer binding's root, so both bindings share one
         * view tree.
         */
        override fun bindViews(view: View) {
            binding = ConstraintRootBinding3.bind(view)
            contentBinding = AcronymBinding2.bind(binding.root)
        }

        override fun setupListeners() {
            // Null when the adapter is not a SearchAdapterHost, which leaves taps without effect.
            listener = (adapter as? SearchAdapterHost)?.searchClickListener
            binding.root.setOnClickListener { view -> onItemClick(this, view) }
        }
    }
}
