package Sb

import J5.DefaultViewModel
import app.either.Either

/**
 * Two cases, each carrying its outcome in result.
 */
sealed class VerificationState : DefaultViewModel() {
    data class PasswordValid(val result: Either) : VerificationState()
    data class Verified(val result: Either) : VerificationState()
}
