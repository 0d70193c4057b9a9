package listeners

import androidx.fragment.app.DialogFragment

/** Hears the confirm button of a message dialog, told apart by the dialog's id; dismissals come through DialogResultCallback. */
interface DialogListener {
    fun onDialogConfirmed(dialog: DialogFragment?, id: Int) {}
}
