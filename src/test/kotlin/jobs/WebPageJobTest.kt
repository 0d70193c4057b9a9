package jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebChromeClient
import androidx.test.core.app.ApplicationProvider
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.analytics.ActionType
import app.digest.BonusCardsDigest
import app.digest.ItemDigestLink
import app.ui.SingleEventLiveData
import bridge.WebBridgeCallback
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.core.ui.screens.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web job: a card's admin page opens in the app's web screen with a one-time digest token from the stand-in, and
 * the page's script bridge ends the screen with a result once the page saved the card; a page on another host can't; a page's file upload opens the picker.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageJobTest : TownJobTest() {

    @Test
    fun theEditPageOpensWithItsTokenAndItsBridgeReportsTheSave() {
        signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val launcher = host.activityResultRegistry.register("edit", ActivityResultContracts.StartActivityForResult()) {}
        val link = ItemDigestLink(ActionType.EDIT, BonusCardsDigest("page1", "card1"))
        val token = SingleEventLiveData<Any>()
        CitiesApplication.instance.userRepository.fetchDigestToken(token, link)
        val deadline = System.currentTimeMillis() + 10_000
        while (token.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        WebViewActivity.launchForResult(host, link, launcher)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val page = shadowOf(web.binding.wvWebview)
        assertTrue(page.lastLoadedUrl, Regex("commerce/bonuscards/card1/detail/?\\?display=webview&digest=\\w+$").containsMatchIn(page.lastLoadedUrl))

        (page.getJavascriptInterface("CitiesWebHandler") as WebBridgeCallback).onModifyElement("true")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
    }

    @Test
    fun aPageThatLeftTheFirstHostCannotCloseTheScreen() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("url", "townhub.example/help").putExtra("title", "Help")
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val page = shadowOf(web.binding.wvWebview)
        assertEquals("http://townhub.example/help", page.lastLoadedUrl)
        web.binding.wvWebview.loadUrl("https://elsewhere.example/")

        (page.getJavascriptInterface("CitiesWebHandler") as WebBridgeCallback).onClose()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(web.isFinishing)
    }

    @Test
    fun aPageAskingForAFileOpensThePickerForOneFileAndAnEarlierUnansweredRequestIsCancelled() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java).putExtra("url", "https://townhub.example/b/pages/p1")
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val answers = mutableListOf<Array<Uri>?>()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        val chrome = shadowOf(web.binding.wvWebview).webChromeClient!!
        repeat(2) { assertTrue(chrome.onShowFileChooser(web.binding.wvWebview, { answers += it }, params)) }

        val request = shadowOf(web).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals(false, request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true))
        assertEquals(listOf<Array<Uri>?>(null), answers)
    }
}
