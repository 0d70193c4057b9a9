/*
 * OkHttp interceptor that moves every request to the scheme, host and port of the current
 * environment's base host, keeping path, query and headers.
 */
package app.network3

import com.evtevan.cities.CitiesApplication
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The [BaseUrlInterceptor] sets the base url based on the environment.
 */
class BaseUrlInterceptor constructor(
    private val citiesApplication: CitiesApplication
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Read on each request, so an environment change applies to the next call; toHttpUrl
        // throws on an invalid value.
        val baseHost = citiesApplication.environment.baseHost.toHttpUrl()
        val url = request.url.newBuilder()
            .scheme(baseHost.scheme)
            .host(baseHost.host)
            .port(baseHost.port)
            .build()
        val includeRequest = request.newBuilder()
            .url(url)
            .build()

        return chain.proceed(includeRequest)
    }
}
