/*
 * Forwards show, dismiss and result events for a GarbagePlansFragment.Listener's dialogs to
 * DialogResultHelper, passing the listener, fragment and request code through unchanged under
 * named arguments. The object keeps no state of its own, so its three methods may be called in any
 * order.
 */
package garbagecalendar.dialog

import androidx.fragment.app.DialogFragment
import dialogs.DialogResultHelper
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbagePlansFragment

/**
 * The default dialog handling of a GarbagePlansFragment.Listener, which a listener hands on to
 * before its own handling.
 */
object CalendarDialogBridge {

    fun show(listener: GarbagePlansFragment.Listener, dialogFragment: DialogFragment, requestCode: Int) {
        DialogResultHelper.show(listener = listener, dialogFragment = dialogFragment, requestCode = requestCode)
    }

    fun dismiss(listener: GarbagePlansFragment.Listener, dialogFragment: DialogFragment, requestCode: Int) {
        DialogResultHelper.dismiss(listener = listener, dialogFragment = dialogFragment, requestCode = requestCode)
    }

    fun onResult(listener: GarbagePlansFragment.Listener, dialogFragment: DialogFragment, requestCode: Int) {
        DialogResultHelper.onDialogResult(listener = listener, dialogFragment = dialogFragment, requestCode = requestCode)
    }
}
