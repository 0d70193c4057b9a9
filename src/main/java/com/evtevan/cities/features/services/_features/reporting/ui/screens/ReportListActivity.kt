/*
 * Shows a city's reports in a paged list with category headers, fast scrolling and a way to start
 * a new report, all driven by results the view model publishes. Each reload starts at loadUser.
 * The user result builds the report query and starts a search. The search result fills categories
 * and calls refreshReports, the reports result replaces the list, and the report-action result
 * binds pages requested by the endless scroll listener. Flags set in onCreate, onActivityResult
 * and the click handler decide in onResume whether that chain restarts. Error codes on the
 * report-detail result open dialogs whose action numbers come back through onDialogResult.
 */
package com.evtevan.cities.features.services._features.reporting.ui.screens

import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory
import androidx.lifecycle.LiveData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.backpress.ActivityBackHandler
import app.decoration2.LinearSpacingDecoration
import rest.AppError as CitiesError
import reportlisteners.ActionListener
import app.model.Report
import app.model3.UserProfile
import app.pagepost.ui.CitiesBaseActivity
import app.preferences.AppPreferences
import app.reporting.ReportsViewModel
import app.reporting.ui.CategoryUpdateAdapter
import app.ui.ReviewPrompter
import app.ui.binding.FrameToolbarRecyclerBinding
import loading.ScreenLoadingAnimator
import app.ui2.EmptyPayload
import app.ui2.Resource
import app.ui2.ScrollDirection
import app.injection2.SaveStateFactory as InjectedViewModelFactory
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity
import javax.inject.Inject
import paging.EndlessScrollListener
import search.query.SearchQuery
import adapters.clearItems

class ReportListActivity : CitiesBaseActivity(), SwipeRefreshLayout.OnRefreshListener, ActionListener {

    @Inject
    lateinit var viewModelFactory: ReportsViewModel.Factory
    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    @Inject
    lateinit var analyticsTracker: AppPreferences
    @Inject
    lateinit var inAppReview: ReviewPrompter

    private lateinit var binding: FrameToolbarRecyclerBinding
    private lateinit var currentCityId: String
    /**
     * Query built from the city id and the signed-in user's id. It is lateinit, so the search
     * observer and load-more must not read it before the user observer has assigned it, or the
     * read throws.
     */
    private lateinit var reportQp: SearchQuery
    /**
     * Created lazily on first access through the injected factory, so injectDependencies must run
     * before anything reads viewModel.
     */
    override val viewModel: ReportsViewModel by viewModels {
        InjectedViewModelFactory(viewModelFactory)
    }
    private val reportsAdapter = CategoryUpdateAdapter(emptyList())
    private lateinit var infiniteScrollListener: EndlessScrollListener
    /**
     * Starts true so the first onResume loads. It is cleared there, or by a successful result for
     * request code 8.
     */
    private var needsReload: Boolean = true
    private var reviewPending: Boolean = false
    /**
     * Set when onCreate receives saved state, so the next onResume reloads the list once.
     */
    private var restoredFromState: Boolean = false
    /**
     * Blocks repeated taps from opening several detail screens. A click clears it, and onResume or
     * a successful result for request code 8 sets it again.
     */
    private var canOpenReport: Boolean = true

    override fun onReportClicked(report: Report) {
        if (canOpenReport) {
            canOpenReport = false
            ReportDetailActivity.start(this, report.reportId)
        }
    }

    public override fun applyTheme() {
        binding.includedPanel.fastScroller.setBubbleAndHandleColor(cityTheme().primaryColor())
    }

    override fun createContentView(): View {
        binding = FrameToolbarRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    public override fun onCreateReportClicked() {
        // The outcome arrives through the report-detail observer, which either shows a dialog or
        // starts CreateReportActivity.
        viewModel.observeReportDetail()
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectReportList(this)
    }

    override fun readCityId(recoveryBundle: Bundle?): Boolean {
        // Reads the key "id", the same extra that start writes. A missing value returns false
        // without touching currentCityId.
        val cityId = recoveryBundle?.getString("id") ?: return false
        currentCityId = cityId
        return true
    }

    override fun bindListeners() {
        binding.toolbar.setToolbarListener(ActivityBackHandler(this))
    }

    override fun setupRecycler(recoveryBundle: Bundle?) {
        val context: Context = this
        reportsAdapter.setListener(this)
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = reportsAdapter
        binding.recyclerView.layoutManager = layoutManager

        val spacing = resources.getDimensionPixelSize(R.dimen.cities_spacing_responsive)
        // Uses the same responsive spacing for three of the four values and zero for the third.
        val decoration = LinearSpacingDecoration(intArrayOf(spacing, spacing, 0, spacing), false, true)
        binding.recyclerView.addItemDecoration(decoration)

        infiniteScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(scrollDirection: ScrollDirection) {
                // Reuses the query built from the user result. The returned flag says whether a
                // load started and is passed on to setLoadingEnabled.
                val started = viewModel.loadReports(reportQp)
                setLoadingEnabled(started)
            }
        }
        binding.recyclerView.addOnScrollListener(infiniteScrollListener)
        setupFastScroller()
    }

