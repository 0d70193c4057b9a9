/*
 * Shows the user's cities as a horizontally snapping card list above a tab pager of city feeds,
 * and routes every user choice to MyCityViewModel as a FeedEvent or popup action. Two flows come
 * back from the view model: uiState fills the card list and passes the selected city id to
 * SharedFeedViewModel, and actions carries list loads, post-publishing effects and share actions.
 * Swiping to a card selects that city in the view model and records a city impression. The
 * adapters are built in onAttach and binding is set in onCreateView, so code that touches either
 * must run after those.
 */
package com.evtevan.v2.features.my_city.ui.screens

import adapters.setItems
import adapter.CityListAdapter
import loading.ScreenLoadingAnimator
import callbacks.MyCityCallbacks
import app.cityoverview.MyCityUIState
import app.cityoverview.MyCityViewModel
import app.extensions.setInvisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import feed.onEntityLoaded
import feed.onEntityUpdated
import app.feed.FeedEvent3 as FeedEvent
import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.feed.OpenSharePopUp
import app.feed.PageSelectionState
import app.feed.PostEffect
import app.feed.ShareAction
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import app.insights.StatEvent.Impression.CityImpression
import app.listeners3.Refreshable
import app.media.Shareable
import app.model.permission.UserConnection
import app.city2.CityConnectionStatusWrapper
import app.pager.TabPagerAdapter
import app.share.BasePostCreationDialogFragment
import app.ui.ErrorAndLoadingHelper
import app.ui.binding.CoordinatorScreenBinding
import app.ui.images.loadResource
import app.filters.SearchScope
import app.vhu.items.ItemPlaceDetails
import mapper.StateMapper
import paging.SnapPositionListener
import search2.Target
import services.ServicesFragment
import actions.MyCityActions
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.events.ui.screens.EventListActivity
import com.evtevan.v2.features.map.ui.screens.MapActivity
import com.evtevan.v2.features.page.ui.screens.AllPagesActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.search.ui.screens.SearchActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.ZonedDateTime

/**
 * The fragment is its own listener: the card adapter reports clicks through MyCityCallbacks, and
 * one SnapPositionListener reports snaps through OnPositionChangedListener.
 */
