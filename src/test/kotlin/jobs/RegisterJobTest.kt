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

/** Registration: a new citizen enters an email, a password and the code the server sent, and is led to onboarding. */
@RunWith(RobolectricTestRunner::class)
class RegisterJobTest : AuthJobTest() {

    @Test
    fun aNewCitizenRegistersWithEmailAndCode() {
        val register = launch(RegisterActivity::class.java)
        register.shown<EditText>(CR.id.input_text).setText("ben@example.org")
        register.shown<View>(CR.id.button_secondary).performClick()
        register.shown<EditText>(VR.id.input_field).setText("Sunny-Town-7")
        register.shown<View>(VR.id.submit_button).performClick()
        register.shown<EditText>(VR.id.edit_input).setText(server.store.verifications.values.single().code)
        assertEquals(OnboardingActivityV2::class.java.name, awaitNextActivity(register)?.component?.className)
    }
}
