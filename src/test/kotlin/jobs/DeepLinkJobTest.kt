package jobs

import android.os.Looper
import app.config.AppEnvironment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The deep-link job: a user-web link that starts the main screen opens the screen it names, or offers to switch to its environment. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest : TownJobTest() {

    @Test
    fun aPostLinkOpensThePost() {
        val intent = signIn()!!.setData(android.net.Uri.parse("https://townhub.example/posts/p-17"))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        val post = started.single { it.component?.className == PostDetailActivity::class.java.name }
        assertEquals(true, post.extras!!.keySet().any { post.extras!!.get(it) == "p-17" })
    }

    @Test
    fun aLinkOfAnotherEnvironmentOffersToSwitchToIt() {
        val intent = signIn()!!.setData(android.net.Uri.parse("https://user-web.staging.townhub.example/posts/p-17"))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = main.supportFragmentManager.fragments.filterIsInstance<ProceedFragment>().single()
        prompt.binding.thirdText.performClick()
        assertEquals(AppEnvironment.STAGING, awaitEnvironment(AppEnvironment.STAGING))
    }
}
