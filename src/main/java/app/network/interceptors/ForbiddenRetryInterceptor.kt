/*
 * Retries a request once after a 403 by refreshing tokens and rebuilding the request with the
 * bearer header from the updated SessionStore.
 */
package app.network.interceptors

import app.extensions.withBearer
import app.imaging.SessionStore
import app.network.error.ApiErrorCode
import app.network2.TokenRefresher
import okhttp3.Interceptor
import okhttp3.Response

class ForbiddenRetryInterceptor(
    private val authenticationService: TokenRefresher,
    private val sharedPrefs: SessionStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // If token no longer valid, revalidate.
        if (response.code != ApiErrorCode.FORBIDDEN.code) {
            return response
        }

        val tokens = sharedPrefs.getTokens() ?: return response

        var closed = false
        try {
            // The refresh result is not read; the new tokens are read back from sharedPrefs
            // afterwards.
            authenticationService.refreshToken(tokens.refreshToken).execute()
            val newTokens = sharedPrefs.getTokens() ?: return response
            val newRequest = request.withBearer(newTokens)
            response.close()
            closed = true
            return chain.proceed(newRequest)
        } catch (e: Exception) {
            // A failure before the original response is closed falls back to returning it, while
            // an error from the retried call propagates.
            if (closed) throw e
        }

        return response
    }
}
