/*
 * Shows a screen for choosing how many days before, and at what time, a notification fires for an
 * AdvancedChange passed in the arguments. The time pickers report back through the listener
 * callbacks, which forward user actions to the view model. The view model answers with events that
 * eventListener turns into text updates. Confirm and delete pass the view model's current dateTime
 * to a NotificationTimePresenter, which onRetry resolves from the parent fragment or the host
 * context, and then dismiss. The companion builds the fragment and shows it at most once per
 * fragment manager under a fixed tag.
 */
package com.evtevan.v2.features.dorvara.ui.screens

import android.os.Bundle
import kotlinx.coroutines.flow.distinctUntilChanged
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import base.clearResult
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.config.TimeZones
import app.ui.binding.TextGridBinding2
import app.garbage3.DateTimeEvent
import app.garbage3.DateTimeUserAction
import app.garbage3.WasteManagementDateTimeUiState
import app.garbage3.WasteManagementDateTimeViewModel
import app.feature.emptystate.TimePickerFragment
import app.extensions.getParentClassName
import app.extensions.listOfNullable
import app.extensions.setGone
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.garbage.model.AdvancedChange
import graphics.utils.dpToPxAsFloat
import app.injection2.SaveStateFactory
import java.time.LocalTime
import javax.inject.Inject
import kotlin.reflect.cast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.DateSetListener
import listeners.ListenerHelpers
import presenters.NotificationTimePresenter
import app.ui2.TextHolder
import timber.log.Timber

