/*
 * A city search screen: the user filters a list of cities, selects or flags entries, and moves on
 * with a continue button whose label and enabled state follow how many cities are connected. The
 * setup hooks build the recycler view with an endless scroll listener, wire up the search view and
 * the button, and start two collectors that run while the view is at least STARTED. The state
 * collector tries loading, then search progress, then search results, and stops at the first that
 * applies; otherwise it shows the full list and re-arms paging. The event collector applies
 * targeted adapter updates, and user input goes back to the view models as actions.
 */
package app.birthdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import loading.AnimatorBuilder
import loading.ScreenLoadingAnimator
import app.cardlist.CityListFragment
import app.cities.CitiesViewModel
import app.cities.OnboardingViewModel
import app.decoration.ListDividerDecoration
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.feed.CityAnimated
import app.feed.CityClicked
import app.feed.CityFlagToggled
import app.feed.CityFlaggedUpdated
import app.feed.CityListUpdated
import app.feed.CityRefreshed
import app.feed.CitySelectionChanged
import app.feed.FeedAction
import app.feed.FeedEvent
import app.injection2.SaveStateFactory
import app.listeners3.CalendarListener
import app.model.permission.UserConnection
import app.pagepost.ui.BaseFragment2
import onboarding.state.ConnectCitiesUiState
import app.theme.createGradientDrawable
import app.ui.AndroidUtils
import app.ui.binding.SearchListBinding
import app.ui2.ScrollDirection
import app.validation.CityItemListener
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.ColorStyle
import graphics.utils.dpToPx
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import paging.EndlessScrollListener
import search.SearchInterface
import search.setSearchInterface
import timber.log.Timber

/**
 * The fragment is its own search, calendar and city-item listener, so adapter callbacks and search
 * view callbacks both land here and become view model actions.
 */
class SearchFragment : BaseFragment2(), CalendarListener, SearchInterface, CityItemListener {
    private lateinit var binding: SearchListBinding
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener
    
    @Inject
    lateinit var viewModelFactory: CitiesViewModel.Factory
    
    @Inject
    lateinit var sharedFactory: OnboardingViewModel.Factory
    
    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    
    /**
     * Activity-scoped, so it is shared with other screens of the same activity; only navigation to
     * the next screen goes through it.
     */
    private val searchViewModel: OnboardingViewModel by activityViewModels {
        SaveStateFactory(sharedFactory)
    }

    /**
     * Fragment-scoped model that owns the list state, search, paging and the event stream
     * collected below.
     */
    override val viewModel: CitiesViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    /**
     * Built when the fragment is constructed, before any view exists; it is attached to the
     * recycler view in setupRecyclerView.
     */
    private val adapter = CityListFragment().apply {
        listener = this@SearchFragment
    }

    private val stateCollector = object : FlowCollector<ConnectCitiesUiState> {
        override suspend fun emit(value: ConnectCitiesUiState) {
            Timber.i(
                """
                ----------------------------------------
                STATE CHANGE
                $value
                """.trimIndent()
            )
            // Update continue button from connected count
            value.connectedCities?.let { updateContinueButton(it.size) }
            
            when {
                // Each handler runs its own side effect even when it returns false. For example,
                // with loading false and searching true, the loader is hidden, search progress is
                // shown, and the emission stops before the results are applied.
                handleLoading(value.loading) -> return
                handleSearchProgress(value.searching) -> return
                handleSearchState(value) -> return
                else -> {
                    // Normal city list state
                    adapter.applyCityItems(value.allCities, null)
                    // Removing before adding keeps exactly one registration of the paging
                    // listener, even on repeated emissions or after search results detached it.
                    binding.recyclerView.removeOnScrollListener(scrollListener)
                    binding.recyclerView.addOnScrollListener(scrollListener)
                }
            }
        }
    }

    /**
     * Events carry deltas for single items, so the list updates without rebuilding it from the
     * full state.
     */
    private val eventCollector = object : FlowCollector<FeedEvent> {
        override suspend fun emit(value: FeedEvent) {
            val logMessage = """
                ----------------------------------------
                EVENT
                ${value::class.simpleNameOf()} $value
                """.trimIndent()
            Timber.i(logMessage)

            when (value) {
                is FeedEvent.ItemsReplaced -> adapter.replaceItems(value.items)
                is CityFlagToggled -> adapter.updateCityFlag(value.id)
                is CityRefreshed -> {
                    adapter.refreshCity(value.id)
                    // The event has no connected count, so it is read from the current state; a
                    // null list counts as zero, which disables the button.
                    val count = viewModel.currentState.connectedCities?.size ?: 0
                    updateContinueButton(count)
                }
                is CityListUpdated -> adapter.updateCity(value.items)
                is CityAnimated -> {
                    adapter.updateCityAnimated(value.item)
                    val count = viewModel.currentState.connectedCities?.size ?: 0
                    updateContinueButton(count)
                }
                is CityFlaggedUpdated -> adapter.updateCityFlagged(value.id)
            }
        }
    }

    private fun handleLoading(loading: Boolean): Boolean {
        return if (loading) {
            screenLoadingAnimator.showLoading()
            true
        } else {
            screenLoadingAnimator.hideLoading()
            false
        }
    }

