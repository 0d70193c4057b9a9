package Sb

import J5.DefaultViewModel
import app.either.Either

sealed class ValidityCheckState : DefaultViewModel() {
    /**
     * The only case; the outcome of the check travels in result.
     */
    data class ValidityCheck(val result: Either) : ValidityCheckState()
}
