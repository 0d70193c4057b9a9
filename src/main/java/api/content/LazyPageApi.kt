package api.content

import app.pagination.QueryParameterMap
import retrofit2.Retrofit
import retrofit2.create

/**
 * Ленивая обёртка — создаёт Retrofit-сервис только при первом обращении.
 */
class LazyNewsApi(retrofit: Retrofit) : NewsApi {

    /**
     * Called only from the overrides, which run after construction, so reading service, declared
     * below, is fine.
     */
    private fun retrofitService(): NewsApi = service.value
    /**
     * lazy defaults to synchronized mode, so concurrent first calls still create just one service
     * instance.
     */
    private val service = lazy { retrofit.create<NewsApi>() }

    override suspend fun getNewsItem(newsId: String) =
        retrofitService().getNewsItem(newsId)

    override suspend fun getNewsComments(newsId: String, queryMap: QueryParameterMap) =
        retrofitService().getNewsComments(newsId, queryMap)

    override suspend fun getNewsReactions(newsId: String, queryMap: QueryParameterMap) =
        retrofitService().getNewsReactions(newsId, queryMap)
}