    override fun showContent(recoveryBundle: Bundle?) {
        binding.includedCard.emptyStateText.setText(R.string.info_universal_no_reports)
    }

    /**
     * Swipe-to-refresh clears the list and starts the animator, then restarts the chain at
     * loadUser.
     */
    override fun onRefresh() {
        resetLoadingState()
        viewModel.loadUser()
    }

    private fun setupFastScroller() {
        binding.includedPanel.fastScroller.setAutoHideEnabled(true)
        // The scrollbar hides 1000 ms after scrolling stops.
        binding.includedPanel.fastScroller.setAutoHideDelayInMillis(1000)
        binding.includedPanel.fastScroller.setHandleAlwaysVisible(false)
        binding.includedPanel.fastScroller.setIgnoreTouchesOutsideHandle(false)
        binding.includedPanel.fastScroller.setMinimumScrollThreshold(70)
        reportsAdapter.attachFastScroller(binding.includedPanel.fastScroller)
    }

    /**
     * Removes the list from layout, shows the empty layout fully opaque and hides the scrollbar.
     * It runs when the user or reports result is loading.
     */
    private fun hideLoadingIndicator() {
        binding.recyclerView.setVisibility(View.GONE)
        binding.includedCard.emptyLayout.setAlpha(1f)
        binding.includedPanel.fastScroller.hideScrollbar()
    }

    private fun requestInAppReview() {
        inAppReview.maybeRequestReview(this)
    }

    /**
     * Hides the list and the card, drops every item and starts the full-screen animator. It runs
     * before each reload.
     */
    private fun resetLoadingState() {
        binding.recyclerView.setVisibility(View.INVISIBLE)
        binding.includedCard.root.setAlpha(0f)
        reportsAdapter.clearItems()
        screenLoadingAnimator.start()
    }

    /**
     * Shows the list and stops the animator. The reports observer calls it first on every emission
     * and may then undo it through hideLoadingIndicator.
     */
    private fun showLoadingIndicator() {
        binding.recyclerView.setVisibility(View.VISIBLE)
        screenLoadingAnimator.stop()
    }

