package jobs

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.v2.core.ui.views.button.LottieButton
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.json
import ui.animation.AnimationState

/**
 * A page's posts (1.8): the page that a shortcut of the city's screen opens lists its posts in force, and their next page
 * as the list is scrolled; a post card on the page's screen shows whether the citizen likes the post, likes it or takes the
 * like back at the server, and shares the post's address; the page's admin deletes a post from its menu.
 */
@RunWith(RobolectricTestRunner::class)
class PagePostsJobTest : TownScreensJobTest() {

    /** A tall screen, as the city job's: the city's screen lays out its shortcuts below the card. */
    @Test @Config(qualifiers = "h1600dp")
    fun aPagesPostsContinueOnTheirNextPageAndLeaveOutThoseTakenDown() {
        val city = CitySteps.cityScreen(CitySteps.main())
        city.assertShows("Gemeindeamt")
        city.tap("Gemeindeamt")
        val next = awaitNextActivity(city)
        assertEquals(PageDetailActivityV2::class.java.name, next?.component?.className)
        val page = Robolectric.buildActivity(PageDetailActivityV2::class.java, next).setup().get()
        // The page's list: its header, sections and posts
        val list = CitySteps.all<RecyclerView>(page.window.decorView).filter { it.isShown }.maxBy { it.adapter?.itemCount ?: 0 }
        // The town hall's 22 posts in force come 20 to a page, newest first: scrolled to its end, the list loads the second.
        assertTrue("${page.texts()}", waitFor { list.scrollToPosition(list.adapter!!.itemCount - 1); page.texts().any { "Rathaus-Info 01" in it } })
        // Read row by row: every post in force; not the summer programme's, taken down in September.
        val shown = (0 until list.adapter!!.itemCount).flatMap { p -> list.scrollToPosition(p); FeedSteps.idle(50); page.texts() }
        assertTrue("$shown", (1..21).all { n -> shown.any { "Rathaus-Info %02d".format(n) in it } } && shown.any { "Wochenmarkt" in it })
        assertFalse("$shown", shown.any { "Sommerferienprogramm" in it })
    }

    @Test
    fun aPagesPostIsLikedAtTheServerAndSharedByItsAddress() {
        // The citizen liked the post before: it shows liked, a tap takes the like back and the next gives it again.
        town.store.insert("reactions", json("postId" to FeedJobTest.POST, "userId" to "u0000000000000000000001", "reactionType" to "like"))
        val page = pageScreen("Gemeinde Lindenau")
        fun row() = page.row("Der Wochenmarkt findet ab Januar")
        fun liked() = town.store.all("reactions").any { it.get("postId").asString == FeedJobTest.POST && it.get("userId").asString == "u0000000000000000000001" }
        fun likeShown() = row().findViewById<LottieButton>(FeedJobTest.LIKE).buttonState == AnimationState.Playback.Reverse
        assertTrue("the post shows as liked", waitFor { likeShown() })
        row().findViewById<View>(FeedJobTest.LIKE).performClick()
        assertTrue("the tap takes the like back at the server", waitFor { !liked() && !likeShown() })
        row().findViewById<View>(FeedJobTest.LIKE).performClick()
        assertTrue("the like reaches the server and shows", waitFor { liked() && likeShown() })

        page.row("Der Wochenmarkt findet ab Januar").findViewById<View>(FeedJobTest.SHARE).performClick()
        val chooser = jobs.waitFor { generateSequence { shadowOf(page).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.endsWith("/posts/${FeedJobTest.POST}"))
    }

    /** The page's admin deletes a post from its menu: it is gone at the server and leaves the page's list. */
    @Test @Config(qualifiers = "w411dp-h914dp-420dpi")
    fun aPagesAdminDeletesAPostFromItsMenu() {
        val page = pageScreen("Gemeinde Lindenau")
        page.row("Der Wochenmarkt findet ab Januar").findViewById<View>(FeedJobTest.MORE).performClick()
        jobs.waitFor { page.supportFragmentManager.findFragmentByTag("post_menu") }.requireView().tap("Delete post")
        assertTrue("the post is deleted at the server and leaves the list", waitFor {
            town.store.find("posts", FeedJobTest.POST) == null && page.window.decorView.findRow("Der Wochenmarkt findet ab Januar") == null
        })
        page.row("Rathaus-Info 21")
    }

    /**
     * Her page shares the library's post, as "Share in a post of your page" sends it: the city's screen, with the page's
     * posts among its official ones, leads to the page, whose list shows the post with the shared one's card under the library's name.
     */
    @Test @Config(qualifiers = "w411dp-h914dp-420dpi")
    fun aPostSharedOnThePageNamesTheSharedPostsPage() {
        val http = OkHttpClient()
        fun send(path: String, body: String, token: String = "") = http.newCall(Request.Builder().url(town.url + path).header("Authorization", token)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute()
        val token = send("auth", """{"emailOrPhoneNumber":"anna@example.org","password":"Town-2026!"}""").use { it.header("access-token")!! }
        send("posts/resources", """{"pageId":"p0000000000000000000001","resource":{"type":"post","id":"t0000000000000000000002"},
            "content":{"type":"doc","content":[{"type":"paragraph","content":[{"type":"text","text":"Lesestunde für Kinder!"}]}]}}""", token).close()
        val texts = pageScreen("Gemeinde Lindenau").row("Lesestunde für Kinder!").texts()
        val card = texts.drop(texts.indexOf("Lesestunde für Kinder!") + 1)
        assertTrue("$texts", "Bücherei Lindenau" in card && "Gemeinde Lindenau" !in card)
    }
}
