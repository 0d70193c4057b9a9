/*
 * Keeps the current step of a password reset (choosing the authentication method, entering the
 * verification code, or setting the password) in a StateFlow. It mirrors that step into the
 * SavedStateHandle under "state" so the step survives process recreation. User actions map to pure
 * transforms that move between steps and append one-shot commands (navigation, code changes,
 * failures), which the UI acts on and then removes with consumeOneShotEvent. Only the step is
 * persisted: a restored model starts with whatever events a default ResetPasswordUiState holds.
 */
package app.password2

import androidx.lifecycle.SavedStateHandle
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.DefaultViewModel
import app.resetpassword.ResetPasswordCommand.CodeChanged
import app.resetpassword.ResetPasswordCommand.Failed
import app.resetpassword.ResetPasswordCommand.ResetPasswordNavigation
import app.resetpassword.ResetPasswordCommand.ResetPasswordNavigation.ChangeMethod
import app.resetpassword.ResetPasswordCommand.ResetPasswordNavigation.ClearErrors
import app.resetpassword.ResetPasswordCommand.ResetPasswordNavigation.VerifyCode
import app.resetpassword.ResetPasswordUiState
import app.resetpassword.ResetPasswordUiState.ResetPasswordState
import app.resetpassword.ResetPasswordUiState.ResetPasswordState.AuthenticationMethodState
import app.resetpassword.ResetPasswordUiState.ResetPasswordState.PasswordState
import app.resetpassword.ResetPasswordUiState.ResetPasswordState.VerifyState
import app.user.model2.Credential
import app.user.model2.CredentialWithVerificationId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class VerificationCodeViewModel(
  private val savedStateHandle: SavedStateHandle
) : ActionViewModel() {

  private val mutableState: MutableStateFlow<ResetPasswordUiState>

  init {
    // On first creation there is no saved step, so the default ResetPasswordUiState is used;
    // otherwise only its step is replaced by the restored one.
    val allState = savedStateHandle.get<ResetPasswordState>("state")
    val initialState =
      allState?.let { ResetPasswordUiState().copy(state = it) } ?: ResetPasswordUiState()
    // Create StateFlow with initial state.
    mutableState = MutableStateFlow(initialState)
  }

  val state = mutableState.asStateFlow()

  sealed class VerificationAction {
    sealed class SimpleAction : VerificationAction() {
      // User chose to change the authentication method.
      object ChangeMethodAction : SimpleAction()

      // User cleared any errors displayed.
      object ClearErrorsAction : SimpleAction()
    }

    // User verified auth method is valid.
    data class AuthenticationMethodValid(val credentialWithVerificationId: CredentialWithVerificationId) :
      VerificationAction()

    // User entered credential and verification code so were allowed to go to next state.
    data class VerifyValid(
      val credential: Credential,
      val verificationId: String,
      val verificationCode: String
    ) : VerificationAction()
  }

  fun onCodeChanged(code: String) {
    val state = this.state.value.state
    // Codes typed outside the verification step are ignored and emit nothing.
    if (state is VerifyState) {
      updateState(mutableState) {
        // The step is checked again because updateState may run this on a newer value where the
        // step has already changed; in that case only the CodeChanged event is added.
        val needsCodeUpdate = it.state is VerifyState
        it.copy(
          state = if (needsCodeUpdate) (it.state as VerifyState).copy(verificationCode = code) else it.state,
          oneShotEvents = it.oneShotEvents + CodeChanged(code)
        )
      }
    }
  }

  /**
   * Copies the new credential into whichever step is current, and also the verification id, except
   * for the method step, which is given only the credential.
   */
  fun onCredentialValid(credentialWithVerificationId: CredentialWithVerificationId) {
    val current = mutableState.value
    val newState: ResetPasswordState = when (current.state) {
      is AuthenticationMethodState -> current.state.copy(credential = credentialWithVerificationId.credential)
      is PasswordState -> current.state.copy(
        credential = credentialWithVerificationId.credential,
        verificationId = credentialWithVerificationId.verificationId
      )
      is VerifyState -> current.state.copy(
        credential = credentialWithVerificationId.credential,
        verificationId = credentialWithVerificationId.verificationId
      )
    }
    // The step is saved before the flow is set; this path writes the value directly instead of
    // going through updateState, and it adds no event.
    savedStateHandle.set("state", newState)
    mutableState.value = mutableState.value.copy(state = newState)
  }

  /**
   * A failure becomes a Failed command that the UI must consume; the step is left unchanged.
   */
  override fun onFailure(failure: Failure) {
    do {
      val value = mutableState.value
    } while (!mutableState.compareAndSet(
        value, value.copy(oneShotEvents = value.oneShotEvents + Failed(failure))
      )
    )
  }

  fun onUserAction(userAction: VerificationAction) {
    when (userAction) {
      is VerificationAction.AuthenticationMethodValid -> updateState(mutableState) {
        applyAuthMethodValid(userAction, it)
      }
      is VerificationAction.VerifyValid -> updateState(mutableState) {
        applyVerifyCode(userAction, it)
      }
      is VerificationAction.SimpleAction.ChangeMethodAction -> updateState(mutableState) {
        changeAuthMethod(it)
      }
      is VerificationAction.SimpleAction.ClearErrorsAction -> updateState(mutableState) {
        clearErrors(it)
      }
    }
  }

  /**
   * Removes every event with the matching id; an unknown id leaves the list as it is.
   */
  fun consumeOneShotEvent(oneShotEvent: DefaultViewModel) {
    do {
      val value = mutableState.value
    } while (!mutableState.compareAndSet(
        value, value.copy(oneShotEvents = value.oneShotEvents.filter {
          it.id != oneShotEvent.id
        })
      )
    )
  }

  /**
   * Moving to the code step also queues a Resend navigation carrying the same credential and
   * verification id.
   */
  private fun applyAuthMethodValid(
    action: VerificationAction.AuthenticationMethodValid,
    it: ResetPasswordUiState
  ): ResetPasswordUiState = it.copy(
    state = VerifyState(
      action.credentialWithVerificationId.credential,
      action.credentialWithVerificationId.verificationId
    ),
    oneShotEvents = it.oneShotEvents + ResetPasswordNavigation.Resend(action.credentialWithVerificationId)
  )

  /**
   * The transform runs once on the current value only to pick the step to save. It then runs again
   * inside the compareAndSet loop, once per attempt, so transforms must have no side effects. Only
   * the step, not the event list, is written to the handle.
   */
  private fun updateState(
    holder: MutableStateFlow<ResetPasswordUiState>,
    transform: (ResetPasswordUiState) -> ResetPasswordUiState
  ) {
    val newState = transform(holder.value)
    savedStateHandle.set("state", newState.state)
    do {
      val value = holder.value
    } while (!holder.compareAndSet(value, transform(value)))
  }

  /**
   * A valid code advances to the password step and queues VerifyCode with the same three values.
   */
  private fun applyVerifyCode(
    action: VerificationAction.VerifyValid,
    it: ResetPasswordUiState
  ): ResetPasswordUiState = it.copy(
    state = PasswordState(action.credential, action.verificationId, action.verificationCode),
    oneShotEvents = it.oneShotEvents + VerifyCode(
      action.credential,
      action.verificationId,
      action.verificationCode
    )
  )

  /**
   * Steps back one stage. The password step goes to code entry, using the verification id and code
   * held on the outer UI state. Code entry goes to method choice and keeps the credential. Method
   * choice stays put. ChangeMethod is queued in every case.
   */
  private fun changeAuthMethod(it: ResetPasswordUiState): ResetPasswordUiState = it.copy(
    state = when (it.state) {
      is AuthenticationMethodState -> it.state
      is PasswordState -> VerifyState(it.state.credential, it.verificationId, it.verificationCode)
      is VerifyState -> AuthenticationMethodState(credential = it.state.credential)
    },
    oneShotEvents = it.oneShotEvents + ChangeMethod
  )

  /**
   * Leaves the step unchanged and only queues a fresh ClearErrors command for the UI.
   */
  private fun clearErrors(it: ResetPasswordUiState): ResetPasswordUiState = it.copy(
    oneShotEvents = it.oneShotEvents + ClearErrors()
  )

  /**
   * The factory takes no dependencies, because everything the model needs comes from the handle.
   */
  class VerificationCodeViewModelFactory : ViewModelFactory {
    override fun create(handle: SavedStateHandle): VerificationCodeViewModel =
      VerificationCodeViewModel(handle)
  }
}
