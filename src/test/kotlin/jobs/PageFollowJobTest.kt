package jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import com.evtevan.v2.features.feed.ui.screens.PostListActivity
import com.evtevan.v2.features.page.ui.screens.MoreOptionsDialogFragment
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import notification.settings.NotificationSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pages job (1.8), second round: following a page and its notifications, a page's posts. */
@RunWith(RobolectricTestRunner::class)
class PageFollowJobTest : TownScreensJobTest() {
    private val library = "p0000000000000000000002"

    private fun stored(pageId: String) = town.store.all("connections").firstOrNull { it.get("id").asString == pageId }

    @Test
    fun followingAPageStoresTheConnectionAndItsNotificationSettings() {
        val page = open(PageDetailActivityV2::class.java, "id" to library)
        page.assertShows("Bücherei Lindenau")
        val notifications = page.findViewById<View>(R.id.secondary_button)
        assertEquals(View.GONE, notifications.visibility)
        page.findViewById<View>(R.id.followButton).performClick()
        val connection = jobs.waitFor { stored(library) }
        assertEquals("page", connection.get("type").asString)
        assertTrue("notification settings offered once followed", waitFor { notifications.visibility == View.VISIBLE })

        notifications.performClick()
        val sheet = jobs.waitFor { page.supportFragmentManager.fragments.firstOrNull { it is NotificationSettingsFragment } as NotificationSettingsFragment? }
        sheet.binding.contentLayout.performClick()
        jobs.waitFor { sheet.binding.secondRadio.takeIf { it.isChecked } }
        val settings = jobs.waitFor { stored(library)?.getAsJsonObject("notificationSettings") }
        assertTrue(settings.get("notificationsEnabled").asBoolean && settings.get("pushNotificationsEnabled").asBoolean)
    }

    @Test
    fun aPageListsItsPostsAndOpensThemInAList() {
        val townHall = "p0000000000000000000001"
        val post = "Der Wochenmarkt findet ab Januar"
        val page = open(PageDetailActivityV2::class.java, "id" to townHall)
        page.assertShows("Gemeinde Lindenau")
        // The post comes below the citizen's create card (she may post for the town): the list is scrolled to it.
        val rows = page.findViewById<RecyclerView>(2131297279) // ProfileScreenBinding.rvItems
        assertTrue(waitFor { (rows.adapter?.itemCount ?: 0) > 3 })
        assertTrue(page.texts().toString(), (0 until rows.adapter!!.itemCount).any { p ->
            rows.scrollToPosition(p); FeedSteps.idle(50); page.texts().any { post in it } })
        page.onPastPostsClicked()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(PostListActivity::class.java.name, next?.component?.className)
        // The page's past posts: the one taken down in September, not the one in force
        val past = Robolectric.buildActivity(PostListActivity::class.java, next).setup().get()
        past.assertShows("Sommerferienprogramm")
        assertFalse(past.texts().any { post in it })
    }

    @Test
    fun anEditorsMoreMenuOpensThePagesSettings() {
        // The citizen may edit the town hall's page: its "more" menu stands where others see the share button.
        val townHall = "p0000000000000000000001"
        val page = open(PageDetailActivityV2::class.java, "id" to townHall)
        val more = page.findViewById<View>(R.id.primary_button)
        assertTrue(waitFor { more.visibility == View.VISIBLE })
        // A browser on the device, for the settings' web page
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https") })
        }
        more.performClick()
        val menu = jobs.waitFor { page.supportFragmentManager.fragments.firstOrNull { it is MoreOptionsDialogFragment } as MoreOptionsDialogFragment? }
        menu.binding.firstLayout.performClick()
        val web = awaitNextActivity(page)?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_VIEW, web?.action)
        // The page's web settings, signed in with a digest token the server issued
        assertTrue("${web?.data}", "${web?.data}".let { townHall in it && "digest=" in it })
    }
}
