package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.IconListBinding
import com.evtevan.cities.features.images.ui.screens.ImageDetailActivity
import com.evtevan.cities.features.services._features.reporting.ui.screens.ReportDetailActivity
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotoAlbumActivity
import com.evtevan.v2.features.page._features.photos.ui.screens.PhotosActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.json
import server.jsonArray
import com.evtevan.v2.features.image.ui.screens.ImageDetailActivity as PageImageDetailActivity

/**
 * The gallery job: both full-screen galleries open on the image tapped (a report's photo on the report's screen, a
 * page's photo in its photos), drawn at the screen's width, share the image on screen as a JPEG from the app's file
 * provider and go back. The page gallery fetches the image from the stand-in's image service by its storage key.
 */
@RunWith(RobolectricTestRunner::class)
class ImageGalleryJobTest : AuthJobTest() {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun forgetRoots() = forgetFileProviderRoots()

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * Taps the first image that a list of [screen] shows; in the gallery it opens, the photo fills the screen's width, and
     * share, then back, are tapped; gives the image the share sheet hands on.
     */
    private fun share(screen: Activity, gallery: Class<out Activity>): Uri {
        val image = waitFor { screen.window.decorView.all<RecyclerView>().flatMap { tree(it) }.firstOrNull { it is ImageView && it.isShown && it.drawable != null }?.let {
            v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } } }
        image.performClick()
        val shown = follow(screen, gallery)
        // The photo as fetched (a bitmap, not the error placeholder), as wide as the screen.
        waitFor { shown.window.decorView.all<ImageView>().firstOrNull { it.drawable is BitmapDrawable && it.width == shown.window.decorView.width } }
        val binding = shown.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(shown) as IconListBinding
        fun control(icon: ImageView) = icon.also { assertTrue(it.isShown && it.width > 0 && it.drawable != null) }
        control(binding.secondIcon).performClick()
        // The screens before it may have asked for permissions first.
        val chooser = waitFor { generateSequence { shadowOf(shown).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        control(binding.firstIcon).performClick()
        assertTrue(shown.isFinishing)
        return send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
    }

    private fun assertSharedAsJpeg(uri: Uri) {
        assertEquals("com.evtevan.cities.provider", uri.authority)
        val bytes = File(context.externalCacheDir, uri.lastPathSegment!!).readBytes()
        assertTrue(bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte())
    }

    @Test
    fun aReportPhotoIsShared() {
        town.store.files["f2"] = "image/png" to png()
        town.store.get("reports", "e0000000000000000000001").add("images", jsonArray(listOf(json("index" to 0, "filename" to "report.png",
            "extension" to "png", "target_area" to "slideshow", "width" to 8, "height" to 8,
            "url" to context.getString(com.evtevan.cities.R.string.server_url).trimEnd('/') + "/files/f2/report.png"))))
        val list = reportList()
        list.row("Laterne Lindenstraße 4").performClick()
        assertSharedAsJpeg(share(follow(list, ReportDetailActivity::class.java), ImageDetailActivity::class.java))
    }

    @Test
    fun aPagePhotoIsFetchedByItsKeyAndShared() {
        town.store.files["f1"] = "image/png" to png()
        town.store.insert("photos", json("albumId" to "al0000000000000000000001", "pageId" to "p0000000000000000000001",
            "image" to json("url" to "https://uploads.s3.amazonaws.com/f1/town.png"), "createdAt" to "2025-12-21T18:00:00Z"))
        val photos = section(pageScreen("Gemeinde Lindenau"), com.evtevan.cities.R.string.online_photos, PhotosActivity::class.java)
        photos.row("Adventsmarkt 2025").performClick()
        assertSharedAsJpeg(share(follow(photos, PhotoAlbumActivity::class.java), PageImageDetailActivity::class.java))
    }
}
