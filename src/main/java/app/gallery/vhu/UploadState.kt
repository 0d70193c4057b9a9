/*
 * Parcelable, sealed root of upload states; UploadResult variants wrap a finished upload as either
 * an ImageParcel or an upload response.
 */
package app.gallery.vhu

import android.os.Parcelable
import app.image2.ImageParcel
import kotlinx.parcelize.Parcelize

sealed interface UploadState : Parcelable {
    sealed interface UploadResult : UploadState {
        @Parcelize
        data class Image2(val upload: ImageParcel) : UploadResult

        @Parcelize
        data class UploadResponse(val upload: app.upload2.UploadResponse) : UploadResult
    }
}
