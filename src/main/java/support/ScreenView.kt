package support

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.support.PickerListener
import imagepicker.ImagePickerFragment

/**
 * A screen that picks photos through the image picker: it gets the picked photos, or the error the
 * pick failed with, and names the view model its work belongs to.
 */
interface ScreenView : PickerListener {

    fun onPhotosSelected(uris: List<Uri>)

    fun onError(error: ImagePickerFragment.PickerError)

    fun lifecycleComponent(): ViewModel?

    override fun onUrisPicked(uris: List<Uri>) = onPhotosSelected(uris)

    override fun onPickerError(error: ImagePickerFragment.PickerError) = onError(error)
}
