/*
 * Converts opening-hours data between its transfer form and its domain form in both directions,
 * and returns Either values so that failures come back as Left. HoursMapper handles the outer
 * object and its time zone and passes the hours body to OpeningHoursMapper. OpeningHoursMapper
 * combines an exception-day mapper, a regular-hours mapper, a closed-info mapper and a
 * DocumentConverter for additional info. Both day mappers share a TimeRangeMapper for their
 * intervals. Dates and times are read and written with java.time ISO formatters. The parsing side
 * turns its date and time errors into a MapperFailure or a null value, while the writing side only
 * formats values.
 */
package app.hours.mapper

import app.config.TimeZones
import app.converter.DocumentConverter
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.holiday.OpeningHoursDTO
import app.mapping3.Mapper
import app.mapping3.mapListToData
import app.mapping3.mapListToDomain
import app.mapping3.mapToDto
import app.either.map
import app.openinghours2.OpeningHours
import app.openinghours2.WeekdayInfo
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Maps the outer opening-hours object. Its time zone is a string in the DTO and a ZoneId in the
 * domain.
 */
class HoursMapper(private val hoursMapper: OpeningHoursMapper) :
    Mapper<OpeningHoursDTO, OpeningHours> {

    override fun toDomain(item: OpeningHoursDTO): Either<Failure, OpeningHours> =
        item.toDomainHours()

    override fun toData(item: OpeningHours): Either<Failure, OpeningHoursDTO> =
        item.toDtoHours()


    /**
     * Any exception from ZoneId.of, for a malformed or an unknown id, falls back to
     * TimeZones.vienna instead of failing. A Left from the hours mapping passes through map
     * unchanged.
     */
    fun OpeningHoursDTO.toDomainHours(): Either<Failure, OpeningHours> {
        return try {
            ZoneId.of(timeZone)
        } catch (e: Exception) {
            TimeZones.vienna
        }.let { tz ->
            hoursMapper.toDomain(hours).map { items -> OpeningHours(items, tz) }
        }
    }

    /**
     * Writes the zone back as its id string. A value built with the fallback zone is therefore
     * written with the fallback's id, not with the text that was first read.
     */
    fun OpeningHours.toDtoHours(): Either<Failure, OpeningHoursDTO> =
        hoursMapper.toData(hours).map { items ->
            OpeningHoursDTO(items, timeZone.id)
        }

    /**
     * Maps the hours body. Exception days and regular days are mapped as whole lists, closed info
     * and additional info only when present, and the display setting and update time are converted
     * in place.
     */
    class OpeningHoursMapper(
        private val additionalInfoMapper: DocumentConverter,
        private val closedInfoMapper: ClosedInfoMapper,
        private val exceptionDayMapper: ExceptionDayMapper,
        private val regularMapper: RegularHoursMapper
    ) : Mapper<OpeningHoursDTO.Hours, OpeningHours.Hours> {

        override fun toDomain(item: OpeningHoursDTO.Hours): Either<Failure, OpeningHours.Hours> =
            item.toDomainDay()

        override fun toData(item: OpeningHours.Hours): Either<Failure, OpeningHoursDTO.Hours> =
            item.toDtoDay()

        /**
         * Every part is mapped before anything is checked. Failures are then returned in a fixed
         * order: display setting, closed info, exception days, regular days. The additional-info
         * result is unwrapped with getOrNull and is never checked for Left. An updatedAt that
         * cannot be parsed becomes null, not a failure.
         */
        fun OpeningHoursDTO.Hours.toDomainDay(): Either<Failure, OpeningHours.Hours> {
            val exceptions = exceptionDayMapper.mapListToDomain(exceptionDays)
            val regularDays = regularMapper.mapListToDomain(regular)
            val closed = closedInfo?.let(closedInfoMapper::mapToDomain)
            val additional = additionalInfo?.let(additionalInfoMapper::convertRoot)
            // When from returns null, the whole mapping fails at once with a MapperFailure that
            // names the target class, before any other failure is looked at.
            val setting = OpeningHours.Hours.HoursDisplaySetting.from(hoursDisplaySetting)
                ?: return Failure.MapperFailure(
                    OpeningHoursMapper::class,
                    targetClass = OpeningHours.Hours.HoursDisplaySetting::class
                ).left()
            // Tries a full ISO date-time first, then a plain ISO date taken as midnight, and
            // otherwise gives null. Text with a time such as 09:30 keeps it, and a date alone
            // becomes 00:00 of that day.
            val parsedUpdatedAt = updatedAt?.let {
                try {
                    // The local date and time are kept, and any offset or zone in the text is
                    // dropped.
                    DateTimeFormatter.ISO_DATE_TIME.parse(it, LocalDateTime::from)
                } catch (e: Exception) {
                    try {
                        DateTimeFormatter.ISO_DATE.parse(it, LocalDate::from).atStartOfDay()
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            // A failed closed-info mapping is reported before the day lists are checked
            if (closed is Either.Left) return closed
            val days = exceptions.ifLeft { f -> return Either.Left(f) }
            val regularList = regularDays.ifLeft { f -> return Either.Left(f) }
            // Closed info cannot be a Left by this point, so getOrNull only unwraps it.
            return OpeningHours.Hours(
                days,
                regularList,
                setting,
                additional?.getOrNull(),
                closed?.getOrNull(),
                parsedUpdatedAt
            ).right()
        }

        fun OpeningHours.Hours.toDtoDay(): Either<Failure, OpeningHoursDTO.Hours> {
            val exceptionResult = exceptionDayMapper.mapListToData(exceptionDays)
            val regularResult = regularMapper.mapListToData(regular)
            val closed = closedInfo?.let(closedInfoMapper::mapToDto)
            // This result is unwrapped with getOrNull below, so a failed conversion is never
            // returned as a Left.
            val additional = additionalInfo?.let(additionalInfoMapper::convertTree)
            // A failed closed-info mapping is reported before the day lists are checked
            if (closed is Either.Left) return closed
            val exceptions = exceptionResult.ifLeft { f -> return Either.Left(f) }
            val regularList = regularResult.ifLeft { f -> return Either.Left(f) }
            return OpeningHoursDTO.Hours(
                exceptions,
                regularList,
                hoursDisplaySetting.string,
                additional?.getOrNull(),
                closed?.getOrNull(),
                updatedAt?.let { DateTimeFormatter.ISO_DATE.format(it) }
            ).right()
        }

        /**
         * Maps one-off days, each with its own text, intervals, all-day flag and description. It
         * uses the shared TimeRangeMapper for the intervals.
         */
        class ExceptionDayMapper(private val intervalMapper: TimeRangeMapper) :
            Mapper<OpeningHoursDTO.Hours.ExceptionDay, OpeningHours.Hours.ExceptionDay> {

            override fun toDomain(item: OpeningHoursDTO.Hours.ExceptionDay): Either<Failure, OpeningHours.Hours.ExceptionDay> =
                item.toDomainException()

            override fun toData(item: OpeningHours.Hours.ExceptionDay): Either<Failure, OpeningHoursDTO.Hours.ExceptionDay> =
                item.toDtoException()

            /**
             * Intervals keep the order they are given in. Regular days, by contrast, sort theirs
             * by start time. A Left from the interval list passes through map as it is.
             */
            fun OpeningHoursDTO.Hours.ExceptionDay.toDomainException(): Either<Failure, OpeningHours.Hours.ExceptionDay> {
                return try {
                    // A date-time or a date alone is accepted, and only the date is kept. Any exception
                    // becomes a MapperFailure without its cause, including one thrown while
                    // mapping the intervals.
                    (try {
                        // ISO_DATE_TIME needs a time part, so a date without one makes it throw
                        // and the ISO_DATE fallback below runs.
                        DateTimeFormatter.ISO_DATE_TIME.parse(date, LocalDate::from)
                    } catch (e: Exception) {
                        DateTimeFormatter.ISO_DATE.parse(date, LocalDate::from)
                    }).let { ld ->
                        intervalMapper.mapListToDomain(intervals).map { intvcs ->
                            OpeningHours.Hours.ExceptionDay(
                                ld,
                                hoursText,
                                intvcs,
                                openAllDay,
                                description
                            )
                        }
                    }
                } catch (e: Exception) {
                    Either.Left(Failure.MapperFailure(ExceptionDayMapper::class))
                }
            }

            /**
             * Writing with ISO_DATE from a LocalDate gives a plain date text, even when the text
             * first read carried a time.
             */
            fun OpeningHours.Hours.ExceptionDay.toDtoException(): Either<Failure, OpeningHoursDTO.Hours.ExceptionDay> {
                return DateTimeFormatter.ISO_DATE.format(date).let { d ->
                    intervalMapper.mapListToData(intervals).let { rangeRes ->
                        rangeRes.map { range ->
                            OpeningHoursDTO.Hours.ExceptionDay(
                                d,
                                hoursText,
                                range,
                                openAllDay,
                                description
                            )
                        }
                    }
                }
            }
        }

        /**
         * Maps a from and to pair of times. Each end is parsed on its own, and the two ends are
         * not compared with each other.
         */
        class TimeRangeMapper :
            Mapper<OpeningHoursDTO.Hours.IntervalDTO, OpeningHours.Hours.Interval> {

            override fun toDomain(item: OpeningHoursDTO.Hours.IntervalDTO): Either<Failure, OpeningHours.Hours.Interval> =
                item.toDomainRange()

            override fun toData(item: OpeningHours.Hours.Interval): Either<Failure, OpeningHoursDTO.Hours.IntervalDTO> =
                item.toDtoRange()

            /**
             * ISO_TIME accepts hours and minutes with optional seconds and fraction, plus an
             * optional offset that LocalTime::from drops. For example, "08:00" and "12:30" give
             * the range 08:00 to 12:30. Any parse error in either end becomes a MapperFailure.
             */
            fun OpeningHoursDTO.Hours.IntervalDTO.toDomainRange(): Either<Failure, OpeningHours.Hours.Interval> =
                try {
                    DateTimeFormatter.ISO_TIME.let { format ->
                        format.parse(this.from, LocalTime::from).let { f ->
                            format.parse(this.to, LocalTime::from).let { t ->
                                Either.Right(OpeningHours.Hours.Interval(f, t))
                            }
                        }
                    }
                } catch (e: Exception) {
                    Either.Left(Failure.MapperFailure(TimeRangeMapper::class))
                }

            /**
             * Formatting a LocalTime with ISO_TIME does not fail, so this path has no try and
             * returns Right.
             */
            fun OpeningHours.Hours.Interval.toDtoRange(): Either<Failure, OpeningHoursDTO.Hours.IntervalDTO> =
                DateTimeFormatter.ISO_TIME.let { format ->
                    format.format(this.from).let { f ->
                        format.format(this.to).let { t ->
                            Either.Right(OpeningHoursDTO.Hours.IntervalDTO(f, t))
                        }
                    }
                }
        }

        /**
         * Maps weekly regular hours for one weekday, using the shared TimeRangeMapper.
         */
        class RegularHoursMapper(private val intervalMapper: TimeRangeMapper) :
            Mapper<OpeningHoursDTO.Hours.RegularDTO, OpeningHours.Hours.Regular> {

            override fun toDomain(item: OpeningHoursDTO.Hours.RegularDTO): Either<Failure, OpeningHours.Hours.Regular> =
                item.toDomainRegular()

            override fun toData(item: OpeningHours.Hours.Regular): Either<Failure, OpeningHoursDTO.Hours.RegularDTO> =
                item.toDtoRegular()

            /**
             * Only the seven lowercase English weekday names match, and any other text gives the
             * RegularHoursMapper failure. A Left from the intervals is returned as it is, because
             * ?: reacts only to null. Intervals are sorted by start, so 14:00-18:00 listed before
             * 09:00-12:00 comes out second.
             */
            fun OpeningHoursDTO.Hours.RegularDTO.toDomainRegular(): Either<Failure, OpeningHours.Hours.Regular> =
                day.let { d ->
                    when (d) {
                        "friday" -> WeekdayInfo.FridayInfo.INSTANCE
                        "monday" -> WeekdayInfo.MondayInfo.INSTANCE
                        "saturday" -> WeekdayInfo.SaturdayInfo.INSTANCE
                        "sunday" -> WeekdayInfo.SundayInfo.INSTANCE
                        "thursday" -> WeekdayInfo.ThursdayInfo.INSTANCE
                        "tuesday" -> WeekdayInfo.TuesdayInfo.INSTANCE
                        "wednesday" -> WeekdayInfo.WednesdayInfo.INSTANCE
                        else -> null
                    }?.let { info ->
                        intervalMapper.mapListToDomain(intervals).map { intvcs ->
                            OpeningHours.Hours.Regular(
                                info,
                                hoursText,
                                intvcs.sortedBy { it.from },
                                openAllDay
                            )
                        }
                    }
                } ?: Either.Left(Failure.MapperFailure(RegularHoursMapper::class))

            fun OpeningHours.Hours.Regular.toDtoRegular(): Either<Failure, OpeningHoursDTO.Hours.RegularDTO> =
                day.key.let { d ->
                    intervalMapper.mapListToData(intervals).let { rangeRes ->
                        rangeRes.map { range ->
                            OpeningHoursDTO.Hours.RegularDTO(d, hoursText, range, openAllDay)
                        }
                    }
                }
        }

        /**
         * Maps a closed period given by two dates and a description.
         */
        class ClosedInfoMapper :
            Mapper<OpeningHoursDTO.Hours.ClosedInfo, OpeningHours.Hours.ClosedInfo> {

            override fun toDomain(item: OpeningHoursDTO.Hours.ClosedInfo): Either<Failure, OpeningHours.Hours.ClosedInfo> =
                try {
                    item.toDomainClosed()
                } catch (e: Exception) {
                    Either.Left(Failure.MapperFailure(ClosedInfoMapper::class))
                }

            override fun toData(item: OpeningHours.Hours.ClosedInfo): Either<Failure, OpeningHoursDTO.Hours.ClosedInfo> =
                item.toDtoClosed()

            /**
             * Both ends must be plain ISO dates, so a date-time text fails here, although
             * exception days accept one. The order of the two dates is not compared.
             */
            fun OpeningHoursDTO.Hours.ClosedInfo.toDomainClosed(): Either<Failure, OpeningHours.Hours.ClosedInfo> =
                DateTimeFormatter.ISO_DATE.let { formatter ->
                    with(formatter) {
                        // Inside this with, parse reads closedFrom as its receiver, while
                        // closedUntil is taken from the DTO through the outer receiver.
                        with(closedFrom) {
                            parse(this, LocalDate::from).let { from ->
                                parse(closedUntil, LocalDate::from).let { until ->
                                    Either.Right(OpeningHours.Hours.ClosedInfo(from, until, description))
                                }
                            }
                        }
                    }
                }

            /**
             * Formats both LocalDate ends with ISO_DATE into plain date texts. This step has no
             * failing case, so the result is Right.
             */
            fun OpeningHours.Hours.ClosedInfo.toDtoClosed(): Either<Failure, OpeningHoursDTO.Hours.ClosedInfo> =
                DateTimeFormatter.ISO_DATE.let { formatter ->
                    with(formatter) {
                        format(closedFrom).let { from ->
                            format(closedUntil).let { until ->
                                Either.Right(
                                    OpeningHoursDTO.Hours.ClosedInfo(
                                        from,
                                        until,
                                        description
                                    )
                                )
                            }
                        }
                    }
                }
        }
    }
}
