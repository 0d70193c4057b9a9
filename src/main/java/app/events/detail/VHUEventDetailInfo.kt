/*
 * A card that shows the info section of an event. Each property is read from the EventV2 once, in
 * the constructor. buildStyledText adds a strikethrough to the formatted event text when the event
 * has been canceled. matches decides whether an old item and a new item count as the same by
 * comparing only the position, priceText and subtitle.
 */
package app.events.detail

import app.cardstyle.CardStyleParameter
import app.ui.list.CardLayout
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import app.cards.CardProvider
import event.EventV2
import formatting.EventFormatter
import address.Address as EventLocationData
import app.category.PageV2 as EventProvider

data class EventDetailInfo(val position: CardLayout.CardPosition = CardLayout.CardPosition.OnlyPosition, val event: EventV2) :
    CardProvider {

    private val positionInfo: CardLayout = CardStyleParameter.create(position)

    val pricing: EventProvider? = event.page
    val ticketInfo: EventLocationData? = event.location
    private val subtitle = event.date.displayRange

    val slug = event.id

    private val tags = event.files

    /**
     * False both when the location is null and when it has no latLng.
     */
    val hasPrice = event.location?.latLng != null
    val description : CharSequence? = event.locationDetails?.text
    val priceText : String? = event.location?.label
    val address : String? = event.meetUpUrl
    val sourceName : String? = event.page?.id
    val sourceUrl : String? = event.page?.name

    fun buildStyledText(context: Context): CharSequence {
        // The text comes from EventFormatter, which needs a Context, so it is built on each call
        // and is not stored.
        val formattedText = EventFormatter.format(event, context)
        // Canceled events are shown struck through
        return if (event.canceledAt != null) {
            SpannableStringBuilder()
                .apply {
                    val span = StrikethroughSpan()
                    // The builder is new and empty, so start is 0 and the span covers all of the
                    // formatted text.
                    val start = this.length
                    this.append(formattedText)
                    // With INCLUSIVE_EXCLUSIVE, text inserted at the start would take the
                    // strikethrough and text appended at the end would not.
                    this.setSpan(span, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
        } else {
            formattedText
        }
    }

    /**
     * Differences in other fields, such as the description or address, still count as a match
     * here.
     */
    override fun matches(newItem: Any?): Boolean {
        return when {
            this === newItem -> true
            newItem !is EventDetailInfo -> false
            position != newItem.position -> false
            priceText != newItem.priceText -> false
            subtitle != newItem.subtitle -> false

            else -> true
        }
    }
}
