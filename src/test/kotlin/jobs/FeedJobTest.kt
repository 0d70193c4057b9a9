package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.logging.LogFileManager
import app.navigation2.ExternalNewsNavigator
import com.evtevan.cities.R
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity
import com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import feed.model.PageCategory
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed jobs: the home feed, a post, its reactions, a category's posts, the liked posts and the city's news. */
@RunWith(RobolectricTestRunner::class)
class FeedJobTest : TownJobTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun theHomeTabShowsTheFollowedCitysPosts() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.tab_home
        assertNotNull(FeedSteps.shown(main, "Wochenmarkt"))
    }

    @Test
    fun openingAPostShowsIt() {
        signIn()
        assertNotNull(FeedSteps.shown(FeedSteps.open({ PostDetailActivity.start(it, POST) }, PostDetailActivity::class.java), "Wochenmarkt"))
    }

    @Test
    fun aLikedPostIsListedAmongTheLikedPosts() {
        signIn()
        val detail = FeedSteps.open({ PostDetailActivity.start(it, POST) }, PostDetailActivity::class.java)
        FeedSteps.shown(detail, "Wochenmarkt")
        detail.findViewById<View>(LIKE).performClick()
        FeedSteps.idle(1500)
        val liked = FeedSteps.open({ LikedPostsActivity.start(it) }, LikedPostsActivity::class.java)
        assertNotNull(FeedSteps.shown(liked, "Wochenmarkt"))
    }

    @Test
    fun aCategoryListsItsPostsInTheCity() {
        signIn()
        val category = PageCategory(PageCategory.EntityScope.CityScope(CITY), "g0000000000000000000001", "Aktuelles")
        val list = FeedSteps.open({ FilteredPostsActivity.start(it, category) }, FilteredPostsActivity::class.java)
        assertNotNull(FeedSteps.shown(list, "Wochenmarkt"))
    }

    @Test
    fun theCitysLocalNewsAreListed() {
        signIn()
        val news = FeedSteps.open({ ExternalNewsNavigator(LogFileManager(app)).openLocalExternalNews(it, CITY) }, Activity::class.java)
        assertNotNull(FeedSteps.shown(news, "Radwege"))
    }

    companion object {
        const val POST = "t0000000000000000000001"
        const val CITY = "c0000000000000000000001"
        /** The like button of a post card's footer (ActionButtonsBinding). */
        const val LIKE = 2131296415
    }
}

/** Steps of the feed job tests. */
internal object FeedSteps {
    /** Runs [start] from a screen, then builds the activity it started. */
    fun <A : Activity> open(start: (Activity) -> Unit, type: Class<A>): A {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()
    }

    /** Runs the main looper for [ms] (the app works on background threads). */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    /** The first shown text of [activity] that holds [part], once it shows (null after 15 s). */
    fun shown(activity: Activity, part: String): String? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            texts(activity.window.decorView).firstOrNull { part in it }?.let { return it }
            Thread.sleep(50)
        }
        println("shown: " + texts(activity.window.decorView))
        return null
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
