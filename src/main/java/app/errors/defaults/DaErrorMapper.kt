/*
 * Maps any Failure to a default ErrorData without reading the failure.
 */
package app.errors.defaults

import app.config.ErrorData
import app.failure.Failure

class DaErrorMapper {

    fun mapDaException(daException: Failure) = ErrorData()


}
