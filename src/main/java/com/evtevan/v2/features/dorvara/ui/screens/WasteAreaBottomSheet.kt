/*
 * Shows a full-height bottom sheet that lists waste collection calendars for one area, titled with
 * the area name. Companion factories put the city id, area id and name into the fragment
 * arguments. They show the sheet under the tag "calendar" only when no fragment with that tag is
 * already in the chosen fragment manager. The BaseBottomSheet hooks read the name, set up the list
 * and header, and subscribe to the view model. The list is filled from its event flow, while UI
 * state changes are only logged. The header icon opens a web link built from the view model's
 * entity id and id.
 */
package com.evtevan.v2.features.dorvara.ui.screens

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseBottomSheet
import app.pagepost.ui.wrapWithRestoreFlow
import app.ui.binding.RecyclerListBinding6 as RecyclerListBinding
import com.evtevan.cities.CitiesApplication
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.WebLink as InterestListener
import dialogs.DialogResultCallback
import app.extensions.simpleNameOf
import app.garbage.ui.GarbageCalendarAdapter
import app.garbage.ui.SpacingItemDecoration
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber
import app.ui.AndroidUtils
import app.ui.IntentLauncher
import app.garbage3.WasteManagementCalendarUiState
import app.garbage3.CalendarState as WasteManagementEvent
import app.garbage3.WasteManagementViewModel
import app.garbage3.WasteManagementViewModel.WasteManagementViewModelFactory
import app.config.ErrorData
import com.evtevan.cities.core.ui.screens.MessageDialogFragment

class WasteAreaBottomSheet : BaseBottomSheet(), DialogResultCallback {

  /**
   * The delegate creates the view model lazily on first access, so factory must already be
   * injected through inject() by then; SaveStateFactory wraps that injected factory.
   */
  override val viewModel: WasteManagementViewModel by viewModels { SaveStateFactory(factory) }

  /**
   * Only readAreaName sets this; bindContent reading it before a successful read throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var areaName: String

  @Inject lateinit var factory: WasteManagementViewModelFactory

  lateinit var binding: RecyclerListBinding
  private val adapter: GarbageCalendarAdapter = GarbageCalendarAdapter()

  /**
   * Logs every event and then routes it: loaded data goes to the adapter, and an error opens a
   * message dialog with a default ErrorData.
   */
  private val eventCollector = FlowCollector<WasteManagementEvent> { event ->
    Timber.d(
      """
        ----------------------------------------
        EVENT
        ${simpleNameOf(event::class)} $event
        """.trimIndent()
    )

    when (event) {
      is WasteManagementEvent.InitialDataLoaded -> applyEvent(event)
      is WasteManagementEvent.Error -> MessageDialogFragment.showErrorDialogForFragment(this, ErrorData())
    }
  }

  /**
   * Returns false and leaves areaName unset when the arguments are null or lack "name", the key
   * that newInstance writes.
   */
  override fun readAreaName(bundle: Bundle?): Boolean {
    val name = bundle?.getString("name")
    if (name == null) {
      return false
    }
    areaName = name
    return true
  }

  override fun setupListeners() {
    binding.icon.setOnClickListener(::onCalendarButtonClick)
  }

  override fun setupRecycler(bundle: Bundle?) {
    binding.list.addItemDecoration(SpacingItemDecoration())
    binding.list.layoutManager = LinearLayoutManager(context)
    binding.list.adapter = adapter
  }

  override fun bindContent(bundle: Bundle?) {
    val colors = themeColors()

    binding.root.setRlBackgroundColor(colors.background)

    binding.label.text = areaName
  }

  /**
   * Does nothing when the sheet is detached and context is null; otherwise it opens the URL the
   * environment builds for this entity.
   */
  private fun onCalendarButtonClick(view: View) {
    context?.let {
      IntentLauncher.instance.openUrl(
        it,
        CitiesApplication.instance.citiesEnvironment.buildUrl(
          InterestListener.Entity(viewModel.entityId, viewModel.id),
          null
        )
      )
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireContext())
    val size = AndroidUtils.getScreenSize(context)
    // Peek height equals the screen height, so the collapsed state can already show up to a whole
    // screen of content.
    dialog.behavior.peekHeight = size.y
    return dialog
  }

