/*
 * Binds one map entry into a row: its name, its category text, and a follow button whose label and
 * enabled state come from FollowStates. Clicks go to the PageCardListener. The adapters call
 * create and then bind, and set the action button's text and click themselves afterwards.
 */
package mapadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import mapmodel.MapEntity
import pagelisteners.PageCardListener
import translations.localize

/**
 * A page row of the map (layout map_entity_item): name, category, follow button and a second
 * action button.
 */
internal class EntityRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val name: TextView = view.findViewById(R.id.tvEntityName)
    private val category: TextView = view.findViewById(R.id.tvEntityCategory)
    private val follow: Button = view.findViewById(R.id.btnEntityFollow)
    /**
     * This is public so each adapter can label and wire it after bind.
     */
    val action: Button = view.findViewById(R.id.btnEntityMore)

    /**
     * isFollowed is read once here and captured by the click listener, so the row must be rebound
     * (notifyItemChanged) for its label and request to flip.
     */
    fun bind(entity: MapEntity, states: FollowStates, listener: PageCardListener?) {
        name.text = entity.displayName
        val pageCategory = entity.page.category
        // A missing category or missing translations shows empty text.
        category.text = pageCategory?.translations?.localize().orEmpty()
        category.setOnClickListener { pageCategory?.let { listener?.onCategorySelected(it.id) } }
        val isFollowed = states.isFollowed(entity)
        follow.setText(if (isFollowed) R.string.map_unfollow else R.string.map_follow)
        // The button is disabled while FollowStates reports a pending step or the entry itself has
        // isDoingApiCall set.
        follow.isEnabled = !states.isPending(entity)
        follow.setOnClickListener {
            // Passes the entry id (entity.id), not entityId.
            if (isFollowed) listener?.onUnfollowPage(entity.id) else listener?.onFollowPage(entity.id)
        }
        itemView.setOnClickListener { listener?.onPageClicked(entity.id) }
    }

    companion object {
        fun create(parent: ViewGroup) =
            EntityRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.map_entity_item, parent, false))
    }
}