    override fun observeViewModel() {
        (viewModel.getUserResult() as LiveData<Resource<UserProfile>>).observe(this) { liveDataWrapper: Resource<UserProfile> ->
            if (liveDataWrapper.isLoading()) {
                // A loading user result leaves the empty layout showing and skips building the
                // query.
                hideLoadingIndicator()
                return@observe
            }

            // data() is force-unwrapped, so a non-loading result without data throws here.
            reportQp =
                viewModel.buildReportQuery(currentCityId, liveDataWrapper.data()!!.id)
            // The search uses a separate page query built from the city id alone, not the user id.
            viewModel.searchReports(viewModel.buildPageQuery(currentCityId))
        }
        (viewModel.getReportDetailResult() as LiveData<Resource<Report?>>).observe(this) { liveDataWrapper: Resource<Report?> ->
            if (liveDataWrapper.isLoading()) {
                // In the loading state the error code picks the dialog. Action numbers 3 and 4
                // match the cases in onDialogResult, while action 1 has no case there.
                val error: CitiesError = liveDataWrapper.error()
                val code = error.code
                if (code == "INSUFFICIENT_PERMISSIONS") {
                    ProceedFragment.show(
                        this,
                        ProceedFragment.DialogData()
                            .withAction(3)
                            .withTitleResId(R.string.error_title_update_user_base_data)
                            .withTextResId(R.string.refresh_user_capability_description)
                            .withProceed(R.string.refresh_user_capability_proceed_text)
                            .withAbort(R.string.alert_dismiss_true)
                            .withImage(R.drawable.the_sheild)
                    )
                } else if (code == "ERROR_SHARED_CREATE_USER_BASE_DATA_INCOMPLETE") {
                    ProceedFragment.show(
                        this,
                        ProceedFragment.DialogData()
                            .withAction(4)
                            .withTitleResId(R.string.error_title_incomplete_user_profile)
                            .withText(error.message)
                            .withProceed(R.string.incomplete_user_profile_proceed_text)
                            .withAbort(R.string.alert_dismiss_true)
                            .withImage(R.drawable.the_manager)
                    )
                } else {
                    ProceedFragment.show(
                        this,
                        ProceedFragment.DialogData()
                            .withAction(1)
                            .withText(error.message)
                            .withAbort(android.R.string.ok)
                    )
                }
                return@observe
            }
            // Any non-loading emission opens report creation for the current city.
            CreateReportActivity.start(this, currentCityId)
        }
        (viewModel.getSearchResult() as LiveData<Resource<EmptyPayload<List<ReportCategory>>>>).observe(this) { liveDataWrapper: Resource<EmptyPayload<List<ReportCategory>>> ->
            if (!liveDataWrapper.isLoading()) {
                val page = liveDataWrapper.data()
                reportsAdapter.setCategories(page!!.items)
            }
            // Categories are set only for non-loading results, but refreshReports runs on every
            // emission, loading or not.
            viewModel.refreshReports(reportQp)
        }
        (viewModel.getReportsResult() as LiveData<Resource<EmptyPayload<List<Report>>>>).observe(this) { liveDataWrapper: Resource<EmptyPayload<List<Report>>> ->
            showLoadingIndicator()
            if (liveDataWrapper.isLoading()) {
                hideLoadingIndicator()
                return@observe

            }

            // A loaded page makes the list visible and the empty layout transparent.
            binding.recyclerView.setVisibility(View.VISIBLE)
            binding.includedCard.emptyLayout.setAlpha(0f)
            // Resets the endless listener and jumps to the top, so paging starts over for the new
            // first page.
            infiniteScrollListener.reset()
            binding.recyclerView.scrollToPosition(0)

            val page = liveDataWrapper.data()
            val reports = page!!.items
            // Replaces the adapter content with the header and this page. Further pages arrive
            // through the action observer.
            reportsAdapter.setItemsWithHeader(reports)
        }
        (viewModel.getReportActionResult() as LiveData<Resource<EmptyPayload<List<Report>>>>).observe(this) { liveDataWrapper: Resource<EmptyPayload<List<Report>>> ->
            if (!liveDataWrapper.isLoading()) {
                val emptyPayload = liveDataWrapper.data()
                val actions: List<Report> = emptyPayload!!.items
                // Loaded pages go to bindItems. onLoadFinished is called only after a non-loading
                // result has been bound.
                reportsAdapter.bindItems(actions)
                infiniteScrollListener.onLoadFinished()
            }
        }
    }

    /**
     * Request codes equal the dialog action numbers. Code 3 logs the user out after the
     * permissions dialog, 4 opens the account screen after the incomplete-profile dialog, and any
     * other code only reaches super.
     */
    override fun onDialogResult(dialogFragment: DialogFragment, requestCode: Int) {
        super.onDialogResult(dialogFragment, requestCode)
        // 3: missing permissions dialog, 4: incomplete user profile dialog
        when (requestCode) {
            3 -> CitiesApplication.instance.logout()

            4 -> MyAccountActivity.start(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On return, Android calls onActivityResult before onResume, so flags set here decide
        // whether onResume reloads. Code 9 marks a pending review, which also forces a reload.
        // Code 8 re-enables opening reports and clears needsReload. For example, after the first
        // load, returning from a screen that set code 8 leaves all three reload flags false, so
        // onResume keeps the current list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9) {
                reviewPending = true
                requestInAppReview()
            }
            if (requestCode == 8) {
                canOpenReport = true
                needsReload = false
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding and screenLoadingAnimator are lateinit. They must already be set by
        // createContentView and injectDependencies before this line, or the read throws.
        screenLoadingAnimator.attach(binding.container)
        if (savedInstanceState != null) {
            restoredFromState = true
        }
    }

    public override fun onResume() {
        super.onResume()
        canOpenReport = true
        // Any one of the three flags triggers a single reload, and all three are then cleared, so
        // later resumes do nothing until a flag is set again. A new instance always reloads here,
        // because needsReload starts true.
        if (reviewPending || needsReload || restoredFromState) {
            resetLoadingState()
            reviewPending = false
            needsReload = false
            restoredFromState = false
            viewModel.loadUser()
        }
    }

    companion object {
        /**
         * Stores the city id under "id", the key readCityId reads.
         */
        fun start(caller: Context, cityId: String) {
            val intent = Intent(caller, ReportListActivity::class.java)
            intent.putExtra("id", cityId)
            caller.startActivity(intent)
        }
    }
}
