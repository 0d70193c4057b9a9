package garbage.usecase

import app.area.GarbageCalendars
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/** The collection calendars of a garbage area, with the public holidays. */
interface CalendarsForAreaUseCase : UseCase<CalendarsForAreaUseCase.Params, Either<Failure, GarbageCalendars>> {
    data class Params(val areaId: String)
}
