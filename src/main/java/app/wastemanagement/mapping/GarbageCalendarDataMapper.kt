/*
 * Maps a GarbageCalendarsDTO to GarbageCalendars by mapping its calendar entries and its public
 * holidays, one list at a time. If either list fails, the result is a PropertyMappingFailure that
 * names the failing property. The calendars are checked first, so a DTO with both lists bad
 * reports only the calendars.
 */
package app.wastemanagement.mapping

import app.mapping3.mapList
import app.area.GarbageCalendars
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageCalendarsDTO

class GarbageCalendarDataMapper(
    private val garbageCalendarDataDomainMapper: GarbageCalendarEntryMapper,
    private val garbageHolidayDataDomainMapper: GarbageHolidayMapper,
) : Mapper2<GarbageCalendarsDTO, GarbageCalendars> {

    override fun mapItem(item: GarbageCalendarsDTO): Either<Failure, GarbageCalendars> {
        // getOrNull turns a Left into null and the elvis operator returns the new failure at once;
        // the failure the list mapper gave is not passed on.
        val calendars = garbageCalendarDataDomainMapper.mapList(item.calendars).getOrNull()
            ?: return left(Failure.PropertyMappingFailure(GarbageCalendarDataMapper::class, GarbageCalendars::calendars))
        // This line is reached only after the calendars have mapped, and the holidays are then
        // checked the same way.
        val publicHolidays = garbageHolidayDataDomainMapper.mapList(item.publicHolidays).getOrNull()
            ?: return left(
                Failure.PropertyMappingFailure(GarbageCalendarDataMapper::class, GarbageCalendars::publicHolidays)
            )
        return right(
            GarbageCalendars(
                calendars = calendars,
                publicHolidays = publicHolidays,
            )
        )
    }
}
