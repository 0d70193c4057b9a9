/*
 * Adds credentials to outgoing requests using tokens from a SessionStore. When tokens are stored,
 * a client token is added first. A request that then passes isAuthenticated is sent as is; any
 * other request also gets a bearer header. Without stored tokens, requests that pass isAuthorized
 * go out unchanged, and the rest get a local 401 that never reaches the network.
 */
package app.network3

import app.errorfilter.isAuthenticated
import app.errorfilter.isAuthorized
import app.imaging.SessionStore
import app.extensions.withBearer
import app.extensions.withClientToken
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The TokenAuthInterceptor prepares the request to be send by adding the authorization headers.
 */
class TokenAuthInterceptor constructor(private val sharedPrefs: SessionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Tokens are read on every call, so changes in the store apply to the next request.
        val props = sharedPrefs.getTokens()

        val requestWithClientToken = props?.let { originalRequest.withClientToken(it) }
            ?: originalRequest

        // Checked on the request that already carries the client token, when one was added.
        if (requestWithClientToken.isAuthenticated()) {
            return chain.proceed(requestWithClientToken)
        }

        // Without stored tokens, requests that fail the check get a local 401 response.
        if (props == null) {
            return if (requestWithClientToken.isAuthorized()) {
                chain.proceed(requestWithClientToken)
            } else {
                Timber.w("Access-/Refresh-Token invalid")
                Response.Builder()
                    .code(401)
                    .message("Access-/Refresh-Token invalid.")
                    .protocol(Protocol.HTTP_1_1)
                    .body(
                        "authorization_failed".toByteArray().toResponseBody(
                            "application/json".toMediaTypeOrNull()
                        )
                    )
                    .request(Request.Builder().url("http://localhost/").build())
                    .build()
            }
        }

        // props is non-null here, because the null case returned above.
        val newRequest = requestWithClientToken.withBearer(props)
        // Logs only whether the header is present, never the token itself.
        Timber.d("intercept: Authorization ${if (newRequest.header("Authorization") != null) "set" else "missing"}")

        return chain.proceed(newRequest)
    }
}
