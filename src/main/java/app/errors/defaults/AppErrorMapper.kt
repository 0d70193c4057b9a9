/*
 * Both methods ignore their input and return a new ErrorData built with its default constructor.
 */
package app.errors.defaults

import app.config.ErrorData
import app.failure.Failure
import com.evtevan.cities.CitiesApplication

internal class AppErrorMapper(
        private val application: CitiesApplication
) {

    fun mapDaException(daException: Failure) = ErrorData()

    fun emptyResult() = ErrorData()


}
