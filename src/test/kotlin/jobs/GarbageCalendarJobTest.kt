package jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorActivity
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorStreetSearchActivity
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.EvneNorSubscriptionActivity
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageWebViewActivity
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.button.BottomButton
import eu.davidea.flexibleadapter.FlexibleAdapter
import items.ShowPlansItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import server.str

/**
 * Garbage calendar (v1), in a town that runs it without waste management (the services sheet prefers the latter): a
 * citizen subscribes to one of the town's calendars (also from its web page) and unsubscribes again, opens a
 * calendar's page of pickup dates and its PDF, or finds the calendar of their street; the server keeps the favourites.
 */
@RunWith(RobolectricTestRunner::class)
class GarbageCalendarJobTest : AuthJobTest() {

    /** The town's calendars, as its services sheet opens them. */
    private fun overview(): EvneNorActivity {
        town.store.all("wasteAreas").clear()
        val (city, services) = servicesSheet()
        waitFor { services.binding.thirdSection.takeIf { it.visibility == View.VISIBLE } }
        services.requireView().tap(city.getString(R.string.waste_management_title))
        return follow(city, EvneNorActivity::class.java)
    }

    /** Presses the subscription screen's button once it shows; gives the button's text at that time. */
    private fun press(subscription: EvneNorSubscriptionActivity): String {
        val button = subscription.findViewById<BottomButton>(2131297870)
        assertTrue(idleUntil { button.visibility == View.VISIBLE })
        val text = button.text.orEmpty()
        button.performClick()
        assertTrue(idleUntil { subscription.isFinishing })
        return text
    }

    /** Subscribes to Lindenau Süd and opens its subscription again. */
    private fun subscribedAgain(): EvneNorSubscriptionActivity {
        val overview = overview()
        fun open() = tree(overview.row("Lindenau Süd")).first { it is LottieAnimationView }.performClick()
            .let { follow(overview, EvneNorSubscriptionActivity::class.java) }
        press(open())
        return open()
    }

    /** The window of the dialog shown last over [subscription]. */
    private fun dialogOf(subscription: EvneNorSubscriptionActivity) =
        waitFor { subscription.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()?.dialog?.window?.decorView }

    private fun favourites() = town.store.all("favourites").filter { it.get("userid").asString == "u0000000000000000000001" }
        .map { it.get("garbagecalendarid").asString }

    @Test
    fun aCitizenSubscribesToACalendarAndUnsubscribes() {
        val overview = overview()
        // A calendar row's animation opens its subscription (the row itself opens its web page).
        fun open() = tree(overview.row("Lindenau Süd")).first { it is LottieAnimationView }.performClick()
            .let { follow(overview, EvneNorSubscriptionActivity::class.java) }
        val context = overview
        assertEquals(context.getString(com.evtevan.cities.R.string.garbage_reminders_setup), press(open()))
        assertEquals(listOf("a0000000000000000000002"), favourites())
        assertEquals(context.getString(com.evtevan.cities.R.string.garbage_schedules_unsubscribe), press(open()))
        assertEquals(emptyList<String>(), favourites())
    }

