/*
 * Converts a post's statistics context between its log entry transport form and the domain event
 * form. Fields are copied one to one, except the screen, which travels as a string.
 */
package app.mapping4

import app.either.Either
import app.failure.Failure
import app.insights.StatEvent
import app.mapping3.Mapper
import statistics.model.LogEntryDTO

class SessionItemMapper : Mapper<LogEntryDTO.PostContext, StatEvent.PostContext> {
    override fun toDomain(input: LogEntryDTO.PostContext): Either<Failure, StatEvent.PostContext> = mapFromSessionEvent(input)
    override fun toData(input: StatEvent.PostContext): Either<Failure, LogEntryDTO.PostContext> = mapToSessionEvent(input)

    fun mapFromSessionEvent(item: LogEntryDTO.PostContext): Either<Failure, StatEvent.PostContext> {
        // An unrecognised screen string fails the whole mapping, and the failure is reported
        // against the Screen class with no property.
        val screen = StatEvent.Screen.fromString(item.screen)
            ?: return Either.Left(Failure.MapperFailure(SessionItemMapper::class, null, StatEvent.Screen::class))
        return Either.Right(StatEvent.PostContext(
            isRecommended = item.isRecommended,
            connectedWithPage = item.connectedWithPage,
            screen = screen,
            cityId = item.cityId,
            sharedIn = item.sharedIn
        ))
    }

    fun mapToSessionEvent(item: StatEvent.PostContext): Either<Failure, LogEntryDTO.PostContext> {
        // Always returns Right, and the screen is written back through its string property.
        return Either.Right(LogEntryDTO.PostContext(
            isRecommended = item.isRecommended,
            connectedWithPage = item.connectedWithPage,
            screen = item.screen.string,
            cityId = item.cityId,
            sharedIn = item.sharedIn
        ))
    }
}
