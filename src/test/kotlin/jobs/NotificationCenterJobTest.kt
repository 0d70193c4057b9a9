package jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.ObjectItem
import app.ui.decoration.ObjectsAdapter
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity
import com.evtevan.v2.features.notifications.ui.screens.NotificationGenericFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification center: a signed-in citizen opens it and sees the notifications the server holds for them. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterJobTest : TownJobTest() {

    @Test
    fun theCenterListsTheNotificationsAndOpensOne() {
        signIn()
        val center = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        val adapter = waitFor {
            center.window.decorView.all<RecyclerView>().mapNotNull { it.adapter as? ObjectsAdapter }
                .firstOrNull { a -> a.currentItems.count { it is ObjectItem } == 2 }
        }
        val list = center.window.decorView.all<RecyclerView>().first { it.adapter === adapter }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // The newest one, a message with a title and body, opens in its own sheet.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { list.getChildAdapterPosition(it) == adapter.currentItems.indexOfFirst { i -> i is ObjectItem } }
        row.performClick()
        val sheet = waitFor { center.supportFragmentManager.fragments.firstOrNull { it is NotificationGenericFragment } }
        assertTrue(sheet.isAdded)
    }
}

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
