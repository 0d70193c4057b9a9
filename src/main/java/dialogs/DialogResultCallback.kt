package dialogs

import androidx.fragment.app.DialogFragment

/**
 * Implemented by the screen that opened a dialog, to hear how the dialog ended. requestCode (or
 * resultCode) says which action the dialog closed with. By default each callback closes the
 * dialog; a screen that overrides one calls super to keep that.
 */
interface DialogResultCallback {
    fun onDialogResult(dialog: DialogFragment, requestCode: Int) {
        dialog.dismiss()
    }

    fun onDialogDismissed(dialog: DialogFragment, resultCode: Int) {
        dialog.dismiss()
    }

    /** A dialog's own result code, as onDialogResult. */
    fun onResult(dialog: DialogFragment, resultCode: Int) = onDialogResult(dialog, resultCode)

    /** The dialog's proceed button: reported as its result. */
    fun onProceed(dialog: DialogFragment, action: Int) = onDialogResult(dialog, action)

    /** The dialog's abort button: reported as its dismissal. */
    fun onAbort(dialog: DialogFragment, action: Int) = onDialogDismissed(dialog, action)

    /** A pager dialog's next button: reported as its result. */
    fun onNextRequested(dialog: DialogFragment, action: Int) = onDialogResult(dialog, action)

    /** A pager dialog's previous button: reported as its dismissal. */
    fun onPreviousRequested(dialog: DialogFragment, action: Int) = onDialogDismissed(dialog, action)

    /** An alert dialog's positive button: reported as its result. */
    fun onDialogPositiveClick(dialog: DialogFragment, requestCode: Int) = onDialogResult(dialog, requestCode)

    /** An alert dialog's negative button: reported as its dismissal. */
    fun onDialogNegativeClick(dialog: DialogFragment, requestCode: Int) = onDialogDismissed(dialog, requestCode)
}
