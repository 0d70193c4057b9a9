/*
 * Sign-in screen where the user logs in with an email or a phone number plus a password.
 * submitLogin checks the input locally and sends a VerifyUser action to the fragment-scoped
 * VerifyUserViewModel. That view model answers on its events flow. A SubmitRequest from it is
 * forwarded as LoginSubmitted to the activity-scoped EidLoginViewModel, whose effects can
 * re-enable the submit button, and errors open a dialog. Flows are collected from onPostCreate and
 * view listeners are attached in onStateRestored; both use binding, which onCreateView assigns, so
 * they must run after it.
 */
package app.onboarding

import dialogs.DialogResultCallback
import app.extensions.ButtonStates
import app.extensions.simpleNameOf
import app.failure.Failure
import app.injection2.SaveStateFactory
import app.network.error.ErrorCode
import app.pagepost.ui.BaseFragment4
import app.pagepost.ui.wrapWithRestoreFlow
import app.theme.view.SegmentedControlViewHelper
import app.ui.binding.PhoneNumberFormBinding
import app.ui2.TextHolder
import app.ui2.WhitespaceFilter
import app.user.model2.LoginCredentials
import app.user.model2.LoginMethod
import app.countrypicker.CountryPickerFragment
import app.eid2.EidLoginViewModel
import app.eid2.ErrorEvent
import app.eid2.LoginSubmitted
import app.eid2.ReadyToSubmit
import app.eid2.SubmitRequest
import app.eid2.UserAction
import app.eid2.VerifyUserUiState
import app.eid2.VerifyUserViewModel
import app.eid2.ViewEffect
import app.eid2.ViewEvent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.v2.core.ui.views.SegmentedControlView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.ListAndErrorListener
import paging.SimpleTextWatcher
import timber.log.Timber
import app.picker.CountryPickerListener
import app.country.Country
import javax.inject.Inject

/**
 * Country choices from the picker come back through setCountryData, which hands them to the phone
 * number view.
 */
class SignInFragment : BaseFragment4(), CountryPickerListener, DialogResultCallback {
    private lateinit var binding: PhoneNumberFormBinding

    /**
     * Injected fields are filled by injectDependencies and must be set before either view model
     * below is first read, because the lazy delegates use them to build their factories.
     */
    @Inject
    lateinit var viewModelFactory: VerifyUserViewModel.ViewModelFactory

    @Inject
    lateinit var sharedViewModelFactory: EidLoginViewModel.Factory

