/*
 * A sign-in screen that takes an email address or a phone number, checks it locally and passes it
 * to a screen-scoped ResetPasswordViewModel as UserAction.Continue. Each UI state from that view
 * model comes back through uiStateCollector, which stores the chosen login method, swaps the
 * visible input, disables the submit button while loading and handles one-shot result events. A
 * successful result passes the credential to the activity-scoped VerificationCodeViewModel, and a
 * failure becomes a message dialog. authenticationMethod is only assigned when the first state
 * arrives, so submitting or mapping errors before then throws.
 */
package app.auth.signin

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.country.Country
import app.picker.CountryPickerListener
import app.countrypicker.CountryPickerFragment
import dialogs.DialogResultCallback
import app.either.Either
import app.failure.Failure
import app.injection2.SaveStateFactory
import app.network.error.ApiErrorCode
import app.pagepost.ui.BaseFragment2
import app.password2.ResetPasswordViewModel
import app.password2.ResetPasswordViewModel.ResetPasswordViewModelFactory
import app.password2.ResetPasswordViewModel.UserAction
import app.password2.VerificationCodeViewModel
import app.password2.VerificationCodeViewModel.VerificationAction
import app.password2.VerificationCodeViewModel.VerificationCodeViewModelFactory
import app.resetpassword.ResetPasswordAuthenticationUiState
import app.ui.AndroidUtils
import app.ui.binding.FormScrollBinding
import app.ui.images.BaseImageView
import app.ui2.TextHolder
import app.ui2.WhitespaceFilter
import app.resetpassword.UiEvent
import app.user.model2.CredentialWithVerificationId
import app.user.model2.LoginMethod
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.v2.core.ui.views.SegmentedControlView
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.ListAndErrorListener
import timber.log.Timber

class SignInFragment : BaseFragment2(), CountryPickerListener, DialogResultCallback {

    @Inject
    lateinit var sharedViewModelFactory: VerificationCodeViewModelFactory

    /**
     * activityViewModels scopes this instance to the hosting activity, so it outlives this
     * fragment and is the same instance any other fragment of that activity obtains this way.
     */
    private val sharedViewModel by activityViewModels<VerificationCodeViewModel> {
        SaveStateFactory(sharedViewModelFactory)
    }

    @Inject
    lateinit var viewModelFactory: ResetPasswordViewModelFactory

    override val viewModel by viewModels<ResetPasswordViewModel> {
        SaveStateFactory(viewModelFactory)
    }

    /**
     * The method is stored before the views and events are handled, so later clicks and error
     * messages use the method of the latest state.
     */
    private val uiStateCollector = FlowCollector<ResetPasswordAuthenticationUiState> { uiState ->
        Timber.d("UiState changed to: $uiState")

        authenticationMethod = uiState.authenticationMethod

        updateAuthenticationViews(uiState.authenticationMethod)

        applyLoadingState(uiState.loading)

        processEffects(uiState, uiState.oneShotEvents.filterIsInstance<UiEvent>())
    }

    /**
     * Used as an expression, so the when must cover every LoginMethod; exactly one of the two
     * inputs is visible afterwards.
     */
    private fun updateAuthenticationViews(method: LoginMethod) = when (method) {
        LoginMethod.EMAIL -> {
            binding.inputLayout.visibility = View.VISIBLE
            binding.phoneNumber.visibility = View.GONE
        }
        LoginMethod.PHONE -> {
            binding.inputLayout.visibility = View.GONE
            binding.phoneNumber.visibility = View.VISIBLE
        }
    }

    private lateinit var binding: FormScrollBinding
    /**
     * Assigned only in uiStateCollector; onSubmitClicked, isInputValid and showErrorMessage all
     * read it.
     */
    private lateinit var authenticationMethod: LoginMethod

