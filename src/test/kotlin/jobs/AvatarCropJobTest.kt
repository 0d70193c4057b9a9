package jobs

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The avatar's crop: confirming the crop of the picked picture hands it back to the profile step, which uploads it as the citizen's profile image. */
@RunWith(RobolectricTestRunner::class)
class AvatarCropJobTest : TownJobTest() {

    @Test
    fun aConfirmedCropIsUploadedAsTheProfileImage() {
        val (onboarding, crop) = cropPicked()
        crop.binding.buttonAction.performClick()
        shadowOf(onboarding).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val image = waitFor { town.store.get("users", "u0000000000000000000001").getAsJsonArray("profileImages")?.firstOrNull() }.asJsonObject
        // The uploaded picture (at its storage address), with the confirmed frame as its edit.
        val upload = town.store.all("uploads").single()
        assertEquals(upload.getAsJsonObject("s3").get("location").asString, image.get("url").asString)
        assertTrue("$image", image.toString().contains("crop"))
        // The profile step shows the picture in its avatar, at the avatar's size.
        val avatar = onboarding.findViewById<ImageView>(2131296832)
        waitFor { avatar.drawable as? BitmapDrawable }
        assertTrue("${avatar.height}", avatar.height > 100)
    }
}
