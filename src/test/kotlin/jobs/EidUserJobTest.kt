package jobs

import android.net.Uri
import android.view.View
import com.evtevan.v2.features.eid.ui.screens.EIDUserActivity
import com.evtevan.v2.features.eid.ui.views.EIDWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.str

/**
 * Connecting an eID to the account: the eID screen opens the identity provider's page for the connect step; the code it
 * hands back connects the citizen's eID, whose data the screen then shows, now and when opened again.
 */
@RunWith(RobolectricTestRunner::class)
class EidUserJobTest : AuthJobTest() {

    @Test
    fun aConnectedEidShowsItsData() {
        // The citizen's eID is not connected yet.
        town.store.all("eids").single().remove("userId")
        signIn()
        val eid = launch(EIDUserActivity::class.java)
        // The connect button, EidScreenBinding's saveButton.
        eid.shown<View>(2131296407).performClick()
        val web = eid.await("the eID web view") {
            eid.findViewById<EIDWebView>(com.evtevan.cities.R.id.webView_06f0)?.takeIf { it.isShown && shadowOf(it).lastLoadedUrl != null } }
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/auth/idp/profile/oidc/authorize", url.path)
        assertTrue(url.getQueryParameter("redirect_uri")!!.endsWith("/eid/connect/mobile"))
        web.returnFromProvider("/eid/connect/mobile", "eid-anna-berger")
        eid.assertShows("Berger", "Anna", "01234")
        assertEquals("u0000000000000000000001", town.store.all("eids").single().str("userId"))
        // Opened again, the screen shows the connected eID as the server keeps it.
        launch(EIDUserActivity::class.java).assertShows("Berger", "Anna", "01234")
    }
}
