package jobs

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
import com.evtevan.v2.features.events.ui.screens.EventFilterDialog
import com.evtevan.v2.features.events.ui.screens.EventListActivity
import android.view.View
import android.widget.ImageView
import com.evtevan.cities.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events jobs: browse a city's events, open one, mark interest, open its place in maps. */
@RunWith(RobolectricTestRunner::class)
class EventsJobTest : AuthJobTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun theCitysEventListShowsItsUpcomingEvent() {
        val list = eventList()
        assertNotNull(FeedSteps.shown(list, "Adventsmarkt"))
    }

    @Test
    fun theTodayFilterLeavesOutLaterEvents() {
        val list = eventList()
        FeedSteps.shown(list, "Adventsmarkt")
        list.findViewById<View>(FILTER).performClick()
        FeedSteps.idle(300)
        val dialog = list.supportFragmentManager.fragments.filterIsInstance<EventFilterDialog>().single()
        dialog.requireView().findViewById<View>(TODAY).performClick()
        assertNotNull(FeedSteps.shown(list, list.getString(R.string.events_empty)))
        assertFalse(FeedSteps.texts(list.window.decorView).any { "Adventsmarkt" in it })
    }

    @Test
    fun theEventDetailShowsTheEvent() {
        val detail = eventDetail()
        assertNotNull(FeedSteps.shown(detail, "Adventsmarkt"))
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

    /** The city's events, as the My City tab's card opens them. */
    private fun eventList(): EventListActivity {
        val main = mainScreen()
        waitFor { main.findViewById<View>(R.id.topIcon)?.takeIf { it.isShown } }.performClick()
        return follow(main, EventListActivity::class.java)
    }

    /** The event, opened from the city's event list. */
    private fun eventDetail(list: EventListActivity = eventList()): EventDetailActivity {
        // The list loads its periods one after another; a row tapped while it redraws is lost.
        list.row("Adventsmarkt")
        FeedSteps.idle(1000)
        list.row("Adventsmarkt").performClick()
        return follow(list, EventDetailActivity::class.java)
    }

    companion object {
        const val EVENT = "ev000000000000000000001"
        const val CITY = "c0000000000000000000001"
        /** The list's filter icon (EventDetailsBinding) and the dialog's "today" row (RadioOptionsBinding). */
        const val FILTER = 2131296826
        const val TODAY = 2131297059
    }
}
