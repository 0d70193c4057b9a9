package mapadapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import mapmodel.MapEntity
import pagelisteners.PageCardListener

/**
 * The list of the map's pages in the vertical sheet; each row opens, follows or unfollows its page
 * or opens its menu. The follow steps reported for a page redraw its rows.
 */
open class EntitiesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField protected var entities: List<MapEntity> = emptyList()
    internal val states = FollowStates()
    @JvmField protected var listener: PageCardListener? = null

    fun setListener(listener: PageCardListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEntities(entities: List<MapEntity>) {
        this.entities = entities
        states.reset()
        notifyDataSetChanged()
    }

    override fun getItemCount() = entities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EntityRowHolder.create(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as EntityRowHolder
        val entity = entities[position]
        row.bind(entity, states, listener)
        row.action.setText(R.string.map_page_more)
        row.action.setOnClickListener { listener?.onPageMoreClicked(entity.id) }
    }

    private fun redraw(pageId: String) {
        entities.forEachIndexed { index, entity -> if (entity.entityId == pageId) notifyItemChanged(index) }
    }

    /** Following the page has started. */
    fun onMapUpdated(pageId: String) {
        states.started(pageId)
        redraw(pageId)
    }

    /** Unfollowing the page has started. */
    fun refreshPages(pageId: String) {
        states.started(pageId)
        redraw(pageId)
    }

    /** The page is now followed. */
    fun onPageSelected(pageId: String) {
        states.done(pageId, true)
        redraw(pageId)
    }

    /** The page is no longer followed. */
    fun onPageDeselected(pageId: String) {
        states.done(pageId, false)
        redraw(pageId)
    }

    /** Following or unfollowing failed; the page keeps its state. */
    fun onFilterChanged(pageId: String) {
        states.failed(pageId)
        redraw(pageId)
    }
}
