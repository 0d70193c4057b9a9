/*
 * Answers OkHttp authentication challenges with a retried request carrying a bearer token from the
 * session store. authenticate passes the rejected request's Authorization header and a count from
 * countParents to retryWithToken, and a request without that header gets null, so it is not
 * retried. The lock on this instance makes concurrent challenges run one at a time.
 */
package app.errorfilter

import app.extensions.authHeaderHash
import app.extensions.countParents
import app.imaging.SessionStore
import app.network2.TokenRefresher
import io.sentry.Sentry
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val authenticationService: TokenRefresher,
    private val sharedPrefs: SessionStore,
) : Authenticator {

    private fun retryWithToken(
        request: Request,
        authHeader: String,
        responseCount: Int
    ): Request? = synchronized(this) {
        // Null ends retrying when no tokens are stored or the count is 2 or more.
        sharedPrefs.getTokens()?.takeIf { responseCount < 2 }?.let { tokens ->
            val authHeaderToken = authHeader.removePrefix("Bearer ")
            when {
                // A stored token that differs from the rejected one is resent as is, without a
                // refresh.
                authHeaderToken != tokens.accessToken -> {
                    request.newBuilder()
                        .header("Authorization", "Bearer ${tokens.accessToken}")
                        .build().also { updatedRequest ->
                            val method = updatedRequest.method
                            val url = updatedRequest.url
                            val authHash = updatedRequest.authHeaderHash()
                            Sentry.addBreadcrumb("""
                            Retry $method $url 
                            $authHash
                            """.trimIndent())
                        }
                }

                else -> try {
                    // Runs the refresh call synchronously, then rereads the store for the tokens
                    // to send.
                    authenticationService.refreshToken(tokens.refreshToken).execute()

                    sharedPrefs.getTokens()?.let { refreshedTokens ->
                        request.newBuilder()
                            .header("Authorization", "Bearer ${refreshedTokens.accessToken}")
                            .header("client-token", refreshedTokens.clientToken)
                            .build()
                    }
                } catch (e: Exception) {
                    // Any failure while refreshing yields null, so OkHttp gives up on the request.
                    null
                }
            }
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        return response.request.header("Authorization")?.let { header ->
            val responseCount = response.countParents()
            retryWithToken(response.request, header, responseCount)
        }
    }

}
