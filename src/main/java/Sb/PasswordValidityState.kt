/*
 * Carries the outcome of a password check: either a failure or the credential with its password
 * and verification id.
 */
package Sb

import app.jobs.DefaultViewModel
import app.either.Either
import app.failure.Failure
import app.user.model2.CredentialWithPasswordWithVerificationId

sealed class PasswordValidityState : DefaultViewModel() {
    data class PasswordValid(val result: Either<Failure, CredentialWithPasswordWithVerificationId>) : PasswordValidityState()
}
