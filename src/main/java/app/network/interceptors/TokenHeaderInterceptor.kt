/*
 * Copies tokens found in response headers into SessionStore and CitiesApiClient, and returns the
 * response unchanged.
 */
package app.network.interceptors

import app.imaging.SessionStore
import app.network.dto.Tokens
import okhttp3.Interceptor
import okhttp3.Response
import app.api2.CitiesApiClient

class TokenHeaderInterceptor(
    private val sharedPrefs: SessionStore,
    private val citiesAPI: CitiesApiClient,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // The leading Bearer prefix is stripped, so both stores receive the bare access token.
        val authHeader = response.headers["access-token"]?.removePrefix("Bearer ")
        val refreshToken = response.headers["refresh-token"]
        val clientToken = response.headers["client-token"]

        // Only the first matching branch runs, so order matters. With all three headers,
        // everything is stored through updateTokens. A client-token is saved on its own only when
        // neither of the other headers is present; for example, access and client tokens without a
        // refresh token store just the access token.
        when {
            authHeader != null && refreshToken != null && clientToken != null -> {
                sharedPrefs.updateTokens(Tokens(authHeader, clientToken, refreshToken))
                citiesAPI.setAuthorization(authHeader)
                citiesAPI.setRefreshToken(refreshToken)
            }
            authHeader != null && refreshToken != null -> {
                citiesAPI.setAuthorization(authHeader)
                sharedPrefs.setAccessToken(authHeader)
                sharedPrefs.setRefreshToken(refreshToken)
            }
            authHeader != null -> {
                citiesAPI.setAuthorization(authHeader)
                sharedPrefs.setAccessToken(authHeader)
            }
            refreshToken != null -> {
                citiesAPI.setRefreshToken(refreshToken)
                sharedPrefs.setRefreshToken(refreshToken)
            }
            clientToken != null -> sharedPrefs.setClientToken(clientToken)
        }

        return response
    }
}
