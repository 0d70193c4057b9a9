/*
 * Implements ExternalNewsApi by passing each call, with its arguments unchanged, to a Retrofit
 * proxy of the same interface that is created on first use.
 */
package api.content

import app.pagination.QueryParameterMap
import retrofit2.Retrofit
import retrofit2.create

/**
 * Ленивая обёртка — создаёт Retrofit-сервис только при первом обращении.
 */
class LazyNewsApi(retrofit: Retrofit) : ExternalNewsApi {

    private fun retrofitService(): ExternalNewsApi = service.value
    /**
     * lazy holds off create() until retrofitService() first reads value, so declaring it after
     * that function is fine.
     */
    private val service = lazy { retrofit.create<ExternalNewsApi>() }

    override suspend fun getNewsDuplicates(newsId: String) =
        retrofitService().getNewsDuplicates(newsId)

    override suspend fun getRegionalNews(cityId: String, queryMap: QueryParameterMap) =
        retrofitService().getRegionalNews(cityId, queryMap)

    override suspend fun getLocalNews(cityId: String, queryMap: QueryParameterMap) =
        retrofitService().getLocalNews(cityId, queryMap)
}
