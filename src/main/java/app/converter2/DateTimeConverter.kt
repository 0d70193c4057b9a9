/*
 * Converts between date-time strings and ZonedDateTime values, wrapping every result in Either so
 * that parse and format errors come back as a MapperFailure instead of being thrown. Parsing is
 * delegated to RelativeTimes; formatting always writes UTC in ISO offset form.
 */
package app.converter2

import app.config.RelativeTimes
import app.either.Either
import app.either.left
import app.either.right
import app.failure.Failure
import app.mapping3.Mapper
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DateTimeConverter : Mapper<String, ZonedDateTime?> {
    override fun toDomain(item: String): Either<Failure, ZonedDateTime?> {
        return parseDateTime(item)
    }

    override fun toData(item: ZonedDateTime?): Either<Failure, String> {
        // A null date cannot be formatted, so it maps to a MapperFailure.
        return item?.let { formatDateTime(it) } ?: Failure.MapperFailure(DateTimeConverter::class).left()
    }

    fun parseDateTime(item: String): Either<Failure, ZonedDateTime?> {
        try {
            // The parser's result is wrapped in Right as it is, so a null from
            // parseZonedDateTimeOrNull counts as success; only a thrown exception becomes a
            // MapperFailure.
            return RelativeTimes.parseZonedDateTimeOrNull(item).right()
        } catch (exception: Exception) {
            return Failure.MapperFailure(DateTimeConverter::class).left()
        }
    }

    fun formatDateTime(item: ZonedDateTime): Either<Failure, String> {
        try {
            // The instant is shifted to UTC before formatting, so 14:30 at +02:00 is written as
            // 12:30 with offset Z.
            return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(item.withZoneSameInstant(ZoneId.of("UTC"))).right()
        } catch (exception: Exception) {
            return Failure.MapperFailure(DateTimeConverter::class).left()
        }
    }
}
