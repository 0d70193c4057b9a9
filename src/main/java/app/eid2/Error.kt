/*
 * An EidEvent that carries ErrorData together with a Failure.
 */
package app.eid2

import app.config.ErrorData
import app.failure.Failure

data class Error(val errorData: ErrorData, val failure: Failure) : EidEvent
