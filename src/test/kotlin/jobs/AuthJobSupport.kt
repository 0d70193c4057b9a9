package jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.net.BindException
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.TownServer

/**
 * A job test of the sign-in area against the REST stand-in, which it can reach for its store. The stand-in's port is
 * fixed by the app's setting, so a start waits while another test run holds it.
 */
abstract class AuthJobTest {
    lateinit var server: TownServer

    @Before
    fun startServer() {
        val deadline = System.currentTimeMillis() + 120_000
        while (true) {
            try {
                server = startTown(); return
            } catch (e: BindException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(200)
            }
        }
    }

    private val started = mutableListOf<ActivityController<*>>()

    /** Starts [type] as the system would; it is destroyed after the test, so its background work ends with it. */
    fun <A : Activity> launch(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    @After
    fun stopServer() {
        started.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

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
