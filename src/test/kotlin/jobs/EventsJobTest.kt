package jobs

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.share.SelectProfileFragment
import app.share.ShareDialogFragment
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.events.ui.screens.EventFilterDialog
import com.evtevan.v2.features.events.ui.screens.EventListActivity
import android.view.View
import android.widget.ImageView
import com.evtevan.cities.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import androidx.recyclerview.widget.RecyclerView
import app.vhu.adapter.VhuEventAdapter
import com.evtevan.v2.main.ui.screens.MainActivity
import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.user.ui.screens.MyConnectionsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import java.time.LocalDate
import javax.imageio.ImageIO
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events jobs: browse a city's events (on now, to come, on the days a filter chooses), open one (its description too), mark interest, open its place in maps, post it on its page. */
@RunWith(RobolectricTestRunner::class)
class EventsJobTest : AuthJobTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The list's headings and event names from top to bottom, read row by row as the list is scrolled through, once [done] holds them. */
    private fun rows(list: EventListActivity, done: (List<String>) -> Boolean): List<String> {
        val names = setOf(list.getString(R.string.title_current), list.getString(R.string.title_upcoming), EXHIBITION, MARKET, READING, ADVENT, CONCERT)
        var rows = emptyList<String>()
        val deadline = System.currentTimeMillis() + 15_000
        while (!done(rows) && System.currentTimeMillis() < deadline) {
            FeedSteps.idle(200)
            val rv = CitySteps.all<RecyclerView>(list.window.decorView).firstOrNull { it.adapter is VhuEventAdapter && it.isShown } ?: continue
            rows = (0 until rv.adapter!!.itemCount).mapNotNull { p ->
                rv.scrollToPosition(p)
                FeedSteps.idle(50)
                rv.findViewHolderForAdapterPosition(p)?.itemView?.let(FeedSteps::texts)?.firstOrNull { it in names }
            }
        }
        return rows
    }

    @Test
    fun theCitysEventsShowWhatIsOnNowAndWhatIsToCome() {
        val list = eventList()
        val sections = listOf(list.getString(R.string.title_current), EXHIBITION, list.getString(R.string.title_upcoming), ADVENT, CONCERT)
        assertEquals(sections, rows(list) { it == sections })
        // The card names its event once, in its header; the line below gives the dates.
        assertEquals(1, FeedSteps.texts(list.row(ADVENT)).count { it == ADVENT })
    }

    @Test
    fun theDateFilterListsTheChosenDaysAndItsClearOptionAllAgain() {
        // A market of today and a reading of tomorrow, beside the exhibition that goes on and the market and concert to come.
        val today = LocalDate.now()
        for ((name, day) in listOf(MARKET to today, READING to today.plusDays(1))) server.store.insert("events",
            server.store.get("events", EVENT).deepCopy().apply { remove("_id"); addProperty("name", name)
                addProperty("startsAt", "${day}T00:00:00Z"); addProperty("endsAt", "${day}T23:59:00Z") })
        val list = eventList()
        rows(list) { CONCERT in it }
        val options = listOf(R.string.event_filter_today, R.string.event_filter_tomorrow, R.string.event_filter_this_week,
            R.string.event_filter_next_week, R.string.event_filter_this_month, R.string.event_filter_clear).map(list::getString)
        /** Taps the filter control and, in its dialog that names every option, [option]; gives the list's rows once [done] holds. */
        fun choose(option: String, done: (List<String>) -> Boolean): List<String> {
            list.findViewById<View>(FILTER).performClick()
            FeedSteps.idle(300)
            val dialog = list.supportFragmentManager.fragments.filterIsInstance<EventFilterDialog>().single().requireView()
            assertEquals(options, dialog.texts().filter { it in options })
            dialog.tap(option)
            return rows(list, done)
        }
        val (current, upcoming) = list.getString(R.string.title_current) to list.getString(R.string.title_upcoming)
        // Tomorrow may lie in the next week (on a Sunday): this week holds today's market, and not the market to come.
        val week = choose(options[2]) { MARKET in it && ADVENT !in it }
        assertTrue(week.toString(), MARKET in week && ADVENT !in week)
        val tomorrow = listOf(current, EXHIBITION, upcoming, READING)
        assertEquals(tomorrow, choose(options[1]) { it == tomorrow })
        val all = listOf(current, EXHIBITION, MARKET, upcoming, READING, ADVENT, CONCERT)
        assertEquals(all, choose(options[5]) { it == all })
    }

    @Test
    fun theEventDetailShowsTheEventAndItsDescription() {
        val detail = eventDetail()
        assertNotNull(FeedSteps.shown(detail, "Adventsmarkt"))
        detail.row("Glühwein, Musik und Kunsthandwerk.")
    }

    @Test
    fun anInterestMarkedInTheDetailStays() {
        val list = eventList()
        val detail = eventDetail(list)
        FeedSteps.shown(detail, "Adventsmarkt")
        detail.findViewById<View>(R.id.row1).performClick()
        FeedSteps.idle(1000)
        val again = eventDetail(list)
        FeedSteps.shown(again, "Adventsmarkt")
        val star = again.findViewById<View>(R.id.row1).findViewById<ImageView>(R.id.icon)
        assertEquals(R.drawable.star_faved, shadowOf(star.drawable).createdFromResId)
    }

    @Test
    fun theEventsPlaceOpensInMaps() {
        val detail = eventDetail()
        FeedSteps.shown(detail, "Rathausplatz")
        // A maps app that shows geo: places, as a phone has one.
        val mapsApp = ComponentName("org.example.maps", "org.example.maps.MapActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(mapsApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mapsApp, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("geo") })
        detail.findViewById<View>(R.id.acronym_content_layout).performClick()
        val maps = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertTrue(maps.dataString, maps.dataString!!.startsWith("geo:51.0504,13.7373"))
    }

    @Test
    fun aPlaceWithoutACommaIsNamedAsGiven() {
        server.store.get("events", EVENT).getAsJsonObject("location").addProperty("label", "Rathausplatz 1")
        assertEquals("Rathausplatz 1", FeedSteps.shown(eventDetail(), "Rathausplatz 1"))
    }

    /** The citizen runs the event's page: its share, its art apart inside its circle, offers posting it there, the page a row with its picture beside its name, and the post is stored. */
    @Test
    fun anAdminPostsTheEventOnItsPage() {
        val detail = eventDetail()
        val share = detail.shown<ImageView>(R.id.btn_share)
        val art = ImageIO.read(detail.resources.openRawResource(shadowOf(share.drawable).createdFromResId))
        assertNotEquals("the share art's centre stands apart from its circle", art.getRGB(art.width / 2, art.height * 7 / 8), art.getRGB(art.width / 2, art.height / 2))
        share.performClick()
        val dialog = detail.await("the share dialog") { detail.supportFragmentManager.findFragmentByTag("share") as ShareDialogFragment? }
        dialog.requireView().tap(detail.getString(R.string.share_dialog_page_post))
        val pages = detail.await("the page selection") { (detail.supportFragmentManager.fragments.firstOrNull { it is SelectProfileFragment } as DialogFragment?)?.dialog?.window?.decorView }
        val page = pages.row("Gemeinde Lindenau")
        val (photo, name) = page.findViewById<View>(R.id.photo_0240) to page.findViewById<View>(R.id.textView_05da)
        assertTrue("the page's picture beside its name, in a row of its own height", photo.right <= name.left && page.height < detail.resources.displayMetrics.heightPixels / 6)
        page.performClick()
        val editor = follow(detail, PostContentActivity::class.java)
        editor.binding.editText.setText("Kommt vorbei!")
        editor.binding.button.performClick()
        detail.await("the event's post") { server.store.all("posts").firstOrNull { EVENT in it.get("resource")?.toString().orEmpty() } }
    }

    /** The city's events, as the My City tab's card opens them. */
    private fun eventList(): EventListActivity {
        val main = mainScreen()
        waitFor { main.findViewById<View>(R.id.topIcon)?.takeIf { it.isShown } }.performClick()
        return follow(main, EventListActivity::class.java)
    }

    /** The event, opened from the city's event list. */
    private fun eventDetail(list: EventListActivity = eventList()): EventDetailActivity {
        // The list loads its periods one after another; a row tapped while it redraws is lost.
        rows(list) { ADVENT in it }
        FeedSteps.idle(1000)
        list.row("Adventsmarkt").performClick()
        return follow(list, EventDetailActivity::class.java)
    }

    companion object {
        const val EVENT = "ev000000000000000000001"
        const val EXHIBITION = "Dauerausstellung Lindenau im Wandel"
        const val ADVENT = "Adventsmarkt am Rathausplatz"
        const val CONCERT = "Neujahrskonzert im Kulturhaus"
        const val MARKET = "Wochenmarkt am Lindenplatz"
        const val READING = "Lesung in der Stadtbibliothek"
        /** The list's filter icon (EventDetailsBinding). */
        const val FILTER = 2131296826
    }
}

