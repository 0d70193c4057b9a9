package jobs

import android.widget.EditText
import android.view.View
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.evtevan.cities.R as CR
import com.evtevan.v2.R as VR

/** Registration: from the app's start a new citizen enters an email, a password and the code the server sent; the server keeps the account, and the citizen is led to onboarding. */
@RunWith(RobolectricTestRunner::class)
class RegisterJobTest : AuthJobTest() {

    @Test
    fun aNewCitizenRegistersWithEmailAndCode() {
        val register = startFromLauncher() as RegisterActivity
        register.shown<EditText>(CR.id.input_text).setText("ben@example.org")
        register.shown<View>(CR.id.button_secondary).performClick()
        register.shown<EditText>(VR.id.input_field).setText("Sunny-Town-7")
        register.shown<View>(VR.id.submit_button).performClick()
        val code = register.shown<EditText>(VR.id.edit_input)
        val verification = server.store.verifications.values.single()
        // The code step names the request that the code belongs to.
        register.assertShows(register.getString(CR.string.register_fragment_verification_subtitle, verification.id))
        code.setText(verification.code)
        assertEquals(OnboardingActivityV2::class.java.name, awaitNextActivity(register)?.component?.className)
        val account = server.store.accounts["ben@example.org"]!!
        assertEquals("Sunny-Town-7", account.password)
        assertEquals("ben@example.org", server.store.get("users", account.userId).get("email").asString)
    }
}
