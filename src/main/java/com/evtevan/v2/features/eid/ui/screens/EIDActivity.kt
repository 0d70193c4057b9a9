/*
 * Runs the eID sign-in flow. On a fresh start it sends Start to the view model, then handles each
 * one-time effect from the view model's action stream. An effect can swap the fragment in the
 * single content container, show a dialog, open the browser, or leave for the main or onboarding
 * screen. The browser's return arrives through onNewIntent, where the query of the returned URI
 * becomes either a credentials action or an error action. State emissions are only logged. The
 * injected fields must be set before viewModel is first read, since its factory reads
 * viewModelFactory.
 */
package com.evtevan.v2.features.eid.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pagepost.ui.CitiesBaseActivity
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2
import com.evtevan.v2.main.ui.screens.MainActivity
import app.ui.binding.FragmentContainerBinding
import app.eid.auth.EidAuthenticationError
import app.eid.auth.EidContext
import app.eid.auth.EidCredentials
import app.eid.auth.EidException
import app.eid.auth.SessionStep
import app.errors.messages.ErrorMessageMapper
import app.failure.Failure
import app.onboarding.EidFragment
import app.onboarding.LoadingFragment
import app.onboarding.SignInFragment
import app.onboarding.TermsFragment
import app.eid2.ErrorEffect as AuthFailed
import app.eid2.EidLoginAction as CredentialsReceived
import app.eid2.UserAction as EidAction
import app.eid2.EidEffect as EidEvent
import app.eid2.EidLoginViewModel
import app.eid2.EidResult
import app.eid2.EidSucceeded
import app.eid2.EidUiState
import app.eid2.EidAuthFailed as ErrorReceived
import app.eid2.ConfigEffect as FlagNavigation
import app.eid2.CreateUserEffect as NavigateAfterAuth
import app.eid2.ErrorMessageEffect as ShowErrorDialog
import app.eid2.ForwardEffect as ShowTextDialog
import app.extensions.simpleNameOf
import app.extensions.startActivityWith
import io.sentry.Sentry
import io.sentry.SentryLevel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.ui2.TextHolder
import timber.log.Timber
import app.injection2.SaveStateFactory

/**
 * EID authentication activity.
 */
class EIDActivity : CitiesBaseActivity() {

    // ═══════════════════════════════════════════════════════════════════════════
    // DEPENDENCIES
    // ═══════════════════════════════════════════════════════════════════════════

    @Inject
    lateinit var viewModelFactory: EidLoginViewModel.Factory

    /**
     * handleAuthFailure uses this mapper to turn the parsed failure text into error dialog data.
     * Only failures that are neither a user cancellation nor a local error reach it.
     */
    @Inject
    lateinit var eidErrorHelper: ErrorMessageMapper

    // ═══════════════════════════════════════════════════════════════════════════
    // VIEW MODEL
    // ═══════════════════════════════════════════════════════════════════════════

    override val viewModel: EidLoginViewModel by viewModels(
        factoryProducer = { createViewModelFactory(this) }
    )

    // ═══════════════════════════════════════════════════════════════════════════
    // VIEWS
    // ═══════════════════════════════════════════════════════════════════════════

    private lateinit var binding: FragmentContainerBinding

    // ═══════════════════════════════════════════════════════════════════════════
    // LIFECYCLE
    // ═══════════════════════════════════════════════════════════════════════════

    override fun injectDependencies() {
        // This fills viewModelFactory and eidErrorHelper from the application component. The
        // viewModel delegate reads viewModelFactory lazily, so this has to run before the first
        // viewModel access.
        CitiesApplication.instance.appComponent.injectEid(this)
    }

