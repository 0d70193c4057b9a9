/*
 * Wraps an event resource post as an official item and derives what a row shows for it: an icon, a
 * date line and a subtitle. The icon and event data are fixed at construction from post, while the
 * date line and subtitle need a Context for formatting and string resources. The get-prefixed
 * methods only delegate to those two.
 */
package feed.model

import androidx.annotation.DrawableRes
import app.R
import app.content.ContentItem
import formatting.EventFormatter
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import event.EventV2

data class OfficialEventItem(
    override val cityId: String?,
    override val connectedWithPage: Boolean,
    override val post: ContentItem.ResourceItem.Event
) : OfficialItem {

    val eventContent: EventV2 = post.resource.data

    @DrawableRes
    val iconRes: Int = when {
        // A meet-up URL with no location picks ic_event_at; a location, or neither value, picks
        // ic_event_calendar.
        eventContent.meetUpUrl != null && eventContent.location == null ->
            R.drawable.ic_event_at
        else ->
            R.drawable.ic_event_calendar
    }

    /** The post's text, shown below the event. */
    val formattedText: CharSequence get() = post.description

    fun getStrikethroughText(context: Context): CharSequence = strikethroughText(context)

    fun getSubtitle(context: Context): String? = subtitle(context)

    override fun getSlug(): String? {
        return cityId
    }

    override fun isActive(): Boolean {
        return connectedWithPage
    }

    override fun getStatus(): ContentItem.ResourceItem.Event {
        return post
    }

    fun strikethroughText(context: Context): CharSequence {
        val formattedDate = EventFormatter.format(eventContent, context)
        return if (eventContent.canceledAt != null) {
            // Canceled events show their date struck through
            val builder = SpannableStringBuilder()
            val span = StrikethroughSpan()
            val start = builder.length
            builder.append(formattedDate)
            // The span runs from 0 to the end of the date, so the whole date is struck through.
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder
        } else {
            formattedDate
        }
    }

    fun subtitle(context: Context): String? {
        // The combined case is tested first, so an event with both a location and a URL gets the
        // combined string; with neither, the result is null.
        return if (eventContent.location != null && eventContent.meetUpUrl != null) {
            context.getString(R.string.event_location_and_online)
        } else if (eventContent.meetUpUrl != null) {
            context.getString(R.string.event_location_online)
        } else {
            eventContent.location?.label
        }
    }

    override fun toString(): String {
        return "VHUOfficialResourcePostEvent(cityId=$cityId, connectedWithPage=$connectedWithPage, post=$post)"
    }

}
