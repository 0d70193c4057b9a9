/*
 * Exercises two app-wide OkHttp interceptors inside the real CitiesApplication under Robolectric.
 * Each request passes through the interceptor under test and then a final interceptor that answers
 * directly, so no socket is opened. The test then reads which activity, if any, the application
 * was asked to start.
 */
package app.network.interceptors

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.core.network.interceptors.pre.NetworkAvailableInterceptor
import com.evtevan.v2.core.ui.screens.NoInternetActivity
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The app-wide answers to server and network states: which screen a response or a missing network opens. */
@RunWith(RobolectricTestRunner::class)
class ErrorResponseInterceptorTest {
    /**
     * The manifest's application, cast to CitiesApplication because the interceptors under test
     * are handed it.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>() as CitiesApplication

    /** Sends a request through [interceptor] to a server that answers [code] with [body]. */
    private fun call(interceptor: Interceptor, code: Int, body: String = "") =
        OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody()).build()
        }.build().newCall(Request.Builder().url("http://127.0.0.1/users/1").build()).execute()

    /**
     * Takes the next activity start recorded by Robolectric; null means no screen was opened.
     */
    private fun nextScreen() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun aServiceUnavailableOtherThanMaintenanceOpensNothingAndKeepsTheBody() {
        // A 503 whose errorCode is not the maintenance one.
        val body = """{"statusCode":503,"errorCode":"gateway_down"}"""
        val response = call(ErrorResponseInterceptor(app), 503, body)
        assertNull(nextScreen())
        // The body is read after the interceptor has already handled the response, so it must
        // still be readable in full.
        assertEquals(body, response.body!!.string())
    }

    @Test
    fun withoutANetworkTheNoInternetScreenOpensAndTheRequestStillGoesOut() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Giving the active network empty capabilities makes the device look offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // The request is not blocked: it still reaches the answering interceptor and comes back
        // with 200.
        assertEquals(200, call(NetworkAvailableInterceptor(app), 200).code)
        assertEquals(NoInternetActivity::class.java.name, nextScreen())
    }
}
