/*
 * Runs a view action against the events repository's range lookup, supplying the current user's id
 * when the action has none.
 */
package app.user2

import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.events5.EventsApi
import app.failure.Failure
import app.imaging.ApiContract
import app.request2.ViewEvent
import kotlinx.coroutines.CoroutineDispatcher

class DeleteEventHandler(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val eventRepository: EventsApi
) : ViewEvent {

    override suspend fun execute(result: ViewEvent.ViewAction): Either<Failure, Unit> {
        // Actions without a user id are rebuilt as ViewWithUserId from eventId plus the looked-up
        // id; if that lookup fails, its Failure is returned and the repository is not called.
        return when (result) {
            is ViewEvent.ViewAction.ViewWithUserId -> eventRepository.getEventsByRange(result)
            is ViewEvent.ViewAction.ViewWithoutUserId -> when (val idResult =
                getUserIdUseCase(ApiContract.UnitValue)) {
                is Either.Right -> {
                    val userId = idResult.value
                    eventRepository.getEventsByRange(ViewEvent.ViewAction.ViewWithUserId(result.eventId, userId))
                }

                is Either.Left -> Either.Left(idResult.value)
            }
        }
    }

}
