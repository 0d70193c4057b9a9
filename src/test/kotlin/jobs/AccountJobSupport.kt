package jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import server.TownServer

/** All views of type [T] under this view. */
inline fun <reified T : View> View.all(): List<T> = tree(this).filterIsInstance<T>()

fun tree(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

/** Runs the main looper until [probe] gives a value. */
fun <T : Any> waitFor(timeoutMs: Long = 15_000, probe: () -> T?): T {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        probe()?.let { return it }
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        Thread.sleep(50)
    }
}

/** The next started activity of class [target], passing over others the screen starts first (a permission request). */
fun awaitStarted(activity: Activity, target: Class<out Activity>): Intent =
    waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == target.name } }

/** The REST stand-in that [TownJobTest] runs for this test, to see the state that the app's requests left. */
val TownJobTest.town: TownServer
    get() = TownJobTest::class.java.getDeclaredField("server").apply { isAccessible = true }.get(this) as TownServer
