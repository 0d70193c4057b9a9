package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.image2.ImageParcel
import app.model.image.ImageItem
import app.ui.binding.IconListBinding
import com.evtevan.cities.features.images.ui.screens.ImageDetailActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TownServer
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity as PageImageDetailActivity

/**
 * The gallery job: both full-screen galleries open on the image tapped and share the image on screen as a JPEG from
 * the app's file provider. The page gallery fetches the image from the stand-in's image service by its storage key.
 */
@RunWith(RobolectricTestRunner::class)
class ImageGalleryJobTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: TownServer

    @Before
    fun start() {
        forgetFileProviderRoots()
        server = startTown()
    }

    @After
    fun stop() = server.stop()

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** Opens the gallery as [launch] starts it, taps share and gives the image the share sheet hands on. */
    private fun share(launch: (Activity) -> Unit): Uri {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(caller)
        val intent = shadowOf(caller).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val binding = screen.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as IconListBinding
        binding.secondIcon.performClick()
        val deadline = System.currentTimeMillis() + 15_000
        var chooser: Intent? = null
        while (chooser == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            chooser = shadowOf(screen).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    }

    private fun assertSharedAsJpeg(uri: Uri) {
        assertEquals("com.evtevan.cities.provider", uri.authority)
        val bytes = File(context.externalCacheDir, uri.lastPathSegment!!).readBytes()
        assertTrue(bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte())
    }

    @Test
    fun aReportPhotoIsShared() {
        val file = File(context.cacheDir, "report.png").apply { writeBytes(png()) }
        val photo = ImageItem(0, "png", null, 8, 8, ImageItem.ImageTarget.SLIDESHOW, "report.png", Uri.fromFile(file).toString(), arrayListOf())
        assertSharedAsJpeg(share { ImageDetailActivity.start(it, listOf(photo), photo) })
    }

    @Test
    fun aPagePhotoIsFetchedByItsKeyAndShared() {
        server.store.files["f1"] = "image/png" to png()
        val photo = ImageParcel("https://uploads.s3.amazonaws.com/f1/town.png")
        assertSharedAsJpeg(share { PageImageDetailActivity.start(it, listOf(photo), photo) })
    }
}
