package com.evtevan.v2.core.exception

import app.failure.Failure

/**
 * Holds in action the Failure behind this error, or null when none given.
 */
class RequiredActionFailedException : IllegalStateException {

    val action: Failure?

    /** The same Failure, under the names that the error mappers read. */
    val reason: Failure? get() = action

    val failure: Failure? get() = action

    val details: Failure? get() = action

    constructor(message: String? = null, cause: Throwable? = null, action: Failure? = null) : super(message, cause) {
        this.action = action
    }

}
