/*
 * Shows a time picker with an hour wheel and a minute wheel, and reports the chosen time to a
 * TimePickerListener. newInstance packs a Builder into arguments, and parseArguments reads them
 * back. onCreateView raises the selection to the minimum when needed, then populateWheels fills
 * both wheels. Wheel callbacks keep selectedDateTime and the minutes list in step. onRetry
 * resolves the listener, onDetach clears it, and confirming sends the time before dismissing.
 */
package app.feature.emptystate

import adapters.setItems
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.circularlist.Labeled
import app.circularlist.Observable2
import app.circularlist.TextLoopItem
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.extensions.getSerializableCompat
import app.extensions.isNotAfter
import app.listeners3.TimePickerListener
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.ui.binding.CircularListBinding2
import app.ui.binding.RoundedLayoutBinding6
import app.ui2.TextHolder
import ai.ObjectResolver
import com.evtevan.cities.CitiesApplication
import graphics.utils.spToPx
import java.time.LocalTime
import timber.log.Timber

class TimePickerFragment : BaseFragment(), ResultHolder<TimePickerListener> {
    /**
     * Request carried through the arguments Bundle; selectedDateTime defaults to the time when the
     * Builder is built, not when the picker opens.
     */
    class Builder(
        val listenerId: Int,
        val minDateTime: LocalTime? = null,
        val quartersOnly: Boolean,
        val selectedDateTime: LocalTime = LocalTime.now(),
        val title: TextHolder? = null,
        val buttonTitle: TextHolder? = null
    )

    /**
     * Receiver of the result; onRetry sets it and onDetach clears it, so a confirm after detach
     * sends nothing.
     */
    private var listener: TimePickerListener? = null

    private var listenerId: Int = 0
    private var minDateTime: LocalTime? = null
    private var quartersOnly = false
    private var selectedDateTime: LocalTime = LocalTime.now()


    private var title: TextHolder? = null
    private var buttonTitle: TextHolder? = null

    private lateinit var binding: RoundedLayoutBinding6
    private lateinit var bindingContent: CircularListBinding2

    /**
     * Hour labels from the minimum hour (or 0) up to 23, built in populateWheels; it and minutes
     * must exist before any wheel callback runs.
     */
    private lateinit var hours: List<TextLoopItem>
    /**
     * Labels 00..59, so an index into this list equals its minute; clampMinutes relies on that
     * when it takes a subList.
     */
    private val allMinutes: List<TextLoopItem> = rangeOf(0, 59)
    private lateinit var minutes: List<TextLoopItem>


    private fun handleConfirm(view: View) {
        confirmSelection()
    }

    private fun handleCancel(view: View) {
        dismissPicker()
    }

    private fun populateWheels() {
        val minHour = minDateTime?.hour ?: 0

        hours = rangeOf(minHour, 23)
        bindingContent.startList.visibility = View.VISIBLE
        bindingContent.startList.setConfig(
            bindingContent.startList.Config(
            selectedIndex = findHourIndex(),
            items = hours,
            listener = object : Observable2 {
                override fun removeListener(item: Labeled) {
                    onHourSelected(item)
                }

            },
                textSize = 28.spToPx()
        )
        )

        // With quartersOnly the minute is first rounded down so it matches a label, e.g. 37
        // becomes 30 and lands on "30"; the minimum never limits this wheel in that mode.
        minutes = if (quartersOnly) {
            selectedDateTime = selectedDateTime.withMinute(selectedDateTime.minute / 15 * 15)
            quarterMinutes()
        } else {
            val min = minDateTime
            // The minimum minute limits the wheel only when the selection sits in the minimum
            // hour: min 14:40 with 14:50 gives 40..59, with 15:10 gives 00..59.
            val minMinutes = if (min != null && min.hour == selectedDateTime.hour) {
                min.minute
            } else 0
            rangeOf(minMinutes, 59)
        }

        bindingContent.endList.visibility = View.VISIBLE
        bindingContent.endList.setConfig(bindingContent.endList.Config(
            selectedIndex = findMinuteIndex(),
            items = minutes,
            listener = object : Observable2 {
                override fun removeListener(item: Labeled) {
                    onMinuteSelected(item)
                }

            },
            textSize = 28.spToPx()
        ))
    }

