/*
 * The reset-password flow's events fall into four sealed families, all under
 * CredentialOneShotEvents. ResetPasswordCommand carries code edits, failures and navigation.
 * AuthEvent carries the results of the resend and verify calls. UiEvent and UiEvent2 carry only a
 * result each. Because every branch is sealed, a when over these events can be exhaustive.
 */
package app.resetpassword

import app.either.Either
import app.failure.Failure
import app.jobs.DefaultViewModel
import app.user.model2.Credential
import app.user.model2.CredentialWithVerificationId
import app.user.model2.CredentialWithVerificationTokens

/**
 * One-shot events of the reset-password flow; each carries its own id, so a screen consumes it once.
 */
sealed class CredentialOneShotEvents : DefaultViewModel()

sealed class ResetPasswordCommand : CredentialOneShotEvents() {
    data class CodeChanged(val code: String) : ResetPasswordCommand()
    data class Failed(val failure: Failure) : ResetPasswordCommand()

    sealed class ResetPasswordNavigation : ResetPasswordCommand() {
        data class Resend(val info: CredentialWithVerificationId) : ResetPasswordNavigation()
        data class VerifyCode(
            val credential: Credential,
            val verificationId: String,
            val verificationCode: String
        ) : ResetPasswordNavigation()
        object ChangeMethod : ResetPasswordNavigation()
        /**
         * ClearErrors is a plain class, not a data class or object, so two instances are never
         * equal and each one counts as a new event.
         */
        class ClearErrors : ResetPasswordNavigation()
    }
}

sealed class AuthEvent : CredentialOneShotEvents() {
    data class ResendResult(val result: Either<Failure, CredentialWithVerificationId>) : AuthEvent()
    data class VerifyResult(val result: Either<Failure, CredentialWithVerificationTokens>) : AuthEvent()
}

sealed class UiEvent : CredentialOneShotEvents() {
    data class Result(val result: Either<Failure, CredentialWithVerificationId>) : UiEvent()
}

sealed class UiEvent2 : CredentialOneShotEvents() {
    /**
     * With Nothing? on the success side, a success can only hold null and carries no data.
     */
    data class Result(val result: Either<Failure, Nothing?>) : UiEvent2()
}
