package jobs

import com.evtevan.cities.R
import notification.settings.NotificationSettingsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.json

/** Per-page notification settings: on the page of a followed page a citizen turns its push notifications off, then all of them; the server keeps it. */
@RunWith(RobolectricTestRunner::class)
class PageNotificationSettingsJobTest : AuthJobTest() {

    @Test
    fun theCitizenTurnsAPagesNotificationsOff() {
        val connection = town.store.insert("connections", json("userId" to "u0000000000000000000001", "id" to "p0000000000000000000002",
            "type" to "page", "notificationSettings" to json("notificationsEnabled" to true, "pushNotificationsEnabled" to true)))
        val page = pageScreen("Bücherei Lindenau")
        waitFor { page.findViewById<android.view.View>(R.id.secondary_button)?.takeIf { it.isShown } }.performClick()
        val sheet = page.fragment<NotificationSettingsFragment>()
        // The loaded settings select the "on" option.
        waitFor { sheet.binding.secondRadio.takeIf { it.isChecked } }

        // The push switch follows the loaded settings and turns push alone off.
        assertTrue(sheet.binding.swNotifications.isChecked)
        sheet.requireView().tap(page.getString(R.string.user_profile_push_notifications))
        waitFor { connection.getAsJsonObject("notificationSettings").takeIf { !it.get("pushNotificationsEnabled").asBoolean } }
        assertTrue(connection.getAsJsonObject("notificationSettings").get("notificationsEnabled").asBoolean)

        sheet.requireView().tap(page.getString(R.string.page_notifications_off))
        waitFor { sheet.binding.firstRadio.takeIf { it.isChecked } }
        val saved = waitFor { connection.getAsJsonObject("notificationSettings").takeIf { !it.get("notificationsEnabled").asBoolean } }
        assertFalse(saved.get("pushNotificationsEnabled").asBoolean)
    }
}
