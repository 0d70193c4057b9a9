/*
 * Turns the paged city-filter params into a CityFeed request for the remote source, after mapping
 * the optional filter to its data form. If that mapping fails, the call ends with that failure and
 * nothing is fetched. With no filter, a null one is sent.
 */
package app.post

import app.either.Either
import app.failure.Failure
import app.model.ownership.CityFilterRequests
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.repository2.RemoteSource
import app.repository2.CityFeed
import feed.mapper.ItemTypeMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads one page of a city's feed, narrowed by the optional filter, through the feed repository.
 */
class GetCityFeedUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val repository: RemoteSource,
    private val filterMapper: ItemTypeMapper
) : CityFilterRequests {

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        withContext(dispatcher) {
            // Params must be a CityFilterRequests.Params; any other PagedParams type throws
            // ClassCastException here.
            val cityParams = params as CityFilterRequests.Params
            val filter = cityParams.filter?.let {
                when (val result = filterMapper.toData(it)) {
                    is Either.Left -> return@withContext Either.Left(result.value)
                    is Either.Right -> result.value
                }
            }
            // The cast checks only that the result is an Either; its type arguments are not
            // checked at run time.
            repository.fetch(CityFeed(cityParams.cityId, cityParams.fallback, filter, cityParams.paginationParameter)) as Either<Failure, ItemsPage>
        }
}
