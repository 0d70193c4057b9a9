/*
 * Scans camera frames for QR codes with ML Kit and passes the raw value of each code found to a
 * StringListener. analyze wraps the frame as an InputImage, starts an asynchronous scan, and
 * closes the frame once the scan completes. On success the result goes through dispatchResult into
 * notifyBarcodes.
 */
package app.scanner

import android.annotation.SuppressLint
import androidx.camera.core.ImageProxy
import callbacks3.StringListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(private val qrListener: StringListener) : SizeProvider() {
    private  val scannerOptions: BarcodeScannerOptions

    /**
     * Must stay above scanner, because property initializers and init blocks run in declaration
     * order and scanner reads scannerOptions.
     */
    init {
        scannerOptions = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
    }

    /**
     * One scanner client is reused for every frame this analyzer receives.
     */
    private val scanner = BarcodeScanning.getClient(scannerOptions)

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        try {
            val mediaImage = imageProxy.image
            if (mediaImage != null) {
                val image  =  InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)

                val result: Task<List<Barcode>> = scanner.process(image)

                // The success listener's value is cast to a barcode list before each code is
                // reported.
                val onSuccess: Function1<Any, Unit> = { value -> notifyBarcodes(value as List<Barcode>) }
                result.addOnSuccessListener { o -> dispatchResult(onSuccess, o) }
                    .addOnFailureListener { e -> logError(e) }
                    .addOnCompleteListener { task -> closeImage(imageProxy, task) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyBarcodes(barcodes: List<Barcode>) {
        for (barcode in barcodes) {
            // A frame with several QR codes produces one callback per code.
            qrListener.onMessage(barcode.rawValue)
        }
    }

    private fun dispatchResult(l: Function1<Any, Unit>, o: Any) {
        l.invoke(o)
    }

    private fun logError(e: Exception) {
        e.printStackTrace()
    }

    private fun closeImage(imageProxy: ImageProxy, task: Task<List<Barcode>>) {
        imageProxy.close()
    }
}