    override fun createContentView(): View {
        // binding is kept because handleLoginRedirect posts onto binding.root, so it must be set
        // before any LoginRedirect effect arrives.
        binding = FragmentContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupBackPressed() {
        // A back press pops the fragment back stack first and finishes the activity only when the
        // stack is empty; see handleBackPressed.
        onBackPressedDispatcher.addCallback { handleBackPressed(this@EIDActivity) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fresh start or no restored fragments → start the EID flow
        if (savedInstanceState == null || supportFragmentManager.fragments.isEmpty()) {
            // Start is sent on a first launch and also after a restore that brought back no
            // fragments, so the container is not left empty. When fragments were restored, the
            // view model is not restarted and the restored screen stays.
            viewModel.onUserAction(EidAction.Start)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only onNewIntent calls handleDeepLink in this class. A redirect URI is therefore read
        // only when an existing instance receives a new intent.
        handleDeepLink(intent)
    }

    override fun onRestoreState(savedInstanceState: Bundle?): Boolean {
        return super.onRestoreState(savedInstanceState)
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // EVENT HANDLING
    // ═══════════════════════════════════════════════════════════════════════════

    override fun observeEvents() {
        lifecycleScope.launch {
            // UI State (lifecycle-aware + restore-aware)
            launch {
                // State is collected only while the activity is at least STARTED and passes
                // through wrapWithRestoreFlow before reaching stateLogger. stateLogger only logs,
                // so no UI is drawn from state here.
                viewModel.currentState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).wrapWithRestoreFlow(this@EIDActivity).collect(stateLogger)
            }

            // One-time Events (lifecycle-aware)
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection when the activity drops below STARTED
                // and starts a fresh one when it returns. Fragment transactions driven by effects
                // therefore run only while started.
                launch { viewModel.actions.collect(eventHandler) }
            }
        }
    }

    private val stateLogger = object : FlowCollector<EidUiState> {
        override suspend fun emit(value: EidUiState) {
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent()
            )
        }
    }

    private val eventHandler = object : FlowCollector<EidEvent> {
        override suspend fun emit(value: EidEvent) {
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${simpleNameOf(value::class)} $value
        """.trimIndent()
            )
            // The when has no else branch and is used as a statement. An effect type not listed is
            // logged above and otherwise ignored. Branches are checked in order and the first
            // matching type wins.
            when (value) {
                is EidEvent.BackStackFragment ->
                    dispatchBackStackFragment(this@EIDActivity, value)

                is EidEvent.Navigation.ResultFragment ->
                    dispatchResultFragment(this@EIDActivity, value)

                is EidEvent.Navigation.LoginRedirect ->
                    dispatchLoginRedirect(this@EIDActivity, value)

                is EidResult ->
                    dispatchEntryFragment(this@EIDActivity, value)

                is EidSucceeded ->
                    dispatchLoginPrompt(this@EIDActivity, value)

                is AuthFailed ->
                    dispatchAuthFailed(this@EIDActivity, value)

                is ShowTextDialog ->
                    dispatchTextDialog(this@EIDActivity, value)

                is ShowErrorDialog ->
                    dispatchErrorDialog(this@EIDActivity, value)

                is FlagNavigation ->
                    dispatchFlagNavigation(this@EIDActivity, value)

                is NavigateAfterAuth ->
                    dispatchNavigation(this@EIDActivity, value)
            }
        }
    }

    /**
     * Each dispatch helper takes the activity explicitly but only forwards the effect to the one
     * matching private renderer on it.
     */
    private fun dispatchBackStackFragment(activity: EIDActivity, value: EidEvent.BackStackFragment) {
        activity.showBackStackFragment(value)
    }

    private fun dispatchResultFragment(activity: EIDActivity, value: EidEvent.Navigation.ResultFragment) {
        activity.showResultFragment(value)
    }

    private fun dispatchLoginRedirect(activity: EIDActivity, value: EidEvent.Navigation.LoginRedirect) {
        activity.handleLoginRedirect(value)
    }

    private fun dispatchEntryFragment(activity: EIDActivity, value: EidResult) {
        activity.showEntryFragment(value)
    }

    private fun dispatchLoginPrompt(activity: EIDActivity, value: EidSucceeded) {
        activity.showLoginFragment(value)
    }

    private fun dispatchAuthFailed(activity: EIDActivity, value: AuthFailed) {
        activity.handleAuthFailure(value)
    }

    private fun dispatchTextDialog(activity: EIDActivity, value: ShowTextDialog) {
        activity.showTextDialog(value)
    }

    private fun dispatchErrorDialog(activity: EIDActivity, value: ShowErrorDialog) {
        activity.showErrorDialog(value)
    }

    private fun dispatchFlagNavigation(activity: EIDActivity, value: FlagNavigation) {
        activity.handleFlagNavigation(value)
    }

    private fun dispatchNavigation(activity: EIDActivity, value: NavigateAfterAuth) {
        activity.handleNavigation(value)
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // UI UPDATERS (Effect Rendering)
    // ═══════════════════════════════════════════════════════════════════════════

    private fun showEntryFragment(event: EidResult) {
        // TermsFragment replaces whatever fills content_fragment without a back stack entry, so a
        // back press from here finishes the activity. Its tag is the class name.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_fragment, TermsFragment::class.java, Bundle(), TermsFragment::class.java.name)
            .setReorderingAllowed(true)
            .commit()
    }

    private fun showBackStackFragment(event: EidEvent.BackStackFragment) {
        // This is the only transaction in this class that adds a back stack entry. A back press
        // from SignInFragment therefore pops to the previous screen instead of finishing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_fragment, SignInFragment::class.java, Bundle(), SignInFragment::class.java.name)
            .addToBackStack(SignInFragment::class.java.name)
            .setReorderingAllowed(true)
            .commit()
    }

    private fun showResultFragment(event: EidEvent.Navigation.ResultFragment) {
        // EidFragment replaces the current content with no back stack entry, like the entry
        // screen.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_fragment, EidFragment::class.java, Bundle(), EidFragment::class.java.name)
            .setReorderingAllowed(true)
            .commit()
    }

    private fun showLoginFragment(event: EidSucceeded) {
        // On success, content_fragment shows LoadingFragment, the same screen launchLoginRedirect
        // shows while the browser is open.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_fragment, LoadingFragment::class.java, Bundle(), LoadingFragment::class.java.name)
            .setReorderingAllowed(true)
            .commit()
    }

    private fun showTextDialog(event: ShowTextDialog) {
        // The effect's text is turned into a String and wrapped in a new TextHolder for the
        // dialog.
        MessageDialogFragment.showTextDialogForActivity(this, TextHolder(event.text.toString()))
    }

    private fun showErrorDialog(event: ShowErrorDialog) {
        // Unlike handleAuthFailure, this passes no request code.
        MessageDialogFragment.showErrorDialogForActivity(this, event.data)
    }

    private fun handleNavigation(event: NavigateAfterAuth) {
        navigateAfterAuth(event.loggedIn)
    }

    private fun handleFlagNavigation(event: FlagNavigation) {
        // Both navigation effects end in navigateAfterAuth. Here the deciding flag is whether the
        // returned user has completed the initial setup.
        navigateAfterAuth(event.result.user.hasCompletedInitial())
    }

    private fun handleAuthFailure(event: AuthFailed) {
        // A Failure.ServerError whose errorBody has message "bad code" yields "bad code". Any
        // other failure, or a ServerError with no body or message, falls back to
        // failure.toString().
        val description = (event.failure as? Failure.ServerError)?.errorBody?.message ?: event.failure.toString()
        val msg = EidException.ExceptionParser.parse(description)
        // The same description is parsed twice. msg is the text used for the dialog, and exception
        // is the typed detail that picks one of the branches below.
        val exception = EidException.ExceptionParser.parseDetail(description)

        // Every failure is reported to Sentry at WARNING before branching, including user
        // cancellations.
        Sentry.captureMessage(
            "EID Authentication Failed: " + description,
            SentryLevel.WARNING
        )

        if (exception is EidException.UserCancellationException) {
            // A user cancellation closes the activity with no dialog.
            finish()
            return
        }

        if (exception is EidException.LocalError) {
            // A local error shows EIDFragment instead of an error dialog. Its button reports
            // result code 1, which onDialogResult turns into finish.
            EIDFragment.show(this)
            return
        }

        val data = eidErrorHelper.mapValidationMessage(msg)
        // Request code 10 is not 1, so a result from this dialog does not finish the activity
        // through onDialogResult.
        MessageDialogFragment.showErrorDialogForActivity(this, data, 10)
    }

    private fun handleLoginRedirect(event: EidEvent.Navigation.LoginRedirect) {
        // post defers the browser launch and the fragment swap to a later pass of the main
        // thread's message loop, outside the collector's emit call.
        binding.root.post {
            launchLoginRedirect(this)
        }
    }

    // Opens the login page in the browser and shows the loading screen meanwhile
    private fun launchLoginRedirect(activity: EIDActivity) {
        // The authorize URL comes from a new LOGIN-step context built with the same arguments that
        // handleDeepLink uses. handleDeepLink reads the redirect's code or error.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(EidContext(SessionStep.LOGIN, false).authorizeUrl)))
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.content_fragment, LoadingFragment::class.java, Bundle(), LoadingFragment::class.java.name)
            .setReorderingAllowed(true)
            .commit()
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // ACTIONS
    // ═══════════════════════════════════════════════════════════════════════════

    private fun handleDeepLink(intent: Intent) {
        Timber.d("checkDeepLink: " + intent.data)

        // An intent with no data is ignored, so no action is sent to the view model for it.
        if (intent.data == null) return
        val uri = Uri.parse(intent.dataString)
        // With a query of ?code=abc, credentials with code "abc" are sent. If code is present, it
        // is used even when an error parameter is also present.
        val code = uri.getQueryParameter("code")

        if (code != null) {
            val credentials = EidCredentials(
                code = code,
                eidPayload = EidContext(SessionStep.LOGIN, false).payload
            )
            viewModel.onUserAction(CredentialsReceived(credentials))
        } else {
            val errorMessage = uri.getQueryParameter("error_description") ?: "error"
            // A missing parameter falls back to "error" and "invalid_request", so a URI with
            // neither code nor error still yields an error action.
            val errorType = uri.getQueryParameter("error") ?: "invalid_request"

            val finalError = EidAuthenticationError(
                description = errorMessage,
                eidContext = EidContext(SessionStep.LOGIN, false),
                error = errorType
            )
            viewModel.onUserAction(ErrorReceived(finalError))
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // DIALOGS
    // ═══════════════════════════════════════════════════════════════════════════

    override fun onDialogResult(dialog: DialogFragment, requestCode: Int) {
        super.onDialogResult(dialog, requestCode)
        // Code 1 is what EIDFragment's button reports. Other codes, such as the 10 from
        // handleAuthFailure, leave the activity open.
        if (requestCode == 1) {
            finish()
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // HELPERS
    // ═══════════════════════════════════════════════════════════════════════════

    private fun handleBackPressed(activity: EIDActivity) {
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    private fun navigateAfterAuth(loggedIn: Boolean) {
        if (loggedIn) {
            // A logged-in user goes to MainActivity with this activity's intent handed along.
            // Otherwise the user goes to onboarding. Both paths pass the same flag value.
            startActivityWith(this, MainActivity::class.java, 268533760, intent)
        } else {
            OnboardingActivityV2.start(this, 268533760)
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // FACTORY
    // ═══════════════════════════════════════════════════════════════════════════

    private fun createViewModelFactory(activity: EIDActivity): ViewModelProvider.Factory {
        // The injected factory is wrapped in SaveStateFactory. This runs lazily on the first
        // viewModel access.
        return SaveStateFactory(activity.viewModelFactory)
    }

    companion object {

        /**
         * Start EIDActivity.
         */
        fun start(context: Context) {
            // The activity is started with no extras, so onCreate begins the flow with Start.
            context.startActivity(Intent(context, EIDActivity::class.java))
        }
    }
}
