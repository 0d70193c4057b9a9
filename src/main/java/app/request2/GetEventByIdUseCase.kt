/*
 * Callers pass Params with the event id, and invoke only forwards to execute, so implementations
 * supply execute alone.
 */
package app.request2

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import event.EventV2

/**
 * Loads one event by its id.
 */
interface GetEventByIdUseCase : ApiContract {

    data class Params(val eventId: String)

    suspend fun execute(params: Params): Either<Failure, EventV2>

    suspend operator fun invoke(params: Params): Either<Failure, EventV2> = execute(params)
}
