/*
 * Converts interaction log entries between DTO and domain; post interactions are the only kind
 * handled. The outer mapper switches on the subtype and hands post events to the nested
 * PostInteractionEventMapper, which passes the context on to a SessionItemMapper. Toward the
 * domain, the engagement type, the timestamp and then the context are checked in that order, and
 * the first failure is returned as a Left. Toward the data, the context is mapped first, and the
 * DTO is built only when that gives a Right.
 */
package app.mapping4

import app.config.TimeZones
import app.either.Either
import app.either.map
import app.failure.Failure
import app.insights.StatEvent as LogEntry
import app.mapping3.Mapper
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import statistics.model.LogEntryDTO

class PostInteractionMapper(private val postInteractionMapper: PostInteractionEventMapper) : Mapper<LogEntryDTO.Interaction, LogEntry.Interaction> {
    override fun toDomain(item: LogEntryDTO.Interaction): Either<Failure, LogEntry.Interaction> =
        mapPostInteraction(item as LogEntryDTO.Interaction)

    override fun toData(item: LogEntry.Interaction): Either<Failure, LogEntryDTO.Interaction> =
        mapPostLogEntry(item as LogEntry.Interaction)

    fun mapPostInteraction(item: LogEntryDTO.Interaction): Either<Failure, LogEntry.Interaction> {
        // An unknown DTO interaction kind gives Left(Failure.Idle) rather than a MappingFailure.
        return when (item) {
            is LogEntryDTO.Interaction.Post -> postInteractionMapper.mapPostEvent(item)
            is LogEntryDTO.Interaction.NotImplemented -> Either.Left(Failure.Idle)
        }
    }

    fun mapPostLogEntry(item: LogEntry.Interaction): Either<Failure, LogEntryDTO.Interaction> {
        // The domain side has a single subtype, so this when has a single branch. Adding a subtype
        // stops compilation until a branch is added here.
        return when (item) {
            is LogEntry.Interaction.PostInteraction -> postInteractionMapper.mapPostLogEntryEvent(
                item
            )
        }
    }


    class PostInteractionEventMapper(
        private val contextMapper: SessionItemMapper
    ) : Mapper<LogEntryDTO.Interaction.Post, LogEntry.Interaction.PostInteraction> {
        override fun toDomain(item: LogEntryDTO.Interaction.Post): Either<Failure, LogEntry.Interaction.PostInteraction> =
            mapPostEvent(item)

        override fun toData(item: LogEntry.Interaction.PostInteraction): Either<Failure, LogEntryDTO.Interaction.Post> =
            mapPostLogEntryEvent(item)

        fun mapPostEvent(item: LogEntryDTO.Interaction.Post): Either<Failure, LogEntry.Interaction.PostInteraction> {
            // An engagement type string that fromString does not recognise gives a MappingFailure
            // naming the domain property PostInteraction::engagementType.
            val engagementType = LogEntry.Interaction.PostInteraction.EngagementType.fromString(
                item.engagementType
            ) ?: return Either.Left(
                Failure.MappingFailure(
                    PostInteractionEventMapper::class,
                    LogEntry.Interaction.PostInteraction::engagementType
                )
            )

            // The parse error is caught here and returned as a Left naming timeStamp, whereas the
            // impression mappers let it throw. An offset in the input is dropped, and the local
            // fields are placed in the Vienna zone.
            val timeStamp = try {
                DateTimeFormatter
                    .ISO_DATE_TIME
                    .parse(item.timeStamp, LocalDateTime::from)
                    .atZone(TimeZones.vienna)
            } catch (e: DateTimeParseException) {
                return Either.Left(
                    Failure.MappingFailure(
                        PostInteractionEventMapper::class,
                        LogEntry.Interaction.PostInteraction::timeStamp
                    )
                )
            }

            // A Left from the context mapper passes through unchanged. map builds the Post
            // only on Right. The cast throws ClassCastException if mapSessionItem returns a
            // context other than PostContext.
            return contextMapper.mapFromSessionEvent(item.context)
                .map { context ->

                    LogEntry.Interaction.PostInteraction(
                        context = context as LogEntry.PostContext,
                        pageId = item.pageId,
                        postId = item.postId,
                        timeStamp = timeStamp,
                        engagementType = engagementType
                    )
                }
        }

        /**
         * The context is converted first, and a Left from it is returned unchanged. The cast to
         * the DTO PostContext throws ClassCastException if mapToSessionEvent yields another
         * context type. The timestamp is moved to the same instant in the Vienna zone before
         * formatting.
         */
        fun mapPostLogEntryEvent(item: LogEntry.Interaction.PostInteraction): Either<Failure, LogEntryDTO.Interaction.Post> =
            contextMapper.mapToSessionEvent(item.context).map { context ->
                LogEntryDTO.Interaction.Post(
                    context = context as LogEntryDTO.PostContext,
                    engagementType = item.engagementType.string,
                    timeStamp = TimeZones.DateFormats.FixedFormats.isoDateTime.format(item.timeStamp.withZoneSameInstant(TimeZones.vienna)),
                    pageId = item.pageId,
                    postId = item.postId
                )
            }
    }
}
