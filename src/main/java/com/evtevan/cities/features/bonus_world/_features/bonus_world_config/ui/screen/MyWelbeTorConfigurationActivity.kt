/*
 * Lets the user pick which pages belong to their bonus world: it lists the saved selection,
 * searches and pages through further entities, and saves or discards the changes. On create it
 * starts the loading animation and fetches the user. observeData builds the first query and
 * subscribes to the view model's streams. Once the saved items arrive they seed both the selected
 * and the original pages, and only then is the search query sent. Search results reset endless
 * scrolling and restore the selection, and further pages arrive through onEntitiesLoaded. The
 * hasChanges stream shows or hides the save button. Back presses with pending changes go through a
 * discard dialog.
 */
package com.evtevan.cities.features.bonus_world._features.bonus_world_config.ui.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.sydaza.BonusWorldViewModel
import app.sydaza.BonusWorldViewModelFactory
import app.injection2.SaveStateFactory
import app.listener2.ChangeListener
import app.pagemodel.Page
import app.pagepost.ui.CitiesBaseActivity
import paging.EndlessScrollListener
import search.query.Pagination
import app.preferences.AppPreferences
import app.profiles.ProfileSearchAdapter
import app.profiles.setSelection
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import loading.ScreenLoadingAnimator
import animation.AlphaAnimator
import app.ui.binding.ListToolbarBinding2
import app.ui2.EmptyPayload
import app.ui2.Resource
import app.ui2.ScrollDirection
import app.bonus.EntityTypeFilter
import app.tracking2.SectionType
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import graphics.utils.dpToPx
import search.SearchInterface
import search.setSearchInterface
import search.query.SearchQuery
import javax.inject.Inject

