/*
 * Builds a LocalNews value from the params' city id and pagination and hands it to the data
 * source's delete. That Either is returned as the page result.
 */
package app.post

import app.either.Either
import app.failure.Failure
import app.model.ownership.CityRequests
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.repository2.DataSource
import app.repository2.LocalNews
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads one page of a city's local news through the news repository.
 */
class GetLocalNewsUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val repository: DataSource
) : CityRequests {

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        withContext(dispatcher) {
            // Params must be CityRequests.CityParams, or this cast throws ClassCastException.
            val cityParams = params as CityRequests.CityParams
            repository.delete(LocalNews(cityParams.cityId, cityParams.paginationParameter)) as Either<Failure, ItemsPage>
        }
}
