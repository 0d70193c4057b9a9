/*
 * A page-connecting screen lists pages the user can search, select or link, then continue or skip
 * forward. Injected factories build a fragment-scoped SearchViewModel and an activity-scoped
 * OnboardingViewModel. While the fragment is at least STARTED, two collectors turn the search
 * model's UI state and one-off events into updates of the list adapter, loading animator,
 * search-field animation and continue button. The shared flag canLoadMore gates paging: the full
 * page list turns it on, while searches and search results turn it off. Input from the search
 * field and list goes back to the view model as user actions, and the continue button goes to the
 * shared model.
 */
package app.birthdate

import app.cities.OnboardingViewModel
import app.cities.SearchViewModel
import app.category3.PageListView
import app.decoration.ListDividerDecoration
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.feed.ErrorEvent
import app.feed.HintEvent
import app.feed.LoadEvent
import app.feed.OpenPageEvent
import app.feed.PageLinked
import app.feed.PageSelected
import app.feed.SearchUserAction
import app.feed.SnackbarEvent
import app.feed.WarningEvent
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseFragment2
import app.pages.validation.EventsListener
import app.pages.validation.PageChecks
import app.listeners3.CalendarListener
import app.ui.AndroidUtils
import app.ui.binding.SearchListBinding2
import app.ui2.ScrollDirection
import search.SearchActions
import search.SearchInterface
import search.setSearchInterface
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.ColorStyle
import graphics.utils.dpToPx
import java.time.LocalDate
import javax.inject.Inject
import onboarding.state.ConnectPagesUiState
import paging.EndlessScrollListener
import timber.log.Timber
import loading.AnimatorBuilder
import loading.ScreenLoadingAnimator
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SearchFragment2 : BaseFragment2(), CalendarListener, SearchInterface, EventsListener {

    @Inject
    lateinit var sharedFactory: OnboardingViewModel.Factory
    /**
     * activityViewModels ties this model to the host activity, so its state is shared with other
     * fragments of that activity rather than reset with this screen.
     */
    private val sharedViewModel: OnboardingViewModel by activityViewModels{SaveStateFactory(sharedFactory)}

    @Inject
    lateinit var viewModelFactory: SearchViewModel.SearchViewModelFactory
    /**
     * viewModels ties this model to this fragment, with SaveStateFactory wrapping the injected
     * factory.
     */
    override val viewModel: SearchViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    private lateinit var binding: SearchListBinding2
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * Written by both collectors and by applySearchResults, read only in the scroll listener's
     * onLoadMore; while false, load-more requests are dropped.
     */
    private var canLoadMore = false

    /**
     * Built once per fragment instance with this fragment as its listener, so it is reused across
     * view recreations.
     */
    private val adapter = PageListView().also { it.setListener(this) }

    private val stateObserver = object : FlowCollector<ConnectPagesUiState> {
        override suspend fun emit(value: ConnectPagesUiState) {

            Timber.d(
                """
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent()
            )

            // Runs before the when, so the button is refreshed even when a later branch returns
            // early.
            if (value.connectedPages != null) {
                refreshContinueButton()
            }
            when {
                // Branches run in order and each helper acts before reporting. Example:
                // loading=false stops the animator, searching=false stops the search animation,
                // and null searchResults then falls through to the full list. With loading=true,
                // nothing else in the state is applied.
                applyLoadingState(value.loading) -> return

                applySearchingState(value.searching) -> return

                applySearchResults(value.searchResults) -> return

                else -> {
                    // Only the plain full-list case re-enables paging from state.
                    canLoadMore = true
                    adapter.replaceAllItems(value.allPages)
                }
            }
        }
    }

    /**
     * Handles one-shot events; branches that don't mention canLoadMore or the button, such as
     * MoreLoaded, leave both unchanged.
     */
    private val eventObserver = object : FlowCollector<LoadEvent> {
        override suspend fun emit(value: LoadEvent) {

            Timber.d(
                """
        ----------------------------------------
        EVENT
        ${(value::class).simpleNameOf} $value
        """.trimIndent()
            )

            // For ErrorEvent and HintEvent, also runs the button refresh after the adapter call.
            when (value) {
                is SnackbarEvent -> adapter.showSnackbar(value.message)

                is ErrorEvent -> adapter.showError(value.message)
                    .also { refreshContinueButton() }

                is OpenPageEvent -> adapter.openPage(value.pageId)

                is HintEvent -> adapter.showHint(value.text)
                    .also { refreshContinueButton() }

                is WarningEvent -> adapter.showWarning(value.message)

                is LoadEvent.MoreLoaded -> adapter.setItems(value.items)

                is LoadEvent.InitialDataLoaded -> {
                    screenLoadingAnimator.stop()
                    canLoadMore = true
                    adapter.replaceAllItems(value.items)
                    refreshContinueButton()
                }

                is LoadEvent.SearchResultsLoaded -> {
                    // Search results stop the animators and disable paging, then reuse the same
                    // helper as the state path, which clears canLoadMore again.
                    screenLoadingAnimator.stop()
                    canLoadMore = false
                    applySearchingState(false)
                    applySearchResults(value.items)
                    refreshContinueButton()
                }

                is LoadEvent.Searching -> {
                    // Paging is disabled whether value.searching is true or false.
                    canLoadMore = false
                    applySearchingState(value.searching)
                }
            }
        }
    }

    //region Fragment lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passes false because the fragment framework attaches the returned root itself.
        binding = SearchListBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The animator is centered horizontally at the top of frameLayout, with 32dp in the first
        // slot of its margin array.
        screenLoadingAnimator.attach(
            binding.frameLayout, AnimatorBuilder.Builder()
                .gravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
                .margin(intArrayOf(32.dpToPx, 0, 0, 0))
                .build()
        )

        // Must delay measuring contentLayout height until searchView is ready. Otherwise,
        // searchView.height cannot be obtained.
        OneShotPreDrawListener.add(binding.svSearch) {
            adjustFooterHeight()
        }
    }

    override fun startObserving() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors below STARTED and relaunches them on
            // return; each flow runs in its own child coroutine, so neither waits on the other.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(stateObserver) }
                launch { viewModel.eventsFlow.collect(eventObserver) }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the list lets go of it here.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun injectDependencies() {
        CitiesApplication.instance.getAppComponent().injectSearchFragment2(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        // Paging starts enabled before any state or event arrives.
        canLoadMore = true
        scrollListener = object : EndlessScrollListener(layoutManager) {
            // The scroll direction is ignored; any load-more trigger is gated only by canLoadMore.
            override fun onLoadMore(direction: ScrollDirection) {
                if (canLoadMore) viewModel.onUserAction(SearchUserAction.LoadMore)
            }
        }
        binding.recyclerView.apply {
            addItemDecoration(
                ListDividerDecoration(
                    context = binding.root.context,
                    leftInset = 104.dpToPx
                )
            )
            addOnScrollListener(scrollListener)
            // The label is needed because inside apply, layoutManager and adapter resolve to the
            // RecyclerView's own properties.
            layoutManager = this@SearchFragment2.layoutManager
            adapter = this@SearchFragment2.adapter
            // Every touch on the list goes through onSearchTouched.
            setOnTouchListener { view, event ->
                onSearchTouched(view, event)
            }
            AndroidUtils.disableItemAnimator(this)
        }

        adapter.attachFastScroller(binding.fastScroller)
    }

    override fun setupListeners() {
        binding.svSearch.setSearchInterface(this)
        binding.btnContinue.setOnClickListener { onContinueClicked()}
    }
    //endregion

    //region SearchInterface
    override fun onQueryInput(query: String) {
        // Forwards the raw query text unchanged as a QueryChanged action.
        viewModel.onUserAction(SearchUserAction.QueryChanged(query))
    }


    override fun applySearchBackground() {
        // Equal start and end colors make the gradient a solid theme background.
        binding.svSearch.background = themeColors.createGradientDrawable(
            start = themeColors.backgroundColor,
            end = themeColors.backgroundColor
        )
    }

    override fun onCloseSearch() {
        viewModel.onUserAction(SearchUserAction.CloseSearch)
    }

    override fun onPageSelected(pageId: String) {
        viewModel.onUserAction(PageSelected(pageId))
    }

    override fun onPageLinked(pageId: String) {
        viewModel.onUserAction(PageLinked(pageId))
    }
    //endregion

    override fun onLike(pageId: String) {
        // Passes this fragment as listener so PageChecks can report back.
        PageChecks.checkPageIdForLike(this, pageId)
    }

    override fun onUnfollow(pageId: String) {
        PageChecks.checkPageIdForUnfollow(this, pageId)
    }

    override fun onSearchOpened() {
        SearchActions.onSearchOpened(this)
    }

    override fun onQueryChanged(query: String) {
        SearchActions.onQueryChanged(this, query)
    }

    override fun onQuerySubmitted(query: String) {
        SearchActions.onQuerySubmitted(this, query)
    }

    override fun onHideKeyboard(view: EditText) {
        SearchActions.hideKeyboard(this, view)
        // Collapses the app bar after the keyboard is hidden.
        binding.appBar.setExpanded(false)
    }

    //region CalendarListener Methods
    override fun onDateChanged(requestCode: Int, date: LocalDate) {
        // Only forwards to the default implementation.
        super.onDateChanged(requestCode, date)
    }

    override fun onBoundsChanged(
        requestCode: Int,
        disabledBefore: Int,
        disabledAfter: Int,
        disabledWeekDay: Int
    ) {
        // Only forwards to the default implementation with the same arguments.
        super.onBoundsChanged(
            requestCode,
            disabledBefore,
            disabledAfter,
            disabledWeekDay
        )
    }
    //endregion

    // Touching the list takes the focus off the search field and hides the keyboard
    private fun onSearchTouched(view: View, event: MotionEvent): Boolean {
        binding.svSearch.clearFocus()
        AndroidUtils.hideKeyboardFromView(context, binding.svSearch)
        // Returning false leaves the event unconsumed, so the list still scrolls and handles taps.
        return false
    }

    //region PRIVATE EVENT HANDLING

    private fun onContinueClicked() {
        // Navigation is requested through the activity-scoped model.
        sharedViewModel.onUserAction(OnboardingViewModel.UserAction.NavigateToNextScreen)
    }

    private fun adjustFooterHeight() {
        // Minimum height is the search view's height plus its vertical margins, with 0 for margins
        // when the params aren't MarginLayoutParams; e.g. 56px height with 8px top and 8px bottom
        // gives 72px.
        binding.contentLayout.minimumHeight =
            binding.svSearch.height + ((binding.svSearch.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ((binding.svSearch.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    }
    //endregion

    //region HELPER METHODS
    private fun applyLoadingState(
        loading: Boolean
    ): Boolean = if (loading) {
        // Returns true so the state collector stops at this branch; false first stops any running
        // animation.
        screenLoadingAnimator.start()
        true
    } else {
        screenLoadingAnimator.stop()
        false
    }

    private fun applySearchingState(
        searching: Boolean
    ): Boolean = if (searching) {
        // Same contract as applyLoadingState, driving the search field's own animation.
        binding.svSearch.startSearchAnimation()
        true
    } else {
        binding.svSearch.stopSearchAnimation()
        false
    }

    private fun applySearchResults(
        list: List<Any>?
    ): Boolean {
        // Null means no search results and returns false; an empty non-null list still counts as
        // results and goes to setItemsOrEmpty.
        list?.let {
            canLoadMore = false
            adapter.setItemsOrEmpty(it)
            return true
        }
        return false
    }
    //endregion

    private fun refreshContinueButton() {
        // Update bottom button availability
        val connectedPages = viewModel.getState5().selectedPages?.size ?: 0

        // The button is made visible on every refresh. With no selected pages it shows the skip
        // label in SURFACE style; with one or more it shows continue in PRIMARY.
        binding.btnContinue.setVisible()
        if (connectedPages <= 0) {
            binding.btnContinue.setText(R.string.onboarding_connect_pages_skip)
            binding.btnContinue.colorStyle = ColorStyle.SURFACE

        } else {

            binding.btnContinue.setText(R.string.onboarding_continue)
            binding.btnContinue.colorStyle = ColorStyle.PRIMARY
        }
    }

}