/** The citizen's city as the main screen leads to it: its card on the My City tab, its screen from the profile tab. */
internal object CitySteps {
    /** Signs in and opens the main screen, which shows the citizen's city on its My City tab. */
    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()

    /** The views under [root], itself first. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The views of type [T] under [root]. */
    inline fun <reified T : View> all(root: View): List<T> = views(root).filterIsInstance<T>()

    /** The view [id] of the city's card (the first row of a list: the My City tab's, a city screen's), once the card shows it. */
    fun onCard(screen: android.app.Activity, id: Int): View {
        var button: View? = null
        val deadline = System.currentTimeMillis() + 15_000
        while (button == null && System.currentTimeMillis() < deadline) {
            FeedSteps.idle(100)
            button = all<RecyclerView>(screen.window.decorView).firstNotNullOfOrNull { list ->
                list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(id)?.takeIf { it.isShown } }
        }
        return button ?: error("no view $id on the city's card: ${FeedSteps.texts(screen.window.decorView)}")
    }

    /** Opens the city's screen from the profile tab: the citizen's cities and pages list it. */
    fun cityScreen(main: MainActivity): CityDetailActivity {
        all<BottomNavigationView>(main.window.decorView).single().selectedItemId = R.id.tab_user_profile
        FeedSteps.idle(500)
        all<View>(main.window.decorView).first { it.isShown && FeedSteps.texts(it) == listOf(main.getString(R.string.user_profile_connections)) }.performClick()
        val connections = Robolectric.buildActivity(MyConnectionsActivity::class.java, awaitNextActivity(main)).setup().get()
        FeedSteps.shown(connections, "Lindenau")
        all<View>(connections.window.decorView).first { FeedSteps.texts(it) == listOf("Lindenau") }.let { t ->
            generateSequence(t) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }
        return Robolectric.buildActivity(CityDetailActivity::class.java, awaitNextActivity(connections)).setup().get()
    }

    /** Taps the view [id] of the city's card on the My City tab; gives the screen it starts. */
    fun tapOnCard(main: MainActivity, id: Int): android.content.Intent? {
        onCard(main, id).performClick()
        return awaitNextActivity(main)
    }
}
