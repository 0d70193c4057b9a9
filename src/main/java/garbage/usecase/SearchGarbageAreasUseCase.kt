package garbage.usecase

import app.area.GarbageArea
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase

/** A city's garbage areas that match a search text. */
interface SearchGarbageAreasUseCase : UseCase<SearchGarbageAreasUseCase.Params, Either<Failure, List<GarbageArea>>> {
    data class Params(val cityId: String, val query: String)
}
