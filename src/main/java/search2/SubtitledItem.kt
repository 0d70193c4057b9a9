package search2

import android.content.Context
import app.feed3.Event as EventSearchItem
import formatting.EventFormatter

/**
 * Detailed result for a post holding an event; its row (EventDelegate) shows the event's dates as
 * title and its place, or "online" for an online-only event, as subtitle.
 */
class SubtitledItem(
    override val result: EventSearchItem
) : SearchResult.Detailed {

    private val event
        get() = result.post.resource.data

    fun buildTitle(context: Context): CharSequence = EventFormatter.format(event, context)

    fun getSubtitle(context: Context): String? = when {
        event.location != null -> event.location?.label
        event.meetUpUrl != null -> context.getString(R.string.online_event)
        else -> null
    }

    fun getIcon(): Int =
        if (event.meetUpUrl != null && event.location == null) R.drawable.ic_video_20dp else R.drawable.ic_create_event_20dp
}
