/*
 * OkHttp interceptor that moves a request to the environment's CDN host when its host contains
 * "cdn", and to the API host otherwise; path, query and headers are kept.
 */
package app.network3

import com.evtevan.cities.CitiesApplication
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class CdnHostInterceptor constructor(private val citiesApplication: CitiesApplication) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This is a substring test, so "cdn" anywhere in the host selects the CDN host, not only a
        // leading label.
        val host = when (request.url.host.contains("cdn")) {
            true -> citiesApplication.environment.cdnHost.toHttpUrl()
            false -> citiesApplication.environment.apiHost.toHttpUrl()
        }

        val url = request.url
            .newBuilder()
            .scheme(host.scheme)
            .host(host.host)
            .port(host.port)
            .build()

        return chain.proceed(
            request.newBuilder()
                .url(url)
                .build(),
        )
    }
}
