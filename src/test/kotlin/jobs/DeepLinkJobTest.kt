package jobs

import android.content.Intent
import android.net.Uri
import app.config.AppEnvironment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opens [link] as the system does for a tapped link: the app starts with it, and the start hands it to the main screen. */
internal fun AuthJobTest.openLink(link: String): MainActivity =
    follow(startApp(Intent(Intent.ACTION_VIEW, Uri.parse(link))), MainActivity::class.java)

/** The deep-link job: a user-web link opens the app on the screen it names, or offers to switch to its environment. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest : AuthJobTest() {

    @Test
    fun aPostLinkOpensThePost() {
        signIn()
        val main = openLink("https://townhub.example/posts/t0000000000000000000002")
        val post = follow(main, PostDetailActivity::class.java)
        post.assertShows("Die Bücherei liest am Samstag")
        assertEquals(false, post.texts().any { "Wochenmarkt" in it })
    }

    @Test
    fun aLinkOfAnotherEnvironmentOffersToSwitchToIt() {
        signIn()
        // A citizen who answered the reactions prompt on an earlier start: the screen shows one prompt at a time.
        server.store.get("users", "u0000000000000000000001").getAsJsonObject("onboardingMetaData").getAsJsonObject("feature")
            .addProperty("reactionsCompletedAt", "2026-02-01T10:00:00")
        val main = openLink("https://user-web.staging.townhub.example/posts/t0000000000000000000002")
        val prompt = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ProceedFragment>().firstOrNull() }
        prompt.binding.thirdText.performClick()
        assertEquals(AppEnvironment.STAGING, awaitEnvironment(AppEnvironment.STAGING))
    }
}
