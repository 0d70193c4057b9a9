/*
 * Drives the verification step of a password reset. It rebuilds a credential from navigation
 * arguments in the SavedStateHandle, then runs either a resend-code use case or a token-check use
 * case in a coroutine, depending on the user action. Each outcome, success or failure, becomes a
 * one-shot AuthEvent appended to a single StateFlow of ResetPasswordVerifyUiState, and the UI
 * calls consumeOneShotEvent to remove each event once handled. The state is changed only through
 * compareAndSet retry loops, so updates from coroutines that finish together are not lost.
 */
package app.password2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.account.requests.ResetPasswordUseCase
import app.account.requests.VerificationAuth
import app.either.Either.Left
import app.either.Either.Right
import app.failure.Failure
import app.injection2.ViewModelFactory
import app.jobs.ActionViewModel
import app.jobs.DefaultViewModel
import app.resetpassword.AuthEvent
import app.resetpassword.ResetPasswordVerifyUiState
import app.user.model2.Credential
import app.user.model2.CredentialWithVerificationId
import app.user.model2.CredentialWithVerificationTokens
import app.user.model2.LoginMethod
import app.user.model2.VerifyTokens
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ResetPasswordViewModel2(
  private val savedStateHandle: SavedStateHandle,
  private val checkTokensValidUseCase: VerificationAuth,
  private val resetPasswordUseCase: ResetPasswordUseCase
) : ActionViewModel() {

  /**
   * A missing argument defaults to an empty string, and a missing or unknown method name falls
   * back to EMAIL in the field below.
   */
  private val authenticationMethod: String = savedStateHandle.get<String>("authentication_method") ?: ""
  private val authenticationValue: String = savedStateHandle.get<String>("authentication_value") ?: ""
  private val authenticationType: LoginMethod =
    LoginMethod.fromValue(authenticationMethod) ?: LoginMethod.EMAIL
  /**
   * This is mutable so setCredential can swap in a new credential, which later resends without an
   * explicit credential and later verify results then use.
   */
  private var credential: Credential = Credential(
    authenticationValue,
    authenticationType
  )
  private val password: String = savedStateHandle.get<String>("password") ?: ""

  private val mutableState = MutableStateFlow(ResetPasswordVerifyUiState())

  val state = mutableState.asStateFlow()

  private fun resend(credential: Credential?) {
    // Unlike verifyTokens, this adds requiredScope to the launch context; a Left from the use case
    // is reported as an event below.
    viewModelScope.launch(this@ResetPasswordViewModel2.requiredScope) {
      // An explicit credential from the Resend action wins over the stored one, and the stored one
      // is not updated here.
      val cred = credential ?: this@ResetPasswordViewModel2.credential
      val result = resetPasswordUseCase(ResetPasswordUseCase.Params(cred))
      // The Right payload's own value becomes the verification id, paired with the credential that
      // was actually sent.
      if (result is Right) {
        // Reread and retry until compareAndSet succeeds. For example, if a verify event is
        // appended between the read and the write, the first attempt fails and the loop rebuilds
        // from the newer list, keeping both events.
        do {
          val value = mutableState.value
        } while (!mutableState.compareAndSet(
            value, value.copy(
              loading = false,
              oneShotEvents = value.oneShotEvents + AuthEvent.ResendResult(Right(
                CredentialWithVerificationId(cred, result.value.value)
              )
              )
            )
          )
        )
      }
      if (result is Left) {
        do {
          val value = mutableState.value
        } while (!mutableState.compareAndSet(
            value, value.copy(
              loading = false,
              oneShotEvents = value.oneShotEvents + AuthEvent.ResendResult(Left(result.value))
            )
          )
        )
      }
    }
  }

  private fun verifyTokens(verifyTokens: VerifyTokens) {
    viewModelScope.launch {
      val result =
        checkTokensValidUseCase(
          VerificationAuth.VerificationParams(verifyTokens)
        )
      // The credential field is read here, after the use case returns, so a setCredential call
      // made while the check was running is reflected in the event.
      if (result is Right) {
        do {
          val value = mutableState.value
        } while (!mutableState.compareAndSet(
            value, value.copy(
              loading = false,
              oneShotEvents = value.oneShotEvents + AuthEvent.VerifyResult(
                Right(
                  CredentialWithVerificationTokens(
                    credential,
                    verifyTokens
                  )
                )
              )
            )
          )
        )
      }
      if (result is Left) {
        do {
          val value = mutableState.value
        } while (!mutableState.compareAndSet(
            value, value.copy(
              loading = false,
              oneShotEvents = value.oneShotEvents + AuthEvent.VerifyResult(Left(result.value))
            )
          )
        )
      }
    }
  }

  /**
   * This only clears the loading flag and adds no event, unlike the Left branches of resend and
   * verifyTokens.
   */
  override fun onFailure(failure: Failure) {
    do {
      val value = mutableState.value
    } while (!mutableState.compareAndSet(
        value, value.copy(
          loading = false
        )
      )
    )
  }

  sealed class ResetPasswordAction {
    data class Resend(val credential: Credential? = null) : ResetPasswordAction()
    data class Verify(val verifyTokens: VerifyTokens) : ResetPasswordAction()
  }

  fun onUserAction(userAction: ResetPasswordAction) {
    when (userAction) {
      is ResetPasswordAction.Resend -> resend(userAction.credential)
      is ResetPasswordAction.Verify -> verifyTokens(userAction.verifyTokens)
    }
  }

  /**
   * Removes every queued event whose id matches; if none matches, the list is unchanged and the
   * loop ends after one write.
   */
  fun consumeOneShotEvent(oneShotEvent: DefaultViewModel) {
    do {
      val value = mutableState.value
    } while (!mutableState.compareAndSet(
        value, value.copy(
          oneShotEvents = value.oneShotEvents.filter {
            it.id != oneShotEvent.id
          }
        )
      )
    )
  }

  /**
   * Replaces the credential used by later resends and verify results without touching the UI
   * state.
   */
  fun setCredential(it: CredentialWithVerificationId) {
    this.credential = it.credential
  }

  class ResetPasswordViewModelFactory(
    private val checkTokensValidUseCase: VerificationAuth,
    private val resetPasswordUseCase: ResetPasswordUseCase
  ) : ViewModelFactory {

    /**
     * Passes the handle straight through, so the view model reads its arguments from whichever
     * SavedStateHandle the caller supplies.
     */
    override fun create(handle: SavedStateHandle): ResetPasswordViewModel2 =
      ResetPasswordViewModel2(
        handle,
        checkTokensValidUseCase,
        resetPasswordUseCase
      )
  }
}
