/*
 * Shows one report with its photos, a collapsible details panel and a comment thread, and lets the
 * user post new comments. onCreate hides the main views, starts the loading animator and asks the
 * view model for the user and the categories. A successful categorySelection result loads the
 * timeline. A screenState report fills the screen and loads the timeline again. New comments
 * arrive through timelineResult and are appended at the bottom. Scrolling to the top pages older
 * comments in through timelineRequest. Sending goes through refreshReport, and reportLoad either
 * posts the comment or opens a dialog whose action number onDialogPositive handles later.
 */
package com.evtevan.cities.features.services._features.reporting.ui.screens

import app.model3.UserProfile
import app.ui2.EmptyPayload
import app.ui2.Resource
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.CollectionType
import app.backpress.ActivityBackHandler
import time.DateTimeFormats
import app.decoration2.LinearSpacingDecoration
import app.injection2.SaveStateFactory
import app.items.ImageItem
import app.model.Report
import app.model.Comment as ReportComment
import app.pagepost.ui.CitiesBaseActivity
import app.reporting.ReportingViewModel
import comments.CommentAdapter
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import app.extensions.setVisibleIf
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.ui.binding.FormScreenBinding2
import app.ui2.LatLng
import app.ui2.ScrollDirection
import com.bumptech.glide.Glide
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.images.ui.screens.ImageDetailActivity
import com.evtevan.cities.features.map.ui.screens.ShowLocationActivity
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity
import graphics.utils.dpToPx
import graphics.utils.toColorStateList
import paging.EndlessScrollListener
import search.query.SearchQuery
import adapters.ItemAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import loading.ScreenLoadingAnimator
import javax.inject.Inject

/**
 * The activity is its own click listener for the photo strip: imageAdapter is built with this, and
 * clicks come back through onItemClick.
 */
class ReportDetailActivity : CitiesBaseActivity(), FlexibleAdapter.OnItemClickListener {

    lateinit var binding: FormScreenBinding2
    @Inject lateinit var viewModelFactory: ReportingViewModel.Factory
    /**
     * The viewModels lambda runs lazily on first access, so viewModelFactory must already be
     * injected by then.
     */
    override val viewModel: ReportingViewModel by viewModels { createViewModelFactory() }
    @Inject lateinit var screenLoadingAnimator: ScreenLoadingAnimator
    @Inject lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper
    /**
     * Stays null until a timeline query is built from the report id; the paging listener passes
     * whatever value it holds at that moment.
     */
    private var reportState: SearchQuery? = null
    /**
     * Set only when screenState delivers a report; onItemClick, openLocation and bindReport read
     * it, and reading it earlier throws because it is lateinit.
     */
    private lateinit var report: Report
    private lateinit var reportId: String
    private val adapter = CommentAdapter(emptyList())
    private val imageAdapter = ItemAdapter(emptyList(), this)
    /**
     * Views kept INVISIBLE from onCreate until the first report is shown, so the screen does not
     * show empty placeholders while loading.
     */
    private val hideableViews: MutableList<View> = ArrayList()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: EndlessScrollListener

    /**
     * Tints the location text, the expand arrow, the send icon and the input field with the
     * theme's primary colour.
     */
    override fun applyTheme() {
        with(binding) {
            sixthText.setTextColor(themeColors.primaryColor)
            ivExpand.imageTintList = themeColors.primaryColor.toColorStateList()
            secondImage.imageTintList = themeColors.primaryColor.toColorStateList()
            themeColors.tintEditText(etInput, themeColors.primaryColor)
        }
    }

    override fun createContentView(): View {
        return FormScreenBinding2.inflate(layoutInflater)
            .also { binding = it }.root
    }

    /**
     * Returns false when the bundle is null or has no "id" string, for example when start was
     * called with a null id; reportId is then left unset.
     */
    override fun readExtras(bundle: Bundle?): Boolean {
        return bundle?.getString("id")?.let {
            reportId = it
            true
        } ?: false
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectReportDetail(this)
    }


