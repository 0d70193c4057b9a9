/*
 * A list card that presents one EventV2 as the event detail header. Values such as the id, banner,
 * name and status are copied from the event once, when the item is built. The list compares old
 * and new items through matches, and withInterestState returns a new header with the updated
 * interest flags.
 */
package app.events.detail

import app.cardstyle.CardStyleParameter
import app.ui.list.CardLayout
import app.cards.CardProvider
import event.EventV2
import eventlist.EventItem

data class EventDetailHeader(
    override val interested: Boolean,
    override val isDoingInterestApiCall: Boolean,
    val position: CardLayout.CardPosition = CardLayout.CardPosition.OnlyPosition,
    val event: EventV2,
) : CardProvider, EventItem {

    /**
     * Read once at construction; the copies made by withInterestState keep the same event, so they
     * keep the same id.
     */
    override val eventId: String = event.id
    private val positionInfo : CardLayout = CardStyleParameter.create(position)

    private val eventDetails = event.bannerImage

    /** The event's banner, which the header card shows. */
    val image get() = eventDetails
    private val name = event.name

    private val status = event.status
    private val isActive = event.isOngoing()

    /**
     * Checks run in order and the first one that decides wins: the same instance matches, any
     * other type does not, and then the position, banner, name and interest flag are checked one
     * by one.
     */
    override fun matches(newItem: Any?): Boolean {
        return when {
            this === newItem -> true
            newItem !is EventDetailHeader -> false
            position != newItem.position -> false
            eventDetails.isSameAsDefault(newItem.eventDetails) -> false
            name != newItem.name -> false
            interested != newItem.interested -> false

            else -> true
        }
    }

    /**
     * copy keeps the position and the event, so only the two interest flags change.
     */
    override fun withInterestState(isInterested: Boolean,
                                   isDoingInterestApiCall: Boolean): EventDetailHeader {
        return copy(interested = isInterested, isDoingInterestApiCall = isDoingInterestApiCall)
    }
}
