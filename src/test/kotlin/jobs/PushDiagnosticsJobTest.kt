package jobs

import app.relations4.PushTestViewModel
import com.evtevan.v2.features.notifications.PushNotificationService
import com.evtevan.v2.features.user.ui.screens.SupportActivity
import notification.settings.NotificationSettingsFragment2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Push diagnostics: from the push-test dialog a test push goes to the token this device registered. */
@RunWith(RobolectricTestRunner::class)
class PushDiagnosticsJobTest : TownJobTest() {

    @Test
    fun theDialogSendsATestPushToTheDevice() {
        signIn()
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("device-token-2")
        waitFor { town.store.all("deviceTokens").firstOrNull() }
        val host = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        val dialog = NotificationSettingsFragment2.newInstance().also { it.show(host.supportFragmentManager, "push_test") }
        waitFor { dialog.takeIf { it.isResumed } }

        dialog.viewModel.onUserAction(PushTestViewModel.UserAction.SendTestPushNotification)
        waitFor { town.store.all("pushes").firstOrNull { it.get("token").asString == "device-token-2" } }
    }
}
