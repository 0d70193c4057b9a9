package app.support

import android.net.Uri
import imagepicker.ImagePickerFragment

/**
 * Receives what the image picker picked, or why picking failed.
 */
interface PickerListener {

    fun onUriPicked(uri: Uri) {}

    fun onUrisPicked(uris: List<Uri>) {}

    fun onPickerError(error: ImagePickerFragment.PickerError)

    /** Tells the user why the pick failed, with a way to reach support. */
    fun handleError(caller: Any, error: ImagePickerFragment.PickerError) = ErrorDialogs.showError(this, caller, error)
}