    override fun setupListeners() {
        with(binding) {
            toolbar.setToolbarListener(ActivityBackHandler(this@ReportDetailActivity))
            etInput.onFocusChangeListener =
                View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                    if (hasFocus) {
                        hideDetails()
                    }
                }
            // Touching the comment list dismisses the keyboard and drops input focus; returning
            // false lets the list still handle the touch for scrolling.
            secondRecyclerView.setOnTouchListener { _: View?, _: MotionEvent? ->
                AndroidUtils.hideKeyboardFromActivity(this@ReportDetailActivity)
                etInput.clearFocus()
                false
            }
            secondImage.setOnClickListener { submitComment() }
            ivExpand.setOnClickListener { toggleDetails() }
            sixthText.setOnClickListener { openLocation() }
        }
    }

    override fun setupRecyclerView(bundle: Bundle?) {
        // stackFromEnd anchors the thread at the bottom, so the newest comments are on screen
        // first and older ones lie above.
        layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        // Paging runs toward the top; each trigger asks for older comments with the current
        // reportState and passes the request's return value to setLoading.
        scrollListener = object : EndlessScrollListener(layoutManager, ScrollDirection.TOP) {
            override fun onLoadMore(direction: ScrollDirection) {
                setLoading(viewModel.requestTimeline(reportState))
            }
        }
        with (binding) {
            secondRecyclerView.layoutManager = layoutManager
            secondRecyclerView.adapter = adapter
            secondRecyclerView.setHasFixedSize(true)
            secondRecyclerView.addItemDecoration(
                LinearSpacingDecoration(
                    intArrayOf(0, 0, dpToPx(16), 0),
                    false,
                    true
                )
            )
            secondRecyclerView.addOnScrollListener(scrollListener)
        }
    }

    override fun setupViews(bundle: Bundle?) {
        // The loading animator is bound to the comment area before onCreate calls start on it.
        screenLoadingAnimator.bind(binding.secondFrameLayout)
        // Limit the details panel to the space between its top and the input container
        binding.linearLayout.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removed at once so the measurement runs only on the first pre-draw pass.
                    binding.linearLayout.viewTreeObserver.removeOnPreDrawListener(this)
                    val thisLocation = IntArray(2)
                    val otherLocation = IntArray(2)
                    val inputContainer = binding.clInputContainer
                    inputContainer.getLocationInWindow(thisLocation)
                    binding.scrollView.getLocationInWindow(otherLocation)
                    binding.scrollView.visibility = View.GONE
                    // The panel's maximum height is the vertical gap between the two views' window
                    // positions, minus the expand button's height. Example: input container top at
                    // y=1500, scroll view top at y=300, button height 48 gives 1500 − 300 − 48 =
                    // 1152 px.
                    binding.scrollView.maxHeight = thisLocation[1] - otherLocation[1] - binding.ivExpand.height
                    // Returning false cancels this frame, which now lays out again with the panel
                    // GONE and its new limit.
                    return false
                }
            }
        )
        Glide.with(binding.secondImage).load(R.drawable.ic_send).into(binding.secondImage)

        binding.firstRecyclerView.visibility = View.VISIBLE
        binding.ivExpand.isSelected = false
    }

    override fun observeViewModel() {
        with(viewModel) {
            screenState.observe(this@ReportDetailActivity) {
                // When the helper handles the state (error or loading), nothing below runs and the
                // hidden views stay invisible.
                if (dataLoadingErrorHelper.handle(it, this@ReportDetailActivity, screenLoadingAnimator)) {
                    return@observe
                }
                hideableViews.forEach {
                    it.visibility = View.VISIBLE
                }
                report = it as Report
                bindReport()
                adapter.setReport(report)
                // The query is built from the id carried by the delivered report, not from the
                // intent extra.
                reportState = viewModel.buildReportsQuery(report.reportId)
                viewModel.loadTimeline(reportState)
            }
            userResult.observe(this@ReportDetailActivity) {
                // The adapter only receives the loaded user's id; the cast assumes every emission
                // is a Resource of UserProfile.
                adapter.setCurrentUserId((it as Resource<UserProfile>).data.id)
            }
            timelineResult.observe(this@ReportDetailActivity) {
                if ((it as Resource<*>).isError) {
                    return@observe
                }
                // Errors on this stream are dropped silently; successful pages are appended as the
                // newest comments.
                adapter.addNewComments((it as Resource<EmptyPayload<List<ReportComment>>>).data.items)
                // Jumps to the last item so a freshly loaded or posted comment is visible.
                // Example: with 12 items it scrolls to position 11.
                binding.secondRecyclerView.scrollToPosition(adapter.itemCount - 1)
            }
            timelineRequest.observe(this@ReportDetailActivity) {
                if ((it as Resource<*>).isError) {
                    // On a failed page the listener is told the load is over, so a later scroll to
                    // the top can trigger paging again.
                    scrollListener.onLoadFinished()
                    return@observe
                }
                adapter.addOlderComments((it as Resource<EmptyPayload<List<ReportComment>>>).data.items)
            }
            categorySelection.observe(this@ReportDetailActivity) {
                if ((it as Resource<*>).isError) return@observe
                // This path uses the id from the launching intent, because no report may have
                // arrived yet.
                reportState = viewModel.buildReportsQuery(reportId)
                viewModel.loadTimeline(reportState)
            }
            reportLoad.observe(this@ReportDetailActivity) {
                if (!(it as Resource<*>).isError) {
                    val text = binding.etInput.text.toString()
                    val target = ReportComment.Target(
                        text,
                        CollectionType.COLLECTION_REPORTS,
                        reportId
                    )
                    if (target.id.trim { it <= ' ' }.toString() != "") {
                        tracker.track(
                            this@ReportDetailActivity,
                            ActionType.EXECUTE,
                            ButtonAction.SEND
                        )
                        // The comment target built above goes to setCategory, then the input is
                        // cleared and the send is tracked.
                        setCategory(target)
                        binding.etInput.setText("")
                    }
                } else {
                    val asApiError = (it as Resource<*>).error
                    // The action numbers passed here (3, 4, 1) are the ones onDialogPositive and
                    // onDialogNegative receive back; only 3 and 4 lead to further steps.
                    when (asApiError.code) {
                        "INSUFFICIENT_PERMISSIONS" -> ProceedFragment.show(
                            this@ReportDetailActivity,
                            ProceedFragment.DialogData()
                                .withAction(3)
                                .withTitleResId(R.string.cities_insufficient_permissions)
                                .withTextResId(R.string.cities_insufficient_permissions_advice)
                                .withProceed(R.string.cities_negotiate)
                                .withAbort(R.string.cities_abort)
                                .withImage(R.drawable.icon_permissions)
                        )
                        "ERROR_SHARED_CREATE_USER_BASE_DATA_INCOMPLETE" -> {
                            ProceedFragment.show(
                                this@ReportDetailActivity,
                                ProceedFragment.DialogData()
                                    .withAction(4)
                                    .withTitleResId(R.string.cities_base_data_incomplete)
                                    .withText(asApiError.message)
                                    .withProceed(R.string.cities_complete)
                                    .withAbort(R.string.cities_abort)
                                    .withImage(R.drawable.icon_profile)
                            )
                        }
                        else -> ProceedFragment.show(
                            this@ReportDetailActivity,
                            ProceedFragment.DialogData()
                                .withAction(1)
                                .withText(asApiError.message)
                                .withAbort(android.R.string.ok)
                        )
                    }
                }
                // Re-enabled on both success and error, undoing the disable done in submitComment.
                binding.secondImage.isEnabled = true
            }
        }
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        // A null item at the position does nothing; otherwise the whole thumbnail list opens with
        // the clicked image selected.
        imageAdapter.getItem(position)?.let { item ->
            ImageDetailActivity.start(
                this,
                report.getThumbnails(),
                (item as ImageItem).image
            )
        }
        // Returning false tells the adapter the click was not consumed as a selection.
        return false
    }

    private fun bindReport() {
        // With thumbnails, the photo strip is filled from index 0 and laid out horizontally with
        // space_3x spacing. Without any, the category title loses its top padding.
        if (report.getThumbnails().isNotEmpty()) {
            imageAdapter.addItems(0, report.getThumbnails().map { ImageItem(it) })
            val layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.firstRecyclerView.addItemDecoration(
                LinearSpacingDecoration(
                    intArrayOf(
                        0,
                        resources.getDimensionPixelSize(R.dimen.space_3x),
                        0,
                        0
                    ),
                    false,
                    false
                )
            )
            binding.firstRecyclerView.setLayoutManager(layoutManager)
            binding.firstRecyclerView.adapter = imageAdapter
        } else {
            binding.tvCategoryTitle.setPadding(
                binding.tvCategoryTitle.paddingLeft,
                0,
                binding.tvCategoryTitle.paddingRight,
                binding.tvCategoryTitle.paddingBottom
            )
        }
        binding.tenthText.text = report.title
        binding.seventhText.setText(report.statusTextRes)
        binding.thirdText.text = DateTimeFormats.Formatters.numericDate().format(report.created)
        // The category label and its title are shown only when the category has a name, so a null
        // category hides both.
        binding.tvCategory.setTextOrHide(report.category?.name)
        binding.tvCategoryTitle.setVisibleIf(
            report.category?.name != null
        )
        binding.tvCategory.setVisibleIf(
            report.category?.name != null
        )
        binding.fourthText.text = report.priority.toString()
        binding.ninthText.text = report.text
    }

    private fun toggleDetails() {
        // The tracked action reflects the state before the toggle: HIDE when the panel is open,
        // SHOW when it is closed.
        tracker.track(
            this,
            if (binding.scrollView.visibility == View.VISIBLE) {
                ActionType.HIDE
            } else {
                ActionType.SHOW
            },
            ButtonAction.REPORT_DETAILS
        )
        // Focus and keyboard are cleared first so the input does not keep focus while the panel
        // opens above it.
        binding.etInput.clearFocus()
        AndroidUtils.hideKeyboardFromActivity(this)
        setDetailsVisible(binding.scrollView.visibility != View.VISIBLE)
    }

    private fun setDetailsVisible(visible: Boolean) {
        binding.scrollView.visibility = if (visible) View.VISIBLE else View.GONE
        // Keeps the expand arrow's selected state in step with the panel, so the arrow shows open
        // or closed.
        binding.ivExpand.isSelected = binding.scrollView.visibility == View.VISIBLE
    }

    private fun hideDetails() {
        setDetailsVisible(false)
    }

    private fun submitComment() {
        if (AndroidUtils.isNotBlank(
                binding.etInput.text.toString()
            )
        ) {
            // The send button stays disabled until the reportLoad observer runs, which blocks
            // repeated sends of the same text.
            binding.secondImage.isEnabled = false
            viewModel.refreshReport()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The result is set to OK up front, so the caller started through start with request code
        // 8 receives RESULT_OK however the screen closes.
        setResult(Activity.RESULT_OK)
        // binding must already be set by createContentView at this point, since these reads would
        // otherwise throw.
        hideableViews.add(binding.flHeader)
        hideableViews.add(binding.ivExpand)
        hideableViews.add(binding.flComments)
        hideableViews.add(binding.clInputContainer)
        hideableViews.forEach {
            it.visibility = View.INVISIBLE
        }
        // reportId comes from readExtras and must be set before this call, or the lateinit read
        // throws.
        val query = viewModel.buildCategoryRequest(reportId)
        screenLoadingAnimator.start()
        viewModel.loadUser()
        viewModel.loadCategories(query)
    }

    override fun onDialogPositive(dialogFragment: DialogFragment, action: Int) {
        super.onDialogPositive(dialogFragment, action)
        // 3: permissions dialog, 4: incomplete profile dialog
        when (action) {
            3 -> CitiesApplication.getInstance().logout()
            4 -> MyAccountActivity.start(this)
        }
    }

    override fun onDialogNegative(dialogFragment: DialogFragment, action: Int) {
        super.onDialogNegative(dialogFragment, action)
        // Action 6 closes the screen; other negative answers go only through the base handler.
        if (action == 6) {
            finish()
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // The injected factory is wrapped in SaveStateFactory before viewModels receives it.
        return SaveStateFactory(viewModelFactory)
    }

    private fun openLocation() {
        // The location screen receives a one-element list built from the report's coordinates.
        val coordinates = report.run {
            arrayListOf(LatLng(lat, lon))
        }
        ShowLocationActivity.start(
            this,
            coordinates
        )
    }

    companion object {

        fun start(caller: Activity, id: String?) {
            val intent = Intent(caller, ReportDetailActivity::class.java)
            intent.putExtra("id", id)
            // The id is passed even when null, in which case readExtras returns false.
            caller.startActivityForResult(intent, 8)
        }
    }
}
