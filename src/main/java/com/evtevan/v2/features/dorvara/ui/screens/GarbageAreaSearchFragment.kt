/*
 * Shows a full-height bottom sheet, which the user cannot cancel, for searching a city's waste
 * management areas, drilling into areas that have subareas and picking one that has plans. User
 * input (query text, clear, back, row clicks, scrolling near the end) becomes WasteAreaAction
 * calls on SearchViewModel. The view model answers with events, collected while STARTED, whose
 * handlers hide the loader, swap the adapter content, toggle the back and close buttons and pause
 * or resume paging. Picking an area with plans is handed to the activity-scoped
 * WasteCalendarsViewModel and closes the sheet, while state emissions are only logged.
 */
package com.evtevan.v2.features.dorvara.ui.screens

import android.app.Dialog
import kotlinx.coroutines.flow.distinctUntilChanged
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.area.GarbageArea
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.FragmentGarbageAreaSearchBinding
import app.extensions.setGone
import app.extensions.setInvisibleIf
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.garbage.ui.GarbageAreasAdapter
import app.garbage.ui.GarbageAreasListener
import app.injection2.SaveStateFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.LoadingAnimatorConfig
import loading.ScreenLoadingAnimator
import paging.EndlessScrollListener
import app.ui2.ScrollDirection
import search.SearchInterface
import search.setSearchInterface
import app.theme.ThemeColors
import timber.log.Timber
import app.ui.AndroidUtils
import wastesearch.ListLoadedEvent
import wastesearch.OpenCityPickerEvent
import wastesearch.ScrollToTopEvent
import wastesearch.SearchResultsEvent
import wastesearch.SearchViewModel
import wastesearch.ShowAreaEvent
import wastesearch.ShowItemsEvent
import garbage.UserAction
import wastesearch.WasteAreaAction
import app.garbage3.WasteAreaEvent
import app.garbage3.WasteCalendarsViewModel
import app.garbage3.WasteManagementAreaSearchUiState

