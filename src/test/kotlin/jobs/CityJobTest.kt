package jobs

import com.evtevan.v2.features.city.ui.screens.CityDetailActivity
import com.evtevan.v2.features.my_city.ui.screens.MyCityCitiesActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cardlist.llServices
import app.ui.binding.DetailHeaderBinding
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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

    /** A tall screen: the list leaves three quarters of its height free below its last row. */
    @Test @Config(qualifiers = "h1600dp")
    fun aCityScreenShowsTheCity() {
        val city = open(CityDetailActivity::class.java, "id" to "c0000000000000000000001")
        // The header card names the city below the toolbar's title, and the city's shortcuts follow.
        city.assertShows("Gemeindeamt", "Wertstoffhof")
        assertTrue("${city.texts()}", city.texts().count { it == "Lindenau" } >= 2)
    }

    @Test @Config(qualifiers = "h1600dp")
    fun aCityScreensShortcutAndCardButtonsOpenTheirTargets() {
        val city = open(CityDetailActivity::class.java, "id" to "c0000000000000000000001")
        city.assertShows("Gemeindeamt")
        city.tap("Gemeindeamt")
        val page = shadowOf(city).nextStartedActivity
        assertEquals(PageDetailActivityV2::class.java.name, page?.component?.className)
        assertEquals("p0000000000000000000001", page?.getStringExtra("id"))
        // The header card (row 0) opens the city's services as a sheet.
        fun list(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val card = list(city.window.decorView)!!.findViewHolderForAdapterPosition(0)!!.itemView
        DetailHeaderBinding.bind(card).llServices.performClick()
        assertTrue("the services sheet opens", waitFor { city.supportFragmentManager.findFragmentByTag("services") != null })
    }
}
