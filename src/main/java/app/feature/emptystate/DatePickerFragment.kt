package app.feature.emptystate

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.listeners3.CalendarListener
import java.time.LocalDate
import java.time.ZoneId

/**
 * Date picker dialog with a first pickable date. The picked date goes to the parent fragment, else
 * the activity, when it is a [CalendarListener], with the listener id the picker was opened with.
 */
class DatePickerFragment : DialogFragment() {

    /** minDate is the first date that can be picked (none when null); selectedDate is shown first. */
    class Builder(
        val listenerId: Int,
        val minDate: LocalDate? = null,
        val selectedDate: LocalDate = LocalDate.now(),
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val listenerId = args.getInt(ARG_LISTENER_ID)
        val selected = LocalDate.ofEpochDay(args.getLong(ARG_SELECTED_DATE))
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            val listener = parentFragment as? CalendarListener ?: activity as? CalendarListener
            listener?.onDateChanged(listenerId, LocalDate.of(year, month + 1, day))
        }, selected.year, selected.monthValue - 1, selected.dayOfMonth)
        if (args.containsKey(ARG_MIN_DATE)) {
            val min = LocalDate.ofEpochDay(args.getLong(ARG_MIN_DATE))
            dialog.datePicker.minDate = min.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
        return dialog
    }

    companion object {
        private const val TAG = "date_picker"
        private const val ARG_LISTENER_ID = "listener_id"
        private const val ARG_MIN_DATE = "min_date"
        private const val ARG_SELECTED_DATE = "selected_date"

        fun show(fragment: Fragment, request: Builder) {
            // While a picker with this tag is attached, further calls are ignored.
            if (fragment.childFragmentManager.findFragmentByTag(TAG) != null) return
            DatePickerFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_LISTENER_ID, request.listenerId)
                    request.minDate?.let { putLong(ARG_MIN_DATE, it.toEpochDay()) }
                    putLong(ARG_SELECTED_DATE, request.selectedDate.toEpochDay())
                }
            }.show(fragment.childFragmentManager, TAG)
        }
    }
}
