package jobs

import android.os.Looper
import android.view.View
import com.evtevan.cities.R
import com.evtevan.v2.features.user.ui.screens.UserFragment
import notification.settings.NotificationSettingsFragment2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The push check, from the profile tab's "Push notifications" row: it looks at the device's token and reports what keeps
 * pushes from arriving. This host has no Google Play services, which the check names before all else (and then offers
 * no test push).
 */
@RunWith(RobolectricTestRunner::class)
class PushDiagnosticsJobTest : AuthJobTest() {

    @Test
    fun thePushCheckReportsThatPlayServicesAreMissing() {
        val main = mainScreen(R.id.tab_user_profile)
        val row = main.getString(R.string.user_profile_push_notifications)
        main.fragment<UserFragment>().requireView().row(row).tap(row)
        val check = waitFor { findFragment(main.supportFragmentManager, NotificationSettingsFragment2::class.java) }
        // The check asks for the device's token after a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { check.binding.sectionTwo.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(main.getString(R.string.push_test_status_google_play_not_available_title), check.binding.labelFour.text.toString())
        assertEquals(View.GONE, check.binding.button.visibility)
    }
}
