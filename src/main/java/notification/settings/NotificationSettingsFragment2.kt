/*
 * Runs a push-notification health check in a dismissable dialog and shows the outcome. bindData
 * shows the loading section and asks PushTestViewModel for a token update. observeState collects
 * the view model's uiState while the fragment is at least started, and each FCMTokenValid state
 * reaches updateState. updateState picks one of five result screens by Play services availability,
 * token validity, Android version and notification permission. Every result screen rewrites the
 * same labels, icon and button in the shared binding and rebinds the button's click handler, so
 * the button's action follows the last screen shown.
 */
package notification.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.failure.Failure
import app.injection2.SaveStateFactory
import app.notifications.areNotificationsEnabled
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ClickableListenerSpan
import app.permissions.LocationPermissionHelper
import app.relations4.FcmTokenState
import app.relations4.PushTestViewModel
import app.ui.AndroidUtils
import app.ui.binding.ScrollFormBinding4
import app.ui.images.loadResource
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.ColorStyle
import com.evtevan.v2.core.ui.views.TextView
import com.evtevan.v2.core.ui.views.button.Button
import com.evtevan.v2.features.user.ui.screens.SupportActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shown through showIn. The view model is built lazily by SaveStateFactory from the injected
 * factory, so factory must be injected before viewModel is first read.
 */
class NotificationSettingsFragment2 : BaseFragment() {

    @Inject
    lateinit var factory: PushTestViewModel.Factory

    override val viewModel: PushTestViewModel by viewModels { SaveStateFactory(factory) }
    lateinit var binding: ScrollFormBinding4

    /**
     * Registered as a field initializer, so the launcher exists before the fragment reaches
     * STARTED, as the Activity Result API requires; the result goes to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onPermissionResult(granted) }

    /**
     * Set only while attached to an Activity context and cleared again in onDetach.
     */
    private var activityWrapper: LocationPermissionHelper? = null

    companion object {
        /**
         * Skips showing when a fragment with this tag already sits in the parent's child manager,
         * so repeated calls open only one dialog; the back-stack entry lets Back pop it.
         */
        fun showIn(parentFragment: Fragment) {
            val fragmentTag = "notification_settings"
            if (parentFragment.childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                val transaction = parentFragment.childFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                newInstance().show(transaction, fragmentTag)
            }
        }

        fun newInstance(): NotificationSettingsFragment2 {
            return NotificationSettingsFragment2()
        }
    }

    /**
     * Hides the support-link label and points the button at onResolveClick.
     */
    private fun showSuccessState() {
        with(binding) {
            labelTwo.setGone()
            labelFour.text = getString(R.string.push_test_status_success_subtitle)
            labelThree.text = getString(R.string.push_test_status_error_resolve_title)
            iconTwo.colorStyle = ColorStyle.SUCCESS
            iconTwo.loadResource(R.drawable.ic_success_v2)
            button.apply {
                text = getString(R.string.push_test_status_error_resolve_button)
                setOnClickListener(::onResolveClick)
                setVisible()
            }
        }
    }

