package app.support

import android.content.Intent
import app.picker.PickSource
import imagepicker.ImagePickerFragment

/**
 * Told which picker entry was clicked: the intent to launch, the kind of pick and its source.
 */
interface ItemClickListener {

    fun onItemClick(intent: Intent, forType: ImagePickerFragment.PickerType, type: PickSource)
}
