/*
 * Glide bitmap transformation that rounds all four corners by half the output width, so a
 * 200-pixel-wide output gets 100-pixel corners. Every instance equals every other and shares one
 * constant hash code, so Glide treats them all as one transformation.
 */
package transform

import android.graphics.Bitmap
import android.os.Build
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

class RoundedCornersTransform : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Half the output width, never negative.
        val radius = (outWidth / 2f).coerceAtLeast(0f)
        return TransformationUtils.roundedCorners(pool, toTransform, radius, radius, radius, radius)
    }

    override fun equals(other: Any?): Boolean {
        // Any two instances match, which agrees with the constant hashCode below.
        return other is RoundedCornersTransform
    }

    override fun hashCode(): Int {
        return (RoundedCornersTransform::class.java.name + ".version.114").hashCode()
    }

    companion object {
        private val idBytes = Build.ID.toByteArray(StandardCharsets.UTF_8)
    }
}
