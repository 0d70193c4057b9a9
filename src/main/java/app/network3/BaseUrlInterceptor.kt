package app.network3

import com.evtevan.cities.CitiesApplication
import wi.Interceptor
import wi.Response

/**
 * The [BaseUrlInterceptor] sets the base url based on the environment.
 */
internal class BaseUrlInterceptor constructor(
    private val citiesApplication: CitiesApplication
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val baseHost = citiesApplication.environment.baseHost.removePrefix("https://")
        val url = request.url.newBuilder()
            .host(baseHost)
            .build()
        val includeRequest = request.newBuilder()
            .url(url)
            .build()

        return chain.proceed(includeRequest)
    }
}
