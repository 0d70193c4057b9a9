/*
 * Walks a password reset through the real screens against the test server, then checks the result
 * in the server's store and by signing in again. The first test goes from the login link to the
 * reset screen, sends the address, and briefly opens the change-address fragment before cancelling
 * it. It then types the verification code read from the server's store, submits a new password and
 * waits until the store holds it. The second test only checks that the phone-number mode enables
 * its button for valid input.
 */
package jobs

import android.view.View
import android.widget.EditText
import app.auth.signin.ChangeAuthenticationFragment
import com.evtevan.v2.core.ui.views.phonenumber.PhoneNumberView
import com.evtevan.v2.features.startup.ui.screens.LoginActivity
import com.evtevan.v2.features.startup.ui.screens.reset.ResetPasswordActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.evtevan.cities.R as CR
import com.evtevan.v2.R as VR

/** Password reset: a citizen who forgot the password gets a code, sets a new password and signs in with it. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordJobTest : AuthJobTest() {

    @Test
    fun aCitizenResetsThePasswordWithTheCode() {
        // The login screen's link starts the reset.
        val login = launch(LoginActivity::class.java)
        login.tap(login.getString(CR.string.login_dynamic_subtext_1))
        val reset = follow(login, ResetPasswordActivity::class.java)
        reset.shown<EditText>(CR.id.input).setText("anna@example.org")
        reset.shown<View>(CR.id.button).performClick()
        // The code step's icon offers to change the address; the citizen keeps it.
        reset.shown<View>(CR.id.icon).performClick()
        val change = reset.fragment<ChangeAuthenticationFragment>().requireView()
        assertTrue(reset.getString(CR.string.register_change_email_action) in change.texts())
        change.tap(reset.getString(CR.string.cancel))
        // single() needs exactly one pending verification in the store, so the code typed is the
        // one this reset just asked for.
        reset.shown<EditText>(CR.id.etVerificationCode).setText(server.store.verifications.values.single().code)
        // The code screen names the request that the code belongs to.
        reset.assertShows(reset.getString(CR.string.we_emailed_you_code, server.store.verifications.values.single().id))
        // The same new password goes into both fields before the submit.
        reset.shown<EditText>(VR.id.et_password).setText("Winter-Town-9")
        reset.shown<EditText>(VR.id.et_email).setText("Winter-Town-9")
        reset.shown<View>(VR.id.action_submit).performClick()
        // The lambda yields null until the stored password equals the new one, so the wait ends
        // only once the server has saved it.
        reset.await("the reset") { server.store.accounts["anna@example.org"]!!.password.takeIf { it == "Winter-Town-9" } }
        // Signing in with the new password must land on MainActivity, which shows the store change
        // is the password used at login.
        assertEquals(MainActivity::class.java.name, signIn(password = "Winter-Town-9")?.component?.className)
    }

    @Test
    fun aValidPhoneNumberLetsTheResetGoOn() {
        val login = launch(LoginActivity::class.java)
        login.tap(login.getString(CR.string.login_dynamic_subtext_1))
        val reset = follow(login, ResetPasswordActivity::class.java)
        reset.shown<View>(CR.id.segment_login_phone).performClick()
        val phone = reset.shown<PhoneNumberView>(CR.id.phoneNumber)
        // A full international number enables the button, and two digits disable it again, so the
        // button follows the number's validity both ways.
        phone.setPhoneNumber("+493012345678")
        assertTrue(reset.shown<View>(CR.id.button).isEnabled)
        phone.setPhoneNumber("12")
        assertFalse(reset.shown<View>(CR.id.button).isEnabled)
    }
}
