package jobs

import android.app.DatePickerDialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.config.TimeZones
import app.feature.emptystate.DatePickerDialogFragment
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.user.ui.screens.BirthDatePickerFragment
import com.evtevan.v2.features.user.ui.screens.ChangeNameFragment
import com.evtevan.v2.features.user.ui.screens.ChangePasswordFragment
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity
import com.evtevan.v2.features.user.ui.screens.MyConnectionsActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import server.json

/** The account screens, from the profile tab: a citizen changes their name, sets and removes their birth date, changes their password, asks to delete the account and sees their connections and unfollows a page there; the server keeps it. */
@RunWith(RobolectricTestRunner::class)
class MyAccountJobTest : AuthJobTest() {

    /**
     * Waiting for the seeded full name to appear means the account data has arrived before a test
     * clicks anything.
     */
    private fun account(): MyAccountActivity = fromProfile(R.string.user_profile_account, MyAccountActivity::class.java)
        .also { a -> waitFor<TextView> { a.window.decorView.all<TextView>().firstOrNull { it.text.toString() == "Anna Berger" } } }

    @Test
    fun theCitizenChangesTheirName() {
        val account = account()
        account.binding.dividerFour.performClick()
        val form = account.fragment<ChangeNameFragment>()
        form.binding.etLastName.setText("Lindner")
        form.binding.subtitleText.performClick()
        // The new name must appear on screen joined as first and last name, while the server's
        // user record keeps the last name on its own.
        waitFor { account.window.decorView.all<TextView>().firstOrNull { it.text.toString() == "Anna Lindner" } }
        assertEquals("Lindner", town.store.get("users", "u0000000000000000000001").get("lastname").asString)
    }

