/*
 * Runs the eID linking screen, which shows one of four views: a connect prompt, a connecting
 * animation, an embedded web view, or the linked user's details. Button clicks, deep links and
 * web-view callbacks become actions dispatched to the view model. The view model's event stream is
 * collected while the screen is started, and eventListener passes each event to a handler that
 * changes which group is visible, button states and animations. Authorisation either opens an
 * external browser at the context's authorizeUrl when EidFeatureToggle is enabled, or loads the
 * context into wvView. Emitted UI states are only logged.
 */
package com.evtevan.v2.features.eid.ui.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import app.ui.binding.EidScreenBinding
import app.eid.auth.EidAuthentication
import app.eid.auth.EidAuthenticationError
import app.eid.auth.EidContext
import app.eid.auth.EidException
import app.eid.auth.EidUser
import app.eid.auth.SessionStep
import eidhelpers.EidFeatureToggle
import app.errors.messages.ErrorMessageMapper
import eidstate.EidAuthFailed
import eidstate.EidAuthenticate
import eidstate.EidAuthenticated
import eidstate.EidAuthenticating
import eidstate.EidAuthenticationFailed
import eidstate.EidCancel
import eidstate.EidConnectCancelled
import app.eid2.Connected as EidConnected
import eidstate.EidConnecting
import app.eid2.Error as EidError
import app.eid2.EidEvent
import eidstate.EidRetry
import eidstate.EidSyncError
import eidstate.EidSyncRequest
import eidstate.EidSyncStarted
import app.eid2.EidUserUiState
import eidstate.ScaleAwareModel
import app.eid.web.EidListener
import app.extensions.negate
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.config.TimeZones
import images.loadImage
import app.injection2.SaveStateFactory
import io.sentry.Sentry
import io.sentry.SentryLevel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import app.ui2.TextHolder
import timber.log.Timber