    /**
     * Set on the first submit and never cleared, so live email validation only starts once the
     * user has tried to submit.
     */
    private var submitAttempted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FormScrollBinding.inflate(inflater, container, false)
        return binding.scrollView
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectSignIn(this)
    }

    override fun setupViews() {
        setupEmailField()
        setupPhoneField()

        binding.segmentedControl.setSegmentListener(object : SegmentedControlView.OnItemSelectedListener {
            override fun onItemSelected(item: View) {
                selectAuthenticationMethod(item.id)
            }
        })

        binding.button.setOnClickListener(::onSubmitClicked)
    }

    override fun initFromArguments(savedInstanceState: Bundle?) {
        // A missing or null "email" argument leaves the field empty.
        val email = arguments?.getString("email") ?: ""
        binding.etEmail.setText(email, TextView.BufferType.EDITABLE)

        BaseImageView.loadResource(binding.photo, R.drawable.signin_bg)
    }

    override fun observeUiState() {
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts when it returns,
            // so the latest state is delivered again after each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect(uiStateCollector)
                }
            }
        }
    }

    private fun processEffects(uiState: ResetPasswordAuthenticationUiState, events: List<UiEvent>) = events.forEach { event ->
        when (event) {
            is UiEvent.Result -> {
                // Reported as handled before acting; processEffects keeps no record of seen
                // events, so an event still present in a later state would be handled again.
                viewModel.onOneShotEventHandled(event)

                when (val either = event.result) {
                    is Either.Right -> {
                        // The Right value must be a CredentialWithVerificationId, or the cast
                        // throws ClassCastException.
                        val credential = either.value as CredentialWithVerificationId
                        val action = VerificationAction.AuthenticationMethodValid(credential)
                        sharedViewModel.onUserAction(action)
                    }
                    is Either.Left -> showErrorMessage(either.value as Failure)
                }
            }
        }
    }

    private fun setupEmailField() = binding.etEmail.apply {
        // Assigning the array replaces any filters already on the field.
        filters = arrayOf<InputFilter>(WhitespaceFilter())

        setOnFocusChangeListener { v, hasFocus ->
            onEmailFocusChanged(v, hasFocus)
        }

        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Before the first submit attempt, edits never change the error or the button.
                if (!submitAttempted) return

                when {
                    // An emptied field counts as no error: after a failed submit with "abc",
                    // clearing the text removes the error and re-enables the button, while "abc@"
                    // keeps it disabled.
                    editable?.isEmpty() == true -> {
                        binding.inputLayout.error = null
                        updateSubmitButton(true)
                    }
                    AndroidUtils.isValidEmail(editable) -> {
                        binding.inputLayout.error = null
                        updateSubmitButton(true)
                    }
                    else -> {
                        binding.inputLayout.error = getString(R.string.error_invalid_email)
                        updateSubmitButton(false)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    private fun onEmailFocusChanged(v: View, hasFocus: Boolean) {
        // Only gaining focus resets the error and button; losing focus leaves both as they are.
        if (!hasFocus) return

        binding.inputLayout.error = null

        updateSubmitButton(true)
    }

    private fun setupPhoneField() {
        binding.phoneNumber.setPhoneNumberListener(object : ListAndErrorListener<Country> {
            // Shows the country picker with the loaded list; the chosen country comes back through
            // setCountryData.
            override fun onItemsLoaded(countryDataList: List<Country>) {
                CountryPickerFragment.show(this@SignInFragment, countryDataList, true)
            }

            override fun onError(errorMessage: String?) {
                // A null or empty message enables the button; any message text disables it.
                updateSubmitButton(errorMessage.isNullOrEmpty())
            }
        })
    }

    private fun onSubmitClicked(v: View) {
        submitAttempted = true

        // Invalid input sends nothing to the view model and disables the button until an edit,
        // focus change or later state enables it again.
        if (isInputValid()) {
            val action = when (authenticationMethod) {
                LoginMethod.EMAIL -> UserAction.Continue(binding.etEmail.text.toString())
                LoginMethod.PHONE -> UserAction.Continue(binding.phoneNumber.getPhoneNumber())
            }

            viewModel.onUserAction(action)
        } else {
            binding.inputLayout.error = getString(R.string.error_invalid_email)
            updateSubmitButton(false)
        }
    }

    /**
     * Email is checked by AndroidUtils.isValidEmail on the current text, phone by the phone view's
     * own isValidNumber.
     */
    private fun isInputValid(): Boolean = when (authenticationMethod) {
        LoginMethod.EMAIL -> AndroidUtils.isValidEmail(binding.etEmail.text)
        LoginMethod.PHONE -> binding.phoneNumber.isValidNumber
    }

    private fun updateSubmitButton(enable: Boolean) {
        binding.button.isEnabled = enable
    }

    private fun showErrorMessage(failure: Failure) {
        val message = when (failure) {
            is Failure.MissingRequiredUseCase -> failure.serverError?.statusCode.let { code ->
                // The error code is only resolved when the failure carries a server error
                when (code?.let { ApiErrorCode.fromCode(it) }) {
                    ApiErrorCode.TOO_MANY_REQUESTS -> getString(R.string.error_rate_limiting)
                    // BAD_REQUEST, CONFLICT and NOT_FOUND pick email or phone wording from the
                    // current method; any other or unknown code, and every other Failure type,
                    // falls back to the generic try-again text.
                    ApiErrorCode.BAD_REQUEST -> when (authenticationMethod) {
                        LoginMethod.EMAIL -> getString(R.string.error_invalid_email)
                        LoginMethod.PHONE -> getString(R.string.error_invalid_phone_number)
                    }
                    ApiErrorCode.CONFLICT -> when (authenticationMethod) {
                        LoginMethod.EMAIL -> getString(R.string.error_email_in_use)
                        LoginMethod.PHONE -> getString(R.string.error_phone_number_in_use)
                    }
                    ApiErrorCode.NOT_FOUND -> when (authenticationMethod) {
                        LoginMethod.EMAIL -> getString(R.string.error_email_does_not_exist)
                        LoginMethod.PHONE -> getString(R.string.error_phone_number_does_not_exist)
                    }
                    else -> getString(R.string.error_reset_credential_try_again)
                }
            }
            else -> getString(R.string.error_reset_credential_try_again)
        }

        // The button is re-enabled after the dialog is shown so the user can submit again.
        MessageDialogFragment.showDialog(this, TextHolder(message))

        updateSubmitButton(true)
    }

    private fun applyLoadingState(isLoading: Boolean) {
        val context = context
        // The keyboard is hidden on every state emission, not only when loading begins.
        AndroidUtils.hideKeyboardFromView(context, binding.scrollView)

        // The button is disabled while loading and enabled otherwise, which overrides any earlier
        // disable from validation.
        updateSubmitButton(!isLoading)
    }

    override fun setupAutofill() {
        val theme = themeHelper()
        // Tints the email field with the theme's tint color.
        theme.tintEditText(binding.etEmail, themeHelper().tintColor())
    }

    override fun setCountryData(countryData: Country) {
        // CountryPickerListener callback that passes the picked country straight into the phone
        // field.
        binding.phoneNumber.setCountryData(countryData)
    }

    private fun selectAuthenticationMethod(@IdRes id: Int) {
        // Only segment_login_email maps to EMAIL; any other segment id selects PHONE.
        val selectedMethod = when (id) {
            R.id.segment_login_email -> LoginMethod.EMAIL
            else -> LoginMethod.PHONE
        }

        // The views are not switched here; they change when the view model emits a state with the
        // new method.
        viewModel.onUserAction(UserAction.MethodSelection(selectedMethod))
    }
}
