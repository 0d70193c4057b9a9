/*
 * Maps a holiday DTO to a domain Holiday by parsing its date text and mapping its translations
 * with the injected mapper.
 */
package app.hours.mapper

import app.either.Either
import app.either.getListOrEmpty
import app.either.right
import app.failure.Failure
import app.holiday.HolidayDTO
import app.mapping.translation.ShortcutItemMapper
import app.mapping3.Mapper2
import app.mapping3.mapListToDomain
import app.openinghours2.Holiday
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateItemMapper(private val translationMapper: ShortcutItemMapper) :
    Mapper2<HolidayDTO, Holiday> {

    /**
     * The date text must be a full ISO date-time, and only its date part is kept. A parse error is
     * thrown, not returned as a Left, because this path has no try.
     */
    override fun map(item: HolidayDTO): Either<Failure, Holiday> =
        DateTimeFormatter.ISO_DATE_TIME.parse(item.date, LocalDate::from).let { ld ->
            Holiday(ld, translationMapper.mapListToDomain(item.translations).getListOrEmpty()).right()
        }
}
