package api.content

import app.pagination.EventsQuery
import app.pagination.QueryParameterMap
import retrofit2.Retrofit
import retrofit2.create

/**
 * Ленивая обёртка — создаёт Retrofit-сервис только при первом обращении.
 */
class LazyUploadApi(retrofit: Retrofit) : FeedApi {

    /**
     * Called only from the overrides, which run after construction, so reading service, declared
     * below, is fine.
     */
    private fun retrofitService(): FeedApi = service.value
    /**
     * Synchronized lazy: racing first calls still build a single service.
     */
    private val service = lazy { retrofit.create<FeedApi>() }

    override suspend fun getCityFeed(cityId: String, queryMap: QueryParameterMap) =
        retrofitService().getCityFeed(cityId, queryMap)

    /** A city's feed page for the given paging. */
    suspend fun getCityFeed(cityId: String, query: EventsQuery) = getCityFeed(cityId, query.toQueryParams())

    override suspend fun getUserFeed(userId: String, queryMap: QueryParameterMap) =
        retrofitService().getUserFeed(userId, queryMap)
}
