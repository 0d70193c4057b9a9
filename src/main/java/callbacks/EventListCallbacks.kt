package callbacks

import eventlist.EventListAdapter
import app.media.Shareable

/**
 * A screen that shows a list of posts and events and holds that list's adapter. The screens name
 * the adapter adapterRef, eventAdapterRef, actionHandler or postActions: a screen overrides one of
 * them, and the others read it.
 */
interface EventListCallbacks {

    val adapterRef: EventAdapterRef?
        get() = eventAdapterRef

    val eventAdapterRef: EventAdapterRef?
        get() = actionHandler

    val actionHandler: EventAdapterRef?
        get() = postActions

    val postActions: EventAdapterRef?
        get() = adapterRef

    /** The adapter of the screen's event rows, if it has one. */
    fun getEventListAdapter(): EventListAdapter? = null

    /** The events the user is interested in changed: the event rows show it. */
    fun updateInterestedStates(interestedEventIds: Set<String>) {
        getEventListAdapter()?.updateInterestedStates(interestedEventIds)
    }

    /** An event row's interest button asks to mark the event, or unmark it. */
    fun onEventInterestedClicked(eventId: String, isAttending: Boolean) {}

    fun onInterestedToggled(entityId: String, isAttending: Boolean) = onEventInterestedClicked(entityId, isAttending)

    /** The screen's list goes back to its start. */
    fun onScrollToTopRequested() {}

    /** A row asks to share its item as a post of the page. */
    fun onShareToPage(shareable: Shareable, pageId: String) {}

    /** A row asks to share its item. */
    fun onShare(shareable: Shareable) {}

    /** The list's error row asks to load again. */
    fun onRetry() {}

    /** A row asks to follow (or mark as interesting) the entity, or to drop that. */
    fun onEntityFollowChanged(entityId: String, interested: Boolean) {}
}
