package formatting

import android.content.Context
import app.feed3.FeedItem
import event.EventV2

/**
 * Texts that list rows and detail screens show for an event.
 */
object EventFormatter {

    /**
     * The event's dates as one line: the start alone when the event ends on its start day,
     * otherwise "start - end".
     */
    fun format(event: EventV2, context: Context): CharSequence = event.date.displayRange

    /** The dates of an event that a search found. */
    fun format(event: FeedItem.Event, context: Context): CharSequence = event.date.displayRange

    /**
     * The title line of the event's list card, below the header that names it: its dates.
     */
    fun formatTitle(event: EventV2, context: Context): CharSequence = format(event, context)

    /** The event's ticket price, empty when it names none. */
    fun formatPrice(event: event.HasEventStatus, context: Context): CharSequence = event.priceInfo?.label.orEmpty()
}
