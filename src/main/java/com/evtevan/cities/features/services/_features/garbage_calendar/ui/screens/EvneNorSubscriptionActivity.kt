/*
 * Shows one garbage calendar's reminder settings as a tree list, lets the user change the default
 * time and each plan's time, and then saves or subscribes through the view model. onCreate asks
 * for data on the calendar id taken from the intent. The view model's state LiveData then delivers
 * a GarbageManager, which fills calendar, subscription and selectedPlans and binds the adapter.
 * Adapter row clicks and dialog callbacks edit the adapter and set hasChanges, which decides what
 * a back press does. Saving sends a request, and the result LiveData sets the activity result and
 * finishes.
 */
package com.evtevan.cities.features.services._features.garbage_calendar.ui.screens

import adapters.ItemAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.LiveData
import app.pagepost.ui.CitiesBaseActivity
import garbagecalendar.dialog.CalendarDialogBridge
import garbagecalendar.dialog.GarbageDialogBridge
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbagePlansFragment
import com.evtevan.cities.features.services._features.garbage_calendar.ui.screens.GarbageSettingDialogFragment
import app.ui.binding.ListScreenBinding3 as ListScreenBinding
import app.decoration2.LinearSpacingDecoration
import dialogs.DialogResultCallback
import app.extensions.makeVisible
import app.garbage.GarbageArea
import app.garbage.GarbageCalendar
import app.garbage.GarbageCalendarUpdate
import app.garbage.GarbageItem
import app.garbage.GarbageManager
import app.garbage.ReminderSetting
import app.garbage.ReminderTime
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.injection2.SaveStateFactory
import items.AddPlanItem
import items.DefaultReminderItem
import app.cities.items.ExpandableItemAdapter
import app.cities.items.NotificationSwitchItem
import items.ShowPlansItem
import app.cities.items.ToggleDetailAdapter
import javax.inject.Inject
import loading.ScreenLoadingAnimator
import calviria.CheckableItemAdapter
import calviria.ClickableItemAdapter
import calviria.ClickableItemAdapter as ClickableFlexibleAdapter
import calviria.CountItemAdapter
import app.ui2.Resource
import app.ui2.TextHolder
import result.ResultLauncher
import app.backpress.ActivityBackHandler
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import app.garbage2.SelectableTreeAdapter
import app.viewmodel.ItemsViewModel

/**
 * Implements every adapter and dialog listener so that each callback lands here. The adapter field
 * registers this activity for each of its click kinds.
 */
