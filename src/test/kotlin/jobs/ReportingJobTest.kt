package jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui2.LatLng
import com.evtevan.cities.features.services._features.reporting.ui.screens.CreateReportActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reporting: a citizen lists the town's reports, creates one (category, place on the map, text), comments on one; others' reports stay closed. */
@RunWith(RobolectricTestRunner::class)
class ReportingJobTest : TownJobTest() {
    private val town = "p0000000000000000000001"

    private fun intent(cls: Class<*>, id: String) = Intent(ApplicationProvider.getApplicationContext(), cls).putExtra("id", id)

    private fun reportsOnServer() = java.net.URL(server.url + "reports").readText()

    @Test
    fun theReportListShowsTheTownsReports() {
        signIn()
        val list = Robolectric.buildActivity(ReportListActivity::class.java, intent(ReportListActivity::class.java, town)).setup().get()
        val recycler = list.findViewById<RecyclerView>(2131297292)
        assertTrue(idleUntil { (recycler.adapter?.itemCount ?: 0) > 1 })
    }

    @Test
    fun aReportWithCategoryPlaceAndTextIsSent() {
        signIn()
        val create = Robolectric.buildActivity(CreateReportActivity::class.java, intent(CreateReportActivity::class.java, town)).setup().get()
        val form = create.binding
        // The category: the picker lists the town's categories; the first is taken.
        form.firstLinearLayout.performClick()
        val picker = { create.supportFragmentManager.findFragmentByTag("select_report_category") as DialogFragment? }
        val categories = { picker()?.view?.findViewById<RecyclerView>(2131297292) }
        assertTrue(idleUntil { (categories()?.childCount ?: 0) > 0 })
        categories()!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.firstText.text.isNotEmpty())
        // The place: the location picker opens for a result and answers with the picked point and the map style.
        form.secondLinearLayout.performClick()
        val pick = shadowOf(create).nextStartedActivityForResult
        assertEquals(SelectLocationActivity::class.java.name, pick.intent.component!!.className)
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("lat_lng", LatLng(51.0507, 13.7380)).putExtra("type", "mapbox://styles/mapbox/streets-v11"))
        assertEquals(View.VISIBLE, form.mapView.visibility)
        form.etTitle.setText("Schlagloch Marktplatz")
        form.etDescription.setText("Tiefes Loch vor dem Brunnen.")
        form.bottomButton.performClick()
        assertTrue(idleUntil { create.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        assertTrue(reportsOnServer().contains("Schlagloch Marktplatz"))
    }

    @Test
    fun aCommentOnAReportIsSentAndShown() {
        signIn()
        val detail = Robolectric.buildActivity(ReportDetailActivity::class.java, intent(ReportDetailActivity::class.java, "e0000000000000000000001")).setup().get()
        val comments = detail.findViewById<RecyclerView>(com.evtevan.cities.R.id.secondRecyclerView)
        val before = comments.adapter!!.itemCount
        detail.findViewById<EditText>(com.evtevan.cities.R.id.etInput).setText("Ist seit gestern repariert.")
        detail.findViewById<ImageView>(com.evtevan.cities.R.id.secondImage).performClick()
        assertTrue(idleUntil { comments.adapter!!.itemCount > before })
    }

    @Test
    fun anIncompleteReportIsNotSent() {
        signIn()
        val create = Robolectric.buildActivity(CreateReportActivity::class.java, intent(CreateReportActivity::class.java, town)).setup().get()
        val form = create.binding
        form.etTitle.setText("Nur ein Titel")
        form.bottomButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Every missing part is marked at once; the title is there.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(form.fifthIcon, form.fourthIcon, form.secondIcon, form.thirdIcon).map { it.visibility })
        assertTrue(!create.isFinishing && form.bottomButton.isEnabled)
        assertTrue(!reportsOnServer().contains("Nur ein Titel"))
    }

    @Test
    fun anotherCitizensReportIsNotOpened() {
        signIn()
        val detail = Robolectric.buildActivity(ReportDetailActivity::class.java, intent(ReportDetailActivity::class.java, "e0000000000000000000002")).setup().get()
        // The screen shows its error dialog and none of the report.
        assertTrue(idleUntil { detail.supportFragmentManager.fragments.any { it is DialogFragment } })
        assertEquals("", detail.findViewById<android.widget.TextView>(com.evtevan.cities.R.id.tenthText).text.toString())
    }
}