class GarbageAreaSearchFragment
() : BaseFragment(),
    SearchInterface,
    GarbageAreasListener {

    // Must be set by injectDependencies before searchViewModel is first read, because the
    // viewModels factory lambda reads it lazily.
    lateinit var factory: SearchViewModel.Factory

    val searchViewModel: SearchViewModel by viewModels { SaveStateFactory(factory) }

    lateinit var sharedFactory: WasteCalendarsViewModel.Factory

    // Scoped to the activity rather than this fragment, so the selection posted here outlives the
    // dismissed sheet and reaches any other screen of the same activity that uses this view model.
    private val garbageAreaViewModel: WasteCalendarsViewModel
        by activityViewModels { SaveStateFactory(sharedFactory) }

    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    lateinit var binding: FragmentGarbageAreaSearchBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener
    // Built at construction with this fragment as listener, so row clicks arrive in
    // onGarbageAreaSelected.
    private val adapter = GarbageAreasAdapter().apply { setListener(this@GarbageAreaSearchFragment) }

    // Hides the keyboard and clears search focus on any touch, then returns false so the touch is
    // not consumed and scrolling and clicks still work.
    private val touchListener = View.OnTouchListener { _, _ ->
        AndroidUtils.hideKeyboardFromView(binding.root.context, binding.searchView)
        binding.searchView.clearFocus()
        false
    }

    companion object Factory {
        fun newInstance(cityId: String): GarbageAreaSearchFragment {
            val fragment = GarbageAreaSearchFragment()
            val bundle = Bundle()
            // The city id travels only in the arguments bundle, under the key "id".
            bundle.putString("id", cityId)
            fragment.arguments = bundle
            return fragment
        }

        fun show(caller: Any, cityId: String) = showFrom(caller, cityId)

        /**
         * Callers that are neither a Fragment nor a FragmentActivity fall through to an empty
         * branch, so nothing is shown.
         */
        fun showFrom(caller: Any, cityId: String) = when (caller) {
            is Fragment -> showInFragment(caller, cityId)
            is FragmentActivity -> showInActivity(caller, cityId)
            else -> {}
        }

        /**
         * The "search" tag lookup keeps a second sheet from opening in the same manager; the check
         * is per manager, so an activity-level sheet does not block one opened from a fragment.
         */
        fun showInFragment(fragment: Fragment, cityId: String) {
            fragment.childFragmentManager.let {
                if (it.findFragmentByTag("search") == null) {
                    newInstance(cityId).show(it.beginTransaction(), "search")
                }
            }
        }

        fun showInActivity(activity: FragmentActivity, cityId: String) {
            activity.supportFragmentManager.let {
                if (it.findFragmentByTag("search") == null) {
                    newInstance(cityId).show(it.beginTransaction(), "search")
                }
            }
        }
    }

    // Cancelling is switched off on both the fragment and the dialog, so back presses and outside
    // taps do nothing; only ivClose or choosing an area with plans calls dismiss. Being
    // non-hideable, the sheet cannot be dragged away, and with isFitToContents false the expanded
    // state uses the full expanded offset rather than the content height.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        isCancelable = false
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        val behavior = bottomSheetDialog.behavior
        behavior.isHideable = false
        behavior.isFitToContents = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun onSearchCleared() {
        searchViewModel.onAction(WasteAreaAction.SearchCleared)
    }

    override fun onQueryChanged(query: String) {
        searchViewModel.onAction(WasteAreaAction.QueryChanged(query))
    }

    // Areas with plans end the flow here; areas with subareas stay open and the view model's reply
    // arrives later through eventCollector.
    override fun onGarbageAreaSelected(garbageArea: GarbageArea) {
        when (garbageArea) {
            is GarbageArea.WithPlans -> {
                garbageAreaViewModel.onUserAction(UserAction.GarbageAreaSelected(garbageArea))
                dismiss()
            }

            is GarbageArea.WithSubareas ->
                searchViewModel.onAction(WasteAreaAction.GarbageAreaClicked(garbageArea))
        }
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectGarbageAreaSearch(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGarbageAreaSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on onCreateDialog having built a BottomSheetDialog. Setting MATCH_PARENT
        // on the Material sheet container works with isFitToContents false to fill the screen; if
        // the container is not found, the sheet keeps its default height.
        val dialog = this.dialog as BottomSheetDialog
        // Let the bottom sheet take the full height
        val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        sheet?.let {
            val params = it.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            sheet.layoutParams = params
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // State collection stops below STARTED via flowWithLifecycle, and distinctUntilChanged
            // drops consecutive equal states, so each logged entry is a real change.
            launch {
                (searchViewModel.state()
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)).distinctUntilChanged()
                    .wrapWithRestoreFlow(this@GarbageAreaSearchFragment)
                    .collect(stateChangeLogger)
            }

            // Events are collected anew on every start and cancelled on stop, so the handlers
            // below never touch views while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    searchViewModel.events()
                        .collect(eventCollector)
                }
            }
        }
    }

    override fun bindListeners() {
        binding.searchView.setSearchInterface(this)
        binding.container.setOnTouchListener(touchListener)
        binding.rvItems.setOnTouchListener(touchListener)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.ivBack.setOnClickListener {
            searchViewModel.onAction(WasteAreaAction.BackClicked)
        }
    }

    // Creates layoutManager before anything reads it; the divider takes its orientation. Event
    // handlers use scrollListener, so this must run before any event that pauses or resumes paging
    // arrives.
    override fun initRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        binding.rvItems.run {
            addItemDecoration(
                DividerItemDecoration(
                    this@GarbageAreaSearchFragment.context,
                    this@GarbageAreaSearchFragment.layoutManager.orientation
                )
            )
            setLayoutManager(this@GarbageAreaSearchFragment.layoutManager)
            adapter = this@GarbageAreaSearchFragment.adapter
            // Every onLoadMore sends LoadNextPage whatever the direction; the listener only fires
            // while resumed, which onListLoaded does.
            scrollListener = object : EndlessScrollListener(this@GarbageAreaSearchFragment.layoutManager) {
                override fun onLoadMore(direction: ScrollDirection) {
                    searchViewModel.onAction(WasteAreaAction.LoadNextPage)
                }
            }.apply { setVisibleThreshold(20) }
            addOnScrollListener(scrollListener)
        }
    }

    override fun styleViews(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(binding.root, LoadingAnimatorConfig.Builder().backgroundAlpha(0.3f).build())
        binding.root.setRlBackgroundColor(theme().rlBackgroundColor())
        binding.includedHeader.titleView.text = getString(R.string.find_location)
        // Using the accent color for both gradient ends gives a solid accent fill.
        binding.searchView.background = theme().createGradientDrawable(
            startColor = theme().accentColor(), endColor = theme().accentColor()
        )
    }

    // Puts the screen into top-level list mode: back hidden, close shown, "no areas" empty text
    // and scroll reset to the top. With zero items the list becomes invisible and the header
    // shows; with one or more items it is the reverse.
    private fun updateListVisibility(items: List<GarbageArea>) {
        binding.searchView.hideProgress()
        binding.ivBack.setGone()
        binding.ivClose.setVisible()
        binding.emptyText.setText(R.string.no_areas_found)
        binding.rvItems.layoutManager?.scrollToPosition(0)
        setInvisibleIf(binding.rvItems, items.isEmpty())
        setInvisibleIf(binding.includedHeader.root, items.isNotEmpty())
    }

    // trimIndent removes the shared leading spaces and the blank first and last lines, so each log
    // entry starts with the dashed separator.
    private val stateChangeLogger = object : FlowCollector<WasteManagementAreaSearchUiState> {
        override suspend fun emit(value: WasteManagementAreaSearchUiState) {
            Timber.i(
                (
                    "\n        ----------------------------------------\n" +
                        "        STATE CHANGE\n" +
                        "        $value\n" +
                        "        "
                    ).trimIndent()
            )
        }
    }

    private val eventCollector = object : FlowCollector<WasteAreaEvent> {
        override suspend fun emit(value: WasteAreaEvent) {
            Timber.i(
                (
                    "\n        ----------------------------------------\n" +
                        "        EVENT\n" +
                        "        ${simpleNameOf(value::class)} $value\n" +
                        "        "
                    ).trimIndent()
            )
            // Only ListLoadedEvent resumes paging. ShowItems, ShowArea, ScrollToTop and
            // SearchResults pause it, and PagedDataLoaded and ToggleLoading leave it as it is.
            when (value) {
                is WasteAreaEvent.PagedDataLoaded -> showSelectedItem(value)
                is OpenCityPickerEvent -> openCityPicker(value)
                is ShowItemsEvent -> showItemsAndReset(value)
                is ShowAreaEvent -> showAreaItems(value)
                is ScrollToTopEvent -> scrollToTop(value)
                is ListLoadedEvent -> onListLoaded(value)
                is SearchResultsEvent -> showSearchResults(value)
                is WasteAreaEvent.ToggleLoading -> setLoading(value)
            }
        }
    }

    private fun showSelectedItem(selectedItem: WasteAreaEvent.PagedDataLoaded) {
        adapter.showGarbageAreas(selectedItem.areas)
    }

    // Hides the loader and shows an error dialog carrying the event's message; no picker is opened
    // here.
    private fun openCityPicker(openCityPicker: OpenCityPickerEvent) {
        screenLoadingAnimator.hide()
        MessageDialogFragment.showErrorDialogForFragment(
            fragment = this@GarbageAreaSearchFragment,
            message = openCityPicker.message
        )
    }

    // Shows the list through the header variant of the adapter and pauses paging, so scrolling
    // does not request more pages.
    private fun showItemsAndReset(showItem: ShowItemsEvent) {
        screenLoadingAnimator.hide()
        showItemList(showItem.items)
        scrollListener.pause()
    }

    private fun showItemList(items: List<GarbageArea>) {
        updateListVisibility(items)
        adapter.showAreasWithHeader(items)
    }

    private fun showAreaItems(showItem: ShowAreaEvent) {
        screenLoadingAnimator.hide()
        showAreaDetail(showItem.area)
        scrollListener.pause()
    }

    // Puts the screen into drill-down mode: back shown, close hidden, so the user leaves it with
    // BackClicked. Empty and list visibility follow the subarea count, not a top-level list.
    private fun showAreaDetail(area: GarbageArea.WithSubareas) {
        binding.searchView.hideProgress()
        binding.ivBack.setVisible()
        binding.ivClose.setGone()
        binding.emptyText.setText(R.string.no_cities_found)
        adapter.showAreaGarbage(area)
        binding.rvItems.layoutManager?.scrollToPosition(0)
        setInvisibleIf(binding.rvItems, area.subAreas.isEmpty())
        setInvisibleIf(binding.includedHeader.root, area.subAreas.isNotEmpty())
    }

    private fun scrollToTop(scrollToTop: ScrollToTopEvent) {
        binding.rvItems.scrollToPosition(0)
        scrollListener.pause()
    }

    // The loading-row variant of the adapter is paired with resume, so scrolling near the end
    // sends LoadNextPage again.
    private fun onListLoaded(event: ListLoadedEvent) {
        screenLoadingAnimator.hide()
        showSearchList(event.items)
        scrollListener.resume()
    }

    private fun showSearchList(items: List<GarbageArea>) {
        updateListVisibility(items)
        adapter.showAreasWithLoading(items)
    }

    private fun showSearchResults(searchResults: SearchResultsEvent) {
        screenLoadingAnimator.hide()
        // Fills the search box with the area's street and passes triggerSearch = false, so setting
        // the text here does not start a new search.
        binding.searchView.setQueryText(searchResults.area.street, triggerSearch = false)
        showAreaDetail(searchResults.area)
        scrollListener.pause()
    }

    // Turning loading on hides the list; turning it off leaves the list's visibility unchanged
    // here, and the list handlers' visibility updates decide it.
    private fun setLoading(state: WasteAreaEvent.ToggleLoading) {
        screenLoadingAnimator.setLoading(state.loading)
        if (state.loading) {
            binding.rvItems.setGone()
        }
    }
}
