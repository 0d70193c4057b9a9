/*
 * Runs a verification-code screen. It shows the login method, contact value and verification id
 * taken from an activity-shared state, submits a code once it reaches six characters, and reacts
 * to verify and resend results. While the fragment is at least STARTED it collects two flows. The
 * shared state updates the local fields and labels and may prefill a pending code. The screen's
 * own state carries one-shot AuthEvent items, which are consumed and dispatched. Successes go to
 * the shared view model, and failures become a message picked by status and error code, with a
 * generic fallback.
 */
package app.auth.signin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.network.error.ApiErrorCode
import app.network.error.ErrorCode
import app.user.model2.Credential
import app.user.model2.LoginMethod
import app.user.model2.VerifyTokens
import app.pagepost.ui.BaseFragment
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import app.ui.binding.FragmentVerificationBinding
import app.failure.Failure
import app.resetpassword.AuthEvent
import app.injection2.SaveStateFactory
import app.either.Either
import app.ui.images.loadResource
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import callbacks2.DateSelectionListener
import app.resetpassword.ResetPasswordUiState
import app.resetpassword.ResetPasswordVerifyUiState
import app.ui2.TextHolder
import timber.log.Timber
import app.ui.AndroidUtils
import app.password2.ResetPasswordViewModel2 as ResetPasswordViewModel
import app.password2.VerificationCodeViewModel

class VerificationFragment : BaseFragment(), DateSelectionListener {

    /**
     * Scoped to the activity, so other screens of the same flow see this state; its emissions fill
     * authenticationMethod, authenticationValue, verificationId and pendingCode.
     */
    private val sharedViewModel: VerificationCodeViewModel by activityViewModels {
        SaveStateFactory(sharedViewModelFactory)
    }

