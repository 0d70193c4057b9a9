/*
 * Opens a bonus card's edit page in the app's web screen and checks how that screen answers the
 * page. editPage() seeds a card of the town's entity and then goes from the bonus tab through the
 * card list and the card's detail to the admin menu's edit item. Robolectric's WebView shadow
 * records the loaded URL and the added script interfaces without running any page. The tests
 * therefore read the URL from the shadow and call the bridge object and the chrome client
 * directly.
 */
package jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import bridge.WebBridgeCallback
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.WebViewActivity
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_list.ui.screens.SeldeNexListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import server.json

/**
 * The web job: the admin menu of a bonus card of the town's page (which the citizen administers) opens its edit page in
 * the app's web screen with a one-time digest token from the stand-in, and the page's script bridge ends the screen with
 * a result once the page saved the card; a page on another host can't; a page's file upload opens the picker.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageJobTest : AuthJobTest() {

    /** The card's edit page, from the bonus tab's cards: the card's admin menu's "edit". */
    private fun editPage(): WebViewActivity {
        town.store.insert("bonusCards", json("_id" to "b0000000000000000000002", "_created_at" to "2026-12-01T09:00:00Z",
            "title" to "Bürgerkarte", "no_of_stamps_required" to 5, "icon_url" to "", "valid_from" to "2026-12-01T00:00:00Z", "valid_to" to "2027-12-01T00:00:00Z",
            "entityid" to "p0000000000000000000001", "entityid_denormalized" to json("_id" to "p0000000000000000000001", "complete_name" to "Gemeinde Lindenau")))
        val main = mainScreen(R.id.tab_bonus_world)
        waitFor { main.findViewById<View>(R.id.rowBonusCards)?.takeIf { it.isShown } }.performClick()
        val list = follow(main, SeldeNexListActivity::class.java)
        list.row("Bürgerkarte").performClick()
        val detail = follow(list, SeldeNexDetailActivity::class.java)
        // The primary icon shows the card's admin popup once the detail has loaded.
        waitFor { detail.findViewById<View>(R.id.primary_icon)?.takeIf { it.isShown } }.performClick()
        val menu = waitFor { ShadowPopupMenu.getLatestPopupMenu() }
        // The edit item is chosen by calling the popup's listener directly, as Robolectric shows
        // no menu views to click.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.edit))
        return follow(detail, WebViewActivity::class.java)
    }

    @Test
    fun theEditPageOpensWithItsTokenAndItsBridgeReportsTheSave() {
        val web = editPage()
        val page = shadowOf(web.binding.wvWebview)
        // The URL must end with the card's detail path, an optional slash, then display=webview
        // and a digest of word characters, as in …/detail?display=webview&digest=a1b2; anything
        // after the digest fails.
        assertTrue(page.lastLoadedUrl, Regex("commerce/bonuscards/b0000000000000000000002/detail/?\\?display=webview&digest=\\w+$").containsMatchIn(page.lastLoadedUrl))

        (page.getJavascriptInterface("CitiesWebHandler") as WebBridgeCallback).onModifyElement("true")
        // Idling the main looper runs whatever the bridge posted before the finishing check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(web.isFinishing)
        // Saving ends the screen with RESULT_OK for the detail screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
    }

    @Test
    fun aPageThatLeftTheFirstHostCannotCloseTheScreen() {
        val web = editPage()
        val page = shadowOf(web.binding.wvWebview)
        // The shadow records this as the last loaded URL, so the bridge call below comes from
        // another host.
        web.binding.wvWebview.loadUrl("https://elsewhere.example/")

        (page.getJavascriptInterface("CitiesWebHandler") as WebBridgeCallback).onClose()
        shadowOf(Looper.getMainLooper()).idle()
        // The close request is ignored, so the screen stays open.
        assertFalse(web.isFinishing)
    }

    @Test
    fun aPageAskingForAFileOpensThePickerForOneFileAndAnEarlierUnansweredRequestIsCancelled() {
        val web = editPage()
        val answers = mutableListOf<Array<Uri>?>()
        // A minimal single-file request for images; its intent is a plain GET_CONTENT.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        val chrome = shadowOf(web.binding.wvWebview).webChromeClient!!
        // Both requests must be taken. The second arrives while the first still waits, so the
        // first's callback gets null.
        repeat(2) { assertTrue(chrome.onShowFileChooser(web.binding.wvWebview, { answers += it }, params)) }

        // The picker is started for a result. getBooleanExtra defaults to true, so the check
        // passes only when multiple selection is explicitly set to false.
        val request = shadowOf(web).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals(false, request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true))
        // Only the first request has been answered, and with null; the second still waits for the
        // picker.
        assertEquals(listOf<Array<Uri>?>(null), answers)
    }
}