class MyCityFragment : BasePostCreationDialogFragment(), Refreshable, MyCityCallbacks, MyCityActions,
    SnapPositionListener.OnPositionChangedListener {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CoordinatorScreenBinding

    @Inject
    lateinit var viewModelFactory: MyCityViewModel.CityViewModelFactory

    @Inject
    override lateinit var shareableMapper: StateMapper

    @Inject
    lateinit var appSettings: ImageLoader

    @Inject
    lateinit var themeProvider: ErrorAndLoadingHelper
    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    /**
     * The lazy delegate reads viewModelFactory on first access, so injectDependencies must have
     * run before viewModel is first used.
     */
    override val viewModel by viewModels<MyCityViewModel> {
        SaveStateFactory(viewModelFactory)
    }

    /** Hands the selected city to the city feeds of the pager (CityFeedFragment). */
    private val sharedFeedViewModel by viewModels<viewmodel.SharedFeedViewModel> {
        SaveStateFactory(viewmodel.SharedFeedViewModel.Factory())
    }

    private lateinit var vpAdapter: TabPagerAdapter

    private lateinit var rvAdapter: CityListAdapter

    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds the id of the city on the card that last snapped into place; it is set in
     * onPositionChanged.
     */
    private var selectedPageId: String? = null
    override val identityKey: Any = this
    /**
     * Null fields are skipped, so a state without connections leaves the current list on screen.
     * The selected id is wrapped in a Connection and sent to the shared feed view model on every
     * emission, even when it has not changed.
     */
    private val stateCollector = FlowCollector<MyCityUIState> { state ->
        Timber.d(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
        )
        state.connections?.let { bindItems(it) }
        state.selectedCityId?.let { sharedFeedViewModel.selectConnection(connections.CityConnections.Connection(it)) }
    }

    /**
     * Shows either the empty view or the list and pager, never both. For example, an empty list
     * shows llEmptyView and hides flRvContainer and vpFragments. The loading animator stops in
     * both cases.
     */
    private fun bindItems(items: List<CityConnectionStatusWrapper>) {
        screenLoadingAnimator.stop()
        rvAdapter.setItems(items)
        binding.llEmptyView.setVisibleIf(items.isEmpty())
        binding.flRvContainer.setVisibleIf(items.isNotEmpty())
        binding.vpFragments.setVisibleIf(items.isNotEmpty())
    }

    private fun onOpenCitiesClicked(view: View) {
        openCitiesList()
    }

    /**
     * The snapped item only decides whether tracking happens. The impression itself comes from
     * buildShareParams, which uses the view model's selected city rather than this item's city.
     * pageYOffsetPx is not read.
     */
    private fun onPageSelected(position: Int, pageYOffsetPx: Int) {
        // Returns early when there is no item at this position.
        val item = rvAdapter.getItemAt(position) as ItemPlaceDetails? ?: return
        item.getItem()?.city?.let {
            val shareImpression = buildShareParams() ?: return
            statsTracker().track(
                shareImpression
            )
        }

    }

    private fun attachPagerAdapter() {
        binding.vpFragments.adapter = vpAdapter
    }

    /**
     * Publishing effects are ignored. A created post or a publish-to-cities effect is passed to
     * the base class handlers, and share actions are forwarded to dispatchEvent.
     */
    private val eventCollector = FlowCollector<PageSelectionState> { event ->
        Timber.d(
            """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf} $event
        """.trimIndent()
        )
        when (event) {
            is PageSelectionState.InitialDataLoaded -> handleListEvent(event)
            is PostEffect -> when (event) {
                is PostEffect.PublishEffect.PostCreatedEffect -> onSuccess(this)
                is PostEffect.PublishEffect.PublishToCitiesEffect -> onConfirm(
                    this,
                    false,
                    event.pageId,
                    event.postId
                )
                is PostEffect.PublishEffect.Publishing -> Unit
            }

            is ShareAction -> dispatchEvent(event)
        }
    }

    private fun handleListEvent(event: PageSelectionState.InitialDataLoaded) {
        // The view model learns the newly selected city before the list is bound, so the next
        // state emission already carries that selection.
        event.newSelectedCity?.let { viewModel.handleUserAction(FeedEvent.CitySelected(it)) }
        bindItems(event.connections)
    }

    override fun openAllPages(cityId: String) {
        // When the fragment is detached, context is null and nothing is launched. The other open*
        // methods follow the same rule.
        context?.let { AllPagesActivity.start(it, cityId) }
    }

    override fun openPageDetail(cityPageId: String) {
        context?.let { PageDetailActivityV2.Launcher.launch(it, cityPageId) }
    }

    override fun applyBackgroundColor() {
        val color = themeColors().backgroundColor
        binding.recyclerView.setBackgroundColor(color)
    }

    /**
     * Expands the app bar and rebuilds the pager's fragments, so the feeds start fresh at the top.
     */
    override fun expandAndResetPager() {
        binding.appBar.setExpanded(true)
        vpAdapter.refreshFragments()
    }

    override fun onPostCreated(pageId: String, postId: String) {
        viewModel.handleUserAction(FeedEvent.PostCreated(pageId, postId))
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attachTo(binding.root)
        // The pager stays invisible until bindItems receives a non-empty list.
        binding.vpFragments.setInvisible()
        binding.iconView.loadResource(R.drawable.il_city)
    }

    override fun requestRefresh() {
        viewModel.handleUserAction(FeedEvent.Reload)
    }

    override fun shareItem(shareable: Shareable, pageId: String) {
        viewModel.handleUserAction(OpenCreateResourcePost(pageId, shareable))
    }

    override fun onPositionChanged(position: Int, swipeDirection: Int) {
        // A snap with no item at the position is ignored. Otherwise the item's city becomes the
        // selection in both selectedPageId and the view model.
        val item = rvAdapter.getItemAt(position) as ItemPlaceDetails? ?: return
        item.getItem()?.let { it.city?.let { city ->
            selectedPageId = city.id
            viewModel.handleUserAction(FeedEvent.CitySelected(city)) } }
    }

    override fun openMap(cityId: String) {
        context?.let { MapActivity.start(it, cityId) }
    }

    /**
     * Both collectors run only while the fragment is at least STARTED. They are cancelled on stop
     * and relaunched on restart, which redelivers the latest state.
     */
    override fun observeState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(stateCollector) }
                launch { viewModel.actions.collect(eventCollector) }
            }
        }
    }

    override fun shareContent(shareable: Shareable) {
        viewModel.handleUserAction(OpenPageSelectionPopUp(shareable))
    }

    override fun dispatchAction(connection: UserConnection?) {
        onEntityLoaded(this, connection)
    }

    override fun onDialogAction(dialog: DialogFragment?, pos: Int) {
        super.onDialogAction(dialog, pos)
        // Choice index 3 logs the user out, after the base class has handled the dialog action.
        if (pos == 3)
            CitiesApplication.instance.logout()
    }

    override fun onDialogCallback(dialogFragment: DialogFragment, result: Int) {
        super.onDialogCallback(dialogFragment, result)
    }

    override fun openCitiesList() {
        context?.let { MyCityCitiesActivity.start(it) }
    }

    override fun openCityDetails(cityId: String) {
        ServicesFragment.open(this, cityId)
    }


    /**
     * Returns null when no city is selected, so no impression is tracked. Otherwise it stamps the
     * current time with a CityContext flag of true.
     */
    override fun buildShareParams(): CityImpression? {
        val city = viewModel.state.selectedCityId ?: return null
        return CityImpression(
            ZonedDateTime.now(),
            CityImpression.CityContext(true),
            city
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The adapters are created on every attach. The pager adapter uses childFragmentManager,
        // so its feed fragments are owned by this fragment.
        rvAdapter = CityListAdapter().apply {
            setListener(this@MyCityFragment)
        }
        vpAdapter = TabPagerAdapter(
            childFragmentManager,
            context
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CoordinatorScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager adapter can only be attached once binding exists.
        attachPagerAdapter()
    }

    override fun openSearch(cityId: String) {
        // The search target pairs the given id with the selected city's name taken from state.
        context?.let { SearchActivity.start(it, Target.City(cityId, viewModel.state.selectedCityName)) }
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectMyCity(this)
    }

    override fun openEvents(cityId: String) {
        context?.let { EventListActivity.start(it, SearchScope.CITY, cityId) }
    }


    override fun bindClickListeners() {
        binding.titleText.setOnClickListener { onOpenCitiesClicked(it) }
    }

    override fun showCityMenu(cityId: String, anchor: View) {
        viewModel.handleUserAction(OpenSharePopUp(anchor, Shareable.City(cityId)))
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        // A horizontal, non-reversed list in which PagerSnapHelper settles exactly one card per
        // swipe.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.apply {
            // Qualified because inside apply the bare name layoutManager refers to the
            // RecyclerView's own property.
            layoutManager = this@MyCityFragment.layoutManager
            adapter = rvAdapter
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(this)
            // Both listeners share one snap helper. This one calls onPositionChanged to change the
            // selected city.
            addOnScrollListener(
                SnapPositionListener(
                    snapHelper, 1, true,
                    this@MyCityFragment,
                    true
                )
            )
            // Records an impression for the city that snapped into place
            addOnScrollListener(
                SnapPositionListener(
                    snapHelper,
                    1,
                    false,
                    ::onPageSelected,
                    true
                )
            )
        }
    }

    override fun postAction(connection: UserConnection?) {
        onEntityUpdated(this, connection)
    }

}
