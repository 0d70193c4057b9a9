/*
 * Builds a RegionalNews value from the params' city id and pagination and passes it to the data
 * source's save. That Either is returned as the news page.
 */
package app.post

import app.either.Either
import app.failure.Failure
import app.model.ownership.CityNameRequests
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.repository2.DataSource
import app.repository2.RegionalNews
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads one page of a city's regional news through the news repository.
 */
class GetRegionalNewsUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val repository: DataSource
) : CityNameRequests {

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        withContext(dispatcher) {
            // Params must be CityNameRequests.CityNameParams, or this cast throws
            // ClassCastException.
            val cityParams = params as CityNameRequests.CityNameParams
            // This cast is unchecked: only the Either type is checked at run time, not its type
            // arguments.
            repository.save(RegionalNews(cityParams.cityId, cityParams.paginationParameter)) as Either<Failure, ItemsPage>
        }
}
