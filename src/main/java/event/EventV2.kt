/*
 * Models an event shown as a category card, with its schedule, time zone, banner image and
 * optional location, meetup URL, description and cancellation. The event's icon, location text and
 * cancel status are derived from which optional fields are set, and a canceled event's formatted
 * name is struck through. Schedule.Standard turns start, end and the two use-time flags into a
 * start boundary and an exclusive end boundary, which drive both the running and ended checks and
 * the shown date range. equals and hashCode use only id, while isSameAs compares the shown
 * content, so an edited event stays equal yet not the same.
 */
package event

import address.Address
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import app.R
import app.category.PageV2
import app.extensions.isNotBefore
import app.extensions.isSame
import app.extensions.isSameDay
import app.image.ImageV2
import app.markdown.Node
import app.config.TimeZones.DateFormats
import formatting.EventFormatter
import app.cards.CardProvider as CategoryItem
import key.ItemKey.IdKey
import event.HasEventStatus
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

data class EventV2(
    val id: String, override val bannerImage: ImageV2, override val date: Schedule.Standard, override val name: String,
    val files: List<String>, val timeZone: ZoneId, val canceledAt: String? = null, val description: Node? = null,
    val location: Address? = null, val locationDetails: Node? = null, val meetUpUrl: String? = null, val page: PageV2? = null,
) : CategoryItem, HasEventStatus {

    /**
     * Only an event with a meetup URL and no location gets the online icon; hybrid and in-person
     * events get the event icon.
     */
    @DrawableRes
    val iconRes: Int = if (meetUpUrl != null && location == null) {
        R.drawable.ic_online
    } else {
        R.drawable.ic_event
    }

    /**
     * Read against the current time on every access, so the value changes as time passes.
     */
    override val isEnded: Boolean get() = date.hasEnded()

    /** Whether the event is over, which the list cards show in a lighter style. */
    val isPast: Boolean get() = isEnded

    /**
     * Any non-null canceledAt makes the event CANCELED.
     */
    override val status: Status get() = if (canceledAt != null) Status.CANCELED else Status.ACTIVE

    /**
     * Passes canceledAt through under the interface's spelling.
     */
    override val cancelledAt: String? get() = canceledAt

    /** The image the event's cards show. */
    val imageUrl: ImageV2 get() = bannerImage

    private val idKey: IdKey = IdKey(id)

    /**
     * Both set gives the in-person-and-online text; neither set gives null.
     */
    fun getLocationText(context: Context): String? = when {
        location != null && meetUpUrl != null -> context.getString(R.string.text_location_inperson_online)
        // if there is no location, but there is a MEETUP URL, the event is online
        meetUpUrl != null -> context.getString(R.string.text_location_online)
        else -> location?.label
    }

    /**
     * canceledAt, locationDetails, meetUpUrl and page do not affect this result.
     */
    override fun isSameAs(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventV2) return false
        if (id != other.id) return false
        if (date != other.date) return false
        if (name != other.name) return false
        if (!files.isSame(other.files)) return false
        if (!bannerImage.isSameAs(other.bannerImage)) return false
        if (description != other.description) return false
        if (location != other.location) return false
        if (timeZone != other.timeZone) return false
        return true
    }

    // Events are identified by their id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventV2) return false
        if (id != other.id) return false
        return true
    }

    /**
     * Hashes id alone to stay consistent with equals.
     */
    override fun hashCode(): Int = id.hashCode()

    /**
     * On cancel the formatted text goes into a new builder and is struck from offset 0 to its end.
     */
    fun getStyledName(context: Context): CharSequence = EventFormatter.format(this, context).run {
        if (canceledAt != null) {
            SpannableStringBuilder().apply {
                val span = StrikethroughSpan()
                val start = length
                append(this@run)
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            this
        }
    }

    sealed class Schedule : CategoryItem {

        data class Standard(
            val start: ZonedDateTime, val end: ZonedDateTime?,
            val useStartTime: Boolean, val useEndTime: Boolean,
        ) : Schedule() {

            /** The start, or the beginning of its day when the start time is not used */
            val startBoundary: ZonedDateTime = if (useStartTime) start else start.truncatedTo(ChronoUnit.DAYS)

            /**
             * Using the beginning of the day without using end time makes the
             * end "equal" to the beginning of the next day
             */
            val endBoundary: ZonedDateTime = if (end != null) {
                // Without an end time, end maps to the midnight after its day: 10:00 on day 3
                // and exactly 00:00 on day 3 both give day 4 00:00.
                if (!useEndTime) end.truncatedTo(ChronoUnit.DAYS).plusDays(1) else end
            } else {
                (if (!useEndTime) start.truncatedTo(ChronoUnit.DAYS) else start).plusDays(1)
            }

            /**
             * endBoundary is exclusive, so one nanosecond is taken off; an all-day event on day 3
             * ends at day 4 00:00, which becomes day 3 23:59:59.999999999, and only the start is
             * shown.
             */
            val displayRange: String
                get() = if (startBoundary isSameDay endBoundary.minusNanos(1)) {
                    formatStart()
                } else {
                    "${formatStart()} - ${formatEnd()}"
                }

            /**
             * Marked for main-thread use, as is formatEnd.
             */
            @MainThread
            fun formatStart(): String = if (useStartTime) {
                DateFormats.weekdayMonthDayYearTime.format(start)
            } else {
                DateFormats.weekdayMonthDayYear.format(start)
            }

            @MainThread
            fun formatEnd(): String = if (useEndTime) {
                DateFormats.weekdayMonthDayYearTime.format(endBoundary)
            } else {
                // Prints the last included day: a boundary of day 4 00:00 prints day 3.
                DateFormats.weekdayMonthDayYear.format(endBoundary.minusNanos(1))
            }

            /**
             * True only when isAfterStart holds and hasEnded does not, both checked against the
             * same instant.
             */
            override fun currentlyRunning(toCompare: ZonedDateTime): Boolean =
                isAfterStart(toCompare) && !hasEnded(toCompare)

            override fun isAfterStart(toCompare: ZonedDateTime): Boolean = toCompare isNotBefore startBoundary

            /**
             * With no end and a used end time, the boundary is start plus one day: 10:00 on day 3
             * ends at 10:00 on day 4.
             */
            override fun hasEnded(toCompare: ZonedDateTime): Boolean = toCompare isNotBefore endBoundary

            /**
             * Compares the raw fields; the boundaries derive from them, so they need no separate
             * check.
             */
            override fun isSameAs(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Standard) return false
                if (start != other.start) return false
                if (end != other.end) return false
                if (useStartTime != other.useStartTime) return false
                if (useEndTime != other.useEndTime) return false
                return true
            }

        }

        /**
         * The default is taken fresh at each call that omits the argument.
         */
        abstract fun currentlyRunning(toCompare: ZonedDateTime = ZonedDateTime.now()): Boolean

        abstract fun isAfterStart(toCompare: ZonedDateTime = ZonedDateTime.now()): Boolean

        abstract fun hasEnded(toCompare: ZonedDateTime = ZonedDateTime.now()): Boolean

    }

    /** Whether an event found in search or a feed list takes place or was canceled. */
    enum class Status2 {
        ACTIVE,
        CANCELED
    }

    @Suppress("unused")
    enum class Status(private val string: String) {

        /**
         * The strings are the keys of map below.
         */
        ACTIVE("active"),
        CANCELED("canceled");

        companion object {
            /**
             * Maps each constant's string to it, so "canceled" gives CANCELED.
             */
            private val map = values().associateBy { it.string }
        }
    }
}
