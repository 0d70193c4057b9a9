package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.R
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A job test that starts screens itself; they are destroyed after the test, so their background work ends with it. */
abstract class AuthJobTest : TownJobTest() {
    private val started = mutableListOf<ActivityController<*>>()

    /** Starts [type] as the system would. */
    fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    /** Signs in ([signedIn]: the login screen's answer) and starts the main screen as the login screen starts it; taps the bottom bar's [tab] if given. */
    fun mainScreen(tab: Int? = null, signedIn: Intent? = signIn()): MainActivity = launch(MainActivity::class.java, signedIn).also { main ->
        tab?.let { main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = it }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the screen of [type] that [from] started (passing over others it started first), as the system would. */
    fun <A : Activity> follow(from: Activity, type: Class<A>): A = launch(type, awaitStarted(from, type))

    /** Starts the app as the system does for [intent] (the launcher's, or a link's): the activity the manifest gives it. */
    fun startApp(intent: Intent): Activity {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val target = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(target.name) as Class<Activity>, Intent(intent).setClassName(context, target.name))
    }

    /** Recreates [screen] as a configuration change does (the device turned); gives the new one. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> recreate(screen: A): A = started.first { it.get() === screen }.recreate().get() as A

    /** Hands [intent] to the running [screen], as the system does for a screen on top (an NFC reader's tag). */
    fun deliver(screen: Activity, intent: Intent) { started.first { it.get() === screen }.newIntent(intent) }

    @After
    fun destroyScreens() = started.forEach { runCatching { it.pause().stop().destroy() } }

    /** Runs the main looper until [find] gives a value (the app works on background threads). */
    fun <T> FragmentActivity.await(what: String, find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        error("$what not shown:\n" + dump(window.decorView, ""))
    }

    /** The view with [id] once it is shown. */
    fun <T : View> FragmentActivity.shown(id: Int): T =
        await(resources.getResourceEntryName(id)) { findViewById<T>(id)?.takeIf { it.isShown } }

    private fun dump(v: View, indent: String): String = indent + v.javaClass.simpleName + " " +
        (runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() ?: "") + " " + (v as? TextView)?.text +
        " shown=" + v.isShown + " ${v.width}x${v.height}" +
        ((v as? androidx.recyclerview.widget.RecyclerView)?.let { " items=" + it.adapter?.itemCount } ?: "") + "\n" +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), "$indent  ") } } ?: "")
}
