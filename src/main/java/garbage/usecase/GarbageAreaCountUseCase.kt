package garbage.usecase

import app.area.GarbageTypeSettings
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/** The garbage types that are collected in an area, with their settings. */
interface GarbageAreaCountUseCase : UseCase<GarbageAreaCountUseCase.Params, Either<Failure, GarbageTypeSettings>> {
    data class Params(val areaId: String)
}