    /**
     * Scoped to this fragment, so it lives and dies with this screen's state.
     */
    private val loginViewModel: VerifyUserViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    /**
     * Scoped to the host activity, so this fragment and any other fragment of that activity share
     * one instance.
     */
    private val sharedViewModel: EidLoginViewModel by activityViewModels { SaveStateFactory(sharedViewModelFactory) }
    /**
     * Only logs each UI state; nothing is rendered from it here.
     */
    private val stateCollector =
        FlowCollector<VerifyUserUiState> { value ->
            Timber.i(
                """
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent()
            )
        }
    override fun onPostViewCreated(savedInstanceState: Bundle?) {}
    /**
     * Handles effects of the shared view model. Only ReadyToSubmit acts, by re-enabling the submit
     * button; every other event is logged and ignored.
     */
    private val eventCollector = object : FlowCollector<ViewEvent> {
        override suspend fun emit(value: ViewEvent) {
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${simpleNameOf(value::class)} $value
        """.trimIndent()
            )
            when (value) {

                is ReadyToSubmit -> setSubmitEnabled(true)
                else -> {}
            }
        }
    }

    /**
     * Handles effects of this screen's view model: toggling the button, forwarding a submit
     * request and showing errors.
     */
    private val authEventCollector = object : FlowCollector<ViewEffect> {
        override suspend fun emit(value: ViewEffect) {
            Timber.i(
                """
        ----------------------------------------
        EVENT
        ${simpleNameOf(value::class)} $value
        """.trimIndent()
            )
            when (value) {
                is ViewEffect.SubmitEnabled -> applySubmitEnabledEvent(value)
                is SubmitRequest -> onSubmitRequested(value)
                is ErrorEvent -> showErrorDialog(value)
            }
        }
    }

    /**
     * An id other than the two tabs changes nothing. The email tab shows the email field and hides
     * the phone view, and the phone tab does the reverse. submitLogin branches on the method
     * stored in the view model state, not on which view is visible.
     */
    private fun selectLoginMethod(id: Int) {
        when (id) {
            R.id.tab_email -> {
                viewModel.onUserAction(
                    UserAction.AuthenticationMethodSelected(LoginMethod.EMAIL))
                binding.firstInputLayout.visibility = View.VISIBLE
                binding.phoneNumberView.visibility = View.GONE
            }
            R.id.tab_phone -> {
                viewModel.onUserAction(
                    UserAction.AuthenticationMethodSelected(LoginMethod.PHONE))

                binding.firstInputLayout.visibility = View.GONE
                binding.phoneNumberView.visibility = View.VISIBLE

            }
        }
    }

    private fun requireSharedViewModel(): EidLoginViewModel {
        return sharedViewModel
    }


    /**
     * Maps the failure to a message. A server error whose code equals the email-not-found value
     * shows the same incorrect_password text as a wrong password. An unknown code shows the
     * server's own message. A failure that is not a ServerError gets the generic text.
     */
    private fun showErrorDialog(event: ErrorEvent) {
        val failure = event.failure
        val message = when (failure) {
            is Failure.ServerError -> {
                failure.errorBody?.let { errorResponse ->
                    when (errorResponse.errorCode) {
                        ErrorCode.WRONG_CREDENTIALS_PASSWORD_NOT_CORRECT.value -> {
                            getString(app.coreui.R.string.incorrect_password)
                        }
                        ErrorCode.WRONG_CREDENTIALS_EMAIL_NOT_FOUND.value -> {
                            getString(app.coreui.R.string.incorrect_password)
                        }
                        ErrorCode.WRONG_CREDENTIALS_PHONE_NUMBER_NOT_FOUND.value -> {
                            getString(app.coreui.R.string.incorrect_phone)
                        }
                        else -> errorResponse.message
                    }
                }
            }
            else -> {
                getString(R.string.something_went_wrong)
            }
        }

        MessageDialogFragment.showErrorDialogForFragment(
            this,
            message = TextHolder(message),
            title = TextHolder(com.evtevan.v2.R.string.sorry)
        )
        // Re-enables submit so the user can retry after the dialog.
        setSubmitEnabled(true)
    }

    /**
     * Hands the credentials to the activity-scoped view model, which owns the rest of the login
     * flow.
     */
    private fun onSubmitRequested(request: SubmitRequest) {
        requireSharedViewModel().onUserAction(LoginSubmitted(request.credentials))
    }

    /**
     * The uiState collection is launched before repeatOnLifecycle because repeatOnLifecycle
     * suspends this coroutine until the lifecycle is destroyed; code placed after it would not
     * start in time. flowWithLifecycle pauses the state flow below STARTED.
     */
    override fun onPostCreate() {
        lifecycleScope.launch {
            launch {
                viewModel.uiState
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .wrapWithRestoreFlow(this@SignInFragment)
                    .collect(stateCollector)

            }

            // Both collectors are cancelled when the lifecycle drops below STARTED and are started
            // again when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.events.collect(authEventCollector)
                }
                launch {
                    requireSharedViewModel().effects.collect(eventCollector)
                }
            }
        }
    }

    override fun setCountryData(countryData: Country) {
        binding.phoneNumberView.setCountryData(countryData)
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectSignInFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PhoneNumberFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val viewModel: VerifyUserViewModel
        get() = loginViewModel

    private fun submitLogin() {
        val password = binding.secondInput.text.toString()
        val input = binding.firstInput.text.toString().trim { it <= ' ' }
        when (viewModel.currentState.selectedMethod) {
            LoginMethod.EMAIL -> {
                // Checks run in order: empty email, then the email pattern, then empty password.
                // Only the first failing check sets an error.
                when {
                    input.isEmpty() -> {
                        binding.firstInputLayout.error =
                            getString(R.string.sign_up_error_email)
                        return
                    }
                    !Patterns.EMAIL_ADDRESS.matcher(input).matches() -> {
                        binding.firstInputLayout.error =
                            getString(R.string.central_circle_email_error)
                        return
                    }
                    password.isEmpty() -> {
                        binding.secondInputLayout.error =
                            getString(R.string.sign_up_error_password)
                        return
                    }
                }
                viewModel.onUserAction(
                    UserAction.VerifyUser(
                        LoginCredentials(
                            method = LoginMethod.EMAIL,
                            emailOrPhone = input,
                            password = password)))
            }
            else -> {
                when {
                    password.isEmpty() -> {
                        binding.secondInputLayout.error =
                            getString(R.string.sign_up_error_password)
                        return
                    }
                }
                val phone = binding.phoneNumberView.phoneNumber
                viewModel.onUserAction(
                    UserAction.VerifyUser(
                        LoginCredentials(
                            method = LoginMethod.PHONE,
                            emailOrPhone = phone,
                            password = password)))
            }
        }
    }
    /**
     * Keeps the enabled flag and the visual button state in step.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
        binding.submitButton.buttonState = ButtonStates.fromEnabled(enabled)
    }

    private fun applySubmitEnabledEvent(event: ViewEffect.SubmitEnabled){
        setSubmitEnabled(event.enabled)
    }

    override fun onStateRestored() {
        binding.apply {
            submitButton.setOnClickListener {
                submitLogin()
            }
            // When the phone view has loaded its countries, the picker dialog opens with them, and
            // the choice returns through setCountryData.
            phoneNumberView.setPhoneNumberListener(object : ListAndErrorListener<Country> {
                override fun onItemsLoaded(countryDataList: List<Country>) {
                    CountryPickerFragment.show(this@SignInFragment, countryDataList, true)
                }

                override fun onError(message: String) {

                }
            })
            // This only warns about spaces in the password. submitLogin still sends a password
            // that contains spaces.
            secondInput.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    if (editable.toString().contains(" ")) {
                        secondInputLayout.error =
                            getString(R.string.password_contains_spaces)
                    } else {
                        secondInputLayout.error = null
                    }
                }
            })

            formSegmentedControl.setOnItemSelectedListener(object :
                SegmentedControlView.Listener {
                // A reselected segment is handed to the helper and does not call selectLoginMethod
                // again.
                override fun onItemReselected(item: View) {
                    SegmentedControlViewHelper.onItemSelected(this, item)
                }

                override fun onItemSelected(item: View) {
                    selectLoginMethod(item.id)
                }
            })
            // Focusing a field clears the error that submitLogin set on it.
            firstInput.onFocusChangeListener =
                View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
                    if (hasFocus) {
                        firstInputLayout.error = null
                    }
                }
            // Assigning the array replaces any filters the field already had.
            firstInput.filters = arrayOf<InputFilter>(WhitespaceFilter())
            secondInput.onFocusChangeListener =
                View.OnFocusChangeListener { _: View, hasFocus: Boolean ->
                    if (hasFocus) {
                        secondInputLayout.error = null
                    }
                }
        }
    }
}
