/*
 * A small dialog offers date presets as radio rows, placed at an x/y offset from the top-left of
 * the screen. It reports the choice to a ShareRouter found on the parent fragment or the host
 * context. newInstance records the anchor view through PopupAnchor and stores the current preset
 * under "type", which restoreArguments reads back with "x" and "y". selectInitialFilter checks the
 * matching radio. Each row click checks its radio, sends the preset through onItemSelected2 and
 * dismisses; Clear unchecks all rows, calls onRetry and dismisses. show lets only one dialog
 * tagged "post_menu" exist at a time.
 */
package com.evtevan.v2.features.events.ui.screens

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import app.pagepost.ui.BaseFragment
import base.PopupAnchor
import app.pagepost.ui.ListenerHolder as ResultHolder
import app.ui.binding.RadioOptionsBinding
import com.evtevan.cities.CitiesApplication
import app.config.TimeZones
import ai.ObjectResolver
import app.extensions.getSerializableCompat
import app.extensions.isPointInside
import app.extensions.parentClassName
import app.extensions.toPointF
import app.filters.DatePreset
import java.time.LocalDate
import app.share2.ShareRouter

class EventFilterDialog : BaseFragment(), ResultHolder<ShareRouter?, Void?> {

    /**
     * Set by attachListener; calls go through ?. so nothing is sent while it is null.
     */
    override var listener: ShareRouter? = null
    /**
     * Null means no preset, and then no radio is checked.
     */
    private var selectedFilter: DatePreset? = null

    /** Where the button that opened the filter sits on screen; the dialog opens there. */
    private var x = 0
    /**
     * Both stay 0 when no bundle is given, which puts the dialog in the top-start corner.
     */
    private var y = 0

    /** Places the dialog's window at the opening button. */
    private fun setupLayout() {
        val window = dialog?.window ?: return
        // With TOP or START gravity, the attribute x and y are offsets from the top-left corner
        // rather than from the centre.
        window.setGravity(android.view.Gravity.TOP or android.view.Gravity.START)
        // Assigning attributes back is what makes the window apply the changed offsets.
        window.attributes = window.attributes.also {
            it.x = x
            it.y = y
        }
    }
    lateinit var binding: RadioOptionsBinding

    override fun applyBackgroundColor() {
        binding.root.setBackgroundColor(themeColors().dialogBackgroundColor())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.3f)
        return dialog
    }

    override fun restoreArguments(savedInstanceState: Bundle?): Boolean {
        // A null bundle or a missing key gives 0.
        x = savedInstanceState?.getInt("x") ?: 0
        y = savedInstanceState?.getInt("y") ?: 0
        selectedFilter = savedInstanceState?.getSerializableCompat("type", DatePreset::class.java)
        return true
    }

    override val viewModel: Nothing? get() = null

    override fun setupClickListeners() {
        // A touch outside the dialog content closes the dialog
        dialog?.window?.decorView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN && !isPointInside(binding.root, event.toPointF())) {
                dismiss()
                true
            } else {
                false
            }
        }
        binding.layoutToday.setOnClickListener { selectToday() }
        binding.layoutTomorrow.setOnClickListener { selectTomorrow() }
        binding.layoutThisWeek.setOnClickListener { selectThisWeek() }
        binding.layoutNextWeek.setOnClickListener { selectNextWeek() }
        binding.layoutThisMonth.setOnClickListener { selectThisMonth() }
        binding.tvClear.setOnClickListener {
            selectNoFilter()
        }
    }

    override fun selectInitialFilter(savedInstanceState: Bundle?) {
        // The header shows the current month of the device's date.
        binding.tvDate.text = TimeZones.getMonthFull().format(LocalDate.now())
        // Null leaves every radio unchecked.
        when (selectedFilter) {
            null -> {}
            DatePreset.TODAY -> checkOption(binding.rbToday.id)
            DatePreset.TOMORROW -> checkOption(binding.rbTomorrow.id)
            DatePreset.THIS_WEEK -> checkOption(binding.rbThisWeek.id)
            DatePreset.NEXT_WEEK -> checkOption(binding.rbNextWeek.id)
            DatePreset.THIS_MONTH -> checkOption(binding.rbThisMonth.id)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RadioOptionsBinding.inflate(layoutInflater, container, false)
        // For a dialog fragment the dialog already exists by onCreateView, so the window can be
        // placed here.
        setupLayout()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the window wraps its content instead of taking the default
        // dialog width.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun injectDependencies() {
        CitiesApplication.instance().appComponent.injectEventFilter(this)
    }

    override fun attachListener() {
        // Checks the parent fragment first when the dialog is nested, and otherwise the host
        // context; any exception becomes null.
        listener = try {
            if (parentFragment != null) {
                ObjectResolver.findReceiverOrNull(ShareRouter::class, parentFragment)
            } else {
                ObjectResolver.findReceiverOrNull(ShareRouter::class, context)
            }
        } catch (e: Exception) {
            null
        }
        // Throws IllegalArgumentException when no ShareRouter is found, naming the parent class,
        // so a host without one fails as soon as it attaches.
        require(listener != null) {
            parentClassName + " must implement " + ShareRouter::class.java
        }
    }

    /**
     * Checks only the radio whose id equals optionId and unchecks the rest; passing 0 clears all
     * of them.
     */
    private fun checkOption(@IdRes optionId: Int) {
        binding.rbToday.isChecked = binding.rbToday.id == optionId
        binding.rbTomorrow.isChecked = binding.rbTomorrow.id == optionId
        binding.rbThisWeek.isChecked = binding.rbThisWeek.id == optionId
        binding.rbNextWeek.isChecked = binding.rbNextWeek.id == optionId
        binding.rbThisMonth.isChecked = binding.rbThisMonth.id == optionId
    }

    private fun selectToday() {
        checkOption(binding.rbToday.id)
        // The listener gets the preset before dismiss, so the host's filter is set by the time the
        // dialog closes.
        listener?.onItemSelected2(DatePreset.TODAY)
        dismiss()
    }

    private fun selectTomorrow() {
        checkOption(binding.rbTomorrow.id)
        listener?.onItemSelected2(DatePreset.TOMORROW)
        dismiss()
    }

    private fun selectThisWeek() {
        checkOption(binding.rbThisWeek.id)
        listener?.onItemSelected2(DatePreset.THIS_WEEK)
        dismiss()
    }

    private fun selectNextWeek() {
        checkOption(binding.rbNextWeek.id)
        listener?.onItemSelected2(DatePreset.NEXT_WEEK)
        dismiss()
    }

    private fun selectThisMonth() {
        checkOption(binding.rbThisMonth.id)
        listener?.onItemSelected2(DatePreset.THIS_MONTH)
        dismiss()
    }

    private fun selectNoFilter() {
        checkOption(0)
        // EventListActivity answers onRetry by dropping its stored filter and telling its pager
        // adapter.
        listener?.onRetry()
        dismiss()
    }

    companion object DialogLauncher {

        fun newInstance(filter: DatePreset?, view: View?): EventFilterDialog {
            val dialog = EventFilterDialog()
            val arguments = Bundle()
            PopupAnchor.putImpression(view, arguments)
            arguments.putSerializable("type", filter)
            dialog.arguments = arguments
            return dialog
        }

        fun show(activity: FragmentActivity, filter: DatePreset?, view: View?) {
            // The tag check stops a second tap from stacking another dialog. addToBackStack lets
            // Back pop the dialog, and show commits the transaction.
            if (activity.supportFragmentManager.findFragmentByTag("post_menu") == null) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                newInstance(filter, view).show(transaction, "post_menu")
            }
        }
    }
}
