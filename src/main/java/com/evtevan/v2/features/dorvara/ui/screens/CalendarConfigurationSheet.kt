/*
 * Shows an area's waste-calendar notification settings in a full-height, non-cancelable bottom
 * sheet and lets the user edit and save them. Adapter rows call back into the listener methods
 * here, which either open a picker dialog or send an action to AreaConnectionViewModel. The view
 * model answers with events on actionFlow, which eventCollector turns into adapter and button
 * updates. Submit events go to the activity-scoped WasteCalendarsViewModel before the sheet
 * dismisses itself. The view models are built through injected factories, so injection must come
 * before their first use, and both save controls stay hidden until InitialDataLoaded arrives.
 */
package com.evtevan.v2.features.dorvara.ui.screens

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.BottomActionBinding
import app.area.NotificationDateTime
import app.config.ErrorData
import app.extensions.listOfNullable
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.garbage3.AddAdvanced
import app.garbage3.AdvancedAddedEvent
import app.garbage3.AdvancedAlreadyAddedEvent
import app.garbage3.AdvancedChangedEvent
import app.garbage3.AdvancedResetEvent
import app.garbage3.AreaConnectionViewModel
import app.garbage3.ChangeAdvanced
import app.garbage3.DeleteAdvancedEvent
import app.garbage3.DeletedEvent
import app.garbage3.DisableEditingEvent
import app.garbage3.DisableSaveButtonsEvent
import app.garbage3.GlobalNotificationTimeChanged
import app.garbage3.NotificationErrorEvent
import app.garbage3.NotificationEvent
import app.garbage3.ShowMessageEvent
import app.garbage3.SubmitAndDismissEvent
import app.garbage3.SubmitOtherAndDismissEvent
import garbage.UserAction
import app.garbage3.WasteCalendarsViewModel
import app.garbage3.WasteManagementConfigurationUiState
import app.garbage3.WasteManagementEvent2
import kotlinx.coroutines.flow.distinctUntilChanged
import app.injection2.SaveStateFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.listeners3.CalendarListener
import listeners.ScheduleListener
import app.garbage.model.AdvancedChange
import app.garbage.ui.AdvancedItemListener
import app.garbage.ui.GarbageScheduleAdapter
import app.garbage.ui.SectionDividerDecoration
import app.notifications.areNotificationsEnabled
import app.ui2.TextHolder
import timber.log.Timber
import app.ui.AndroidUtils

