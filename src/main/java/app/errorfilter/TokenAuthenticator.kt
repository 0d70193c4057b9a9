package app.errorfilter

import app.extensions.authHeaderHash
import app.extensions.countParents
import app.imaging.SessionStore
import app.network2.TokenRefresher
import io.sentry.S1_2
import wi.B_2
import wi.D_2
import wi.F
import wi.b_2

class TokenAuthenticator(
    private val authenticationService: TokenRefresher,
    private val sharedPrefs: SessionStore,
) : b_2 {

    private fun retryWithToken(
        request: B_2,
        authHeader: String,
        responseCount: Int
    ): B_2? = synchronized(this) {
        // Locking on this serializes concurrent retries. Null, which stops retrying, is returned
        // when no tokens are stored or when responseCount is 2 or more.
        sharedPrefs.tokens?.takeIf { responseCount < 2 }?.let { tokens ->
            val authHeaderToken = authHeader.removePrefix("Bearer ")
            when {
                // A request token that differs from the stored one means the stored token is
                // newer. The request is retried with it without calling refresh.
                authHeaderToken != tokens.accessToken -> {
                    request.i()
                        .h("Authorization", "Bearer ${tokens.accessToken}")
                        .b().also { updatedRequest ->
                            val method = updatedRequest.h()
                            val url = updatedRequest.l()
                            val authHash = updatedRequest.authHeaderHash()
                            S1_2.g("""
                            Retry $method $url 
                            $authHash
                            """.trimIndent())
                        }
                }

                else -> try {
                    // Any exception from the refresh yields null and no retry. On success the new
                    // tokens are read back from sharedPrefs.
                    authenticationService.refreshToken(tokens.refreshToken).k()

                    sharedPrefs.tokens?.let { refreshedTokens ->
                        request.i()
                            .h("Authorization", "Bearer ${refreshedTokens.accessToken}")
                            .h("client-token", refreshedTokens.clientToken)
                            .b()
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    override fun a(route: F?, response: D_2): B_2? {
        // A request without an Authorization header is not retried.
        return response.T0().d("Authorization")?.let { header ->
            val responseCount = response.countParents()
            retryWithToken(response.T0(), header, responseCount)
        }
    }

}
