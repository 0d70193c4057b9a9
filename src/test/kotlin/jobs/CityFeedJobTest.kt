package jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.feed.ui.FeedFragment
import bottomsheets.SelectionBottomSheet
import com.evtevan.cities.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.recyclerview.widget.RecyclerView
import app.fragments.CityFeedFragment
import com.evtevan.v2.main.ui.screens.MainActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.Instant

/** The city feed (1.6): the My City tab's pager shows the city's feed; its shortcut opens its target, its announcements show the town hall's posts and open them, its post row opens the post, likes it and opens its menu; a scheduled post stays out until its time. */
@RunWith(RobolectricTestRunner::class)
class CityFeedJobTest : TownJobTest() {

    @Test
    fun aTapOnTheCityFeedsPostOpensThatPost() {
        val (main, post) = postRow()
        // A tap on the post's row opens the post (the view model waits 1.5 s before it opens it).
        post.performClick()
        FeedSteps.idle(2000)
        val opened = awaitNextActivity(main)
        assertEquals(PostDetailActivity::class.java.name, opened?.component?.className)
        assertEquals(POST, opened?.getStringExtra("id"))
    }

    @Test
    fun theCityFeedsAnnouncementsShowTheTownHallsPostsAndATapOpensOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        idleUntil { cityFeed(main)?.also { feed = it }?.view != null }
        // Each announcement shows its post's text and page.
        for (text in listOf("Rathaus-Info 20: Weihnachtsbaum-Aktion", "Rathaus-Info 21: Neujahrsempfang")) {
            val texts = feed.requireView().row(text).texts()
            assertTrue(texts.toString(), "Gemeinde Lindenau" in texts)
        }
        // No row shows a bare post id.
        val shown = rowTexts()
        assertTrue(shown.toString(), shown.flatten().none { it.matches(Regex("t\\d{22}")) })
        // The town hall's posts have no category, and no row of theirs shows one (a row used before kept its chip).
        assertTrue(shown.toString(), shown.none { row -> row.any { it.startsWith("Rathaus-Info") } && "Aktuelles" in row })
        feed.requireView().row("Rathaus-Info 21: Neujahrsempfang").performClick()
        FeedSteps.idle(2000)
        val opened = awaitNextActivity(main)
        assertEquals(PostDetailActivity::class.java.name, opened?.component?.className)
        assertEquals("t0000000000000000000121", opened?.getStringExtra("id"))
    }

    @Test
    fun likingTheCityFeedsPostCountsAtTheServerAndItsMenuOpens() {
        val (_, post) = postRow()
        fun liked() = server.store.all("reactions").any { it.get("postId")?.asString == POST && it.get("userId")?.asString == ANNA }
        assertTrue(!liked())
        post.findViewById<View>(FeedJobTest.LIKE).performClick()
        assertTrue("the like reaches the server", idleUntil { liked() })
        // The like rebinds the rows: the post's menu is opened on the row that shows it now.
        feed.requireView().row("Wochenmarkt findet").findViewById<View>(FeedJobTest.MORE).performClick()
        val menu = idleUntil { feed.childFragmentManager.findFragmentByTag("post_menu") != null }
        assertTrue("the post's menu opens", menu)
        assertEquals(POST, feed.childFragmentManager.findFragmentByTag("post_menu")!!.requireArguments().getString("post_id"))
    }

    @Test
    fun aShortcutOfTheCityFeedOpensItsTarget() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        idleUntil { cityFeed(main)?.also { feed = it }?.view != null }
        assertNotNull(FeedSteps.shown({ feed.requireView() }, "Gemeindeamt"))
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        views(feed.requireView()).filterIsInstance<TextView>().first { it.text.toString() == "Gemeindeamt" }.performClick()
        val page = awaitNextActivity(main)
        assertEquals(PageDetailActivityV2::class.java.name, page?.component?.className)
        assertEquals("p0000000000000000000001", page?.getStringExtra("id"))
    }

    @Test
    fun aScheduledPostStaysOutOfTheCityFeedUntilItsTime() {
        // The library's post in Lindenau as the editor stores one scheduled two hours ahead: a publishing time, not yet published.
        server.store.get("posts", "t0000000000000000000002").run { remove("publishedAt"); addProperty("publishAt", Instant.now().plus(Duration.ofHours(2)).toString()) }
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        idleUntil { cityFeed(main)?.also { feed = it }?.view != null }
        feed.requireView().row("Wochenmarkt findet")
        assertTrue(rowTexts().toString(), rowTexts().flatten().none { "Die Bücherei liest" in it })
    }

    /** The home feed's header names the selected city; picking another city there shows that city's posts instead. */
    @Test @Config(qualifiers = "h1600dp")
    fun pickingACityInTheHomeFeedShowsThatCitysPosts() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        views(main.window.decorView).filterIsInstance<BottomNavigationView>().single().selectedItemId = R.id.tab_home
        lateinit var home: FeedFragment
        idleUntil { main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull()?.also { home = it }?.view != null }
        fun homeShows(text: String) = FeedSteps.texts(home.requireView()).any { text in it }
        assertTrue(idleUntil { homeShows("Wochenmarkt findet") })
        assertTrue(!homeShows("Stadtfest"))
        views(home.requireView()).filterIsInstance<TextView>().first { it.text.toString() == "Lindenau" }.performClick()
        lateinit var picker: SelectionBottomSheet
        idleUntil { home.childFragmentManager.fragments.filterIsInstance<SelectionBottomSheet>().firstOrNull()?.also { picker = it }?.view != null }
        assertEquals("Choose a city", views(picker.requireView()).filterIsInstance<TextView>().first().text.toString())
        views(picker.requireView()).filterIsInstance<TextView>().first { it.text.toString() == "Rosenthal" }.performClick()
        assertTrue("Rosenthal's post shows", idleUntil { homeShows("Stadtfest") })
        assertTrue(!homeShows("Wochenmarkt findet"))
    }

    private lateinit var feed: CityFeedFragment

    /** Signs in, finds the city feed under the My City tab and its post's row (after the shortcuts, filters and hint). */
    private fun postRow(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        idleUntil { cityFeed(main)?.also { feed = it }?.view != null }
        val list = list(feed.requireView())!!
        assertNotNull(FeedSteps.shown({ feed.requireView().also { list.scrollToPosition(list.adapter!!.itemCount - 1) } }, "Wochenmarkt findet"))
        return main to list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
    }

    /** The texts of each row of the city feed's list, scrolled to in turn. */
    private fun rowTexts(): List<List<String>> {
        val list = list(feed.requireView())!!
        return (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            FeedSteps.idle(50)
            list.findViewHolderForAdapterPosition(position)?.itemView?.texts().orEmpty()
        }
    }

    private fun list(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /** The city feed among the fragments under the main screen's tabs. */
    private fun cityFeed(main: MainActivity): CityFeedFragment? {
        fun find(fm: androidx.fragment.app.FragmentManager): CityFeedFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? CityFeedFragment ?: find(it.childFragmentManager) }
        return find(main.supportFragmentManager)
    }

    private companion object {
        const val POST = "t0000000000000000000001"
        const val ANNA = "u0000000000000000000001"
    }
}
