package jobs

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.map.ui.screens.ShowLocationActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity
import com.evtevan.v2.features.map.ui.screens.MapActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json

/** Map: the town's map lists the town's pages and opens a page from its actions; a report's place is shown on a map. */
@RunWith(RobolectricTestRunner::class)
class MapJobTest : TownJobTest() {

    @Test
    fun theMapListsTheTownsPages() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MapActivity::class.java).putExtra("id", "c0000000000000000000001")
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().visible().get()
        val pages = map.findViewById<RecyclerView>(com.evtevan.cities.R.id.rvEntities)
        // Only the adapter's item count is polled, so this passes as soon as at least one page has
        // arrived; no rows are inspected.
        assertTrue(idleUntil { (pages.adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun aMapWhosePagesCannotBeLoadedStopsLoadingAndSaysSo() {
        signIn()
        // A city that the server no longer has: its map pages answer 404.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MapActivity::class.java).putExtra("id", "c0000000000000000000099")
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().visible().get()
        // The dialog is looked up afresh on each call so that, after the OK tap, its absence can
        // be awaited.
        fun dialog() = map.supportFragmentManager.fragments.firstOrNull { it is ProceedFragment }?.view
        assertTrue("no error over the map", idleUntil { dialog()?.texts()?.contains(map.getString(com.evtevan.cities.R.string.dialog_error_general)) == true })
        // Once the error is up, no progress bar may remain visible under the loading view.
        // shownViews skips hidden subtrees, so a spinner that is only hidden also passes.
        assertTrue(map.findViewById<View>(com.evtevan.cities.R.id.loadingView).shownViews().none { it is ProgressBar })
        dialog()!!.tap(map.getString(android.R.string.ok))
        assertTrue(idleUntil { dialog() == null })
    }

    /** The library's row in the map's list of pages, once the list holds more than one page. */
    private fun libraryRow(map: MapActivity): View {
        val pages = map.findViewById<RecyclerView>(com.evtevan.cities.R.id.rvEntities)
        // The wait is for more than one page, so that picking the library's row is a real choice
        // and the category filter later has something to remove.
        assertTrue(idleUntil { (pages.adapter?.itemCount ?: 0) > 1 })
        // The list is measured and laid out by hand at 1080 by 1920 so that view holders exist for
        // its positions. The first row whose name starts with B is then taken as the library's.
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
        // Marker ids are cut at their first hyphen, so an id written as x-y counts as x and can be
        // compared with a page id.
        fun markers() = mapView.mapboxMap.getStyle()?.getSource("entities")?.features.orEmpty().map { it.id()!!.substringBefore("-") }
        assertTrue(idleUntil { markers().size > 1 })
        val pages = map.findViewById<RecyclerView>(com.evtevan.cities.R.id.rvEntities)
        // A tap on the library's category label ("Kultur") filters the map by that category.
        libraryRow(map).findViewById<View>(com.evtevan.cities.R.id.tvEntityCategory).performClick()
        // After the category tap, only the library's page may remain as a marker, and the list
        // below must shrink to that single entry too.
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
        // The actions sheet is found by its tag once the looper has run the click. Its open-page
        // entry must start the page's detail screen, passing the page id as the id extra.
        val sheet = map.supportFragmentManager.findFragmentByTag("page_actions")!!
        tapText(sheet.requireView(), map.getString(com.evtevan.cities.R.string.map_open_page))
        val page = shadowOf(map).nextStartedActivity
        assertEquals(PageDetailActivityV2::class.java.name, page?.component?.className)
        assertEquals("p0000000000000000000002", page?.getStringExtra("id"))
    }

    @Test
    fun aTappedMarkerShowsItsPagesCard() {
        // The town's organization runs a farm shop north of the town.
        server.store.insert("pages", json("_id" to "p0000000000000000000038", "name" to "Hofladen Birkenhof", "organizationId" to "o0000000000000000000001",
            "type" to "organization", "visibility" to "public", "address" to json("label" to "Birkenweg 5, 01234 Lindenau",
                "location" to json("type" to "Point", "coordinates" to listOf(13.7391, 51.0600).map { JsonPrimitive(it) }))))
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MapActivity::class.java).putExtra("id", "c0000000000000000000001")
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().visible().get()
        val mapView = map.findViewById<MapView>(com.evtevan.cities.R.id.mapView)
        // More than two marker features are awaited so that the inserted shop is among those
        // drawn, not only the pages that were there before it.
        assertTrue(idleUntil { (mapView.mapboxMap.getStyle()?.getSource("entities")?.features?.size ?: 0) > 2 })
        // The user taps the shop's marker where the map shows it.
        val marker = mapView.mapboxMap.pixelForCoordinate(Point.fromLngLat(13.7391, 51.0600))
        // The marker must lie above the top edge of the vertical bottom sheet; otherwise the touch
        // would land on the sheet instead of the map.
        assertTrue("$marker", marker.y < map.findViewById<View>(com.evtevan.cities.R.id.bottomSheetVertical).top)
        val now = SystemClock.uptimeMillis()
        // A down event and an up event 50 ms apart at the same pixel form a tap. Idling the looper
        // for one second then lets the map's gesture handling and the horizontal sheet finish.
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to now, MotionEvent.ACTION_UP to now + 50))
            mapView.dispatchTouchEvent(MotionEvent.obtain(now, time, action, marker.x.toFloat(), marker.y.toFloat(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, map.bsbHorizontal.state)
        // Its card shows its name, follow and show-on-map controls at the card list's width.
        val cards = map.findViewById<RecyclerView>(com.evtevan.cities.R.id.rvPages)
        // The card at the list's left edge is the one in view. Its width must equal the list's
        // width, so each card fills the list.
        val card = waitFor { (0 until cards.childCount).map(cards::getChildAt).firstOrNull { it.left == 0 && it.isShown } }
        assertEquals("Hofladen Birkenhof", card.findViewById<TextView>(com.evtevan.cities.R.id.tvEntityName).text.toString())
        assertEquals(cards.width, card.width)
        assertTrue(card.findViewById<View>(com.evtevan.cities.R.id.btnEntityFollow).isShown && card.findViewById<View>(com.evtevan.cities.R.id.btnEntityMore).isShown)
    }

    @Test
    fun aReportsPlaceIsShownOnTheMap() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportDetailActivity::class.java).putExtra("id", "e0000000000000000000001")
        val detail = Robolectric.buildActivity(ReportDetailActivity::class.java, intent).setup().get()
        val title = detail.findViewById<TextView>(com.evtevan.cities.R.id.tenthText)
        // A filled-in title marks that the report has loaded before the location view is tapped.
        assertTrue(idleUntil { title.text.isNotEmpty() })
        detail.findViewById<View>(com.evtevan.cities.R.id.sixthText).performClick()
        val show = shadowOf(detail).nextStartedActivity
        assertEquals(ShowLocationActivity::class.java.name, show.component!!.className)
        val place = Robolectric.buildActivity(ShowLocationActivity::class.java, show).setup().visible().get()
        val map = place.findViewById<MapView>(com.evtevan.cities.R.id.mapView)
        assertTrue(idleUntil { map.visibility == View.VISIBLE })
        val center = map.mapboxMap.cameraState.center
        // The location screen's camera centre must match these coordinates to within 1e-6 degrees
        // of latitude and longitude.
        assertEquals(51.0504, center.latitude(), 1e-6)
        assertEquals(13.7373, center.longitude(), 1e-6)
    }
}
