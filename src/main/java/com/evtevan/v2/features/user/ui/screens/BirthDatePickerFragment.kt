/*
 * Shows a birth date in a read-only text field inside a dialog, and lets the user pick, clear or
 * confirm that date. A date chosen in the separate picker dialog goes to DateChangeViewModel as a
 * user action. The view model's state and events come back through two collectors, and both redraw
 * the field. Confirming passes the view model's current date to a listener taken from the parent
 * fragment or, when there is no parent, from the host context. The injected factory must be set
 * before viewModel is first read, because the lazy delegate uses it at that moment.
 */
package com.evtevan.v2.features.user.ui.screens

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pagepost.ui.BaseFragment
import app.connections.BirthdateEvent
import app.connections.ChangeBirthdateUiState
import app.connections.DateChangeViewModel
import com.evtevan.cities.CitiesApplication
import app.config.TimeZones
import app.ui.binding.TextInputFormBinding
import app.feature.emptystate.DatePickerDialogFragment
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.listeners3.CalendarListener
import timber.log.Timber
import app.ui.AndroidUtils

class BirthDatePickerFragment : BaseFragment(), CalendarListener {

    @Inject lateinit var factory: DateChangeViewModel.Factory

    /**
     * The factory lambda runs only on first access to viewModel, so injectDependencies must
     * already have filled factory by then.
     */
    override val viewModel by viewModels<DateChangeViewModel> { SaveStateFactory(factory) }

    lateinit var binding: TextInputFormBinding

    /**
     * Set in onAttach; if nothing implements DateSelectionListener it stays null, and confirming
     * then only dismisses the dialog.
     */
    private var dateListener: DateSelectionListener? = null

    companion object {
        private const val ARG_DATE = "date_time"

        /**
         * The date may be null; it is stored as a Serializable under ARG_DATE.
         */
        fun newInstance(dateTime: LocalDate?): BirthDatePickerFragment {
            return BirthDatePickerFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_DATE, dateTime) }
            }
        }

        fun show(activity: FragmentActivity, date: LocalDate?) {
            // The tag check stops a second dialog from opening while one with "change_name" is
            // already present, for example after a double tap; show() then commits the
            // transaction, with a back stack entry.
            if (activity.supportFragmentManager.findFragmentByTag("change_name") == null) {
                activity.supportFragmentManager.beginTransaction()
                    .apply {
                        addToBackStack(null)
                        newInstance(date).show(this, "change_name")
                    }
            }
        }
    }

    //region -----------------------EVENTS LISTENERS
    private val stateObserver = FlowCollector<ChangeBirthdateUiState> {
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $it
        """.trimIndent()
        )

        // Every state emission redraws the field, so a date cleared in the view model empties the
        // text and hides the clear icon.
        showBirthDate(it.date)
    }

    private val eventObserver = FlowCollector<BirthdateEvent> {
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${it::class.simpleNameOf} $it
        """.trimIndent()
        )

        // BirthdateChanged is the only event handled, and it redraws the field the same way a
        // state change does.
        when (it) {
            is BirthdateEvent.BirthdateChanged -> handleDateEvent(it)
        }
    }
    //endregion

    interface DateSelectionListener {
        fun onDateSelected(date: LocalDate?)
    }

    private fun handleDateEvent(it: BirthdateEvent.BirthdateChanged) {
        showBirthDate(it.date)
    }

    private fun showDatePicker() {
        // Without a chosen date the picker opens on June 15th, twenty years back
        val selectedDate: LocalDate = viewModel.state
            .date?.run { LocalDate.of(year, monthValue, dayOfMonth) }
            ?: LocalDate.of(DatePickerDialogFragment.yearsAgo(20), 6, 15)
        val selectedDay: LocalDate = selectedDate.atStartOfDay().toLocalDate()
        // Today is passed as maxDate, and the chosen or default date becomes the initial date.
        val currentDate = LocalDate.now()

        DatePickerDialogFragment.show(
            fragment = this,
            args = DatePickerDialogFragment.Args(
                requestId = 0,
                maxDate = currentDate,
                initialDate = selectedDay
            )
        )
    }

    /**
     * A null date hides the clear icon and passes null text; a non-null date is formatted with
     * numericDateLegacy.
     */
    private fun showBirthDate(date: LocalDate?) {
        binding.ivClearBirthDate.setVisibleIf(date != null)
        binding.inputText.setText(
            date?.let { TimeZones.DateFormats.numericDateLegacy.format(it) }
        )
    }

    /**
     * Called with the date picked in the picker; the id is not checked, so any request id updates
     * the birth date.
     */
    override fun onDateChanged(id: Int, dateTime: LocalDate) {
        super.onDateChanged(id, dateTime)
        // The result shows on screen only after the view model emits the new state or a
        // BirthdateChanged event.
        val date = LocalDate.of(
            dateTime.year,
            dateTime.monthValue,
            dateTime.dayOfMonth
        )
        viewModel.onUserAction(DateChangeViewModel.DateUserAction.DateChanged(date))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence: if a parent exists but does not implement the
        // interface, the listener is null even when the activity implements it.
        dateListener = if (parentFragment != null)
            parentFragment as? DateSelectionListener
        else
            context as? DateSelectionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TextInputFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_RESIZE makes the dialog window resize when the soft keyboard is shown.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return dialog
    }

    override fun setupListeners() {
        // The field is not editable; releasing a touch opens the date picker
        binding.inputLayout.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> showDatePicker()
            }
            // Returning true consumes every touch event, so only ACTION_UP has an effect and each
            // release opens one picker.
            true
        }
        // Clearing sends a null date, which reaches the screen through the next state.
        binding.ivClearBirthDate.setOnClickListener {
            viewModel.onUserAction(DateChangeViewModel.DateUserAction.DateChanged(null))
        }
        binding.closeIcon.setOnClickListener {
            AndroidUtils.hideKeyboardFromView(context, binding.closeIcon)
            dismiss()
        }
        // The hint text acts as the confirm action; it reports the current state date, which may
        // be null, before dismissing.
        binding.hintText.setOnClickListener {
            dateListener?.onDateSelected(viewModel.state.date)
            AndroidUtils.hideKeyboardFromView(context, binding.hintText)
            dismiss()
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Both collectors are cancelled when the lifecycle drops below STARTED and are
            // launched again when it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(stateObserver) }
                launch { viewModel.actions.collect(eventObserver) }
            }
        }
    }

    override fun injectDependencies() {
        // Fills factory through the application's component.
        CitiesApplication.instance.appComponent.injectBirthDatePicker(this)
    }
}
