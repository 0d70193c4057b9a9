package dialogs

import androidx.fragment.app.DialogFragment

/**
 * DialogResultCallback's default handling, for screens that run it before their own: a result
 * (or a proceed) and a dismissal (or an abort) both close the dialog. A dialog finds its screen
 * by itself when it reports, so adding or removing one needs no bookkeeping here.
 */
object DialogResultHelper {

    fun onDialogResult(listener: Any, dialogFragment: DialogFragment, requestCode: Int) = dialogFragment.dismiss()

    fun handle(listener: Any, dialogFragment: DialogFragment, requestCode: Int) =
        onDialogResult(listener, dialogFragment, requestCode)

    fun show(listener: Any, dialogFragment: DialogFragment, requestCode: Int) =
        onDialogResult(listener, dialogFragment, requestCode)

    fun dismiss(listener: Any, dialogFragment: DialogFragment, requestCode: Int) = dialogFragment.dismiss()

    fun register(listener: Any, dialogFragment: DialogFragment, requestCode: Int) {}

    fun unregister(listener: Any, dialogFragment: DialogFragment, requestCode: Int) {}
}
