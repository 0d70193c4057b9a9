package Sb

import J5.DefaultViewModel
import app.either.Either

sealed class PasswordValidityState : DefaultViewModel() {
    /**
     * The only case; the outcome of the password check travels in result.
     */
    data class PasswordValid(val result: Either) : PasswordValidityState()
}
