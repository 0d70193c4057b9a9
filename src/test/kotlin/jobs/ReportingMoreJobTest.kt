package jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ui2.LatLng
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.cities.features.services._features.reporting.ui.screens.CreateReportActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectLocationActivity
import com.mapbox.maps.MapView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Reporting: the report's place is chosen on the picker's map (in the style chosen there) and the form takes it; a long
 * report list loads its next page; the list's header starts a new report once the server allows it, and sends a citizen
 * without a name to the account.
 */
@RunWith(RobolectricTestRunner::class)
class ReportingMoreJobTest : TownJobTest() {

    /** A finger's tap on [view] at its centre. */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aPlaceChosenOnThePickersMapReachesTheForm() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), CreateReportActivity::class.java).putExtra("id", "c0000000000000000000001")
        val create = Robolectric.buildActivity(CreateReportActivity::class.java, intent).setup().get()
        create.binding.secondLinearLayout.performClick()
        val pick = shadowOf(create).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectLocationActivity::class.java, pick.intent).setup().visible().get()
        val map = picker.findViewById<MapView>(com.evtevan.cities.R.id.mapView)
        assertTrue(idleUntil { map.visibility == View.VISIBLE })
        // The picker opens on the town (the id the My City tab hands on is the city's).
        assertTrue(idleUntil { Math.abs(map.mapboxMap.cameraState.center.latitude() - 51.0504) < 1e-6 })
        val centre = map.mapboxMap.cameraState.center
        tap(map)
        // The style button turns the map to satellite; the form gets that style with the place.
        picker.findViewById<View>(com.evtevan.cities.R.id.menu_fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<View>(com.evtevan.cities.R.id.bottomButton).performClick()
        assertTrue(picker.isFinishing)
        val answer = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        assertEquals("mapbox://styles/mapbox/satellite-streets-v11", answer.resultIntent.getStringExtra("type"))
        val place = answer.resultIntent.getParcelableExtra<LatLng>("lat_lng")!!
        assertEquals(centre.latitude(), place.lat, 1e-4)
        assertEquals(centre.longitude(), place.lng, 1e-4)
        shadowOf(create).receiveResult(pick.intent, answer.resultCode, answer.resultIntent)
        assertEquals(View.VISIBLE, create.binding.mapView.visibility)
        assertEquals(View.GONE, create.binding.fourthIcon.visibility)
    }

    /** Asks the stand-in as the citizen (signed in apart from the app); gives the answer's status. */
    private fun send(method: String, path: String, body: String): Int {
        val http = okhttp3.OkHttpClient()
        val json = "application/json".toMediaType()
        fun request(path: String, body: String) = okhttp3.Request.Builder().url(server.url + path)
        val token = http.newCall(request("auth", "").post("""{"emailOrPhoneNumber":"anna@example.org","password":"Town-2026!"}""".toRequestBody(json)).build())
            .execute().use { it.header("access-token")!! }
        return http.newCall(request(path, body).header("Authorization", token).method(method, body.toRequestBody(json)).build()).execute().use { it.code }
    }

    /** Sends [count] reports of the town to the stand-in as the citizen, as the report form does. */
    private fun sendReports(count: Int) = repeat(count) {
        assertEquals(200, send("POST", "reports", """{"title":"Bank $it","text":"Lose Latte.","category_id":"r0000000000000000000001",
            "entityid":"p0000000000000000000001","lat":51.05,"lon":13.73,"priority":3}"""))
    }

    @Test
    fun aLongReportListLoadsItsNextPage() {
        sendReports(12)
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportListActivity::class.java).putExtra("id", "p0000000000000000000001")
        val list = Robolectric.buildActivity(ReportListActivity::class.java, intent).setup().visible().get()
        val reports = list.findViewById<RecyclerView>(2131297292)
        // The first page holds ten of the citizen's 13 reports (and the list's header); the rest come with the next page.
        assertTrue(idleUntil { (reports.adapter?.itemCount ?: 0) > 10 })
        val first = reports.adapter!!.itemCount
        reports.scrollToPosition(first - 1)
        assertTrue("$first", idleUntil { reports.adapter!!.itemCount == first + 3 })
    }

    @Test
    fun theListsHeaderStartsANewReportOnceTheServerAllowsIt() {
        signIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportListActivity::class.java).putExtra("id", "p0000000000000000000001")
        val list = Robolectric.buildActivity(ReportListActivity::class.java, intent).setup().visible().get()
        val reports = list.findViewById<RecyclerView>(2131297292)
        assertTrue(idleUntil { (reports.adapter?.itemCount ?: 0) > 1 && reports.childCount > 0 })
        reports.getChildAt(0).performClick()
        val next = awaitNextActivity(list)
        assertEquals(CreateReportActivity::class.java.name, next?.component?.className)
        assertEquals("p0000000000000000000001", next!!.getStringExtra("id"))
    }

    @Test
    fun aCitizenWithoutANameIsSentToTheAccountInsteadOfTheForm() {
        signIn()
        assertEquals(200, send("PATCH", "users/u0000000000000000000001", """{"lastname":""}"""))
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportListActivity::class.java).putExtra("id", "p0000000000000000000001")
        val list = Robolectric.buildActivity(ReportListActivity::class.java, intent).setup().visible().get()
        val reports = list.findViewById<RecyclerView>(2131297292)
        assertTrue(idleUntil { (reports.adapter?.itemCount ?: 0) > 1 && reports.childCount > 0 })
        reports.getChildAt(0).performClick()
        val dialog = { list.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull() }
        assertTrue(idleUntil { dialog()?.view != null })
        // The dialog explains the missing name; proceeding opens the account to complete it.
        dialog()!!.view!!.findViewById<View>(com.evtevan.cities.R.id.thirdText).performClick()
        val next = awaitNextActivity(list)
        assertEquals(com.evtevan.v2.features.user.ui.screens.MyAccountActivity::class.java.name, next?.component?.className)
    }
}
