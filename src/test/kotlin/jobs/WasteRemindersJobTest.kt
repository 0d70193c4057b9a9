/*
 * Connects a waste area with a chosen reminder time and set of waste types, then reads the stored
 * connection back from the server over HTTP. The path runs from the configuration sheet to its
 * time sheet (a child fragment of the sheet), and from there to the time picker (a child of the
 * time sheet). The hour is moved one row and confirmed, the Restmüll switch is turned off, and
 * connecting stores everything. The lambdas look each fragment up again on every use instead of
 * holding it.
 */
package jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.v2.features.dorvara.ui.screens.CalendarConfigurationSheet
import com.evtevan.v2.features.dorvara.ui.screens.NotificationTimeFragment
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Waste management (v2): a citizen chooses the waste types to be reminded of and the reminder's time, and connects the area with them. */
@RunWith(RobolectricTestRunner::class)
class WasteRemindersJobTest : AuthJobTest() {

    @Test
    fun chosenWasteTypesAndReminderTimeAreStored() {
        val (waste, _) = wasteAreaSheet()
        // Returns the first fragment of the class in the given manager, or null when none is
        // added; the activity's manager is the default.
        fun <T : Fragment> shown(cls: Class<T>, fm: androidx.fragment.app.FragmentManager = waste.supportFragmentManager): T? =
            fm.fragments.filterIsInstance(cls).firstOrNull()
        val sheet = { shown(CalendarConfigurationSheet::class.java) }
        val rows = { sheet()?.view?.findViewById<RecyclerView>(com.evtevan.cities.R.id.list) }
        // The sheet's list is filled after loading; the time row is looked for only once rows
        // exist.
        assertTrue(idleUntil { (rows()?.childCount ?: 0) > 0 })
        // The reminder time row opens the time sheet, whose clock opens the time picker.
        val timeRow = { sheet()!!.view!!.findViewById<View>(com.evtevan.cities.R.id.roundedContainer_03ef) }
        assertTrue(idleUntil { timeRow() != null })
        timeRow().performClick()
        // The time sheet is added to the configuration sheet's child manager, not to the
        // activity's.
        val time = { shown(NotificationTimeFragment::class.java, sheet()!!.childFragmentManager) }
        assertTrue(idleUntil { time()?.view != null })
        time()!!.view!!.findViewById<View>(com.evtevan.cities.R.id.flow_bottom).performClick()
        val picker = { time()?.childFragmentManager?.fragments?.filterIsInstance<app.feature.emptystate.TimePickerFragment>()?.firstOrNull()?.view }
        assertTrue(idleUntil { picker()?.findViewById<RecyclerView>(com.evtevan.cities.R.id.startList)?.childCount ?: 0 > 0 })
        val hours = picker()!!.findViewById<RecyclerView>(com.evtevan.cities.R.id.startList)
        // Scrolling by one row's height moves the hour one step away from the preselected one,
        // which the check below expects to be 18:00.
        hours.smoothScrollBy(0, hours.getChildAt(0).height)
        // Two seconds of main-looper time let the scroll settle before OK is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The picker's OK (the view its binding names subtitleText).
        picker()!!.findViewById<View>(com.evtevan.cities.R.id.textThree_063f).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = time()!!.view!!.findViewById<TextView>(com.evtevan.cities.R.id.text_seven).text.toString()
        // The shown time must be a whole hour such as 17:00 or 19:00, and not the preselected
        // 18:00.
        assertTrue(shown, shown.matches(Regex("\\d\\d:00")) && shown != "18:00")
        time()!!.view!!.findViewById<View>(com.evtevan.cities.R.id.text_two).performClick()
        // After the time sheet's text_two click, the configuration sheet must show the same time
        // string.
        assertTrue(idleUntil { shows(sheet()!!.view!!, shown) })
        // The waste type row's switch leaves out Restmüll; connecting stores the time and the types.
        val residual = (0 until rows()!!.childCount).map(rows()!!::getChildAt).first { shows(it, "Restmüll") }
        residual.findViewById<android.widget.CompoundButton>(com.evtevan.cities.R.id.toggle_046d).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet()!!.view!!.findViewById<View>(com.evtevan.cities.R.id.bottomButton).performClick()
        // A sheet no longer found means connecting closed it.
        assertTrue(idleUntil { sheet() == null })
        val stored = com.google.gson.JsonParser.parseString(connections()).asJsonObject["garbageAreaConnections"].asJsonArray[0].asJsonObject
        assertEquals(shown, stored["globalNotificationTime"].asJsonObject["time"].asString)
        // Maps each waste type to its flag; only residual, switched off above, may be false.
        val enabled = stored["notificationSettingsPerGarbageType"].asJsonArray.associate { it.asJsonObject["garbageType"].asString to it.asJsonObject["notificationsEnabled"].asBoolean }
        assertEquals(mapOf("residual" to false, "bio" to true, "paper" to true), enabled)
    }

    /**
     * Depth-first search: true when the view itself is a TextView containing the text, or any view
     * below it is.
     */
    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.contains(text)) || (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    /** The citizen's area connections as the stand-in keeps them. */
    private fun connections(): String {
        // The base URL is joined directly with the paths, so it must end in a slash.
        val server = this.server.url
        val auth = (java.net.URL(server + "auth").openConnection() as java.net.HttpURLConnection).apply {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/json")
            // Reading the response header below is what sends the POST with these credentials.
            outputStream.use { it.write("""{"emailOrPhoneNumber":"anna@example.org","password":"Town-2026!"}""".toByteArray()) }
        }
        // The token from the access-token header is sent as the Authorization value unchanged,
        // with no prefix.
        val token = auth.getHeaderField("access-token")
        return (java.net.URL(server + "users/u0000000000000000000001/garbage-area-connections").openConnection() as java.net.HttpURLConnection)
            .apply { setRequestProperty("Authorization", token) }.inputStream.bufferedReader().readText()
    }
}
