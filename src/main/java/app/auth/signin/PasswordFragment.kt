/*
 * Drives a password form that submits a new password through ChangePasswordViewModel and reacts to
 * that view model's state stream. Input goes through validateForm, which checks for at least 6
 * characters and no spaces, and checks that both fields match while the repeat field is visible;
 * it then sets field errors and the submit button. onSubmitClick sends UserAction.Register only
 * when validation passes, and from the first submit on, every text change and visibility toggle
 * reruns validation. Result events from uiState open a confirmation or error dialog, and a
 * RESULT_OK fragment result starts LoginActivity on a cleared task.
 */
package app.auth.signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.password2.ChangePasswordViewModel
import app.ui.AndroidUtils
import app.ui.binding.ProfileFormBinding
import app.network.error.ApiErrorCode
import app.ui2.TextHolder
import app.extensions.isAtLeast
import app.extensions.setInvisible
import app.extensions.setVisible
import app.extensions.startActivityWith
import app.failure.Failure
import app.either.Either
import app.network.error.ErrorCode
import app.resetpassword.ResetPasswordPasswordUiState
import app.password2.ChangePasswordViewModel.UserAction
import app.password2.VerificationCodeViewModel
import app.pagepost.ui.BaseFragment2
import app.resetpassword.UiEvent2
import app.injection2.SaveStateFactory as ViewModelFactory
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.features.startup.ui.screens.LoginActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class PasswordFragment : BaseFragment2() {
    private lateinit var binding: ProfileFormBinding
    @Inject lateinit var navigatorFactory: VerificationCodeViewModel.VerificationCodeViewModelFactory

    /**
     * The delegate is lazy, so the factory it reads is first used on access. viewModel must
     * not run before injectDependencies() has filled viewModelFactory, or the lateinit read
     * throws.
     */
    private val changePasswordViewModel: ChangePasswordViewModel by viewModels { ViewModelFactory(viewModelFactory) }

    /**
     * Filled by injectPassword in injectDependencies, then wrapped in the SaveStateFactory alias
     * the first time changePasswordViewModel is read.
     */
    @Inject
    lateinit var viewModelFactory: ChangePasswordViewModel.ChangePasswordViewModelFactory
    /**
     * Starts false and is set true by the first submit click; nothing in this class sets it back,
     * so from then on live revalidation stays on.
     */
    private var passwordSubmitted: Boolean = false

    private fun showRequiredError(textInputLayout: TextInputLayout) {
        textInputLayout.error = this.getString(R.string.common_field_required)
    }

    /**
     * Points the base class's viewModel at the lazily built ChangePasswordViewModel, so every use
     * in this class reaches the same instance.
     */
    override val viewModel: ChangePasswordViewModel get() = changePasswordViewModel

    /**
     * Each emission first passes its loading flag to applyLoading and then handles its one-shot
     * events; entries in oneShotEvents that are not UiEvent2 are dropped by filterIsInstance.
     */
    private fun getUiStateCollector(): FlowCollector<ResetPasswordPasswordUiState> {
        return FlowCollector<ResetPasswordPasswordUiState> { uiState ->
            Timber.d("UiState changed to: $uiState")

            applyLoading(isLoading = uiState.loading)
            processEvents(uiState.oneShotEvents.filterIsInstance<UiEvent2>())
        }
    }

    /**
     * Shows an error on the password field if it is too short or contains spaces
     * @return true if form is valid
     */
    private fun validateForm(): Boolean {
        // Only the first password field is checked for spaces; spaces in the repeat field do not
        // affect the result.
        val emailHasSpaces = hasSpaces(binding.etPassword)
        // This value only picks which error message the password field shows and does not feed
        // into valid; for example "abc" has length 3, so the required-field message appears even
        // though the field is not empty.
        val emailLengthValid = binding.etPassword.text?.length?.isAtLeast(6) == true
        // Requires both fields to reach length 6 while the repeat field is visible, and only the
        // first field otherwise.
        val passwordValid = isFormPasswordValid()
        val passwordsOk = passwordsMatch()

        // The returned value and the submit button state come from the length, match and spaces
        // checks.
        val valid = passwordValid && passwordsOk && !emailHasSpaces

        // A password shorter than 6 characters shows the required message; otherwise the field
        // shows the no-spaces message or is cleared. For "ab cdefg" (length 8, one space) the
        // no-spaces message shows and valid is false.
        if (!emailLengthValid) {
            showRequiredError(binding.tilPassword)
        } else {
            setRequiredError(binding.tilPassword, emailHasSpaces)
        }

        // The repeat field's error is updated only while it is visible; when it is hidden, its
        // last error text is left as it was.
        if (binding.tilPasswordRepeat.visibility == View.VISIBLE) {
            validateRepeat()
        }

        setSubmitEnabled(valid)
        return valid
    }

    /**
     * Only the plain space character counts, not tabs or other whitespace; a null text returns
     * false.
     */
    private fun hasSpaces(input: TextInputEditText): Boolean {
        return input.text?.toString()?.contains(" ") == true
    }

    /**
     * Each Result event is reported as handled before its dialog opens. A Right result opens the
     * change-password confirmation through ProceedFragment, and a Left result passes its value to
     * showError as a Failure.
     */
    private fun processEvents(events: List<UiEvent2>) {
        events.forEach { event ->
            when (event) {
                is UiEvent2.Result -> {
                    viewModel.onOneShotEventHandled(event)
                    event.result.apply {
                        (this as? Either.Right<*>)
                            ?.let { success ->
                                ProceedFragment.show(
                                    this@PasswordFragment,
                                    ProceedFragment.DialogData(
                                        title = TextHolder(R.string.my_account_change_password_confirm_title),
                                        text = TextHolder(
                                            R.string.my_account_change_password_confirm_description,
                                        ),
                                    ),
                                )
                            }

                        (this as? Either.Left<*>)
                            ?.let { failure ->
                                showError(failure.value as Failure)
                            }
                    }
                }
            }
        }
    }

    /**
     * True when the field is masked by a PasswordTransformationMethod; false when the layout has
     * no edit text or the field has no transformation.
     */
    private val isPasswordVisible: Boolean
        get() {
            val editText =
                binding.tilPassword.editText
            return editText != null && editText.transformationMethod is PasswordTransformationMethod
        }

    /**
     * The flag is set before validating, so even a rejected submit turns on revalidation while
     * typing.
     */
    private fun onSubmitClick(v: View){
        passwordSubmitted = true
        if (validateForm()) {
            val newPass = binding.etPassword.text.toString()
            viewModel.onUserAction(UserAction.Register(newPass))
        }
    }

    /**
     * Clears the password error on focus; it comes back on the next validation once
     * passwordSubmitted is true.
     */
    private fun onPasswordFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.tilPassword.error = null
        }
    }

    /**
     * Clears the repeat error on focus, the same way as for the password field.
     */
    private fun onRepeatFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.tilPasswordRepeat.error = null
        }
    }

    private fun onToggleVisibility(v: View) {
        val pwdLayout = binding.tilPassword
        val editText = pwdLayout.editText ?: return
        // The caret position is read before the transformation changes and restored afterwards;
        // selectionEnd is -1 when there is no selection, and then nothing is restored.
        val cursor = editText.selectionEnd
        val repeatLayout = binding.tilPasswordRepeat
        val visible = isPasswordVisible
        // The repeat field is only shown while the password is masked
        if (visible) {
            // Unmasking hides the repeat field, so passwordsMatch and isFormPasswordValid stop
            // checking it once its visibility is no longer VISIBLE; masking shows it again.
            editText.transformationMethod = null
            setInvisible(repeatLayout)
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            setVisible(repeatLayout)
        }
        if (cursor >= 0) {
            editText.setSelection(cursor)
        }
        // Updates the end icon's drawable state to match the new masking.
        pwdLayout.refreshEndIconDrawableState()
        // Whether the repeat field is visible changes the validation result, so after a submit the
        // form is rechecked at once.
        if (passwordSubmitted) {
            validateForm()
        }
    }

    /**
     * While the repeat field is hidden, this always returns true. When it is visible, "secret1"
     * and "secret2" give false, and a null text in either field also gives false.
     */
    private fun passwordsMatch(): Boolean {
        if (binding.tilPasswordRepeat.visibility == View.VISIBLE) {
            val p1 = binding.etPassword.text
            val p2 = binding.etPasswordRepeat.text
            return p1 != null && p2 != null && p1.toString() == p2.toString()
        }
        return true
    }

    /**
     * With the repeat field visible, "abcdef" and "abc" give false because the second field has
     * only 3 characters.
     */
    private fun isFormPasswordValid(): Boolean {
        if (binding.tilPasswordRepeat.visibility == View.VISIBLE) {
            val p1Length = binding.etPassword.text?.length?.isAtLeast(6) == true
            val p2Length = binding.etPasswordRepeat.text?.length?.isAtLeast(6) == true
            return p1Length && p2Length
        }
        return binding.etPassword.text?.length?.isAtLeast(6) == true
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
    }

    /**
     * The submit button is enabled again after the error dialog is shown, so the user can retry.
     */
    private fun showError(failure: Failure) {
        val errorMessage = mapServerError(failure)

        MessageDialogFragment.showTextDialogForFragment(
            this,
            TextHolder(errorMessage),
        )
        setSubmitEnabled(true)
    }

    /**
     * A specific message comes only from a ServerError that has a body with CONFLICT status and a
     * matching error code; every branch that yields null falls back to the unforeseen-problem
     * string.
     */
    private fun mapServerError(failure: Failure): String {
        return when (failure) {
            is Failure.ServerError -> {
                val error = failure.errorBody
                if (error != null) {
                    // We know error message format for 400 and 409, and those we use to display more descriptive errors
                    when (ApiErrorCode.fromStatusCode(error.statusCode)) {
                        ApiErrorCode.BAD_REQUEST -> {
                            "TODO dont know a good way to distinguish based on error messages so we get the correct reason validation failed"
                        }

                        ApiErrorCode.CONFLICT -> {
                            // The body's errorCode is compared with the value field of each
                            // ErrorCode entry.
                            when (error.errorCode) {
                                ErrorCode.USER_WITH_THAT_EMAIL_ALREADY_EXISTS.value -> {
                                    this.getString(R.string.edit_email_already_exist_error)
                                }

                                ErrorCode.USER_WITH_THAT_PHONE_NUMBER_ALREADY_EXISTS.value -> {
                                    this.getString(R.string.edit_phone_already_exists_error)
                                }

                                else -> {
                                    // fall back on showing this unhelpful message
                                    null
                                }
                            }
                        }

                        else -> {
                            // fall back on showing this unhelpful message
                            null
                        }
                    }
                } else {
                    // fall back on showing this unhelpful message
                    null
                }
            }

            else -> {
                // fall back on showing this unhelpful message
                null
            }
        } ?: this.getString(R.string.error_title_message_unforeseen_problem)
    }

    /**
     * Shows the no-spaces message when isInvalid is true and clears the error otherwise.
     */
    private fun setRequiredError(textInputLayout: TextInputLayout, isInvalid: Boolean) {
        if (isInvalid) {
            textInputLayout.error = this.getString(R.string.common_field_no_spaces)
        } else {
            textInputLayout.error = null
        }
    }

    /**
     * Runs on every state emission, so the keyboard is hidden each time. When loading ends, the
     * button is enabled from the loading flag alone, without running validateForm.
     */
    private fun applyLoading(isLoading: Boolean) {
        AndroidUtils.hideKeyboardFromView(context, binding.root)
        val enabled = !isLoading
        setSubmitEnabled(enabled)
    }


    /**
     * Shows the mismatch message on the repeat field or clears it, using the same match rule as
     * passwordsMatch.
     */
    private fun validateRepeat() {
        if (passwordsMatch()) {
            binding.tilPasswordRepeat.error = null
        } else {
            binding.tilPasswordRepeat.error = this.getString(R.string.register_phone_error_password)
        }
    }

    /**
     * Tints both edit texts with the theme's accent colour.
     */
    override fun applyTints() {
        val it = themeColors()
        it.tintEditText(binding.etPassword, themeColors().accentColor)
        themeColors().tintEditText(binding.etPasswordRepeat, themeColors().accentColor)
    }

    /**
     * savedState is ignored; both fields are filled from the "password" argument, or with empty
     * text if it is missing, so they start out equal.
     */
    override fun restoreFields(savedState: Bundle?) {
        binding.etPassword.setText(arguments?.getString("password") ?: "", TextView.BufferType.EDITABLE)
        binding.etPasswordRepeat.setText(arguments?.getString("password") ?: "", TextView.BufferType.EDITABLE)
    }


    /**
     * Collection runs only while the fragment is at least STARTED; it is cancelled on stop and
     * relaunched on start, and each relaunch builds a new collector through getUiStateCollector.
     */
    override fun observeUiState() {
        // Start listening for UI state changes
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(getUiStateCollector())
            }
        }
    }

