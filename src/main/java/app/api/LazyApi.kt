/*
 * Delegates Api calls to a Retrofit-generated implementation that is built on the first call and
 * then reused.
 */
package app.api

import retrofit2.Retrofit
class LazyApi(retrofit: Retrofit) : Api {

    private inline fun createApi(retrofit: Retrofit) = retrofit.create(Api::class.java)
    private val lazyApi = lazy { createApi(retrofit) }
    private inline val api get() = lazyApi.value

    override suspend fun fetch() = api.fetch()
}
