/*
 * Adapts ViewEvent to the UseCase interface, running on its dispatcher and forwarding the event id
 * as a ViewWithoutUserId action.
 */
package app.events.usecase

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.request2.ViewEvent
import kotlinx.coroutines.CoroutineDispatcher

/** Marks an event as no longer interesting for the signed-in user. */
class UninterestedUseCase(private val markUninterested: ViewEvent) : UseCase<UninterestedUseCase.Params, Either<Failure, Unit>> {

    /**
     * Read from the wrapped use case on each access, never stored here.
     */
    override val dispatcher: CoroutineDispatcher get() = markUninterested.dispatcher

    sealed interface Params {
        data class Event(val eventId: String) : Params
    }

    override suspend fun execute(params: Params): Either<Failure, Unit> = when (params) {
        is Params.Event -> markUninterested.execute(ViewEvent.ViewAction.ViewWithoutUserId(params.eventId))
    }
}
