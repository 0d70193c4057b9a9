/*
 * Glide bitmap transformation that rounds all four corners by a fixed radius given at
 * construction, whatever the output size.
 */
package transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

class RoundedCornersWithRadius(
    private val radius: Float
) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // Appends the radius as four big-endian float bytes after the class-and-version bytes, so
        // transforms with different radii produce different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array())
    }
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return TransformationUtils.roundedCorners(pool, toTransform, radius, radius, radius, radius)
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersWithRadius && other.radius == radius
    }

    override fun hashCode(): Int {
        // Ignores radius, so instances with different radii share a hash and are told apart only
        // by equals, while equal instances still hash alike.
        return (RoundedCornersWithRadius::class.java.name + ".version.114").hashCode()
    }

    companion object {
        private val idBytes = (RoundedCornersWithRadius::class.java.name + ".version.114").toByteArray(StandardCharsets.UTF_8)
    }
}
