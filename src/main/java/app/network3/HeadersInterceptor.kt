package app.network3

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The HeadersInterceptor adds the requesting application and user agent headers to each request.
 */
class HeadersInterceptor constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The version in User-Agent is a literal. Keep it matching the app and
        // UserAgentInterceptor.
        val newRequest = chain.request().newBuilder()
            .addHeader("requesting-app", "user-android")
            .addHeader("User-Agent", "cities/2.7.0/Android")
            .build()

        return chain.proceed(newRequest)
    }
}
