package jobs

import android.view.View
import com.evtevan.cities.R
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The city job (1.9), second round: the city's services sheet, opened from the city's screen, names its services and opens the city's waste service. */
@RunWith(RobolectricTestRunner::class)
class CityServicesJobTest : AuthJobTest() {

    @Test
    fun theServicesSheetOpensTheCitysWasteService() {
        // Lindenau runs waste management (WasteManagement), which the sheet prefers to the garbage calendar.
        val (city, services) = servicesSheet()
        waitFor { services.binding.thirdSection.takeIf { it.visibility == View.VISIBLE } }
        // The sheet names its three services; a tile opens its service where its name is tapped.
        val sheet = services.requireView()
        val names = listOf(R.string.notice_board_title, R.string.reports_title, R.string.waste_management_title).map(city::getString)
        assertTrue(sheet.texts().toString(), sheet.texts().containsAll(names))
        sheet.tap(names[2])
        // Its waste system's shortcut shows.
        follow(city, DorvaRaActivity::class.java).row("Wertstoffhof")
    }
}
