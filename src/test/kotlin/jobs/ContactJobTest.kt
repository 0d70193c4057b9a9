/*
 * Checks that a contact picked from search opens a detail sheet showing its fields. The sheet is
 * awaited under the tab's child fragment manager by its tag, and each field's view is then
 * compared with the expected text.
 */
package jobs

import android.widget.TextView
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.acronym.AcronymView
import com.evtevan.v2.features.contacts.ui.screens.ContactDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A page's contact found in search shows its photo, position, description, e-mail and numbers. */
@RunWith(RobolectricTestRunner::class)
class ContactJobTest : AuthJobTest() {

    @Test
    fun aContactShowsItsPhotoDescriptionAndNumbers() {
        val (main, tab) = pickFromSearch("Schulz", "Maria Schulz")
        // The wait ends only once the name has text, so the checks below never read a sheet that
        // is not yet filled.
        val sheet = main.await("the contact") {
            (tab.childFragmentManager.findFragmentByTag("ContactDetailFragment") as ContactDetailFragment?)?.view
                ?.takeIf { it.findViewById<TextView>(R.id.contactName).text.isNotEmpty() }
        }
        fun text(id: Int) = sheet.findViewById<TextView>(id).text.toString()
        assertEquals("Maria Schulz", text(R.id.contactName))
        assertEquals("Standesamt", text(R.id.contactPosition))
        // trim makes the check ignore whitespace around the description.
        assertEquals("Trauungen nach Vereinbarung.", text(R.id.contactDescription).trim())
        assertEquals("standesamt@lindenau.example", text(R.id.contactEmail))
        // Both numbers share one view, split by a newline.
        assertEquals("+49 3521 12340\nMobil: +49 170 1234567", text(R.id.contactPhone))
        // The photo is checked by the address of the image the view shows, not by its pixels.
        assertEquals("https://town-uploads.s3.eu-central-1.amazonaws.com/pages/p0000000000000000000001/contacts/schulz.jpg",
            sheet.findViewById<AcronymView>(R.id.contactPhoto).shownImage?.url)
    }
}
