package app.ui

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evtevan.v2.main.ui.screens.MainActivity
import jobs.TownJobTest
import jobs.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification permission on the main screen: asked on its first start; once refused for good (the system shows
 * no rationale) it is not asked again, while a refusal the system still explains is asked again.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionCheckerTest : TownJobTest() {

    private fun startMain(rationale: Boolean = false): MainActivity {
        val start = signIn()
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, rationale)
        val main = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun askedAndRefused(main: MainActivity) {
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED))
    }

    @Test
    fun aRefusalForGoodIsNotAskedAgain() {
        askedAndRefused(startMain())
        assertNull(shadowOf(startMain()).lastRequestedPermission)
    }

    @Test
    fun aRefusalTheSystemStillExplainsIsAskedAgain() {
        askedAndRefused(startMain())
        askedAndRefused(startMain(rationale = true))
    }
}
