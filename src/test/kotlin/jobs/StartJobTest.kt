package jobs

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.evtevan.cities.R as CR

/** Starts the app from the launcher, as a tap on its icon does; gives the screen the start went on to. */
internal fun AuthJobTest.startFromLauncher(): android.app.Activity {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val start = startApp(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    val next = waitFor { org.robolectric.Shadows.shadowOf(start).nextStartedActivity }
    @Suppress("UNCHECKED_CAST")
    return launch(Class.forName(next.component!!.className) as Class<android.app.Activity>, next)
}

/** The start job: the launcher shows a citizen who has not signed in the registration form, and a signed-in one the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest : AuthJobTest() {

    @Test
    fun theStartLeadsToRegistrationUntilSignedInThenToTheMainScreen() {
        val register = startFromLauncher() as RegisterActivity
        register.shown<EditText>(CR.id.input_text)
        signIn()
        assertEquals(MainActivity::class.java, startFromLauncher().javaClass)
    }
}
