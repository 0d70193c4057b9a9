/*
 * Implements CitiesApi by deferring Retrofit's creation of the real CitiesApi service until some
 * method is first called, then forwarding every call with its arguments unchanged. All methods
 * share the one lazily created instance, so the service is created once per LazyCitiesApi.
 */
package app.network2

import app.pagination.QueryParameterMap
import retrofit2.Retrofit

class LazyCitiesApi(retrofit: Retrofit) : CitiesApi {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * service instance.
     */
    private val lazyApi = lazy { retrofit.create(CitiesApi::class.java) }

    /**
     * A getter rather than a stored value, so reading it on each call is what triggers creation on
     * first use.
     */
    private val api
        get() = lazyApi.value

    override suspend fun fetchCategories(pageId: String) = api.fetchCategories(pageId)
    override suspend fun fetchArticles(pageId: String) = api.fetchArticles(pageId)

    override suspend fun fetchArticleDetails(pageId: String, folderId: String) = api.fetchArticleDetails(pageId, folderId)

    override suspend fun fetchCityNotices(pageId: String, folderId: String) = api.fetchCityNotices(pageId, folderId)
    override suspend fun fetchCity(pageId: String) = api.fetchCity(pageId)

    override suspend fun fetchNotice(folderId: String) = api.fetchNotice(folderId)
    override suspend fun fetchNoticesInCategory(pageId: String, contactId: String) = api.fetchNoticesInCategory(pageId, contactId)

    /**
     * The query map is passed through as given; any paging keys are encoded by the service
     * definition.
     */
    override suspend fun fetchPagedList(query: QueryParameterMap) = api.fetchPagedList(query)

    override suspend fun fetchPageByArticleId(articleId: String) = api.fetchPageByArticleId(articleId)

    override suspend fun fetchFilteredPagedList(query: QueryParameterMap) = api.fetchFilteredPagedList(query)

    override suspend fun getSummary(pageId: String) = api.getSummary(pageId)

    override suspend fun fetchAlbums(pageId: String) = api.fetchAlbums(pageId)

    override suspend fun fetchPageV2(pageId: String, query: QueryParameterMap) = api.fetchPageV2(pageId, query)

    override suspend fun getPage(pageId: String, query: QueryParameterMap) = api.getPage(pageId, query)
}
