/*
 * Shows the garbage calendar list for one profile whose id arrives as an intent extra. onCreate
 * fires three view model loads (plans, profile and calendars), and each observer stores its part
 * in loadedState, then calls allLoaded, which renders once the state reports itself loaded. Every
 * later resume runs refreshData, which routes the same three loads to other LiveData fields so the
 * results fill reloadedState and are swapped in as a whole. Switch toggles, item clicks and the
 * header click open the web view, subscription and street search screens, and an OK result from
 * the subscription screen asks for an in-app review.
 */
package com.evtevan.cities.features.services._features.garbage_calendar.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.garbage2.SectionAdapter
import app.pagepost.ui.CitiesBaseActivity
import app.ui.binding.IconTextBinding3
import app.ui.binding.ScreenBinding3
import app.extensions.setVisibleIf
import app.bonus.EntityFilter
import app.bonus.GarbageStreetFilter
import app.garbage.CalendarListState
import app.garbage.GarbageArea
import app.garbage.GarbageItem as Plan
import app.ui.images.loadResource
import app.injection2.SaveStateFactory
import loading.ScreenLoadingAnimator
import app.model3.UserProfile
import app.backpress.ActivityBackHandler
import search.query.Pagination
import app.ui2.EmptyPayload
import app.ui2.Resource
import search.query.FilteredQuery as SearchQuery
import app.ui.ErrorAndLoadingHelper
import app.ui.ReviewPrompter
import app.ui.AndroidUtils.hideKeyboardFromActivity
import imagecell.SwitchItem
import imagecell.ImageItem
import app.viewmodel.UserViewModel
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

