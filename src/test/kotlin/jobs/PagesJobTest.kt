package jobs

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.core.ui.views.button.Chip
import app.pages.EntityType
import com.evtevan.v2.features.article.ui.screens.ArticleListActivity
import com.evtevan.v2.features.notifications.ui.screens.NotificationSettingsFragment2
import com.evtevan.v2.features.contacts.ui.screens.ContactListActivity
import com.evtevan.v2.features.page._features.about.ui.screens.PageAboutActivity
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotosActivity
import com.evtevan.v2.features.page._features.relations.ui.screens.PageRelationsActivity
import com.evtevan.v2.features.page.ui.screens.AllPagesActivity
import com.evtevan.v2.features.page.ui.screens.CategoryFilteredPagesActivity
import com.evtevan.v2.features.page.ui.screens.FilesListActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in citizen opens the screens of the pages, city and notice board jobs and reads what they show. */
abstract class TownScreensJobTest : TownJobTest() {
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

    /** The texts of the views shown on the screen, top to bottom. */
    protected fun Activity.texts(): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            textOf(v)?.takeIf { it.isNotBlank() }?.let(found::add)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return found
    }

    /** A view's text: a TextView's, or a chip's (which draws its own). */
    private fun textOf(v: View): String? = (v as? TextView)?.text?.toString() ?: (v as? Chip)?.text

    protected fun Activity.shows(text: String) = waitFor { texts().any { text in it } }

    protected fun Activity.assertShows(vararg text: String) = text.forEach { assertTrue("$it in ${texts()}", shows(it)) }

    /** Taps the shown view with exactly this text, or the nearest of its parents that reacts to taps. */
    protected fun Activity.tap(text: String) {
        var found: View? = null
        fun walk(v: View) {
            if (found != null || v.visibility != View.VISIBLE) return
            if (textOf(v) == text) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        val target = generateSequence(found ?: error("$text not in ${texts()}")) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        (target ?: error("nothing to tap around $text")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The pages job (1.8): a page and its sections, and a city's pages by category. */
@RunWith(RobolectricTestRunner::class)
class PagesJobTest : TownScreensJobTest() {
    private val townHall = "p0000000000000000000001"

    @Test
    fun aPageShowsItsNameAndOpensItsSections() {
        val page = open(PageDetailActivityV2::class.java, "id" to "p0000000000000000000002")
        page.assertShows("Bücherei Lindenau", "Kultur", "Info")
        page.tap("Info")
        assertEquals(PageAboutActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
    }

    @Test
    fun aboutShowsTheOpeningHours() {
        open(PageAboutActivity::class.java, "id" to townHall).assertShows("Opening hours")
    }

    @Test
    fun contactsAreFoundInThePagesFolders() {
        val contacts = open(ContactListActivity::class.java, "id" to townHall)
        contacts.assertShows("Gemeindeamt")
        contacts.tap("Gemeindeamt")
        contacts.assertShows("Bauamt")
    }

    @Test
    fun aFileIsFoundInThePagesFoldersAndOpened() {
        val files = open(FilesListActivity::class.java, "id" to townHall)
        files.assertShows("Abfall")
        files.tap("Abfall")
        files.assertShows("Abfallkalender-2027.pdf")
        // A PDF viewer on the device
        val viewer = ComponentName("org.example.pdf", "org.example.pdf.Viewer")
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addDataScheme("http"); addDataScheme("https") })
        }
        files.tap("Abfallkalender-2027.pdf")
        val chosen = shadowOf(files).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_VIEW, chosen?.action)
        assertEquals("application/pdf", chosen?.type)
        assertTrue("${chosen?.data}", chosen?.data.toString().endsWith("/pages/p0000000000000000000001/abfallkalender-2027.pdf"))
    }

    @Test
    fun photosShowThePagesAlbums() {
        open(PhotosActivity::class.java, "id" to townHall).assertShows("Adventsmarkt 2025")
    }

    @Test
    fun articlesListThePagesArticles() {
        open(ArticleListActivity::class.java, "id" to townHall).assertShows("Neue Öffnungszeiten im Rathaus")
    }

    @Test
    fun relationsListTheCitiesAPageIsRelatedTo() {
        // The library's page is related to the town of Lindenau.
        open(PageRelationsActivity::class.java, "id" to "p0000000000000000000002").assertShows("Lindenau")
    }

    @Test
    fun aRelationRequestIsAcceptedOnce() {
        // The café's page asked to relate to the town; the town's admin answers the request.
        val host = open(PageRelationsActivity::class.java, "id" to "p0000000000000000000003")
        fun request(): NotificationSettingsFragment2 {
            NotificationSettingsFragment2.showIn(host, "p0000000000000000000003", "Café am Markt", EntityType.PAGE,
                "c0000000000000000000001", "Lindenau", EntityType.CITY)
            shadowOf(Looper.getMainLooper()).idle()
            return host.supportFragmentManager.findFragmentByTag("notification_settings") as NotificationSettingsFragment2
        }
        val first = request()
        assertTrue("pending request shown", waitFor { first.binding.textDetail1.visibility == View.VISIBLE })
        first.binding.textDetail1.performClick()
        assertTrue("accepted", waitFor { host.supportFragmentManager.findFragmentByTag("notification_settings") == null })
        val again = request()
        assertTrue("no longer pending", waitFor { again.binding.textDetail3.visibility == View.VISIBLE })
    }

    @Test
    fun aCitysPagesAreBrowsedByCategory() {
        val all = open(AllPagesActivity::class.java, "entity_id" to "c0000000000000000000001")
        all.assertShows("Verwaltung", "Gastronomie", "Bücherei Lindenau")
        all.tap("Gastronomie")
        val next = shadowOf(all).nextStartedActivity
        assertEquals(CategoryFilteredPagesActivity::class.java.name, next?.component?.className)
        val filtered = Robolectric.buildActivity(CategoryFilteredPagesActivity::class.java, next).setup().get()
        filtered.assertShows("Café am Markt")
        assertFalse(filtered.texts().toString(), filtered.texts().any { "Bücherei" in it })
    }
}