    /**
     * Labels that don't parse as a number are ignored, as is choosing the current hour again;
     * otherwise the hour changes and clampMinutes may reload the minute wheel.
     */
    private fun onHourSelected(item: Labeled) {
        val selected = selectedDateTime.hour
        val itemInt = try {
            item.label.toInt()
        } catch (e: Exception)  {
            return
        }
        if (selected == itemInt) return

        selectedDateTime = selectedDateTime.withHour(itemInt).clampMinutes()
    }

    /**
     * Stores the parsed minute as is; non-numeric labels are ignored.
     */
    private fun onMinuteSelected(item: Labeled) {
        val itemInt = try {
            item.label.toInt()
        } catch (e: java.lang.Exception) {
            return
        }
        selectedDateTime = selectedDateTime.withMinute(itemInt)
    }

    private fun dismissPicker() {
        dismiss()
    }

    /**
     * Sends the same time twice, as a LocalTime and as hour and minute, then dismisses; with no
     * listener both calls are skipped and the picker still closes.
     */
    private fun confirmSelection() {
        getResult()?.onDateTimeSelected(listenerId, selectedDateTime)
        getResult()?.onTimeSelected(listenerId, selectedDateTime.hour, selectedDateTime.minute)
        dismiss()
    }

    override fun setResult(result: TimePickerListener?) {
        this.listener = result
    }

    override fun getResult(): TimePickerListener? = this.listener

    override fun onDetach() {
        setResult(null)
        super.onDetach()
    }

    /**
     * Returns false only when there are no arguments; a missing selected time falls back to now,
     * and a missing minimum leaves no lower bound.
     */
    override fun parseArguments(arguments: Bundle?): Boolean {
        if (arguments == null) return false
        val args = arguments
        listenerId = args.getInt(ARG_LISTENER_ID)
        minDateTime = args.getSerializableCompat(ARG_MIN_DATE_TIME, LocalTime::class.java)
        quartersOnly = args.getBoolean(ARG_QUARTERS_ONLY, false)
        title = args.getParcelableCompat(ARG_TITLE, TextHolder::class.java)
        buttonTitle = args.getParcelableCompat(ARG_BTN_TITLE, TextHolder::class.java)
        selectedDateTime =
            args.getSerializableCompat(
                ARG_SELECTED_DATE_TIME,
                LocalTime::class.java
            ) ?: LocalTime.now()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RoundedLayoutBinding6.inflate(inflater, container, false)
        bindingContent = CircularListBinding2.bind(binding.root)

        // Raises the initial selection to the minimum whenever isNotAfter holds for it, before
        // populateWheels reads it to build the wheels.
        minDateTime?.let { minLt ->
            if (selectedDateTime.isNotAfter(minLt)) {
                selectedDateTime = minLt
            }
        }
        Timber.d("onCreateView: MIN: $minDateTime")
        Timber.d("onCreateView: SEL: $selectedDateTime")
        populateWheels()
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectTimePicker(this)
    }

    /**
     * Looks on the parent fragment first, else on the context; any exception from the lookup
     * counts as not found, and no listener ends in IllegalArgumentException naming the parent
     * class.
     */
    override fun onRetry() {
        val resolved = try {
            if (parentFragment != null) {
                ObjectResolver.resolve(
                    TimePickerListener::class,
                    parentFragment
                )
            } else {
                ObjectResolver.resolve(
                    TimePickerListener::class,
                    context
                )
            }
        } catch (e: Exception) {
            null
        }
        setResult(resolved as TimePickerListener?)
        if (getResult() == null) throw IllegalArgumentException(
            getParentClassName() + " must implement " + TimePickerListener::class.java
        )
    }

    /**
     * subtitleText, which initViews fills with buttonTitle, confirms; titleText dismisses.
     */
    override fun bindClickListeners() {
        bindingContent.subtitleText.setOnClickListener(::handleConfirm)
        bindingContent.titleText.setOnClickListener(::handleCancel)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        title?.applyAndShow(bindingContent.countText)
        buttonTitle?.applyAndShow(bindingContent.subtitleText)
    }

