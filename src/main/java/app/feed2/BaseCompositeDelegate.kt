package app.feed2

import androidx.recyclerview.widget.RecyclerView
import app.media.ReactionType
import markers.ModelItem
import reactions.BindableItem
import reactions.Identifiable
import reactions.addReaction
import reactions.clearReaction
import reactions.removeReaction

/**
 * Each reaction override hands this item and its arguments, notify included, unchanged to the
 * top-level function of the same name in reactions.
 */
sealed class BaseCompositeDelegate<VH : RecyclerView.ViewHolder, E : Identifiable> : BaseDelegate<VH>(), BindableItem<E>, ModelItem {

    override fun addReaction(type: String, data: ReactionType, notify: Boolean) = addReaction(this, type, data, notify)

    override fun removeReaction(type: String, data: ReactionType, notify: Boolean) = removeReaction(this, type, data, notify)

    override fun clearReaction(type: String, data: ReactionType, notify: Boolean) = clearReaction(this, type, data, notify)

}
