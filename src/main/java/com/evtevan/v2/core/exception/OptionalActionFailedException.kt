/*
 * An IllegalStateException that also carries an optional Failure, which is set only through the
 * constructor and exposed as action.
 */
package com.evtevan.v2.core.exception

import app.failure.Failure

class OptionalActionFailedException : IllegalStateException {

    val action: Failure?

    constructor(message: String? = null, cause: Throwable? = null, action: Failure? = null) : super(
        message,
        cause
    ) {
        this.action = action
    }

}