  override fun onCreateView(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = RecyclerListBinding.inflate(getLayoutInflater(), viewGroup, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The cast holds because onCreateDialog always returns a BottomSheetDialog; the Material
    // design_bottom_sheet container is then stretched to match its parent so the list fills the
    // sheet.
    val dialog = dialog as BottomSheetDialog
    val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
    if (sheet != null) {
      val layoutParams = sheet.getLayoutParams()
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
      sheet.setLayoutParams(layoutParams)
    }
  }

  override fun inject() {
    CitiesApplication.instance.citiesAppComponent.inject(this)
  }

  private fun applyEvent(event: WasteManagementEvent.InitialDataLoaded) {
    adapter.showCalendars(event.calendars, event.holidays)
  }

  /**
   * Only logs each state; the list content comes from events, not from state.
   */
  private object StateChangeCollector :
    FlowCollector<WasteManagementCalendarUiState> {

    override suspend fun emit(value: WasteManagementCalendarUiState) {
      Timber.d(
        """
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent()
      )
    }
  }

  override fun observeState() {
    // Two collectors run in the lifecycle scope: states pass only while STARTED, deduplicated so
    // equal consecutive states log once, and event collection restarts each time the lifecycle
    // reaches STARTED and is cancelled when it drops below.
    lifecycleScope.launch {
      launch {
        viewModel.uiStateFlow
          .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
          .distinctUntilChanged()
          .wrapWithRestoreFlow(this@WasteAreaBottomSheet)
          .collect(StateChangeCollector)
      }
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel.eventFlow.collect(eventCollector)
        }
      }
    }
  }

  companion object {
    fun newInstance(
      areaId: String,
      areaName: String,
      cityId: String
    ): WasteAreaBottomSheet {
      val view = WasteAreaBottomSheet()
      val bundle = Bundle()
      // Of these keys, only "name" is read back in this class, by readAreaName.
      bundle.putString("entity_id", cityId)
      bundle.putString("id", areaId)
      bundle.putString("name", areaName)
      view.arguments = bundle
      return view
    }

    /** Opens the sheet of an area over the screen, titled with the area's address. */
    fun showFrom(activity: FragmentActivity, garbageAreaId: String, address: String, cityId: String) =
        showFrom(caller = activity, areaId = garbageAreaId, areaName = address, cityId = cityId)

    /**
     * Fragment is checked first; a caller that is neither a Fragment nor a FragmentActivity is
     * ignored without error.
     */
    fun showFrom(caller: Any, areaId: String, areaName: String, cityId: String) {
      when (caller) {
        is Fragment -> showInFragment(caller, areaId, areaName, cityId)
        is FragmentActivity -> showInActivity(caller, areaId, areaName, cityId)
      }
    }

    fun showInActivity(
      activity: FragmentActivity,
      areaId: String,
      areaName: String,
      cityId: String
    ) {
      val tag = "calendar"
      val currentTab = activity.supportFragmentManager.findFragmentByTag(tag)

      // A fragment already under the tag means a sheet is present, so repeated calls add no second
      // sheet; show commits the transaction itself.
      if (currentTab == null) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        val calendar = newInstance(
          areaId = areaId,
          areaName = areaName,
          cityId = cityId
        )
        calendar.show(transaction, tag)
      }
    }

    fun showInFragment(
      fragment: Fragment,
      areaId: String,
      areaName: String,
      cityId: String
    ) {
      val tag = "calendar"
      // Uses the child manager, so the sheet belongs to the calling fragment and its duplicate
      // check is separate from the activity's.
      val currentTab = fragment.childFragmentManager.findFragmentByTag(tag)

      if (currentTab == null) {
        val transaction = fragment.childFragmentManager.beginTransaction()
        val calendar = newInstance(
          areaId = areaId,
          areaName = areaName,
          cityId = cityId
        )
        calendar.show(transaction, tag)
      }
    }
  }
}
