/*
 * Runs a password-reset flow as a stack of sign-in, verification-code and password fragments,
 * driven by a VerificationCodeViewModel. The view model's state is collected while the activity is
 * started. Each emission's one-shot commands (navigation, error dialog, code dialog) are handled
 * and then reported as consumed. The fragment stack is rebuilt from the persistent state only when
 * no BaseFragment is showing yet. An SMS retriever starts in onCreate, and codes its receiver
 * delivers are forwarded to the view model, as are back presses.
 */
package com.evtevan.v2.features.startup.ui.screens.reset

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
import app.user.model2.Credential
import app.pagepost.ui.BaseFragment2 as BaseFragment
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.resetpassword.ResetPasswordCommand
import app.resetpassword.ResetPasswordCommand.ResetPasswordNavigation
import app.resetpassword.ResetPasswordCommand.ResetPasswordNavigation.ChangeMethod as ToRegister
import app.resetpassword.ResetPasswordCommand.ResetPasswordNavigation.VerifyCode as ToPassword
import app.resetpassword.ResetPasswordCommand.ResetPasswordNavigation.Resend as ToCode
import app.resetpassword.ResetPasswordCommand.ResetPasswordNavigation.ClearErrors as Back
import app.resetpassword.ResetPasswordCommand.Failed as ShowError
import app.resetpassword.ResetPasswordCommand.CodeChanged as ShowMessage
import app.ui.binding.ScrollFragmentBinding
import app.errors.messages.ErrorMessageMapper
import app.ui2.TextHolder
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import app.auth.signin.PasswordFragment
import app.auth.signin.SignInFragment
import app.auth.signin.VerificationFragment
import app.injection2.SaveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import sms.SmsRetrieverReceiver
import app.resetpassword.ResetPasswordUiState
import timber.log.Timber
import app.password2.VerificationCodeViewModel

public class ResetPasswordActivity : CitiesBaseActivity(), SmsRetrieverReceiver.Listener {

    companion object {

        /**
         * Adds the optional flags to the intent and starts the activity for a result, so the
         * caller gets the outcome under request code 10.
         */
        public fun start(caller: Activity, flags: Int? = null) {
            val intent = Intent(caller, ResetPasswordActivity::class.java)
            flags?.let { intent.addFlags(it) }
            caller.startActivityForResult(intent, 10)
        }
    }

    /**
     * Set by injectDependencies; it must be filled before viewModel is first read, because the
     * factoryProducer below reads it lazily.
     */
    @Inject
    internal lateinit var viewModelFactory: VerificationCodeViewModel.VerificationCodeViewModelFactory

    private lateinit var binding: ScrollFragmentBinding

    /**
     * Created lazily on first access, with the injected factory wrapped in a SaveStateFactory.
     */
    override val viewModel: VerificationCodeViewModel by viewModels(
            factoryProducer = { SaveStateFactory(viewModelFactory) }
    )

