package jobs

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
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

/**
 * Signs in as the citizen who has not finished onboarding, on the onboarding screen the main screen leads to; taps the
 * avatar on its profile step and the picker's first app; gives the screen.
 */
internal fun TownJobTest.pickWithFirstApp(): OnboardingActivityV2 {
    town.store.get("users", "u0000000000000000000001").getAsJsonObject("onboardingMetaData").getAsJsonObject("initial").remove("mobileCompletedAt")
    // The main screen the sign-in opens sends the citizen on to onboarding.
    val main = Robolectric.buildActivity(com.evtevan.v2.main.ui.screens.MainActivity::class.java, signIn()).setup().get()
    val onboarding = Robolectric.buildActivity(OnboardingActivityV2::class.java, awaitStarted(main, OnboardingActivityV2::class.java)).setup().get()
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
internal fun TownJobTest.pickFromGallery(image: Uri): OnboardingActivityV2 {
    installApp(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), "org.gallery")
    val onboarding = pickWithFirstApp()
    val request = shadowOf(onboarding).nextStartedActivityForResult
    assertEquals("org.gallery", request.intent.component?.packageName)
    shadowOf(onboarding).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
    shadowOf(Looper.getMainLooper()).idle()
    return onboarding
}

/** A gallery app's document provider: serves a file of the cache by its name, as a JPEG. */
class GalleryProvider : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}

/** A 400×300 picture in the gallery, picked on the onboarding profile step; gives the screen and the crop screen it opened, once the crop shows the picture. */
internal fun TownJobTest.cropPicked(): Pair<OnboardingActivityV2, SelectSubImageActivity> {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val file = File(context.cacheDir, "town.jpg")
    file.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    Robolectric.setupContentProvider(GalleryProvider::class.java, "org.gallery.documents")
    val onboarding = pickFromGallery(Uri.parse("content://org.gallery.documents/town.jpg"))
    val request = shadowOf(onboarding).nextStartedActivityForResult.intent
    assertEquals(SelectSubImageActivity::class.java.name, request.component?.className)
    val crop = Robolectric.buildActivity(SelectSubImageActivity::class.java, request).setup().visible().get()
    // The screen lays out and draws its frames until the picture has loaded.
    val view = crop.binding.image.apply { measure(800, 600); layout(0, 0, 800, 600) }
    val deadline = System.currentTimeMillis() + 10_000
    while (!view.isReady && System.currentTimeMillis() < deadline) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        view.draw(Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)))
    }
    return onboarding to crop
}

/** The avatar's picture from the gallery: the citizen picks an image in a gallery app, and the crop screen shows that picture. */
@RunWith(RobolectricTestRunner::class)
class AvatarGalleryJobTest : TownJobTest() {

    @Test
    fun anImageFromTheGalleryShowsInTheCrop() {
        val (_, crop) = cropPicked()
        assertEquals(listOf(400, 300), listOf(crop.binding.image.sWidth, crop.binding.image.sHeight))
    }
}
