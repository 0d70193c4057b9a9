/*
 * Implements a login screen where the user chooses email or phone, enters a contact and submits it
 * to ContactCheckViewModel for checking. State from that view model is collected only while the
 * fragment is at least STARTED. Each emission sets the current method, shows the matching input,
 * toggles the submit button for loading, and handles one-shot validity results. A valid result is
 * passed on to the activity-scoped SignInViewModel. A failure opens a dialog, and confirming the
 * conflict dialog (result 14) restarts LoginActivity with the entered contact. The lateinit
 * authenticationMethod is only set by a state emission, so submit and dialog handling depend on
 * one having arrived.
 */
package app.password

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.country.Country
import app.countrypicker.CountryPickerFragment
import app.either.Either
import app.failure.Failure
import app.injection2.SaveStateFactory
import app.network.error.ApiErrorCode
import app.pagepost.ui.BaseFragment2
import app.pagepost.ui.ClickableListenerSpan
import app.ui.AndroidUtils
import app.ui.binding.PhoneFormBinding
import app.ui2.TextHolder
import app.ui2.WhitespaceFilter
import app.user.model2.LoginMethod
import auth.ContactCheckViewModel
import auth.SignInViewModel
import auth.register.RegisterAuthenticationUiState
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.core.ui.views.SegmentedControlView
import com.evtevan.v2.features.eid.ui.screens.EIDActivity
import com.evtevan.v2.features.startup.ui.screens.LoginActivity
import app.picker.CountryPickerListener
import kotlinx.coroutines.flow.FlowCollector
import listeners.ListAndErrorListener
import kotlinx.coroutines.launch
import Sb.ValidityCheckState
import timber.log.Timber

/**
 * Implements CountryPickerListener so the country picker opened from the phone field can hand back
 * the chosen country through setCountryData.
 */
class LoginFragment : BaseFragment2(), CountryPickerListener {

    private lateinit var binding: PhoneFormBinding

    /**
     * Scoped to the activity, so every fragment of the same activity that requests this type gets
     * the same instance, built through the injected factory.
     */
    private val sharedViewModel: SignInViewModel by activityViewModels { createSharedViewModelFactory() }
    override val authViewModel: ContactCheckViewModel by viewModels { createViewModelFactory() }

    /**
     * Both factories are read lazily the first time their view model is accessed, so
     * injectDependencies must have filled them by then or access throws.
     */
    lateinit var sharedViewModelFactory: SignInViewModel.Factory
    lateinit var viewModelFactory: ContactCheckViewModel.ContactCheckViewModelFactory

    /**
     * Stays false until the first submit press. Until then the email watcher shows no live errors.
     */
    private var submitAttempted = false
    /**
     * Set on every state emission. Reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authenticationMethod: LoginMethod

    private val spanClickListener = View.OnClickListener { view ->
        onSpanClick(view)
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.secondaryButton.isEnabled = enabled
    }

    /**
     * Starts from the generic error and refines it only for MissingRequiredUseCase. A server
     * status that maps to BAD_REQUEST gives the invalid phone or email text. A CONFLICT status
     * gives the uniqueness text and opens the proceed dialog instead of a plain message.
     */
    private fun handleAuthResult(failure: Failure) {
        var message = getString(R.string.error_R_common_failed)
        var showProceedDialog = false
        if (failure is Failure.MissingRequiredUseCase) {
            val serverError = failure.serverError
            // A missing server error gives a null code, which falls into the else branch and keeps
            // the generic message.
            val apiErrorCode = if (serverError != null) {ApiErrorCode.fromStatusCode(serverError.statusCode)} else null
            when (apiErrorCode) {
                ApiErrorCode.BAD_REQUEST -> {
                    message = when (authenticationMethod) {
                        LoginMethod.PHONE -> getString(R.string.error_R_common_phone)
                        LoginMethod.EMAIL -> getString(R.string.error_R_common_mail)
                    }
                }
                ApiErrorCode.CONFLICT -> {
                    showProceedDialog = true
                    message = when (authenticationMethod) {
                        LoginMethod.PHONE -> getString(R.string.error_R_user_phone_should_be_unique)
                        LoginMethod.EMAIL -> getString(R.string.error_R_user_email_should_be_unique)
                    }
                }
                else -> {}
            }
        }
        if (showProceedDialog) {
            // 14 identifies this dialog's result; onFragmentResult acts only on that value and
            // then relaunches login.
            ProceedFragment.show(
                this, ProceedFragment.DialogData(
                    14,
                    null,
                    TextHolder(message),
                    TextHolder(getString(R.string.try_again)),
                    TextHolder(getString(R.string.login)),
                    null,
                    null
                )
            )
        } else {
            MessageDialogFragment.showTextDialogForFragment(
                this, TextHolder(message)
            )
        }
        // Re-enabled on every path, including after the proceed dialog is shown.
        setSubmitEnabled(true)

    }