/**
 * The fields are lateinit, so injectDependencies must run before viewModel is first read, and
 * createContentView must run before any binding access. Otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
class EIDUserActivity: CitiesBaseActivity() {
    private lateinit var binding: EidScreenBinding
    @Inject lateinit var viewModelFactory: ScaleAwareModel.Factory
    @Inject lateinit var errorHelper: ErrorMessageMapper

    /**
     * Created lazily on first access; the factory lambda reads viewModelFactory at that moment.
     */
    override val viewModel: ScaleAwareModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    override fun injectDependencies() {
        CitiesApplication
            .instance
            .appComponent
            .injectEidUser(this)
    }


    override fun createContentView(): View {
        binding = EidScreenBinding
            .inflate(layoutInflater)

        return binding.root
    }

    override fun setupViews() {
        binding
            .toolbar
            .setToolbarListener(this)

        // Both web-view outcomes become the same actions that checkDeepLink dispatches, so the
        // embedded path and the external-browser path end in one view-model flow.
        binding
            .wvView
            .setListener(object: EidListener {
                override fun onError(eidAuthenticationError: EidAuthenticationError) {
                    viewModel.dispatch(
                        EidAuthenticationFailed(eidAuthenticationError)
                    )
                }

                override fun onSuccess(eidAuthentication: EidAuthentication) {
                    viewModel.dispatch(
                        EidAuthenticate(eidAuthentication)
                    )
                }
            })

        binding
            .saveButton
            .setOnClickListener(::onConnectClick)

        // This opens the rules dialog; a result carrying its request code 13 leads to EidRetry in
        // onFragmentResult.
        binding
            .cancelButton
            .setOnClickListener(::onHelpClick)

        // Taps on the top card dispatch EidCancel; handleAuthenticating disables the card while
        // authentication is in progress.
        binding
            .topCard
            .setOnClickListener(::onCloseClick)
    }

    override fun onContentReady(savedInstanceState: Bundle?) {
        screenLoadingAnimator.attach(binding.root)
        themeColors.applyAnimationFilter(
            binding.lavConnecting, themeColors.accentColor
        )
        // Only a fresh instance reads the launch intent, so a recreated activity does not dispatch
        // the same code a second time.
        if (savedInstanceState == null) {
            checkDeepLink(intent)
        }
    }

    override fun observeFlows() {
        // State collection runs in its own child coroutine because repeatOnLifecycle suspends
        // until the lifecycle is destroyed and would block anything after it. Events are collected
        // only between start and stop, and collection restarts on each start.
        lifecycleScope.launch {
            launch {
                viewModel
                    .state()
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .wrapWithRestoreFlow(this@EIDUserActivity)
                    .collect(stateListener)
            }
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel
                        .events()
                        .collect(eventListener)
                }
            }
        }
    }

    override fun onFragmentResult(childFragment: DialogFragment, requestCode: Int) {
        super.onFragmentResult(childFragment, requestCode)
        // 13 is the request code set in showHelpDialog; the auth-failure dialog uses 10 and so
        // never triggers a retry here.
        if (requestCode == 13)
            viewModel.dispatch(EidRetry)
    }

    /**
     * checkDeepLink is called from here for intents delivered to a running instance, and from
     * onContentReady for the launch intent of a fresh instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkDeepLink(intent)
    }

    private fun onConnectClick(view: View) {
        startConnect()
    }

    private fun onHelpClick(view: View) {
        showHelpDialog()
    }

    private fun onCloseClick(view: View) {
        viewModel.dispatch(
            EidCancel
        )
    }

    /**
     * Only logs; every visible change comes from eventListener instead.
     */
    private val stateListener = object: FlowCollector<EidUserUiState> {
        override suspend fun emit(value: EidUserUiState) {
            Timber.i("""
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent())
        }
    }

    private val eventListener = object: FlowCollector<EidEvent> {
        override suspend fun emit(value: EidEvent) {
            Timber.i("""
        ----------------------------------------
        EVENT
        ${simpleNameOf(value::class)} $value
        """.trimIndent())

            // An event whose type matches no branch is only logged.
            when (value) {
                is EidEvent.InitialDataLoaded -> return handleUserLoaded(value)
                is EidAuthenticating -> return handleAuthenticating(value)
                is EidAuthenticated -> return handleAuthenticated(value)
                is EidSyncError -> return handleSyncError(value)
                is EidSyncRequest -> return handleSyncRequest(value)
                is EidSyncStarted -> return handleSyncStarted(value)
                is EidConnectCancelled -> return handleConnectCancelled(value)
                is EidError -> return handleConnectError(value)
                is EidConnected -> return handleUserRefreshed(value)
                is EidConnecting -> return handleConnecting(value)
                is EidAuthFailed -> return handleAuthFailure(value)
                is EidEvent.ShowError -> return handleEmptyEvent(value)
                is EidEvent.ToggleLoading -> return handleLoadingError(value)
            }
        }
    }

    /**
     * With the toggle on, the session opens outside the app, and the context's second argument is
     * false, matching the contexts checkDeepLink builds. With it off, the embedded web view is
     * used with true.
     */
    private fun startConnect() {
        if (EidFeatureToggle.isEnabled()) {
            val eidContext = EidContext(SessionStep.CONNECT, false)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(eidContext.authorizeUrl)))
        } else {
            showEidWebView(EidContext(SessionStep.CONNECT, true))
        }
    }

    private fun showHelpDialog() {
        ProceedFragment.showInActivity(
            this,
            ProceedFragment.DialogData(
                13,
                TextHolder(R.string.error_title_general_unknown),
                TextHolder(R.string.main_retry),
                TextHolder(R.string.label_eid_rules_title),
                TextHolder(R.string.label_eid_rules_body)
            )
        )
    }

    /**
     * The loading overlay is hidden either way; a null user means nothing is linked yet, so the
     * connect prompt is shown.
     */
    private fun handleUserLoaded(event: EidEvent.InitialDataLoaded) {
        screenLoadingAnimator
            .hide()

        val eidUser = event.eidUser
        if (eidUser == null) {
            showConnectState()
        } else {
            showUser(eidUser)
        }
    }

    /**
     * Leaves only grUser visible, sets the surface background, and fills the labels from the user.
     */
    private fun showUser(eidUser: EidUser) {
        binding
            .root
            .setBackgroundColor(themeColors.surfaceColor)

        binding
            .tertiaryPhoto
            .loadImage(eidUser.image)

        binding
            .actionText
            .setTextOrHide(eidUser.lastname)

        binding
            .errorText
            .setTextOrHide(eidUser.firstname)

        val dob = TimeZones.DateFormats.monthDayYear
            .format(eidUser.birthDate)

        // The title is shown only when the formatted birth date is non-null.
        binding
            .tvBirthDateTitle
            .setVisibleIf(
                dob != null
            )

        binding
            .bodyText
            .setTextOrHide(dob)

        val zip = eidUser
            .mainAddress
            ?.postalCode

        // A user with no mainAddress, or an address with no postalCode, gives null here, which
        // hides the residence title.
        binding
            .tvResidenceTitle
            .setVisibleIf(
                zip != null
            )

        binding
            .counterText
            .setTextOrHide(zip)

        binding
            .noteText
            .setText(
                TimeZones.DateFormats.monthDayYearTime
                    .format(eidUser.lastSyncedAt)
            )

        // Connecting is disabled because a user is already linked; cancelButton stays enabled
        // because it is the control that handleSyncStarted puts into its loading state.
        binding
            .saveButton
            .isEnabled = false

        binding
            .cancelButton
            .isEnabled = true

        binding
            .grConnecting
            .setGone()

        binding
            .wvView
            .setGone()

        binding
            .grUser
            .setVisible()

        binding
            .grConnect
            .setGone()

        // The SYNC context is loaded while the web view is still gone; showEidWebView only reveals
        // it later.
        binding
            .wvView
            .loadContext(EidContext(SessionStep.SYNC, true))
    }

    /**
     * Leaves only grConnect visible with saveButton enabled, and loads the embedded CONNECT
     * context into the hidden web view.
     */
    private fun showConnectState() {
        binding
            .root
            .setBackgroundColor(themeColors.dimmedColor())

        binding
            .saveButton
            .isEnabled = true

        binding
            .cancelButton
            .isEnabled = false

        binding.grConnecting.setGone()
        binding.wvView.setGone()
        binding.grUser.setGone()
        binding.grConnect.setVisible()

        binding
            .wvView
            .loadContext(EidContext(SessionStep.CONNECT, true))
    }

    /**
     * Only switches groups; handleConnecting sets the button and animation state around this call.
     */
    private fun showConnecting() {
        binding.wvView.setGone()
        binding.grUser.setGone()
        binding.grConnect.setGone()
        binding.grConnecting.setVisible()
    }

    private fun handleEmptyEvent(event: EidEvent.ShowError) {
    }

    /**
     * Both buttons are disabled while the web view is visible, so no click can start another
     * connect or open the dialog.
     */
    private fun showEidWebView(eidContext: EidContext) {
        binding
            .root
            .setBackgroundColor(themeColors.dimmedColor())

        binding
            .saveButton
            .isEnabled = false

        binding
            .cancelButton
            .isEnabled = false

        binding.grConnecting.setGone()
        binding.wvView.setVisible()
        binding.grUser.setGone()
        binding.grConnect.setGone()
        // Loaded again: after a refused code the view is left on a blank page.
        binding.wvView.loadContext(eidContext)
    }

    /**
     * Shows or hides the loading overlay according to the event's loading flag.
     */
    private fun handleLoadingError(event: EidEvent.ToggleLoading) {
        screenLoadingAnimator
            .setLoading(event.loading)
    }

    /**
     * Maps a deep link to a session step and dispatches success or failure. "connect" is tested
     * before "sync", so a path containing both gives CONNECT, and a path with neither is ignored.
     * Example: path /eid/sync?code=abc gives SYNC and EidAuthenticate with "abc".
     */
    private fun checkDeepLink(intent: Intent) {
        Timber.d("checkDeepLink: ${intent.data}")

        if (intent.data == null) return

        val link = Uri.parse(intent.dataString)
        val isConnect = link.path?.contains("connect") == true
        val sessionStep = if (isConnect) {
            SessionStep.CONNECT
        } else if (link.path?.contains("sync") == true) {
            SessionStep.SYNC
        } else {
            return
        }

        val code = link.getQueryParameter("code")
        if (code != null) {
            viewModel.dispatch(
                EidAuthenticate(
                    EidAuthentication(
                        code,
                        EidContext(sessionStep, false)
                    )
                )
            )
        } else {
            // Without a code, a missing error_description defaults to "error" and a missing error
            // defaults to "invalid_request". For example, /eid/connect with no query fails as
            // invalid_request on CONNECT.
            viewModel.dispatch(
                EidAuthenticationFailed(
                    EidAuthenticationError(
                        link.getQueryParameter("error_description") ?: "error",
                        EidContext(sessionStep, false),
                        link.getQueryParameter("error") ?: "invalid_request"
                    )
                )
            )
        }
    }

    /**
     * Every failure is reported to Sentry as a warning before branching. The message is parsed
     * twice: detail chooses the branch, and failure feeds the mapped dialog.
     */
    private fun handleAuthFailure(event: EidAuthFailed) {
        val failure = EidException.parse(
            event.failure.message
        )

        val detail = EidException.parseDetail(event.failure.message)

        Sentry.captureMessage("EID Authentication Failed: ${event.failure.message}", SentryLevel.WARNING)

        // A user cancellation only stops the animation and re-enables the top card, with no
        // dialog.
        if (detail is EidException.UserCancellationException) {
            binding
                .successAnimation
                .cancelAnimation()

            binding
                .topCard
                .isEnabled = true

            return
        }

        // Local errors show EIDFragment instead of the mapped error dialog.
        if (detail is EidException.LocalError) {
            EIDFragment.show(this)
            return
        }

        val errorData = errorHelper
            .mapValidationMessage(failure)

        MessageDialogFragment.showErrorDialogForActivity(
            this, errorData, 10
        )
    }

    /**
     * showUser has already disabled saveButton; reset is then applied to the loading state that
     * handleConnecting started.
     */
    private fun handleUserRefreshed(event: EidConnected) {
        showUser(event.eidUser)
        binding.saveButton.reset()
    }

    private fun handleConnecting(event: EidConnecting) {
        binding.saveButton.isEnabled = false
        binding.saveButton.showLoading()
        binding.lavConnecting.playAnimation()
        showConnecting()
    }

    /**
     * No request code is passed here, so closing this dialog never dispatches EidRetry; the save
     * button is reset and re-enabled so connecting can be tried again.
     */
    private fun handleConnectError(event: EidError) {
        MessageDialogFragment.showErrorDialogForActivity(
            this,
            event.errorData
        )

        binding.saveButton.reset()
        binding.saveButton.isEnabled = true
    }

    /**
     * Returns to the connect prompt; cancelButton gets the same reset call that saveButton gets
     * after its showLoading.
     */
    private fun handleConnectCancelled(event: EidConnectCancelled) {
        showConnectState()
        binding.cancelButton.reset()
    }

    private fun handleSyncStarted(event: EidSyncStarted) {
        binding.cancelButton.isEnabled = false
        binding.cancelButton.showLoading()
    }

    /**
     * The context's second argument is the negated toggle: toggle on gives false with the external
     * browser, toggle off gives true with the embedded view. This is the same pairing startConnect
     * uses.
     */
    private fun handleSyncRequest(event: EidSyncRequest) {
        binding.successAnimation.playAnimation()

        val context = EidContext(
            SessionStep.SYNC,
            EidFeatureToggle
                .isEnabled()
                .negate()
        )

        if (EidFeatureToggle.isEnabled()) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.authorizeUrl)))
        } else {
            showEidWebView(context)
        }
    }

    /**
     * Undoes handleAuthenticating (top card re-enabled, animation stopped) before showing the
     * error.
     */
    private fun handleSyncError(event: EidSyncError) {
        binding.topCard.isEnabled = true
        binding
            .successAnimation
            .cancelAnimation()

        MessageDialogFragment.showErrorDialogForActivity(
            this,
            event.errorData
        )
    }

    /**
     * Undoes handleAuthenticating, then shows the returned user, which also loads the SYNC
     * context.
     */
    private fun handleAuthenticated(event: EidAuthenticated) {
        binding.topCard.isEnabled = true
        binding
            .successAnimation
            .cancelAnimation()

        showUser(event.eidUser)
    }

    /**
     * Disabling the top card stops EidCancel from being dispatched mid-authentication; the
     * animation runs until a later auth, sync or cancellation event stops it.
     */
    private fun handleAuthenticating(event: EidAuthenticating) {
        binding
            .topCard
            .isEnabled = false

        binding
            .successAnimation
            .playAnimation()
    }

    companion object
}
