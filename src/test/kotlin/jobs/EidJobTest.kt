package jobs

import android.net.Uri
import android.webkit.WebView
import com.evtevan.v2.features.eid.ui.screens.EIDActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** eID sign-in: the eID screen opens the identity provider's OIDC authorize page, which returns to the app's server. */
@RunWith(RobolectricTestRunner::class)
class EidJobTest : AuthJobTest() {

    @Test
    fun theEidScreenOpensTheAuthorizePage() {
        val eid = launch(EIDActivity::class.java)
        val web = eid.await("the eID web view") { eid.findViewById<WebView>(com.evtevan.v2.R.id.webView)?.takeIf { it.isShown } }
        val url = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/auth/idp/profile/oidc/authorize", url.path)
        assertEquals("code", url.getQueryParameter("response_type"))
        assertEquals("openid profile eid", url.getQueryParameter("scope"))
        assertEquals(true, url.getQueryParameter("redirect_uri")!!.endsWith("/eid/auth/mobile"))
    }
}
