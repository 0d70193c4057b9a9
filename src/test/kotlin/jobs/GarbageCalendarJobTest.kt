package jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorStreetSearchActivity
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorSubscriptionActivity
import com.evtevan.v2.core.ui.views.button.BottomButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Garbage calendar (v1): a citizen finds the calendar of a street and subscribes to it, and unsubscribes again. */
@RunWith(RobolectricTestRunner::class)
class GarbageCalendarJobTest : TownJobTest() {

    @Test
    fun aCitizenFindsTheCalendarOfAStreetAndSubscribes() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), EvneNorStreetSearchActivity::class.java).putExtra("id", "p0000000000000000000001")
        val search = Robolectric.buildActivity(EvneNorStreetSearchActivity::class.java, intent).setup().visible().get()
        val streets = search.findViewById<RecyclerView>(com.evtevan.cities.R.id.rv_items)
        assertTrue(idleUntil { streets.childCount > 0 })
        streets.getChildAt(0).performClick()
        // The street's only calendar opens its subscription screen.
        assertTrue(idleUntil { shadowOf(search).peekNextStartedActivity() != null })
        val next = shadowOf(search).nextStartedActivity
        assertEquals(EvneNorSubscriptionActivity::class.java.name, next.component!!.className)

        val subscription = Robolectric.buildActivity(EvneNorSubscriptionActivity::class.java, next).setup().visible().get()
        val save = subscription.findViewById<View>(2131297870)
        assertTrue(idleUntil { save.visibility == View.VISIBLE })
        save.performClick()
        assertTrue(idleUntil { subscription.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(subscription).resultCode)
    }

    @Test
    fun aFollowedCalendarIsUnfollowed() {
        signIn()
        val calendar = Intent(ApplicationProvider.getApplicationContext(), EvneNorSubscriptionActivity::class.java)
            .putExtra("id", "a0000000000000000000002").putExtra("name", "Am Markt")
        // Opens the calendar's screen and presses its button once it shows; gives the button's text at that time.
        fun press(): String {
            val screen = Robolectric.buildActivity(EvneNorSubscriptionActivity::class.java, calendar).setup().visible().get()
            val button = screen.findViewById<BottomButton>(2131297870)
            assertTrue(idleUntil { button.visibility == View.VISIBLE })
            val text = button.text.orEmpty()
            button.performClick()
            assertTrue(idleUntil { screen.isFinishing })
            return text
        }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals(context.getString(com.evtevan.cities.R.string.garbage_reminders_setup), press())
        assertEquals(context.getString(com.evtevan.cities.R.string.garbage_schedules_unsubscribe), press())
        assertEquals(context.getString(com.evtevan.cities.R.string.garbage_reminders_setup), press())
    }

    @Test
    fun theOverviewListsTheTownsCalendars() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorActivity::class.java)
            .putExtra("id", "p0000000000000000000001")
        val overview = Robolectric.buildActivity(com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorActivity::class.java, intent).setup().visible().get()
        val list = overview.findViewById<RecyclerView>(2131297292)
        assertTrue("${list.adapter?.itemCount}", idleUntil { (list.adapter?.itemCount ?: 0) > 1 })
    }
}
