/*
 * Reads camera frames with ML Kit's Latin text recognizer and reports ticket tokens through a
 * StringCallback. Each frame gets its own recognizer client, which is closed with the frame once
 * recognition completes. Recognized text is checked line by line, and each line carrying a valid
 * token calls the callback once.
 */
package app.scanner

import android.annotation.SuppressLint
import androidx.camera.core.ImageProxy
import callbacks3.StringCallback
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import timber.log.Timber
import java.util.Locale

class TokenTextAnalyzer(private val efstaListener: StringCallback) : SizeProvider() {

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        try {
            val mediaImage = imageProxy.image
            if (mediaImage != null) {
                val options = TextRecognizerOptions.DEFAULT_OPTIONS
                // A new client is made per frame; closing it on completion keeps clients from
                // building up.
                val detector = TextRecognition.getClient(options)
                val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

                val result: Task<Text> = detector.process(inputImage)
                val onSuccess: Function1<Any, Unit> = { value -> processVisionText(value as Text) }
                result.addOnSuccessListener { o -> dispatchResult(onSuccess, o) }
                    .addOnFailureListener { e -> logError(e) }
                    .addOnCompleteListener { task ->
                        closeImage(imageProxy, task)
                        detector.close()
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each line is lower-cased, so the prefix matches "t#" and "T#". Everything after the first
     * prefix must be exactly TOKEN_LEN digits: "Ticket T#" followed by 24 digits passes, while
     * trailing text, a letter or a shorter id fails, and an empty remainder fails the length
     * check.
     */
    private fun processVisionText(firebaseVisionText: Text) {
        for (block in firebaseVisionText.textBlocks) {
            for (line in block.lines) {
                val l = line.text.lowercase(Locale.getDefault())
                if (l.contains(TICKET_PREFIX)) {
                    val idx: Int = l.indexOf(TICKET_PREFIX) + TICKET_PREFIX.length
                    val id: String = l.substring(idx)
                    // The digit loop can only clear ok, so both the length and the all-digit rule
                    // must hold.
                    var ok = id.length == TOKEN_LEN
                    for (i in 0 until id.length) {
                        if (!Character.isDigit(id[i])) {
                            ok = false
                            break
                        }
                    }
                    if (ok) {
                        Timber.d(id)
                        efstaListener.onResult(id)
                    }
                }
            }
        }
    }

    private fun dispatchResult(l: Function1<Any, Unit>, o: Any) {
        l.invoke(o)
    }

    private fun logError(e: Exception) {
        e.printStackTrace()
    }

    private fun closeImage(imageProxy: ImageProxy, task: Task<Text>) {
        imageProxy.close()
    }

    companion object {
        private const val TICKET_PREFIX = "t#"
        private const val TOKEN_LEN = 24
    }
}
