/*
 * Serializable pairing of garbage collection calendars with the public holidays that accompany
 * them.
 */
package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The calendars property is read from and written to the key garbageCollectionDays, not its own
 * name.
 */
@Serializable
data class GarbageCalendarsDTO(
  @SerialName("garbageCollectionDays")
  val calendars: List<GarbageCalendarDTO>,
  val publicHolidays: List<GarbageHolidayDTO>,
)
