/*
 * Adapts TrackEvent to the UseCase interface: it borrows that use case's dispatcher and forwards
 * the event id as a WithoutUserId action.
 */
package app.events.usecase

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.request2.TrackEvent
import kotlinx.coroutines.CoroutineDispatcher

/** Marks an event as interesting for the signed-in user. */
class InterestedUseCase(private val markInterested: TrackEvent) : UseCase<InterestedUseCase.Params, Either<Failure, Unit>> {

    override val dispatcher: CoroutineDispatcher get() = markInterested.dispatcher

    sealed interface Params {
        data class Event(val eventId: String) : Params
    }

    /**
     * One branch per Params subtype; adding a subtype means adding a branch here.
     */
    override suspend fun execute(params: Params): Either<Failure, Unit> = when (params) {
        is Params.Event -> markInterested.execute(TrackEvent.TrackAction.WithoutUserId(params.eventId))
    }
}
