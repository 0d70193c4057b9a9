/*
 * Turns a holiday DTO into a GarbageHoliday by parsing its date with the injected
 * DateTimeConverter and copying the name.
 */
package app.wastemanagement.mapping

import app.area.GarbageHoliday
import app.converter2.DateTimeConverter
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper2
import garbage.model.GarbageHolidayDTO

class GarbageHolidayMapper(
    private val dateMapper: DateTimeConverter,
) : Mapper2<GarbageHolidayDTO, GarbageHoliday> {

    override fun mapItem(item: GarbageHolidayDTO): Either<Failure, GarbageHoliday> {
        // A Left from the parser becomes null here, so its error is dropped and a failure naming
        // the date property is returned instead.
        val date = dateMapper.parseDateTime(item.date).getOrNull()
            ?: return left(Failure.PropertyMappingFailure(GarbageHolidayMapper::class, GarbageHoliday::date))
        return right(GarbageHoliday(date = date, name = item.name))
    }
}
