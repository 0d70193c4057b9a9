package garbagecalendar.dialog

import androidx.fragment.app.DialogFragment
import dialogs.DialogResultHelper
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageSettingDialogFragment

/**
 * The default dialog handling of a GarbageSettingDialogFragment.Listener, which a listener hands
 * on to before its own handling.
 */
object GarbageDialogBridge {

    fun show(listener: GarbageSettingDialogFragment.Listener, dialogFragment: DialogFragment, requestCode: Int) {
        DialogResultHelper.show(listener = listener, dialogFragment = dialogFragment, requestCode = requestCode)
    }

    fun dismiss(listener: GarbageSettingDialogFragment.Listener, dialogFragment: DialogFragment, requestCode: Int) {
        DialogResultHelper.dismiss(listener = listener, dialogFragment = dialogFragment, requestCode = requestCode)
    }
}
