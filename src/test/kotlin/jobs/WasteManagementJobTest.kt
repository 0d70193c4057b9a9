package jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.features.dorvara.ui.screens.CalendarConfigurationSheet
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity
import com.evtevan.v2.features.dorvara.ui.screens.GarbageAreaSearchFragment
import com.evtevan.v2.features.dorvara.ui.screens.WasteAreaBottomSheet
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Waste management (v2): a citizen connects a waste area of the town; an area's calendar lists its collection days and opens as a PDF. */
@RunWith(RobolectricTestRunner::class)
class WasteManagementJobTest : TownJobTest() {

    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.contains(text)) || (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    @Test
    fun aCitizenConnectsAWasteArea() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), DorvaRaActivity::class.java).putExtra("id", "c0000000000000000000001")
        val waste = Robolectric.buildActivity(DorvaRaActivity::class.java, intent).setup().visible().get()
        val list = waste.findViewById<RecyclerView>(2131297279)
        assertTrue(idleUntil { list.childCount > 1 })
        val before = list.adapter!!.itemCount
        // The placeholder row (after the shortcut placeholder) opens the area search.
        list.getChildAt(1).performClick()
        fun <T : Fragment> shown(cls: Class<T>) = waste.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()
        val areas = { shown(GarbageAreaSearchFragment::class.java)?.view?.findViewById<RecyclerView>(com.evtevan.cities.R.id.rvItems) }
        // The street with plans (the other one has house-number sub areas).
        val row = { areas()?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { shows(it, "Lindenstraße") } } }
        assertTrue(idleUntil { row() != null })
        row()!!.performClick()
        val connect = { shown(CalendarConfigurationSheet::class.java)?.view?.findViewById<View>(com.evtevan.cities.R.id.bottomButton) }
        assertTrue(idleUntil { connect()?.visibility == View.VISIBLE })
        connect()!!.performClick()
        assertTrue(idleUntil { list.adapter!!.itemCount > before })
    }

    @Test
    fun anAreasCalendarListsItsCollectionDaysAndOpensItsPdf() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), DorvaRaActivity::class.java).putExtra("id", "c0000000000000000000001")
        val waste = Robolectric.buildActivity(DorvaRaActivity::class.java, intent).setup().visible().get()
        // As a reminder (push or notification centre) opens it: the area's calendar sheet.
        WasteAreaBottomSheet.showFrom(waste, "h00000000000000000000001", "Lindenstraße", "c0000000000000000000001")
        val sheet = { waste.supportFragmentManager.fragments.filterIsInstance<WasteAreaBottomSheet>().firstOrNull()?.view }
        assertTrue(idleUntil { (sheet()?.findViewById<RecyclerView>(com.evtevan.cities.R.id.list)?.adapter?.itemCount ?: 0) > 0 })
        // A browser on the device takes web links; the app offers the choice of browser.
        val browser = android.content.ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(waste.packageManager).addActivityIfNotPresent(browser)
        shadowOf(waste.packageManager).addIntentFilterForActivity(browser, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https"); addDataScheme("http") })
        sheet()!!.findViewById<View>(com.evtevan.cities.R.id.leadingIcon).performClick()
        val pdf = shadowOf(waste).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertTrue("${pdf?.dataString}", pdf?.dataString.orEmpty().contains("waste-management/areas/h00000000000000000000001/calendar/pdf"))
    }
}
