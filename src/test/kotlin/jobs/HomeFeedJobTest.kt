package jobs

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.TimeZones
import app.feed.ui.FeedFragment
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.button.LottieButton
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.gson.JsonParser
import server.json
import server.jsonArray
import ui.animation.AnimationState
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The home feed (1.5): on the home tab a post's row shows whether the citizen likes the post and likes it or takes the like
 * back at the server, opens its menu (the post's publishing time, its detail row opening the post), and its page name opens the page;
 * an event and an album posted on the town hall's page show as their cards, which open them; a scheduled post shows from its publishing time on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class HomeFeedJobTest : AuthJobTest() {

    @Test
    fun aHomeFeedPostIsLikedAtTheServerAndItsPageNameOpensThePage() {
        // The citizen liked the post before: the feed shows it liked, a tap takes the like back and the next gives it again.
        server.store.insert("reactions", json("postId" to POST, "userId" to ANNA, "reactionType" to "like"))
        val home = homeFeed()
        val main = home.requireActivity()
        lateinit var row: View
        assertTrue("the post's row shows", idleUntil { postRow(home)?.also { row = it } != null })

        fun liked() = server.store.all("reactions").any { it.get("postId")?.asString == POST && it.get("userId")?.asString == ANNA }
        fun likeShown() = postRow(home)!!.findViewById<LottieButton>(FeedJobTest.LIKE).buttonState == AnimationState.Playback.Reverse
        assertTrue("the post shows as liked", idleUntil { likeShown() })
        row.findViewById<View>(FeedJobTest.LIKE).performClick()
        assertTrue("the tap takes the like back at the server", idleUntil { !liked() && !likeShown() })
        postRow(home)!!.findViewById<View>(FeedJobTest.LIKE).performClick()
        assertTrue("the like reaches the server and shows", idleUntil { liked() && likeShown() })

        row.findViewById<View>(FeedJobTest.MORE).performClick()
        assertTrue("the post's menu opens", idleUntil { home.childFragmentManager.findFragmentByTag("post_menu") != null })
        val menu = home.childFragmentManager.findFragmentByTag("post_menu")!!
        assertEquals(POST, menu.requireArguments().getString("post_id"))
        // The menu gives the post's publishing time, and its named detail row opens the post.
        val published = TimeZones.DateFormats.numericDateTime.format(ZonedDateTime.parse("2026-12-01T10:00:00Z").withZoneSameInstant(ZoneId.systemDefault()))
        assertTrue("${menu.requireView().texts()}", published in menu.requireView().texts())
        menu.requireView().tap(main.getString(R.string.post_menu_detail))
        assertEquals(PostDetailActivity::class.java.name, awaitNextActivity(main)?.component?.className)

        val name = views(postRow(home)!!).filterIsInstance<TextView>().first { it.text.toString() == "Gemeinde Lindenau" }
        generateSequence(name as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val page = awaitNextActivity(main)
        assertEquals(PageDetailActivityV2::class.java.name, page?.component?.className)
        assertEquals("p0000000000000000000001", page?.getStringExtra("id"))
    }

    /** An event and an album posted on the town hall's page show in the home feed as their cards; a tap on each card opens its own. */
    @Test
    fun anEventAndAnAlbumPostedOnThePageShowAsCardsThatOpenThem() {
        postOnPage("event", "events", EventsJobTest.EVENT, "Kommt alle zum Adventsmarkt!")
        postOnPage("album", "albums", "al0000000000000000000001", "Bilder vom Adventsmarkt")
        val feed = homeFeed()
        val main = feed.requireActivity()
        val home = feed.requireView()
        home.row("Kommt alle zum Adventsmarkt!").tap(EventsJobTest.ADVENT)
        assertEquals(EventsJobTest.EVENT, awaitStarted(main, EventDetailActivity::class.java).getStringExtra("id"))
        home.row("Bilder vom Adventsmarkt").tap("Adventsmarkt 2025")
        awaitStarted(main, PhotoAlbumActivity::class.java)
    }

    /** Her post on the town hall's page with [text], sharing the [type] [id] of the stand-in's [collection], as the post editor stores it. */
    private fun postOnPage(type: String, collection: String, id: String, text: String) {
        val post = JsonParser.parseString(server.store.get("posts", POST).toString()
            .replace("Der Wochenmarkt findet ab Januar samstags auf dem Rathausplatz statt.", text)).asJsonObject
        post.remove("_id")
        post.addProperty("type", "ResourcePostInFeed")
        post.addProperty("publishedAt", Instant.now().toString())
        val data = server.store.get(collection, id).deepCopy().apply { addProperty("type", type) }
        if (type == "album") data.add("photos", jsonArray(server.store.all("photos").filter { it.get("albumId").asString == id }))
        post.add("resource", json("data" to data, "page" to post.get("page")))
        server.store.insert("posts", post)
    }

    @Test
    fun aScheduledPostStaysOutOfTheFeedUntilItsPublishingTime() {
        // Both posts as the editor stores a scheduled one: a publishing time, not yet published.
        fun schedule(id: String, at: Instant) = server.store.get("posts", id).run { remove("publishedAt"); addProperty("publishAt", at.toString()) }
        schedule(POST, Instant.now().minusSeconds(60))
        schedule("t0000000000000000000002", Instant.now().plus(Duration.ofDays(2)))
        val home = homeFeed()
        assertTrue("the post whose time has come shows", idleUntil { postRow(home) != null })
        assertFalse(home.requireView().texts().toString(), home.requireView().texts().any { "Die Bücherei liest" in it })
    }

    /** At a phone's size a post's row reads as one header row: the page's picture beside its name, the menu's control at the row's end, the text under them. */
    @Test @Config(qualifiers = "w411dp-h914dp-420dpi")
    fun aPostsHeaderIsOneRowAboveItsText() {
        val home = homeFeed()
        assertTrue("the post's row shows", idleUntil { postRow(home) != null })
        val row = postRow(home)!!
        val shown = views(row).filter { it.isShown }
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val picture = box(shown.single { it.id == R.id.primary_photo })
        val name = box(shown.filterIsInstance<TextView>().single { it.text.toString() == "Gemeinde Lindenau" })
        val more = shown.single { it.id == FeedJobTest.MORE } as ImageView
        val text = box(shown.filterIsInstance<TextView>().single { "Wochenmarkt findet" in it.text })
        assertTrue("$picture $name", name.left >= picture.right && name.top < picture.bottom)
        assertTrue("$name ${box(more)}", more.drawable != null && box(more).left >= name.right && box(more).top < picture.bottom)
        assertTrue("$picture $text", text.top >= picture.bottom)
        assertTrue("${row.height}", row.height < 220 * row.resources.displayMetrics.density)
    }

    /** Signs in and opens the home tab's feed. */
    private fun homeFeed(): FeedFragment = mainScreen(R.id.tab_home).fragment<FeedFragment>()

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The shown row of the home feed's list that holds the post's text. */
    private fun postRow(home: FeedFragment): View? {
        val list = views(home.requireView()).filterIsInstance<RecyclerView>().firstOrNull() ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> FeedSteps.texts(row).any { "Wochenmarkt findet" in it } }
    }

    private companion object {
        const val POST = "t0000000000000000000001"
        const val ANNA = "u0000000000000000000001"
    }
}
