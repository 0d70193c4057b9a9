/*
 * Shows a dialog screen that lists cities for a page and post, lets the user toggle each one, and
 * sends the choices to PublishToChannelViewModel. The companion builds an instance with its
 * arguments and shows it under a fixed tag, skipping the show when that tag is already present in
 * the fragment manager. While the screen is started, the view model's actions flow is collected.
 * Each publish or selection event is routed through the private EventHandler object to a fragment
 * method that updates the adapter, the buttons or the loading animator, or dismisses the screen.
 * Clicks take the same route, from listeners through EventHandler to view model actions.
 */
package com.evtevan.v2.features.feed.ui.screens

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.ChangeCitySelection
import app.event.CitiesPublishState
import app.event.CityListAction
import app.event.CitySelectionChanged
import app.event.PublishToChannelUiState
import app.event.PublishToChannelViewModel
import app.event.SelectAll
import app.event.SelectionDisabled
import app.event.SelectionEnabled
import app.event.ClearAll
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.feed2.VhuListAdapter
import app.injection2.SaveStateFactory
import app.loading.Params
import loading.ScreenLoadingAnimator
import app.pagepost.ui.BaseFragment
import app.ui.binding.PhotoListItemBinding
import app.ui.images.BaseImageView
import app.ui2.ScrollDirection
import app.ui2.TextHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.core.ui.views.ColorStyle
import contracts.ValidationCallback
import graphics.utils.dpToPx
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import paging.EndlessScrollListener
import timber.log.Timber

/**
 * Also serves as the adapter's ValidationCallback, so row toggles reach onValidated.
 */
