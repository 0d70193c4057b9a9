package app.network3

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The UserAgentInterceptor adds the user agent header to each request.
 */
class UserAgentInterceptor constructor() : Interceptor {
    /**
     * This is the same literal User-Agent as HeadersInterceptor, so keep both versions in step.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request()
            .newBuilder()
            .addHeader("User-Agent", "cities/2.7.0/Android")
            .build()
    )
}
