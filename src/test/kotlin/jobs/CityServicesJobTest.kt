package jobs

import android.view.View
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The city job (1.9), second round: the city's services sheet, opened from the city's screen, opens the city's waste service. */
@RunWith(RobolectricTestRunner::class)
class CityServicesJobTest : AuthJobTest() {

    @Test
    fun theServicesSheetOpensTheCitysWasteService() {
        // Lindenau runs waste management (DorvaRa), which the sheet prefers to the garbage calendar.
        val (city, services) = servicesSheet()
        waitFor { services.binding.thirdSection.takeIf { it.visibility == View.VISIBLE } }.performClick()
        // Its waste system's shortcut shows.
        follow(city, DorvaRaActivity::class.java).row("Wertstoffhof")
    }
}
