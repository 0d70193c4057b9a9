package jobs

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.evtevan.cities.CitiesApplication
import com.evtevan.v2.features.eid.ui.screens.EIDActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.evtevan.cities.R as CR

/** The provider's sign-in page ends: the browser comes back to the app's [path] with the [code] it hands out. */
internal fun WebView.returnFromProvider(path: String, code: String) {
    val url = Uri.parse(CitiesApplication.instance.environment.userWebBaseUrl() + path + "?code=" + code)
    webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })
}

/**
 * eID sign-in from the login form: the eID screen opens the identity provider's OIDC authorize page; the code it hands back
 * signs in the citizen whose eID it is (the provider itself is not rebuilt: the test hands the screen its code).
 */
@RunWith(RobolectricTestRunner::class)
class EidJobTest : AuthJobTest() {

    /** The eID screen as the login form's eID button opens it, once it shows the provider's page. */
    private fun eidScreen(): Pair<EIDActivity, WebView> {
        val register = startFromLauncher() as androidx.fragment.app.FragmentActivity
        register.shown<View>(CR.id.button_primary).performClick()
        val eid = follow(register, EIDActivity::class.java)
        return eid to eid.await("the eID web view") { eid.findViewById<WebView>(com.evtevan.v2.R.id.webView)?.takeIf { it.isShown } }
    }

    /** The provider hands back [code]; the screen shows it verified for half a second before it sends the code on. */
    private fun WebView.signInWith(code: String) {
        returnFromProvider("/eid/auth/mobile", code)
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    @Test
    fun aKnownEidSignsInOnTheMainScreen() {
        val (eid, web) = eidScreen()
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/auth/idp/profile/oidc/authorize", url.path)
        assertEquals("openid profile eid", url.getQueryParameter("scope"))
        web.signInWith("eid-anna-berger")
        mainScreen(signedIn = awaitStarted(eid, MainActivity::class.java)).shown<View>(CR.id.navigation)
        // Signed in: the server gave the citizen's session, and the app starts on the main screen from now on.
        assertEquals(true, town.store.accessTokens.containsValue("u0000000000000000000001"))
        assertEquals(MainActivity::class.java, startFromLauncher().javaClass)
    }

    @Test
    fun anUnknownEidIsRefused() {
        val (eid, web) = eidScreen()
        web.signInWith("a-code-the-server-does-not-know")
        // An eID the app can't take is sent to the government's own app (the screen's "digitales_amt" dialog), in words.
        val refusal = eid.await("the refusal") { eid.supportFragmentManager.findFragmentByTag("digitales_amt") as DialogFragment? }
        assertTrue(refusal.requireDialog().window!!.decorView.texts().contains(eid.getString(CR.string.eid_not_accepted_text)))
        assertNull(shadowOf(eid).nextStartedActivity)
    }
}
