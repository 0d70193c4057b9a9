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
import androidx.core.content.FileProvider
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
import org.robolectric.shadows.ShadowActivity

/**
 * The avatar's picture: on the onboarding profile step the citizen taps the avatar, picks the camera in the image
 * picker, takes a photo into a file of the app's file provider, and the photo goes on to be cropped; a cancelled photo
 * leaves nothing behind.
 */
/** FileProvider keeps each authority's roots for the process, while each test has its own cache directory. */
internal fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

@RunWith(RobolectricTestRunner::class)
class AvatarPickerJobTest : TownJobTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var onboarding: OnboardingActivityV2
    private lateinit var profile: BirthDateFragment

    /** Taps the avatar and the camera in the picker; gives the camera's request and the photo file it writes into. */
    private fun takePhoto(): Pair<ShadowActivity.IntentForResult, File> {
        forgetFileProviderRoots()
        signIn()
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.camera"; name = "org.camera.Capture"; processName = "org.camera" } })

        onboarding = Robolectric.buildActivity(OnboardingActivityV2::class.java).setup().get()
        idle()
        profile = onboarding.supportFragmentManager.fragments.filterIsInstance<BirthDateFragment>().single()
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
        return capture to File(context.cacheDir, photo.path!!).apply { writeBytes(ByteArray(64)) }
    }

    @Test
    fun aPhotoTakenWithTheCameraGoesOnToTheCrop() {
        val (capture, _) = takePhoto()
        shadowOf(onboarding).receiveResult(capture.intent, Activity.RESULT_OK, null)
        idle()

        val crop = shadowOf(onboarding).nextStartedActivityForResult.intent
        assertEquals(SelectSubImageActivity::class.java.name, crop.component?.className)
        assertEquals(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java), crop.getParcelableExtra("id", Uri::class.java))
    }

    @Test
    fun aCancelledPhotoLeavesNoFileAndThePickerOpen() {
        val (capture, file) = takePhoto()
        shadowOf(onboarding).receiveResult(capture.intent, Activity.RESULT_CANCELED, null)
        idle()

        assertEquals(false, file.exists())
        assertEquals(false, generateSequence { shadowOf(onboarding).nextStartedActivity }.any { it.component?.className == SelectSubImageActivity::class.java.name })
        assertEquals(true, profile.childFragmentManager.findFragmentByTag("picker")?.isAdded)
    }
}
