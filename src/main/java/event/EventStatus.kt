package event

import app.image.ImageV2

/**
 * An event found in search or in a feed list: its id, banner, name, schedule and whether it is
 * canceled, running or over.
 */
interface EventStatus {
    val id: String
    val bannerImage: ImageV2
    val date: EventV2.Schedule.Standard
    val name: String
    val status: EventV2.Status2

    fun isOngoing(): Boolean

    fun isEnded(): Boolean
}
