package app.hours.mapper

import app.config.TimeZones
import app.converter.DocumentConverter
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.holiday.OpeningHoursDto
import app.mapping3.Mapper
import app.openinghours2.OpeningHours
import app.openinghours2.WeekdayInfo
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class HoursMapper(private val hoursMapper: OpeningHoursMapper) :
    Mapper<OpeningHoursDto, OpeningHours, Failure> {

    override fun mapToDomain(item: OpeningHoursDto): Either<Failure, OpeningHours> =
        item.toDomainHours()

    override fun mapToDto(item: OpeningHours): Either<Failure, OpeningHoursDto> =
        item.toDtoHours()


    /**
     * A malformed or unknown zone id falls back to TimeZones.vienna instead of failing. The DTO
     * written back then carries the fallback's id, not the original string.
     */
    fun OpeningHoursDto.toDomainHours(): Either<Failure, OpeningHours> {
        return try {
            ZoneId.of(timeZone)
        } catch (e: Exception) {
            TimeZones.vienna
        }.let { tz ->
            hoursMapper.mapToDomain(hours).mapRight { items -> OpeningHours(items, tz) }
        }
    }

    fun OpeningHours.toDtoHours(): Either<Failure, OpeningHoursDto> =
        hoursMapper.mapToDto(hours).mapRight { items ->
            OpeningHoursDto(items, timeZone.id)
        }

    class OpeningHoursMapper(
        private val additionalInfoMapper: DocumentConverter,
        private val closedInfoMapper: ClosedInfoMapper,
        private val exceptionDayMapper: ExceptionDayMapper,
        private val regularMapper: RegularHoursMapper
    ) : Mapper<OpeningHoursDto.Hours, OpeningHours.Hours, Failure> {

        override fun mapToDomain(item: OpeningHoursDto.Hours): Either<Failure, OpeningHours.Hours> =
            item.toDomainDay()

        override fun mapToDto(item: OpeningHours.Hours): Either<Failure, OpeningHoursDto.Hours> =
            item.toDtoDay()

        /**
         * All parts are mapped up front, and failures are then reported in a fixed order: unknown
         * display setting, closed info, exception days, regular days. The additional-info result
         * is never checked for failure; it is only unwrapped with getOrNull.
         */
        fun OpeningHoursDto.Hours.toDomainDay(): Either<Failure, OpeningHours.Hours> {
            val exceptions = exceptionDayMapper.mapToDomainList(exceptionDays)
            val regularDays = regularMapper.mapToDomainList(regular)
            val closed = closedInfo?.let(closedInfoMapper::mapToDomain)
            val additional = additionalInfo?.let(additionalInfoMapper::convertRoot)
            val setting = OpeningHours.Hours.HoursDisplaySetting.from(hoursDisplaySetting)
                ?: return Failure.MapperFailure(
                    OpeningHoursMapper::class,
                    targetClass = OpeningHours.Hours.HoursDisplaySetting::class
                ).left()
            // An unparsable updatedAt becomes null rather than failing the whole mapping.
            val parsedUpdatedAt = updatedAt?.let {
                try {
                    DateTimeFormatter.ISO_DATE.parse(it, LocalDateTime::from)
                } catch (e: Exception) {
                    null
                }
            }
            // A failed closed-info mapping is reported before the day lists are checked
            if (closed is Either.Left) return closed
            val days = exceptions.ifLeft { f -> return Either.Left(f) }
            val regularList = regularDays.ifLeft { f -> return Either.Left(f) }
            return OpeningHours.Hours(
                days,
                regularList,
                setting,
                additional?.getOrNull(),
                closed?.getOrNull(),
                parsedUpdatedAt
            ).right()
        }

        fun OpeningHours.Hours.toDtoDay(): Either<Failure, OpeningHoursDto.Hours> {
            val exceptionResult = exceptionDayMapper.mapToDtoList(exceptionDays)
            val regularResult = regularMapper.mapToDtoList(regular)
            val closed = closedInfo?.let(closedInfoMapper::mapToDto)
            val additional = additionalInfo?.let(additionalInfoMapper::convertTree)
            // A failed closed-info mapping is reported before the day lists are checked
            if (closed is Either.Left) return closed
            val exceptions = exceptionResult.ifLeft { f -> return Either.Left(f) }
            val regularList = regularResult.ifLeft { f -> return Either.Left(f) }
            return OpeningHoursDto.Hours(
                exceptions,
                regularList,
                hoursDisplaySetting.string,
                additional?.getOrNull(),
                closed?.getOrNull(),
                updatedAt?.let { DateTimeFormatter.ISO_DATE.format(it) }
            ).right()
        }

        class ExceptionDayMapper(private val intervalMapper: TimeRangeMapper) :
            Mapper<OpeningHoursDto.Hours.ExceptionDay, OpeningHours.Hours.ExceptionDay, Failure> {

            override fun mapToDomain(item: OpeningHoursDto.Hours.ExceptionDay): Either<Failure, OpeningHours.Hours.ExceptionDay> =
                item.toDomainException()

            override fun mapToDto(item: OpeningHours.Hours.ExceptionDay): Either<Failure, OpeningHoursDto.Hours.ExceptionDay> =
                item.toDtoException()

            fun OpeningHoursDto.Hours.ExceptionDay.toDomainException(): Either<Failure, OpeningHours.Hours.ExceptionDay> {
                return try {
                    // ISO_DATE_TIME requires a time part, and only the date is kept. Any exception
                    // becomes a MapperFailure without its cause, including one thrown while
                    // mapping the intervals.
                    DateTimeFormatter.ISO_DATE_TIME.parse(date, LocalDate::from).let { ld ->
                        intervalMapper.mapToDomainList(intervals).mapRight { intvcs ->
                            OpeningHours.Hours.ExceptionDay(
                                ld,
                                description,
                                intvcs,
                                openAllDay,
                                hoursText
                            )
                        }
                    }
                } catch (e: Exception) {
                    Either.Left(Failure.MapperFailure(ExceptionDayMapper::class))
                }
            }

            /**
             * The DTO constructor takes hoursText second and description last, the reverse of the
             * domain constructor, so keep the positional order when editing either call.
             */
            fun OpeningHours.Hours.ExceptionDay.toDtoException(): Either<Failure, OpeningHoursDto.Hours.ExceptionDay> {
                return DateTimeFormatter.ISO_DATE.format(date).let { d ->
                    intervalMapper.mapToDtoList(intervals).let { rangeRes ->
                        rangeRes.mapRight { range ->
                            OpeningHoursDto.Hours.ExceptionDay(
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

        class TimeRangeMapper :
            Mapper<OpeningHoursDto.Hours.IntervalDto, OpeningHours.Hours.Interval, Failure> {

            override fun mapToDomain(item: OpeningHoursDto.Hours.IntervalDto): Either<Failure, OpeningHours.Hours.Interval> =
                item.toDomainRange()

            override fun mapToDto(item: OpeningHours.Hours.Interval): Either<Failure, OpeningHoursDto.Hours.IntervalDto> =
                item.toDtoRange()

            fun OpeningHoursDto.Hours.IntervalDto.toDomainRange(): Either<Failure, OpeningHours.Hours.Interval> =
                try {
                    // ISO_TIME accepts optional seconds, fraction and offset, and LocalTime::from
                    // discards the offset. Nothing checks that from precedes to.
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
             * Seconds are always written, so an interval read as "09:30" is written back as
             * "09:30:00". Zero nanoseconds add no fraction.
             */
            fun OpeningHours.Hours.Interval.toDtoRange(): Either<Failure, OpeningHoursDto.Hours.IntervalDto> =
                DateTimeFormatter.ISO_TIME.let { format ->
                    format.format(this.from).let { f ->
                        format.format(this.to).let { t ->
                            Either.Right(OpeningHoursDto.Hours.IntervalDto(f, t))
                        }
                    }
                }
        }

        class RegularHoursMapper(private val intervalMapper: TimeRangeMapper) :
            Mapper<OpeningHoursDto.Hours.RegularDay, OpeningHours.Hours.RegularDay, Failure> {

            override fun mapToDomain(item: OpeningHoursDto.Hours.RegularDay): Either<Failure, OpeningHours.Hours.RegularDay> =
                item.toDomainRegular()

            override fun mapToDto(item: OpeningHours.Hours.RegularDay): Either<Failure, OpeningHoursDto.Hours.RegularDay> =
                item.toDtoRegular()

            /**
             * Day names match only in exact lowercase, so "Monday" or an unknown name yields a
             * MapperFailure. Intervals are sorted by start time when read, but written back in
             * their stored order.
             */
            fun OpeningHoursDto.Hours.RegularDay.toDomainRegular(): Either<Failure, OpeningHours.Hours.RegularDay> =
                day.let { d ->
                    when (d) {
                        "friday" -> WeekdayInfo.FridayInfo
                        "monday" -> WeekdayInfo.MondayInfo
                        "saturday" -> WeekdayInfo.SaturdayInfo
                        "sunday" -> WeekdayInfo.SundayInfo
                        "thursday" -> WeekdayInfo.ThursdayInfo
                        "tuesday" -> WeekdayInfo.TuesdayInfo
                        "wednesday" -> WeekdayInfo.WednesdayInfo
                        else -> null
                    }?.let { info ->
                        intervalMapper.mapToDomainList(intervals).mapRight { intvcs ->
                            OpeningHours.Hours.RegularDay(
                                info,
                                hoursText,
                                intvcs.sortedBy { it.from },
                                openAllDay
                            )
                        }
                    }
                } ?: Either.Left(Failure.MapperFailure(RegularHoursMapper::class))

            fun OpeningHours.Hours.RegularDay.toDtoRegular(): Either<Failure, OpeningHoursDto.Hours.RegularDay> =
                day.key.let { d ->
                    intervalMapper.mapToDtoList(intervals).let { rangeRes ->
                        rangeRes.mapRight { range ->
                            OpeningHoursDto.Hours.RegularDay(d, hoursText, range, openAllDay)
                        }
                    }
                }
        }

        class ClosedInfoMapper :
            Mapper<OpeningHoursDto.Hours.ClosedInfo, OpeningHours.Hours.ClosedInfo, Failure> {

            override fun mapToDomain(item: OpeningHoursDto.Hours.ClosedInfo): Either<Failure, OpeningHours.Hours.ClosedInfo> =
                try {
                    item.toDomainClosed()
                } catch (e: Exception) {
                    Either.Left(Failure.MapperFailure(ClosedInfoMapper::class))
                }

            override fun mapToDto(item: OpeningHours.Hours.ClosedInfo): Either<Failure, OpeningHoursDto.Hours.ClosedInfo> =
                item.toDtoClosed()

            /**
             * Inside with(formatter), parse resolves to the formatter's method. closedUntil is
             * never checked against closedFrom.
             */
            fun OpeningHoursDto.Hours.ClosedInfo.toDomainClosed(): Either<Failure, OpeningHours.Hours.ClosedInfo> =
                DateTimeFormatter.ISO_DATE.let { formatter ->
                    with(formatter) {
                        with(closedFrom) {
                            parse(this, LocalDate::from).let { from ->
                                parse(closedUntil, LocalDate::from).let { until ->
                                    Either.Right(OpeningHours.Hours.ClosedInfo(from, until, description))
                                }
                            }
                        }
                    }
                }

            fun OpeningHours.Hours.ClosedInfo.toDtoClosed(): Either<Failure, OpeningHoursDto.Hours.ClosedInfo> =
                DateTimeFormatter.ISO_DATE.let { formatter ->
                    with(formatter) {
                        format(closedFrom).let { from ->
                            format(closedUntil).let { until ->
                                Either.Right(
                                    OpeningHoursDto.Hours.ClosedInfo(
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
