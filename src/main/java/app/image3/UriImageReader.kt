/*
 * Reads facts about an image behind a content URI through a ContentResolver without loading its
 * pixels: its byte size, its pixel bounds adjusted for EXIF rotation, and its MIME type. Each
 * method opens its own descriptor or stream and closes it with use. Errors are logged and turned
 * into -1 or null.
 */
package app.image3

import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import timber.log.Timber

internal class UriImageReader constructor(
    private val uri: Uri,
    private val contentResolver: ContentResolver
) {
    fun fileSize(): Long {
        return try {
            // A null descriptor and any exception both yield -1.
            contentResolver.openAssetFileDescriptor(uri, "r")?.use {
                it.length
            } ?: -1
        } catch (e: Exception) {
            Timber.e("ImageUtils.fileSize: ${e.message}")
            -1
        }
    }

    fun imageRect(): Rect? {
        return try {
            val rect = contentResolver.openInputStream(uri)?.use { stream ->
                val options = BitmapFactory.Options()
                // Only the header is parsed, so no bitmap is returned, but outWidth and outHeight
                // are filled.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(stream, null, options)
                Rect(0, 0, options.outWidth, options.outHeight)
            } ?: return null
            // EXIF orientations from TRANSPOSE on are turned by 90 degrees, so width and height swap.
            contentResolver.openInputStream(uri)?.use {
                // A second stream is needed because the bounds decode consumed and closed the
                // first one; if it opens as null, the whole result is null.
                val exifInterface = ExifInterface(it)
                // A missing tag counts as UNDEFINED (0) and keeps the rect; e.g. 4000x3000 with
                // ROTATE_90 (6, at or above TRANSPOSE 5) becomes 3000x4000.
                if (exifInterface.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    ) < ExifInterface.ORIENTATION_TRANSPOSE
                ) {
                    rect
                } else {
                    Rect(0, 0, rect.height(), rect.width())
                }
            }
        } catch (e: Exception) {
            Timber.e("ImageUtils.getImageRect(): ${e.message}")
            null
        }
    }

    fun mimeType(): String? = contentResolver.getType(uri)
}
