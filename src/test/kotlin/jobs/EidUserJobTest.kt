package jobs

import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import com.evtevan.cities.R
import com.evtevan.v2.features.eid.ui.screens.EIDUserActivity
import com.evtevan.v2.features.eid.ui.views.EIDWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.str

/**
 * The citizen's eID, from its row on the profile tab: a connected eID shows its data, each value under its label; without
 * one, Connect opens the identity provider's page for the connect step, a code the server doesn't know is refused in
 * words, and the code of the citizen's eID connects it, kept by the server and shown.
 */
@RunWith(RobolectricTestRunner::class)
class EidUserJobTest : AuthJobTest() {

    private fun eidScreen(): EIDUserActivity = fromProfile(R.string.eid_user_title, EIDUserActivity::class.java)

    /** Taps Connect (EidScreenBinding's saveButton) and gives the provider's page once it is shown. */
    private fun EIDUserActivity.connect(): EIDWebView {
        shown<View>(2131296407).also { assertTrue(it.isEnabled) }.performClick()
        return await("the eID web view") {
            findViewById<EIDWebView>(R.id.webView_06f0)?.takeIf { it.isShown && shadowOf(it).lastLoadedUrl?.startsWith("http") == true } }
    }

    @Test
    fun theConnectedEidShowsItsDataLabelled() {
        eidScreen().assertShows("Berger", "Anna", "Date of birth", "Apr 12, 1988", "Postal code of residence", "01234",
            "Last synced", "Feb 01, 2026")
    }

    @Test
    fun connectingAnEidKeepsItAtTheServer() {
        // The citizen's eID is not connected yet.
        town.store.all("eids").single().remove("userId")
        val eid = eidScreen()
        var web = eid.connect()
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/auth/idp/profile/oidc/authorize", url.path)
        assertTrue(url.getQueryParameter("redirect_uri")!!.endsWith("/eid/connect/mobile"))
        web.returnFromProvider("/eid/connect/mobile", "a-code-the-server-does-not-know")
        val refusal = eid.await("the refusal") { eid.supportFragmentManager.findFragmentByTag("ok") as DialogFragment? }
        val words = refusal.requireDialog().window!!.decorView
        assertTrue(words.texts().toString(), words.texts().contains("Something went wrong. Please try again."))
        assertNull(town.store.all("eids").single().str("userId"))
        words.tap("OK")
        web = eid.connect()
        web.returnFromProvider("/eid/connect/mobile", "eid-anna-berger")
        eid.assertShows("Berger", "Anna", "01234")
        assertEquals("u0000000000000000000001", town.store.all("eids").single().str("userId"))
    }
}
