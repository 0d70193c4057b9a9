/*
 * Runs the sign-in screen, where the user logs in with either an email address or a phone number
 * plus a password. The segmented control sets authenticationMethod through updateSelection, and
 * onLoginClick validates the fields for that method before sending a Login action to
 * LoginViewModel. The view model's uiState LiveData comes back through handleUiState, which
 * disables or re-enables the form, shows an error dialog, or opens MainActivity. Launch extras can
 * preselect the method and prefill the identifier. Links on the screen lead to registration,
 * password reset and EID sign-in.
 */
package com.evtevan.v2.features.startup.ui.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.v2.core.ui.views.SegmentedControlView
import com.evtevan.v2.features.eid.ui.screens.EIDActivity
import com.evtevan.v2.features.startup.ui.screens.register.RegisterActivity
import com.evtevan.v2.features.startup.ui.screens.reset.ResetPasswordActivity
import com.evtevan.v2.main.ui.screens.MainActivity
import app.country.Country
import app.countrypicker.CountryPickerFragment
import app.ui.binding.CommentInputBinding
import app.ui.binding.FormScreenBinding
import dialogs.DialogResultCallback
import app.network.error.ErrorCode
import app.extensions.startActivityWith
import app.extensions.toButtonState
import app.failure.Failure
import app.injection2.SaveStateFactory
import app.ui.AndroidUtils.hideKeyboardFromActivity
import listeners.ListAndErrorListener
import login.LoginViewModel
import app.picker.CountryPickerListener
import app.imaging.SessionStore
import app.ui2.TextHolder
import app.ui2.WhitespaceFilter
import timber.log.Timber
import ui.BaseActivity
import app.pagepost.ui.ClickableListenerSpan
import app.user.model2.LoginCredentials
import app.user.model2.LoginMethod
import paging.SimpleTextWatcher

class LoginActivity : BaseActivity(), CountryPickerListener, DialogResultCallback {

    /**
     * Read only when viewModel is first accessed, because viewModels is lazy, so injection has to
     * run before that first access or the lateinit throws.
     */
    lateinit var viewModelFactory: LoginViewModel.Factory
    override val viewModel: LoginViewModel by viewModels {
        SaveStateFactory(viewModelFactory)
    }
    lateinit var preferences: SessionStore
    private lateinit var binding: FormScreenBinding
    private lateinit var phoneInputBinder: CommentInputBinding
    /**
     * Starts as EMAIL and is changed only by updateSelection; onLoginClick uses it to choose which
     * fields to validate and which LoginMethod to send.
     */
    private var authenticationMethod: LoginMethod = LoginMethod.EMAIL

    private var credentials: LoginCredentials? = null

    override fun setupText(savedInstanceState: Bundle?) {
        // The builder starts empty, so start is 0 and the clickable span covers the whole
        // no_account string; for a 20-character string the span is 0 to 20. INCLUSIVE_EXCLUSIVE
        // extends the span to text inserted at its start but not at its end.
        val spannable = SpannableStringBuilder().apply {
            val clickableSpan = ClickableListenerSpan(registerClickListener)
            val start = length
            append(getString(R.string.no_account))
            setSpan(clickableSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.firstText.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    override fun createContentView(): View {
        binding = FormScreenBinding.inflate(layoutInflater)
        // Binds a second view binding onto the phoneNumber view that already exists in the
        // inflated layout.
        phoneInputBinder = CommentInputBinding.bind(binding.phoneNumber)
        return binding.scrollView
    }

    override fun applyThemeColors() {
        themeColors.tintEditText(binding.nameInput, themeColors.accentColor)
        binding.container.setBackgroundColor(themeColors.backgroundColor)
        binding.divider.setBackgroundColor(themeColors.dividerColor)
    }

    override fun setupListeners() {
        binding.secondText.setOnClickListener(::onForgotPasswordClick)

        // When the phone field supplies its country list, the picker opens; the chosen country
        // comes back through setCountryData.
        binding.phoneNumber.setPhoneNumberListener(object : ListAndErrorListener<Country> {
            override fun onItemsLoaded(countryDataList: List<Country>) {
                CountryPickerFragment.show(this@LoginActivity, countryDataList, true)
            }

            override fun onError(error: String) {
            }

        })

        // Shows an error on emailLayout whenever emailInput's text contains a space, for example
        // "ab c", and clears it on the first edit that leaves no space.
        binding.emailInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                val emailVal = s.toString()
                if (emailVal.contains(" ")) {
                    binding.emailLayout.error = getString(R.string.error_login_email_no_spaces)
                } else {
                    binding.emailLayout.error = null
                }
            }
        })

        binding.segmentedControl.setOnItemSelectedListener(object : SegmentedControlView.OnItemSelectedListener {
            override fun onItemSelected(item: View) = updateSelection(item.id)
        }
        )

        binding.submitButton.setOnClickListener(::onLoginClick)

        // Gaining focus clears the field's error, so a validation message from onLoginClick stays
        // visible only until the user returns to that field.
        binding.nameInput.apply {
            onFocusChangeListener = View.OnFocusChangeListener(::onEmailFocusChanged)
            filters = arrayOf(WhitespaceFilter())
        }
        binding.emailInput.onFocusChangeListener = View.OnFocusChangeListener(::onPasswordFocusChanged)

        binding.secondaryButton.setOnClickListener(::onEidClick)
    }

