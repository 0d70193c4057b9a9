package jobs

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.features.startup.ui.screens.LoginActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TownServer

/** The login job: a registered citizen signs in with email and password against the REST stand-in and reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    private lateinit var server: TownServer

    @Before
    fun startServer() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        server = TownServer(java.net.URI(context.getString(com.evtevan.cities.R.string.server_url)).port).start()
        Robolectric.setupContentProvider(InitializationProvider::class.java, context.packageName + ".androidx-startup")
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun signingInWithEmailOpensTheMainScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The form's views, by the numbers FormScreenBinding binds: email, password, submit.
        login.findViewById<EditText>(2131296633).setText("anna@example.org")
        login.findViewById<EditText>(2131296638).setText("Town-2026!")
        login.findViewById<Button>(2131296412).performClick()

        var next = shadowOf(login).nextStartedActivity
        val deadline = System.currentTimeMillis() + 15_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(login).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