    @Test
    fun aCalendarRowOpensTheAreasPickupDatesWithItsSubscription() {
        val overview = overview()
        overview.row("Lindenau Süd").performClick()
        val web = follow(overview, GarbageWebViewActivity::class.java)
        val url = URL(waitFor { shadowOf(web.window.decorView.all<WebView>().single()).lastLoadedUrl })
        assertEquals("/garbage-calendars/c0000000000000000000001/a0000000000000000000002", url.path)
        // The area's one plan collects residual waste every 14 days from 5 January 2026.
        val next = generateSequence(LocalDate.of(2026, 1, 5)) { it.plusDays(14) }.first { it >= LocalDate.now() }
        val page = url.readText()
        assertTrue(page, "${next.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))}: Restmüll" in page)
        // With a PDF viewer on the device, the toolbar's PDF control offers the calendar's PDF and closes its "Saving…" dialog.
        val viewer = ComponentName("org.example.pdf", "org.example.pdf.Viewer")
        shadowOf(web.packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addDataScheme("http"); addDataScheme("https") })
        }
        waitFor { web.findViewById<View>(R.id.backIcon).takeIf { it.isShown } }.performClick()
        val pdf = waitFor { generateSequence { shadowOf(web).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        assertTrue("$pdf", pdf.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString!!.endsWith("/calendar.pdf"))
        assertTrue(idleUntil { web.supportFragmentManager.findFragmentByTag("loading") == null })
        // The toolbar's bell shows once the citizen's calendars are known, and opens the subscription.
        waitFor { web.findViewById<View>(R.id.shareIcon).takeIf { it.isShown } }.performClick()
        assertEquals("a0000000000000000000002", follow(web, EvneNorSubscriptionActivity::class.java).intent.getStringExtra("id"))
    }

    @Test
    fun aCitizenFindsTheCalendarOfTheirStreet() {
        val overview = overview()
        // The row that searches the town's streets (SectionAdapter's ImageItem), shown with its words once the town has streets.
        overview.row(overview.getString(R.string.find_location))
        overview.tap(overview.getString(R.string.find_location))
        val search = follow(overview, EvneNorStreetSearchActivity::class.java)
        search.row("Lindenstraße")
        search.tap("Lindenstraße")
        // The street's one calendar opens for subscribing, its toolbar at the top and its street and area below it;
        // the subscription keeps the street.
        val subscription = follow(search, EvneNorSubscriptionActivity::class.java)
        val toolbar = subscription.findViewById<View>(2131297453)
        val area = waitFor { subscription.window.decorView.all<TextView>().firstOrNull { it.text == "Lindenau Nord" && it.width > 0 } }
        assertTrue(toolbar.top == 0 && IntArray(2).also(area::getLocationInWindow)[1] >= toolbar.bottom)
        press(subscription)
        val favourite = town.store.all("favourites").single { it.get("userid").asString == "u0000000000000000000001" }
        assertEquals("a0000000000000000000001", favourite.str("garbagecalendarid"))
        assertEquals("Lindenstraße", favourite.str("address"))
    }

    @Test
    fun aConfirmedDeletionRemovesAPlansOwnReminderAndKeepsTheDefault() {
        // Subscribed (reminders one day before at 19:00), the citizen gives Restmüll its own reminder three days before.
        val subscription = subscribedAgain()
        fun dialog() = dialogOf(subscription)
        val list = waitFor { subscription.window.decorView.all<RecyclerView>().firstOrNull { (it.adapter?.itemCount ?: 0) > 3 } }
        val rows = list.adapter as FlexibleAdapter<*>
        // The plans row opens the plans without their own reminders.
        val plans = (0 until rows.itemCount).first { rows.getItem(it) is ShowPlansItem }
        waitFor { list.scrollToPosition(plans); list.findViewHolderForAdapterPosition(plans)?.itemView }.also { assertTrue(it.isShown) }.performClick()
        dialog().tap("Restmüll")
        dialog().tap(subscription.getString(R.string.ok))
        assertTrue(idleUntil { dialog().findViewById<View>(R.id.garbage_setting_days) != null })
        dialog().findViewById<NumberPicker>(R.id.garbage_setting_days).value = 3
        dialog().tap(subscription.getString(R.string.save))
        // It deletes that reminder and confirms: the reminder is gone and the default one stays.
        subscription.row("3 days before at 19:00").tap("3 days before at 19:00")
        dialog().tap(subscription.getString(R.string.garbage_setting_delete))
        assertTrue(shows({ dialog() }, subscription.getString(R.string.garbage_reminder_delete_confirm)))
        dialog().tap(subscription.getString(R.string.ok))
        subscription.row("1 day before")
        assertTrue(subscription.window.decorView.findRow("3 days before") == null)
    }

    @Test
    fun aChangedDefaultReminderShowsItsNewTime() {
        // Subscribed (reminders one day before at 19:00), the citizen moves the default reminder to three days before.
        val subscription = subscribedAgain()
        fun dialog() = dialogOf(subscription)
        subscription.row("1 day before").tap("1 day before")
        dialog().findViewById<NumberPicker>(R.id.garbage_setting_days).value = 3
        dialog().tap(subscription.getString(R.string.save))
        subscription.row("3 days before")
    }
}
