package jobs

import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.my_city.ui.screens.MyCityCitiesActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The city job (1.9): the citizen's cities, choosing the primary one, and a city's own screen. */
@RunWith(RobolectricTestRunner::class)
class CityJobTest : TownScreensJobTest() {

    @Test
    fun choosingOneOfMyCitiesMakesItPrimaryAndCloses() {
        val cities = open(MyCityCitiesActivity::class.java)
        cities.assertShows("My cities", "Lindenau")
        cities.tap("Lindenau")
        assertTrue("the screen closes once the city is primary", waitFor { cities.isFinishing })
    }

    @Test
    fun myCityShowsTheCitizensCityAndItsShortcuts() {
        Robolectric.buildActivity(MainActivity::class.java, signIn()).setup().get()
            .assertShows("Lindenau", "Gemeindeamt", "Wertstoffhof")
    }

    @Test
    fun aCityScreenShowsTheCity() {
        open(CityDetailActivity::class.java, "id" to "c0000000000000000000001").assertShows("Lindenau")
    }

}
