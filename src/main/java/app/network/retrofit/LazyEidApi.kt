/*
 * Delegates ArticlesApi calls to a Retrofit proxy created on the first call, once, under lazy's
 * default synchronized mode.
 */
package app.network.retrofit

import app.pagination.QueryParameterMap
import retrofit2.Retrofit

class LazyEidApi(retrofit: Retrofit) : ArticlesApi {

    private val lazyApi: Lazy<ArticlesApi> = lazy { retrofit.create(ArticlesApi::class.java) }

    private val api: ArticlesApi
        get() = lazyApi.value

    override suspend fun getArticles(parameters: QueryParameterMap) = api.getArticles(parameters)

    override suspend fun getArticle(id: String) = api.getArticle(id)
}
