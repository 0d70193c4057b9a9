/*
 * Refreshes tokens when a response carries a Force-Refresh-Token header. The original response is
 * returned if the refresh succeeds or no tokens are stored. If the refresh call throws, the real
 * response is closed and replaced by a prebuilt empty 401 response whose message is
 * Force-Refresh-Token.
 */
package app.network.interceptors

import app.imaging.SessionStore
import app.network2.TokenRefresher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class ForceRefreshTokenInterceptor(
        private val authenticationService: TokenRefresher,
        private val sharedPrefs: SessionStore
) : Interceptor {

    // Returned instead of the real response when the forced token refresh fails.
    private val fallbackResponse = Response.Builder()
            .code(401)
            .message("Force-Refresh-Token")
            .protocol(Protocol.HTTP_1_1)
            .body(ByteArray(0).toResponseBody("application/json".toMediaType()))
            .request(Request.Builder().url("http://localhost/").build())
            .build()

    override fun intercept(chain: Interceptor.Chain): Response {
        var result = chain.proceed(chain.request())

        if (result.headers["Force-Refresh-Token"] != null) {
            Timber.d("intercept: FORCING REFRESH TOKEN")
            val tokens = sharedPrefs.getTokens() ?: return result
            try {
                // The refresh result itself is ignored; only an exception changes what is
                // returned.
                authenticationService.refreshToken(tokens.refreshToken).execute()
            } catch (e: Exception) {
                result.close()
                result = fallbackResponse
            }
        }

        return result
    }
}
