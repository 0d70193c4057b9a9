/*
 * Implements ServiceApi by forwarding every call to a Retrofit-generated ServiceApi, which is
 * built on first use rather than at construction. Each suspend method passes its argument straight
 * through and returns the delegate's Either unchanged.
 */
package network.service

import app.either.Either
import app.failure.Failure
import app.feed3.RecentSearchResultsV2DTO
import app.pagination.QueryParameterMap
import com.evtevan.v2.features.search.data.model.AutoCompleteListDTO
import retrofit2.Retrofit
import search.model.OverviewDTO
import search.model.RecentSearchListDTO
import search.model.SaveRecentSearchDTO
import search.model.SaveRecentSearchV2DTO
import search.model.SearchResultListDTO

class LazyApiService(retrofit: Retrofit) : ServiceApi {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still create the
     * service only once. The Retrofit instance stays captured until that happens.
     */
    private val serviceLazy = lazy { createService(retrofit) }

    private val service: ServiceApi
        get() = serviceLazy.value

    private fun createService(retrofit: Retrofit): ServiceApi {
        // Retrofit.create builds a dynamic proxy that implements ServiceApi.
        return retrofit.create(ServiceApi::class.java)
    }

    override suspend fun sendRequest(dto: SaveRecentSearchDTO): Either<Failure, Unit> {
        return service.sendRequest(dto)
    }

    override suspend fun fetchFirst(): Either<Failure, RecentSearchResultsV2DTO> {
        return service.fetchFirst()
    }

    override suspend fun fetchSecond(): Either<Failure, RecentSearchListDTO> {
        return service.fetchSecond()
    }

    override suspend fun submitData(dto: SaveRecentSearchV2DTO): Either<Failure, Unit> {
        return service.submitData(dto)
    }

    override suspend fun updateItem(params: QueryParameterMap): Either<Failure, SearchResultListDTO> {
        return service.updateItem(params)
    }

    override suspend fun deleteItem(params: QueryParameterMap): Either<Failure, OverviewDTO> {
        return service.deleteItem(params)
    }

    override suspend fun loadItem(params: QueryParameterMap): Either<Failure, AutoCompleteListDTO> {
        return service.loadItem(params)
    }

    override suspend fun clearRecent(): Either<Failure, Unit> {
        return service.clearRecent()
    }
}
