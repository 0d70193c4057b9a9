/*
 * Runs the password step of a sign-up flow: it shows a password field, a terms-and-policy line
 * with two tappable links, and a submit button. A submit click turns on live checking, validates
 * the text locally, and sends a RegisterAction to the fragment-scoped view model. That view
 * model's state is collected while the fragment is started. Each state toggles the submit button
 * by its loading flag and delivers PasswordValid one-shot events. A success result is handed to
 * the activity-scoped sign-in view model, and a failure becomes an error dialog.
 */
package app.password

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dialogs.DialogResultCallback
import app.either.onLeft
import app.either.onRight
import app.extensions.setSpanSafely
import app.failure.Failure
import app.injection2.SaveStateFactory
import app.network.error.ApiErrorCode
import app.network.error.ErrorCode
import app.pagepost.ui.BaseFragment2
import app.pagepost.ui.ClickableListenerSpan
import Sb.PasswordValidityState
import app.ui.AndroidUtils
import app.ui.IntentLauncher
import app.ui.binding.LoginFormBinding
import app.ui2.TextHolder
import auth.RegisterViewModel
import auth.SignInViewModel
import auth.register.RegisterPasswordUiState
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class PasswordFragment : BaseFragment2(), DialogResultCallback {

    @Inject
    lateinit var sharedViewModelFactory: SignInViewModel.Factory

    @Inject
    lateinit var viewModelFactory: RegisterViewModel.Factory

    /**
     * Scoped to the activity, so the same instance is shared by other fragments of that activity.
     * Both view models are built through SaveStateFactory around an injected factory, so
     * injectDependencies must run before either property is first read, or the lateinit factory
     * throws.
     */
    private val sharedViewModel by activityViewModels<SignInViewModel> { SaveStateFactory(sharedViewModelFactory) }
    override val viewModel by viewModels<RegisterViewModel> { SaveStateFactory(viewModelFactory) }

    private lateinit var binding: LoginFormBinding
    /**
     * Stays false until the first submit click, so no errors appear while the user types for the
     * first time; after that, every text change revalidates.
     */
    private var submitted = false

    /**
     * Every emitted state hides the keyboard, sets submit enabled to the inverse of loading, and
     * then passes on only the PasswordValidity events.
     */
    private val uiStateCollector: FlowCollector<RegisterPasswordUiState> = object : FlowCollector<RegisterPasswordUiState> {

        override suspend fun emit(state: RegisterPasswordUiState) {
            Timber.d("UiState changed to: $state")
            updateLoadingState(state.loading)
            handleEvents(state.oneShotEvents.filterIsInstance<PasswordValidityState>())
        }
    }

    private fun updateLoadingState(loading: Boolean) {
        val context = context
        // Runs for every state, not just when loading starts.
        AndroidUtils.hideKeyboardFromView(context, binding.scrollView)
        setSubmitEnabled(!loading)
    }

    override fun observeUiState() {
        lifecycleScope.launch {
            // Collection is cancelled when the fragment stops and restarted when it starts again,
            // so the collector never touches the binding while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(uiStateCollector)
            }
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The view is not attached here because the fragment manager attaches whatever
        // onCreateView returns.
        binding = LoginFormBinding.inflate(inflater, container, false)
        return binding.scrollView
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectPassword(this)
    }

    private val firstLinkListener = View.OnClickListener(::onFirstLinkClick)
    private val secondLinkListener = View.OnClickListener(::onSecondLinkClick)

    /**
     * Each link name is located by its first occurrence in the formatted sentence. For example, if
     * the first name begins at index 9 and has 5 characters, its span covers 9 until 14.
     */
    override fun setupLinkText(bundle: Bundle?) {
        val first = getString(R.string.terms_of_use)
        val second = getString(R.string.private_policy)
        val text = getString(R.string.terms_and_policy, first, second)
        val result = SpannableString(text)

        val indexFirstStart = text.indexOf(first)
        val indexFirstEnd = indexFirstStart + first.length
        val indexSecondStart = text.indexOf(second)
        val indexSecondEnd = indexSecondStart + second.length

        result.setSpanSafely(ClickableListenerSpan(firstLinkListener), indexFirstStart, indexFirstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.setSpanSafely(ClickableListenerSpan(secondLinkListener), indexSecondStart, indexSecondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.messageView.setText(result, TextView.BufferType.SPANNABLE)

        // A password passed in the "password" argument is prefilled; if there is none, the field
        // starts empty.
        val presetPassword = arguments?.getString("password") ?: ""
        binding.inputField.setText(presetPassword, TextView.BufferType.EDITABLE)
    }

    override fun setupListeners() {
        binding.submitButton.setOnClickListener(::onSubmitClick)
        binding.inputField.setOnFocusChangeListener(::onPasswordFocusChange)
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Before the first submit, edits are not checked at all.
                if (submitted) {
                    validatePassword()
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun focusPasswordField() {
        themeColors.tintEditText(binding.inputField, themeColors.accentColor)
    }

    /**
     * Only the plain space character counts; tabs and other whitespace pass.
     */
    private fun hasSpaces(inputEditText: TextInputEditText) = inputEditText.text?.toString()?.contains(" ") == true

    private fun validatePassword() : Boolean {
        val hasSpaces = hasSpaces(binding.inputField)
        // The same six-character minimum as isPasswordLengthValid; both checks must agree for the
        // error text and the button state to match.
        val hasMinLength = (6..Int.MAX_VALUE).contains(binding.inputField.text?.length ?: 0)
        val validPassword = isPasswordLengthValid() && !hasSpaces

        // The length error takes precedence over the space error. A 4-character "ab c" shows the
        // length message, the 7-character "abc def" shows the space message, and "abcdef" clears
        // the error.
        if (!hasMinLength) {
            binding.inputLayout.showPasswordError()
        } else {
            binding.inputLayout.setPasswordError(hasSpaces)
        }
        // Submit stays disabled until the password is both long enough and free of spaces.
        setSubmitEnabled(validPassword)

        return validPassword
    }

    private fun TextInputLayout.showPasswordError(err: Boolean = true) {
        // true selects the length message and false selects the space message; the default is
        // true.
        val message = if (err) R.string.error_insufficient_password_length else R.string.error_user_pass_should_not_have_spaces
        error = getString(message)
    }

    private fun isPasswordLengthValid() = (6..Int.MAX_VALUE).contains(binding.inputField.text?.length ?: 0)

    private fun TextInputLayout.setPasswordError(error: Boolean) {
        if (error) {
            showPasswordError(false)
        } else {
            this.error = null
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
    }

    /**
     * Each event is reported to the view model as handled before its result is acted on.
     */
    private fun handleEvents(events: List<PasswordValidityState>) {
        events.forEach { event ->
            when (event) {
                is PasswordValidityState.PasswordValid -> {
                    viewModel.onOneShotEventHandled(event)
                    event.result.onRight {
                        // A Right value is forwarded to the shared sign-in view model as a
                        // PasswordValid action.
                        sharedViewModel.handleUserAction(SignInViewModel.UserAction.PasswordValid(it))
                    }
                    event.result.onLeft { handleError(it) }
                }
            }
        }
    }

    private fun onSubmitClick(view: View) {
        // Set before validating, so even a rejected first attempt turns on revalidation as the
        // user types.
        submitted = true

        if (validatePassword()) {
            // Safe to read as a string here because validatePassword already required at least six
            // characters.
            val password = binding.inputField.text.toString()
            viewModel.onUserAction(RegisterViewModel.UserAction.RegisterAction(password))
        }
    }

    private fun onPasswordFocusChange(view: View, isFocused: Boolean) {
        if (isFocused) {
            // Focusing the field clears the visible error but leaves the submit button's enabled
            // state as it was.
            binding.inputLayout.error = null
        }
    }

    /**
     * Does nothing and returns null when the fragment has no context, for example after it is
     * detached.
     */
    private fun onSecondLinkClick(view: View)
        = context?.let {
        val url = getString(R.string.url_privacy_policy_web)
        IntentLauncher.openUrl(it, url)
    }

    private fun onFirstLinkClick(view: View)
        = context?.let {
        val url = getString(R.string.url_terms_of_use)
        IntentLauncher.openUrl(it, url)
    }

    private fun handleError(failure : Failure) {
        // Only a ServerError that carries an error body can produce a specific message. All other
        // failures use the generic sign-in error.
        val errMessage = if (failure is Failure.ServerError) {
            failure.errorBody?.let {  errBody ->
                when (ApiErrorCode.fromCode(errBody.statusCode)) {
                    ApiErrorCode.BAD_REQUEST -> {
                        // TODO dont know a good way to distinguish based on error messages so we get the correct reason validation failed
                        return@let "TODO dont know a good way to distinguish based on error messages so we get the correct reason validation failed"
                    }
                    // A conflict is mapped by its error code to "email already registered" or
                    // "phone already registered"; any other code falls through to the generic
                    // text.
                    ApiErrorCode.CONFLICT -> {
                        when (errBody.errorCode) {
                            ErrorCode.USER_WITH_THAT_EMAIL_ALREADY_EXISTS.value -> {
                                return@let getString(R.string.user_already_registered)
                            }
                            ErrorCode.USER_WITH_THAT_PHONE_NUMBER_ALREADY_EXISTS.value -> {
                                return@let getString(R.string.error_sign_in_phone_number_already_registered)
                            }
                            else -> null
                        }
                    }
                    else -> null
                }
            }
        } else {
            null
        }

        val message = errMessage ?: getString(R.string.error_signing_in)
        MessageDialogFragment.showTextDialogForFragment(this, TextHolder(message))
        // Re-enabled so the user can correct the input and submit again after dismissing the
        // dialog.
        setSubmitEnabled(true)
    }
}