    private fun handleSearchProgress(searching: Boolean): Boolean {
        return if (searching) {
            binding.svSearch.showProgress()
            true
        } else {
            binding.svSearch.hideProgress()
            false
        }
    }

    /**
     * Any non-null result list, even an empty one, replaces the list and detaches paging so
     * scrolling through results asks for no further pages; null falls through to the normal list.
     */
    private fun handleSearchState(state: ConnectCitiesUiState): Boolean {
        state.searchResults?.let { results ->
            binding.recyclerView.removeOnScrollListener(scrollListener)
            adapter.showItems(results)
            return true
        }
        return false
    }

    private fun onContinueClick(view: View) {
        searchViewModel.onUserAction(OnboardingViewModel.UserAction.NavigateToNextScreen)
    }

    /**
     * Touching the list drops focus from the search view and hides the keyboard. Returning false
     * lets the recycler view still handle the touch for scrolling and item clicks.
     */
    private fun onSearchTouch(view: View, event: MotionEvent): Boolean {
        binding.svSearch.clearFocus()
        AndroidUtils.hideKeyboardFromView(context, binding.svSearch)
        return false
    }

    // Reserves room for the search bar including its vertical margins
    private fun adjustBottomInset() {
        // Example: a 48px search bar with 8px top and bottom margins gives a minimum height of
        // 64px; layout params without margins count as 0.
        binding.container.minimumHeight =
            binding.svSearch.height +
                ((binding.svSearch.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                ((binding.svSearch.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    }

    /**
     * Always makes the button visible. A count of 3 enables it with the count in its title and
     * PRIMARY style; 0 disables it with the plain title and SURFACE style.
     */
    private fun updateContinueButton(count: Int) {
        binding.btnContinue.setVisible()
        if (count > 0) {
            binding.btnContinue.isEnabled = true
            binding.btnContinue.text = getString(R.string.SN_ONBOARDING_CONTINUE_WITH_COUNT_TITLE, count)
            binding.btnContinue.colorStyle = ColorStyle.PRIMARY
        } else {
            binding.btnContinue.isEnabled = false
            binding.btnContinue.text = getString(R.string.SN_ONBOARDING_CONTINUE_TTITLE)
            binding.btnContinue.colorStyle = ColorStyle.SURFACE
        }
    }

    override fun onQueryChanged(query: String) {
        viewModel.onUserAction(FeedAction.QueryChanged(query))
    }

    override fun updateBackground() {
        binding.svSearch.background = themeColors().createGradientDrawable(
            rd = themeColors().backgroundColor,
            backgroundColor = themeColors().backgroundColor
        )
    }

    override fun onSearchCleared() {
        viewModel.onUserAction(FeedAction.ClearSearch)
    }

    /**
     * The bar's measured height exists only after layout, so the inset is computed just before the
     * next draw; doOnPreDraw runs the block once.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(
            binding.frameLayout,
            AnimatorBuilder.Builder()
                .setGravity(49)
                .setMargins(intArrayOf(32.dpToPx(), 0, 0, 0))
                .build()
        )
        binding.svSearch.doOnPreDraw {
            adjustBottomInset()
        }
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectProfileSearchFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Every other member that touches binding depends on this assignment having run first.
        binding = SearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupRecyclerView(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        // Shares the layout manager installed on the recycler view below, which it needs to track
        // scroll position. The direction is ignored, so any trigger requests the next page.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(direction: ScrollDirection) {
                viewModel.onUserAction(FeedAction.LoadMore)
            }
        }

        with(binding.recyclerView) {
            addItemDecoration(
                ListDividerDecoration(
                    binding.root.context,
                    leftInset = 104.dpToPx()
                )
            )
            addOnScrollListener(scrollListener)
            layoutManager = this@SearchFragment.layoutManager
            adapter = this@SearchFragment.adapter
            setOnTouchListener(::onSearchTouch)
        }

        AndroidUtils.disableItemAnimator(binding.recyclerView)
        // The fast scroller is driven by the adapter, so it is hooked up only after the adapter is
        // set on the recycler view.
        adapter.attachScroller(binding.scroller)
    }

    override fun setupListeners() {
        binding.svSearch.setSearchInterface(this)
        binding.btnContinue.setOnClickListener(::onContinueClick)
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched on
            // return, so the latest state is collected again. The two child launches run
            // concurrently, so state and events are handled independently.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.viewState.collect(stateCollector)
                }
                launch {
                    viewModel.events.collect(eventCollector)
                }
            }
        }
    }

    override fun onCityClicked(entity: UserConnection) {
        viewModel.onUserAction(CityClicked(entity.id))
    }

    override fun onFieldFocused(view: EditText) {
        super.onFieldFocused(view)
        // Collapses the app bar when a field gains focus, leaving more of the screen for the list
        // and the keyboard.
        binding.appBar.setExpanded(false)
    }
    
    override fun onCitySelectionChanged(entity: UserConnection) {
        viewModel.onUserAction(CitySelectionChanged(entity.id))
    }
}
