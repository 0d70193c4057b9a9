/*
 * Reports two verification outcomes, each as an Either of a failure or a value: a validated
 * password with verification id, or a verified user.
 */
package Sb

import app.jobs.DefaultViewModel
import app.either.Either
import app.failure.Failure
import app.user.model2.CredentialWithPasswordWithVerificationId
import app.model.permission.User

sealed class VerificationState : DefaultViewModel() {
    data class PasswordValidated(val result: Either<Failure, CredentialWithPasswordWithVerificationId>) : VerificationState()
    data class Verified(val result: Either<Failure, User>) : VerificationState()
}
