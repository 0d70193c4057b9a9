/*
 * Implements UserApi by having Retrofit create the real service on first use and forwarding both
 * calls unchanged.
 */
package app.network2

import retrofit2.Retrofit

internal class LazyUserApi(retrofit: Retrofit) : UserApi {

    private val lazyApi = lazy { retrofit.create(UserApi::class.java) }

    private val api get() = lazyApi.value

    override suspend fun getUser(userId: String) = api.getUser(userId)

    override suspend fun updateUser(userId: String) = api.updateUser(userId)
}
