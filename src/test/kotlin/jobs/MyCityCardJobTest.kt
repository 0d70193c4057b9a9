package jobs

import com.evtevan.cities.R
import com.evtevan.v2.features.dorvara.ui.screens.DorvaRaActivity
import com.evtevan.v2.features.map.ui.screens.MapActivity
import com.evtevan.v2.features.my_city.ui.screens.MyCityCitiesActivity
import com.evtevan.v2.features.my_city.ui.screens.MyCityFragment
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json
import services.ServicesFragment

/** The My City tab of a citizen without cities offers the city search; its city card: the citizen's current city shows its services row, which opens that city's services, its website and address rows, which open the city page's web page and place, and its map row, which opens the city's map. */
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

    @Test
    fun theCardsMapShowsTheCitysPlaces() {
        // The town's organization has just added a page of its own: it is one of the city's places.
        server.store.insert("pages", json("_id" to "p0000000000000000000037", "name" to "Heimatmuseum Lindenau",
            "organizationId" to "o0000000000000000000001", "type" to "organization", "visibility" to "public",
            "categories" to listOf(json("_id" to "k0000000000000000000002", "icon" to "library", "translations" to listOf(json("language" to "de", "name" to "Kultur")))),
            "address" to json("label" to "Museumsgasse 2, 01234 Lindenau", "location" to json("type" to "Point", "coordinates" to listOf(13.7360, 51.0490).map { com.google.gson.JsonPrimitive(it) }))))
        val main = mainScreen(R.id.tab_my_city)
        main.assertShows("Lindenau")
        main.tap("Map")
        val map = follow(main, MapActivity::class.java)
        assertEquals(lindenau, map.intent.getStringExtra("id"))
        val places = map.findViewById<RecyclerView>(R.id.rvEntities)
        assertTrue(waitFor { (places.adapter?.itemCount ?: 0) == 3 })
        map.assertShows("Gemeinde Lindenau", "Bücherei Lindenau", "Heimatmuseum Lindenau")
        // The list of places is shown over the map, not hidden below it.
        assertNotEquals(BottomSheetBehavior.STATE_HIDDEN, map.bsbVertical.state)
    }

    @Test
    fun aCitizenWithoutCitiesIsOfferedTheCitySearch() {
        // Markus has no cities: the tab says so and its link opens the city search.
        val main = mainScreen(R.id.tab_my_city, signIn("markus@example.org", "Town-Admin-2026!"))
        main.assertShows(main.getString(R.string.my_city_empty_message))
        main.tap(main.getString(R.string.my_city_empty_title))
        assertEquals(MyCityCitiesActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
