package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.features.startup.ui.screens.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Before
import server.TownServer

/**
 * Starts the REST stand-in on the port of the app's server setting. The libraries' startup initializers stay off: on a
 * device they run before the Application, here they would run after it (EmojiCompat's then refuses its second load).
 */
fun startTown(): TownServer {
    val context = ApplicationProvider.getApplicationContext<Application>()
    return TownServer(java.net.URI(context.getString(com.evtevan.cities.R.string.server_url)).port).start()
}

/** Runs the main looper until [activity] starts another activity (the app works on background threads). */
fun awaitNextActivity(activity: Activity, timeoutMs: Long = 15_000): Intent? {
    val deadline = System.currentTimeMillis() + timeoutMs
    var next = shadowOf(activity).nextStartedActivity
    while (next == null && System.currentTimeMillis() < deadline) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        next = shadowOf(activity).nextStartedActivity
    }
    return next
}

/** Signs in on the login screen as the stand-in's citizen; gives the intent the screen starts. */
fun signIn(email: String = "anna@example.org", password: String = "Town-2026!"): Intent? {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    // The form's views, by the numbers FormScreenBinding binds: email, password, submit.
    login.findViewById<EditText>(2131296633).setText(email)
    login.findViewById<EditText>(2131296638).setText(password)
    login.findViewById<Button>(2131296412).performClick()
    return awaitNextActivity(login)
}

/** A job test against the REST stand-in, which runs for each test. */
abstract class TownJobTest {
    lateinit var server: TownServer

    @Before
    fun startServer() {
        server = startTown()
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until [done] holds or the time is up; gives [done]'s last answer. */
    fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done()
    }
}