class PublishChannelsFragment : BaseFragment(),
    ValidationCallback {

    companion object PublishChannelsLauncher {

        /**
         * Arguments are stored under "modify", "page_id" and "post_id". restoreData reads "modify"
         * back from whatever bundle it is given.
         */
        fun newInstance(
            modify: Boolean,
            pageId: String,
            postId: String
        ): PublishChannelsFragment =
            PublishChannelsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("modify", modify)
                    putString("page_id", pageId)
                    putString("post_id", postId)
                }
            }

        fun showFrom(
            caller: Any,
            modify: Boolean,
            pageId: String,
            postId: String
        ) {
            // Only Fragment and FragmentActivity callers are handled; for any other type the when
            // matches nothing and no screen is shown. A Fragment caller hosts the screen in its
            // child fragment manager, an activity in its support fragment manager.
            when (caller) {
                is Fragment -> showInFragment(caller, modify, pageId, postId)
                is FragmentActivity -> showInActivity(caller, modify, pageId, postId)
            }
        }

        fun showInActivity(
            activity: FragmentActivity,
            modify: Boolean,
            pageId: String,
            postId: String
        ) {
            val tag = "publish_to_channels"
            val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
            // The tag lookup stops a second copy from being shown while one with the same tag is
            // still in this manager; repeated calls then do nothing.
            if (fragment == null) {
                // The new instance is shown through this transaction with the same tag that the
                // lookup checks.
                activity.supportFragmentManager.beginTransaction()
                    .also { transaction ->
                        newInstance(modify, pageId, postId)
                            .show(transaction, tag)
                    }
            }
        }

        fun showInFragment(
            fragment: Fragment,
            modify: Boolean,
            pageId: String,
            postId: String
        ) {
            val tag = "publish_to_channels"
            val existing = fragment.childFragmentManager.findFragmentByTag(tag)
            // Same duplicate check as showInActivity, but scoped to the caller's child fragment
            // manager, so different host fragments can each show one copy.
            if (existing == null) {
                fragment.childFragmentManager.beginTransaction()
                    .also { transaction ->
                        newInstance(modify, pageId, postId)
                            .show(transaction, tag)
                    }
            }
        }
    }

    /**
     * The factory is read only on the first viewModel call, so that call must come after
     * injectDependencies(); otherwise the lateinit factory throws.
     */
    private val viewModelLazy = viewModels<PublishToChannelViewModel> { createViewModelFactory() }

    private fun createViewModelFactory(): ViewModelProvider.Factory = SaveStateFactory(factory)

    /**
     * Every read goes through the lazy, so the first access from any method creates the view model
     * and reads the factory.
     */
    override val viewModel: PublishToChannelViewModel get() = viewModelLazy.value
    @Inject
    lateinit var factory: PublishToChannelViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    /**
     * Set in onCreateView; every event handler below touches views through it, so events must not
     * be handled before the view is inflated.
     */
    lateinit var binding: PhotoListItemBinding

    private var modify: Boolean = false
    /**
     * Assigned in setupRecyclerView; onItemsRefreshed calls it, so that setup must run before any
     * PaginatedDataLoaded event is handled.
     */
    private lateinit var infiniteScrollListener: EndlessScrollListener
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Created with the fragment instance and given the fragment as its listener. The same adapter
     * object is reattached whenever setupRecyclerView runs.
     */
    private val adapter = VhuListAdapter().apply {
        setListener(this@PublishChannelsFragment)
    }

    private val stateLogger = object : FlowCollector<PublishToChannelUiState> {

        // Only logs each UI state; all screen changes are driven by eventCollector instead.
        override suspend fun emit(state: PublishToChannelUiState) {
            Timber.d("""
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent())
        }
    }

    private val eventCollector = object : FlowCollector<CitiesPublishState> {

        override suspend fun emit(event: CitiesPublishState) {
            Timber.d("""
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent())
            val fragment = this@PublishChannelsFragment
            // Besides the CitiesPublishState subtypes, the when also matches SelectionDisabled,
            // SelectionEnabled and CitySelectionChanged; an event matching no branch is only
            // logged. PublishSuccessful and PublishError both end in dismiss, Publishing in a
            // no-op, and LoadingState shows the loading animator.
            when (event) {
                is CitiesPublishState.EnablePublish -> EventHandler.dispatchEnabledChanged(event, fragment)
                is CitiesPublishState.LoadingState -> EventHandler.dispatchSubmitted(event, fragment)
                is CitiesPublishState.PaginatedDataLoaded -> EventHandler.dispatchItemsRefreshed(event, fragment)
                is CitiesPublishState.PublishError -> EventHandler.dispatchRetry(event, fragment)
                is CitiesPublishState.Publishing -> EventHandler.dispatchEmptyAction(event, fragment)
                is CitiesPublishState.PublishSuccessful -> EventHandler.dispatchError(event, fragment)
                is SelectionDisabled -> EventHandler.dispatchDisableSelection(event, fragment)
                is SelectionEnabled -> EventHandler.dispatchEnableSelection(event, fragment)
                is CitySelectionChanged -> EventHandler.dispatchSelectionChanged(event, fragment)
                is CitiesPublishState.ShowCities -> EventHandler.dispatchItemsLoaded(event, fragment)
            }
        }
    }

    /**
     * Holds no state; every function takes the fragment explicitly, so it keeps no reference to
     * any instance.
     */
    private object EventHandler {
        fun dispatchEnabledChanged(
            event: CitiesPublishState.EnablePublish,
            fragment: PublishChannelsFragment) {
            fragment.updateSubmitButton(event)
        }

        fun dispatchSubmitted(
            event: CitiesPublishState.LoadingState,
            fragment: PublishChannelsFragment) {
            fragment.onSubmitted(event)
        }

        fun dispatchBackPressed(
            fragment: PublishChannelsFragment) {
            fragment.showDiscardConfirmation()
        }

        fun dispatchItemsRefreshed(
            event: CitiesPublishState.PaginatedDataLoaded,
            fragment: PublishChannelsFragment) {
            fragment.onItemsRefreshed(event)
        }

        fun dispatchRetry(
            event: CitiesPublishState.PublishError,
            fragment: PublishChannelsFragment) {
            fragment.onRetry(event)
        }

        fun dispatchError(
            event: CitiesPublishState.PublishSuccessful,
            fragment: PublishChannelsFragment) {
            fragment.onError(event)
        }

        fun dispatchEmptyAction(
            event: CitiesPublishState.Publishing,
            fragment: PublishChannelsFragment) {
            fragment.onEmptyAction(event)
        }

        fun dispatchDisableSelection(
            event: SelectionDisabled,
            fragment: PublishChannelsFragment) {
            fragment.onSelectionDisabled(event)
        }

        fun dispatchEnableSelection(
            event: SelectionEnabled,
            fragment: PublishChannelsFragment) {
            fragment.onSelectionEnabled(event)
        }

        fun dispatchSelectionChanged(
            event: CitySelectionChanged,
            fragment: PublishChannelsFragment) {
            fragment.onSelectionChanged(event)
        }

        fun dispatchItemsLoaded(
            event: CitiesPublishState.ShowCities,
            fragment: PublishChannelsFragment) {
            fragment.onItemsLoaded(event)
        }

        fun handleDismissClick(fragment: PublishChannelsFragment, view: View) {
            fragment.dismiss()
        }

        fun handleCloseClick(fragment: PublishChannelsFragment, view: View) {
            fragment.showDiscardConfirmation()
        }

        /**
         * Publishes only the rows marked selected in the current UI state. For example, three
         * related cities flagged true, false and true yield a list of two relation IDs, in list
         * order.
         */
        fun handleSelectAllClick(fragment: PublishChannelsFragment, view: View) {
            val selectedCityIds = fragment.viewModel
                .uiState
                .relatedCities
                .filter { it.isSelected }
                .map { it.getRelationId() }
            fragment.viewModel.onAction(CityListAction.Publish(selectedCityIds))
        }

        fun handlePublishClick(fragment: PublishChannelsFragment, view: View) {
            fragment.onPublishAction()
        }

        fun handleSaveClick(fragment: PublishChannelsFragment, view: View) {
            fragment.onSaveAction()
        }
    }

    /**
     * emailText is enabled and styled PRIMARY only when changesMade is true, and disabled and
     * styled DISABLED otherwise, so its look and clickability stay in step. Its click publishes
     * the selected cities.
     */
    private fun updateSubmitButton(state: CitiesPublishState.EnablePublish) {
        binding.emailText.apply {
            isEnabled = state.changesMade
            val colorStyle = when (state.changesMade) {
                true -> ColorStyle.PRIMARY
                false -> ColorStyle.DISABLED
            }
            setColorStyle(colorStyle)
        }
    }

    private fun onSubmitted(state: CitiesPublishState.LoadingState) {
        screenLoadingAnimator.show()
    }

    private fun onSaveAction() {
        // Reached from the descriptionText click through handleSaveClick.
        viewModel.onAction(SelectAll.instance)
    }

    private fun onPublishAction() {
        // Reached from the dateText click through handlePublishClick; dateText is enabled only
        // while uiState reports publish targets.
        viewModel.onAction(ClearAll.instance)
    }

    private fun showDiscardConfirmation() {
        // Hosted in this fragment's child manager. If a dialog then reports RESULT_OK to
        // onDialogResult, this screen is dismissed.
        ProceedFragment.showInFragment(this,
            data = ProceedFragment.DialogData(
                title = TextHolder(R.string.confirm_close_title),
                proceed = TextHolder(R.string.confirm_close_ok),
                abort = TextHolder(R.string.dialog_cancel)
            )
        )
    }

    /**
     * Replaces all rows instead of appending to them, and marks the scroll listener's load as
     * finished. A null items list leaves the rows untouched but still hides the loader and
     * finishes the load.
     */
    private fun onItemsRefreshed(event: CitiesPublishState.PaginatedDataLoaded) {
        screenLoadingAnimator.hide()
        infiniteScrollListener.onLoadFinished()
        event.items?.let(adapter::replaceVhus)
    }

    private fun onRetry(event: CitiesPublishState.PublishError) {
        dismiss()
    }

    private fun onError(event: CitiesPublishState.PublishSuccessful) {
        dismiss()
    }

    /**
     * Publishing needs no view change here.
     */
    private fun onEmptyAction(event: CitiesPublishState.Publishing) {
    }

    private fun onSelectionDisabled(event: SelectionDisabled) {
        // Replaces the whole item list, then disables dateText and styles it DISABLED in the same
        // step.
        adapter.setItems(event.items)
        binding.dateText.apply {
            setColorStyle(ColorStyle.DISABLED)
            isEnabled = false
        }
    }

    private fun onSelectionEnabled(event: SelectionEnabled) {
        // Replaces the whole item list, then enables dateText and styles it PRIMARY in the same
        // step.
        adapter.setItems(event.items)
        binding.dateText.apply {
            setColorStyle(ColorStyle.PRIMARY)
            isEnabled = true
        }
    }

    private fun onSelectionChanged(event: CitySelectionChanged) {
        // Updates only the toggled row. The dateText state is read from viewModel.uiState when the
        // event is handled, not from the event itself.
        adapter.updateCityFlag(event.cityId, event.selected)
        binding.dateText.apply {
            setColorStyle(when (viewModel.uiState.hasPublishTargets()) {
                true -> ColorStyle.PRIMARY
                else -> ColorStyle.DISABLED
            })
            isEnabled = viewModel.uiState.hasPublishTargets()
        }
    }

    /**
     * Appends to the existing rows, unlike onItemsRefreshed. An empty list hides groupNormal and
     * shows groupEmpty, even if earlier pages already added rows; a non-empty list does the
     * reverse.
     */
    private fun onItemsLoaded(event: CitiesPublishState.ShowCities) {
        screenLoadingAnimator.hide()
        binding.dateText.apply {
            setColorStyle(when (viewModel.uiState.hasPublishTargets()) {
                true -> ColorStyle.PRIMARY
                else -> ColorStyle.DISABLED
            })
            isEnabled = viewModel.uiState.hasPublishTargets()
        }
        when (event.cities.isEmpty()) {
            true -> {
                binding.groupNormal.setGone()
                binding.groupEmpty.setVisible()
            }
            false -> {
                adapter.appendVhus(event.cities)
                binding.groupNormal.setVisible()
                binding.groupEmpty.setGone()
            }
        }
    }

    private fun onDiscardConfirmed() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val customDialog = super.onCreateDialog(savedInstanceState)
        // Touching outside does not close the screen, nor does the dialog's cancel path. Back
        // presses are handled by the callback added in onViewCreated.
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.setCancelable(false)
        return customDialog
    }

    override fun restoreData(savedInstanceState: Bundle?): Boolean {
        // A null bundle and a missing key both give false, which selects the non-modify texts in
        // bindViews.
        modify = savedInstanceState?.getBoolean("modify", false) ?: false
        return super.restoreData(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoListItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Closes the screen once a dialog reports RESULT_OK.
    override fun onDialogResult(dialog: DialogFragment, resultCode: Int) {
        // The dialog argument is not checked, so this holds for any dialog whose result is routed
        // here.
        super.onDialogResult(dialog, resultCode)
        if (resultCode == Activity.RESULT_OK) {
            onDiscardConfirmed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The back callback is added only when the dialog is a ComponentDialog. It is enabled from
        // creation and sends back presses to the discard confirmation instead of closing at once.
        super.onViewCreated(view, savedInstanceState)
        (dialog as? ComponentDialog)?.let { dialog ->
            dialog.onBackPressedDispatcher?.addCallback(
                object : OnBackPressedCallback(true) {

                    override fun handleOnBackPressed() {
                        EventHandler.dispatchBackPressed(this@PublishChannelsFragment)
                    }
                })
        }
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        // modify true gives the select-channels title and the save label; false gives the
        // publish-pending and select-channels texts.
        binding.countText.setText(when (modify) {
            true -> R.string.title_select_channels
            false -> R.string.content_dialog_publish_pending
        })

        binding.statusText.setText(when (modify) {
            true -> R.string.save
            false -> R.string.content_dialog_select_channels
        })

        // The loading overlay is attached to the root view with 64 dp of left and right padding,
        // converted by dpToPx, and no vertical padding.
        screenLoadingAnimator.setup(
            binding.root,
            Params.Builder()
                .padding(64.dpToPx(), 0, 64.dpToPx(), 0)
                .build()
        )
        BaseImageView.loadResource(binding.ivEmpty, R.drawable.gif_channels)
        // groupNormal and ivEmpty start hidden; onItemsLoaded later chooses between groupNormal
        // and groupEmpty.
        binding.groupNormal.setGone()
        binding.ivEmpty.setGone()
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView.let { recyclerView ->
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
        // The listener shares layoutManager with the RecyclerView, so it reads the same positions
        // the list shows. Each onLoadMore call asks the view model for the next page.
        infiniteScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.onAction(CityListAction.LoadMore)
            }
        }.apply {
            visibleThreshold = 10
        }
        binding.recyclerView.addOnScrollListener(infiniteScrollListener)
    }

    /**
     * descriptionText sends SelectAll and dateText sends ClearAll. priceText dismisses at once,
     * nameText asks for confirmation first, and emailText publishes the selected relation IDs.
     */
    override fun bindClickListeners() {
        binding.descriptionText.setOnClickListener { EventHandler.handleSaveClick(this, it) }
        binding.dateText.setOnClickListener { EventHandler.handlePublishClick(this, it) }
        binding.priceText.setOnClickListener { EventHandler.handleDismissClick(this, it) }
        binding.nameText.setOnClickListener { EventHandler.handleCloseClick(this, it) }
        binding.emailText.setOnClickListener { EventHandler.handleSelectAllClick(this, it) }
    }

    override fun observeViewModel() {
        // repeatOnLifecycle stops both collections when the lifecycle drops below STARTED and
        // restarts them when it is started again, so no events are handled while stopped. Each
        // flow gets its own launch because collect suspends until its flow ends, so one launch
        // could not collect both.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiStateFlow.collect(stateLogger)
                }
                launch {
                    viewModel.actions.collect(eventCollector)
                }
            }
        }
    }

    override fun onValidated(cityId: String, selected: Boolean) {
        // Called by the adapter for each row toggle; it passes the city ID and the new flag to the
        // view model unchanged.
        viewModel.onAction(ChangeCitySelection(cityId, selected))
    }

    override fun injectDependencies() {
        // Must run before the first viewModel read, because the factory that viewModelLazy uses is
        // injected here.
        CitiesApplication.getInstance().appComponent.injectPublishChannels(this)
    }

}