class CalendarConfigurationSheet : BaseFragment(),
  CalendarListener,
    ScheduleListener,
    AdvancedItemListener {

  /**
   * Lateinit and assigned nowhere in this class. The viewModels delegate reads it only on the
   * first access of viewModel, so that access has to come after injectDependencies.
   */
  lateinit var factory: AreaConnectionViewModel.Factory

  /**
   * Same rule as factory, for the shared view model built from it.
   */
  lateinit var sharedFactory: WasteCalendarsViewModel.Factory

  override val viewModel: AreaConnectionViewModel by viewModels {
    SaveStateFactory(factory)
  }

  /**
   * Scoped to the host activity, so what the submit handlers send here outlives this sheet's
   * dismissal. It is kept as a Lazy and read through value, so it is resolved only when a submit
   * event first needs it.
   */
  private val sharedViewModelDelegate: Lazy<WasteCalendarsViewModel> =
    activityViewModels {
      SaveStateFactory(sharedFactory)
    }

  /**
   * Created with the fragment instance and given this sheet as host before any view exists.
   * setupRecyclerView attaches it to the list later.
   */
  private val adapter = GarbageScheduleAdapter().apply {
    setHost(this@CalendarConfigurationSheet)
  }

  lateinit var binding: BottomActionBinding

  /**
   * Only logs each state. The screen is redrawn from the events handled by eventCollector, not
   * from state.
   */
  private val stateChangeCollector = FlowCollector<WasteManagementConfigurationUiState> {
    Timber.i("""
        ----------------------------------------
        STATE CHANGE
        $it
        """.trimIndent())
  }

  private lateinit var areaName: String

  /**
   * Logs each event, then dispatches it by runtime type to one of the private handlers below.
   */
  private val eventCollector = FlowCollector<NotificationEvent> { events ->
    Timber.i(
      """
        ----------------------------------------
        EVENT
        ${events::class.simpleNameOf()} $events
        """.trimIndent()
    )
    when(events) {
      is DisableSaveButtonsEvent -> disableSaveButtons(events)
      is ShowMessageEvent -> showMessageAndEnableButtons(events)
      is SubmitAndDismissEvent -> submitAndDismiss(events)
      is DisableEditingEvent -> disableEditing(events)
      is NotificationErrorEvent -> enableEditing(events)
      is SubmitOtherAndDismissEvent -> submitOtherAndDismiss(events)
      is NotificationEvent.Error -> showInfoDialog(events)
      is NotificationEvent.GarbageTypeToggled -> applyDateRange(events)
      is NotificationEvent.GlobalNotificationsForAdvancedToggled -> updateItem(events)
      is NotificationEvent.GlobalNotificationsToggled -> updateDay(events)
      is NotificationEvent.InitialDataLoaded -> updateSaveVisibility(events)
      is AdvancedAddedEvent -> updateSummary(events)
      is AdvancedAlreadyAddedEvent -> showErrorDialog(events)
      is AdvancedChangedEvent -> updateRow(events)
      is DeletedEvent -> updateLabel(events)
      is AdvancedResetEvent -> updateTitle(events)
      is NotificationEvent.NoteChangedEvent -> updateNote(events)
    }
  }

  /**
   * The edit-mode switch maps straight to toggling global notifications in the view model.
   */
  override fun onEditModeChanged(editMode: Boolean) {
    viewModel.onUserAction(WasteManagementEvent2.ToggleGlobalNotifications(editMode))
  }

  override fun onGarbageTypesSelected(garbageTypes: List<String>) {
    // An empty selection opens no time picker and sends nothing.
    if(garbageTypes.isEmpty()) return
    NotificationTimeFragment.showIfNeeded(this@CalendarConfigurationSheet, AdvancedChange.AddAdvanced(garbageTypes))
  }

  override fun onGarbageTypeChecked(type: String, garbageTypeChecked: Boolean) {
    viewModel.onUserAction(WasteManagementEvent2.ToggleGarbageType(type,garbageTypeChecked))
  }

  override fun onGarbageTypeRemoved(garbageType: String) {
    viewModel.onUserAction(WasteManagementEvent2.ResetAdvanced(garbageType))
  }

  override fun openDetails() {
    GarbageTypesFragment.show(this@CalendarConfigurationSheet, viewModel.state.garbageTypeIds)
  }

  override fun openSettings() {
    AndroidUtils.openAppSettings(context)
  }

  override fun openCalendarScreen() {
    // Uses areaName, which only handleArguments assigns, so this path needs the sheet to have been
    // created with a NAME argument.
    val id = viewModel.state.areaId
    val name = areaName
    WasteAreaBottomSheet.showFrom(this@CalendarConfigurationSheet, id, name, viewModel.cityId)
  }

  override fun onDateRemoved(dateTime: NotificationDateTime) {
    NotificationTimeFragment.showIfNeeded(this@CalendarConfigurationSheet, AdvancedChange.Global(dateTime))
  }

  override fun onDateRangeSelectedChanged(
    dateTime: NotificationDateTime,
    garbageTypes: List<String>
  ) {
    // Sends the delete right away for the given date and types, with no picker in between.
    viewModel.onUserAction(DeleteAdvancedEvent(dateTime, garbageTypes))
  }

  override fun onGarbageTypeSelected(
    garbageType: String
  ) {
    // Wraps the single type in a list, so it takes the same AddAdvanced path as a multi-type
    // selection from onGarbageTypesSelected.
    NotificationTimeFragment.showIfNeeded(this@CalendarConfigurationSheet, AdvancedChange.AddAdvanced(listOfNullable(garbageType)))
  }

  override fun onItemTypeChosen(
    dateTime: NotificationDateTime,
    type: AdvancedChange
  ) {
    // The when is used as a value and has no else, so these three branches must cover every
    // AdvancedChange. A new subtype won't compile until it is mapped here. These are also the
    // three kinds this class opens NotificationTimeFragment with.
    val event = when(type) {
      is AdvancedChange.ChangeAdvanced -> ChangeAdvanced(type.garbageType, dateTime, type.notificationTime)
      is AdvancedChange.AddAdvanced -> AddAdvanced(type.garbageTypes, dateTime)
      is AdvancedChange.Global -> GlobalNotificationTimeChanged(dateTime)
    }
    viewModel.onUserAction(event)
  }

  override fun onGarbageTypeToggled(garbageType: String, checked: Boolean) {
    viewModel.onUserAction(WasteManagementEvent2.ToggleGlobalNotificationsForAdvanced(garbageType, checked))
  }

  override fun onGarbageDateSelected(
    garbageType: String,
    dateTime: NotificationDateTime
  ) {
    NotificationTimeFragment.showIfNeeded(this@CalendarConfigurationSheet, AdvancedChange.ChangeAdvanced(garbageType, dateTime))
  }

  override fun injectDependencies() {
    // Hands this sheet to the app component. factory and sharedFactory are lateinit and are not
    // assigned anywhere else in this class.
    CitiesApplication.instance.appComponent.injectCalendarConfiguration(this)
  }

  override fun handleArguments(bundle: Bundle?): Boolean {
    // Returns true only when a NAME string is present, and this is the only place areaName is set.
    // A missing name leaves it uninitialized and returns false.
    bundle?.getString(NAME)?.let {
      areaName = it
      return true
    }
    return false
  }

  override fun observeFlows() {
    // The outer coroutine lives as long as lifecycleScope. Within it, flowWithLifecycle limits
    // state collection to STARTED.
    lifecycleScope.launch {
      // The inner launch matters because collect suspends for as long as the flow keeps emitting.
      // Collecting inline would keep the repeatOnLifecycle block below from starting.
      launch {
        wrapWithRestoreFlow(
          viewModel.stateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged(),
          this@CalendarConfigurationSheet
        ).collect(stateChangeCollector)
      }
      // Starts the action collection at each STARTED and cancels it at each stop. Event handlers
      // therefore run only while the sheet is started.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel.actionFlow.collect(eventCollector)
        }
      }
    }
  }

  private fun disableSaveButtons(event: DisableSaveButtonsEvent) {
    // Both controls send the same Connect action (see onGarbageScheduleEvents), so they are
    // disabled together to block a repeated submit.
    binding.ivSave.isEnabled = false
    binding.bottomButton.isEnabled = false
  }

  private fun showMessageAndEnableButtons(event: ShowMessageEvent) {
    // Shows the error dialog, then re-enables the two controls that DisableSaveButtonsEvent turned
    // off.
    MessageDialogFragment.showErrorDialogForFragment(this, event.errorData)
    binding.ivSave.isEnabled = true
    binding.bottomButton.isEnabled = true
  }

  private fun submitAndDismiss(event: SubmitAndDismissEvent) {
    // The value is sent before dismiss, so it reaches a view model that survives this sheet.
    sharedViewModelDelegate.value.onUserAction(UserAction.Submit(event.value))
    dismiss()
  }

  private fun disableEditing(event: DisableEditingEvent) {
    // Hides the first adapter row. A NotificationErrorEvent shows it again through enableEditing.
    adapter.setFirstItemVisible(false)
  }

  private fun enableEditing(event: NotificationErrorEvent) {
    adapter.setFirstItemVisible(true)
  }

  private fun submitOtherAndDismiss(event: SubmitOtherAndDismissEvent) {
    sharedViewModelDelegate.value.onUserAction(UserAction.SubmitOther(event.value))
    dismiss()
  }

  private fun showInfoDialog(event: NotificationEvent.Error) {
    // The event's fields are not read, so every NotificationEvent.Error shows the same fixed
    // ErrorData.
    MessageDialogFragment.showErrorDialogForFragment(this, ErrorData(1))
  }

  /**
   * applyDateRange, updateItem, updateNote and updateDay only pass event fields to adapter
   * setters. None of them sends anything back to the view model.
   */
  private fun applyDateRange(event: NotificationEvent.GarbageTypeToggled) {
    adapter.setTypeNotification(event.garbageType, event.checked)
  }

  private fun updateItem(event: NotificationEvent.GlobalNotificationsForAdvancedToggled) {
    adapter.setTypeChecked(event.garbageType, event.useGlobalNotificationTime)
  }

  private fun updateNote(event: NotificationEvent.NoteChangedEvent) {
    adapter.setAllDates(event.dateTime)
  }

  private fun updateDay(event: NotificationEvent.GlobalNotificationsToggled) {
    adapter.applyNotificationSettings(event.checked, event.garbageTypeNotificationSettings)
  }

  private fun updateSaveVisibility(event: NotificationEvent.InitialDataLoaded) {
    // Passes the whole loaded event to the adapter before revealing the save controls, which have
    // been hidden since setupViews.
    adapter.applyUiEvent(event)
    binding.ivSave.setVisible()
    // Exactly one of bottomButton and ivSave ends up visible, chosen by isShowUnsubscribe.
    binding.bottomButton.setVisibleIf(!event.isShowUnsubscribe)
    binding.ivSave.setVisibleIf(event.isShowUnsubscribe)
  }

  private fun showErrorDialog(event: AdvancedAlreadyAddedEvent) {
    MessageDialogFragment.showTextDialogForFragment(this, TextHolder(R.string.waste_reminder_time_already_added))
  }

  private fun updateSummary(event: AdvancedAddedEvent) {
    // Unwraps each entry to its inner garbageTypeSetting before passing the list to the adapter.
    adapter.upsertGarbageDates(event.currentState, event.dateTime, event.garbageTypeSettings.map { it.garbageTypeSetting })
  }

  private fun updateLabel(event: DeletedEvent) {
    // Null garbage types are dropped first, so only named types lose the date.
    adapter.removeDateFromTypes(event.dateTime, event.garbageTypes.filterNotNull())
  }

  private fun updateRow(event: AdvancedChangedEvent) {
    adapter.replaceDate(event.dateTime, event.garbageType, event.originalDateTime)
  }

  private fun updateTitle(event: AdvancedResetEvent) {
    adapter.removeGarbageType(event.garbageType)
  }

  override fun onGarbageScheduleEvents() {
    // Both save controls send the same Connect action. Only one of them is visible once
    // InitialDataLoaded has arrived.
    binding.ivSave.setOnClickListener {
      viewModel.onUserAction(WasteManagementEvent2.Connect)
    }
    binding.bottomButton.setOnClickListener {
      viewModel.onUserAction(WasteManagementEvent2.Connect)
    }
    // The close icon is an explicit way out, since onCreateDialog turns off cancelling by back
    // press and by touches outside.
    binding.icon.setOnClickListener { dismiss() }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The cast holds because onCreateDialog always returns a BottomSheetDialog.
    val dialog = this.dialog as BottomSheetDialog
    // Stretches the material sheet container to match its parent's height. Together with
    // isFitToContents off, the sheet fills the screen. If the container isn't found, the sheet
    // keeps its default height.
    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
      val layoutParams = layoutParams as ViewGroup.LayoutParams
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
      // Assigning layoutParams back is what makes the view take the new height. Mutating the
      // object alone would not request a layout.
      this.layoutParams = layoutParams
    }
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
  }

  companion object {

    private const val NAME = "name"

    /**
     * Of these keys, this class reads only NAME, in handleArguments. connectionId may be null and
     * is stored as null.
     */
    fun newInstance(
      areaId: String,
      areaName: String,
      cityId: String,
      connectionId: String?
    ): CalendarConfigurationSheet {
      return CalendarConfigurationSheet().apply {
        arguments = bundleOf(
          "id" to areaId,
          CalendarConfigurationSheet.NAME to areaName,
          "entity_id" to cityId,
          "connection_id" to connectionId
        )
      }
    }

    /**
     * A caller that is neither a Fragment nor a FragmentActivity is silently ignored. A call whose
     * caller is statically typed as FragmentActivity resolves to the more specific show overload
     * instead of this one.
     */
    fun show(caller: Any, areaId: String, areaName: String, cityId: String, connectionId: String?) {
      when (caller) {
        is Fragment -> showFromFragment(caller, areaId, areaName, cityId, connectionId)
        is FragmentActivity -> showFromActivity(caller, areaId, areaName, cityId, connectionId)
      }
    }

    /** Opens the sheet for an area of the screen; definedAreaName is the id of the area's connection, if any. */
    fun show(activity: FragmentActivity, garbageAreaId: String, garbageAreaName: String, cityId: String, definedAreaName: String?) =
      showFromActivity(activity, garbageAreaId, garbageAreaName, cityId, definedAreaName)

    /** Opens the sheet on the notification settings of an existing connection. */
    fun edit(activity: FragmentActivity, garbageAreaId: String, garbageAreaName: String, cityId: String, existingNotificationSettingsId: String) =
      showFromActivity(activity, garbageAreaId, garbageAreaName, cityId, existingNotificationSettingsId)

    fun showFromActivity(
      activity: FragmentActivity, areaId: String,
      areaName: String, cityId: String,
      connectionId: String?
    ) {
      // If a sheet is already registered under this tag, it is left as is. A second call then
      // opens nothing, and its arguments are dropped.
      activity.supportFragmentManager.findFragmentByTag("calendar_configuration") ?: run {
        val transaction = activity.supportFragmentManager.beginTransaction()
        // show commits the transaction under the tag that the lookup above searches for.
        newInstance(areaId, areaName, cityId, connectionId).show(transaction, "calendar_configuration")
      }
    }

    fun showFromFragment(
      fragment: Fragment, areaId: String,
      areaName: String, cityId: String,
      connectionId: String?
    ) {
      // Same duplicate guard, but on the fragment's child manager. A sheet open at activity level
      // does not block this one, and the reverse holds too.
      fragment.childFragmentManager.findFragmentByTag("calendar_configuration") ?: run {
        val transaction = fragment.childFragmentManager.beginTransaction()
        newInstance(areaId, areaName, cityId, connectionId).show(transaction, "calendar_configuration")
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflated without attaching to container, because the dialog hosts the root itself.
    binding = BottomActionBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun setupViews(savedInstanceState: Bundle?) {
    binding.apply {
      root.rlBackgroundColor = themeColors().backgroundColor
      // Both save controls start hidden. updateSaveVisibility later shows exactly one of them.
      ivSave.setGone()
      bottomButton.setGone()
    }
  }

  override fun setupRecyclerView(savedInstanceState: Bundle?) {
    binding.list.apply {
      addItemDecoration(SectionDividerDecoration(requireContext()))
      layoutManager = LinearLayoutManager(this@CalendarConfigurationSheet.context)
      adapter = this@CalendarConfigurationSheet.adapter
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireContext())
    // With cancelling off, neither back press nor a touch outside closes the sheet. It leaves only
    // through the dismiss calls in this class.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    dialog.behavior.apply {
      // Not hideable, so dragging the sheet down cannot hide it either.
      isHideable = false
      isFitToContents = false
      state = 3
    }
    // Accessing viewModel here builds it through factory, so injection must already have happened
    // by the time the dialog is created.
    viewModel.loadConfiguration()
    return dialog
  }

  override fun onFragmentResult(result: DialogFragment, type: Int) {
    super.onFragmentResult(result, type)
    // Results of any other type are ignored.
    when (type) {
      1 -> {
        dismiss()
      }
      // 13 is the request code of the unsubscribe confirmation dialog
      13 -> {
        // showNotificationDialog is the only place in this class that builds dialog data with 13.
        viewModel.onUserAction(WasteManagementEvent2.Disconnect)
      }
    }
  }

  override fun showNotificationDialog() {
    ProceedFragment.showInFragment(
      this@CalendarConfigurationSheet,
      ProceedFragment.DialogData(
        13,
        TextHolder(R.string.waste_unsubscribe_title),
        TextHolder(R.string.waste_unsubscribe_text),
        TextHolder(R.string.waste_unsubscribe_confirm),
        TextHolder(R.string.waste_unsubscribe_cancel)
      )
    )
  }

  override fun applyTimeZone() {
    // Enables the first adapter row only when areNotificationsEnabled returns true for this
    // context. The value is re-read on every call.
    adapter.setFirstItemEnabled(areNotificationsEnabled(requireContext()))
  }

}
