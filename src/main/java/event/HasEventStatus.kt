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
}
