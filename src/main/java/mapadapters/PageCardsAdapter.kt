package mapadapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import mapitems.EntityCardItem

/**
 * The page cards of the map's horizontal sheet, one per page, snapping one at a time; a card's
 * second button shows its page on the map.
 */
class PageCardsAdapter : EntitiesAdapter() {

    fun getItem(position: Int): Any? = entities.getOrNull(position)?.let { EntityCardItem(it) }

    /** The position of the card of this map entry, or -1. */
    fun positionOf(uniquePageId: String) = entities.indexOfFirst { it.id == uniquePageId }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EntityRowHolder.create(parent).also {
            it.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val row = holder as EntityRowHolder
        val entity = entities[position]
        row.action.setText(R.string.map_show_on_map)
        row.action.setOnClickListener { listener?.onShowPageOnMap(entity.id) }
    }
}
