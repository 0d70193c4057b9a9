package dialogs

import androidx.fragment.app.DialogFragment

/**
 * Implemented by the screen that opened a dialog, to hear how the dialog ended. requestCode (or
 * resultCode) says which action the dialog closed with; both callbacks do nothing unless overridden.
 */
interface DialogResultCallback {
    fun onDialogResult(dialog: DialogFragment, requestCode: Int) {}

    fun onDialogDismissed(dialog: DialogFragment, resultCode: Int) {}
}
