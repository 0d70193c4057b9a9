package network.service

import app.pagination.QueryParameterMap
import cj.J_2
import search.model.SaveRecentSearchDTO
import search.model.SaveRecentSearchV2DTO

/**
 * Every call is forwarded to a ServiceApi created on first use, not at construction. Kotlin's
 * default lazy is synchronized, so concurrent first calls still create only one instance.
 */
class LazyApiService(retrofit: J_2) : ServiceApi {
    private val serviceLazy = lazy { createService(retrofit) }

    private val service: ServiceApi
        get() = serviceLazy.value

    private fun createService(retrofit: J_2): ServiceApi {
        return retrofit.b(ServiceApi::class.java)
    }

    override suspend fun sendRequest(dto: SaveRecentSearchDTO): Any {
        return service.sendRequest(dto)
    }

    override suspend fun fetchFirst(): Any {
        return service.fetchFirst()
    }

    override suspend fun fetchSecond(): Any {
        return service.fetchSecond()
    }

    override suspend fun submitData(dto: SaveRecentSearchV2DTO): Any {
        return service.submitData(dto)
    }

    override suspend fun updateItem(params: QueryParameterMap): Any {
        return service.updateItem(params)
    }

    override suspend fun deleteItem(params: QueryParameterMap): Any {
        return service.deleteItem(params)
    }

    override suspend fun loadItem(params: QueryParameterMap): Any {
        return service.loadItem(params)
    }
}
