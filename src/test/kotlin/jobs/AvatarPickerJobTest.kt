package jobs

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.birthdate.BirthDateFragment
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2
import imagepicker.ImagePickerFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The avatar's picture: on the onboarding profile step the citizen taps the avatar, picks the camera in the image
 * picker, takes a photo into a file of the app's file provider, and the photo goes on to be cropped.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarPickerJobTest : TownJobTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPhotoTakenWithTheCameraGoesOnToTheCrop() {
        signIn()
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.camera"; name = "org.camera.Capture"; processName = "org.camera" } })

        val onboarding = Robolectric.buildActivity(OnboardingActivityV2::class.java).setup().get()
        idle()
        val profile = onboarding.supportFragmentManager.fragments.filterIsInstance<BirthDateFragment>().single()
        val binding = profile.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(profile)
        (binding.javaClass.getField("formContainer").get(binding) as View).performClick()
        idle()

        val picker = profile.childFragmentManager.findFragmentByTag("picker") as ImagePickerFragment
        val list = picker.requireView().findViewById<RecyclerView>(
            picker.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(picker).let { it.javaClass.getField("recyclerView").get(it) as View }.id)
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        idle()

        val capture = shadowOf(onboarding).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals("com.evtevan.cities.provider", photo.authority)
        // The camera writes the photo into the file behind the provider's uploads root.
        File(context.cacheDir, photo.path!!).writeBytes(ByteArray(64))
        shadowOf(onboarding).receiveResult(capture.intent, Activity.RESULT_OK, null)
        idle()

        val crop = shadowOf(onboarding).nextStartedActivityForResult.intent
        assertEquals(SelectSubImageActivity::class.java.name, crop.component?.className)
        assertEquals(photo, crop.getParcelableExtra("id", Uri::class.java))
    }
}
