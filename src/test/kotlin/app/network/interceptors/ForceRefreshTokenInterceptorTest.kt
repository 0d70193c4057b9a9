/*
 * Tests two header-driven interceptors against the real application session. Every client is a
 * chain of the interceptor under test followed by a lambda that plays the server, so each test
 * sets the answer's headers itself. The refresh interceptor gets a TokenRefresher whose Retrofit
 * client is itself such a fake. That fake records the refresh-token header of each call, or throws
 * to simulate a broken connection.
 */
package app.network.interceptors

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.dto.Tokens
import app.network2.TokenRefresher
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.features.startup.ui.screens.LoginActivity
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** Session orders in a response's headers: Force-Refresh-Token renews the tokens, Force-Logout signs the user out. */
@RunWith(RobolectricTestRunner::class)
class ForceRefreshTokenInterceptorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>() as CitiesApplication
    /**
     * Stores known tokens before each test, so the refresh call can be checked for the stored
     * refresh token "refresh-1".
     */
    private val session = app.sharedPreferencesV2.apply { updateTokens(Tokens("access-1", "client-1", "refresh-1")) }
    /**
     * Gets one entry per refresh call that reaches the fake endpoint; it stays empty if the
     * refresher throws or is never called.
     */
    private val refreshCalls = mutableListOf<String?>()

    /**
     * The final lambda stands in for the server, and the given interceptors run before it in the
     * order passed.
     */
    private fun client(vararg interceptors: Interceptor, answer: (Request) -> Response) =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }
            .addInterceptor { chain -> answer(chain.request()) }.build()

    /**
     * When header is given, it is added with the value "1"; the tests only need the header to be
     * present.
     */
    private fun reply(request: Request, code: Int = 200, header: String? = null) = Response.Builder().request(request)
        .protocol(Protocol.HTTP_1_1).code(code).message("").body("{}".toResponseBody())
        .apply { header?.let { header(it, "1") } }.build()

    /** The refresh endpoint as the app calls it; [fails] makes the connection break. */
    private fun refresher(fails: Boolean) = TokenRefresher(Retrofit.Builder().baseUrl("http://127.0.0.1/").client(client { r ->
        if (fails) throw IOException("connection refused")
        // The header is recorded before the answer, so a list of exactly one entry shows exactly
        // one refresh for the forced request.
        refreshCalls += r.header("refresh-token"); reply(r)
    }).build(), session)

    private fun get(client: OkHttpClient) = client.newCall(Request.Builder().url("http://127.0.0.1/users/1").build()).execute()

    @Test
    fun aForcedRefreshRenewsWithTheStoredRefreshTokenAndKeepsTheAnswer() {
        // The server answers 200 with Force-Refresh-Token set, and the caller still receives that
        // 200.
        val response = get(client(ForceRefreshTokenInterceptor(refresher(fails = false), session)) { reply(it, 200, "Force-Refresh-Token") })
        assertEquals(200, response.code)
        assertEquals(listOf("refresh-1"), refreshCalls)
    }

    @Test
    fun aForcedRefreshThatFailsAnswersUnauthorized() {
        val response = get(client(ForceRefreshTokenInterceptor(refresher(fails = true), session)) { reply(it, 200, "Force-Refresh-Token") })
        // A refresh that throws reaches the caller as a 401 rather than as an exception.
        assertEquals(401, response.code)
    }

    @Test
    fun aForcedLogoutReturnsToTheLogin() {
        get(client(ForceLogoutInterceptor(app)) { reply(it, 200, "Force-Logout") })
        // The login screen may start asynchronously, so the test idles the main looper every 50 ms
        // and gives up after 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        var next = shadowOf(app).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(app).nextStartedActivity
        }
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
    }
}
