/*
 * Presents one event search row as an autocomplete list entry. The adapter builds an
 * EventViewHolder on the autocomplete event layout, and bindViewHolder passes the row plus its
 * payloads to updateItem. updateItem stores the row and fills a fixed events icon, the title and a
 * description line. Tapping the root view sends the row's event to the adapter's click listener
 * when the adapter provides one. equals and hashCode depend only on the event id.
 */
package autocomplete

import recycling.Recyclable
import app.ui.binding.ConstraintOnlyBinding
import app.ui.binding.IconTextBinding7
import app.ui.images.loadResource
import android.view.View
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import listeners.ArticleClickListener
import listeners.ArticleListenerProvider
import recentsearch.items.RecentEventItem
import search2.EventRow
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem

class AutoCompleteEventItem(private val item: EventRow) : AbstractItem<AutoCompleteEventItem.EventViewHolder>() {

    override fun bindViewHolder(
            adapter: ItemAdapter,
            holder: EventViewHolder,
            position: Int,
            payloads: List<Any>
    ) {
        holder.updateItem(item, payloads)
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): EventViewHolder {
        return EventViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int {
        return R.layout.autocomplete_event_0184
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AutoCompleteEventItem

        // Only the event id decides equality, so an item whose title changed but whose id is the
        // same still compares equal.
        if (item.event.id != other.item.event.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.event.id.hashCode()
        return result
    }

    /**
     * Compared with a RecentEventItem, this reports a change when this row's title differs from
     * that item's name; any other type defers to the base class.
     */
    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        return when (newItem) {
            is RecentEventItem -> item.title != newItem.vhu.name
            else -> {
                super.shouldNotifyChange(newItem)
            }
        }
    }

    class EventViewHolder(itemView: View, adapter: ItemAdapter) :
            AbstractThemedImageLoaderViewHolder(itemView, adapter), Recyclable {

        private lateinit var binding: ConstraintOnlyBinding
        private lateinit var contentBinding: IconTextBinding7
        private lateinit var item: EventRow
        private var listener: ArticleClickListener? = null

        private fun onItemClick(holder: EventViewHolder, view: View) {
            holder.let {
                it.listener?.onAutoCompleteClicked(it.item.event)
            }
        }

        override fun bindViews(view: View) {
            binding = ConstraintOnlyBinding.bind(view)
            // Built from binding.root, so binding has to be assigned on the line above first.
            contentBinding = IconTextBinding7.bind(binding.root)
        }

        override fun onRecycled() {
        }

        override fun setupListeners() {
            // The click listener is only available when the adapter provides one
            listener = adapter.takeIf { it is ArticleListenerProvider }?.let {
                (it as ArticleListenerProvider).pageListener
            }
            // The lambda reads listener and item only when the tap happens, so later updateItem
            // calls change what a tap reports without registering the listener again.
            binding.root.setOnClickListener { onItemClick(this@EventViewHolder, it) }
        }

        /**
         * The icon is the same events drawable for every row; only the two text fields depend on
         * the row.
         */
        private fun bindContent() {
            contentBinding.icon.loadResource(R.drawable.ic_events)
            contentBinding.valueView.text = item.title
            contentBinding.titleView.text = item.describe(binding.root.context)
        }

        /**
         * An empty payload list means a full bind. A list such as CHANGE, CHANGE rebinds twice,
         * and a list with no CHANGE entry leaves the views as they were while still replacing the
         * stored row.
         */
        fun updateItem(updateObject: EventRow, payloads: List<Any>) {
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
