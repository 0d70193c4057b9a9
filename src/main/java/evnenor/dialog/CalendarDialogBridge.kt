package evnenor.dialog

import androidx.fragment.app.DialogFragment
import dialogs.DialogResultHelper
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbagePlansFragment

/**
 * Chosen over the GarbageSettingDialogFragment.Listener overload by listener type alone.
 */
fun show(
    listener: GarbagePlansFragment.Listener,
    dialogFragment: DialogFragment,
    requestCode: Int,
) {
    DialogResultHelper.show(listener = listener, dialogFragment = dialogFragment, requestCode = requestCode)
}

fun dismiss(
    listener: GarbagePlansFragment.Listener,
    dialogFragment: DialogFragment,
    requestCode: Int,
) {
    DialogResultHelper.dismiss(listener = listener, dialogFragment = dialogFragment, requestCode = requestCode)
}
