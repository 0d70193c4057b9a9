package formatting

import android.content.Context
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

    /**
     * The event's name, the title of its list row.
     */
    fun formatTitle(event: EventV2, context: Context): CharSequence = event.name
}
