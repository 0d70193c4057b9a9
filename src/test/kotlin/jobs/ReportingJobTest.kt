/*
 * Drives the reporting screens of the city's services through taps, as a citizen would. reportList
 * opens the sheet's second section and follows the city screen to the report list; createReport
 * builds on it and taps the list's first shown button to reach the form, so every test starts from
 * the same path. The tests then check the listed reports, a complete report that reaches the
 * store, the hints of an empty form, the rejection of an incomplete one, and a comment on a
 * report's details.
 */
package jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui2.LatLng
import com.evtevan.cities.features.services._features.reporting.ui.screens.CreateReportActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportListActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.SelectLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The town's reports, as the city's services sheet opens them. */
internal fun AuthJobTest.reportList(): ReportListActivity {
    val (city, services) = servicesSheet()
    // Waits until the sheet shows its second section, because the sheet fills in after it opens;
    // only then is the click made.
    waitFor { services.binding.secondSection.takeIf { it.visibility == View.VISIBLE } }.performClick()
    return follow(city, ReportListActivity::class.java)
}

/** The report form, as the report list's create button opens it. */
internal fun AuthJobTest.createReport(): CreateReportActivity {
    val list = reportList()
    // The create button is the first Button that the list's recycler shows, so the test waits
    // until one is laid out.
    waitFor { list.findViewById<RecyclerView>(2131297292).shownViews().filterIsInstance<Button>().firstOrNull() }.performClick()
    return follow(list, CreateReportActivity::class.java)
}

/** Reporting, from the city's services: a citizen lists their reports, creates one (category, place on the map, text), reads one's details and comments on it. */
@RunWith(RobolectricTestRunner::class)
class ReportingJobTest : AuthJobTest() {

    @Test
    fun theReportListShowsTheCitizensReports() {
        val list = reportList()
        val row = list.row("Laterne Lindenstraße 4")
        // The row stands on the screen, under the toolbar.
        val at = IntArray(2).also(row::getLocationInWindow)
        // A y of 0 would put the row on the window's top edge, where the toolbar stands; a y at or
        // past the decor's height would put it off the screen.
        assertTrue("${at[1]}", at[1] in 1 until list.window.decorView.height)
        // Another citizen's report is not listed.
        assertNull(list.window.decorView.findRow("Schlagloch Schulstraße"))
    }

    @Test
    fun aReportWithCategoryPlaceAndTextIsSent() {
        val create = createReport()
        val form = create.binding
        // The category: the picker lists the town's categories; the first is taken.
        form.firstLinearLayout.performClick()
        // These are lambdas rather than values, because the picker and its list appear only after
        // the click; each call looks them up again.
        val picker = { create.supportFragmentManager.findFragmentByTag("select_report_category") as DialogFragment? }
        val categories = { picker()?.view?.findViewById<RecyclerView>(2131297292) }
        assertTrue(idleUntil { (categories()?.childCount ?: 0) > 0 })
        categories()!!.getChildAt(0).performClick()
        // Idling the main looper lets the chosen category reach the form's text before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.firstText.text.isNotEmpty())
        // The place: the location picker opens for a result and answers with the picked point and the map style.
        form.secondLinearLayout.performClick()
        // The location screen is only recorded, not run; its answer is delivered by hand below.
        val pick = shadowOf(create).nextStartedActivityForResult
        assertEquals(SelectLocationActivity::class.java.name, pick.intent.component!!.className)
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("lat_lng", LatLng(51.0507, 13.7380)).putExtra("type", "mapbox://styles/mapbox/streets-v11"))
        assertEquals(View.VISIBLE, form.mapView.visibility)
        form.etTitle.setText("Schlagloch Marktplatz")
        form.etDescription.setText("Tiefes Loch vor dem Brunnen.")
        form.bottomButton.performClick()
        // Sending ends the form with RESULT_OK; nothing in the store is checked until the activity
        // is finishing.
        assertTrue(idleUntil { create.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        // single also fails on a duplicate, so the report must have been sent exactly once.
        val sent = town.store.all("reports").single { it.get("title").asString == "Schlagloch Marktplatz" }
        assertEquals("Tiefes Loch vor dem Brunnen.", sent.get("text").asString)
        assertEquals(51.0507, sent.get("lat").asDouble, 1e-6)
        // Looking up the stored category_id and comparing that category's name with the form's
        // text ties the stored category to the one the citizen picked.
        assertEquals(form.firstText.text.toString(), town.store.get("reportCategories", sent.get("category_id").asString).get("name").asString)
    }

    @Test
    fun theEmptyFormNamesWhereToChooseTheCategoryAndThePlace() {
        val create = createReport()
        create.assertShows("New report", "Choose a category", "Choose the place", "No place chosen yet")
        assertTrue(listOf(create.binding.firstIcon, create.binding.sixthIcon).all { it.isShown && it.drawable != null })
        // The place's words open the location picker.
        create.window.decorView.tap("Choose the place")
        assertEquals(SelectLocationActivity::class.java.name, shadowOf(create).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aCommentOnAReportIsSentAndShown() {
        val list = reportList()
        list.row("Laterne Lindenstraße 4").performClick()
        val detail = follow(list, ReportDetailActivity::class.java)
        val comments = detail.findViewById<RecyclerView>(com.evtevan.cities.R.id.secondRecyclerView)
        waitFor { comments.adapter }
        // The expand icon shows the report's details above the comments, and hides them again.
        val expand = waitFor { detail.findViewById<ImageView>(com.evtevan.cities.R.id.ivExpand).takeIf { it.isShown } }
        // The first click shows the report's text and the second hides it again, before the
        // comment is typed.
        expand.performClick()
        detail.assertShows("Die Laterne vor Hausnummer 4 bleibt nachts dunkel.")
        expand.performClick()
        detail.findViewById<EditText>(com.evtevan.cities.R.id.etInput).setText("Ist seit gestern repariert.")
        detail.findViewById<ImageView>(com.evtevan.cities.R.id.secondImage).performClick()
        // row waits until the sent comment shows in the comment list.
        comments.row("Ist seit gestern repariert.")
        // The store must hold exactly one comment, and its objectid is the opened report's id.
        val stored = town.store.all("comments").single()
        assertEquals("e0000000000000000000001", stored.get("objectid").asString)
        assertEquals("Ist seit gestern repariert.", stored.get("text").asString)
    }

    @Test
    fun anIncompleteReportIsNotSent() {
        val create = createReport()
        val form = create.binding
        form.etTitle.setText("Nur ein Titel")
        form.bottomButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Every missing part is marked at once; the title is there.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(form.fifthIcon, form.fourthIcon, form.secondIcon, form.thirdIcon).map { it.visibility })
        assertTrue(listOf(form.fourthIcon, form.secondIcon, form.thirdIcon).all { it.drawable != null })
        // The form stays open with its button enabled, so the citizen can complete it and send
        // again.
        assertTrue(!create.isFinishing && form.bottomButton.isEnabled)
        assertTrue(town.store.all("reports").none { it.get("title").asString == "Nur ein Titel" })
    }
}
