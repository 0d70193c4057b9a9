package jobs

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.TimeZones
import app.feed.ui.FeedFragment
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity
import com.google.gson.JsonObject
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The home feed (1.5): on the home tab a post's row shows whether the citizen likes the post and likes it or takes the like
 * back at the server, opens its menu (the post's publishing time, its detail row opening the post), and its page name opens the page;
 * an event and an album posted on the town hall's page show as their cards, which open them; a post's photo, file and link (shown as one) open;
 * a scheduled post shows from its publishing time on.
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

    /** Her posts' photo, file and a link in a post's text open from the home feed: the image viewer, a PDF viewer and the browser. */
    @Test
    fun aPostsPhotoFileAndLinkOpenFromTheHomeFeed() {
        server.store.files["f7"] = "image/png" to ByteArrayOutputStream().also {
            Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        fun text(vararg nodes: JsonObject) = json("type" to "text", "text" to json("type" to "doc", "content" to listOf(json("type" to "paragraph", "content" to nodes.toList()))))
        fun words(text: String, vararg marks: JsonObject) = json("type" to "text", "text" to text, "marks" to marks.toList())
        myPost(text(words("Schnee am Rathausplatz")), json("type" to "image", "image" to json("url" to "https://uploads.s3.amazonaws.com/f7/schnee.png",
            "computedMeta" to json("aspectRatio" to 1.5, "width" to 1200, "height" to 800))))
        myPost(text(words("Der Winterdienstplan")), json("type" to "file", "fileUrl" to "https://town-file-uploads.s3.eu-central-1.amazonaws.com/pages/p0000000000000000000001/winterdienst.pdf",
            "fileName" to "winterdienst.pdf", "fileType" to "application/pdf", "size" to 8, "uploader" to json("_id" to ANNA)))
        myPost(text(words("Alles zum Winterdienst unter "), words("lindenau.example/winterdienst", json("type" to "link", "attrs" to json("href" to LINK)))))
        // A PDF viewer and a browser on the device
        val viewer = ComponentName("org.example.pdf", "org.example.pdf.Viewer")
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addDataScheme("http"); addDataScheme("https") })
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        val feed = homeFeed()
        val main = feed.requireActivity()
        val home = feed.requireView()
        fun chosen() = waitFor { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
            .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!

        // The photo: the row's widest picture, once fetched.
        waitFor { home.row("Schnee am Rathausplatz").all<ImageView>().filter { it.isShown && it.drawable is BitmapDrawable }.maxByOrNull { it.width }?.takeIf { it.width > 300 } }.performClick()
        awaitStarted(main, ImageDetailActivity::class.java)
        home.row("Der Winterdienstplan").tap("winterdienst.pdf")
        chosen().let { assertEquals("application/pdf", it.type); assertTrue("${it.data}", it.dataString!!.endsWith("/pages/p0000000000000000000001/winterdienst.pdf")) }
        // The link shows as one; a finger's tap on it opens it.
        val text = home.row("Alles zum Winterdienst").all<TextView>().single { "Alles zum" in it.text }
        val link = (text.text as? Spanned)?.let { it.getSpanStart(it.getSpans(0, it.length, ClickableSpan::class.java).single()) + 1 }
        assertTrue("${text.text} shows no link", link != null)
        val x = text.totalPaddingLeft + text.layout.getPrimaryHorizontal(link!!)
        val y = text.totalPaddingTop + text.layout.getLineBaseline(text.layout.getLineForOffset(link)) - 1f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        assertEquals(LINK, chosen().dataString)
    }

    /** Her post on the town hall's page, published now, with [content]. */
    private fun myPost(vararg content: JsonObject) = server.store.insert("posts", server.store.get("posts", POST).deepCopy().apply {
        remove("_id"); addProperty("publishedAt", Instant.now().toString()); add("content", jsonArray(content.toList()))
    })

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
        const val LINK = "https://lindenau.example/winterdienst"
    }
}