class EvneNorSubscriptionActivity : CitiesBaseActivity(),
    ItemAdapter.ItemSelectListener, GarbageSettingDialogFragment.GarbageSettingListener,
    ExpandableItemAdapter.ItemClickListener, GarbagePlansFragment.Listener,
    ClickableFlexibleAdapter.OnItemClickListener,
    NotificationSwitchItem.Listener,
    CountItemAdapter.OnCountChangeListener,
    CheckableItemAdapter.OnCheckedChangeListener, DialogResultCallback,
    ToggleDetailAdapter.ToggleDetailListener {
    /**
     * Plans chosen in the plans dialog that wait for the time dialog posted by onPlansSaved. It is
     * cleared on pause, when a setting dialog is dismissed, and once onCopyUpdate has added them.
     */
    private val items = mutableListOf<GarbageItem>()
    /**
     * Plans shown as groups. It starts from the controller's activeItems, grows in onCopyUpdate
     * and shrinks in onItemSelected. It filters the add-plan dialog and decides whether a delete
     * needs confirmation.
     */
    private val selectedPlans = mutableListOf<GarbageItem>()
    /**
     * Delete request held while its confirmation dialog is open. onDialogResult and
     * onDialogDismissed both consume it under action 2.
     */
    private var pendingUpdate: ReminderSetting? = null
    /**
     * Built empty as a field initializer; rows only appear after bindData runs in
     * onMediatorDataChanged.
     */
    private val adapter = SelectableTreeAdapter(this, mutableListOf<Any>()).apply {
        initLayout()
        setOnItemClick(this@EvneNorSubscriptionActivity)
        setOnHeaderClick(this@EvneNorSubscriptionActivity)
        setOnGroupClick(this@EvneNorSubscriptionActivity)
        setOnChildClick(this@EvneNorSubscriptionActivity)
        setOnRadioClick(this@EvneNorSubscriptionActivity)
        setOnSwitchClick(this@EvneNorSubscriptionActivity)
        setOnSwitchGroupClick(this@EvneNorSubscriptionActivity)
    }
    /**
     * Assigned only when loaded data has a non-null controller calendar, so any code that reads it
     * earlier throws.
     */
    private lateinit var subscription: GarbageCalendar
    private lateinit var binding: ListScreenBinding
    private var calendarName: String? = null
    /**
     * Set by most edit callbacks and never reset. It only decides whether a back press asks before
     * leaving.
     */
    private var hasChanges = false

    @Inject
    lateinit var viewModelFactory: ItemsViewModel.ItemsViewModelFactory
    @Inject lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    @Inject lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper
    private lateinit var calendar: GarbageArea
    /**
     * Read in onCreate right after super.onCreate, so it must be assigned by then.
     */
    private lateinit var calendarId: String
    private lateinit var mediatorData: GarbageManager

    /**
     * Created lazily with the injected factory, so injectDependencies must have run before the
     * first access.
     */
    override val viewModel: ItemsViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    override fun createContentView(): View {
        binding = ListScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.get().appComponent.injectGarbageCalendarSubscription(this)
    }

    override fun bindListeners() {
        binding.tvSave.setOnClickListener { saveSubscription() }
    }

    /**
     * State emissions go to onMediatorDataChanged and save results go to onSaveResult.
     */
    override fun observeViewModel() {
        (viewModel.getState() as LiveData<GarbageManager?>).observe(this, this::onMediatorDataChanged)
        (viewModel.getResults() as LiveData<Resource<GarbageCalendarUpdate>>).observe(this, this::onSaveResult)
    }

    /**
     * Drops plans picked but not yet given a time, so they can't leak into a later copy.
     */
    override fun onPause() {
        super.onPause()
        items.clear()
    }

    override fun onResume() {
        super.onResume()
        adapter.refreshHeader()
    }

    /**
     * With no edits the normal back behaviour runs; otherwise a discard confirmation (action 1) is
     * shown.
     */
    override fun onBackPressed() {
        if (hasChanges) confirmDiscardChanges()
        else super.onBackPressed()
    }

    override fun setupToolbar(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(binding.layout)
        // The save button stays hidden until onMediatorDataChanged has valid data, so
        // saveSubscription can't run on uninitialized fields.
        binding.tvSave.visibility = View.GONE
        binding.toolbar.setToolbarListener(
            ActivityBackHandler(
                this
            )
        )
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        val margin = resources.getDimensionPixelSize(R.dimen.list_item_section_margin)
        // Only rows with the three listed layouts receive the spacing.
        val itemDecoration = LinearSpacingDecoration(
            intArrayOf(margin, 0, 0, 0),
            true,
            false
        )
            .includeTypes(R.layout.item_manager_calendar, R.layout.item_garbage_item_selecting, R.layout.item_manager_garbage_plan)
        binding.recyclerView.addItemDecoration(itemDecoration)
        AndroidUtils.disableItemAnimator(binding.recyclerView)
    }

    /**
     * Returning false means the intent has no bundle or no id; the name is optional and may stay
     * null.
     */
    override fun readArguments(args: Bundle?): Boolean {
        if (args == null) return false
        calendarId = args.getString(BUNDLE_ID) ?: return false
        calendarName = args.getString(BUNDLE_NAME)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the request; onMediatorDataChanged stops it whether the data is
        // valid or not.
        screenLoadingAnimator.startLoading()
        viewModel.refresh()
        viewModel.enqueueRequest(viewModel.createSearchRequest(calendarId))
    }

    private fun onMediatorDataChanged(mediatorData: GarbageManager?) {
        screenLoadingAnimator.stopAnimation()

        // Needs both the controller and its calendar. Otherwise an error dialog shows, the
        // lateinit fields stay unset and the save button stays hidden.
        if (mediatorData?.controller != null && mediatorData.controller.calendar != null) {
            this.mediatorData = mediatorData
            calendar = mediatorData.controller
            subscription = mediatorData.controller.calendar
            selectedPlans.addAll(mediatorData.controller.activeItems)
            adapter.bindData(mediatorData, calendarName)
            // An enabled calendar offers unsubscribing, and a disabled one offers setting up
            // reminders.
            if (calendar.isEnabled) binding.tvSave.text = getString(R.string.garbage_schedules_unsubscribe)
            else binding.tvSave.text = getString(R.string.garbage_reminders_setup)

            binding.tvSave.makeVisible()
        } else {
            dataLoadingErrorHelper.showManagerErrorDialog(this)
        }
    }

    override fun onAddUpdate(update: ReminderSetting) {
        hasChanges = true
        adapter.onChildAdded(update)
    }

    override fun onChangeUpdate(update: ReminderSetting) {
        hasChanges = true
        // The default reminder (no plan) changes the calendar's time; a plan's own time changes in its group.
        if (update.item == null) adapter.changeSelection(update.target, false)
        else adapter.onChildAdded(update)
    }

    override fun onDeleteUpdate(update: ReminderSetting) {
        // Customized plans exist: ask first and keep the update until the answer arrives
        if (selectedPlans.isNotEmpty()) {
            // The update is held here until the confirmation resolves. A positive result (action
            // 2) removes the reminder, and a dismissal with action 2 leaves the reminders as they
            // were. Both paths clear it.
            pendingUpdate = update
            // Posting shows the confirmation after the current callback returns. Action 2 routes
            // its answer back to onDialogResult and onDialogDismissed.
            Handler(Looper.getMainLooper()).post {
                ProceedFragment.show(
                    this,
                    ProceedFragment.DialogData()
                        .withAction(2)
                        .withPositiveButton(android.R.string.ok)
                        .withMessage(R.string.garbage_reminder_delete_confirm)
                )
            }
            return
        }
        // With no selected plans the reminder is removed at once, without asking.
        hasChanges = true
        adapter.onChildRemoved(update)
    }

    /**
     * hasChanges is set even when the method returns early. When the chosen time equals the global
     * time, only a toast shows, and items stays as it is.
     */
    override fun onCopyUpdate(update: ReminderSetting) {
        hasChanges = true
        if (update.target == subscription.getGlobalTime()) {
            Handler(Looper.getMainLooper()).post {
                MessageDialogFragment.showToast(this, TextHolder(R.string.garbage_reminder_time_unchanged))
            }
            return
        }

        // Orders the new plans by itemId so their groups are added in ascending id order, e.g. ids
        // 7 and 3 become 3 and 7.
        items.sortWith(Comparator { o1, o2 -> compareGarbagePlans(o1, o2) })

        for (garbage in items) {
            // Each new plan's type setting in the subscription is first reset to the global time,
            // and the chosen time is then added to that plan's bin.
            val bin = subscription.findSettingsFor(garbage.type)
            if (bin != null) bin.replaceTimes(subscription.getGlobalTime())
            if (update.target != subscription.getGlobalTime()) {
                garbage.bin?.addTime(update.target)
            }

            // New plans start with notifications off for their bin.
            garbage.bin?.isNotificationsEnabled = false
        }
        adapter.addGroups(items)
        selectedPlans.addAll(items)
        items.clear()
    }

    /**
     * Dispatches by row type and returns true for every position, handled or not.
     */
    override fun onListItemAction(v: View, position: Int): Boolean {
        val item = adapter.getItem(position)
        if (item is ExpandableItemAdapter) {
            adapter.toggle(item, 0)
        } else if (item is AddPlanItem) {
            // Removes each already-selected plan before offering the list: inactive [A, B, C] with
            // B selected offers [A, C]. ShowPlansItem below offers the unfiltered list.
            val plans: MutableList<GarbageItem> = calendar.inactiveItems
            for (plan in selectedPlans) {
                plans.remove(plan)
            }
            GarbagePlansFragment.showAddGarbageTypeDialog(this, plans)
        } else if (item is DefaultReminderItem) {
            showSubscriptionDialog()
        } else if (item is ShowPlansItem) {
            GarbagePlansFragment.showAddGarbageTypeDialog(this, calendar.inactiveItems)
        }
        return true
    }

    /**
     * Removes the plan from both the selection and the list, so the add-plan dialog can offer it
     * again.
     */
    override fun onItemSelected(garbagePlan: GarbageItem) {
        selectedPlans.remove(garbagePlan)
        adapter.removeGroup(garbagePlan)
    }

    override fun onAlertEnabledChanged(isEnabled: Boolean) {
        // Tracks the switch as ENABLE or DISABLE under the CONNECT action before the adapter
        // changes each plan.
        tracker.track(this, if (isEnabled) ActionType.ENABLE else ActionType.DISABLE, ButtonAction.CONNECT)
        hasChanges = true
        adapter.setAllEnabled(isEnabled)
    }

    override fun onSoundEnabledChanged(isEnabled: Boolean) {
        hasChanges = true
        adapter.setSoundEnabled(isEnabled)
    }

    override fun onItemClick(garbagePlan: GarbageItem) {
        // Opens the setting dialog with code 0 for this plan with an empty time and the focus on
        // sound.
        GarbageSettingDialogFragment.show(
            0,
            this,
            ReminderSetting(garbagePlan, null, ReminderTime()),
            focusTime = false,
            focusSound = true
        )
    }

    /**
     * Appends to items rather than replacing them, and opens the time dialog only when something
     * is waiting.
     */
    override fun onPlansSaved(garbagePlans: List<GarbageItem>) {
        items.addAll(garbagePlans)
        if (items.isNotEmpty()) {
            Handler(Looper.getMainLooper()).post {
                showCalendarDialog()
            }
        }
    }

    private fun showCalendarDialog() {
        // calendar.calendar is the object stored in subscription at load, so this dialog and
        // showSubscriptionDialog start from the same global time and differ only in their leading
        // code, 2 here and 1 there.
        GarbageSettingDialogFragment.show(
            2,
            this,
            ReminderSetting(null, null, ReminderTime(calendar.calendar?.getGlobalTime())),
            focusTime = false,
            focusSound = true
        )
    }

    private fun showSubscriptionDialog() {
        GarbageSettingDialogFragment.show(
            1,
            this,
            ReminderSetting(null, null, ReminderTime(subscription.getGlobalTime())),
            focusTime = false,
            focusSound = true
        )
    }

    /**
     * Writes straight into the subscription's setting for the plan's type. Unlike most edit
     * callbacks, it leaves hasChanges as it was.
     */
    override fun onCheckedChanged(plan: GarbageItem, isChecked: Boolean) {
        val bin = subscription.findSettingsFor(plan.type)
        if (bin != null) bin.isNotificationsEnabled = isChecked
    }

    override fun onToggled(garbagePlan: GarbageItem, isEnabled: Boolean) {
        hasChanges = true
        adapter.setItemEnabled(garbagePlan, isEnabled)
    }

    /**
     * Only a CountItemAdapter row opens the dialog, prefilled from its summary with the time
     * focused. hasChanges is set for any position.
     */
    override fun onCountChanged(position: Int) {
        hasChanges = true
        val item = adapter.getItem(position)
        if (item is CountItemAdapter) {
            GarbageSettingDialogFragment.show(
                0,
                this,
                ReminderSetting(item.item, item.summary, ReminderTime(item.summary)),
                focusTime = true
            )
        }
    }

    private fun onSaveResult(liveDataWrapper: Resource<GarbageCalendarUpdate>) {
        // Counts as added only when the result is no longer loading and its calendar is notified.
        // RESULT_OK also needs the data source to lack this calendar's object id; any other case
        // gives RESULT_CANCELED.
        val isAdded = !liveDataWrapper.isLoading && liveDataWrapper.data.calendar.isNotified
        val subscribed = mediatorData.dataSource.hasGarbageCalendar(calendar.objectId)

        setResult(if (isAdded && !subscribed) RESULT_OK else RESULT_CANCELED)
        // Each emission, loading ones included, sets a result and finishes the activity.
        finish()
    }

    override fun onDialogResult(dialogFragment: DialogFragment, action: Int) {
        // The bridge sees every result before the action is handled here.
        CalendarDialogBridge.onResult(this, dialogFragment, action)
        when (action) {
            // Action 1 comes from the discard dialog and saves; action 2 applies the held delete.
            1 -> saveSubscription()
            2 -> if (pendingUpdate != null) {
                hasChanges = true
                adapter.onChildRemoved(pendingUpdate)
                pendingUpdate = null
            }
        }
    }

    private fun saveSubscription() {
        // A null controller makes a save do nothing.
        val controller = mediatorData.controller
        if (controller != null) {
            // A notified controller gets its edited subscription prepared, named and submitted.
            // Otherwise a new calendar is subscribed for the object id, with an empty list, a
            // default ReminderTime and the name.
            if (controller.isNotified) {
                controller.calendar?.prepareUpdate()
                controller.calendar?.address = calendarName
                viewModel.submitSearchRequest(
                    GarbageCalendarUpdate(
                        controller,
                        subscription
                    )
                )
            } else {
                viewModel.subscribe(
                    GarbageCalendarUpdate(
                        controller,
                        GarbageCalendar(
                            controller.objectId,
                            false,
                            ArrayList(),
                            ReminderTime(),
                            calendarName
                        )
                    )
                )
            }
        }
    }

    /**
     * Plans and confirm dialogs go to CalendarDialogBridge. A dismissed setting dialog goes to
     * GarbageDialogBridge and drops the plans still waiting in items.
     */
    override fun onDialogDismissed(dialogFragment: DialogFragment, action: Int) {
        if (dialogFragment is GarbagePlansFragment || dialogFragment is ProceedFragment)
            CalendarDialogBridge.show(this, dialogFragment, action)
        else if (dialogFragment is GarbageSettingDialogFragment) {
            GarbageDialogBridge.dismiss(this, dialogFragment, action)
            items.clear()
        }

        when (action) {
            // Dismissing with action 1 or 6 closes the activity without saving; action 2 drops the
            // held delete.
            1, 6 -> finish()
            2 -> pendingUpdate = null
        }
    }

    private fun confirmDiscardChanges() {
        // The check repeats the one in onBackPressed, so a direct call with no edits simply
        // finishes.
        if (hasChanges) {
            ProceedFragment.show(
                this,
                ProceedFragment.DialogData()
                    .withAction(1)
                    .withMessage(R.string.dialog_discard_text)
                    .withSecondaryButton(R.string.garbage_schedules_unsubscribe)
                    .withPositiveButton(R.string.dialog_discard_confirm)
            )
        } else {
            finish()
        }
    }

    companion object {
        private const val BUNDLE_ID = "id"
        private const val BUNDLE_NAME = "name"

        /**
         * Uses the launcher when given so the caller receives the result set in onSaveResult;
         * otherwise it starts without expecting a result.
         */
        fun start(
            context: Context,
            calendarId: String,
            calendarName: String? = null,
            launcher: ResultLauncher? = null
        ) {
            val intent = Intent(context, EvneNorSubscriptionActivity::class.java)
                .putExtra(BUNDLE_ID, calendarId)
                .putExtra(BUNDLE_NAME, calendarName)
            if (launcher != null) launcher.launch(intent)
            else context.startActivity(intent)
        }

        /**
         * Orders plans by itemId ascending for onCopyUpdate.
         */
        private fun compareGarbagePlans(o1: GarbageItem, o2: GarbageItem): Int {
            return o1.itemId.compareTo(o2.itemId)
        }
    }
}
