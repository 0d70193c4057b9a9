/*
 * Implements PostEditorOps by forwarding each call to a Retrofit-generated implementation, which
 * is created on the first call rather than at construction.
 */
package app.network.api

import app.pagination.QueryParameterMap
import events.data.model.SetInterestedStateDTO
import retrofit2.Retrofit

class LazyApiClient(retrofit: Retrofit) : PostEditorOps {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create the service
     * only once.
     */
    private val lazyService = lazy { retrofit.create(PostEditorOps::class.java) }

    private fun service(): PostEditorOps = lazyService.value

    override suspend fun fetchById(id: String) = service().fetchById(id)
    override suspend fun setInterestedState(id: String, dto: SetInterestedStateDTO) = service().setInterestedState(id, dto)
    override suspend fun fetchList(params: QueryParameterMap) = service().fetchList(params)
    override suspend fun fetchDetails(id: String) = service().fetchDetails(id)
    override suspend fun updateInterestedState(id: String, dto: SetInterestedStateDTO) = service().updateInterestedState(id, dto)
}
