package jobs

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.cardlist.llAllPages
import app.ui.binding.DetailHeaderBinding
import app.ui.binding.IconTextLinearBinding
import app.ui.binding.PhotoCardBinding3
import app.ui.binding.PhotoGridBinding
import com.evtevan.cities.R
import com.evtevan.v2.features.article.ui.screens.ArticleListActivity
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity
import com.evtevan.v2.features.page._features.about.ui.screens.PageAboutActivity
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotosActivity
import com.evtevan.v2.features.page._features.relations.ui.screens.PageRelationsActivity
import com.evtevan.v2.features.page.ui.screens.AllPagesActivity
import com.evtevan.v2.features.page.ui.screens.CategoryFilteredPagesActivity
import com.evtevan.v2.features.page.ui.screens.FilesListActivity
import injection.OpeningHoursFragment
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
import server.jsonArray

/** A signed-in citizen opens the screens of the pages, city and notice board jobs and reads what they show. */
abstract class TownScreensJobTest : AuthJobTest() {
    protected val context: Application get() = ApplicationProvider.getApplicationContext()

    /** Signs in, then opens [cls] with the string [extras] its callers put. */
    protected fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, String>): T {
        signIn()
        val intent = Intent(context, cls).apply { extras.forEach { (k, v) -> putExtra(k, v) } }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the main looper until [done] holds (the screens load on background threads). */
    protected fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > deadline) return false
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return true
    }
}

/** A page's section, as the chip of the page's section row named [title] opens it. */
internal fun <A : Activity> AuthJobTest.section(page: Activity, title: Int, type: Class<A>): A {
    page.row(page.getString(title)).tap(page.getString(title))
    return follow(page, type)
}

/** The pages job (1.8), from the city's pages: a page and its sections, and the city's pages by category. */
@RunWith(RobolectricTestRunner::class)
class PagesJobTest : AuthJobTest() {

    @Test
    fun aPageShowsItsNameAndOpensItsSections() {
        val page = pageScreen("Gemeinde Lindenau")
        page.assertShows("Gemeinde Lindenau", "Verwaltung")
        section(page, R.string.info, PageAboutActivity::class.java).assertShows("Rathausplatz 1, 01234 Lindenau", "rathaus@lindenau.example")
        // The page's toolbar shows its back control, which leaves the page.
        page.findViewById<View>(R.id.toolbar_04ad).all<ImageButton>().single { it.isShown && it.drawable != null }.performClick()
        assertTrue(page.isFinishing)
    }

    /** A phone's screen, on which the card leaves room for the first post. */
    @Test @Config(qualifiers = "w411dp-h914dp-420dpi")
    fun anEditorsPageCardIsOneRowAboveThePostsAndOpensThePagesInformation() {
        // The citizen edits the town hall's page: its card stands above "Create a post", one row, and the newest post follows on the first screen.
        val page = pageScreen("Gemeinde Lindenau")
        page.assertShows("Create a post")
        val card = page.window.decorView.shownViews().single { it.id == R.id.title_page }.parent as View
        assertTrue("${card.height}", card.height < 80 * card.resources.displayMetrics.density)
        val post = page.window.decorView.shownViews().first { (it as? TextView)?.text?.startsWith("Der Wochenmarkt findet ab Januar") == true }
        assertTrue(IntArray(2).also(post::getLocationInWindow)[1] + post.height <= page.window.decorView.height)
        card.tap(page.getString(R.string.info))
        follow(page, PageAboutActivity::class.java).assertShows("Rathausplatz 1, 01234 Lindenau")
    }

