package app.api

import cj.J_2

class LazyApi(retrofit: J_2) : Api {

    private inline fun createApi(retrofit: J_2) = retrofit.b(Api::class.java)
    /**
     * Api is built on the first fetch, not at construction, and only once even across threads.
     */
    private val lazyApi = lazy { createApi(retrofit) }
    private inline val api get() = lazyApi.value

    override suspend fun fetch() = api.fetch()
}
