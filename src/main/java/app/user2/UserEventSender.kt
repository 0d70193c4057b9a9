/*
 * Fetches a single EventV2 from the events repository by the event id in the request parameters.
 */
package app.user2

import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.either.getOrNull
import app.events5.EventsApi
import event.EventV2
import app.failure.Failure
import app.imaging.ApiContract
import app.request2.GetEventByIdUseCase
import kotlinx.coroutines.CoroutineDispatcher

class UserEventSender(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val eventRepository: EventsApi
) : GetEventByIdUseCase {

    /**
     * getOrNull turns a failed id lookup into null, so a missing user id never stops the page-id
     * request made below.
     */
    override suspend fun execute(params: GetEventByIdUseCase.Params): Either<Failure, EventV2> {
        // The user id is looked up but the request does not depend on it
        val userId = getUserIdUseCase(ApiContract.UnitValue).getOrNull()
        return eventRepository.getEventsByPageId(params.eventId)
    }

}
