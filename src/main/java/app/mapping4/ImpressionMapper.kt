/*
 * Converts impression log entries between the DTO subtypes and the domain StatEvent.Impression
 * subtypes for city, page and post impressions. The outer mapper switches on the sealed subtype
 * and hands each case to one of three injected nested mappers, which hold no state. Timestamps
 * travel as ISO date-time strings. Toward the domain, the string is parsed as a LocalDateTime and
 * given the TimeZones.vienna zone. Toward the data, the ZonedDateTime is moved to that zone and
 * formatted with a fixed ISO format. Of the nested mappers, only the post mapper returns a Left,
 * and only for an unknown screen.
 */
package app.mapping4

import app.config.TimeZones
import app.either.Either
import app.failure.Failure
import app.insights.StatEvent as LogEntry
import app.mapping3.Mapper
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import statistics.model.LogEntryDTO

class ImpressionMapper(
    private val cityImpressionDataDomainMapperMapper: ImpressionMapper.CityImpressionMapper,
    private val pageImpressionDataDomainMapperMapper: PageImpressionMapper,
    private val postImpressionDataDomainMapperMapper: PostImpressionMapper
) : Mapper<LogEntryDTO.Impression, LogEntry.Impression> {

    override fun toDomain(item: LogEntryDTO.Impression): Either<Failure, LogEntry.Impression> =
        mapInteractionDto(item as LogEntryDTO.Impression)

    override fun toData(item: LogEntry.Impression): Either<Failure, LogEntryDTO.Impression> =
        mapLogEntryDto(item as LogEntry.Impression)

    /**
     * The NotImplemented DTO subtype yields Left(Failure.Idle) rather than a MappingFailure. The
     * domain side has no such subtype, so mapLogEntryDto needs only three branches.
     */
    fun mapInteractionDto(item: LogEntryDTO.Impression): Either<Failure, LogEntry.Impression> =
        when (item) {
            is LogEntryDTO.Impression.City -> cityImpressionDataDomainMapperMapper.mapCityImpression(item)
            is LogEntryDTO.Impression.Page -> pageImpressionDataDomainMapperMapper.mapPageImpression(item)
            is LogEntryDTO.Impression.Post -> postImpressionDataDomainMapperMapper.mapPostImpression(item)
            is LogEntryDTO.Impression.NotImplemented -> Either.Left(Failure.Idle)
        }

    /**
     * This when has no else, so adding a domain Impression subtype stops compilation until a
     * branch is added here.
     */
    fun mapLogEntryDto(item: LogEntry.Impression): Either<Failure, LogEntryDTO.Impression> =
        when (item) {
            is LogEntry.Impression.CityImpression -> cityImpressionDataDomainMapperMapper.mapCityLogEntry(item)
            is LogEntry.Impression.PageImpression -> pageImpressionDataDomainMapperMapper.mapPageLogEntry(item)
            is LogEntry.Impression.PostImpression -> postImpressionDataDomainMapperMapper.mapPostLogEntry(item)
        }

    /**
     * Maps page impressions; context.connectedWith and pageId are copied unchanged in both
     * directions.
     */
    class PageImpressionMapper : Mapper<LogEntryDTO.Impression.Page, LogEntry.Impression.PageImpression> {
        override fun toDomain(item: LogEntryDTO.Impression.Page): Either<Failure, LogEntry.Impression.PageImpression> =
            mapPageImpression(item)

        override fun toData(item: LogEntry.Impression.PageImpression): Either<Failure, LogEntryDTO.Impression.Page> =
            mapPageLogEntry(item as LogEntry.Impression.PageImpression)

        /**
         * Always returns Right. A timeStamp that ISO_DATE_TIME cannot parse throws
         * DateTimeParseException out of this method instead of becoming a Left. An input carrying
         * an offset such as +02:00 keeps its local date and time, the offset is discarded by
         * LocalDateTime::from, and the Vienna zone is attached in its place.
         */
        fun mapPageImpression(item: LogEntryDTO.Impression.Page): Either<Failure, LogEntry.Impression.PageImpression> {

            return Either.Right(
                LogEntry.Impression.PageImpression(
                    context = LogEntry.Impression.PageImpression.Context(
                        connectedWith = item.context.connectedWith
                    ),
                    pageId = item.pageId,
                    timeStamp = DateTimeFormatter.ISO_DATE_TIME.parse(
                        item.timeStamp,
                        LocalDateTime::from
                    ).atZone(TimeZones.vienna)
                )
            )
        }

        /**
         * withZoneSameInstant keeps the instant but changes the wall-clock fields. A domain time
         * held in another zone is therefore written as the local time in TimeZones.vienna, so a
         * value read in by mapPageImpression with a foreign offset does not come back with its
         * original text.
         */
        fun mapPageLogEntry(item: LogEntry.Impression.PageImpression): Either<Failure, LogEntryDTO.Impression.Page> =
            Either.Right(
                LogEntryDTO.Impression.Page(
                    context = LogEntryDTO.Impression.Page.Context(
                        connectedWith = item.context.connectedWith
                    ),
                    pageId = item.pageId,
                    timeStamp = TimeZones.DateFormats.FixedFormats.isoDateTime.format(item.timeStamp.withZoneSameInstant(TimeZones.vienna))
                )
            )

    }

    /**
     * Maps city impressions by copying context.connectedWith and cityId. Its timestamp handling
     * matches the page mapper.
     */
    class CityImpressionMapper : Mapper<LogEntryDTO.Impression.City, LogEntry.Impression.CityImpression> {
        override fun toDomain(item: LogEntryDTO.Impression.City): Either<Failure, LogEntry.Impression.CityImpression> =
            mapCityImpression(item as LogEntryDTO.Impression.City)

        override fun toData(item: LogEntry.Impression.CityImpression): Either<Failure, LogEntryDTO.Impression.City> =
            mapCityLogEntry(item as LogEntry.Impression.CityImpression)

        /**
         * Always returns Right, and throws DateTimeParseException on an unreadable timeStamp, as
         * mapPageImpression does.
         */
        fun mapCityImpression(item: LogEntryDTO.Impression.City): Either<Failure, LogEntry.Impression.CityImpression> {
            return Either.Right(
                LogEntry.Impression.CityImpression(
                    context = LogEntry.Impression.CityImpression.Context(
                        connectedWith = item.context.connectedWith
                    ),
                    cityId = item.cityId,
                    timeStamp = DateTimeFormatter.ISO_DATE_TIME.parse(
                        item.timeStamp,
                        LocalDateTime::from
                    ).atZone(TimeZones.vienna)
                )
            )
        }

        /**
         * Like mapPageLogEntry, converts the timestamp to the same instant in the Vienna zone
         * before formatting.
         */
        fun mapCityLogEntry(item: LogEntry.Impression.CityImpression): Either<Failure, LogEntryDTO.Impression.City> =
            Either.Right(
                LogEntryDTO.Impression.City(
                    context = LogEntryDTO.Impression.City.Context(
                        connectedWith = item.context.connectedWith
                    ),
                    cityId = item.cityId,
                    timeStamp = TimeZones.DateFormats.FixedFormats.isoDateTime.format(item.timeStamp.withZoneSameInstant(TimeZones.vienna))
                )
            )
    }

    class PostImpressionMapper : Mapper<LogEntryDTO.Impression.Post, LogEntry.Impression.PostImpression> {
        override fun toDomain(item: LogEntryDTO.Impression.Post): Either<Failure, LogEntry.Impression.PostImpression> =
            mapPostImpression(item)

        override fun toData(item: LogEntry.Impression.PostImpression): Either<Failure, LogEntryDTO.Impression.Post> =
            mapPostLogEntry(item as LogEntry.Impression.PostImpression)

        /**
         * The screen string is checked before anything else is built. A timestamp parse error
         * still throws, just as in the other two mappers.
         */
        fun mapPostImpression(item: LogEntryDTO.Impression.Post): Either<Failure, LogEntry.Impression.PostImpression> {
            // When fromString gives null for an unrecognised screen, the result is a
            // MappingFailure naming the DTO's PostContext::screen property, not a domain property.
            val screen = LogEntry.Screen.fromString(item.context.screen) ?: return Either.Left(
                Failure.MappingFailure(
                    PostImpressionMapper::class,
                    LogEntryDTO.PostContext::screen
                )
            )
            return Either.Right(
                LogEntry.Impression.PostImpression(
                    context = LogEntry.PostContext(
                        cityId = item.context.cityId,
                        connectedWithPage = item.context.connectedWithPage,
                        isRecommended = item.context.isRecommended,
                        screen = screen,
                        sharedIn = item.context.sharedIn
                    ),
                    pageId = item.pageId,
                    postId = item.postId,
                    timeStamp = DateTimeFormatter.ISO_DATE_TIME.parse(
                        item.timeStamp,
                        LocalDateTime::from
                    ).atZone(TimeZones.vienna)
                )
            )
        }

        /**
         * Always returns Right. The screen goes back out as its string property, and cityId,
         * connectedWithPage, isRecommended and sharedIn are copied unchanged.
         */
        fun mapPostLogEntry(item: LogEntry.Impression.PostImpression): Either<Failure, LogEntryDTO.Impression.Post> =
            Either.Right(
                LogEntryDTO.Impression.Post(
                    context = LogEntryDTO.PostContext(
                        isRecommended = item.context.isRecommended,
                        connectedWithPage = item.context.connectedWithPage,
                        screen = item.context.screen.string,
                        cityId = item.context.cityId,
                        sharedIn = item.context.sharedIn
                    ),
                    pageId = item.pageId,
                    timeStamp = TimeZones.DateFormats.FixedFormats.isoDateTime.format(item.timeStamp.withZoneSameInstant(TimeZones.vienna)),
                    postId = item.postId
                )
            )

    }

}
