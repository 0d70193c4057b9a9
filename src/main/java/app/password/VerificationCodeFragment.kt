/*
 * Runs the screen where a user enters a verification code sent by email or phone. While the
 * fragment is started, it collects two flows. The first is the fragment-scoped
 * RegistrationViewModel's UI state, which delivers one-shot VerificationState events. The second
 * is the activity-scoped SignInViewModel's state, which fills the lateinit fields and rebinds the
 * views. Typing six characters sends a Verify action, and verification results come back as Either
 * values: Right values go to the shared view model, and Left failures are mapped to a message
 * dialog. The lateinit fields are read by click handlers, the text listener and error mapping, so
 * they must first be set by a state emission.
 */
package app.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.EditFormBinding
import app.ui.AndroidUtils
import app.ui.images.loadResource
import app.ui2.TextHolder
import app.user.model2.Credential
import app.user.model2.LoginMethod
import app.user.model2.VerifyTokens
import app.failure.Failure
import app.either.Either
import app.network.error.ApiErrorCode
import app.network.error.ErrorCode
import app.pagepost.ui.BaseFragment2
import auth.SignInViewModel
import auth.RegistrationViewModel
import auth.RegistrationViewModel.UserAction
import auth.register.RegisterUiState
import auth.register.RegisterVerifyUiState
import callbacks2.DateSelectionListener
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import Sb.VerificationState
import app.injection2.SaveStateFactory

class VerificationCodeFragment : BaseFragment2(), DateSelectionListener {
    @Inject
    lateinit var viewModelFactory: RegistrationViewModel.RegistrationViewModelFactory

    /**
     * Scoped to this fragment, so the registration flow's events are cleared with it; the injected
     * factory is wrapped in SaveStateFactory.
     */
    override val viewModel: RegistrationViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    @Inject
    lateinit var sharedViewModelFactory: SignInViewModel.Factory

    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity and
     * outlives this fragment.
     */
    private val sharedViewModel: SignInViewModel by activityViewModels { SaveStateFactory(sharedViewModelFactory) }

    /**
     * Each emission hides the keyboard, then handles only the VerificationState entries of
     * oneShotEvents; other event types are ignored here.
     */
    private val uiStateCollector = FlowCollector<RegisterVerifyUiState> { uiState ->
        Timber.d("UiState changed to: $uiState")
        resetInputState()
        applyUiState(oneShotEvents = uiState.oneShotEvents.filterIsInstance<VerificationState>())
    }

    /**
     * The fields must be assigned before refreshBindings, because bindViews reads them and a
     * lateinit read before assignment throws. The shown value comes from state.email and the
     * verification id from state.phone.
     */
    private val stateCollector = FlowCollector<RegisterUiState> { state ->
        setAuthenticationMethod(state.authenticationMethod)
        setAuthenticationValue(state.email)
        setVerificationIdOf(state.phone)
        setPendingCode(state.verificationCode)
        refreshBindings()
    }

    private lateinit var binding: EditFormBinding
    private lateinit var authenticationValue: String
    private lateinit var authenticationMethod: LoginMethod
    private lateinit var verificationId: String
    /**
     * Code supplied by state, consumed once by bindViews and then reset to null.
     */
    private var pendingCode: String? = null
    /**
     * Last code written into the input, so later emissions carrying the same code do not overwrite
     * what the user sees.
     */
    private var shownPendingCode: String? = null

