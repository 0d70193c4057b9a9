package callbacks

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
}
