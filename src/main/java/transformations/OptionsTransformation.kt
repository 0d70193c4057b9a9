/*
 * Glide bitmap transformation driven by ImageLoader options. It circle-crops to the target size
 * when circleCrop is set and otherwise returns the input bitmap unchanged.
 */
package transformations

import android.content.Context
import android.graphics.Bitmap
import app.image3.ImageLoader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Applies the request options that act on the bitmap itself: a circle crop when the options ask
 * for one; otherwise the bitmap passes unchanged.
 */
class OptionsTransformation(
    private val options: ImageLoader.ImageOptions,
    private val context: Context
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        if (options.circleCrop) TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        else toTransform

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key joins the class id and the flag, so circle-cropped and plain results are cached
        // apart.
        messageDigest.update("$ID${options.circleCrop}".toByteArray(Charsets.UTF_8))
    }

    /**
     * Equality and the hash rest only on circleCrop, so two instances with the same flag count as
     * one transformation when Glide matches cached results.
     */
    override fun equals(other: Any?) = other is OptionsTransformation && other.options.circleCrop == options.circleCrop

    override fun hashCode() = ID.hashCode() * 31 + options.circleCrop.hashCode()

    private companion object {
        const val ID = "transformations.OptionsTransformation"
    }
}