    /** Types [keys] one by one at the cursor, as a keyboard does, letting the form answer each key. */
    private fun EditText.type(keys: String) = keys.forEach { text.insert(selectionEnd, it.toString()); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun aNameTypedKeyByKeyKeepsItsOrder() {
        val account = account()
        account.binding.dividerFour.performClick()
        val field = account.fragment<ChangeNameFragment>().binding.etLastName
        // The field is emptied first so that only the typed keys remain to compare.
        field.text?.clear()
        // type inserts at selectionEnd and idles after each character. A text watcher that moved
        // the cursor while rewriting the field would therefore scramble the order and fail the
        // equality below.
        field.type("Lindner")
        assertEquals("Lindner", field.text.toString())
    }

    @Test
    fun theCitizenStoresTheirBirthDate() {
        val account = account()
        account.binding.dividerOne.performClick()
        val birth = account.fragment<BirthDatePickerFragment>()
        val form = birth.requireView()
        // The field opens the date picker as the finger lifts.
        val field = form.findViewById<View>(R.id.input_layout)
        val now = SystemClock.uptimeMillis()
        // Both events go to the field at the same point, 50 ms apart. The picker is then looked
        // for among the birth fragment's child fragments.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val picker = waitFor { birth.childFragmentManager.fragments.filterIsInstance<DatePickerDialogFragment>().firstOrNull()?.dialog } as DatePickerDialog
        // DatePicker months count from zero, so index 2 is the third month. The server is
        // therefore expected to store a date starting with that year and month 03, day 09.
        picker.datePicker.updateDate(1991, 2, 9)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // The field shows the picked date, which the form's save stores.
        waitFor { form.findViewById<TextView>(R.id.input_text).text.takeIf { it.isNotEmpty() } }
        form.tap(account.getString(R.string.save))
        waitFor { town.store.get("users", "u0000000000000000000001").get("birthDate")?.takeIf { it.isJsonPrimitive && it.asString.startsWith("1991-03-09") } }
        // The expected on-screen text is built with the app's own legacy numeric date format, so
        // the check does not depend on the locale's pattern.
        val shown = TimeZones.DateFormats.numericDateLegacy.format(LocalDate.of(1991, 3, 9))
        waitFor { account.window.decorView.all<TextView>().firstOrNull { it.text.toString() == shown } }

        // The form's remove icon clears the date, and Save removes it at the server and from the page.
        account.binding.dividerOne.performClick()
        // Opening the form again yields a new fragment instance. Comparing by identity against the
        // first instance keeps the stale form's view from being read.
        val again = waitFor { account.supportFragmentManager.fragments.filterIsInstance<BirthDatePickerFragment>().firstOrNull { it !== birth && it.view != null } }.requireView()
        waitFor { again.findViewById<View>(R.id.clear_icon).takeIf { it.isShown } }.performClick()
        again.tap(account.getString(R.string.save))
        // A removed date counts whether birthDate is absent or JSON null. takeIf turns a false
        // result into null, the same way the other waits here signal that the condition does not
        // hold yet.
        waitFor { town.store.get("users", "u0000000000000000000001").get("birthDate").let { it == null || it.isJsonNull }.takeIf { it } }
        assertTrue(idleUntil { account.window.decorView.all<TextView>().none { it.text.toString() == shown } })
    }

    @Test
    fun theCitizenChangesTheirPassword() {
        val account = account()
        account.binding.dividerFive.performClick()
        val form = account.fragment<ChangePasswordFragment>()
        form.binding.etCurrentPassword.setText("Town-2026!")
        form.binding.etNewPassword.setText("Linden-2027!")
        // A repeat that differs is refused on the form.
        form.binding.etRepeatNewPassword.setText("Linden-2028!")
        form.binding.secondLabel.performClick()
        // A repeat that differs is caught on the form itself: the error appears on thirdLayout
        // right after the click, with no waiting.
        assertEquals(account.getString(R.string.password_differ_error), form.binding.thirdLayout.error)

        form.binding.etRepeatNewPassword.setText("Linden-2027!")
        // A wrong current password is refused at the server, and the toast says that the password was not changed.
        form.binding.etCurrentPassword.setText("Town-2025!")
        // With the repeat now matching, the current password differs from the one the sign-in
        // used. The request therefore reaches the server and fails, and the toast's text must
        // contain "not changed".
        form.binding.secondLabel.performClick()
        val toast = waitFor { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() }
        assertTrue(toast, "not changed" in toast)
        form.binding.etCurrentPassword.setText("Town-2026!")
        form.binding.secondLabel.performClick()
        waitFor { town.store.accounts["anna@example.org"]!!.takeIf { it.password == "Linden-2027!" } }
    }

    @Test
    fun aPasswordTypedKeyByKeyKeepsItsOrder() {
        val account = account()
        account.binding.dividerFive.performClick()
        val field = account.fragment<ChangePasswordFragment>().binding.etNewPassword
        field.type("Linden-2027!")
        assertEquals("Linden-2027!", field.text.toString())
    }

    @Test
    fun theCitizenAsksToDeleteTheirAccount() {
        val account = account()
        account.binding.dividerTwo.performClick()
        val dialog = account.fragment<ProceedFragment>().requireView()
        // The confirm dialog is a ProceedFragment. Tapping its deletion entry must record
        // deletionRequestedAt on the citizen's user record, which the wait below polls for.
        assertTrue(account.getString(R.string.account_deleting_confirm) in dialog.texts())
        dialog.tap(account.getString(R.string.account_deletion))
        waitFor { town.store.get("users", "u0000000000000000000001").get("deletionRequestedAt") }
    }

    @Test
    fun theConnectionsListTheCitizensCityAndPages() {
        town.store.insert("connections", json("userId" to "u0000000000000000000001", "id" to "p0000000000000000000002", "type" to "page"))
        // Another citizen's connection.
        town.store.insert("connections", json("userId" to "u0000000000000000000002", "id" to "p0000000000000000000003", "type" to "page"))
        val connections = fromProfile(R.string.user_profile_connections, MyConnectionsActivity::class.java)
        connections.row("Lindenau")
        connections.row("Bücherei Lindenau")
        // findRow checks once, without waiting; the earlier row calls have already waited for the
        // list to load. The café's connection belongs to another user, so its row must be missing.
        assertNull(connections.window.decorView.findRow("Café am Markt"))
    }

    @Test
    fun aPageIsUnfollowedFromTheConnections() {
        val cafe = "p0000000000000000000003"
        town.store.insert("connections", json("userId" to "u0000000000000000000001", "id" to cafe, "type" to "page"))
        val connections = fromProfile(R.string.user_profile_connections, MyConnectionsActivity::class.java)
        connections.row("Café am Markt").findViewById<TextView>(R.id.followButton).performClick()
        // The unfollow tap must remove the café's connection at the server. The wait continues
        // until no stored connection carries the café's id.
        waitFor { town.store.all("connections").none { it.get("id").asString == cafe }.takeIf { it } }

        // The page's row opens the page, which offers to follow it again.
        connections.row("Café am Markt").performClick()
        val page = follow(connections, PageDetailActivityV2::class.java)
        assertEquals(cafe, page.intent.getStringExtra("id"))
        // The page opened from the row must show the follow title on its button, offering to
        // follow the page again.
        waitFor { page.findViewById<TextView>(R.id.followButton).takeIf { it.text.toString() == page.getString(R.string.button_title_follow) } }
    }
}
