/*
 * Decodes a nested "essentials" object of service flags with kotlinx serialization.
 */
package app.services.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CityServicesDTO(
    val essentials: Essentials,
) {
    /**
     * All three flags are required, having no defaults; the garbage ones use snake-case JSON
     * names.
     */
    @Serializable
    data class Essentials(
        val reports: Boolean,
        @SerialName("garbage_calendar")
        val garbageCalendar: Boolean,
        @SerialName("garbage_calendar_v2")
        val garbageCalendarV2: Boolean,
    )
}
