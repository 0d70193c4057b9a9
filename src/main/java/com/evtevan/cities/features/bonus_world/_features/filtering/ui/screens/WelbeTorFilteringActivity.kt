/*
 * Shows a searchable, paged list of pages that the user checks to build a bonus world filter. Each
 * tap, search, toolbar action and dialog result goes to BonusWorldFilteringViewModel as an
 * Interaction. The view model answers through viewState, which handleState turns into a loading
 * indicator, an error dialog or new list data, and through filterChanged, which fades the action
 * button in or out and resizes the list's bottom padding. initializeViews needs binding already
 * inflated and screenLoadingAnimator already set. Leaving through the action button sends
 * SaveFilter, while leaving with Back asks for confirmation when unsaved changes remain.
 */
package com.evtevan.cities.features.bonus_world._features.filtering.ui.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import animation.AlphaAnimator
import app.pagepost.ui.CitiesBaseActivity
import app.ui.binding.ToolbarListBinding6
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen.MyWelbeTorConfigurationActivity
import app.decoration2.LinearSpacingDecoration
import graphics.utils.dpToPx
import app.injection2.SaveStateFactory
import ui.list.SearchableItemList
import ui.list.setEmptyState
import ui.list.setFooter
import ui.list.setHeader
import listeners.FilterHeaderListener
import listeners.FilterToolbarListener
import listeners.PageItemListener
import loading.ScreenLoadingAnimator
import app.pagemodel.Page
import paging.EndlessScrollListener
import app.preferences.AppPreferences
import app.ui2.ScrollDirection
import search.SearchInterface
import search.setSearchInterface
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.viewdata.AdapterData
import app.viewdata.BonusWorldFilteringViewModel
import app.viewdata.ViewModelFactory

