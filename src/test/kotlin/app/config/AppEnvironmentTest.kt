package app.config

import androidx.fragment.app.FragmentActivity
import app.deeplink.DeepLinkRouter
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import config.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Runs with the manifest's Application, whose server setting names this machine. */
@RunWith(RobolectricTestRunner::class)
class AppEnvironmentTest {

    @Test
    fun eachEnvironmentNamesItsOwnHosts() {
        assertEquals("https://cdn.townhub.example", AppEnvironment.PRODUCTIVE.cdnBaseUrl())
        assertEquals("https://console.staging.townhub.example", AppEnvironment.STAGING.consoleBaseUrl())
        assertEquals("https://api.v2.townhub.example", AppEnvironment.PRODUCTIVE.apiBaseUrl())
        assertEquals("https://api.dev.townhub.example", AppEnvironment.DEV.apiBaseUrl())
        assertEquals("https://townhub.example", AppEnvironment.PRODUCTIVE.userWebBaseUrl())
        assertEquals("https://user-web.dev.townhub.example", AppEnvironment.DEV.userWebBaseUrl())
        assertEquals("https://staging.v1.townhub.example", AppEnvironment.STAGING.v1BaseUrl())
        assertEquals("https://v1.townhub.example", AppEnvironment.DEV.v1BaseUrl())
        assertEquals(AppEnvironment.PRODUCTIVE, AppEnvironment.fromString(""))
    }

    @Test
    fun theServerSettingServesTheApiTheImagesAndTheCalendarsOfEveryEnvironment() {
        val server = CitiesApplication.instance.getString(R.string.server_url)
        for (environment in AppEnvironment.values()) {
            assertEquals(listOf(server, server, server, server), listOf(environment.apiUrl, environment.baseHost, environment.getImageServiceUrl(), environment.clustersUrl()))
        }
    }

    @Test
    fun theLinksTheAppSharesOpenInTheAppOfTheirEnvironment() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val running = CitiesApplication.instance.environment
        val shared = listOf(DeepLink.Post("p"), DeepLink.Page("p"), DeepLink.City("c"), DeepLink.Article("1-a"), DeepLink.Event("2-e"),
            DeepLink.Contact("p", "k"), DeepLink.Folder("p", "f"), DeepLink.Album("p", "a"))
        for (link in shared) {
            assertEquals("$link", DeepLinkRouter.RouteResult.Handled, DeepLinkRouter.route(host, running.shareUrl(link)))
        }
        for (other in AppEnvironment.values().filter { it != running }) {
            assertEquals(DeepLinkRouter.RouteResult.RouteError.WrongEnvironment(other), DeepLinkRouter.route(host, other.shareUrl(DeepLink.Post("p"))))
        }
    }
}
