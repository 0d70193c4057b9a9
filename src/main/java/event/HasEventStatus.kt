package event

import app.image.ImageV2

/** An event as a header shows it: banner, name, schedule and whether it is canceled. */
interface HasEventStatus {
    val bannerImage: ImageV2
    val date: EventV2.Schedule.Standard
    val name: String
    val status: EventV2.Status

    /** Whether the schedule has ended by now. */
    val isEnded: Boolean get() = date.hasEnded()

    /** Whether the event runs right now. */
    fun isOngoing(): Boolean = date.currentlyRunning()

    /** The event's ticket price, when the event names one. */
    val priceInfo: PriceInfo? get() = null

    /** The note that the tickets are sold out, when they are. */
    val soldOutInfo: PriceInfo? get() = null

    /** When the event was cancelled, null while it takes place. */
    val cancelledAt: String? get() = null

    /** A price or ticket note as the event rows show it. */
    data class PriceInfo(val label: String)
}
