/*
 * Drives the registration screens. It collects SignInViewModel state while STARTED. Each emission
 * first handles and dismisses its PhoneAuthState one-shot events, which can navigate, push a
 * fragment or show an error. Then, only when no BaseFragment is attached yet, it builds the
 * fragment stack for the current state: login page, then password page, then verification code
 * page. After that first build, pages change only through events, each committing one transaction.
 * Separately, onCreate starts the SMS retriever, a receiver registered on success feeds received
 * codes to the view model, and onDestroy unregisters it. Back presses are turned into a view model
 * action.
 */
package com.evtevan.v2.features.startup.ui.screens.register

import sms.SmsRetrieverReceiver
import Sb.PhoneAuthState
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.errors.messages.ErrorMessageMapper
import app.extensions.startActivityWith
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseFragment2 as BaseFragment
import app.pagepost.ui.CitiesBaseActivity
import app.password.LoginFragment
import app.password.PasswordFragment
import app.password.VerificationCodeFragment
import app.ui.binding.ScrollFragmentBinding
import app.user.model2.Credential
import app.user.model2.CredentialWithPasswordWithVerificationId
import auth.SignInViewModel
import auth.SignInViewModel.UserAction
import auth.register.RegisterUiState
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.v2.features.onboarding.ui.screens.OnboardingActivityV2
import com.evtevan.v2.features.startup.ui.screens.LoginActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class RegisterActivity : CitiesBaseActivity(), SmsRetrieverReceiver.Listener {

    @Inject
    lateinit var viewModelFactory: SignInViewModel.Factory

    override val viewModel: SignInViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    /**
     * Assigned in createContentView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ScrollFragmentBinding
    /**
     * One receiver per activity, so the instance registered later is the same one unregistered in
     * onDestroy.
     */
    private val smsReceiver = SmsRetrieverReceiver()

    override fun createContentView(): View {
        binding = ScrollFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Collection is cancelled when the activity drops below STARTED and restarted when it returns,
     * so state is never applied to fragments while stopped.
     */
    override fun observeEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(stateCollector)
            }
        }
    }

    private val stateCollector = FlowCollector<RegisterUiState> { state ->
        Timber.d(
            """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
        )

        // Only PhoneAuthState events are passed on, so other event types in oneShotEvents are
        // neither handled nor dismissed here.
        handleEvents(state.oneShotEvents.filterIsInstance<PhoneAuthState>())

        // Fragments are built from state only while none are attached, typically on the first
        // emission of a fresh start. Fragments that the manager restores after recreation block
        // this, so pages are not added twice.
        if (supportFragmentManager.fragments.filterIsInstance<BaseFragment>().isEmpty()) {
            showFragments(state.state)
        }
    }

    /**
     * Not added to the back stack, so this is the root page. A null credential puts null under
     * both keys.
     */
    private fun createPhoneFragment(credential: Credential?): FragmentTransaction {
        return supportFragmentManager.beginTransaction().apply {
            val bundle = Bundle().apply {
                putString("authentication_method", credential?.authenticationMethod?.string)
                putString("authentication_value", credential?.authenticationValue)
            }
            // 2131296679 is the fragment container view id
            replace(R.id.fragment_container_view, LoginFragment::class.java, bundle, LoginFragment::class.java.name)
            setReorderingAllowed(true)
        }
    }

    /**
     * The password may be null, as in the CredentialFound event. addToBackStack lets back pop this
     * page off and show the login page again.
     */
    private fun createPasswordFragment(
        credential: Credential?,
        password: String?
    ): FragmentTransaction {
        return supportFragmentManager.beginTransaction().apply {
            val bundle = Bundle().apply {
                putString("authentication_method", credential?.authenticationMethod?.string)
                putString("authentication_value", credential?.authenticationValue)
                putString("password", password)
            }

            replace(
                R.id.fragment_container_view,
                PasswordFragment::class.java,
                bundle,
                PasswordFragment::class.java.name
            )
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    /**
     * Every value comes through a nullable chain, so a null argument yields a bundle whose four
     * values are all null.
     */
    private fun createVerificationFragment(credentialWithVerification: CredentialWithPasswordWithVerificationId?): FragmentTransaction {
        return supportFragmentManager.beginTransaction().apply {
            val bundle = Bundle().apply {
                putString(
                    "authentication_method",
                    credentialWithVerification?.credentialWithPassword?.credential?.authenticationMethod?.string
                )
                putString(
                    "authentication_value",
                    credentialWithVerification?.credentialWithPassword?.credential?.authenticationValue
                )
                putString(
                    "password",
                    credentialWithVerification?.credentialWithPassword?.password
                )
                putString(
                    "verification_id",
                    credentialWithVerification?.verificationId
                )
            }

            replace(
                R.id.fragment_container_view,
                VerificationCodeFragment::class.java,
                bundle,
                VerificationCodeFragment::class.java.name
            )
            setReorderingAllowed(true)
            addToBackStack(null)
        }
    }

    /**
     * All transactions are begun before any commit, then committed in list order. For VerifyState
     * this leaves the login page as the root with two back stack entries, so back goes from
     * verification to password to login.
     */
    private fun showFragments(state: RegisterUiState.State) {
        val fragments: List<FragmentTransaction> = when (state) {
            is RegisterUiState.State.CredentialState -> listOf(
                createPhoneFragment(null),
            )

            is RegisterUiState.State.PasswordState -> listOf(
                createPhoneFragment(state.credential),
                createPasswordFragment(state.credential, null),
            )

            is RegisterUiState.State.VerifyState -> listOf(
                createPhoneFragment(state.credentialWithPasswordWithVerificationId.credentialWithPassword.credential),
                createPasswordFragment(
                    state.credentialWithPasswordWithVerificationId.credentialWithPassword.credential,
                    state.credentialWithPasswordWithVerificationId.credentialWithPassword.password
                ),
                createVerificationFragment(state.credentialWithPasswordWithVerificationId),
            )
        }

        for (fragment in fragments) {
            fragment.commit()
        }
    }

    /**
     * Each pending state maps to one step. Empty leaves for the login screen. CredentialFound and
     * PasswordWithVerification push one page. Started goes back. UserFound leaves the flow.
     */
    private fun handleNavigation(it: PhoneAuthState.Pending) {
        when (it) {
            is PhoneAuthState.Pending.Empty -> {
                // CLEAR_TOP reuses an existing LoginActivity in the task, and finishing removes
                // this screen.
                LoginActivity.start(this, Intent.FLAG_ACTIVITY_CLEAR_TOP)
                finish()
            }

            is PhoneAuthState.Pending.CredentialFound -> {
                createPasswordFragment(it.credential, null).commit()
            }

            is PhoneAuthState.Pending.PasswordWithVerification ->
                createVerificationFragment(it.credentialWithPasswordWithVerificationId).commit()

            is PhoneAuthState.Pending.Started -> {
                // The back press goes through the dispatcher, so its enabled callbacks, such as
                // fragment back stack handling, deal with it.
                onBackPressedDispatcher.onBackPressed()
            }

            is PhoneAuthState.Pending.UserFound -> {

                // hasCompletedInitial picks MainActivity or onboarding. Both start with the same
                // flags that clear the task.
                if (it.user.hasCompletedInitial()) {
                    this.startActivityWith(
                        MainActivity::class.java,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION,
                        intent,
                    )
                } else {
                    OnboardingActivityV2.start(
                        this,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION,
                    )
                }
            }
        }
    }

    /**
     * Back is not handled here. It becomes a DismissError action, and any navigation follows from the
     * events the view model emits.
     */
    override fun onBackPressed() {
        viewModel.handleUserAction(UserAction.NavigationAction.DismissError)
    }

    /**
     * Events are handled in list order, and each one is dismissed in the view model right after it
     * is handled.
     */
    private fun handleEvents(events: List<PhoneAuthState>) {
        for (event in events) {
            when (event) {
                is PhoneAuthState.Pending -> handleNavigation(event)
                is PhoneAuthState.SmsCodeReceived -> {
                    event.code
                }

                is PhoneAuthState.DisplayError -> {
                    // The failure is turned into user text by ErrorMessageMapper with the
                    // application instance and shown as an error dialog over this activity.
                    MessageDialogFragment.showErrorDialogForActivity(this, ErrorMessageMapper(CitiesApplication.instance).mapFailureMessage(event.failure))
                }
            }
            viewModel.dismissEvent(event)
        }
    }

    /**
     * The receiver is registered only when starting the retriever succeeds. On failure nothing is
     * registered and codes must come from manual entry.
     */
    private fun startSmsRetriever2() {
        SmsRetriever.getClient(this).startSmsRetriever()
            .addOnSuccessListener(::registerSmsReceiver)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerSmsReceiver(v: Void?) {
        smsReceiver.setListener(this)

        // Only senders holding SmsRetriever.SEND_PERMISSION can deliver. The receiver is exported
        // so a broadcast from outside the app can reach it. A null handler runs onReceive on the
        // main thread.
        ContextCompat.registerReceiver(
            this,
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )

    }

    /**
     * The listener is cleared first so that no late code reaches a destroyed activity. The
     * exception is swallowed because unregistering a receiver that was never registered, for
     * example after the retriever failed, throws.
     */
    private fun unregisterSmsReceiver() {
        smsReceiver.setListener(null)

        try {
            unregisterReceiver(smsReceiver)
        } catch (_: Exception) { }
    }

    override fun onTimeout() {}

    /**
     * The code is forwarded as received; checking it is left to the view model.
     */
    override fun onCodeReceived(code: String) {
        viewModel.submitVerificationCode(code)
    }

    /**
     * The retriever starts on every creation, including recreation, and onDestroy unregisters to
     * match.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startSmsRetriever2()
    }

    override fun onDestroy() {
        unregisterSmsReceiver()
        super.onDestroy()
    }

    /**
     * Injects required dependencies into this activity.
     */
    override fun injectDependencies() {
        // Fills viewModelFactory, which must be set before viewModel is first read.
        CitiesApplication.instance.appComponent.injectRegister(this)
    }


    companion object {
        /**
         * Flags are added only when given; for example, start(activity) launches with no extra
         * flags.
         */
        fun start(
            caller: Activity,
            flags: Int? = null,
        ) {
            caller.startActivity(
                Intent(caller, RegisterActivity::class.java).apply {
                    flags?.let { addFlags(it) }
                },
            )
        }
    }
}
