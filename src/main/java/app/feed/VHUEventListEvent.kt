/*
 * Wraps an event as a list row that knows whether the user is interested and whether an interest
 * request is running. The event id and icon are fixed when the row is built, while the title and
 * status label are built on each call from the event and a context. Interest changes go through
 * withInterestState, which returns a copy rather than mutating the row, and equality compares the
 * derived fields too.
 */
package app.feed

import com.evtevan.cities.R

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import formatting.EventFormatter
import eventlist.EventItem
import event.EventV2

data class VHUEventListEvent(
    override val interested: Boolean,
    override val isDoingInterestApiCall: Boolean,
    val event: EventV2,
) : EventItem {
    override val eventId = event.id

    /**
     * Only an event with a meet-up link and no location gets the online icon; one with both gets
     * the plain calendar.
     */
    val iconResId: Int = if (event.meetUpUrl != null && event.location == null) {
        R.drawable.ic_calendar_meet_online
    } else {
        R.drawable.ic_calendar
    }

    fun title(context: Context): CharSequence {
        val unstyledTitle = EventFormatter.formatTitle(event, context)

        // Canceled events are shown struck through
        if (event.canceledAt != null) {
            val spannable = SpannableStringBuilder()
            val span = StrikethroughSpan()

            // The builder starts empty, so start is 0 and the span covers the whole title.
            val start = spannable.length
            spannable.append(unstyledTitle)
            val end = spannable.length

            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannable
        }

        return unstyledTitle
    }

    /**
     * The case where both are set is checked first; with neither a link nor a location the label
     * is null.
     */
    fun statusLabel(context: Context): String? = when {
        event.location != null && event.meetUpUrl != null -> context.getString(R.string.fd_event_offline_and_online)
        event.meetUpUrl != null -> context.getString(R.string.fd_event_online_only)
        else -> event.location?.address
    }

    /** [title] under the name the event cards use. */
    fun getTitle(context: Context): CharSequence = title(context)

    /** [statusLabel] under the name the event cards use. */
    fun getStatusLabel(context: Context): String? = statusLabel(context)

    /**
     * The copy keeps the same event, so its id and icon stay the same.
     */
    override fun withInterestState(
        interested: Boolean,
        isDoingInterestApiCall: Boolean
    ) = copy(interested = interested, isDoingInterestApiCall = isDoingInterestApiCall)

    // Equality also covers the derived event id and icon
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VHUEventListEvent) return false
        if (interested != other.interested) return false
        if (isDoingInterestApiCall != other.isDoingInterestApiCall) return false
        if (event != other.event) return false
        if (eventId != other.eventId) return false
        return iconResId == other.iconResId
    }

    override fun hashCode(): Int {
        var result = interested.hashCode()
        result = 31 * result + isDoingInterestApiCall.hashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + iconResId
        return result
    }
}
