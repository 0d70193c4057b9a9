package app.request2

import app.either.Either
import app.either.map
import app.failure.Failure
import app.imaging.ApiContract

/**
 * The ids of the events that the signed-in user is interested in, as a set: the interested-events
 * list that GetInterestedEventsUseCase loads, without repeats.
 */
class InterestedEventsUseCase(private val interestedEvents: GetInterestedEventsUseCase) {

    suspend operator fun invoke(): Either<Failure, Set<String>> =
        interestedEvents(ApiContract.UnitValue).map { it.toSet() }

    suspend fun execute(params: Unit): Either<Failure, Set<String>> = invoke()
}
