package api.content

import app.pagination.QueryParameterMap
import retrofit2.Retrofit
import retrofit2.create

/**
 * Ленивая обёртка — создаёт Retrofit-сервис только при первом обращении.
 */
class LazyUploadApi(retrofit: Retrofit) : UploadApi {

    /**
     * Called only from the overrides, which run after construction, so reading service, declared
     * below, is fine.
     */
    private fun retrofitService(): UploadApi = service.value
    /**
     * Synchronized lazy: racing first calls still build a single service.
     */
    private val service = lazy { retrofit.create<UploadApi>() }

    override suspend fun getUploads(ownerId: String, queryMap: QueryParameterMap) =
        retrofitService().getUploads(ownerId, queryMap)

    override suspend fun getUploadHistory(ownerId: String, queryMap: QueryParameterMap) =
        retrofitService().getUploadHistory(ownerId, queryMap)
}