    override fun setupObservers() {
        // repeatOnLifecycle cancels both collections when the fragment stops and relaunches them
        // on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends indefinitely, so the two flows need separate child
                // coroutines to run concurrently.
                launch { viewModel.state.collect(uiStateCollector) }
                launch { sharedViewModel.state.collect(stateCollector) }
            }
        }
    }

    override fun onDialogResult(dialog: DialogFragment, requestCode: Int) {
        // Clears the input whenever a dialog returns so the user can retype; an empty field cannot
        // trigger Verify because its length is not six.
        binding.etVerificationCode.text = null
        super.onDialogResult(dialog, requestCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class call runs for its side effects only; its returned view is discarded in
        // favour of the binding root.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = EditFormBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectVerificationCode(this)
    }

    /**
     * Callback from DateSelectionListener; starts registration again with the supplied credential.
     */
    override fun onDateSelected(credential: Credential) {
        viewModel.onUserAction(
            UserAction.Register(
                credential = credential
            )
        )
    }

    override fun setupListeners() {
        binding.detailView.setOnClickListener(::onResendClick)

        binding.icon.setOnClickListener(::onChangeAuthClick)

        // A complete verification code has six characters
        binding.etVerificationCode.doAfterTextChanged { editable ->
            if (editable?.length == 6) {
                // For example, "12345" does nothing, and the sixth digit sends "123456" with the
                // current verificationId. A pasted seven-character string never fires, and setText
                // from bindViews also passes through this listener.
                viewModel.onUserAction(
                    UserAction.Verify(
                        VerifyTokens(
                            verificationId = verificationId,
                            verificationCode = editable.toString(),
                        )
                    )
                )
            }
        }
    }

    private fun onResendClick(view: View) {
        // Sends Register with its default arguments.
        viewModel.onUserAction(
            UserAction.Register()
        )
    }

    private fun onChangeAuthClick(view: View) {
        // Passes the current method, which exists only after a state emission has set it.
        ChangeAuthenticationFragment.show(this, authenticationMethod)
    }

    private fun resetInputState() {
        hideKeyboard()
    }

    private fun applyUiState(
        oneShotEvents: List<VerificationState>
    ) {
        oneShotEvents.forEach {
            // The event is removed before it is handled, so a later emission of the same state
            // does not process it twice.
            viewModel.removeEvent(it)
            when (it) {
                is VerificationState.Verified -> handleTokenVerified(it)
                is VerificationState.PasswordValidated -> handlePasswordValidated(it)
            }
        }
    }

    private fun handleTokenVerified(action: VerificationState.Verified) {
        val result = action.result
        // Success forwards the verified value to the shared view model as VerifyValid; failure
        // only shows an error.
        if (result is Either.Right) {
            sharedViewModel.handleUserAction(SignInViewModel.UserAction.VerifyValid(result.value))
        }
        if (result is Either.Left) {
            showErrorMessage(result.value)
        }
    }

    private fun handlePasswordValidated(action: VerificationState.PasswordValidated) {
        val result = action.result
        if (result is Either.Right) {
            val source = result.value
            // Replacing the id means later six-character entries verify against the new one. The
            // credential is pushed to both view models, and the title and footer are updated
            // directly without waiting for the next state.
            verificationId = source.verificationId
            sharedViewModel.updateCredential(source)
            viewModel.updateCredential(source)
            binding.titleView.text = source.credentialWithPassword.credential.authenticationValue
            binding.footerView.text = getString(R.string.register_fragment_verification_subtitle, source.verificationId)

            // Closes the change-authentication dialog if it is currently shown under that tag in
            // the child fragment manager.
            val changeAuthFragment = childFragmentManager.findFragmentByTag("register_change_authentication")
            (changeAuthFragment as? ChangeAuthenticationFragment)?.dismiss()

            showConfirmDialog(source.credentialWithPassword.credential.authenticationValue)
        }
        if (result is Either.Left) {
            showErrorMessage(result.value)
        }
    }

    private fun setAuthenticationMethod(value: LoginMethod) {
        this.authenticationMethod = value
    }

    private fun setAuthenticationValue(value: String) {
        this.authenticationValue = value
    }

    private fun setPendingCode(value: String?) {
        this.pendingCode = value
    }

    private fun setVerificationIdOf(value: String) {
        this.verificationId = value
    }

    private fun refreshBindings() {
        bindViews()
    }

    private fun bindViews() {
        // The three whens cover EMAIL and PHONE, so every method gets a matching title, content
        // text and image.
        binding.noteView.text = when (authenticationMethod) {
            LoginMethod.EMAIL -> getString(R.string.register_fragment_verification_email_title)
            LoginMethod.PHONE -> getString(R.string.register_fragment_verification_phone_title)
        }

        binding.valueView.text = when (authenticationMethod) {
            LoginMethod.EMAIL -> getString(R.string.register_fragment_verification_email_content_title)
            LoginMethod.PHONE -> getString(R.string.register_fragment_verification_phone_content_title)
        }

        when (authenticationMethod) {
            LoginMethod.EMAIL -> binding.photo.loadResource(R.drawable.photo_email)
            LoginMethod.PHONE -> binding.photo.loadResource(R.drawable.photo_phone)
        }

        binding.titleView.text = authenticationValue
        binding.footerView.text = getString(R.string.register_fragment_verification_subtitle, verificationId)

        // a pending code is written into the input field once, then cleared; a code already shown is skipped
        pendingCode?.let {
            // Example: a first emission with "123456" writes it, records it as shown and clears
            // pendingCode. A later emission with "123456" is skipped, so the text listener does
            // not send Verify again.
            if (it != shownPendingCode) binding.etVerificationCode.setText(it)
            shownPendingCode = it

            pendingCode = null
        }
    }

    private fun showConfirmDialog(
        value: String
    ) {
        // A single OK button; touching outside the dialog cancels it.
        val dialogData = ProceedFragment.DialogData()
            .withAction(10)
            .withPerformCancelOutside(true)
            .withProceed(android.R.string.ok)
            .withTitleResId(R.string.register_fragment_email_input_check_banner_title)
            .withText(getString(R.string.register_fragment_email_input_check_banner, value))

        ProceedFragment.show(this, dialogData)
    }

    private fun showErrorMessage(error: Failure) {
        // Only a ServerError with a non-null body can produce a specific message; every other path
        // yields null and falls back to the general error. Example: a CONFLICT status whose
        // errorCode equals USER_WITH_THAT_EMAIL_ALREADY_EXISTS shows
        // failure_user_with_email_already_exist.
        val message = when (error) {
            is Failure.ServerError -> {
                val errorBody = error.errorBody
                if (errorBody != null) {
                    when (ApiErrorCode.fromStatusCode(error.statusCode)) {
                        ApiErrorCode.BAD_REQUEST -> {
                            when {
                                // A validation failure is worded for the current method, so
                                // authenticationMethod must already be set.
                                errorBody.errorCode == ErrorCode.VALIDATION_FAILED.value -> {
                                    when (authenticationMethod) {
                                        LoginMethod.EMAIL -> getString(R.string.validation_failed_email)
                                        LoginMethod.PHONE -> getString(R.string.validation_failed_phone)
                                    }
                                }
                                else -> null
                            }
                        }
                        ApiErrorCode.CONFLICT -> {
                            when {
                                errorBody.errorCode == ErrorCode.INVALID_VERIFICATION_TOKEN.value -> getString(R.string.failure_invalid_verification_token)
                                errorBody.errorCode == ErrorCode.USER_WITH_THAT_EMAIL_ALREADY_EXISTS.value -> getString(R.string.failure_user_with_email_already_exist)
                                errorBody.errorCode == ErrorCode.USER_WITH_THAT_PHONE_NUMBER_ALREADY_EXISTS.value -> getString(R.string.failure_user_with_phone_already_exist)
                                else -> null
                            }
                        }
                        // Chosen by status alone, without checking errorCode, though a body is
                        // still required.
                        ApiErrorCode.TOO_MANY_REQUESTS -> getString(R.string.failure_too_many_requests)
                        else -> null
                    }
                } else {
                    null
                }
            }
            else -> null
        } ?: getString(R.string.general_common_error)

        MessageDialogFragment.showDialog(
            caller = this,
            textHolder = TextHolder(message)
        )
    }

    private fun hideKeyboard() {
        // Hides the keyboard using this fragment's root view.
        AndroidUtils.hideKeyboardFromView(context, binding.root)
    }
}
