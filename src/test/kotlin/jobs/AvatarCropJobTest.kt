package jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The avatar's crop: the picked picture shows with its crop frame, and confirming hands back the picture and the frame. */
@RunWith(RobolectricTestRunner::class)
class AvatarCropJobTest {

    @Test
    fun confirmingTheCropReturnsThePictureAndItsFrame() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val file = File(context.cacheDir, "avatar.png")
        file.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picture = Uri.fromFile(file)
        // The intent as the profile step's launcher sends it.
        val intent = Intent(context, SelectSubImageActivity::class.java).putExtra("id", picture)
        val crop = Robolectric.buildActivity(SelectSubImageActivity::class.java, intent).setup().visible().get()
        // The screen lays out and draws its frames until the picture has loaded.
        val view = crop.binding.image.apply { measure(800, 600); layout(0, 0, 800, 600) }
        val deadline = System.currentTimeMillis() + 10_000
        while (!view.isReady && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            view.draw(Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)))
        }

        crop.binding.buttonAction.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val data = shadowOf(crop).resultIntent
        assertEquals(picture, data.getParcelableExtra("url", Uri::class.java))
        val frame = data.getParcelableExtra("parcelable", Rect::class.java)!!
        assertTrue("$frame", !frame.isEmpty && Rect(0, 0, 400, 300).contains(frame))
    }
}
