/*
 * Checks that, with the server's access tokens cleared, starting the main screen as a signed-in
 * user renews the token. The new token must be stored in the app's preferences and map to the same
 * user on the server.
 */
package app.errorfilter

import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.main.ui.screens.MainActivity
import jobs.AuthJobTest
import jobs.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session's tokens: an expired access token is renewed with the refresh token and the request retried. */
@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest : AuthJobTest() {
    private val user = "u0000000000000000000001"

    @Test
    fun anExpiredAccessTokenIsRenewedAndTheRequestRetried() {
        val signedIn = signIn()
        // Clearing every access token on the server makes the token the app holds invalid.
        server.store.accessTokens.clear()
        val started = launch(MainActivity::class.java, signedIn)
        val renewed = started.await("a renewed token") { server.store.accessTokens.keys.firstOrNull() }
        started.await("the stored token") {
            CitiesApplication.instance.sharedPreferencesV2.getTokens()?.accessToken?.takeIf { it == renewed } }
        assertEquals(user, server.store.accessTokens[renewed])
    }
}
