/*
 * Declares the use case that fetches one page of a city's garbage areas, picked by the Pagination
 * in Params, as Either<Failure, ItemsPage>.
 */
package garbage.usecase

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.network.error.ItemsPage
import app.pagination.Pagination

/** One page of a city's garbage areas. */
interface GarbageAreasForCityUseCase : UseCase<GarbageAreasForCityUseCase.Params, Either<Failure, ItemsPage>> {
    data class Params(val cityId: String, val paginationParameter: Pagination)
}
