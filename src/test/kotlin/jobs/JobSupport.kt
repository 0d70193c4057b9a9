package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.core.ui.views.search.SearchInputView
import com.evtevan.v2.core.ui.views.button.Chip
import com.evtevan.v2.features.startup.ui.screens.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import server.TownServer

/**
 * Starts the REST stand-in on the port of the app's server setting. The libraries' startup initializers stay off: on a
 * device they run before the Application, here they would run after it (EmojiCompat's then refuses its second load).
 */
fun startTown(): TownServer {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val port = java.net.URI(context.getString(com.evtevan.cities.R.string.server_url)).port
    // Another run on this machine may hold the port for the length of its test: wait for it.
    val deadline = System.currentTimeMillis() + 300_000
    while (true) {
        try { return TownServer(port).start() } catch (busy: java.net.BindException) {
            if (System.currentTimeMillis() > deadline) throw busy
            Thread.sleep(200)
        }
    }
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

/** The login screen, its form sent with the stand-in's citizen's email and password. */
fun submitLogin(email: String = "anna@example.org", password: String = "Town-2026!"): LoginActivity {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    // The form's views, by the numbers FormScreenBinding binds: email, password, submit.
    login.findViewById<EditText>(2131296633).setText(email)
    login.findViewById<EditText>(2131296638).setText(password)
    login.findViewById<Button>(2131296412).performClick()
    return login
}

/** Signs in on the login screen as the stand-in's citizen; gives the intent the screen starts. */
fun signIn(email: String = "anna@example.org", password: String = "Town-2026!"): Intent? = awaitNextActivity(submitLogin(email, password))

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

/** The views shown under this view (this one included), top to bottom. */
fun View.shownViews(): List<View> = if (visibility != View.VISIBLE) emptyList()
    else listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).shownViews() } } ?: emptyList())

/** A view's text: a TextView's, or a chip's (which draws its own). */
private fun textOf(v: View): String? = (v as? TextView)?.text?.toString() ?: (v as? Chip)?.text

/** The texts of the views shown under this view, top to bottom. */
fun View.texts(): List<String> = shownViews().mapNotNull { textOf(it)?.takeIf { t -> t.isNotBlank() } }

fun Activity.texts(): List<String> = window.decorView.texts()

/** Runs the main looper until a text shown under [root] holds [text] (the app works on background threads). */
fun shows(root: () -> View?, text: String, timeoutMs: Long = 15_000): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (root()?.texts()?.any { text in it } != true) {
        if (System.currentTimeMillis() > deadline) return false
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return true
}

fun Activity.shows(text: String) = shows({ window.decorView }, text)

fun Activity.assertShows(vararg text: String) = text.forEach { assertTrue("$it in ${texts()}", shows(it)) }

/** Taps the shown view under this one with exactly this text, or the nearest of its parents that reacts to taps. */
fun View.tap(text: String) {
    val found = shownViews().firstOrNull { textOf(it) == text } ?: error("$text not in ${texts()}")
    (generateSequence(found) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: error("nothing to tap around $text")).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun Activity.tap(text: String) = window.decorView.tap(text)

/** The row of a list under this view that shows [text] (the innermost list's), scrolled into view; null if none does. */
fun View.findRow(text: String): View? = shownViews().filterIsInstance<RecyclerView>().reversed().firstNotNullOfOrNull { list ->
    (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        (0 until list.childCount).map(list::getChildAt).firstOrNull { row -> row.texts().any { text in it } }
    }
}

/** The row that shows [text] once a list under this view shows it (the app loads its lists in the background). */
fun View.row(text: String): View {
    val deadline = System.currentTimeMillis() + 15_000
    while (true) {
        findRow(text)?.let { return it }
        assertTrue("$text in no row of ${texts()}", System.currentTimeMillis() < deadline)
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

fun Activity.row(text: String): View = window.decorView.row(text)

/** Types [query] into the shown search field under this view and presses the keyboard's search key. */
fun View.search(query: String) {
    val field = waitFor { shownViews().filterIsInstance<SearchInputView>().firstOrNull() }
    field.setText(query)
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The fragment of type [F] under this screen (a tab, a sheet, or one they hold) once its view exists. */
inline fun <reified F : Fragment> FragmentActivity.fragment(): F = waitFor { findFragment(supportFragmentManager, F::class.java) }

fun <F : Fragment> findFragment(fm: FragmentManager, type: Class<F>): F? = fm.fragments.firstNotNullOfOrNull {
    type.takeIf { t -> t.isInstance(it) && it.view != null }?.cast(it) ?: findFragment(it.childFragmentManager, type)
}