    /**
     * Built with the activity, but it gets a listener and is registered only once the SMS
     * retriever task succeeds.
     */
    private val smsReceiver = SmsRetrieverReceiver()

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectResetPassword(this)
    }


    override fun createRootView(): View {
        binding = ScrollFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupViews() {}

    override fun startCollecting() {
        // repeatOnLifecycle stops collecting below STARTED and starts a fresh collection each time
        // the activity is started again.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.state.collect(uiStateCollector) } }
    }

    private val uiStateCollector = object : FlowCollector<ResetPasswordUiState> {
        override suspend fun emit(value: ResetPasswordUiState) {
            Timber.d("Activity UiState: $value")
            // Commands are handled before the rebuild check, so navigation from this emission is
            // queued before any restored stack.
            value.oneShotEvents.filterIsInstance<ResetPasswordCommand>().handleCommands()
            // Rebuild the fragment stack from the state only while no screen fragment is shown yet
            if (supportFragmentManager.fragments.filterIsInstance<BaseFragment>().isEmpty()) {
                // After a recreation where the fragment manager has already restored the screens,
                // this is skipped, so fragments are not stacked twice.
                value.state.handleEffect()
            }
        }
    }

    /**
     * The first transaction replaces the container without a back stack entry, and each later one
     * adds an entry. For PasswordState, the three commits leave the password screen on top with
     * two entries, so back returns to the code screen and then to the sign-in screen.
     */
    private fun ResetPasswordUiState.ResetPasswordState.handleEffect() {
        val fragments = when (this) {
            is ResetPasswordUiState.ResetPasswordState.AuthenticationMethodState -> listOf(
                    showPhoneFragment()
            )
            is ResetPasswordUiState.ResetPasswordState.PasswordState -> listOf(
                    showPhoneFragment(),
                    showCodeFragment(credential, verificationId, verificationCode),
                    showPasswordFragment(credential, verificationId, verificationCode, password)
            )
            is ResetPasswordUiState.ResetPasswordState.VerifyState -> listOf(
                    showPhoneFragment(),
                    showCodeFragment(credential, verificationId, verificationCode)
            )
        }

        // Each commit is queued and runs in list order.
        fragments.forEach { it.commit() }
    }

    /**
     * Every command is reported consumed after it is handled, including types that match no
     * branch.
     */
    private fun List<ResetPasswordCommand>.handleCommands() {
        forEach { command ->
            when (command) {
                is ResetPasswordNavigation -> {
                    command.handleNavigation()
                }
                is ShowError -> {
                    command.execute()
                }
                is ShowMessage -> {
                    command.execute()
                }
            }
            // Consuming the command keeps it from being handled again when the state is re-emitted
            // or collection restarts.
            viewModel.consumeOneShotEvent(command)
        }
    }

    /** Shows the failure as an error dialog. */
    private fun ShowError.execute() {
        // Turns the failure into dialog data using the application context rather than the
        // activity.
        val data = ErrorMessageMapper(CitiesApplication.getInstance()).mapFailureMessage(failure)
        MessageDialogFragment.showErrorDialogForActivity(this@ResetPasswordActivity, data)
    }

    /** Shows the received code as a text dialog. */
    private fun ShowMessage.execute() {
        MessageDialogFragment.showTextDialogForActivity(this@ResetPasswordActivity, TextHolder(code))
    }

    private fun ResetPasswordNavigation.handleNavigation() {
        // ToRegister and Back return early; the other cases produce a transaction that is
        // committed below.
        val fragment = when (this) {
            is ToRegister -> {
                // CLEAR_TOP tells the system to clear activities above an existing register screen
                // rather than stack another one.
                RegisterActivity.start(this@ResetPasswordActivity, Intent.FLAG_ACTIVITY_CLEAR_TOP)
                return
            }
            is ToPassword -> {
                showPasswordFragment(credential, verificationId, verificationCode)
            }
            is ToCode -> {
                showCodeFragment(info.credential, info.verificationId)
            }
            is Back -> {
                // Goes through the dispatcher, so registered callbacks such as the fragment
                // manager's back stack handling run, not this class's onBackPressed override.
                onBackPressedDispatcher.onBackPressed()
                return
            }
        }
        fragment.commit()
    }

    /**
     * Called here with no credential, so both bundle strings are null. The fragment is tagged with
     * its class name, and because it is not added to the back stack it stays the root screen.
     */
    private fun showPhoneFragment(credential: Credential? = null): FragmentTransaction {
        val fragment = SignInFragment::class.java

        val bundle = Bundle().apply {
            putString("authentication_method", credential?.authenticationMethod?.string)
            putString("authentication_value", credential?.authenticationValue)
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container_view, fragment, bundle, fragment.name)
        transaction.setReorderingAllowed(true)
        return transaction
    }

    /**
     * The credential must be non-null, since its method and value are put into the bundle.
     */
    private fun showCodeFragment(credential: Credential, verificationId: String?, verificationCode: String? = null): FragmentTransaction {
        val fragment = VerificationFragment::class.java

        val bundle = Bundle().apply {
            putString("authentication_method", credential.authenticationMethod.string)
            putString("authentication_value", credential.authenticationValue)
            putString("verification_id", verificationId)
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container_view, fragment, bundle, fragment.name)
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        return transaction
    }

    /**
     * The bundle carries the password, verification id and code, all of which may be null.
     */
    private fun showPasswordFragment(credential: Credential? = null, verificationId: String?, verificationCode: String?, password: String? = null): FragmentTransaction {
        val fragment = PasswordFragment::class.java

        val bundle = Bundle().apply {
            putString("password", password)
            putString("verification_id", verificationId)
            putString("verification_code", verificationCode)
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container_view, fragment, bundle, fragment.name)
        transaction.setReorderingAllowed(true)
        transaction.addToBackStack(null)
        return transaction
    }

    override fun onCodeReceived(code: String) {
        // Codes taken from SMS go through the same view model path as codes from the UI.
        viewModel.onCodeChanged(code)
    }

    override fun onBackPressed() {
        // The system back press never reaches the default handling; the view model receives a
        // ChangeMethodAction and decides the outcome through its commands.
        viewModel.onUserAction(VerificationCodeViewModel.VerificationAction.SimpleAction.ChangeMethodAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including after a configuration change.
        startSmsRetriever3()
    }

    override fun onDestroy() {
        // Detaching first means a broadcast arriving during teardown no longer reaches the
        // activity.
        unregisterSmsReceiver()
        super.onDestroy()
    }

    /**
     * The Void argument is the retriever task's success value. The listener is set before
     * registering, so the first broadcast already has somewhere to go.
     */
    private fun registerSmsReceiver(it: Void?) {
        smsReceiver.setListener(this)
        // Broadcasts are delivered only from senders holding SmsRetriever.SEND_PERMISSION, and the
        // receiver is exported so it can receive them from outside the app.
        ContextCompat.registerReceiver(
                this,
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
        )
    }

    private fun startSmsRetriever3() {
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        // If the task fails, nothing is registered and no SMS codes arrive.
        task.addOnSuccessListener(::registerSmsReceiver)
    }

    private fun unregisterSmsReceiver() {
        smsReceiver.setListener(null)
        // unregisterReceiver throws when the receiver was never registered, for example if the
        // retriever failed or had not finished before teardown.
        try {
            unregisterReceiver(smsReceiver)
        } catch (ignore: Exception) { }
    }

}
