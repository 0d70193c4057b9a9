package jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.ObjectItem
import app.ui.decoration.ObjectsAdapter
import com.evtevan.cities.R
import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity
import com.evtevan.v2.features.notifications.ui.screens.NotificationGenericFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.json

/** The notification center: a signed-in citizen opens it from the home tab's bell and sees the notifications the server holds for them. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterJobTest : AuthJobTest() {

    private fun NotificationCenterActivity.objects(count: Int): ObjectsAdapter = waitFor {
        window.decorView.all<RecyclerView>().mapNotNull { it.adapter as? ObjectsAdapter }
            .firstOrNull { a -> a.currentItems.count { it is ObjectItem } == count }
    }

    @Test
    fun theCenterListsTheNotificationsAndOpensOne() {
        val center = notificationCenter()
        val adapter = center.objects(2)
        val list = center.window.decorView.all<RecyclerView>().first { it.adapter === adapter }
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // The newest one, a message with a title and body, opens in its own sheet.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { list.getChildAdapterPosition(it) == adapter.currentItems.indexOfFirst { i -> i is ObjectItem } }
        // Its icon is a small part of its row (it drew as wide as the row).
        val icon = row.findViewById<View>(R.id.dot_icon)
        assertTrue("an icon ${icon.width} px wide in a row ${row.width} px wide", icon.width < row.width / 4)
        row.performClick()
        val sheet = waitFor { center.supportFragmentManager.fragments.firstOrNull { it is NotificationGenericFragment } }
        assertTrue(sheet.isAdded)
    }

    /** More notifications than the screen holds, every other one read: All / Unread stays on the screen, and Unread lists the unread alone. */
    @Test
    fun unreadListsTheUnreadAloneHoweverManyThereAre() {
        for (i in 1..14) town.store.insert("notifications", json("userId" to "u0000000000000000000001", "type" to "generic-with-title-and-body",
            "receivedAt" to "2026-12-%02dT09:00:00Z".format(10 + i), "title" to "Meldung $i", "body" to "Text $i").apply {
                if (i % 2 == 0) addProperty("markedAsReadAt", "2026-12-20T09:00:00Z") })
        val center = notificationCenter()
        center.objects(16)
        val tab = center.findViewById<View>(R.id.tab)
        val at = IntArray(2).also(tab::getLocationInWindow)
        val screen = center.window.decorView.height
        assertTrue("All / Unread at y ${at[1]}..${at[1] + tab.height} of a $screen px screen", tab.isShown && at[1] + tab.height <= screen)
        center.tap(center.getString(R.string.notifications_unread))
        // Seven of the fourteen and the two of the seed are unread.
        val unread = center.objects(9).currentItems.filterIsInstance<ObjectItem>()
        assertTrue(unread.none { it.item.isActionable })
    }
}
