package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.birthdate.BirthDateFragment
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Makes [intent] resolve to one activity of its own process, as a gallery or camera app installed on the device. */
internal fun installApp(intent: Intent, name: String) = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
    .addResolveInfoForIntent(intent, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = name; this.name = "$name.Main"; processName = name } })

/** Signs in, taps the avatar on the onboarding profile step and the picker's first app; gives the screen. */
internal fun pickWithFirstApp(): OnboardingActivityV2 {
    signIn()
    val onboarding = Robolectric.buildActivity(OnboardingActivityV2::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val profile = onboarding.supportFragmentManager.fragments.filterIsInstance<BirthDateFragment>().single()
    val binding = profile.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(profile)
    (binding.javaClass.getField("formContainer").get(binding) as View).performClick()
    shadowOf(Looper.getMainLooper()).idle()

    val picker = profile.childFragmentManager.findFragmentByTag("picker")!!
    val list = picker.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(picker)
        .let { it.javaClass.getField("recyclerView").get(it) as RecyclerView }
    list.measure(0, 0); list.layout(0, 0, 1000, 1000)
    list.getChildAt(0).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return onboarding
}

/** Picks [image] in the gallery the picker offers; gives the screen. */
internal fun pickFromGallery(image: Uri): OnboardingActivityV2 {
    installApp(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), "org.gallery")
    val onboarding = pickWithFirstApp()
    val request = shadowOf(onboarding).nextStartedActivityForResult
    assertEquals("org.gallery", request.intent.component?.packageName)
    shadowOf(onboarding).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
    shadowOf(Looper.getMainLooper()).idle()
    return onboarding
}

/** The avatar's picture from the gallery: the citizen picks an image in a gallery app, and it goes on to be cropped. */
@RunWith(RobolectricTestRunner::class)
class AvatarGalleryJobTest : TownJobTest() {

    @Test
    fun anImageFromTheGalleryGoesOnToTheCrop() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val image = Uri.fromFile(File(context.cacheDir, "town.png").apply { writeBytes(ByteArray(64)) })
        val onboarding = pickFromGallery(image)

        val crop = shadowOf(onboarding).nextStartedActivityForResult.intent
        assertEquals(SelectSubImageActivity::class.java.name, crop.component?.className)
        assertEquals(image, crop.getParcelableExtra("id", Uri::class.java))
    }
}
