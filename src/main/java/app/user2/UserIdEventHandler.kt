/*
 * Returns a list of strings from the events repository's query for the current user's id.
 */
package app.user2

import app.account.requests.GetUserIdUseCase
import app.either.Either
import app.either.getOrNull
import app.events5.EventsApi
import app.failure.Failure
import app.imaging.ApiContract
import app.request2.GetInterestedEventsUseCase as UserIdEvent
import kotlinx.coroutines.CoroutineDispatcher

class UserIdEventHandler(
    override val dispatcher: CoroutineDispatcher,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val eventRepository: EventsApi
) : UserIdEvent {

    override suspend fun execute(event: ApiContract.UnitValue): Either<Failure, List<String>> {
        // When getUserIdUseCase fails, getOrNull yields null and the call returns
        // Failure.MissingProperty naming Action's userId property, without querying the
        // repository.
        val userId = getUserIdUseCase(ApiContract.UnitValue).getOrNull()
            ?: return Either.Left(Failure.MissingProperty(UserIdEvent.Action::userId))
        return eventRepository.getEventsByQuery(UserIdEvent.Action(userId))
    }
}
