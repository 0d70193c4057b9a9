package evnenor.dialog

import androidx.fragment.app.DialogFragment
import dialogs.DialogResultHelper
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageSettingDialogFragment

/**
 * Same-package show overloads are told apart only by their listener type.
 */
fun show(
    listener: GarbageSettingDialogFragment.Listener,
    dialogFragment: DialogFragment,
    requestCode: Int,
) {
    DialogResultHelper.show(listener = listener, dialogFragment = dialogFragment, requestCode = requestCode)
}
