package jobs

import com.evtevan.cities.R
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity
import com.evtevan.v2.features.my_city.ui.screens.MyCityFragment
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.ServicesFragment

/** The My City tab's city card: the citizen's current city shows its services row, which opens that city's services, and its website and address rows, which open the city page's web page and place. */
@RunWith(RobolectricTestRunner::class)
class MyCityCardJobTest : TownScreensJobTest() {
    private val lindenau = "c0000000000000000000001"

    @Test
    fun theCardsServicesRowOpensTheCitysServices() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.tab_my_city
        // Anna's cities by name: Lindenau's card comes first.
        main.assertShows("Lindenau")
        main.tap("Services")
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MyCityFragment>().single()
        val sheet = jobs.waitFor { tab.childFragmentManager.findFragmentByTag("services") as ServicesFragment? }
        // The sheet is Lindenau's: its waste service opens Lindenau's waste management.
        jobs.waitFor { sheet.binding.thirdSection.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DorvaRaActivity::class.java.name, next?.component?.className)
        assertEquals(lindenau, next?.getStringExtra("id"))
    }

    @Test
    fun theCardsWebsiteAndAddressRowsOpenTheCitysPageAndPlace() {
        val main = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.tab_my_city
        main.assertShows("Lindenau")
        fun opened() = shadowOf(main).nextStartedActivity?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.dataString
        main.tap("Website")
        assertEquals("https://lindenau.example", opened())
        // Without a maps app the town hall's place opens as a map search in the browser.
        main.tap("Address")
        val place = opened().orEmpty()
        assertTrue(place, "51.0504" in place && "13.7373" in place)
    }
}
