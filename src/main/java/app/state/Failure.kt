/*
 * Wraps ErrorData so that an error can be emitted as a BirthDateEvent.
 */
package app.state

import app.config.ErrorData

data class FailureState(val it: ErrorData) : BirthDateEvent
