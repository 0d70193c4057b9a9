/*
 * Implements RemoteApi by forwarding each call to a Retrofit-generated RemoteApi, which is created
 * once through a Lazy.
 */
package app.remote

import app.either.Either
import app.failure.Failure
import app.services.model.CityServicesDTO
import retrofit2.Retrofit

class LazyRetrofitApi(
    retrofit: Retrofit
) : RemoteApi {

    // The Retrofit service is only created on first use.
    private val lazyApi: Lazy<RemoteApi> = lazy { createApi(retrofit) }

    private fun createApi(retrofit: Retrofit): RemoteApi {
        return retrofit.create(RemoteApi::class.java)
    }

    private fun getApi(): RemoteApi {
        // lazy uses its default synchronized mode, so concurrent first calls still create only one
        // service.
        return lazyApi.value
    }

    override suspend fun fetchPost(postId: String): Either<Failure, CityServicesDTO> {
        return getApi().fetchPost(postId)
    }
}