class NotificationTimeFragment : BaseFragment(),
    ResultHolder<NotificationTimePresenter>,
    DateSetListener,
    WasteTimeFragment.OnTimeSelectedListener {
    /**
     * injectDependencies fills this through the app component. It must be set before viewModel is
     * first read, because createViewModelFactory reads it then.
     */
    @Inject
    lateinit var factory: WasteManagementDateTimeViewModel.ViewModelFactory

    lateinit var binding: TextGridBinding2

    /**
     * viewModels is lazy, so the view model and the SaveStateFactory wrapper are only built on
     * first access.
     */
    override val viewModel by viewModels<WasteManagementDateTimeViewModel> { createViewModelFactory() }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(factory)
    }

    /**
     * Only logs each state. The on-screen text changes through eventListener, not through state
     * collection.
     */
    private object StateChangeLogger : FlowCollector<WasteManagementDateTimeUiState> {
        override suspend fun emit(value: WasteManagementDateTimeUiState) {
            Timber.d(
                """
                ----------------------------------------
                STATE CHANGE
                $value
                """.trimIndent()
            )
        }
    }

    private val stateListener: FlowCollector<WasteManagementDateTimeUiState> = StateChangeLogger
    /**
     * Logs each event with its class name, then routes it by type to the matching render method.
     */
    private val eventListener: FlowCollector<DateTimeEvent> = object : FlowCollector<DateTimeEvent> {
        override suspend fun emit(value: DateTimeEvent) {
            Timber.d(
                """
                ----------------------------------------
                EVENT
                ${value::class.simpleNameOf()} $value
                """.trimIndent()
            )

            when (value) {
                is DateTimeEvent.DaysBeforeSelected -> showCountText(value)
                is DateTimeEvent.TimeSelected -> renderTimeText(value)
                is DateTimeEvent.InitialDataLoaded -> renderDeleteState(value)
            }
        }
    }

    /**
     * Chooses the string by count: 0 gives the on-the-day text, 1 the singular form, and any other
     * value, e.g. 3, the plural form with "3" inserted.
     */
    private fun showCountText(event: DateTimeEvent.DaysBeforeSelected) {
        binding.textThree.text = when (event.daysBefore) {
            0 -> getString(R.string.waste_management_time_on_the_day)
            1 -> getString(R.string.waste_management_time_before, event.daysBefore.toString())
            else -> getString(R.string.waste_management_time_days_before, event.daysBefore.toString())
        }
    }

    /**
     * The delete button's visibility comes only from this event. textSeven gets dateTime.time as
     * given, while renderTimeText formats a LocalTime with TimeZones.DateFormats.time.
     */
    private fun renderDeleteState(event: DateTimeEvent.InitialDataLoaded) {
        binding.textFive.setVisibleIf(event.showDeleteButton)

        binding.textThree.text = when (val days: Int = event.dateTime.daysBefore) {
            0 -> getString(R.string.waste_management_time_on_the_day)
            1 -> getString(R.string.waste_management_time_before, "$days")
            else -> getString(R.string.waste_management_time_days_before, "$days")
        }

        binding.textSeven.text = event.dateTime.time
    }

    private fun renderTimeText(event: DateTimeEvent.TimeSelected) {
        binding.textSeven.text = TimeZones.DateFormats.time.format(event.time)
    }

    /**
     * Opens WasteTimeFragment with this fragment as host, seeded with the view model's current
     * dateTime.
     */
    private fun onSaveClicked(view: View) {
        WasteTimeFragment.showIn(this, viewModel.state.dateTime)
    }

    private fun onInfoClicked(view: View) {
        showInfoDialog()
    }

    /**
     * AddAdvanced deletes every type in its garbageTypes list, and ChangeAdvanced wraps its single
     * garbageType with listOfNullable. Any other argument returns early, so nothing is deleted and
     * the screen stays open.
     */
    private fun onDeleteClicked(view: View) {
        val ids = when(val change = viewModel.dateTimeArgument) {
            is AdvancedChange.AddAdvanced -> change.garbageTypes
            is AdvancedChange.ChangeAdvanced -> change.garbageType.listOfNullable()
            else -> return
        }

        // If no presenter is set, the safe call skips the delete, but dismiss still runs.
        presenter?.deleteGarbageTypes(viewModel.state.dateTime, ids)
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // As with delete, a null presenter skips the confirmation and the screen still closes.
        presenter?.confirmChange(viewModel.state.dateTime, viewModel.dateTimeArgument)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun showInfoDialog() {
        // The picker starts from the view model's current dateTime converted to a LocalTime.
        TimePickerFragment.show(this, TimePickerFragment.Builder(
            0,
            null,
            true,
            viewModel.state.dateTime.toLocalTime(),
            TextHolder(R.string.EmptyStateView_Dialog_title),
            null
        ))
    }

    /**
     * Null until onRetry or setResult assigns it. Confirm and delete read it through safe calls.
     */
    private var presenter: NotificationTimePresenter? = null

    override fun getResult(): NotificationTimePresenter? = presenter

    override fun setResult(result: NotificationTimePresenter?) {
        presenter = result
    }

    /**
     * Only forwards the count. The text changes when the view model sends back a
     * DaysBeforeSelected event.
     */
    override fun onTimeSelected(daysBefore: Int) {
        viewModel.onUserAction(DateTimeUserAction.DaysBeforeSelected(daysBefore))
    }

    /**
     * index is not used; only the picked time is forwarded.
     */
    override fun onTimeChanged(index: Int, time: LocalTime) {
        viewModel.onUserAction(DateTimeUserAction.TimeSelected(time))
    }

    override fun setupClickListeners() = binding.run {
        flowTop.setOnClickListener(::onSaveClicked)
        flowBottom.setOnClickListener(::onInfoClicked)
        textFive.setOnClickListener(::onDeleteClicked)
        textTwo.setOnClickListener(::onConfirmClicked)
        textOne.setOnClickListener(::onCancelClicked)
        // The explicit return makes the run block yield Unit rather than the last setter's value.
        return@run
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Stays hidden until an InitialDataLoaded event sets its visibility.
        binding.textFive.setGone()
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
        ListenerHelpers.dispatchDateSet(this, year, month, day)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every later access to the views depends on this assignment.
        // attachToRoot is false because the returned root is attached by the fragment machinery.
        binding = TextGridBinding2.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun startCollectingFlows() {
        lifecycleScope.launch {
            // This launch must come before repeatOnLifecycle, because repeatOnLifecycle suspends
            // the outer coroutine until the lifecycle is destroyed. flowWithLifecycle pauses
            // collection below STARTED, and distinctUntilChanged drops consecutive equal states.
            launch {
                wrapWithRestoreFlow(
                    (viewModel.uiStateReadonly.flowWithLifecycle(lifecycle)).distinctUntilChanged(),
                    this@NotificationTimeFragment
                ).collect(stateListener)
            }

            // Event collection starts each time the lifecycle reaches STARTED and is cancelled
            // when it stops.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect(eventListener)
                }
            }
        }
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectNotificationTime(this)
    }

    /**
     * A parent fragment takes precedence over the host context. A failed cast is caught and yields
     * null, which then raises IllegalArgumentException naming the parent class.
     */
    override fun onRetry() {
        presenter = try {
            when {
                parentFragment != null -> NotificationTimePresenter::class.cast(parentFragment)

                else -> NotificationTimePresenter::class.cast(context)
            }
        } catch (e: Exception) {
            null
        }

        if (presenter == null) {
            throw IllegalArgumentException("${this.getParentClassName()} must implement ${NotificationTimePresenter::class.java}")
        }
    }

    override fun onCancel2() {
        this.clearResult()
    }

    override fun applyBackgrounds() {
        binding.flowTop.background = themeColors.createRippleDrawableWithDefaults()
        binding.flowBottom.background = themeColors.createRippleDrawableWithDefaults()
        // The eight radii are the x and y values for four corners, each 6dp.
        binding.textThree.background = themeColors.createGradientDrawable(
            startColor = themeColors.accentColor,
            endColor = themeColors.accentColor,
            radii = (0..7).map { 6.dpToPxAsFloat() }.toFloatArray()
        )
        binding.textSeven.background = themeColors.createGradientDrawable(
            startColor = themeColors.accentColor,
            endColor = themeColors.accentColor,
            radii = (0..7).map { 6.dpToPxAsFloat() }.toFloatArray()
        )
    }

    companion object {
        fun newInstance(notificationTimeDData: AdvancedChange): NotificationTimeFragment {
            return NotificationTimeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("date_time", notificationTimeDData)
                }
            }
        }

        /**
         * A caller that is neither a Fragment nor a FragmentActivity is ignored.
         */
        fun showIfNeeded(caller: Any, notificationTimeDData: AdvancedChange) {
            when (caller) {
                is Fragment -> showInFragment(caller, notificationTimeDData)
                is FragmentActivity -> showInActivity(caller, notificationTimeDData)
            }
        }

        fun showInActivity(activity: FragmentActivity, notificationTimeDData: AdvancedChange) {
            // The tag lookup stops a second copy from being added when this is called again while
            // one is shown.
            if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                newInstance(notificationTimeDData)
                    .show(activity.supportFragmentManager.beginTransaction(), TAG)
            }
        }

        fun showInFragment(fragment: Fragment, notificationTimeDData: AdvancedChange) {
            // Uses the child fragment manager, so the caller fragment becomes parentFragment,
            // which onRetry checks first.
            if (fragment.childFragmentManager.findFragmentByTag(TAG) == null) {
                newInstance(notificationTimeDData)
                    .show(fragment.childFragmentManager.beginTransaction(), TAG)
            }
        }

        private const val TAG = "date_time_configuration"
    }
}
