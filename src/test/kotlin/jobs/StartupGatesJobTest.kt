package jobs

import androidx.fragment.app.DialogFragment
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.screens.MaintenanceActivity
import com.evtevan.v2.core.ui.screens.UpdateRequiredActivity
import com.evtevan.v2.features.tos.ui.screens.TOSActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gates at the start: the server's maintenance, an app too old for the server, and terms the user has not accepted yet. */
@RunWith(RobolectricTestRunner::class)
class StartupGatesJobTest : AuthJobTest() {

    /** Signs in at a closed gate: the screen that the gate opens, and the login form's dialog reads the server's sentence. */
    private fun signInAtTheGate(sentence: String): android.content.Intent? {
        val login = submitLogin()
        val next = awaitNextActivity(login)
        val dialog = waitFor { login.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog }
        assertTrue(shows({ dialog.window?.decorView }, sentence))
        return next
    }

    @Test
    fun aServerInMaintenanceOpensTheMaintenanceScreen() {
        server.store.maintenance = true
        val next = signInAtTheGate("The service is being maintained. Please try again later.")
        assertEquals(MaintenanceActivity::class.java.name, next?.component?.className)
        launch(MaintenanceActivity::class.java, next).apply { assertShows(getString(R.string.maintenance_title), getString(R.string.close)) }
    }

    @Test
    fun anAppTooOldForTheServerOpensTheUpdateScreen() {
        server.store.minAppVersion = "2.8.0"
        val next = signInAtTheGate("This version of the app is no longer supported. Please update the app.")
        assertEquals(UpdateRequiredActivity::class.java.name, next?.component?.className)
        launch(UpdateRequiredActivity::class.java, next).apply { assertShows(getString(R.string.update_required_title), getString(R.string.update_required_action)) }
    }

    @Test
    fun termsAcceptedBeforeTheCurrentVersionOpenTheTermsScreen() {
        server.store.get("users", "u0000000000000000000001").getAsJsonObject("onboardingMetaData")
            .getAsJsonObject("legal").addProperty("acceptedAt", "2025-12-01T00:00:00Z")
        // The check runs on the user the app fetches (GET users/{id}), which the main screen does at its start.
        val main = launch(MainActivity::class.java, signIn())
        // Other screens the main screen starts on the way (the system's own intents among them) are passed over.
        val next = generateSequence { awaitNextActivity(main) }.firstOrNull { it.component?.className == TOSActivity::class.java.name }
        assertEquals(TOSActivity::class.java.name, next?.component?.className)
        // Accepting them (the screen's button, PhotoButtonBinding's number) records the time on the user.
        val tos = launch(TOSActivity::class.java, next)
        tos.shown<android.view.View>(2131296405).performClick()
        tos.await("the acceptance") { tos.takeIf { it.isFinishing } }
        val legal = server.store.get("users", "u0000000000000000000001").getAsJsonObject("onboardingMetaData").getAsJsonObject("legal")
        assertTrue(legal["acceptedAt"].asString > "2026-01-01")
    }
}
