/*
 * Shows a garbage calendar's web page and lets the user subscribe to that calendar or download it.
 * readArguments takes the calendar id and URL from the intent that start builds. observeViewModel
 * then creates the download request for that id, and onResume asks the view model to load again.
 * The loaded profile sets the subscription icon, depending on whether the profile already holds
 * this calendar. A download tap shows a loading dialog and submits the request. The URL result
 * then either opens the link or shows an error, and in both cases it closes the loading dialog.
 */
package com.evtevan.cities.features.services._features.garbage_calendar.ui.screens

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelLazy
import app.backpress.ActivityBackHandler
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.BaseWebActivity
import app.ui.binding.ToolbarWebBinding
import app.coupons2.GarbageCalendarPdfPath
import app.ui.images.loadResource
import app.injection2.SaveStateFactory
import javax.inject.Inject
import app.loading.dialog.LoadingDialogFragment
import app.model3.UserProfile
import app.ui2.Resource
import app.ui2.TextHolder
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import app.ui.IntentLauncher
import app.ui.ReviewPrompter
import app.ui.AndroidUtils.isNotBlank
import app.ui.AndroidUtils.showMessageDialog
import app.viewmodel.FormViewModel

class GarbageWebViewActivity : BaseWebActivity(), DialogInterface.OnCancelListener {
    private lateinit var binding: ToolbarWebBinding

    @Inject
    lateinit var viewModelFactory: FormViewModel.FormViewModelFactory

    @Inject
    lateinit var inAppReview: ReviewPrompter
    /**
     * Built from calendarId in observeViewModel and submitted on each download tap; it is null
     * until then.
     */
    private var calendarHandle: GarbageCalendarPdfPath? = null
    private lateinit var calendarId: String
    private lateinit var url: String
    private var title: String? = null
    /**
     * The factory lambda runs only when viewModel is first read, so viewModelFactory must already
     * be injected by then.
     */
    private val viewModelLazy: Lazy<FormViewModel> = ViewModelLazy(
        FormViewModel::class,
        { viewModelStore },
        { SaveStateFactory(viewModelFactory) },
        { defaultViewModelCreationExtras }
    )

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override val viewModel: FormViewModel get() = viewModelLazy.value

    override fun readArguments(savedInstanceState: Bundle?): Boolean {
        // calendar_id and url are required, and a missing one returns false; title may be absent.
        calendarId = intent.getStringExtra("calendar_id") ?: return false
        url = intent.getStringExtra("url") ?: return false
        title = intent.getStringExtra("title")
        return true
    }

    override fun setupListeners() {
        // shareIcon opens the subscription screen, and backIcon starts the download flow.
        binding.shareIcon.setOnClickListener(this::onSubscribeClicked)
        binding.backIcon.setOnClickListener(this::onDownloadClicked)
        binding.toolbar.setToolbarListener(ActivityBackHandler(this))
    }

    override fun observeViewModel() {
        // Needs calendarId, so readArguments must have succeeded before this runs.
        calendarHandle = viewModel.createRequest(calendarId)

        viewModel.loadTrigger.observe(this, this::handlePlansLoaded)
        viewModel.result.observe(this, this::handleUrlLoaded)
    }

    override fun createContentView(): View {
        binding = ToolbarWebBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Cancelling a dialog that reports here, such as the loading one, stops the pending download.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.cancelDownload()
    }

    override fun onCreate(_savedInstanceState: Bundle?) {
        super.onCreate(_savedInstanceState)
        // The Activity Result API requires registration before the activity is started; a
        // RESULT_OK result triggers the review prompt.
        activityResultLauncher = registerForActivityResult(StartActivityForResult())
        { result ->
            if (result.resultCode == RESULT_OK) {
                requestInAppReview()
            }
        }
        // binding and url are lateinit, so both must already hold values here or this line throws.
        setupWebView(binding.wvWebview, url)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the load is requested again each time the screen returns to the
        // foreground.
        viewModel.load()
    }

    override fun inject() {
        CitiesApplication.getInstance().appComponent.injectGarbageWebView(this)
    }

    private fun dismissLoading() {
        val fragment = this.supportFragmentManager.findFragmentByTag("loading")
        // Does nothing when no fragment carries the tag "loading" or the fragment found is not an
        // AppCompatDialogFragment.
        if (fragment != null && fragment is AppCompatDialogFragment) {
            fragment.dismiss()
        }
    }

    private fun onSubscribeClicked(view: View) {
        openSubscriptionScreen()
    }

    private fun onDownloadClicked(view: View) {
        trackDownloadClick()
    }

    private fun trackDownloadClick() {
        getTracker().trackEvent(this, ActionType.CLICK, ButtonAction.DOWNLOAD_GARBAGE_CALENDAR)
        showDownloadDialog()
    }

    private fun openSubscriptionScreen() {
        EvneNorSubscriptionActivity.start(this, (calendarId))
    }

    private fun handlePlansLoaded(liveDataWrapper: Resource<UserProfile>) {
        // On error, the icon keeps its current state.
        if (liveDataWrapper.isError()) return
        val garbageCalendars = liveDataWrapper.data.garbageCalendars
        // For example, profile calendar ids [A, B] with calendarId B give true, which selects the
        // notifications-off icon.
        val isHidden = garbageCalendars.any { it.calendarId == calendarId }
        updateSubscriptionIcon(isHidden)
    }

    private fun handleUrlLoaded(stringLiveDataWrapper: Resource<String>) {
        val event = stringLiveDataWrapper.event
        // Pending results are ignored, so the loading dialog stays up until a final result
        // arrives.
        if (event.status.isPending()) return
        // A success with blank data takes the error branch, and both branches close the loading
        // dialog.
        if (!stringLiveDataWrapper.isError() && isNotBlank(stringLiveDataWrapper.data)) {
            IntentLauncher.openUrl(this, stringLiveDataWrapper.data)
            dismissLoading()
        } else {
            showMessageDialog(this, stringLiveDataWrapper.error.message)
            dismissLoading()
        }
    }

    private fun updateSubscriptionIcon(isHidden: Boolean) {
        // Made visible here, so the icon appears only after a profile result without error.
        binding.shareIcon.visibility = View.VISIBLE
        if (isHidden) {
            loadResource(binding.shareIcon, R.drawable.ic_notification_off)
        } else {
            loadResource(binding.shareIcon, R.drawable.ic_notifications)
        }
    }

    private fun showDownloadDialog() {
        // The dialog is shown before submitting so that handleUrlLoaded has a dialog to dismiss.
        LoadingDialogFragment.show(this, TextHolder(R.string.msg_garbage_loading))
        viewModel.submit(calendarHandle)
    }

    private fun requestInAppReview() {
        inAppReview.requestReview(this)
    }

    companion object {
        /**
         * Opens a url in the web view of a garbage calendar.
         *
         * @param context    - the context used to start the Activity.
         * @param url        - the url address to load.
         * @param title      - the title passed to the screen.
         * @param calendarId - the id of the garbage calendar.
         */
        fun start(
            context: Context, url: String, title: String?,
            calendarId: String
        ) {
            // The extra keys must match those readArguments reads; a null title is stored and read
            // back as null.
            val intent = Intent(context, GarbageWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("calendar_id", calendarId)
            context.startActivity(intent)
        }
    }
}