    override fun observeViewModel() {
        viewModel.uiState.observe(this, uiStateObserver)
        viewModel.credentials.observe(this, credentialsObserver)
    }

    override fun setCountryData(countryData: Country) =
        binding.phoneNumber.setCountryData(countryData)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must already be set when super.onCreate returns; otherwise the lateinit access
        // below throws.
        intent?.extras?.let { bundle ->
            val authMethod = bundle.getString("authentication_method")
            if (authMethod == LoginMethod.EMAIL.string) {
                val email = bundle.getString("email")
                // Simulates a click on labelText for an email launch, then posts the fill so it
                // runs later on the UI thread instead of inside onCreate. A null email is still
                // passed on, and the field is set to empty.
                binding.labelText.performClick()
                binding.nameInput.post { fillEmail(email) }
            } else if (authMethod == LoginMethod.PHONE.string) {
                val phone = bundle.getString("phone_number")
                // A phone launch without a phone_number extra does nothing, unlike the email case.
                phone?.let {
                    binding.thirdText.performClick()
                    binding.phoneNumber.post { fillPhoneNumber(it) }
                }
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncs authenticationMethod and field visibility with the control's current selection,
        // including a selection restored from saved state.
        updateSelection(binding.segmentedControl.getSelectedId())
    }

    override fun injectDependencies() =
        CitiesApplication.instance.appComponent.injectLogin(this)

    private fun onForgotPasswordClick(view: View) {
        ResetPasswordActivity.start(this)
    }

    /**
     * Only item1 and item2 are handled; any other id leaves the method and visibility unchanged.
     */
    private fun updateSelection(id: Int) {
        when (id) {
            R.id.item1 -> {
                Timber.d("updateSelection: email")
                authenticationMethod = LoginMethod.EMAIL
                binding.nameLayout.visibility = View.VISIBLE
                binding.phoneNumber.visibility = View.GONE
            }
            R.id.item2 -> {
                Timber.d("updateSelection: phone")
                authenticationMethod = LoginMethod.PHONE
                binding.nameLayout.visibility = View.GONE
                binding.phoneNumber.visibility = View.VISIBLE
            }
        }
    }

    private fun onLoginClick(view: View) {
        // Despite the field names, the password is read from emailInput and the email address from
        // nameInput.
        val password = binding.emailInput.text.toString()
        val emailTrimmed = binding.nameInput.text.toString().trim { it <= ' ' }

        // The checks run in order (empty, format, then password) and each returns on failure, so
        // at most one error is shown per click.
        if (authenticationMethod == LoginMethod.EMAIL) {
            if (emailTrimmed.isEmpty()) {
                binding.nameLayout.error = getString(R.string.error_cannot_be_empty)
                return
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(emailTrimmed).matches()) {
                binding.nameLayout.error = getString(R.string.error_not_valid_email)
                return
            }
            if (password.isEmpty()) {
                binding.emailLayout.error = getString(R.string.error_type_password)
                return
            }
            viewModel.onUserAction(
                LoginViewModel.UserAction.Login(
                    userCredentials = LoginCredentials(
                        LoginMethod.EMAIL,
                        emailTrimmed,
                        password
                    )
                )
            )
            return
        }

        // The phone number is sent exactly as getPhoneNumber returns it; only the password is
        // checked here.
        if (authenticationMethod == LoginMethod.PHONE) {
            if (password.isEmpty()) {
                binding.emailLayout.error = getString(R.string.error_type_password)
                return
            }
            val phoneNumber = binding.phoneNumber.getPhoneNumber()

            viewModel.onUserAction(
                LoginViewModel.UserAction.Login(
                    userCredentials = LoginCredentials(
                        LoginMethod.PHONE,
                        phoneNumber,
                        password
                    )
                )
            )
        }
    }

    private fun onEmailFocusChanged(v: View, focused: Boolean) {
        if (focused) {
            binding.nameLayout.error = null
        }
    }

    private fun onPasswordFocusChanged(v: View, focused: Boolean) {
        if (focused) {
            binding.emailLayout.error = null
        }
    }

    private fun onEidClick(view: View) {
        openEid()
    }

    private fun handleUiState(uiState: LoginViewModel.UIState) {
        Timber.d("UiState changed to: $uiState")
        // Loading hides the keyboard and disables the inputs, Error shows a dialog and re-enables
        // them, and Success leaves for MainActivity.
        when (uiState) {
            is LoginViewModel.UIState.Loading -> hideLoading()
            is LoginViewModel.UIState.Error -> showLoginError(uiState.failure)
            is LoginViewModel.UIState.Success -> navigateToMain()
        }
    }

    private fun showLoginError(failure: Failure) {
        // A ServerError uses its errorBody's code. Both the wrong-password code and the
        // email-not-found code give the same password message, and any other code falls back to
        // the server's own message. Every other failure type gets a generic text.
        val msg = when (failure) {
            is Failure.ServerError -> failure.errorBody?.let {
                when (it.errorCode) {
                    ErrorCode.WRONG_CREDENTIALS_PASSWORD_NOT_CORRECT.value ->
                        getString(R.string.error_password_incorrect)

                    ErrorCode.WRONG_CREDENTIALS_EMAIL_NOT_FOUND.value ->
                        getString(R.string.error_password_incorrect)

                    ErrorCode.WRONG_CREDENTIALS_PHONE_NUMBER_NOT_FOUND.value ->
                        getString(R.string.error_phone_number_not_found)

                    else -> it.message
                }
            }

            else -> getString(R.string.error_server_unspecified)
        }
        MessageDialogFragment.showDialog(
            this,
            TextHolder(msg), TextHolder(R.string.button_ok)
        )
        // Re-enables the inputs that the Loading state disabled, so the user can try again.
        setLoading(true)
    }

    private fun navigateToMain() {
        // NEW_TASK with CLEAR_TASK removes this screen from the task, so Back from MainActivity
        // does not return here.
        startActivityWith(
            MainActivity::class.java,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
    }

    private fun hideLoading() {
        hideKeyboardFromActivity(this)
        setLoading(false)
    }

    /**
     * enabled = false locks the email, password and submit views while a request runs; true
     * unlocks them.
     */
    private fun setLoading(enabled: Boolean) {
        binding.nameInput.isEnabled = enabled
        binding.emailInput.isEnabled = enabled
        binding.submitButton.isEnabled = enabled
        binding.submitButton.setButtonState(enabled.toButtonState())
    }

    private fun fillEmail(email: String?) {
        binding.apply {
            nameInput.setText(email)
            emailInput.requestFocus()
        }
    }

    private fun onRegisterClick(view: View) {
        // Finishing right after the start removes this login screen from the back stack.
        RegisterActivity.start(this, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        finish()
    }

    private fun fillPhoneNumber(phoneNumber: String?) {
        binding.phoneNumber.setPhoneNumber(phoneNumber)
        binding.emailInput.requestFocus()
    }

    private fun openEid() {
        EIDActivity.start(this)
    }
    private val uiStateObserver = Observer<LoginViewModel.UIState> { uiState -> handleUiState(uiState) }

    private val credentialsObserver = Observer<LoginCredentials> { credentials ->
        this.credentials = credentials
    }

    private val eidResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("token")?.let {
                Timber.i("CODE received")
            }
        }
    }

    private val registerClickListener = View.OnClickListener(::onRegisterClick)

    companion object {
        fun start(
            caller: Activity,
            flags: Int? = null,
            extras: Intent? = null,
        ) {
            // Only the extras of the given Intent are copied across, not its action or data, and
            // flags are added only when passed.
            val intent = Intent(caller, LoginActivity::class.java)

            extras?.let {
                intent.putExtras(it)
            }
            flags?.let {
                intent.addFlags(it)
            }
            caller.startActivity(intent)
        }
    }
}