    @Test
    fun aboutShowsTheOpeningHours() {
        // The town hall opens every day from 07:15 to 19:45: whatever the time, its status names one of the two.
        val week = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday").map { day ->
            json("day" to day, "hoursText" to "07:15–19:45", "intervals" to jsonArray(listOf(json("from" to "07:15", "to" to "19:45"))), "openAllDay" to false) }
        town.store.get("pages", "p0000000000000000000001").add("hours", json("hoursDisplaySetting" to "regular_hours_apply",
            "exceptionDays" to jsonArray(emptyList()), "regular" to jsonArray(week)))
        val page = pageScreen("Gemeinde Lindenau")
        // The page's opening status opens each day's hours; the sheet's title closes it.
        waitFor { page.window.decorView.all<TextView>().firstOrNull { it.isShown && ("19:45" in it.text || "07:15" in it.text) } }.performClick()
        val hours = page.fragment<OpeningHoursFragment>()
        assertTrue(shows({ hours.view }, "07:15 - 19:45"))
        hours.requireView().tap(page.getString(R.string.page_about_opening_hours_title))
        assertTrue(idleUntil { !hours.isAdded })
        val about = section(page, R.string.info, PageAboutActivity::class.java)
        about.assertShows("Opening hours")
        assertTrue("${about.texts()}", waitFor { about.texts().firstOrNull { "07:15" in it || "19:45" in it } } != null)
    }

    @Test
    fun contactsAreFoundInThePagesFolders() {
        town.store.insert("contacts", json("_id" to "ct0000000000000000000009", "pageId" to "p0000000000000000000001", "firstName" to "Lena", "lastName" to "Vogt", "position" to "Empfang"))
        val contacts = section(pageScreen("Gemeinde Lindenau"), R.string.search_category_contacts, ContactListActivity::class.java)
        contacts.assertShows("Gemeindeamt")
        // The contact outside the folders stands once; a folder shows its icon beside its name and opens its contacts.
        assertEquals(1, contacts.texts().count { it == "Lena Vogt" })
        assertTrue(IconTextLinearBinding.bind(contacts.row("Gemeindeamt")).icon.drawable != null)
        contacts.tap("Gemeindeamt")
        contacts.assertShows("Maria Schulz")
        contacts.row("Bauamt").tap("Bauamt")
        contacts.assertShows("Jonas Maier")
    }

    @Test
    fun aFileIsFoundInThePagesFoldersAndOpened() {
        val files = section(pageScreen("Gemeinde Lindenau"), R.string.search_category_files, FilesListActivity::class.java)
        files.assertShows("Abfall")
        files.tap("Abfall")
        files.assertShows("Abfallkalender-2027.pdf")
        // A PDF viewer on the device
        val viewer = ComponentName("org.example.pdf", "org.example.pdf.Viewer")
        shadowOf(files.packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addDataScheme("http"); addDataScheme("https") })
        }
        files.tap("Abfallkalender-2027.pdf")
        val chosen = shadowOf(files).nextStartedActivity?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals(Intent.ACTION_VIEW, chosen?.action)
        assertEquals("application/pdf", chosen?.type)
        assertTrue("${chosen?.data}", chosen?.data.toString().endsWith("/pages/p0000000000000000000001/abfallkalender-2027.pdf"))
    }

    private fun png(): ByteArray = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Test
    fun photosShowThePagesAlbums() {
        town.store.files["f1"] = "image/png" to png()
        town.store.insert("photos", json("albumId" to "al0000000000000000000001", "pageId" to "p0000000000000000000001",
            "image" to json("url" to "https://uploads.s3.amazonaws.com/f1/town.png"), "createdAt" to "2025-12-21T18:00:00Z"))
        val photos = section(pageScreen("Gemeinde Lindenau"), R.string.online_photos, PhotosActivity::class.java)
        photos.assertShows("Adventsmarkt 2025")
        // The album's cover is its photo, fetched.
        val cover = PhotoCardBinding3.bind(photos.row("Adventsmarkt 2025")).photo
        waitFor { cover.takeIf { it.drawable is BitmapDrawable && it.height > 0 } }
        // The notification centre's All / Unread segment and an album's share button are not this screen's.
        assertFalse(photos.binding.segmentedControl.isShown || photos.binding.ivShare.isShown)
    }

    /** A phone's screen: the café's articles tab lists the two articles the citizen wrote on it, and no other page's. */
    @Test @Config(qualifiers = "w411dp-h914dp-420dpi")
    fun articlesListThePagesArticles() {
        town.store.files["f2"] = "image/png" to png()
        val cafe = town.store.get("pages", "p0000000000000000000003").apply { add("tabBar", jsonArray(listOf(json("type" to "articles", "_id" to "tb12", "isHidden" to false)))) }
        val seen = town.store.get("articles", "ar000000000000000000002")
        for ((id, title, day) in listOf(Triple("8", "Neue Kuchenkarte", "12"), Triple("9", "Adventskonzert im Café", "14")))
            town.store.insert("articles", json("_id" to "ar00000000000000000000$id", "title" to title, "page" to cafe, "content" to seen.get("content"), "author" to seen.get("author"),
                "bannerImage" to json("url" to "https://uploads.s3.amazonaws.com/f2/konzert.png"), "readingTimeEstimateInSeconds" to 60, "publishedAt" to "2026-12-${day}T08:00:00Z"))
        val list = section(pageScreen("Café am Markt"), R.string.search_category_articles, ArticleListActivity::class.java)
        // The newest article's row: its banner, fetched, and its title under it on the first screen.
        val row = PhotoGridBinding.bind(waitFor { list.binding.recycler.findViewHolderForAdapterPosition(0)?.itemView })
        assertEquals("Adventskonzert im Café", row.captionView.text.toString())
        waitFor { row.imageSecond.drawable as? BitmapDrawable }
        val at = IntArray(2).also { row.captionView.getLocationInWindow(it) }
        assertTrue("title at ${at[1]}", at[1] + row.captionView.height <= list.window.decorView.height)
        list.row("Neue Kuchenkarte")
        assertFalse(list.texts().toString(), list.texts().any { "Rathaus" in it || "Sperrmüll" in it })
    }

    @Test
    fun relationsListTheCitiesAPageIsRelatedTo() {
        // The library's page shows its relations, and is related to the town of Lindenau.
        town.store.get("pages", "p0000000000000000000002").add("tabBar", jsonArray(listOf(json("type" to "relations", "_id" to "tb11", "isHidden" to false))))
        val relations = section(pageScreen("Bücherei Lindenau"), R.string.page_tab_relations, PageRelationsActivity::class.java)
        relations.assertShows("Lindenau")
        assertFalse(relations.binding.segmentedControl.isShown || relations.binding.ivShare.isShown)
    }

    @Test
    fun aCitysPagesAreBrowsedByCategory() {
        val city = cityScreen()
        val card = waitFor { city.window.decorView.all<androidx.recyclerview.widget.RecyclerView>().firstNotNullOfOrNull { it.findViewHolderForAdapterPosition(0)?.itemView } }
        DetailHeaderBinding.bind(card).llAllPages.performClick()
        val all = follow(city, AllPagesActivity::class.java)
        all.assertShows("Verwaltung", "Gastronomie", "Bücherei Lindenau")
        // The category's entry in the categories list (a page's row names its categories too).
        all.findViewById<android.view.View>(R.id.categories_list).tap("Gastronomie")
        val filtered = follow(all, CategoryFilteredPagesActivity::class.java)
        filtered.assertShows("Café am Markt")
        assertFalse(filtered.texts().toString(), filtered.texts().any { "Bücherei" in it })
    }
}
