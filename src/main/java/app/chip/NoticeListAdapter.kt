/*
 * Appends or replaces notice rows, each wrapped as a NoticeItem, and holds the ChipClickListener
 * that NoticeViewHolder reads. It also creates the file sub-row holders that NoticeViewHolder
 * takes from the shared pool, and frees those sub-rows when a notice row is recycled.
 */
package app.chip

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.notice2.Notice
import app.listeners.ChipClickListener
import app.listeners.ChipListenerProvider
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class NoticeListAdapter(items: List<IFlexible<*>> = emptyList(), payloadModel: Any? = null,
                        setHasStableIds: Boolean = true) : FlexibleAdapter<IFlexible<*>>(items, payloadModel, setHasStableIds), 
    ChipListenerProvider {

    override var listener: ChipClickListener? = null

    fun setNotices(notices: List<Notice>) {
        // Items are added after the current last item, so repeated calls extend the list instead
        // of replacing it.
        addItems(itemCount, createNoticeItems(notices))
    }

    fun createNoticeItem(vhu: Notice) = NoticeItem(vhu)

    fun createNoticeItems(vhus: List<Notice>) = vhus.map { createNoticeItem(it) }

    fun replaceNotices(notices: List<Notice>) {
        updateDataSet(createNoticeItems(notices))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The sub-item layout id serves as its view type, and the inflater is created lazily on
        // first use. Every other type goes to the library's item-based creation.
        return if (viewType == R.layout.notice_sub_item) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.context)
            }
            val view = mInflater!!.inflate(viewType, parent, false)
            FileItemViewHolder(view)
        }
        else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Sub-rows are detached and returned to the pool before the base class recycles the notice
        // holder itself.
        if (holder is NoticeItem.NoticeViewHolder) holder.releaseSubViews()
        super.onViewRecycled(holder)
    }
}
