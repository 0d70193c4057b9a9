/*
 * Implements RefreshTokenApi by forwarding to a lazily created Retrofit service, recording in
 * SessionStore when each refresh call starts.
 */
package app.network2

import app.imaging.SessionStore
import retrofit2.Retrofit
import java.time.ZonedDateTime

class TokenRefresher(retrofit: Retrofit, private val sharedPrefs: SessionStore) :
    RefreshTokenApi {

    private val lazyApi = lazy { retrofit.create(RefreshTokenApi::class.java) }
    private val api get() = lazyApi.value

    override fun refreshToken(refreshToken: String) = run {
        // The time is stored before the request, so it is written even when the call then fails.
        sharedPrefs.setAccessTokenRefreshCall(ZonedDateTime.now())
        api.refreshToken(refreshToken)
    }
}