    /**
     * Runs on every emission, so the keyboard is hidden whenever state changes, not only when
     * loading starts.
     */
    private fun onBusyChanged(busy: Boolean) {
        AndroidUtils.hideKeyboardFromView(context, binding.root)
        setSubmitEnabled(!busy)
    }

    /**
     * The method is assigned first because showAuthFields and, through handleEffects,
     * handleAuthResult read it for this same emission.
     */
    private val uiStateCollector = FlowCollector<RegisterAuthenticationUiState> { uiState ->
        Timber.d("UiState changed to: $uiState")
        authenticationMethod = uiState.authenticationMethod
        showAuthFields(uiState.authenticationMethod)
        onBusyChanged(uiState.loading)
        handleEffects(uiState.oneShotEvents.filterIsInstance<ValidityCheckState>())
    }

    /**
     * Only ValidityCheck events are acted on. Each one is acknowledged to the view model, then its
     * Either is routed by side.
     */
    private fun handleEffects(oneShotEvents: List<ValidityCheckState>) {
        oneShotEvents.forEach { validityCheckState ->
            when (validityCheckState) {
                is ValidityCheckState.ValidityCheck -> {
                    authViewModel.onOneShotEventHandled(validityCheckState)
                    val result = validityCheckState.result
                    // Right carries the value forwarded as AuthenticationMethodValid. Left carries
                    // a Failure that becomes a dialog.
                    if (result is Either.Right) {
                        sharedViewModel.handleUserAction(SignInViewModel.UserAction.AuthenticationMethodValid(result.value))
                    }
                    if (result is Either.Left) {
                        handleAuthResult(result.value)
                    }
                }
            }
        }
    }

    /**
     * Exactly one input is visible at a time: the text layout for email or the phone view for
     * phone.
     */
    private fun showAuthFields(authenticationMethod: LoginMethod) {
        when (authenticationMethod) {
            LoginMethod.EMAIL -> {
                binding.inputLayout.visibility = View.VISIBLE
                binding.phoneNumberView.visibility = View.GONE
            }
            LoginMethod.PHONE -> {
                binding.inputLayout.visibility = View.GONE
                binding.phoneNumberView.visibility = View.VISIBLE
            }
        }.also { exhaustive -> }
    }

