package listeners

import androidx.fragment.app.DialogFragment

/** Hears the buttons of a message dialog, told apart by the dialog's id. */
interface DialogListener {
    fun onDialogConfirmed(dialog: DialogFragment?, id: Int) {}
    fun onDialogDismissed(dialogFragment: DialogFragment, id: Int) {}
}
