package jobs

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
        // Its All / Unread segment shows, and its icon is a small part of its row (it drew as wide as the row).
        assertTrue(center.findViewById<android.view.View>(com.evtevan.cities.R.id.tab).isShown)
        val icon = row.findViewById<android.view.View>(com.evtevan.cities.R.id.dot_icon)
        assertTrue("an icon ${icon.width} px wide in a row ${row.width} px wide", icon.width < row.width / 4)
        row.performClick()
        val sheet = waitFor { center.supportFragmentManager.fragments.firstOrNull { it is NotificationGenericFragment } }
        assertTrue(sheet.isAdded)
    }
}
