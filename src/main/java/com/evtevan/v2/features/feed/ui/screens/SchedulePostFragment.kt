/*
 * A screen for choosing an optional publish date-time and an optional expiry date-time for a post.
 * Taps, switch toggles and picker callbacks are turned into actions sent to SchedulePostViewModel.
 * The view model answers on its effects flow with SchedulePickerEvent values, which eventHandler
 * routes either to binding updates or to opening date and time pickers. Pickers report back
 * through onDateSet/onTimeSet and are told apart by the id of the view that asked. Saving hands
 * the view model's current uiState values to the DateRangeView that onRetry resolves from the
 * parent fragment or the host context.
 */
package com.evtevan.v2.features.feed.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.injection2.SaveStateFactory
import app.feature.emptystate.DatePickerFragment
import app.feature.emptystate.TimePickerFragment
import app.event.SchedulePostViewModel
import app.event.SchedulePickerEvent
import app.event.ExpiryAction
import app.event.ExpireAt
import app.event.PublishAt
import app.event.Expire
import app.event.ExpireNow
import app.event.PublishDateToday
import app.event.Publish
import app.ui.binding.SettingsBinding
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.listeners3.CalendarListener
import app.listeners3.TimeListener
import app.theme.ThemeColors
import app.extensions.gone
import app.extensions.visible
import app.extensions.visibleIf
import app.extensions.isNotAfter
import app.extensions.simpleNameOf
import app.extensions.getParentClassName
import app.config.TimeZones
import contracts.DateRangeView
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import graphics.utils.dpToPxAsFloat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import javax.inject.Inject
import kotlin.reflect.cast
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class SchedulePostFragment : BaseFragment(), ResultHolder<DateRangeView>, CalendarListener,
    TimeListener {
    companion object {
        /**
         * The "publish_at" key holds publishedAt, not publishAt, and "publish" holds publishAt.
         * Null arguments are stored as null entries.
         */
        fun newInstance(expireAt: LocalDateTime?, publishAt: LocalDateTime?, publishedAt: LocalDateTime?) = SchedulePostFragment().apply {
            arguments = Bundle().apply {
                putSerializable("expire", expireAt)
                putSerializable("publish", publishAt)
                putSerializable("publish_at", publishedAt)
            }
        }

        fun show(activity: FragmentActivity, expireAt: LocalDateTime?, publishAt: LocalDateTime?, publishedAt: LocalDateTime?) {
            // The tag lookup keeps a second copy from being stacked if show is called twice. The
            // back-stack entry lets Back pop the screen.
            if (activity.supportFragmentManager.findFragmentByTag("schedule_post") == null) {
                val transaction = activity.supportFragmentManager.beginTransaction().addToBackStack(null)
                SchedulePostFragment.newInstance(expireAt, publishAt, publishedAt).show(transaction, "schedule_post")
            }
        }
    }

    /**
     * Read lazily by the viewModel factory lambda, so injectDependencies must run before viewModel
     * is first touched.
     */
    @Inject lateinit var factory: SchedulePostViewModel.Factory

    /**
     * Created on first access and scoped to this fragment. SaveStateFactory wraps the injected
     * factory.
     */
    override val viewModel: SchedulePostViewModel by viewModels { SaveStateFactory(factory) }

    private var listener: DateRangeView? = null

    /**
     * The JvmName overrides are needed because the property's default JVM accessors,
     * getResult/setResult, would clash with the overridden interface methods below. The property
     * and both methods all read and write the same listener field.
     */
    @get:JvmName("heldResult") @set:JvmName("holdResult")
    var result: DateRangeView?
        get() = listener
        set(value) {
            listener = value
        }

    override fun getResult(): DateRangeView? = listener

    override fun setResult(o: DateRangeView?) {
        listener = o
    }

    /**
     * Assigned in onCreateView. Any binding access before that throws.
     */
    lateinit var binding: SettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Every chip below gets the same tinted, rounded background. Each chip also starts hidden
        // until an InitialDataLoaded or toggle event decides whether it is shown.
        val primary = ThemeColors.withAlpha(themeColors().primaryColor, 21)

        binding.footerText.run {
            background = themeColors().createGradientDrawable(
                fillColor = primary,
                strokeColor = primary,
                cornerRadii = FloatArray(8) { 8.dpToPxAsFloat() }
            )
            gone()
        }

        binding.actionText.run {
            background = themeColors().createGradientDrawable(
                fillColor = primary,
                strokeColor = primary,
                cornerRadii = FloatArray(8) { 8.dpToPxAsFloat() }
            )
            gone()
        }

        binding.tvExpireAtAtDate.run {
            background = themeColors().createGradientDrawable(
                fillColor = primary,
                strokeColor = primary,
                cornerRadii = FloatArray(8) { 8.dpToPxAsFloat() }
            )
            gone()
        }

        binding.tvExpireAtAtTime.run {
            background = themeColors().createGradientDrawable(
                fillColor = primary,
                strokeColor = primary,
                cornerRadii = FloatArray(8) { 8.dpToPxAsFloat() }
            )
            gone()
        }
    }

    override fun setupListeners() {
        // Each switch change becomes a toggle action. The view model's Toggled* reply drives the
        // visible chips.
        binding.switchTwo.setOnCheckedChangeListener { _, checked -> sendPublishToggle(checked) }
        binding.switchOne.setOnCheckedChangeListener { _, checked -> sendExpireToggle(checked) }

        binding.icon5x7asset.setOnClickListener {
            dismiss()
        }

        // Saves the view model's uiState values, not the chip text. If result is null, the screen
        // only dismisses.
        binding.detailText.setOnClickListener {
            result?.onScheduleSelected(viewModel.uiState.expireAt, viewModel.uiState.publishAt)
            dismiss()
        }

        // Chip taps never open a picker here. Pickers open only when the view model answers with a
        // DateLimit or TimeLimit event carrying the minimum allowed value.
        binding.tvExpireAtAtDate.setOnClickListener {
            viewModel.onUserAction(Expire.instance)
        }

        binding.tvExpireAtAtTime.setOnClickListener {
            viewModel.onUserAction(ExpireNow.instance)
        }

        binding.footerText.setOnClickListener {
            viewModel.onUserAction(PublishDateToday)
        }

        binding.actionText.setOnClickListener {
            viewModel.onUserAction(Publish.instance)
        }
    }

    /**
     * repeatOnLifecycle cancels collection when the fragment drops below STARTED and starts a new
     * collect on each return to STARTED.
     */
    override fun observeWhenStarted() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                //----------------------------------------
                // Events
                //----------------------------------------

                launch { viewModel.effects.collect(eventHandler) }
            }
        }
    }

    //----------------------------------------
    // Events
    //----------------------------------------

    private val eventHandler = FlowCollector<SchedulePickerEvent> {
        Timber.d(
            """
        ----------------------------------------
        EVENT
        ${simpleNameOf(it::class)} $it
        """.trimIndent()
        )

        // Each event type maps to one handler. Plain display events update views, and *Limit
        // events open a picker.
        when (it) {
            is SchedulePickerEvent.InitialDataLoaded -> handleStateLoaded(it)
            is SchedulePickerEvent.ExpireDateSelected -> handleExpireDateChanged(it)
            is SchedulePickerEvent.PublishDateSelected -> handlePublishDateChanged(it)
            is SchedulePickerEvent.ExpireTimeSelected -> handleExpireTimeChanged(it)
            is SchedulePickerEvent.PublishTimeSelected -> handlePublishTimeChanged(it)
            is SchedulePickerEvent.ToggledExpireAt -> handleExpireScheduleUpdated(it)
            is SchedulePickerEvent.ToggledPublishAt -> handlePublishScheduleUpdated(it)
            is SchedulePickerEvent.DateLimit.ExpireDateLimit -> handleExpireDatePicked(it)
            is SchedulePickerEvent.DateLimit.PublishDateLimit -> handlePublishDatePicked(it)
            is SchedulePickerEvent.TimeLimit.ExpireTimeLimit -> handleExpireTimePicked(it)
            is SchedulePickerEvent.TimeLimit.PublishTimeLimit -> handlePublishTimePicked(it)
        }
    }

    private fun handleExpireDateChanged(effect: SchedulePickerEvent.ExpireDateSelected) {
        binding.showExpireDate(effect)
    }

    private fun handlePublishDateChanged(effect: SchedulePickerEvent.PublishDateSelected) {
        binding.showPublishDate(effect)
    }

    private fun handleExpireTimeChanged(effect: SchedulePickerEvent.ExpireTimeSelected) {
        binding.showExpireTime(effect)
    }

    private fun handlePublishTimeChanged(effect: SchedulePickerEvent.PublishTimeSelected) {
        binding.showPublishTime(effect)
    }

    private fun handleStateLoaded(effect: SchedulePickerEvent.InitialDataLoaded) {
        binding.applyState(effect)
    }

    private fun handleExpireScheduleUpdated(effect: SchedulePickerEvent.ToggledExpireAt) {
        binding.updateExpireState(effect)
    }

    private fun handlePublishScheduleUpdated(effect: SchedulePickerEvent.ToggledPublishAt) {
        binding.updatePublishState(effect)
    }

    private fun handleExpireDatePicked(effect: SchedulePickerEvent.DateLimit.ExpireDateLimit) {
        pickExpireDate(effect)
    }

    private fun handleExpireTimePicked(effect: SchedulePickerEvent.TimeLimit.ExpireTimeLimit) {
        pickExpireTime(effect)
    }

    private fun handlePublishDatePicked(effect: SchedulePickerEvent.DateLimit.PublishDateLimit) {
        pickPublishDate(effect)
    }

    private fun handlePublishTimePicked(effect: SchedulePickerEvent.TimeLimit.PublishTimeLimit) {
        pickPublishTime(effect)
    }

    //----------------------------------------
    // View
    //----------------------------------------

    private fun SettingsBinding.applyState(c: SchedulePickerEvent.InitialDataLoaded) {
        // The views are updated first. The save button check then finalises both error labels,
        // whose visibility the view updates only set provisionally.
        updateExpireViews(c.expireAt)
        updatePublishViews(c.publishAt, c.publishedAt)
        updateSaveButton(c.expireAt, c.publishAt)
    }

    private fun SettingsBinding.showExpireDate(c: SchedulePickerEvent.ExpireDateSelected) {
        tvExpireAtAtDate.text = TimeZones.DateFormats.weekdayMonthDayYear.format(c.expireAtAtDate)
        // Reads uiState rather than the event, so it relies on uiState already holding the new
        // date when this event is collected. The same holds for the other show* helpers.
        updateSaveButton(viewModel.uiState.expireAt, viewModel.uiState.publishAt)
    }

    private fun SettingsBinding.showPublishDate(c: SchedulePickerEvent.PublishDateSelected) {
        footerText.text = TimeZones.DateFormats.weekdayMonthDayYear.format(c.publishAtDate)
        updateSaveButton(viewModel.uiState.expireAt, viewModel.uiState.publishAt)
    }

    private fun SettingsBinding.showExpireTime(c: SchedulePickerEvent.ExpireTimeSelected) {
        tvExpireAtAtTime.text = TimeZones.DateFormats.time.format(c.expireAtAtTime)
        updateSaveButton(viewModel.uiState.expireAt, viewModel.uiState.publishAt)
    }

    private fun SettingsBinding.showPublishTime(c: SchedulePickerEvent.PublishTimeSelected) {
        actionText.text = TimeZones.DateFormats.time.format(c.publishAtTime)
        updateSaveButton(viewModel.uiState.expireAt, viewModel.uiState.publishAt)
    }

    private fun SettingsBinding.updateExpireState(c: SchedulePickerEvent.ToggledExpireAt) {
        updateExpireViews(c.dateTime)
        // The toggled side comes from the event, and the other side is read from uiState.
        updateSaveButton(c.dateTime, viewModel.uiState.publishAt)
    }

    private fun SettingsBinding.updatePublishState(c: SchedulePickerEvent.ToggledPublishAt) {
        updatePublishViews(c.dateTime, c.publishedAt)
        updateSaveButton(viewModel.uiState.expireAt, c.dateTime)
    }

    private fun SettingsBinding.updateSaveButton(
        expireAt: LocalDateTime?,
        publishAt: LocalDateTime?,
    ) {
        // The save button starts disabled whenever the publish time is already past. For example,
        // with publishAt at 09:00 and now at 10:00, the publish error shows and save is off.
        var is_disabled: Boolean = publishAt != null && publishAt.isBefore(LocalDateTime.now())

        tvPublishError.visibleIf(publishAt != null && publishAt.isBefore(LocalDateTime.now()))

        // There are three expiry cases. If expiry is not after publish, the before-publish error
        // shows. If expiry is after now, the error is hidden. Otherwise the before-now error
        // shows. For example, with publish at 12:00, expiry 11:00 takes the first case and expiry
        // 14:00 (now 10:00) takes the second. With expireAt null, tvExpireError is left as
        // updateExpireViews set it.
        if (expireAt != null) {
            if (expireAt.isNotAfter(publishAt)) {
                tvExpireError.setText(R.string.note_expire_before_publish)
                tvExpireError.visible()
                is_disabled = true
            } else if (!expireAt.isNotAfter(LocalDateTime.now())) {
                tvExpireError.gone()
            } else {
                tvExpireError.setText(R.string.note_expire_before_now)
                tvExpireError.visible()
                is_disabled = true
            }
        }

        // Save is enabled only if no check above set is_disabled.
        detailText.isEnabled = !is_disabled
    }

    private fun SettingsBinding.updateExpireViews(expireAt: LocalDateTime?) {
        // Not animated, so restoring state or replaying an event snaps the switch.
        switchOne.setCheckedNotify(expireAt != null, animate = false)
        // Provisional visibility only. Both callers run updateSaveButton next, which hides this
        // label or sets its message.
        tvExpireError.visibleIf(expireAt != null)
        tvExpireAtAtDate.visibleIf(expireAt != null)
        tvExpireAtAtTime.visibleIf(expireAt != null)

        // When expiry is cleared, the hidden chips keep their old text.
        if (expireAt == null) return

        tvExpireAtAtDate.text = TimeZones.DateFormats.weekdayMonthDayYear.format(expireAt)
        tvExpireAtAtTime.text = TimeZones.DateFormats.time.format(expireAt)
    }

    private fun SettingsBinding.updatePublishViews(publishAt: LocalDateTime?, publishedAt: LocalDateTime?) {
        val is_published = publishedAt != null
        // The label resource depends only on whether the post has already been published.
        badgeText.setText(if (is_published) R.string.action_cancel else R.string.action_pay)
        // For a published post the publish switch is hidden. The chips then show publishedAt and
        // are disabled.
        switchTwo.setCheckedNotify(publishAt != null, animate = false)
        switchTwo.visibleIf(is_published.not())
        // Provisional, like the expiry error. updateSaveButton, called next by both callers, shows
        // it only when publishAt is in the past.
        tvPublishError.visibleIf(publishAt != null)

        // an already published post shows its publish time, which can no longer be changed
        footerText.text = (publishedAt ?: publishAt)?.let { TimeZones.DateFormats.weekdayMonthDayYear.format(it) }
        footerText.isEnabled = is_published.not()
        // Shown whenever either a published time or a scheduled publish time exists.
        footerText.visibleIf((publishedAt ?: publishAt) != null)

        actionText.text = (publishedAt ?: publishAt)?.let { TimeZones.DateFormats.time.format(it) }
        actionText.isEnabled = is_published.not()
        actionText.visibleIf((publishedAt ?: publishAt) != null)
    }

    private fun pickExpireDate(a: SchedulePickerEvent.DateLimit.ExpireDateLimit) {
        // listenerId carries the chip's view id so onDateSet can tell the pickers apart. The
        // initial date falls back from expiry to publish date to today.
        DatePickerFragment.show(this, DatePickerFragment.Builder(
            listenerId = binding.tvExpireAtAtDate.id,
            minDate = a.minimum,
            selectedDate = viewModel.uiState.expireAt?.toLocalDate() ?: viewModel.uiState.publishAt?.toLocalDate() ?: LocalDate.now()
        ))
    }

    private fun pickPublishDate(b: SchedulePickerEvent.DateLimit.PublishDateLimit) {
        // The initial date falls back from publish date to today. minDate comes from the view
        // model's event.
        DatePickerFragment.show(this, DatePickerFragment.Builder(
            listenerId = binding.footerText.id,
            minDate = b.minimum,
            selectedDate = viewModel.uiState.publishAt?.toLocalDate() ?: LocalDate.now()
        ))
    }

    private fun pickExpireTime(a: SchedulePickerEvent.TimeLimit.ExpireTimeLimit) {
        // minDateTime bounds the chosen time. The initial time falls back from expiry time to the
        // current time.
        TimePickerFragment.show(this, TimePickerFragment.Builder(
            listenerId = binding.tvExpireAtAtTime.id,
            minDateTime = a.minimum,
            quartersOnly = false,
            selectedDateTime = viewModel.uiState.expireAt?.toLocalTime() ?: LocalTime.now()
        ))
    }

    private fun pickPublishTime(b: SchedulePickerEvent.TimeLimit.PublishTimeLimit) {
        // Reported back to onTimeSet under actionText's id, which becomes a publish time action.
        TimePickerFragment.show(this, TimePickerFragment.Builder(
            listenerId = binding.actionText.id,
            minDateTime = b.minimum,
            quartersOnly = false,
            selectedDateTime = viewModel.uiState.publishAt?.toLocalTime() ?: LocalTime.now()
        ))
    }

    //----------------------------------------
    // Actions
    //----------------------------------------

    private fun sendExpireToggle(value: Boolean) {
        // Sends the switch state. The view model replies with ToggledExpireAt carrying the
        // resulting date-time or null.
        viewModel.onUserAction(ExpireAt(value))
    }

    private fun sendPublishToggle(value: Boolean) {
        viewModel.onUserAction(PublishAt(value))
    }

    //----------------------------------------
    // Callbacks
    //----------------------------------------

    override fun onTimeSet(@IdRes listenerId: Int, time: LocalTime) {
        // Routes by the id passed to the picker builder. An id matching neither chip is ignored.
        when (listenerId) {
            binding.actionText.id -> {
                viewModel.onUserAction(ExpiryAction.PublishTimeAction(time))
            }
            binding.tvExpireAtAtTime.id -> {
                viewModel.onUserAction(ExpiryAction.ExpireTimeAction(time))
            }
        }
    }

    override fun onDateSet(@IdRes listenerId: Int, dateTime: LocalDate) {
        // Routes by the id passed to the picker builder. An id matching neither chip is ignored.
        when (listenerId) {
            binding.footerText.id -> {
                viewModel.onUserAction(ExpiryAction.PublishDateAction(dateTime))
            }
            binding.tvExpireAtAtDate.id -> {
                viewModel.onUserAction(ExpiryAction.ExpireDateAction(dateTime))
            }
        }
    }

    //----------------------------------------
    // Lifecycle
    //----------------------------------------

    override fun injectDependencies() {
        // Must run before viewModel is first accessed, since its factory lambda reads the injected
        // factory.
        CitiesApplication.instance.appComponent.injectSchedulePost(this)
    }

    override fun onRetry() {
        // The parent fragment wins whenever one exists. If the parent does not implement
        // DateRangeView, the cast fails and the host context is not tried.
        result = try {
            if (parentFragment != null) DateRangeView::class.cast(parentFragment)
            else DateRangeView::class.cast(context)
        } catch (e: Exception) {
            null
        }
        // A failed cast leaves result null, so a host that implements neither path stops here with
        // an exception.
        if (result == null) {
            throw IllegalArgumentException("${this.getParentClassName()} must implement ${DateRangeView::class.java}")
        }
    }
}
