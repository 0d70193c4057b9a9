/*
 * Shows one recent event search result as a list row and sends taps to the search click listener.
 * createViewHolder makes an EventViewHolder, and bindViewHolder casts to that type before
 * bindHolder hands the event to applyUpdate, which stores it and redraws. Identity is the event
 * id, while the name and category decide whether an unchanged row must be redrawn.
 */
package recentsearch.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintRootBinding4
import app.ui.binding.IconRowBinding2
import app.ui.images.BaseImageView
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.adapter.items.AbstractThemedImageLoaderViewHolder
import listadapter.AdapterPayload
import adapters.FlexibleItemAdapter as ItemAdapter
import items.AbstractItem
import items.AdapterItem
import recycling.Recyclable
import search2.Event
import search.SearchAdapterHost
import search.SearchClickListener

class RecentEventItem(val vhu: Event) : AbstractItem<RecyclerView.ViewHolder>() {

    fun bindHolder(adapter: ItemAdapter, holder: EventViewHolder, position: Int, payloads: List<Any>) {
        holder.applyUpdate(vhu, payloads)
    }

    override fun getLayoutRes(): Int {
        // layout resource id
        return 2131493262
    }

    override fun createViewHolder(view: View, adapter: ItemAdapter): EventViewHolder {
        return EventViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: ItemAdapter, holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The cast relies on the adapter pairing this item with the holder from createViewHolder.
        // Any other holder type throws ClassCastException.
        bindHolder(adapter, holder as EventViewHolder, position, payloads)
    }

    override fun shouldNotifyChange(newItem: AdapterItem): Boolean {
        if (newItem is RecentEventItem) {
            // The row is rebound if either the name or the category differs. For example, the same
            // event moved to a new category returns true even with an unchanged name.
            return (vhu.name != newItem.vhu.name || vhu.category != newItem.vhu.category)
        }
        return super.shouldNotifyChange(newItem)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecentEventItem

        // Only the event id is compared, so two items for one event are equal even with different
        // names or categories.
        if (vhu.event.id != other.vhu.event.id) return false

        return true
    }

    override fun hashCode(): Int {
        return vhu.event.id.hashCode()
    }

    class EventViewHolder(view: View, adapter: ItemAdapter) : AbstractThemedImageLoaderViewHolder(view, adapter), Recyclable {

        private lateinit var binding: ConstraintRootBinding4
        private lateinit var item: Event
        private var listener: SearchClickListener? = null
        private lateinit var contentBinding: IconRowBinding2

        override fun bindViews(view: View) {
            binding = ConstraintRootBinding4.bind(view)
            contentBinding = IconRowBinding2.bind(binding.root)
        }

        override fun setupListeners() {
            val adapter = this.adapter
            this.listener = if (adapter is SearchAdapterHost) adapter.searchClickListener else null
            this.binding.root.setOnClickListener {
                // item is read when the tap happens, so the callback gets whichever event
                // applyUpdate stored last.
                listener?.onResultClicked(item.event)
            }
        }

        fun applyUpdate(updateObject: Event, payloads: List<Any>) {
            // The event is stored before the payload check, so the click handler sees it even when
            // no payload causes a redraw.
            item = updateObject
            if (payloads.isEmpty()) {
                this.bindContent()
            } else {
                for (`object` in payloads) {
                    // The payload is matched by identity, not equals, and payload values other
                    // than CHANGE are skipped.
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
            BaseImageView.loadResource(contentBinding.icon, R.drawable.ic_events)
            contentBinding.secondaryText.text = item.name
            contentBinding.primaryText.text = item.describe(contentBinding.primaryText.context)
        }

    }

}
