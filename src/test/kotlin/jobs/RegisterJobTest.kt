package jobs

import android.widget.EditText
import android.view.View
import app.password.ChangeAuthenticationFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.evtevan.cities.R as CR
import com.evtevan.v2.R as VR

/** Registration: from the app's start a new citizen enters an email, a password and the code the server sent; the code can be sent again, and to another address; the server keeps the account, and the citizen is led to onboarding. */
@RunWith(RobolectricTestRunner::class)
class RegisterJobTest : AuthJobTest() {

    @Test
    fun aNewCitizenRegistersWithEmailAndCode() {
        val register = startFromLauncher() as RegisterActivity
        register.shown<EditText>(CR.id.input_text).setText("ben@example.org")
        register.shown<View>(CR.id.button_secondary).performClick()
        register.shown<EditText>(VR.id.input_field).setText("Sunny-Town-7")
        register.shown<View>(VR.id.submit_button).performClick()
        register.shown<EditText>(VR.id.edit_input)
        // The code step names the request that the code belongs to.
        val verification = server.store.verifications.values.single()
        register.assertShows(register.getString(CR.string.register_fragment_verification_subtitle, verification.id))
        // The code step sends the code again, and to another address once the citizen changes it (its icon).
        register.tap(register.getString(CR.string.resend_code))
        register.await("the code sent again") { server.store.verifications.size.takeIf { it == 2 } }
        register.fragment<ProceedFragment>().requireView().tap(register.getString(android.R.string.ok))
        register.shown<View>(VR.id.icon).performClick()
        val change = register.fragment<ChangeAuthenticationFragment>().requireView()
        change.findViewById<EditText>(CR.id.input_016e).setText("ben.berger@example.org")
        change.tap(register.getString(CR.string.ok))
        val code = register.await("the code for the new address") { server.store.verifications.values.singleOrNull { it.login == "ben.berger@example.org" } }
        register.fragment<ProceedFragment>().requireView().tap(register.getString(android.R.string.ok))
        register.shown<EditText>(VR.id.edit_input).setText(code.code)
        assertEquals(OnboardingActivityV2::class.java.name, awaitNextActivity(register)?.component?.className)
        val account = server.store.accounts["ben.berger@example.org"]!!
        assertEquals("Sunny-Town-7", account.password)
        assertEquals("ben.berger@example.org", server.store.get("users", account.userId).get("email").asString)
    }

    @Test
    fun aMistypedPhoneNumberIsToldInWords() {
        val register = startFromLauncher() as RegisterActivity
        register.shown<View>(CR.id.button_phone).performClick()
        register.shown<EditText>(CR.id.input_017f).setText("12")
        register.shown<View>(CR.id.button_secondary).performClick()
        val dialog = register.await("the message") { register.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("ok") as DialogFragment? }?.dialog }
        assertTrue(dialog.window!!.decorView.texts().contains(register.getString(CR.string.error_R_common_phone)))
    }
}