    private fun setupEmailInput() {
        // Filters typed input through WhitespaceFilter before the watcher below sees it.
        binding.etEmail.filters = arrayOf<InputFilter>(WhitespaceFilter())
        binding.etEmail.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onEmailFocusChanged(view, hasFocus)
        }
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            // Live checks run only once submit has been pressed. Empty text and text accepted by
            // isValidEmail clear the error and enable submit. Any other text shows the mail error
            // and disables submit until it is fixed or cleared.
            override fun afterTextChanged(editable: Editable?) {
                if (submitAttempted) {
                    when {
                        editable?.length == 0 -> {
                            binding.inputLayout.error = null
                            setSubmitEnabled(true)
                        }
                        AndroidUtils.isValidEmail(editable) -> {
                            binding.inputLayout.error = null
                            setSubmitEnabled(true)
                        }
                        else -> {
                            binding.inputLayout.error = getString(R.string.error_R_common_mail)
                            setSubmitEnabled(false)
                        }
                    }.also { exhaustive -> }
                }
            }
        })
        // The primary button opens the EID flow whichever method is selected.
        binding.primaryButton.setOnClickListener { onEidButtonClick(it) }
    }

    private fun onEidButtonClick(view: View) {
        openEidActivity()
    }

    /**
     * Gaining focus clears the error and enables submit even when the text is still invalid.
     * Losing focus changes nothing.
     */
    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.inputLayout.error = null
            setSubmitEnabled(true)
        }
    }

    /**
     * The flag is set before validating so the text watcher starts live checks from this press on.
     * Invalid email is shown inline and disables submit. Invalid phone is reported in a dialog,
     * and submit stays enabled.
     */
    private fun onSubmitClick(view: View) {
        submitAttempted = true
        val isValid = isInputValid()
        if (isValid) {
            when (authenticationMethod) {
                // The email text or the phone view's number is sent as a Continue action, and the
                // check result returns through the state flow.
                LoginMethod.EMAIL -> authViewModel.onUserAction(ContactCheckViewModel.UserAction.Continue(binding.etEmail.text.toString()))
                LoginMethod.PHONE -> authViewModel.onUserAction(ContactCheckViewModel.UserAction.Continue(binding.phoneNumberView.getPhoneNumber()))
            }.also { exhaustive -> }
        } else if (authenticationMethod == LoginMethod.EMAIL) {
            binding.inputLayout.error = getString(R.string.error_R_common_mail)
            setSubmitEnabled(false)
        } else {
            MessageDialogFragment.showTextDialogForFragment(this, TextHolder(getString(R.string.error_R_common_phone)))
        }
    }

    private fun onMethodSelected(id: Int) {
        // Any id other than button_email selects PHONE.
        authViewModel.onUserAction(ContactCheckViewModel.UserAction.MethodSelection(method = if (id == R.id.button_email) LoginMethod.EMAIL else LoginMethod.PHONE))
    }

    private fun isInputValid(): Boolean {
        return when (authenticationMethod) {
            LoginMethod.EMAIL -> AndroidUtils.isValidEmail(binding.etEmail.text)
            LoginMethod.PHONE -> binding.phoneNumberView.isValid()
        }.also { exhaustive -> }
    }

    /**
     * A tap on the subtitle link sends DismissNegatory to the shared view model.
     */
    private fun onSpanClick(view: View) {
        sharedViewModel.handleUserAction(SignInViewModel.UserAction.NavigationAction.DismissNegatory)
    }

    private fun openEidActivity() {
        // Does nothing while the fragment has no context.
        context?.let {
            EIDActivity.start(it)
        }
    }

    /**
     * The span runs from start1, which is 0, to the end of the appended text, so the whole
     * subtitle is clickable. The email field is prefilled from the "email" argument, or left empty
     * when it is missing.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val spannable = SpannableStringBuilder()
        val clickableSpan = ClickableListenerSpan(spanClickListener)

        val start1 = spannable.length

        spannable.append(getString(R.string.login_dynamic_subtext_1))
        spannable.setSpan(
            clickableSpan,
            start1, spannable.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        binding.subtitleText.setText(spannable, TextView.BufferType.SPANNABLE)
        val savedSentEmail = arguments?.getString("email") ?: ""
        binding.etEmail.setText(savedSentEmail, TextView.BufferType.EDITABLE)
    }

    override fun applyThemeColors() {
        themeColors.tintEditText(binding.etEmail, themeColors.primaryColor)
        binding.valueText.setBackgroundColor(themeColors.surfaceColor)
        binding.divider.setBackgroundColor(themeColors.dividerColor)
    }

    /**
     * Collection starts each time the lifecycle reaches STARTED and is cancelled when it drops
     * below, so the collector runs again after the fragment restarts.
     */
    override fun observeUiState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    authViewModel.state.collect(uiStateCollector)
                }
            }
        }
    }

    /**
     * Builds an intent carrying the method's string and the matching contact, starts LoginActivity
     * with FLAG_ACTIVITY_CLEAR_TOP, then finishes the current activity.
     */
    override fun onFragmentResult(fragment: DialogFragment, result: Int) {
        super.onFragmentResult(fragment, result)
        if (result == 14) {
            val data = Intent().apply {
                putExtra("authentication_method", authenticationMethod.string)
                when (authenticationMethod) {
                    LoginMethod.EMAIL -> {
                        putExtra("email", binding.etEmail.text.toString())
                    }
                    LoginMethod.PHONE -> {
                        putExtra("phone_number", binding.phoneNumberView.getPhoneNumber())
                    }
                }.also { exhaustive -> }
            }
            LoginActivity.start(requireActivity(), Intent.FLAG_ACTIVITY_CLEAR_TOP, data)
            activity?.finish()

        }
    }

    /**
     * Forwards the picked country to the phone view.
     */
    override fun setCountryData(countryData: Country) {
        binding.phoneNumberView.setCountryData(countryData)
    }

    private fun createSharedViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(sharedViewModelFactory)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(viewModelFactory)
    }

    /**
     * Every other method reads binding, which is only assigned here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PhoneFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Fills the lateinit factories through the application's component.
     */
    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectLoginScreen(this)
    }

    /**
     * The phone view reports loaded countries by opening the picker; its errors are ignored. The
     * segmented control switches method, and the secondary button is the submit action.
     */
    override fun setupViews() {
        setupEmailInput()
        binding.phoneNumberView.setPhoneNumberListener(object : ListAndErrorListener<Country> {
            override fun onError(error: String) {}
            override fun onItemsLoaded(countryDataList: List<Country>) {
                CountryPickerFragment.show(this@LoginFragment, countryDataList, true)
            }
        })
        binding.segmentedControl.setListener(object : SegmentedControlView.SegmentedControlListener {
            override fun onItemSelected(item: View) {
                onMethodSelected(item.id)
            }
        })
        binding.secondaryButton.setOnClickListener { onSubmitClick(it) }
    }

}
