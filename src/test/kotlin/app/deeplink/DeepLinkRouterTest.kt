/*
 * Tests the routing of web URLs into screens: each path must start its activity with the ids of
 * the path among the intent extras. A contact detail path shows a fragment over the host instead.
 * Paths with missing parts, unknown sections or another host start nothing. Routing runs against a
 * real activity, whose started intents the Robolectric shadow records in order.
 */
package app.deeplink

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.deeplink.DeepLinkRouter.RouteResult
import com.evtevan.v2.features.article.ui.screens.ArticleDetailActivity
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.notice_board.ui.screens.OfficialNoticeDetailActivity
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity
import com.evtevan.v2.features.page.ui.screens.FilesListActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs with the manifest's Application in its stored (productive) environment, whose user web host is townhub.example. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {

    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Each case prefixes the path with the productive user web host.
     */
    private fun route(path: String) = DeepLinkRouter.route(host, "https://townhub.example$path")

    /**
     * Reads every extra value whatever its key, so the cases check ids without knowing the extra
     * names.
     */
    private fun Intent.values() = extras?.keySet().orEmpty().map { extras!!.get(it) }

    @Test
    fun eachUserWebPathOpensItsScreenWithTheIdsOfThePath() {
        val cases = listOf(
            "/articles/12-town-fair" to (ArticleDetailActivity::class.java to listOf("12")),
            "/events/7-concert" to (EventDetailActivity::class.java to listOf("7")),
            "/cities/c1" to (CityDetailActivity::class.java to listOf("c1")),
            "/cities/c1/official-notices/n2" to (OfficialNoticeDetailActivity::class.java to listOf("c1", "n2")),
            "/pages/p1" to (PageDetailActivityV2::class.java to listOf("p1")),
            "/pages/p1/files/f3" to (FilesListActivity::class.java to listOf("p1", "f3")),
            "/pages/p1/contacts/d4" to (ContactListActivity::class.java to listOf("p1", "d4")),
            "/pages/p1/albums/a5" to (PhotoAlbumActivity::class.java to listOf("p1", "a5")),
        )
        for ((path, expected) in cases) {
            assertEquals(path, RouteResult.Handled, route(path))
            // Takes and consumes the next recorded intent, so each case checks only the activity
            // its own path started.
            val started = shadowOf(host).nextStartedActivity
            assertEquals(path, expected.first.name, started.component?.className)
            // containsAll only requires the ids to be among the extras; other extras are allowed.
            assertTrue("$path: ${started.values()}", started.values().containsAll(expected.second))
        }
    }

    @Test
    fun aContactDetailLinkShowsTheContactOverTheScreen() {
        assertEquals(RouteResult.Handled, route("/pages/p1/contacts/k9/details"))
        // Idling the main looper lets the pending fragment transaction run before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = host.supportFragmentManager.findFragmentByTag("ContactDetailFragment")!!
        assertEquals("k9", shown.requireArguments().getString("id"))
    }

    @Test
    fun malformedPathsAndForeignHostsOpenNothing() {
        // A section without its id, such as an album list, and an unknown section are both
        // InvalidPath.
        assertEquals(RouteResult.RouteError.InvalidPath, route("/pages/p1/albums"))
        assertEquals(RouteResult.RouteError.InvalidPath, route("/cities/c1/official-notices"))
        assertEquals(RouteResult.RouteError.InvalidPath, route("/shops/s1"))
        // Another host is reported as InvalidEnvironment rather than InvalidPath.
        assertEquals(RouteResult.RouteError.InvalidEnvironment, DeepLinkRouter.route(host, "https://elsewhere.example/posts/1"))
        // None of the refused links started an activity.
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }
}
