package jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.features.map.ui.screens.ShowLocationActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity
import com.evtevan.v2.features.map.ui.screens.MapActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.mapbox.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Map: the town's map lists the town's pages and opens a page from its actions; a report's place is shown on a map. */
@RunWith(RobolectricTestRunner::class)
class MapJobTest : TownJobTest() {

    @Test
    fun theMapListsTheTownsPages() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MapActivity::class.java).putExtra("id", "c0000000000000000000001")
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().visible().get()
        val pages = map.findViewById<RecyclerView>(com.evtevan.cities.R.id.rvEntities)
        assertTrue(idleUntil { (pages.adapter?.itemCount ?: 0) > 0 })
    }

    /** The library's row in the map's list of pages, once the list holds more than one page. */
    private fun libraryRow(map: MapActivity): View {
        val pages = map.findViewById<RecyclerView>(com.evtevan.cities.R.id.rvEntities)
        assertTrue(idleUntil { (pages.adapter?.itemCount ?: 0) > 1 })
        pages.measure(0, 0)
        pages.layout(0, 0, 1080, 1920)
        return (0 until pages.adapter!!.itemCount).map { pages.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(com.evtevan.cities.R.id.tvEntityName).text.startsWith("B") }
    }

    @Test
    fun choosingACategoryLeavesOnlyItsPagesOnTheMap() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MapActivity::class.java).putExtra("id", "c0000000000000000000001")
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().visible().get()
        val mapView = map.findViewById<MapView>(com.evtevan.cities.R.id.mapView)
        fun markers() = mapView.mapboxMap.getStyle()?.getSource("entities")?.features.orEmpty().map { it.id()!!.substringBefore("-") }
        assertTrue(idleUntil { markers().size > 1 })
        val pages = map.findViewById<RecyclerView>(com.evtevan.cities.R.id.rvEntities)
        // A tap on the library's category label ("Kultur") filters the map by that category.
        libraryRow(map).findViewById<View>(com.evtevan.cities.R.id.tvEntityCategory).performClick()
        assertTrue(idleUntil { markers() == listOf("p0000000000000000000002") })
        assertEquals(1, pages.adapter!!.itemCount)
    }

    @Test
    fun aPagesActionsOpenThePage() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MapActivity::class.java).putExtra("id", "c0000000000000000000001")
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().visible().get()
        // The second button of the library's row opens the page's actions.
        libraryRow(map).findViewById<View>(com.evtevan.cities.R.id.btnEntityMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = map.supportFragmentManager.findFragmentByTag("page_actions")!!
        tapText(sheet.requireView(), map.getString(com.evtevan.cities.R.string.map_open_page))
        val page = shadowOf(map).nextStartedActivity
        assertEquals(PageDetailActivityV2::class.java.name, page?.component?.className)
        assertEquals("p0000000000000000000002", page?.getStringExtra("id"))
    }

    @Test
    fun aReportsPlaceIsShownOnTheMap() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportDetailActivity::class.java).putExtra("id", "e0000000000000000000001")
        val detail = Robolectric.buildActivity(ReportDetailActivity::class.java, intent).setup().get()
        val title = detail.findViewById<TextView>(com.evtevan.cities.R.id.tenthText)
        assertTrue(idleUntil { title.text.isNotEmpty() })
        detail.findViewById<View>(com.evtevan.cities.R.id.sixthText).performClick()
        val show = shadowOf(detail).nextStartedActivity
        assertEquals(ShowLocationActivity::class.java.name, show.component!!.className)
        val place = Robolectric.buildActivity(ShowLocationActivity::class.java, show).setup().visible().get()
        val map = place.findViewById<MapView>(com.evtevan.cities.R.id.mapView)
        assertTrue(idleUntil { map.visibility == View.VISIBLE })
        val center = map.mapboxMap.cameraState.center
        assertEquals(51.0504, center.latitude(), 1e-6)
        assertEquals(13.7373, center.longitude(), 1e-6)
    }
}
