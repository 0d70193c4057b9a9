package garbage.usecase

import app.area.WasteSystem
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/** The waste management system of a city. */
interface WasteManagementSystemUseCase : UseCase<WasteManagementSystemUseCase.Params, Either<Failure, WasteSystem>> {
    data class Params(val cityId: String)
}
