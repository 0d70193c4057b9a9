/*
 * Adds error rows and child-view recycling to ItemAdapter for feeds: the constructor keeps only
 * IFlexible entries, onCreateViewHolder builds an ErrorViewHolder for item_content_error and
 * passes other view types to the parent, and onViewRecycled lets a PostViewHolder release its
 * child views before the parent recycles it.
 */
package app.feed2

import com.evtevan.cities.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cities.sections.ErrorViewHolder
import adapters.ItemAdapter
import eu.davidea.flexibleadapter.items.IFlexible

abstract class BaseFeedAdapter @JvmOverloads constructor(
    items: List<Any?>,
    staticItems: Any?,
    distinctUntilChanged: Boolean
) : ItemAdapter(items.filterIsInstance<IFlexible<*>>(), staticItems, distinctUntilChanged) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_content_error -> {
                // The inflater is created once, from the first parent's context, and reused after
                // that.
                mInflater = mInflater ?: LayoutInflater.from(parent.context)
                // The view type doubles as the layout resource id passed to inflate.
                val v = mInflater!!.inflate(viewType, parent, false)
                return ErrorViewHolder(v)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)!!
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is PostViewHolder) holder.recycleChildViews()
        super.onViewRecycled(holder)
    }
}