    /**
     * Scoped to this fragment; Verify and Resend actions go here, and its state carries the
     * one-shot events handled in processEvents.
     */
    override val viewModel: ResetPasswordViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }

    /**
     * Both factories must be injected by injectDependencies before either view model is first
     * read, because the lazy delegates build their factories from these fields.
     */
    @Inject
    lateinit var viewModelFactory: ResetPasswordViewModel.ResetPasswordViewModelFactory

    @Inject
    lateinit var sharedViewModelFactory: VerificationCodeViewModel.VerificationCodeViewModelFactory

    /**
     * Set in onCreateView; refreshViews, hideKeyboard, show and the listeners all read it, so they
     * may only run once the view exists.
     */
    private lateinit var binding: FragmentVerificationBinding

    /**
     * These lateinit fields are filled only by viewModelStateCollector; reading one before the
     * first shared emission throws UninitializedPropertyAccessException, for example when the icon
     * is tapped or a code is typed that early.
     */
    private lateinit var verificationId: String
    private lateinit var authenticationMethod: LoginMethod
    private lateinit var authenticationValue: String
    /**
     * shownPendingCode keeps the last code written into the field; if the shared state emits
     * "123456" twice, only the first emission sets the text.
     */
    private var pendingCode: String? = null
    private var shownPendingCode: String? = null

    /**
     * Each emission hides the keyboard and then passes only the AuthEvent items of its one-shot
     * list on to processEvents.
     */
    private val uiStateCollector = FlowCollector<ResetPasswordVerifyUiState> { newState ->
        Timber.d("UiState changed to: $newState")
        hideKeyboard()
        processEvents(newState.oneShotEvents.filterIsInstance<AuthEvent>())
    }

    /**
     * The fields are copied before refreshViews because refreshViews reads all of them.
     */
    private val viewModelStateCollector = FlowCollector<ResetPasswordUiState> { newState ->
        authenticationMethod = newState.authenticationMethod
        authenticationValue = newState.authenticationValue
        verificationId = newState.verificationId
        pendingCode = newState.pendingCode
        refreshViews()
    }

    /**
     * Picks the texts and the icon by authenticationMethod, shows the contact value, and formats
     * the verification id into label5.
     */
    private fun refreshViews() {
        binding.label1.text = when (authenticationMethod) {
            LoginMethod.EMAIL -> getString(R.string.forgot_password_success_message)
            LoginMethod.PHONE -> getString(R.string.forgot_password_success_message_phone)
        }

        binding.label4.text = when (authenticationMethod) {
            LoginMethod.EMAIL -> getString(R.string.forgot_password_email_message)
            LoginMethod.PHONE -> getString(R.string.forgot_password_phone_message)
        }

        when (authenticationMethod) {
            LoginMethod.EMAIL -> binding.photoView.loadResource(R.drawable.env)
            LoginMethod.PHONE -> binding.photoView.loadResource(R.drawable.ic_phone)
        }

        binding.label2.text = authenticationValue
        binding.label5.text = getString(R.string.we_emailed_you_code, verificationId)

        // A code handed over by the shared state is shown once, then cleared
        pendingCode?.let { codeHelper ->
            if (codeHelper != shownPendingCode) {
                shownPendingCode = codeHelper
                // Setting the text fires the TextWatcher, so a prefilled six-character code sends
                // a Verify action at once.
                binding.etVerificationCode.setText(codeHelper)
            }
            // Clearing pendingCode only affects the local copy. The next shared state overwrites
            // it, so a code that was already shown is skipped.
            pendingCode = null
        }
    }

    /**
     * Each event is passed to consumeOneShotEvent before it is handled; both result types split on
     * Either, with Right going forward and Left going to showError.
     */
    private fun processEvents(events: List<AuthEvent>) {
        events.forEach {
            viewModel.consumeOneShotEvent(it)
            when (it) {
                is AuthEvent.VerifyResult -> {
                    val either = it.result
                    when (either) {
                        is Either.Right -> {
                            val tokens = either.value
                            // Passes the credential, verification id and code from the returned
                            // tokens on to the shared view model.
                            sharedViewModel.onUserAction(
                                VerificationCodeViewModel.VerificationAction.VerifyValid(
                                    tokens.credential,
                                    tokens.verifyTokens.verificationId,
                                    tokens.verifyTokens.verificationCode
                                )
                            )
                        }
                        else -> {}
                    }
                    // A Left result opens an error dialog through showError.
                    when (either) {
                        is Either.Left -> showError(either.value)
                        else -> {}
                    }
                }
                is AuthEvent.ResendResult -> {
                    val either = it.result
                    when (either) {
                        is Either.Right -> {
                            val verificationCredential = either.value
                            // Updating the local id right away means a code typed before the next
                            // shared emission is verified against the new id.
                            verificationId = verificationCredential.verificationId
                            // Both view models get the new credential; the labels are set here
                            // directly as well as by refreshViews on the next shared emission.
                            sharedViewModel.onCredentialValid(verificationCredential)
                            viewModel.setCredential(verificationCredential)
                            binding.label2.text = verificationCredential.credential.authenticationValue
                            binding.label5.text = getString(R.string.we_emailed_you_code, verificationCredential.verificationId)
                            showMessageDialog(verificationCredential.credential.authenticationValue)
                        }
                        else -> {}
                    }
                    when (either) {
                        is Either.Left -> showError(either.value)
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Formats the contact value into the instructions text; tapping outside the dialog cancels it.
     */
    private fun showMessageDialog(text: String) {
        val data = ProceedFragment.DialogData()
            .withAction(10)
            .withPerformCancelOutside(true)
            .withProceed(android.R.string.ok)
            .withTitleResId(R.string.check_your_spam_folder)
            .withText(getString(R.string.forgot_password_restore_instructions, text))
        ProceedFragment.show(this@VerificationFragment, data)
    }

    /**
     * The status goes through ApiErrorCode.fromCode, but only when errorBody is non-null.
     * TOO_MANY_REQUESTS gives the attempts message. BAD_REQUEST with VALIDATION_FAILED gives the
     * email or phone text by authenticationMethod. CONFLICT with one of three codes gives its own
     * text. Any other case, including a null body or a non-server Failure, leaves errorMessageText
     * null.
     */
    private fun showError(error: Failure) {
        var errorMessageText: String? = null
        when (error) {
            is Failure.ServerError -> {
                val errorBodyNullable = error.errorBody
                errorBodyNullable?.let { errorBody ->
                    when (ApiErrorCode.fromCode(error.statusCode)) {
                        ApiErrorCode.TOO_MANY_REQUESTS -> {
                            errorMessageText = getString(R.string.too_many_forgot_password_attempts)
                        }
                        ApiErrorCode.BAD_REQUEST -> {
                            if (errorBody.errorCode == ErrorCode.VALIDATION_FAILED.value) {
                                errorMessageText = when (authenticationMethod) {
                                    LoginMethod.EMAIL -> getString(R.string.invalid_email_error)
                                    LoginMethod.PHONE -> getString(R.string.invalid_phone_error)
                                }
                            }
                        }
                        ApiErrorCode.CONFLICT -> when (errorBody.errorCode) {
                            ErrorCode.INVALID_VERIFICATION_TOKEN.value -> {
                                errorMessageText = getString(R.string.invalid_verification_code)
                            }
                            ErrorCode.USER_WITH_THAT_EMAIL_ALREADY_EXISTS.value -> {
                                errorMessageText = getString(R.string.verification_email_conflict)
                            }
                            ErrorCode.USER_WITH_THAT_PHONE_NUMBER_ALREADY_EXISTS.value -> {
                                errorMessageText = getString(R.string.verification_phone_conflict)
                            }
                        }
                        else -> {}
                    }
                }
            }
            else -> {}
        }
        // A null message falls back to the generic problem text, so a dialog is shown for every
        // failure.
        MessageDialogFragment.showDialog(this, TextHolder(errorMessageText ?: getString(R.string.a_problem_occurred)))
    }

    private fun hideKeyboard() {
        AndroidUtils.hideKeyboardFromView(context, binding.root)
    }

    /**
     * repeatOnLifecycle cancels both child collectors when the fragment drops below STARTED and
     * launches them again when it returns.
     */
    override fun observeFlows() {
        lifecycleScope.launch {
            this@VerificationFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect(uiStateCollector)
                }
                launch {
                    sharedViewModel.state.collect(viewModelStateCollector)
                }
            }
        }
    }

    override fun show(host: androidx.fragment.app.DialogFragment, code: Int) {
        // Clearing the field fires afterTextChanged with length 0, which submits nothing, so an
        // earlier code does not stay behind.
        binding.etVerificationCode.setText(null)
        super.show(host, code)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is discarded; the view returned is the root inflated from the binding.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentVerificationBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun injectDependencies() {
        // Must run before viewModel or sharedViewModel is first accessed, since their factories
        // come from the injected fields.
        CitiesApplication.getInstance().appComponent.injectVerification(this)
    }

    override fun onDateSelected(credential: Credential) {
        // A credential delivered through this callback starts a Resend for that credential,
        // whereas the label3 click sends Resend without one.
        viewModel.onUserAction(ResetPasswordViewModel.ResetPasswordAction.Resend(credential))
    }

    override fun setupListeners() {
        binding.label3.setOnClickListener { view ->
            viewModel.onUserAction(
                ResetPasswordViewModel.ResetPasswordAction.Resend()
            )
        }

        binding.icon.setOnClickListener { view ->
            ChangeAuthenticationFragment.showIn(this, authenticationMethod)
        }

        binding.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Only a length of exactly 6 submits: typing the sixth character submits, a seventh
            // does not, and deleting back to six characters submits the remaining text again.
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) {
                    return
                }

                // Submit as soon as the six-character code is complete
                if (editable.length == 6) {
                    // Reads verificationId at submit time, so after a resend the new id is sent
                    // with the code.
                    viewModel.onUserAction(
                        ResetPasswordViewModel.ResetPasswordAction.Verify(
                            VerifyTokens(
                                verificationId,
                                editable.toString()
                            )
                        )
                    )
                }
            }
        })
    }
}
