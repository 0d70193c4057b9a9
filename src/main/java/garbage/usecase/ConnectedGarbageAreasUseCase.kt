package garbage.usecase

import app.area.CalendarsResult
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/** The garbage areas that the current user is connected to. */
interface ConnectedGarbageAreasUseCase : UseCase<ConnectedGarbageAreasUseCase.Params, Either<Failure, CalendarsResult>> {
    sealed interface Params {
        /** The current user's connections. */
        data object Selection : Params

        companion object {
            val Default: Params = Selection
        }
    }
}
