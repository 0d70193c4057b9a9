/*
 * Reads the whole image into memory on the IO dispatcher and returns the input unchanged when it
 * is within maxSize; otherwise it writes a scaled JPEG to a new cache file and returns a copy
 * pointing at it. Any exception, including a null stream or undecodable bytes, becomes
 * UnknownApiError.
 */
package usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.either.Either
import app.failure.Failure
import app.upload.UploadFile
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Brings an image under its purpose's upload limit: a file that fits is handed back as it is;
 * a larger one is re-encoded as JPEG into the cache, scaled down step by step until it fits.
 */
class ShrinkSingleFileUseCase @Inject constructor(private val context: Context) {

    data class Params(val uploadFile: UploadFile)

    suspend operator fun invoke(params: Params): Either<Failure, UploadFile> = withContext(Dispatchers.IO) {
        val file = params.uploadFile
        try {
            val bytes = context.contentResolver.openInputStream(file.uri)!!.use { it.readBytes() }
            if (bytes.size <= file.maxSize) return@withContext Either.Right(file)
            var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)!!
            var out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)
            // Each pass shrinks both sides to 0.75 and re-encodes into a fresh stream, so only the
            // newest encoding is measured; 4000x3000 becomes 3000x2250, then 2250x1687.
            while (out.size() > file.maxSize) {
                // coerceAtLeast(1) keeps both sides at least one pixel.
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * STEP).toInt().coerceAtLeast(1),
                        (bitmap.height * STEP).toInt().coerceAtLeast(1), true)
                out = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)
            }
            val target = File.createTempFile("upload", ".jpg", context.cacheDir)
            target.writeBytes(out.toByteArray())
            // Only uri changes in the copy, so the other upload fields carry over.
            Either.Right(file.copy(uri = Uri.fromFile(target)))
        } catch (e: Exception) {
            Either.Left(Failure.UnknownApiError(e))
        }
    }

    private companion object {
        const val QUALITY = 85
        const val STEP = 0.75
    }
}
