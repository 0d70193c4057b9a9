package app.network2

import app.pagination.QueryParameterMap
import retrofit2.Retrofit

/**
 * Every member only forwards to the proxy, so each method added to CitiesApi needs a matching
 * delegate here.
 */
class LazyCitiesApi(retrofit: Retrofit) : CitiesApi {

    /**
     * Default lazy is synchronized, so concurrent first calls still create just one proxy.
     */
    private val lazyApi = lazy { retrofit.create(CitiesApi::class.java) }

    /**
     * Every read after the first returns the same cached proxy.
     */
    private val api
        get() = lazyApi.value

    override suspend fun fetchCity(cityId: String) = api.fetchCity(cityId)
    override suspend fun fetchCityInfo(cityId: String) = api.fetchCityInfo(cityId)

    override suspend fun fetchCityPage(cityId: String, pageId: String) = api.fetchCityPage(cityId, pageId)

    override suspend fun fetchCityList(cityId: String, listId: String) = api.fetchCityList(cityId, listId)
    override suspend fun fetchCityMedia(cityId: String) = api.fetchCityMedia(cityId)

    override suspend fun fetchCityTags(cityId: String) = api.fetchCityTags(cityId)
    override suspend fun fetchCityEvents(cityId: String, eventId: String) = api.fetchCityEvents(cityId, eventId)

    override suspend fun fetchCityItems(cityId: String, query: QueryParameterMap) = api.fetchCityItems(cityId, query)

    override suspend fun fetchCityStats(cityId: String) = api.fetchCityStats(cityId)

    override suspend fun fetchCities(query: QueryParameterMap) = api.fetchCities(query)

    override suspend fun fetchCityGuide(cityId: String) = api.fetchCityGuide(cityId)

    override suspend fun fetchSelteNo(query: QueryParameterMap) = api.fetchSelteNo(query)

    override suspend fun fetchCityPosts(cityId: String, query: QueryParameterMap) = api.fetchCityPosts(cityId, query)

    override suspend fun fetchCityReviews(cityId: String) = api.fetchCityReviews(cityId)
}
