/*
 * Checks the push service from both ends: a new token reaches the town's store, and received
 * messages become system notifications. The second test feeds two messages, reads every
 * notification the manager holds, and follows each one's tap: the activity the tap names starts
 * the main screen, which then starts the detail screen for the id in the message data.
 */
package jobs

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import com.evtevan.v2.features.events.ui.screens.EventDetailActivity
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
        // Signs in before the service gets its token; the test then waits until the store holds a
        // deviceTokens entry with exactly that token.
        signIn()
        // The service is created through its lifecycle, and onNewToken is called directly, the way
        // the messaging library would call it.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("device-token-1")
        waitFor { town.store.all("deviceTokens").firstOrNull { it.get("token").asString == "device-token-1" } }
    }

    @Test
    fun twoPushesShowNotificationsThatEachOpenTheirOwnTarget() {
        signIn()
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        // The two messages differ in type, id key (postId against eventId) and title, so the loop
        // below can tell their notifications apart by title alone.
        service.onMessageReceived(RemoteMessage(
            mapOf("type" to "post-published", "postId" to "t0000000000000000000001"),
            RemoteMessage.Notification("Gemeinde Lindenau", "Der Wochenmarkt zieht um."),
        ))
        service.onMessageReceived(RemoteMessage(
            mapOf("type" to "event-canceled", "eventId" to "ev000000000000000000002"),
            RemoteMessage.Notification("Abgesagt", "Das Neujahrskonzert fällt aus."),
        ))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // Each triple is the notification title to find, the detail screen it must lead to, and
        // the id that screen must receive in its "id" extra.
        for ((title, target, id) in listOf(Triple("Abgesagt", EventDetailActivity::class.java, "ev000000000000000000002"),
                Triple("Gemeinde Lindenau", PostDetailActivity::class.java, "t0000000000000000000001"))) {
            // single fails if no notification or more than one has this title, so both pushes must
            // have shown separately; savedIntent is the intent wrapped in the notification's tap.
            val tap = shadowOf(shown.single { shadowOf(it).contentTitle == title }.contentIntent).savedIntent
            @Suppress("UNCHECKED_CAST")
            val start = Robolectric.buildActivity(Class.forName(tap.component!!.className) as Class<Activity>, tap).setup().get()
            val main = awaitNextActivity(start)!!
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            // Main is started with the intent the launcher passed on, so the push's target has to
            // survive that hop.
            val mainScreen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
            assertEquals(id, awaitStarted(mainScreen, target).getStringExtra("id"))
        }
    }
}
