package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import app.logging.LogFileManager
import app.navigation2.ExternalNewsNavigator
import com.evtevan.cities.R
import com.evtevan.v2.features.feed.ui.screens.FilteredPostsActivity
import com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.feed.ui.screens.PostMenuDialogFragment
import com.evtevan.v2.features.feed.ui.screens.PublishChannelsFragment
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import feed.model.Locality
import feed.model.PageCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
    fun aPageAdminsPostMenuShowsTheAuthorAndOpensThePublishChannels() {
        val liked = likedPosts()
        liked.findViewById<View>(MORE).performClick()
        FeedSteps.idle(300)
        val menu = liked.supportFragmentManager.findFragmentByTag("post_menu") as PostMenuDialogFragment
        assertNotNull(FeedSteps.shown({ menu.requireView() }, "Anna Berger"))
        menu.requireView().findViewById<View>(PUBLISH).performClick()
        FeedSteps.idle(500)
        assertTrue(liked.supportFragmentManager.fragments.any { it is PublishChannelsFragment })
    }

    @Test
    fun aPostsInsightsCountItsReaction() {
        val liked = likedPosts()
        liked.findViewById<View>(INSIGHTS).performClick()
        FeedSteps.idle(2000)
        val insights = liked.supportFragmentManager.findFragmentByTag("post_insights")!!
        assertTrue(FeedSteps.texts(insights.requireView()).contains("1"))
    }

    @Test
    fun sharingALikedPostOffersItsLinkToOtherApps() {
        val liked = likedPosts()
        liked.findViewById<View>(SHARE).performClick()
        FeedSteps.idle(500)
        val chooser = shadowOf(liked).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(POST))
    }

    @Test
    fun openingAPostShowsIt() {
        signIn()
        assertNotNull(FeedSteps.shown(FeedSteps.open({ PostDetailActivity.start(it, POST) }, PostDetailActivity::class.java), "Wochenmarkt"))
    }

    @Test
    fun aPostsDetailSharesItsLinkAndOpensItsMenu() {
        signIn()
        val detail = FeedSteps.open({ PostDetailActivity.start(it, POST) }, PostDetailActivity::class.java)
        FeedSteps.shown(detail, "Wochenmarkt")
        detail.findViewById<View>(SHARE).performClick()
        FeedSteps.idle(500)
        val send = shadowOf(detail).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(POST))
        detail.findViewById<View>(MORE).performClick()
        FeedSteps.idle(500)
        assertNotNull(detail.supportFragmentManager.findFragmentByTag("post_menu"))
    }

    @Test
    fun aLikedPostIsListedAmongTheLikedPosts() {
        assertNotNull(FeedSteps.shown(likedPosts(), "Wochenmarkt"))
    }

    /** Signs in, likes the post on its detail screen and opens the liked posts. */
    private fun likedPosts(): LikedPostsActivity {
        signIn()
        val detail = FeedSteps.open({ PostDetailActivity.start(it, POST) }, PostDetailActivity::class.java)
        FeedSteps.shown(detail, "Wochenmarkt")
        detail.findViewById<View>(LIKE).performClick()
        FeedSteps.idle(1000)
        return FeedSteps.open({ LikedPostsActivity.start(it) }, LikedPostsActivity::class.java).also { FeedSteps.shown(it, "Wochenmarkt") }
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

    @Test
    fun aNewsItemsOtherSourcesAreListed() {
        signIn()
        val duplicates = FeedSteps.open({ ExternalNewsNavigator(LogFileManager(app)).openDuplicateExternalNews(it, CITY, "n0000000000000000000001", Locality.LOCAL) }, Activity::class.java)
        assertNotNull(FeedSteps.shown(duplicates, "Kreisanzeiger"))
    }

    companion object {
        const val POST = "t0000000000000000000001"
        const val CITY = "c0000000000000000000001"
        /** The like button of a post card's footer (ActionButtonsBinding). */
        const val LIKE = 2131296415
        /** The post card header's menu icon (ProfileHeaderBinding2) and the menu's publish row (AnimationPanelBinding). */
        const val MORE = 2131296854
        /** The post card footer's share button (ActionButtonsBinding). */
        const val SHARE = 2131296422
        /** The post card footer's insights row (ActionButtonsBinding.layout). */
        const val INSIGHTS = 2131296413
        val PUBLISH = R.id.section_4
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

    /** Runs the main looper and its clock for [ms] (the app works on background threads and waits on the main one). */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
    }

    /** The first shown text of [activity] that holds [part], once it shows (null after 15 s). */
    fun shown(activity: Activity, part: String): String? = shown({ activity.window.decorView }, part)

    /** The first shown text under [root] that holds [part], once it shows (null after 15 s). */
    fun shown(root: () -> View, part: String): String? {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts(root()).firstOrNull { part in it }?.let { return it }
            Thread.sleep(50)
        }
        println("shown: " + texts(root()))
        return null
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
