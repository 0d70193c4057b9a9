/*
 * Each test opens a page screen by name and checks both what it shows and what the town server's
 * store holds afterwards. Records such as connections and page edits go into town.store before the
 * screen opens, so the screen loads them as its starting state. Following, unfollowing and
 * notification settings are read back through stored, which polls the "connections" collection.
 * The editor test also registers a browser with the shadow package manager, so the settings link
 * can resolve to an activity.
 */
package jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.evtevan.cities.R
import com.evtevan.v2.features.page.ui.screens.MoreOptionsDialogFragment
import android.widget.TextView
import com.google.gson.JsonArray
import notification.settings.NotificationSettingsFragment
import notification.settings.PageDetailFragment
import server.json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pages job (1.8), second round, from the city's pages: following and unfollowing a page and its notifications, a page's posts, an editor's settings. */
@RunWith(RobolectricTestRunner::class)
class PageFollowJobTest : AuthJobTest() {
    private val library = "p0000000000000000000002"

    /**
     * Only the connection's "id" is compared, not its "userId" or "type", so the first connection
     * to this page of any user counts; null when there is none.
     */
    private fun stored(pageId: String) = town.store.all("connections").firstOrNull { it.get("id").asString == pageId }

    @Test
    fun followingAPageStoresTheConnectionAndItsNotificationSettings() {
        val page = pageScreen("Bücherei Lindenau")
        page.assertShows("Bücherei Lindenau")
        val notifications = page.findViewById<View>(R.id.secondary_button)
        // Before the page is followed, the notification settings button is not shown at all.
        assertEquals(View.GONE, notifications.visibility)
        page.findViewById<View>(R.id.followButton).performClick()
        val connection = waitFor { stored(library) }
        assertEquals("page", connection.get("type").asString)
        // The settings button appears only once the follow has reached the store.
        waitFor { notifications.takeIf { it.visibility == View.VISIBLE } }

        notifications.performClick()
        val sheet = page.fragment<NotificationSettingsFragment>()
        // A tap on the sheet's content picks its second radio option, and that choice is stored as
        // both notification flags set to true.
        sheet.binding.contentLayout.performClick()
        waitFor { sheet.binding.secondRadio.takeIf { it.isChecked } }
        val settings = waitFor { stored(library)?.getAsJsonObject("notificationSettings") }
        assertTrue(settings.get("notificationsEnabled").asBoolean && settings.get("pushNotificationsEnabled").asBoolean)
    }

    @Test
    fun unfollowingAPageAsksOnItsSheetAndRemovesTheConnection() {
        // Seeded before the screen opens, so the page starts out followed.
        town.store.insert("connections", json("userId" to "u0000000000000000000001", "id" to library, "type" to "page"))
        val page = pageScreen("Bücherei Lindenau")
        val button = page.findViewById<TextView>(R.id.followButton)
        waitFor { button.takeIf { it.text.toString() == page.getString(R.string.button_title_connected) } }

        // Cancelled on the sheet, the page stays followed.
        button.performClick()
        // The subtitle cancels. After a 300 ms idle, the connection and the "connected" label must
        // both still be there.
        page.fragment<PageDetailFragment>().binding.subtitle.performClick()
        FeedSteps.idle(300)
        assertNotNull(stored(library))
        assertEquals(page.getString(R.string.button_title_connected), button.text.toString())

        button.performClick()
        val sheet = page.fragment<PageDetailFragment>()
        assertTrue("${sheet.view?.texts()}", shows({ sheet.view }, "Bücherei Lindenau"))
        // The title confirms. The label turns back to "follow" and the store no longer holds the
        // connection.
        sheet.binding.title.performClick()
        waitFor { button.takeIf { it.text.toString() == page.getString(R.string.button_title_follow) } }
        assertNull(stored(library))
    }

    @Test
    fun aPageWithoutPictureAsksOnItsSheet() {
        // An empty "profileImages" array makes this a page without a picture. Its unfollow sheet
        // must still show the page's name.
        town.store.get("pages", library).add("profileImages", JsonArray())
        town.store.insert("connections", json("userId" to "u0000000000000000000001", "id" to library, "type" to "page"))
        val page = pageScreen("Bücherei Lindenau")
        val button = page.findViewById<TextView>(R.id.followButton)
        waitFor { button.takeIf { it.text.toString() == page.getString(R.string.button_title_connected) } }
        button.performClick()
        val sheet = page.fragment<PageDetailFragment>()
        assertTrue("${sheet.view?.texts()}", shows({ sheet.view }, "Bücherei Lindenau"))
    }

    @Test
    fun aPageListsItsOwnPosts() {
        val page = pageScreen("Gemeinde Lindenau")
        page.assertShows("Gemeinde Lindenau")
        page.row("Der Wochenmarkt findet ab Januar")
        // A post of the library's page must not be listed on the town hall's page.
        assertNull(page.window.decorView.findRow("Die Bücherei liest"))
    }

    @Test
    fun anEditorsMoreMenuOpensThePagesSettings() {
        // The citizen may edit the town hall's page: its "more" menu stands where others see the share button.
        val page = pageScreen("Gemeinde Lindenau")
        // For an editor, the primary button is shown as the "more" menu.
        val more = waitFor { page.findViewById<View>(R.id.primary_button).takeIf { it.visibility == View.VISIBLE } }
        // A browser on the device, for the settings' web page
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // Without an activity matching a VIEW intent for http or https, the settings link would
        // have nothing to resolve to.
        shadowOf(page.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https") })
        }
        more.performClick()
        page.fragment<MoreOptionsDialogFragment>().binding.firstLayout.performClick()
        // generateSequence ends at the first null, so each poll drains the started activities
        // until it finds a chooser. The chooser's EXTRA_INTENT carries the actual VIEW intent.
        val web = waitFor { generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
            .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals(Intent.ACTION_VIEW, web?.action)
        // The page's web settings, signed in with a digest token the server issued
        assertTrue("${web?.data}", "${web?.data}".let { "p0000000000000000000001" in it && "digest=" in it })
    }
}