class EvneNorActivity : CitiesBaseActivity(),
  SwitchItem.SwitchListener,
  ImageItem.ClickListener {

  internal lateinit var screenLoadingAnimator: ScreenLoadingAnimator
  internal lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper
  /**
   * viewModelLazy reads this factory on first access to viewModel, so it must be assigned before
   * then.
   */
  internal lateinit var viewModelFactory: UserViewModel.Factory
  internal lateinit var inAppReview: ReviewPrompter

  override val viewModel
    get() = viewModelLazy.value

  private val viewModelLazy: Lazy<UserViewModel> = viewModels {
    SaveStateFactory(
      viewModelFactory
    )
  }

  private lateinit var binding: ScreenBinding3
  private lateinit var emptyBinding: IconTextBinding3
  private lateinit var activityLauncher: ActivityResultLauncher<Intent>
  private lateinit var adapter: SectionAdapter
  /**
   * loadedState is what the list shows; it is a var because allReloaded replaces it with a copy of
   * reloadedState.
   */
  private var loadedState = CalendarListState()
  /**
   * Collects refresh results separately so a half-finished refresh never changes what is on
   * screen.
   */
  private val reloadedState = CalendarListState()
  /**
   * Skips a refresh on the first onResume, since onCreate has already started the initial load.
   */
  private var wasResumed = false
  private lateinit var profileId: String

  override fun onReady() {
  }

  override fun createView(): View {
    binding = ScreenBinding3.inflate(layoutInflater)
    emptyBinding = IconTextBinding3.bind(binding.linearContainer)
    return binding.root
  }

  override fun readArguments(arguments: Bundle?): Boolean {
    // Without the extra this returns false and profileId stays unassigned.
    profileId = intent.getStringExtra(PROFILE_ID) ?: return false
    return true
  }

  override fun bindListeners() {
    with(binding) {
      toolbar.setToolbarListener(ActivityBackHandler(this@EvneNorActivity))
      // Returning false leaves the touch unconsumed, so the list still scrolls after the keyboard
      // is hidden.
      recyclerView.setOnTouchListener { _, _ ->
        hideKeyboardFromActivity(this@EvneNorActivity)
        false
      }
    }
  }

  override fun setupRecyclerView(bundle: Bundle?) {
    // The activity is both selectedFilter and headerItem, so the adapter's switch, item and header
    // callbacks all arrive back here.
    adapter = SectionAdapter(this, mutableListOf<Any>()).apply {
      setHeadersVisible(true)
      setSelectable(true)
      selectedFilter = this@EvneNorActivity
      headerItem = this@EvneNorActivity
    }

    val layoutManager = LinearLayoutManager(this)

    with(binding.recyclerView) {
      adapter = this@EvneNorActivity.adapter
      this.layoutManager = layoutManager
    }
  }

  override fun onViewReady(bundle: Bundle?) {
    screenLoadingAnimator.attach(binding.frameContainer)
    loadResource(emptyBinding.iconView, R.drawable.ic_trash)
    emptyBinding.titleText.setText(R.string.garbage_calendar_empty_list)
  }

  override fun observeViewModel() {
    with(viewModel) {
      userListings.observe(this@EvneNorActivity) {
        // Each of the three results fills one field of its state, and the callback runs after
        // every one of them; rendering waits until isLoaded is true. A null emission throws at
        // `!!`.
        it!!.handlePlansResult(loadedState, this@EvneNorActivity::allLoaded)
      }
      garbageSummaries.observe(this@EvneNorActivity) {
        it!!.handlePlansResult(reloadedState, this@EvneNorActivity::allReloaded)
      }
      garbageDetails.observe(this@EvneNorActivity) {
        it!!.handleCalendarsResult(loadedState, this@EvneNorActivity::allLoaded)
      }
      userSummaries.observe(this@EvneNorActivity) {
        it!!.handleCalendarsResult(reloadedState, this@EvneNorActivity::allReloaded)
      }
      userDetails.observe(this@EvneNorActivity) {
        it!!.handleProfileResult(loadedState, this@EvneNorActivity::allLoaded)
      }
      userEvents.observe(this@EvneNorActivity) {
        it!!.handleProfileResult(reloadedState, this@EvneNorActivity::allReloaded)
      }
    }
  }

  override fun onDialogDismissed(dialogFragment: DialogFragment, dialogId: Int) {
    super.onDialogDismissed(dialogFragment, dialogId)
    // Only the dialog with DIALOG_ID closes the screen; other dismissals are left to the base
    // class.
    if (dialogId == DIALOG_ID) {
      finish()
    }
  }

  override fun onSwitchToggled(item: GarbageArea) {
    // The base URL gets a trailing slash before it is formatted into the resource together with
    // the profile id and the area id.
    val url = getString(
      R.string.garbage_calendar_web_url,
      "${CitiesApplication.instance.environment.baseUrl}/",
      profileId,
      item.id
    )
    GarbageWebViewActivity.start(this, url, item.name, item.id)
  }

  override fun onItemClicked(calendar: GarbageArea) {
    // Passing activityLauncher routes the subscription screen's result to the callback registered
    // in onCreate.
    EvneNorSubscriptionActivity.start(
      this,
      calendar.id,
      null,
      activityLauncher
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    loadData()
    screenLoadingAnimator.show()
    // androidx requires result launchers to be registered before the activity reaches STARTED,
    // which is why this happens in onCreate.
    activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        requestReview()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    if (wasResumed) {
      refreshData()
    }
    wasResumed = true
  }

  private fun Resource<*>.handleCalendarsResult(
    state: CalendarListState,
    callback: () -> (Unit)
  ) =
    with(dataLoadingErrorHelper) {
      // If the helper handles the resource as a dialog case, only the animator is hidden.
      // Otherwise the payload is cast and its items are stored, followed by the callback.
      if (handleDialogResult(this@handleCalendarsResult, this@EvneNorActivity, null)) {
        screenLoadingAnimator.hide()
      } else {
        state.calendars =
          (this@handleCalendarsResult.data as EmptyPayload<List<GarbageArea>>).items
        callback()
      }
    }

  private fun Resource<*>.handlePlansResult(
    state: CalendarListState,
    callback: () -> (Unit)
  ) =
    with(dataLoadingErrorHelper) {
      if (handleDialogResult(this@handlePlansResult, this@EvneNorActivity, null)) {
        screenLoadingAnimator.hide()
      } else {
        state.plans = (this@handlePlansResult.data as EmptyPayload<List<Plan>>).items
        callback()
      }
    }

  private fun Resource<*>.handleProfileResult(
    state: CalendarListState,
    callback: () -> (Unit)
  ) =
    with(dataLoadingErrorHelper) {
      if (handleDialogResult(this@handleProfileResult, this@EvneNorActivity, null)) {
        screenLoadingAnimator.hide()
      } else {
        // A null profile is stored as-is, and allLoaded or allReloaded then shows the error
        // dialog.
        state.profile = this@handleProfileResult.data as UserProfile?
        callback()
      }
    }

  private fun requestReview() {
    inAppReview.maybeRequestReview(this)
  }

  override fun injectDependencies() {
    CitiesApplication.instance.appComponent.injectGarbageCalendar(this)
  }

  override fun onClick() {
    EvneNorStreetSearchActivity.start(this, profileId)
  }

  private fun allLoaded() {
    if (loadedState.isLoaded()) {
      screenLoadingAnimator.hide()
      // Calendars and profile must both be non-null to render. Plans are not checked here.
      if (loadedState.calendars != null && loadedState.profile != null) {
        // An empty calendar list shows the trash icon and text, and a non-empty list shows the
        // RecyclerView; the two views are never visible together.
        binding.linearContainer.setVisibleIf(loadedState.calendars?.isEmpty() == true)
        binding.recyclerView.setVisibleIf(loadedState.calendars?.isNullOrEmpty() == false)
        adapter.loadItems(loadedState)
      } else {
        dataLoadingErrorHelper.showManagerErrorDialog(this)
      }
    }
  }

  private fun allReloaded() {
    if (reloadedState.isLoaded()) {
      if (reloadedState.calendars != null && reloadedState.profile != null) {
        // loadedState takes a copy before reset clears reloadedState, so the next refresh starts
        // from blank fields.
        loadedState = reloadedState.copy()
        reloadedState.reset()
        binding.linearContainer.setVisibleIf(loadedState.calendars?.isEmpty() == true)
        binding.recyclerView.setVisibleIf(loadedState.calendars?.isNullOrEmpty() == false)
        adapter.loadItems(loadedState)
      } else {
        dataLoadingErrorHelper.showManagerErrorDialog(this)
      }
    }
  }

  /**
   * With filters left null, the filter holds only the entity id, which is the profile id at both
   * call sites.
   */
  private fun createLocationQuery(placeId: String, filters: List<String>? = null) =
    SearchQuery<EntityFilter>().withFilter(
      EntityFilter(entityIds = listOf(placeId), garbageAreaIds = filters)
    ).withLocation(Pagination.default())

  /**
   * Narrows the summaries query to the single profile id, with Pagination(0, 1).
   */
  private fun createProfileQuery(): SearchQuery<GarbageStreetFilter> {
    val query = SearchQuery<GarbageStreetFilter>()
    query.filter = GarbageStreetFilter(listOf(profileId))
    query.pagination = Pagination(0, 1)
    return query
  }

  private fun loadData() {
    // onCreate shows the animator again right after this call, so it is shown twice on the first
    // load.
    screenLoadingAnimator.show()
    viewModel.loadGarbageSummaries(createProfileQuery())
    viewModel.loadUsers()
    viewModel.loadGarbage(createLocationQuery(profileId))
  }

  /**
   * Each load gets the alternate LiveData so its result reaches the reloadedState observers. No
   * loading animator is shown during a refresh.
   */
  private fun refreshData() {
    viewModel.loadGarbageSummaries(
      createProfileQuery(),
      viewModel.garbageSummaries
    )
    viewModel.loadUsers(viewModel.userEvents)
    viewModel.loadGarbage(
      createLocationQuery(profileId),
      viewModel.userSummaries
    )
  }

  companion object {

    /**
     * The id is stored under PROFILE_ID, which readArguments requires; without it the screen
     * cannot read its arguments.
     */
    fun start(context: Context, currentEntityId: String) {
      with(Intent(context, EvneNorActivity::class.java)) {
        putExtra(PROFILE_ID, currentEntityId)
        context.startActivity(this)
      }
    }
  }
}

private const val PROFILE_ID = "id"
private const val DIALOG_ID = 6
