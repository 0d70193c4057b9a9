package jobs

import com.evtevan.v2.features.notifications.ui.screens.NotificationCenterActivity
import notification.settings.NotificationSettingsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.json

/** Per-page notification settings: a citizen who follows a page turns its notifications off; the server keeps it. */
@RunWith(RobolectricTestRunner::class)
class PageNotificationSettingsJobTest : TownJobTest() {

    @Test
    fun theCitizenTurnsAPagesNotificationsOff() {
        val connection = town.store.insert("connections", json("userId" to "u0000000000000000000001", "id" to "p0000000000000000000002",
            "type" to "page", "notificationSettings" to json("notificationsEnabled" to true, "pushNotificationsEnabled" to true)))
        signIn()
        val host = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        NotificationSettingsFragment.showIn(host, "p0000000000000000000002")
        val sheet = waitFor { host.supportFragmentManager.fragments.firstOrNull { it is NotificationSettingsFragment } as NotificationSettingsFragment? }
        // The loaded settings select the "on" option.
        waitFor { sheet.binding.secondRadio.takeIf { it.isChecked } }

        sheet.binding.headerLayout.performClick()
        waitFor { sheet.binding.firstRadio.takeIf { it.isChecked } }
        val saved = connection.getAsJsonObject("notificationSettings")
        assertFalse(saved.get("notificationsEnabled").asBoolean)
        assertTrue(!saved.get("pushNotificationsEnabled").asBoolean)
    }
}