    /**
     * Takes the later of the minimum hour and the selected hour and finds its label; indexOfFirst
     * gives -1 when no label matches.
     */
    private fun findHourIndex(): Int {
        val min = minDateTime
        val targetHour = if(min != null && min.hour > selectedDateTime.hour) {
            min.hour
        } else {
            selectedDateTime.hour
        }
        return hours.indexOfFirst { it.label.toInt() == targetHour }
    }

    private fun findMinuteIndex(): Int {
        val min = minDateTime
        // Example: min 14:40 with selected 14:30 gives target 40, index 0 of 40..59. In
        // quartersOnly mode the rounded selected minute is used directly.
        val targetMin = if (!quartersOnly && min != null && min.hour == selectedDateTime.hour && min.minute > selectedDateTime.minute) {
             min.minute
        } else {
            selectedDateTime.minute
        }
        return minutes.indexOfFirst { it.label.toInt() == targetMin }
    }

    private fun quarterMinutes(): List<TextLoopItem> = listOf("00", "15", "30", "45").map { TextLoopItem(it) }

    /**
     * Two-digit, zero-padded labels for each value in the inclusive range; empty when startInc
     * exceeds endInc.
     */
    private fun rangeOf(startInc: Int, endInc: Int): List<TextLoopItem> {
        return (startInc..endInc).map { TextLoopItem(String.format("%02d", it)) }
    }

    /**
     * Reworks the minute wheel after an hour change; this already carries the new hour. Example
     * with min 14:40: going from 15:10 to hour 14 gives start 40, wheel 40..59 and time 14:40.
     * Going back to 15 gives start 0, wheel 00..59, and 15:40 is kept. An unchanged start touches
     * nothing.
     */
    private fun LocalTime.clampMinutes(): LocalTime {
        if (quartersOnly) return this
        val previousStartMinute = minutes[0].label.toInt()
        val newStartMinute = startMinute(previousStartMinute, this)
        if (previousStartMinute == newStartMinute) {
            return this
        }

        minutes = allMinutes.subList(newStartMinute, allMinutes.size)
        return if (newStartMinute > this.minute) {
            bindingContent.endList.updateItems(minutes)
            withMinute(minutes[0].label.toInt())
        } else {
            bindingContent.endList.setItems(minutes)
            this
        }
    }

    // First selectable minute for the given time; only limited when its hour is the minimum hour.
    private fun startMinute(previousStartMinute: Int, time: LocalTime): Int {
        val minTime = minDateTime ?: return 0
        return if (time.hour == minTime.hour) {
            if (previousStartMinute < minTime.minute) minTime.minute
            else previousStartMinute
        } else 0
    }

    companion object {
        private const val ARG_LISTENER_ID = "listener_id"
        private const val ARG_MIN_DATE_TIME = "min_date_time"
        private const val ARG_QUARTERS_ONLY = "quarters_only"
        private const val ARG_TITLE = "title"
        private const val ARG_BTN_TITLE = "BUTTON_title"
        private const val ARG_SELECTED_DATE_TIME = "selected_date_time"

        /**
         * Does nothing while a fragment tagged time_picker is in the child manager, so repeated
         * calls open one picker; the transaction goes on the back stack.
         */
        fun show(fragment: Fragment, request: Builder) {
            val existing = fragment.childFragmentManager.findFragmentByTag("time_picker")
            if (existing == null) {
                val transaction = fragment.childFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                TimePickerFragment.newInstance(request).show(transaction, "time_picker")
            }
        }

        /**
         * Each Builder field goes under its own key, and parseArguments reads it back with the
         * same key.
         */
        fun newInstance(builder: Builder): TimePickerFragment {
            val frag = TimePickerFragment()
            val args = Bundle()
            args.putInt(ARG_LISTENER_ID, builder.listenerId)
            args.putSerializable(ARG_MIN_DATE_TIME, builder.minDateTime)
            args.putBoolean(ARG_QUARTERS_ONLY, builder.quartersOnly)
            args.putParcelable(ARG_TITLE, builder.title)
            args.putParcelable(ARG_BTN_TITLE, builder.buttonTitle)
            args.putSerializable(ARG_SELECTED_DATE_TIME, builder.selectedDateTime)
            frag.arguments = args
            return frag
        }
    }
}