//    Fragment result receiver
    override fun onFragmentResult(result: DialogFragment, requestCode: Int) {
        super.onFragmentResult(result, requestCode)
        // Only a requestCode equal to Activity.RESULT_OK is handled, and only when the fragment
        // still has a context; any other code does nothing beyond the base call.
        when (requestCode) {
            Activity.RESULT_OK -> {
                context?.let {
                    it.startActivityWith(
                        LoginActivity::class.java,
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
                    )
                }

            }

        }
    }

    /**
     * binding is assigned here, and every other method that reads it depends on this having run
     * first; the base class's return value is discarded.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ProfileFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Must run before viewModel is first read, because building the view model reads the injected
     * viewModelFactory.
     */
    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectPassword(this)
    }

    /**
     * Submit runs full validation, focus changes clear the field errors, and the end icon toggles
     * masking.
     */
    override fun setupListeners() {
        binding.submitButton.setOnClickListener { t -> onSubmitClick(t) }
        binding.etPassword.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onPasswordFocusChanged(
                    v,
                    hasFocus,
                )
            }
        binding.etPasswordRepeat.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onRepeatFocusChanged(
                    v,
                    hasFocus,
                )
            }
        binding.tilPassword.setEndIconOnClickListener { t -> onToggleVisibility(t) }

        // Both text watchers revalidate only after the first submit, so typing before then shows
        // no errors and leaves the button state alone.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (passwordSubmitted) validateForm()
            }
        })
        binding.etPasswordRepeat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (passwordSubmitted) validateForm()
            }
        })
    }

}
