package jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ui2.LatLng
import com.evtevan.cities.features.services._features.reporting.ui.screens.CreateReportActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectLocationActivity
import com.mapbox.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reporting: the report's place is chosen on the picker's map, and the form takes it. */
@RunWith(RobolectricTestRunner::class)
class ReportPlaceJobTest : TownJobTest() {

    private fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done()
    }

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
        assertTrue(idleUntil { map.mapboxMap.cameraState.center.latitude() != 0.0 })
        val centre = map.mapboxMap.cameraState.center
        assertEquals(51.0504, centre.latitude(), 1e-6)
        tap(map)
        picker.findViewById<View>(com.evtevan.cities.R.id.bottomButton).performClick()
        assertTrue(picker.isFinishing)
        val answer = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        val place = answer.resultIntent.getParcelableExtra<LatLng>("lat_lng")!!
        assertEquals(centre.latitude(), place.lat, 1e-4)
        assertEquals(centre.longitude(), place.lng, 1e-4)
        shadowOf(create).receiveResult(pick.intent, answer.resultCode, answer.resultIntent)
        assertEquals(View.VISIBLE, create.binding.mapView.visibility)
        assertEquals(View.GONE, create.binding.fourthIcon.visibility)
    }
}