    /**
     * Asks the view model to send a test push, then shows labelTwo with a support link. The span
     * starts after the description and its trailing space: with a 20-character description,
     * linkStart is 21 and the span covers the link text from 21 to the builder's end.
     */
    private fun onResolveClick(view: View) {
        viewModel.onUserAction(PushTestViewModel.UserAction.SendTestPushNotification)
        binding.labelTwo.apply {
            val sb = SpannableStringBuilder()
            sb.append(getString(R.string.push_test_status_error_description_five))
                .append(" ")
            val linkStart = sb.length
            val clickableSpan = ClickableListenerSpan { openSupportLink(this@apply, it) }
            sb.append(getString(R.string.push_test_status_error_eleven))
            sb.setSpan(clickableSpan, linkStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // The SPANNABLE buffer type keeps the clickable span attached to the shown text.
            setText(sb, android.widget.TextView.BufferType.SPANNABLE)
            setVisible()
        }
    }

    /**
     * Opens SupportActivity from the label's context, then closes this dialog.
     */
    private fun openSupportLink(textView: TextView, view: View) {
        SupportActivity.start(textView.context)
        dismiss()
    }

    /**
     * The shown text is the same whatever failure holds; the button is rebound to onRetryClick.
     */
    private fun showErrorState(failure: Failure?) {
        with(binding) {
            labelFour.text = getString(R.string.push_test_status_error_title)
            labelThree.text = getString(R.string.push_test_status_error_description_four)
            iconTwo.colorStyle = ColorStyle.ERROR
            iconTwo.loadResource(R.drawable.ic_cancel_v2)
            button.apply {
                text = getString(R.string.push_test_status_error_button)
                setOnClickListener(::onRetryClick)
                setVisible()
            }
        }
    }

    /**
     * Clears the icon and defers startLoading through post until after this click handler returns.
     * It then requests a fresh token, whose next FCMTokenValid state redraws the screen through
     * updateState.
     */
    private fun onRetryClick(view: View) {
        binding.iconTwo.setImageDrawable(null)
        binding.iconTwo.post(::startLoading)
        viewModel.onUserAction(PushTestViewModel.UserAction.UpdateFCMToken())

        binding.labelTwo.apply {
            val sb = SpannableStringBuilder()
            sb.append(getString(R.string.push_test_status_error_description_eleven))
                .append(" ")
            val linkStart = sb.length
            val clickableSpan = ClickableListenerSpan { openSupportFromLink(this@apply, it) }
            sb.append(getString(R.string.push_test_status_error_eleven))
            sb.setSpan(clickableSpan, linkStart, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            setText(sb, android.widget.TextView.BufferType.SPANNABLE)
            setVisible()
        }
    }

    private fun startLoading() {
        binding.iconTwo.startProgress()
    }

    /**
     * Same behaviour as openSupportLink, reached from the link built in onRetryClick.
     */
    private fun openSupportFromLink(textView: TextView, view: View) {
        SupportActivity.start(textView.context)
        dismiss()
    }

    /**
     * Final screen when Google Play services are missing: the button is hidden, so only labelOne's
     * dismiss action remains.
     */
    private fun showResolveBlocked() {
        with(binding) {
            labelTwo.setGone()

            labelFour.text =
                getString(R.string.push_test_status_google_play_not_available_title)
            labelThree.text =
                getString(R.string.push_test_status_google_play_not_available_description)

            iconTwo.colorStyle = ColorStyle.ERROR
            iconTwo.loadResource(R.drawable.ic_cancel_v2)

            button.apply {
                setGone()
            }
        }
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * Used below Android 13 when notifications are off. No runtime notification permission exists
     * there, so the button opens the app's system settings instead.
     */
    private fun showSettingsPrompt() {
        binding.labelTwo.setGone()
        with(binding) {
            labelFour.text =
                getString(R.string.push_test_status_google_play_warning_title)
            labelThree.text =
                getString(R.string.push_test_status_google_play_warning_description)
            iconTwo.colorStyle = ColorStyle.ERROR
            iconTwo.loadResource(R.drawable.ic_cancel_v2)
            button.apply {
                text = getString(R.string.globals_settings)
                setOnClickListener { openAppSettings(button, it) }
                setVisible()
            }
        }
    }

    private fun openAppSettings(button: Button, view: View) {
        AndroidUtils.openAppSettings(button.context)
    }

    /**
     * Android 13 and later: the button launches the POST_NOTIFICATIONS request, whose outcome goes
     * to onPermissionResult.
     */
    private fun showPermissionPrompt() {
        binding.labelTwo.setGone()
        with(binding) {
            labelFour.text =
                getString(R.string.push_test_status_permission_error_title)
            labelThree.text =
                getString(R.string.push_test_status_permission_error_description)

            iconTwo.colorStyle = ColorStyle.ERROR
            iconTwo.loadResource(R.drawable.ic_cancel_v2)

            button.apply {
                text = getString(R.string.push_test_status_permission_error_button)
                setOnClickListener(::requestPermission)
                setVisible()
            }
        }
    }

    private fun requestPermission(view: View) {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * A grant shows success directly without a new token check; a denial sends the user to app
     * settings.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            showSuccessState()
        } else {
            AndroidUtils.openAppSettings(context)
        }
    }

    /**
     * Logs every emitted state but acts only on FCMTokenValid. Any other FcmTokenState leaves the
     * current screen as it is.
     */
    private val eventCollector = FlowCollector<FcmTokenState> {
        Timber.d(
            """
        ----------------------------------------
        EVENT
        ${simpleNameOf(it::class)} $it
        """.trimIndent()
        )
        when (it) {
            is FcmTokenState.FCMTokenValid -> {
                updateState(it)
            }
        }
    }

    /**
     * Returns without change when detached. Checks run in priority order: missing Play services
     * wins over a bad token, which wins over permission. For example, Play services present, token
     * valid, API 33 and notifications off lead to showPermissionPrompt; the same on API 32 lead to
     * showSettingsPrompt.
     */
    private fun updateState(state: FcmTokenState.FCMTokenValid) {
        val context = context ?: return

        val googlePlayServicesAvailable = AndroidUtils.isGooglePlayServicesAvailable(context)
        val fcmTokenStatus = state.isValid
        val notificationPermissionGranted = areNotificationsEnabled(requireContext())

        if (!googlePlayServicesAvailable) {
            showResolveBlocked()
        } else if (!fcmTokenStatus) {
            showErrorState(state.failure)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (notificationPermissionGranted) {
                showSuccessState()
            } else {
                showPermissionPrompt()
            }
        } else {
            if (notificationPermissionGranted) {
                showSuccessState()
            } else {
                showSettingsPrompt()
            }
        }

        // Whichever screen was chosen, the loading section is swapped for the result section and
        // its spinner stopped.
        with(binding) {
            iconOne.stopProgress()
            sectionOne.setGone()
            sectionTwo.setVisible()
        }
    }

    override fun setupListeners() {
        binding.labelOne.setOnClickListener(::onDismissClick)
    }

    /**
     * Starts in the loading section with iconOne spinning until updateState swaps the sections.
     */
    override fun bindData(savedInstanceState: Bundle?) {
        with(binding) {
            sectionOne.setVisible()
            sectionTwo.setGone()
            iconOne.startProgress()
        }
        viewModel.onUserAction(PushTestViewModel.UserAction.UpdateFCMToken())

    }

    /**
     * Requests a token update with true, unlike bindData and onRetryClick, which use the default
     * argument.
     */
    override fun refreshOnStart() {
        viewModel.onUserAction(PushTestViewModel.UserAction.UpdateFCMToken(true))
    }

    override fun observeState() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the fragment drops below STARTED and
            // restarts it on each return, so no screen updates arrive while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(eventCollector) }
            }
        }
    }

    /**
     * Fills factory, which the lazy viewModel delegate needs on first access.
     */
    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectNotificationSettings2(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and assigned only here, so every method touching views needs the
        // view created first.
        binding = ScrollFormBinding4.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) activityWrapper = LocationPermissionHelper(context)
    }

    override fun onDetach() {
        activityWrapper = null
        super.onDetach()
    }

}
