package jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
