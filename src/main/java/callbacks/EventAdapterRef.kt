package callbacks

import adapters.ItemAdapter
import app.pages.validation.EventsListener
import follow.FollowController

/**
 * The adapter of a screen's list of posts and events, which the screen hands the list's changes
 * to: the follow state of an entity refreshes the rows bound to it (see the follow package).
 */
interface EventAdapterRef {

    fun getFollowController(): FollowController? = null

    fun getLikeState(): EventsListener? = null

    /** A follow request for the entity failed. */
    fun handleError(id: String) = follow.handleError(this as ItemAdapter, id)

    fun setFollowStatus(id: String, enabled: Boolean) = follow.setFollowStatus(this as ItemAdapter, id, enabled)

    fun onFollowChanged(id: String) = follow.onFollowChanged(this as ItemAdapter, id)

    fun onFilterRemoved(id: String) = follow.onFilterRemoved(this as ItemAdapter, id)

    fun onSelectionChanged(id: String) = follow.onSelectionChanged(this as ItemAdapter, id)
}
