/*
 * Shows a password dialog in one of two modes: reset mode asks for the current password plus a new
 * one twice, while set mode asks only for the new one twice. Every keystroke sends all three field
 * texts to the view model, and its state flow writes them back into the fields. A submit tap
 * checks the fields locally, sends one action, and then waits for a Success or Failure event.
 * `setupViews` and `submitByMode` rely on `readResetArgument` having already set `resetMode` from
 * the arguments that `newInstance` stored. Until then the default of true applies, so the
 * current-password field stays visible.
 */
package com.evtevan.v2.features.user.ui.screens

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.connections.ChangePasswordEvent
import app.connections.ChangePasswordUiState
import app.connections.ChangePasswordViewModel
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseFragment
import app.ui.AndroidUtils
import app.ui.binding.FormBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import toast.CitiesToast

class ChangePasswordFragment : BaseFragment() {
  /**
   * Filled in by injectDependencies. It must be set before viewModel is first read, because the
   * lazy viewModels factory lambda reads it at that point.
   */
  @Inject
  lateinit var factory: ChangePasswordViewModel.Factory

  /**
   * Assigned only in onCreateView. Any listener, view setup or observer that touches it earlier
   * throws UninitializedPropertyAccessException.
   */
  lateinit var binding: FormBinding

  override val viewModel: ChangePasswordViewModel by viewModels {
    SaveStateFactory(factory)
  }

