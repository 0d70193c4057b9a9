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
 * Date picker dialog. The picked date goes to the parent fragment, else the activity, when it is
 * a [CalendarListener], with the request id the picker was opened with.
 */
class DatePickerDialogFragment : DialogFragment() {

    /** maxDate is the last date that can be picked; initialDate is the one shown first. */
    data class Args(
        val requestId: Int = 0,
        val titleRes: Int = 0,
        val maxDate: LocalDate,
        val initialDate: LocalDate,
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val requestId = args.getInt(KEY_REQUEST_ID)
        val initial = LocalDate.ofEpochDay(args.getLong(KEY_INITIAL))
        val max = LocalDate.ofEpochDay(args.getLong(KEY_MAX))
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            val listener = parentFragment as? CalendarListener ?: activity as? CalendarListener
            listener?.onDateChanged(requestId, LocalDate.of(year, month + 1, day))
        }, initial.year, initial.monthValue - 1, initial.dayOfMonth)
        dialog.datePicker.maxDate = max.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        args.getInt(KEY_TITLE).takeIf { it != 0 }?.let { dialog.setTitle(it) }
        return dialog
    }

    companion object {
        private const val TAG = "date_picker"
        private const val KEY_REQUEST_ID = "request_id"
        private const val KEY_TITLE = "title_res"
        private const val KEY_MAX = "max_date"
        private const val KEY_INITIAL = "initial_date"

        /** The year that lies the given number of years before this one. */
        fun yearsAgo(years: Int): Int = LocalDate.now().year - years

        fun show(fragment: Fragment, args: Args) {
            DatePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_REQUEST_ID, args.requestId)
                    putInt(KEY_TITLE, args.titleRes)
                    putLong(KEY_MAX, args.maxDate.toEpochDay())
                    putLong(KEY_INITIAL, args.initialDate.toEpochDay())
                }
            }.show(fragment.childFragmentManager, TAG)
        }
    }
}
