package jobs

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.birthdate.BirthDateFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The avatar's picture from the gallery: on the onboarding profile step the citizen taps the avatar, picks the
 * gallery in the image picker and chooses an image; one the app can read goes on to be cropped, one it may not read
 * asks for the storage permission, and a refusal explains why the image can't be opened.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarGalleryJobTest : TownJobTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var onboarding: OnboardingActivityV2

    /** Taps the avatar and the gallery in the picker, and answers the gallery's request with [image]. */
    private fun pick(image: Uri) {
        signIn()
        val gallery = Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        shadowOf(context.packageManager).addResolveInfoForIntent(gallery,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.gallery"; name = "org.gallery.Open"; processName = "org.gallery" } })

        onboarding = Robolectric.buildActivity(OnboardingActivityV2::class.java).setup().get()
        idle()
        val profile = onboarding.supportFragmentManager.fragments.filterIsInstance<BirthDateFragment>().single()
        val binding = profile.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(profile)
        (binding.javaClass.getField("formContainer").get(binding) as View).performClick()
        idle()

        val picker = profile.childFragmentManager.findFragmentByTag("picker")!!
        val list = picker.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(picker)
            .let { it.javaClass.getField("recyclerView").get(it) as RecyclerView }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        idle()

        val request = shadowOf(onboarding).nextStartedActivityForResult
        assertEquals("org.gallery", request.intent.component?.packageName)
        shadowOf(onboarding).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
        idle()
    }

    @Test
    fun aReadableImageGoesOnToTheCrop() {
        val image = Uri.fromFile(File(context.cacheDir, "town.png").apply { writeBytes(ByteArray(64)) })
        pick(image)

        val crop = shadowOf(onboarding).nextStartedActivityForResult.intent
        assertEquals(SelectSubImageActivity::class.java.name, crop.component?.className)
        assertEquals(image, crop.getParcelableExtra("id", Uri::class.java))
    }

    @Test
    fun anImageThatNeedsTheRefusedStoragePermissionIsExplained() {
        pick(Uri.parse("content://media/external/images/media/5"))

        val asked = shadowOf(onboarding).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()

        val dialog = onboarding.supportFragmentManager.findFragmentByTag("proceed") as ProceedFragment
        assertNotNull(dialog.dialog)
        assertEquals(false, generateSequence { shadowOf(onboarding).nextStartedActivity }.any { it.component?.className == SelectSubImageActivity::class.java.name })
    }
}