class WelbeTorFilteringActivity : CitiesBaseActivity(),
    SearchInterface,
    PageItemListener,
    FilterHeaderListener,
    FilterToolbarListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WelbeTorFilteringActivity::class.java))
        }
    }

    /**
     * These three are never assigned in this class; reading one before something else sets it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: AppPreferences
    lateinit var errorHelper: ErrorAndLoadingHelper
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var binding: ToolbarListBinding6
    /**
     * Created in initializeViews around the action button; updateBottomPadding uses it, so a
     * filterChanged value delivered before initializeViews would fail.
     */
    lateinit var alphaAnimator: AlphaAnimator
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    /**
     * Built lazily on first access through SaveStateFactory wrapping viewModelFactory, so
     * viewModelFactory must be set before anything reads viewModel.
     */
    override val viewModel: BonusWorldFilteringViewModel by viewModels { createViewModelFactory() }

    /**
     * The same instance goes to paginationListener and to the RecyclerView in setupViews, so both
     * work on one layout manager.
     */
    private val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
    private val adapter = SearchableItemList().apply {
        setFooter(this@WelbeTorFilteringActivity)
        setHeader(this@WelbeTorFilteringActivity)
        setSearchInterface(this@WelbeTorFilteringActivity)
        setEmptyState(this@WelbeTorFilteringActivity)
    }
    private val paginationListener = object : EndlessScrollListener(layoutManager) {
        // Passes whatever loadNextPages returns to setLoading; handleState later calls
        // onLoadFinished when NextPagesLoaded arrives, or reset when a fresh list arrives.
        override fun onLoadMore(direction: ScrollDirection) {
            setLoading(viewModel.loadNextPages())
        }
    }

    /**
     * The first onResume only sets this flag; every later one, such as on returning from the
     * screen opened by onConfigureMyBonusWorld, calls refreshPages.
     */
    private var hasResumed: Boolean = false


    /** Initial flow */

    override fun injectDependencies() { CitiesApplication.instance.appComponent.injectBonusWorldFiltering(this) }

    override fun inflateLayout(): View {
        binding = ToolbarListBinding6.inflate(layoutInflater)
        return binding.root
    }

    override fun initializeViews(bundle: Bundle?) {
        screenLoadingAnimator.attach(binding.root)


        alphaAnimator = AlphaAnimator(binding.actionButton)
        // measuredHeight is 0 if the button has not been measured yet, so the bottom padding may
        // start at just 16dp until updateBottomPadding sets it.
        binding.recyclerView.setPadding(
            binding.recyclerView.paddingLeft,
            binding.recyclerView.paddingTop,
            binding.recyclerView.paddingRight,
            binding.actionButton.measuredHeight + dpToPx(16)
        )
    }

    override fun setupViews(bundle: Bundle?) {
        paginationListener.setVisibleItemCount(3)
        paginationListener.setVisibleThreshold(20)

        binding.recyclerView.apply {
            addOnScrollListener(paginationListener)
            layoutManager = this@WelbeTorFilteringActivity.layoutManager
            adapter = this@WelbeTorFilteringActivity.adapter
            addItemDecoration(LinearSpacingDecoration(intArrayOf(0, dpToPx(16), 0, dpToPx(16)), true, false)
                .excludeTypes(R.layout.layout_search_header, R.layout.layout_search_empty))
        }
    }

    override fun setupListeners() {
        binding.actionButton.setOnClickListener { onButtonClicked(it) }
        binding.recyclerView.setOnTouchListener { view, motionEvent ->
            onTouchHideKeyboard(view, motionEvent)
        }
        binding.toolbar.setToolbarListener(this)
    }

    override fun setupObservers() {
        // ignoreEvent discards every value; the observation only keeps mediator active while this
        // activity is started.
        viewModel.mediator.observe(this, this::ignoreEvent)
        viewModel.viewState.observe(this, this::handleState)
        viewModel.filterChanged.observe(this, this::updateBottomPadding)
    }

    override fun onResume() {
        super.onResume()
        if (hasResumed) viewModel.refreshPages()
        hasResumed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Runs before super so the view model stores its state before the framework saves the
        // instance state.
        viewModel.saveState()
        super.onSaveInstanceState(outState)
    }

    /** Initial flow done! */





    private fun showItems(adapterData: AdapterData) {
        screenLoadingAnimator.hideLoading()
        // Unlike NextPagesLoaded, initial data replaces the list, so pagination restarts and the
        // full-screen loader is removed.
        paginationListener.reset()
        applyItems(adapterData)
    }

    private fun applyItems(adapterData: AdapterData) {
        adapter.setAdapterData(adapterData)
    }

    private fun attachErrorHelper() {
        errorHelper.showManagerErrorDialog(this)
    }

    override fun onPageClicked(page: Page.ServicedPage) {
        // A plain click is reported as ItemSelected with false, the same as unchecking through
        // onPageChecked.
        viewModel.onInteraction(BonusWorldFilteringViewModel.Interaction.ItemSelected(page, false))
    }

    override fun onPageChecked(page: Page.ServicedPage, isSelected: Boolean) {
        viewModel.onInteraction(BonusWorldFilteringViewModel.Interaction.ItemSelected(page, isSelected))
    }

    override fun onDismissClicked() {
        viewModel.onInteraction(BonusWorldFilteringViewModel.Interaction.Dismiss)
    }

    override fun onDialogProceeded(dialog: DialogFragment?, requestCode: Int) {
        super.onDialogProceeded(dialog, requestCode)
        // Request code 1 is the one onBackPressed gives its unsaved-changes dialog; proceeding
        // sends Noop instead of SaveFilter and closes the screen.
        if (requestCode == 1) {
            viewModel.onInteraction(BonusWorldFilteringViewModel.Interaction.Noop)
            finish()
        }
    }

    override fun onDialogDismissed(dialog: DialogFragment, requestCode: Int) {
        super.onDialogDismissed(dialog, requestCode)
        if (requestCode == 6) finish()
    }

    override fun onSearchFocused() { }
    override fun onSearch(query: String) { viewModel.onInteraction(BonusWorldFilteringViewModel.Interaction.Search(query)) }

    private fun dismissWithResult() {
        // This is the action button's only effect: send SaveFilter, then close the screen.
        viewModel.onInteraction(BonusWorldFilteringViewModel.Interaction.SaveFilter)
        finish()
    }

    override fun onRefresh() {
        viewModel.onInteraction(BonusWorldFilteringViewModel.Interaction.Refresh)
    }

    override fun onClearFilters() {
        viewModel.onInteraction(BonusWorldFilteringViewModel.Interaction.ClearFilters)
    }

    override fun onConfigureMyBonusWorld() {
        MyWelbeTorConfigurationActivity.start(this)
    }

    override fun onBackPressed() {
        // With unsaved changes super is not called, so the screen stays open until the dialog
        // result reaches onDialogProceeded.
        if (viewModel.hasUnsavedChanges()) {
            ProceedFragment.show(this, ProceedFragment.DialogData()
                .withTitle(getString(R.string.dialog_title_unsaved_changes, getString(R.string.button_save)))
                .withAction(1)
                .withTextResId(R.string.dialog_text_unsaved_changes)
                .withProceed(R.string.button_proceed)
                .withAbort(R.string.button_cancel))
        } else {
            viewModel.onInteraction(BonusWorldFilteringViewModel.Interaction.Noop)
            super.onBackPressed()
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(viewModelFactory)
    }


    private fun handleState(viewState: BonusWorldFilteringViewModel.ViewState) {
        when(viewState) {
            BonusWorldFilteringViewModel.ViewState.Loading -> screenLoadingAnimator.showLoading()
            is BonusWorldFilteringViewModel.ViewState.Failure -> {
                screenLoadingAnimator.hideLoading()
                attachErrorHelper()
            }
            is BonusWorldFilteringViewModel.ViewState.InitialDataLoaded -> showItems(viewState.adapterData)
            is BonusWorldFilteringViewModel.ViewState.PagesLoaded -> {
                // PagesLoaded replaces the list, so pagination is reset, while NextPagesLoaded
                // follows a loadNextPages request and only ends the pending load.
                paginationListener.reset()
                applyItems(viewState.adapterData)
            }
            is BonusWorldFilteringViewModel.ViewState.NextPagesLoaded -> {
                paginationListener.onLoadFinished()
                applyItems(viewState.adapterData)
            }
        }
    }

    private fun onButtonClicked(view: View) {
        dismissWithResult()
    }

    private fun updateBottomPadding(filteringChanged: Boolean) {
        // true gives 64dp + 16dp = 80dp of bottom padding so the last rows can scroll above the
        // shown button; false leaves 16dp.
        if (filteringChanged) {
            alphaAnimator.fadeIn()
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                dpToPx(64) + dpToPx(16)
            )
        }
        else {
            alphaAnimator.fadeOut()
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                dpToPx(16)
            )
        }
    }

    private fun onTouchHideKeyboard(view: View, motionEvent: MotionEvent): Boolean {
        AndroidUtils.hideKeyboardFromActivity(this)
        // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls and its
        // rows still get the event after the keyboard is hidden.
        return false
    }

    private fun ignoreEvent(o: Any?) { }

}
