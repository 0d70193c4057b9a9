/*
 * Drives the onboarding avatar picker into its permission refusals. pickFromGallery and
 * pickWithFirstApp bring OnboardingActivityV2 to the point where a permission is requested, and
 * refuseLastRequest checks that exactly the expected permission was asked for and answers with a
 * denial. Each test then looks for the ProceedFragment tagged "proceed" and at what the screen
 * started afterwards.
 */
package imagepicker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity
import jobs.TownJobTest
import jobs.installApp
import jobs.pickFromGallery
import jobs.pickWithFirstApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The picker's refusals on the avatar step: an image the app may not read asks for the storage permission, and a
 * refusal explains why it can't be opened; a refused camera explains it and leads to the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
class ImagePickerFragmentTest : TownJobTest() {

    /**
     * Asserting the requested list first ensures the denial answers the right request; idling the
     * main looper afterwards lets the screen's reaction run before the test inspects fragments.
     */
    private fun refuseLastRequest(screen: android.app.Activity, permission: String) {
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(permission), asked.requestedPermissions.toList())
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anImageBehindARefusedStoragePermissionIsExplained() {
        val onboarding = pickFromGallery(Uri.parse("content://media/external/images/media/5"))
        refuseLastRequest(onboarding, Manifest.permission.READ_MEDIA_IMAGES)

        // showsDialog being true means the ProceedFragment is displayed as a dialog rather than
        // embedded in a layout.
        assertEquals(true, (onboarding.supportFragmentManager.findFragmentByTag("proceed") as ProceedFragment).showsDialog)
        // generateSequence drains every recorded start until nextStartedActivity returns null, so
        // the check fails if the crop screen was started at any point.
        assertEquals(false, generateSequence { shadowOf(onboarding).nextStartedActivity }.any { it.component?.className == SelectSubImageActivity::class.java.name })
    }

    @Test
    fun aRefusedCameraLeadsToTheAppSettings() {
        // Registers an app for the capture intent so the picker has a camera app to offer first.
        installApp(Intent(MediaStore.ACTION_IMAGE_CAPTURE), "org.camera")
        val onboarding = pickWithFirstApp()
        refuseLastRequest(onboarding, Manifest.permission.CAMERA)

        // Here the ProceedFragment sits two levels down, under the picker that is itself a child
        // of BirthDateFragment, unlike the gallery case where it is found on the activity's
        // manager.
        val picker = onboarding.supportFragmentManager.fragments.filterIsInstance<app.birthdate.BirthDateFragment>().single().childFragmentManager.findFragmentByTag("picker")!!
        val dialog = picker.childFragmentManager.findFragmentByTag("proceed") as ProceedFragment
        dialog.requireView().findViewById<View>(com.evtevan.cities.R.id.thirdText).performClick()
        val settings = shadowOf(onboarding).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data is "package:" followed by the application id, the form the app-details settings
        // screen takes.
        assertEquals("package:com.evtevan.cities", settings.dataString)
    }
}
