/*
 * Shows one TextView per quick select entry, holding the page name. A tap reports the entry id to
 * the PageActionListener. setItems replaces the whole list and redraws every row.
 */
package mapadapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import mapmodel.MapEntity
import pagelisteners.PageActionListener

/** The row of quick select pages (those the user follows); a tap selects the page. */
class QuickSelectAdapter : RecyclerView.Adapter<QuickSelectAdapter.Holder>() {

    /**
     * The item layout's root must be a TextView, because onCreateViewHolder casts it and would
     * throw otherwise.
     */
    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    private var items: List<MapEntity> = emptyList()
    private var listener: PageActionListener? = null

    fun setListener(listener: PageActionListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<MapEntity>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.map_quick_select_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.page.name
        // With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener { listener?.onPageClicked(item.id) }
    }
}
