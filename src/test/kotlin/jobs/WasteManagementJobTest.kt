package jobs

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.R
import com.evtevan.v2.features.dorvara.ui.screens.CalendarConfigurationSheet
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity
import com.evtevan.v2.features.dorvara.ui.screens.GarbageAreaSearchFragment
import com.evtevan.v2.features.dorvara.ui.screens.WasteAreaBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json

/**
 * The city's waste management, as its services sheet opens it; the area search's Lindenstraße (the street with plans:
 * the other has house-number sub areas) opens its configuration sheet. Gives the screen and the sheet.
 */
internal fun AuthJobTest.wasteAreaSheet(): Pair<DorvaRaActivity, CalendarConfigurationSheet> {
    val waste = wasteAreaSearch()
    waste.fragment<GarbageAreaSearchFragment>().requireView().row("Lindenstraße").performClick()
    return waste to waste.fragment()
}

/** The city's waste management with its area search open. */
private fun AuthJobTest.wasteAreaSearch(): DorvaRaActivity {
    val (city, services) = servicesSheet()
    waitFor { services.binding.thirdSection.takeIf { it.visibility == View.VISIBLE } }.performClick()
    val waste = follow(city, DorvaRaActivity::class.java)
    val list = waste.findViewById<RecyclerView>(2131297279)
    waitFor { list.takeIf { it.childCount > 1 } }
    // The placeholder row (after the shortcut placeholder) opens the area search.
    list.getChildAt(1).performClick()
    return waste
}

/** Waste management (v2): a citizen connects a waste area of the town and opens its settings again; a reminder opens the area's calendar, which lists its collection days and opens as a PDF. */
@RunWith(RobolectricTestRunner::class)
class WasteManagementJobTest : AuthJobTest() {

    @Test
    fun aCitizenConnectsAWasteArea() {
        val (waste, sheet) = wasteAreaSheet()
        waitFor { sheet.view?.findViewById<View>(R.id.bottomButton)?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val stored = waitFor { town.store.all("garbageAreaConnections").firstOrNull() }
        assertEquals("h00000000000000000000001", stored.get("garbageAreaId").asString)
        // The area chosen again opens its connection's settings, which its close icon closes.
        fun closed() = waitFor { waste.takeIf { it.supportFragmentManager.findFragmentByTag("calendar_configuration") == null } }
        closed()
        waste.tap(waste.getString(R.string.garbage_area_choose))
        waste.fragment<GarbageAreaSearchFragment>().requireView().row("Lindenstraße").performClick()
        val settings = waitFor { waste.supportFragmentManager.findFragmentByTag("calendar_configuration") as? CalendarConfigurationSheet }
        waitFor { settings.view?.findViewById<View>(R.id.icon)?.takeIf { it.isShown } }.performClick()
        closed()
    }

    @Test
    fun theFirstAreaConnectedIsListedUnderTheAreaChooser() {
        val (waste, sheet) = wasteAreaSheet()
        waitFor { sheet.view?.findViewById<View>(R.id.bottomButton)?.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val list = waste.findViewById<RecyclerView>(2131297279)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).texts() }.filter { it.isNotEmpty() }
        idleUntil { rows().flatten().any { "Lindenstraße" in it } }
        // The chooser leads the list as before, the areas' header and row under it.
        assertTrue(rows().toString(), waste.getString(R.string.garbage_area_choose) in rows()[0] && "Lindenstraße" in rows()[2][0])
    }

    @Test
    fun theAreaSearchSaysNoAreasFoundOnlyWhenItFindsNone() {
        val search = wasteAreaSearch().fragment<GarbageAreaSearchFragment>().requireView()
        search.search("Linden")
        search.row("Lindenstraße")
        assertTrue(search.texts().none { it == "No areas found" })
        search.search("Zypressenweg")
        assertTrue(shows({ search }, "No areas found"))
    }

    @Test
    fun aRemindersAreaCalendarListsItsCollectionDaysAndOpensItsPdf() {
        biotonneReminder()
        val center = notificationCenter()
        center.row("Biotonne").performClick()
        val sheet = center.fragment<WasteAreaBottomSheet>().requireView()
        sheet.findViewById<RecyclerView>(R.id.list).row("Restmüll")
        // A browser on the device takes web links; the app offers the choice of browser.
        val browser = android.content.ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(center.packageManager).addActivityIfNotPresent(browser)
        shadowOf(center.packageManager).addIntentFilterForActivity(browser, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https"); addDataScheme("http") })
        sheet.findViewById<View>(R.id.leadingIcon).performClick()
        val pdf = waitFor { shadowOf(center).nextStartedActivity }.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertTrue("${pdf?.dataString}", pdf?.dataString.orEmpty().contains("waste-management/areas/h00000000000000000000001/calendar/pdf"))
    }

    @Test
    fun aRemindersAreaCalendarThatCannotBeLoadedSaysSo() {
        biotonneReminder()
        // The town has taken the street out of its plans since the reminder: its calendar answers 404.
        town.store.remove("wasteAreas", "h00000000000000000000001")
        val center = notificationCenter()
        center.row("Biotonne").performClick()
        val sheet = center.fragment<WasteAreaBottomSheet>()
        assertTrue("no error over the calendar", idleUntil { sheet.childFragmentManager.findFragmentByTag("ok")?.view
            ?.texts()?.contains(center.getString(R.string.error_message)) == true })
        // OK closes the message over the sheet.
        sheet.childFragmentManager.findFragmentByTag("ok")!!.requireView().tap(center.getString(android.R.string.ok))
        assertTrue(idleUntil { sheet.childFragmentManager.findFragmentByTag("ok") == null })
    }

    /** A reminder of the Lindenstraße's Biotonne in the citizen's notifications. */
    private fun biotonneReminder() {
        town.store.insert("notifications", json("userId" to "u0000000000000000000001", "type" to "garbage-reminder",
            "receivedAt" to "2026-12-11T08:00:00Z", "backgroundColor" to "#795548", "color" to "#FFFFFF", "cityId" to "c0000000000000000000001",
            "collectionDate" to "2026-12-12T06:00:00Z", "displayName" to "Biotonne", "garbageAreaId" to "h00000000000000000000001",
            "icon" to "bio", "street" to "Lindenstraße"))
    }
}