class MyWelbeTorConfigurationActivity : CitiesBaseActivity(),
    ChangeListener, SearchInterface {
    /**
     * The view model is created through SaveStateFactory around the injected factory, and
     * viewModelFactory is only read the first time viewModel is used.
     */
    override val viewModel: BonusWorldViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MyWelbeTorConfigurationActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: BonusWorldViewModelFactory

    @Inject
    lateinit var errorHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var appPreferences: AppPreferences

    private val profileSearchAdapter = ProfileSearchAdapter()

    private lateinit var alphaAnimator: AlphaAnimator

    lateinit var binding: ListToolbarBinding2

    private val layoutManager = LinearLayoutManager(this)
    /**
     * When scrolling nears the end, it loads the next entities for the current entityQP and passes
     * the result of loadEntities to setLoadingEnabled.
     */
    private val endlessScrollListener = object : EndlessScrollListener(layoutManager, 3) {
        override fun onLoadMore(direction: ScrollDirection) {
            setLoadingEnabled(viewModel.loadEntities(entityQP))
        }
    }
    /**
     * Set first in observeData and replaced on each search or refresh; onLoadMore and
     * onItemsLoaded read it, so neither may run before observeData.
     */
    lateinit var entityQP: SearchQuery

    override fun createContentView(): View {
        binding = ListToolbarBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onSearch(query: String) {
        // A search restarts from Pagination(0, 10) with the name filter, so results of an earlier
        // query are not continued.
        entityQP = viewModel.buildQueryParameter(
            viewModel.buildRequest(name = query),
            pagination = Pagination(0, 10)
        )
        viewModel.loadQuery(entityQP)
    }

    override fun onRefresh() {
        // A refresh drops any name filter and starts again from Pagination(0, 10).
        entityQP = viewModel.buildQueryParameter(
            pagination = Pagination(0, 10)
        )
        viewModel.loadQuery(entityQP)
    }

    override fun prepareViews(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(parentView = binding.root)
        // The save button starts hidden; onHasChangesChanged reveals it through alphaAnimator once
        // there is something to save.
        binding.actionButton.visibility = View.GONE
        alphaAnimator = AlphaAnimator(binding.actionButton)
    }

    override fun bindListeners() {
        binding.actionButton.setOnClickListener { onActionButtonClick(it) }
        binding.toolbar.setToolbarListener(this)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        with(binding.recyclerView) {
            layoutManager = this@MyWelbeTorConfigurationActivity.layoutManager
            adapter = profileSearchAdapter
            addOnScrollListener(endlessScrollListener)
        }
        // Registers the activity with the adapter, so taps on profiles come back through onChange
        // and search input through onSearch.
        profileSearchAdapter.setSelection(this)
        profileSearchAdapter.setSearchInterface(this)

        AndroidUtils.disableItemAnimator(binding.recyclerView)
    }

    override fun observeData() {
        savedStateRegistry
        // Must be set before the observers below are registered, since onItemsLoaded sends this
        // query.
        entityQP = viewModel.buildQueryParameter(
            pagination = Pagination(0, 10)
        )

        viewModel.mediator.observe(this, ::onMediatorChanged)

        viewModel.itemsLiveData
            .observe(this, ::onItemsLoaded)

        viewModel.searchLiveData
            .observe(this, ::onSearchResultsLoaded)

        viewModel.entityLiveData
            .observe(this, ::onEntitiesLoaded)

        viewModel.errorLiveData
            .observe(this, ::onError)

        viewModel.hasChanges
            .observe(this, ::onHasChangesChanged)
    }

    override fun onDialogButtonClick(fragment: Fragment, action: Int) {
        super.onDialogButtonClick(fragment,action)
        // 1 is the action set on the discard dialog
        when (action) {
            // Action 1 is the proceed action of the discard dialog, so choosing discard closes the
            // screen without saving.
            1 -> finish()
        }
    }

    override fun onDialogDismiss(fragment: Fragment, type: Int) {
        super.onDialogDismiss(fragment, type)
        when (type) {
            6 -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenLoadingAnimator.start()
        viewModel.fetchUser()
    }

    override fun onBackPressed() {
        // Closes at once when nothing changed; otherwise the user must confirm the discard first.
        if (viewModel.hasChanges()) {
            showDiscardDialog()
        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the view model store its state before the activity state is saved.
        viewModel.saveState()
        return super.onSaveInstanceState(outState)
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectMyBonusWorldConfiguration(this)
    }

    override fun onChange(page: Page?, action: ChangeListener.ChangeType) {
        // A null page is ignored; for add and remove the adapter and the view model are updated
        // together, so the shown selection and the stored one stay in step, and any other change
        // type is ignored.
        page?.let {
            when (action) {
                ChangeListener.ChangeType.REMOVE -> {
                    profileSearchAdapter.deselectProfile(it)
                    viewModel.removePage(it)
                }

                ChangeListener.ChangeType.ADD -> {
                    profileSearchAdapter.selectProfile(it)
                    viewModel.addPage(it)
                }

                else -> {}
            }
        }
    }

    private fun showDiscardDialog() {
        ProceedFragment.show(
            caller = this,
            data = ProceedFragment.DialogData()
                .withTitle(getString(R.string.detail_discard_warning_title, getString(R.string.welbetor)))
                .withAction(1)
                .withTextResId(R.string.detail_discard_warning)
                .withProceed(R.string.discard)
                .withAbort(R.string.abort)
        )
    }

    private fun onActionButtonClick(v: View) {
        // Saving is started and the screen is closed in the same click, without waiting for a
        // result.
        viewModel.saveChanges()
        finish()
    }


    private fun onMediatorChanged(
        to: Any?
    ) {
    }

    private fun onItemsLoaded(
        to: Resource<out EmptyPayload<MutableList<Page>>>
    ) {

        // The loading animation stops on every outcome, error or success.
        screenLoadingAnimator.stop()

        // When the error helper handles the result as an error, the view model is told and no
        // query is sent.
        if (errorHelper
                .handleDialogResult(
                    to,
                    this,
                    screenLoadingAnimator
                )
        ) {
            viewModel.handleItemsError()
            return
        }

        val profiles: List<Page> =
            to.data.items

        // The same loaded list seeds both the current and the original selection.
        viewModel.setSelectedPages(
            profiles
        )

        viewModel.setOriginalPages(
            profiles
        )

        profileSearchAdapter.showSelectedProfiles(
            profiles
        )

        // The search runs only after the saved items are known, so restoreSelection in
        // onSearchResultsLoaded can mark them.
        viewModel.loadQuery(entityQP)
    }


    private fun onSearchResultsLoaded(
        to: Resource<out EmptyPayload<MutableList<Page>>>
    ) {

        if (errorHelper
                .handleDialogResult(
                    to,
                    this,
                    screenLoadingAnimator
                )
        ) {
            return
        }

        // Only an EntityTypeFilter supplies a name to track; any other filter or no filter gives
        // null, and tracking is skipped.
        val query =
            entityQP
                .filter
                ?.let {
                    it as? EntityTypeFilter
                }
                ?.completeName

        if (!query.isNullOrBlank()) {
            tracker.trackSection(
                query,
                SectionType.PAGES,
                to.data.meta.id
            )
        }

        // A new result list starts, so the endless scroll state from the previous list is cleared
        // before the results are shown.
        endlessScrollListener.reset()

        profileSearchAdapter.showSearchResults(
            to.data
        )

        viewModel.restoreSelection()
        viewModel.submitEntityIds()
    }


    private fun onEntitiesLoaded(
        to: Resource<out EmptyPayload<MutableList<Page>>>
    ) {

        // Loading states are skipped; only a finished result is shown, and only then is the scroll
        // listener told the load is done.
        if (!to.isLoading) {

            profileSearchAdapter.showProfiles(
                to.data
            )

            endlessScrollListener.onLoadFinished()
        }
    }
    private fun onError(
        to: Resource<*>
    ) {

        // Any error emitted on this stream stops the loading animation and shows the manager error
        // dialog, whatever the resource holds.
        screenLoadingAnimator.stop()

        errorHelper.showManagerErrorDialog(
            this
        )
    }
    private fun onHasChangesChanged(
        to: Boolean
    ) {
    if (to) {

            // Shown: the bottom padding becomes 64 + 16 = 80 dp; hidden: it returns to 16 dp.
            alphaAnimator.show()

            // leave room below the list for the visible action button
            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                64.dpToPx() + 16.dpToPx()
            )

        } else {

            alphaAnimator.hide()

            binding.recyclerView.setPadding(
                binding.recyclerView.paddingLeft,
                binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight,
                16.dpToPx()
            )
        }
    }
}
