package jobs

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.notifications.PushNotificationService
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push notifications: the service registers the device's token with the server, shows a received push as a system
 * notification, and tapping it leads through the launcher to the main screen, which opens what the push names.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationJobTest : TownJobTest() {

    @Test
    fun theDeviceTokenIsRegistered() {
        signIn()
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("device-token-1")
        waitFor { town.store.all("deviceTokens").firstOrNull { it.get("token").asString == "device-token-1" } }
    }

    @Test
    fun aPushShowsANotificationThatOpensThePost() {
        signIn()
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(
            mapOf("type" to "post-published", "postId" to "t0000000000000000000001"),
            RemoteMessage.Notification("Gemeinde Lindenau", "Der Wochenmarkt zieht um."),
        ))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Gemeinde Lindenau", shadowOf(shown).contentTitle)

        val tap = shadowOf(shown.contentIntent).savedIntent
        @Suppress("UNCHECKED_CAST")
        val start = Robolectric.buildActivity(Class.forName(tap.component!!.className) as Class<Activity>, tap).setup().get()
        val main = awaitNextActivity(start)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        val opened = awaitStarted(mainScreen, PostDetailActivity::class.java)
        assertEquals("t0000000000000000000001", opened.getStringExtra("id"))
    }
}
