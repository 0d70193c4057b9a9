/*
 * Runs a track action against the events repository's filter lookup, filling in the current user's
 * id when the action lacks one.
 */
package app.user2

import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.events5.EventsApi
import app.failure.Failure
import app.imaging.ApiContract
import app.request2.TrackEvent
import kotlinx.coroutines.CoroutineDispatcher

class ResultEventHandler(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val eventRepository: EventsApi
) : TrackEvent {

    override suspend fun execute(result: TrackEvent.TrackAction): Either<Failure, Unit> {
        // A WithoutUserId action is rebuilt as WithUserId with the same eventId and the fetched
        // id; a failed id lookup ends the call with that Failure and no repository request.
        return when (result) {
            is TrackEvent.TrackAction.WithUserId -> eventRepository.getEventsByFilter(result)
            is TrackEvent.TrackAction.WithoutUserId -> when (val idResult = getUserIdUseCase(ApiContract.UnitValue)) {
                is Either.Right -> {
                    val userId = idResult.value
                    eventRepository.getEventsByFilter(TrackEvent.TrackAction.WithUserId(result.eventId, userId))
                }

                is Either.Left -> Either.Left(idResult.value)
            }
        }
    }
}
