/*
 * Wraps the result of a validity check: either a failure or the resulting credential.
 */
package Sb

import app.jobs.DefaultViewModel
import app.either.Either
import app.failure.Failure
import app.user.model2.Credential

sealed class ValidityCheckState : DefaultViewModel() {
    data class ValidityCheck(val result: Either<Failure, Credential>) : ValidityCheckState()
}
