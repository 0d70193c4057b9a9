package app.interaction

import app.failure.Failure

/** Hears of the failures of a screen's required jobs. */
interface FailureListener {

    fun onFailure(failure: Failure)
}
