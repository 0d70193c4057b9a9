/*
 * Maps a public-holidays DTO to the PublicHolidays model by running each entry of its
 * publicHolidays list through the injected DateItemMapper with mapList.
 */
package app.hours.mapper

import app.either.Either
import app.either.getListOrEmpty
import app.either.right
import app.holiday.PublicHolidaysDTO
import app.mapping3.Mapper2
import app.failure.Failure
import app.mapping3.mapList
import app.openinghours2.PublicHolidays

class HolidayItemMapper(private val holidayMapper: DateItemMapper) :
    Mapper2<PublicHolidaysDTO, PublicHolidays> {
    override fun map(item: PublicHolidaysDTO): Either<Failure, PublicHolidays> =
        holidayMapper.mapList(item.publicHolidays).getListOrEmpty().run {
            right(
                PublicHolidays(
                    openings = this
                )
            )
        }
}
