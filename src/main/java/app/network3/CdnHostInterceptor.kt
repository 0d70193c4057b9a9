package app.network3

import com.evtevan.cities.CitiesApplication
import wi.Interceptor
import wi.Response

internal class CdnHostInterceptor constructor(private val citiesApplication: CitiesApplication) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Any host containing "cdn" anywhere is sent to the CDN host. Every other host goes to the
        // API host, and the path and query are kept.
        val host = when (request.url.host.contains("cdn")) {
            true -> citiesApplication.environment.cdnHost.removePrefix("https://")
            false -> citiesApplication.environment.apiHost.removePrefix("https://")
        }

        val url = request.url
            .newBuilder()
            .host(host)
            .build()

        return chain.proceed(
            request.newBuilder()
                .url(url)
                .build(),
        )
    }
}
