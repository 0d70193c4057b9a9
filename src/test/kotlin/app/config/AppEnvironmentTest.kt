/*
 * Checks that share links built by the running environment route back into the app for each kind
 * of deep link. A post link built by any other environment is refused with a WrongEnvironment
 * error naming that environment. A real activity hosts the routing.
 */
package app.config

import androidx.fragment.app.FragmentActivity
import app.deeplink.DeepLinkRouter
import com.evtevan.cities.CitiesApplication
import config.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppEnvironmentTest {

    @Test
    fun theLinksTheAppSharesOpenInTheAppOfTheirEnvironment() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val running = CitiesApplication.instance.environment
        val shared = listOf(DeepLink.Post("p"), DeepLink.Page("p"), DeepLink.City("c"), DeepLink.Article("1-a"), DeepLink.Event("2-e"),
            DeepLink.Contact("p", "k"), DeepLink.Folder("p", "f"), DeepLink.Album("p", "a"))
        for (link in shared) {
            // The link's text is the failure message, so a failure tells which kind of link broke.
            assertEquals("$link", DeepLinkRouter.RouteResult.Handled, DeepLinkRouter.route(host, running.shareUrl(link)))
        }
        for (other in AppEnvironment.values().filter { it != running }) {
            assertEquals(DeepLinkRouter.RouteResult.RouteError.WrongEnvironment(other), DeepLinkRouter.route(host, other.shareUrl(DeepLink.Post("p"))))
        }
    }
}