  /**
   * Starts as true and stays true when the arguments or the flag are missing.
   */
  private var resetMode = true

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (parentFragment != null) parentFragment
  }

  override fun readResetArgument(arguments: Bundle?): Boolean {
    // Both the getBoolean default and the elvis give true, so a null bundle or an absent key means
    // reset mode. Only an explicit false selects set mode.
    resetMode = arguments?.getBoolean(KEY_RESET, true) ?: true
    return super.readResetArgument(arguments)
  }

  override fun injectDependencies() {
    CitiesApplication.getInstance().appComponent.injectChangePassword(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FormBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * ADJUST_RESIZE makes the dialog window shrink when the soft keyboard opens, so the fields and
   * labels are not hidden behind it.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    super.onCreateDialog(savedInstanceState).apply {
      window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

  override fun setupListeners() {
    // Each field's change sends a snapshot of all three texts, so the view model never receives a
    // partial update. An editable with null text passes null rather than an empty string.
    binding.etCurrentPassword.doAfterTextChanged { sendFieldsToViewModel() }
    binding.etNewPassword.doAfterTextChanged { sendFieldsToViewModel() }
    binding.etRepeatNewPassword.doAfterTextChanged { sendFieldsToViewModel() }
    // firstLabel acts as the cancel button. It hides the keyboard before dismissing so the
    // keyboard does not stay up over the host.
    binding.firstLabel.setOnClickListener {
      AndroidUtils.hideKeyboardFromView(context, binding.firstLabel)
      dismiss()
    }
    binding.secondLabel.setOnClickListener { submitByMode() }
  }

  private fun submitByMode() {
    if (resetMode) submitResetPassword()
    else submitChangePassword()
  }

  private fun sendFieldsToViewModel() {
    viewModel.onAction(
      ChangePasswordViewModel.UserAction.InputChanged(
        binding.etCurrentPassword.text?.toString(),
        binding.etNewPassword.text?.toString(),
        binding.etRepeatNewPassword.text?.toString()
      )
    )
  }

  /**
   * Checks run in a fixed order: current password, new password, repeat, then match. The first
   * failure sets an error on its own layout and returns, so one tap shows at most one new error.
   * For example, new "abc" and repeat "abd" pass the empty checks but fail the match, so
   * password_differ_error appears on thirdLayout and no action is sent.
   */
  private fun submitResetPassword() {
    val _currentPassword = binding.etCurrentPassword.text.toString()
    if (_currentPassword.isEmpty()) {
      binding.tilCurrentPassword.error = getString(R.string.login_password_error)
      return
    }
    val _newPassword = binding.etNewPassword.text.toString()
    if (_newPassword.isEmpty()) {
      binding.secondLayout.error = getString(R.string.password_input_error)
      return
    }
    val _repeatPassword = binding.etRepeatNewPassword.text.toString()
    if (_repeatPassword.isEmpty()) {
      binding.thirdLayout.error = getString(R.string.repeat_password_required)
      return
    }
    if (_newPassword != _repeatPassword) {
      binding.thirdLayout.error = getString(R.string.password_differ_error)
      return
    }
    // Reached only when every check passes. The repeat field is not sent, since it has already
    // been compared here.
    viewModel.onAction(
      ChangePasswordViewModel.UserAction.ChangePassword(
        _currentPassword,
        _newPassword
      )
    )
    // The dialog stays open after submitting. Only a Success event from the view model dismisses
    // it.
    AndroidUtils.hideKeyboardFromView(context, binding.firstLabel)
  }

  /**
   * Set mode skips the current-password check, because that field is hidden in this mode.
   */
  private fun submitChangePassword() {
    val _password = binding.etNewPassword.text.toString()
    if (_password.isEmpty()) {
      binding.secondLayout.error = getString(R.string.password_input_error)
      return
    }
    val _repeatPassword = binding.etRepeatNewPassword.text.toString()
    if (_repeatPassword.isEmpty()) {
      binding.thirdLayout.error = getString(R.string.repeat_password_required)
      return
    }
    if (_password != _repeatPassword) {
      binding.thirdLayout.error = getString(R.string.password_differ_error)
      return
    }
    viewModel.onAction(ChangePasswordViewModel.UserAction.SetPassword(_password))
    AndroidUtils.hideKeyboardFromView(context, binding.firstLabel)
  }

  /**
   * The current-password field and its layout are shown only in reset mode.
   */
  override fun setupViews(savedInstanceState: Bundle?) {
    binding.tilCurrentPassword.setVisibleIf(resetMode)
    binding.etCurrentPassword.setVisibleIf(resetMode)
  }

  override fun startObserving() {
    // repeatOnLifecycle starts both collectors when the fragment reaches STARTED, cancels them
    // when it drops below, and restarts them when it returns. The two child launches let the state
    // and events flows collect at the same time, since collect suspends.
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { viewModel.stateFlow.collect(stateObserver) }
        launch { viewModel.events.collect(eventObserver) }
      }
    }
  }

  /**
   * Logs each state and then pushes its texts into the fields. Fields already holding the same
   * text are left alone, which avoids looping through the text listeners.
   */
  private val stateObserver = FlowCollector<ChangePasswordUiState> { state ->
    Timber.d(
      """
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent()
    )
    // setText also fires the doAfterTextChanged listeners above, so a field is only set when its
    // text differs from the state.
    if (binding.etCurrentPassword.text?.toString() != state.currentPassword)
      binding.etCurrentPassword.setText(state.currentPassword)
    if (binding.etNewPassword.text?.toString() != state.newPassword)
      binding.etNewPassword.setText(state.newPassword)
    if (binding.etRepeatNewPassword.text?.toString() != state.newPasswordRepeat)
      binding.etRepeatNewPassword.setText(state.newPasswordRepeat)
  }

  private val eventObserver = FlowCollector<ChangePasswordEvent> { event ->
    Timber.d(
      """
        ----------------------------------------
        EVENT
        ${event::class.simpleNameOf()} $event
        """.trimIndent()
    )
    // Failure only shows a toast and leaves the dialog open. Success also dismisses it.
    when (event) {
      is ChangePasswordEvent.Failure -> showInfoToast()
      is ChangePasswordEvent.Success -> showSuccessAndDismiss()
    }
  }

  /**
   * Called for Failure events.
   */
  private fun showInfoToast() {
    CitiesToast.makeText(
      context,
      getString(R.string.password_is_set),
      1,
      CitiesToast.INFO,
      false
    )
      .show()
  }

  /**
   * Shows the password_changed success toast and then closes the dialog.
   */
  private fun showSuccessAndDismiss() {
    CitiesToast.makeText(
      context,
      getString(R.string.password_changed),
      1,
      CitiesToast.SUCCESS,
      false
    )
      .show()
    dismiss()
  }

  companion object Launcher {
    private const val KEY_RESET = "is_reset"

    /**
     * Stores the mode under KEY_RESET, where readResetArgument reads it back.
     */
    fun newInstance(isResetMode: Boolean): ChangePasswordFragment {
      val fragment = ChangePasswordFragment()
      val bundle = Bundle()
      bundle.putBoolean(KEY_RESET, isResetMode)
      fragment.arguments = bundle
      return fragment
    }

    /**
     * If a fragment tagged "change_password" already exists, this returns without showing
     * anything, so repeated calls never stack two dialogs. No back-stack entry is added, unlike
     * OptionsBottomSheetFragment.show.
     */
    fun show(activity: FragmentActivity, isResetMode: Boolean) {
      val dialogFragment =
        with(activity.supportFragmentManager) {
          var dialog: DialogFragment? = null
          if (findFragmentByTag("change_password") == null)
            dialog = newInstance(isResetMode)
          dialog
        } ?: return
      val ft = activity.supportFragmentManager.beginTransaction()
      dialogFragment.show(
        ft,
        "change_password"
      )
    }
  }
}
