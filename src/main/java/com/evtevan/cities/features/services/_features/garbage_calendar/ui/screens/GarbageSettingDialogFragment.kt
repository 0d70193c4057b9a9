/*
 * Lets the user pick in a dialog how many days ahead and at what time a garbage reminder fires,
 * then reports the choice to a listener. show packs the request code, the reminder setting and two
 * focus flags into the arguments. onViewCreated reads them back through readArguments, dismisses
 * at once if they are missing, and loads the pickers from the setting's target. Save writes the
 * pickers back into that same target and picks the callback from the request code and whether a
 * reminder already exists; delete and cancel go straight to their callbacks. Each of the three
 * buttons dismisses the dialog afterwards.
 */
package com.evtevan.cities.features.services._features.garbage_calendar.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.extensions.getParentClassName
import app.garbage.ReminderSetting
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import dialogs.DialogResultCallback
import java.util.Locale

/**
 * Dialog that sets one garbage reminder: how many days before the collection and at what time.
 * The request code tells what the reminder is for: 0 a plan's own reminder, 1 the subscription's
 * default reminder, 2 the reminder for plans that were just added.
 */
class GarbageSettingDialogFragment : BaseFragment(), ResultHolder<GarbageSettingDialogFragment.Listener?> {

    private var listener: Listener? = null
    /**
     * Read from the arguments; Bundle.getInt gives 0 when the key is absent, so a dialog shown
     * without a code acts as REQUEST_PLAN.
     */
    private var requestCode = 0
    /**
     * Set only by readArguments; the later uses come after a successful read, because
     * onViewCreated returns early otherwise.
     */
    private lateinit var setting: ReminderSetting
    private var focusTime = false
    private var focusSound = false

    private lateinit var daysPicker: NumberPicker
    private lateinit var timePicker: TimePicker

    override fun setResult(result: Listener?) {
        listener = result
    }

    override fun getResult(): Listener? = listener

    override fun readArguments(args: Bundle?): Boolean {
        val arguments = args ?: return false
        requestCode = arguments.getInt(KEY_REQUEST_CODE)
        // A bundle without a setting fails the whole read, so the view is never built around an
        // unset setting.
        setting = arguments.getParcelable(KEY_SETTING) ?: return false
        focusTime = arguments.getBoolean(KEY_FOCUS_TIME)
        focusSound = arguments.getBoolean(KEY_FOCUS_SOUND)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_garbage_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!readArguments(arguments)) {
            dismiss()
            return
        }
        val target = setting.target
        daysPicker = view.findViewById(R.id.garbage_setting_days)
        daysPicker.minValue = 0
        daysPicker.maxValue = MAX_DAYS_BEFORE
        // A stored value outside the picker's range is clamped: daysBefore 10 shows as 7 and -1 as
        // 0, and saving then writes the clamped value back.
        daysPicker.value = target.daysBefore.coerceIn(0, MAX_DAYS_BEFORE)
        timePicker = view.findViewById(R.id.garbage_setting_time)
        timePicker.setIs24HourView(true)
        timePicker.hour = target.hour
        timePicker.minute = target.minute
        if (focusTime) timePicker.requestFocus()
        if (focusSound) daysPicker.requestFocus()

        // Only a reminder that already exists can be deleted.
        val deleteButton = view.findViewById<Button>(R.id.garbage_setting_delete)
        deleteButton.visibility = if (setting.current != null) View.VISIBLE else View.GONE
        deleteButton.setOnClickListener { onDeleteClicked() }
        view.findViewById<Button>(R.id.garbage_setting_cancel).setOnClickListener { notifyCancel() }
        view.findViewById<Button>(R.id.garbage_setting_save).setOnClickListener { onSaveClicked() }
    }

    private fun onSaveClicked() {
        val target = setting.target
        target.daysBefore = daysPicker.value
        // Locale.ROOT keeps the digits ASCII whatever the device language; hour 7 and minute 5
        // give 07:05.
        target.time = String.format(Locale.ROOT, "%02d:%02d", timePicker.hour, timePicker.minute)
        listener?.let {
            // Request 2 always copies; request 0 adds when no reminder exists yet and changes one
            // otherwise; every other code, request 1 included, is a change.
            when {
                requestCode == REQUEST_NEW_PLANS -> it.onCopyUpdate(setting)
                requestCode == REQUEST_PLAN && setting.current == null -> it.onAddUpdate(setting)
                else -> it.onChangeUpdate(setting)
            }
        }
        // The dialog closes even when no listener was set, and then the edit reaches no one.
        dismiss()
    }

    private fun onDeleteClicked() {
        listener?.onDeleteUpdate(setting)
        dismiss()
    }

    fun notifyCancel() {
        // -1 is passed as the result code for a cancel, as the plans dialog does.
        listener?.onDialogDismissed(this, -1)
        dismiss()
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectGarbageSettingDialog(this)
    }

    // The listener is taken from the parent fragment if there is one, otherwise from the host.
    override fun onRetry() {
        // A parent fragment that does not implement Listener fails here even if the host does,
        // because the host is only consulted when there is no parent.
        listener = (parentFragment ?: context) as? Listener
            ?: throw IllegalArgumentException(getParentClassName(this) + " must implement " + Listener::class.java)
    }

    interface Listener : DialogResultCallback {
        fun onAddUpdate(update: ReminderSetting)

        fun onChangeUpdate(update: ReminderSetting)

        fun onDeleteUpdate(update: ReminderSetting)

        fun onCopyUpdate(update: ReminderSetting)
    }

    /** The name the subscription screen implements the listener under. */
    interface GarbageSettingListener : Listener

    companion object {
        private const val KEY_REQUEST_CODE = "request_code"
        private const val KEY_SETTING = "reminder_setting"
        private const val KEY_FOCUS_TIME = "focus_time"
        private const val KEY_FOCUS_SOUND = "focus_sound"
        /**
         * Upper bound of the days picker, whose lower bound is 0.
         */
        private const val MAX_DAYS_BEFORE = 7
        private const val REQUEST_PLAN = 0
        private const val REQUEST_NEW_PLANS = 2

        fun show(
            requestCode: Int,
            activity: FragmentActivity,
            setting: ReminderSetting,
            focusTime: Boolean = false,
            focusSound: Boolean = false,
        ) {
            // One setting dialog at a time: a second call while one is shown does nothing.
            if (activity.supportFragmentManager.findFragmentByTag(TAG) != null) return
            GarbageSettingDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_REQUEST_CODE, requestCode)
                    putParcelable(KEY_SETTING, setting)
                    putBoolean(KEY_FOCUS_TIME, focusTime)
                    putBoolean(KEY_FOCUS_SOUND, focusSound)
                }
            }.show(activity.supportFragmentManager, TAG)
        }

        private const val TAG = "garbage_setting"
    }
}
